package com.draralor.network.bean;

import java.io.Serializable;

/**
 * Body of every SDK server answer: {"code":0,"msg":"...","data":...}. Code 0 is success; data is
 * any JSON value (an object arrives as a fastjson JSONObject).
 */
public class BaseNetResponse implements Serializable {

    private int code;
    private String msg;
    private Object data;

    public BaseNetResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseNetResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
