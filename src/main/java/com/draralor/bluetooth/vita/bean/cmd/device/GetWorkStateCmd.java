/*
 * Builds a command with type 80 and assigns no data here.
 */
package com.draralor.bluetooth.vita.bean.cmd.device;

import com.draralor.bean.BaseCmd;

/**
 * 工作状态
 */

public class GetWorkStateCmd extends BaseCmd {


    public GetWorkStateCmd() {
        super();

        type = 80;
    }
}
