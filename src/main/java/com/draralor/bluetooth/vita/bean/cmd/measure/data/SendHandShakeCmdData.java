/*
 * Wraps the single code sent in a handshake reply. There is no getter, so the value can only be
 * seen through toString.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure.data;

import com.draralor.bean.BaseCmdData;

/**
 * 握手应答的数据
 */
public class SendHandShakeCmdData extends BaseCmdData {

    private int handShakeCode;

    public SendHandShakeCmdData(int handShakeCode) {
        this.handShakeCode = handShakeCode;
    }

    @Override
    public String toString() {
        return "SendHandShakeCmdData{" +
            "handShakeCode=" + handShakeCode +
            '}';
    }
}
