/*
 * Builds a type 49 command whose data is a SendHandShakeCmdData made from the given handshake
 * code.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.data.SendHandShakeCmdData;

/**
 * 发送握手指令
 */

public class SendHandShakeCmd extends BaseCmd {

    public SendHandShakeCmd(int handShakeCode) {
        super();
        type = 49;
        data = new SendHandShakeCmdData(handShakeCode);

    }
}
