/*
 * Returns the shared protocol helper for each of the two Bluetooth protocol types; any other type
 * gives null, which makes DraraLorManager.init fail and ServiceHandler skip its helper calls.
 */
package com.draralor.sdk;

import com.draralor.bean.IBaseProtocolHelper;
import com.draralor.bluetooth.helper.BluetoothProtocolHelper;
import com.draralor.bluetooth.vita.BraceletProtocolHelper;
import com.draralor.utils.Constant;

/**
 * 协议服务类工具
 */
public class ProtocolHelperFactory {
    public static IBaseProtocolHelper getProtocolHelper(int protocolType) {
        switch (protocolType) {
            case Constant.PROTOCOL_TYPE_BLUETOOTH_VITA:
                return BraceletProtocolHelper.getInstance();
            case Constant.PROTOCOL_TYPE_BLUETOOTH_OTHER:
                return BluetoothProtocolHelper.getInstance();
        }
        return null;
    }

}
