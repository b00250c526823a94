/*
 * A serializable reply to a command, holding an int type, an int result code and an optional text
 * message. The constructors without msg leave it null, and toString then prints msg='null'.
 */
package com.draralor.bean;

import java.io.Serializable;

/**
 * 基本的返回
 */
public class BaseCmdAckResponse implements Serializable {
    // 类型
    protected int type;
    // 类型返回的结果
    protected int result;
    // 消息提示
    protected String msg;

    public BaseCmdAckResponse() {

    }

    /**
     * result is a plain int with no range check, so any value can be stored, such as a
     * BaseErrorCode constant; msg stays null here.
     */
    public BaseCmdAckResponse(int type, int result) {
        this.type = type;
        this.result = result;
    }

    public BaseCmdAckResponse(int type, int result, String msg) {
        this.type = type;
        this.result = result;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BaseCmdAckResponse{" +
            "type=" + type +
            ", result=" + result +
            ", msg='" + msg + '\'' +
            '}';
    }
}
