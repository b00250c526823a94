/*
 * Builds a type 38 command whose data is made from the given state and index, in that order.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.data.StopMeasureCmdData;

/**
 * 停止血压测量
 */

public class StopMeasureCmd extends BaseCmd {

    public StopMeasureCmd(int state, int index) {
        super();
        type = 38;
        data = new StopMeasureCmdData(state, index);
    }
}
