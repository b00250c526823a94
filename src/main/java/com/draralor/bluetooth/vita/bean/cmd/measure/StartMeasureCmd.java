/*
 * Builds a type 56 command whose data holds the measure mode, user number, user name, height and
 * gender, forwarded in the order received.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.data.StartMeasureCmdData;

/**
 * 开始血压测量
 */

public class StartMeasureCmd extends BaseCmd {

    public StartMeasureCmd(int measureMode, String userNumber, String userName, int height, int gender) {
        super();
        type = 56;
        data = new StartMeasureCmdData(measureMode,userNumber, userName, height, gender);
    }
}
