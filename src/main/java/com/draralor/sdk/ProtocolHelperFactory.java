package com.draralor.sdk;

import com.draralor.bean.IBaseProtocolHelper;
import com.draralor.bluetooth.helper.BluetoothProtocolHelper;
import com.draralor.bluetooth.vita.BraceletProtocolHelper;

/**
 * 协议服务类工具
 */
public class ProtocolHelperFactory {
    /**
     * Maps 10002 to the bracelet helper and 10003 to the Bluetooth helper. Other types give null,
     * and callers must handle that.
     */
    public static IBaseProtocolHelper getProtocolHelper(int protocolType) {
        switch (protocolType) {
            case 10002:
                return BraceletProtocolHelper.getInstance();
            case 10003:
                return BluetoothProtocolHelper.getInstance();
        }
        return null;
    }

}
