/*
 * Builds a type 40 command carrying a date and time, either the current local time or values the
 * caller passes.
 */
package com.draralor.bluetooth.vita.bean.cmd.device;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.device.data.SyncTimeCmdData;

import java.util.Calendar;

/**
 * 同步日期时间
 */

public class SyncTimeCmd extends BaseCmd {
    public SyncTimeCmd() {
        super();
        type = 40;

        // Every field is read from this one Calendar, so together they describe a single moment.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added; January becomes 1.
        char month = (char) (calendar.get(Calendar.MONTH) + 1);
        char day = (char) calendar.get(Calendar.DAY_OF_MONTH);
        char hour = (char) calendar.get(Calendar.HOUR_OF_DAY);
        char minue = (char) calendar.get(Calendar.MINUTE);
        char second = (char) calendar.get(Calendar.SECOND);

        data = new SyncTimeCmdData(year, month, day, hour, minue, second);
    }

    /**
     * Passes values through unchanged; to match the no-argument form, month should start at 1.
     */
    public SyncTimeCmd(int year, char month, char day, char hour, char minue, char second) {
        super();
        type = 40;

        data = new SyncTimeCmdData(year, month, day, hour, minue, second);
    }
}
