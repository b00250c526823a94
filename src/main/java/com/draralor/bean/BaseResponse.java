/*
 * Holds one parsed device reply. The constructor sets all four fields, and getters expose the
 * code, message and data; cmdType is read only by toString.
 */
package com.draralor.bean;

import java.io.Serializable;

/**
 * 解析后的设备应答：结果码（100 成功，107 设备拒绝指令）、消息、指令类型与数据
 */
public class BaseResponse implements Serializable {
    // 结果码
    protected int code;
    // 消息提示
    protected String msg;
    // 指令类型
    protected int cmdType;
    // 数据
    protected Object data;

    public BaseResponse(int code, String msg, int cmdType, Object data) {
        this.code = code;
        this.msg = msg;
        this.cmdType = cmdType;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints all four fields, with data shown through its own toString, or as null when there
        // is none.
        return "BaseResponse{" +
            "code=" + code +
            ", msg='" + msg + '\'' +
            ", cmdType=" + cmdType +
            ", data=" + data +
            '}';
    }
}
