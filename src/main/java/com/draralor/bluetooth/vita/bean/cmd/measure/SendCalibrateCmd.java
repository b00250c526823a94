/*
 * Wraps a ChangeCaliValueBean as the data of a type 71 command, storing the caller's bean object
 * itself rather than a copy.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;

/**
 * 发送当前血压值，校准设备数据
 */

public class SendCalibrateCmd extends BaseCmd {

    public SendCalibrateCmd(ChangeCaliValueBean changeCaliValueBean) {
        super();

        type = 71;
        data = changeCaliValueBean;

    }
}
