/*
 * Builds a type 70 command; the data object receives userNumber before userName, the reverse of
 * this constructor's own order.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.data.SendUserInfoCmdData;

/**
 * 发送用户信息指令
 */

public class SendUserInfoCmd extends BaseCmd {

    public SendUserInfoCmd(String userName, String userNumber) {
        super();
        type = 70;
        data = new SendUserInfoCmdData(userNumber, userName);
    }
}
