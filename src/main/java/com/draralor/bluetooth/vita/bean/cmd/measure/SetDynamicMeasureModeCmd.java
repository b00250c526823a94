/*
 * Builds a command by passing 63 to the BaseCmd constructor, instead of assigning type afterward
 * as sibling commands do. All eight arguments go unchanged, in the same order, to
 * SetDynamicMeasureModeCmdData.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.data.SetDynamicMeasureModeCmdData;

/**
 * 设置血压测量模式（三导动态血压测量模式）
 */

public class SetDynamicMeasureModeCmd extends BaseCmd {

    public SetDynamicMeasureModeCmd(int mode, int startHour, int startMinute, int endHour, int endMinute, int startTime, String userNubmer, int keepDays) {
        super(63);
        data = new SetDynamicMeasureModeCmdData(mode, startHour, startMinute, endHour, endMinute, startTime, userNubmer, keepDays);
    }
}
