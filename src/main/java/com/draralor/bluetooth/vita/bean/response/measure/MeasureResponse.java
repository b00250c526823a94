package com.draralor.bluetooth.vita.bean.response.measure;

import java.io.Serializable;

/**
 * One item of a measuring stream: the command type it came from (6 heart rate, 7 blood pressure,
 * 52 result, 56 measure number, ...) and that command's data.
 */
public class MeasureResponse implements Serializable {

    private int type;
    private Object data;

    public MeasureResponse(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MeasureResponse{" +
            "type=" + type +
            ", data=" + data +
            '}';
    }
}
