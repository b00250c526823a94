/*
 * Builds a command with type 102 and sets no data of its own.
 */
package com.draralor.bluetooth.vita.bean.cmd.device;

import com.draralor.bean.BaseCmd;

/**
 * 获取设备版本信息
 */

public class GetDeviceVersion extends BaseCmd {
    public GetDeviceVersion() {
        super();

        type = 102;
    }
}
