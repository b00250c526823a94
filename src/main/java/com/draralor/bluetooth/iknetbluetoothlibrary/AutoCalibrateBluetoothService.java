package com.draralor.bluetooth.iknetbluetoothlibrary;

import android.bluetooth.BluetoothDevice;

/**
 * 自动标定的蓝牙连接
 */
public class AutoCalibrateBluetoothService {

    /**
     * The calibrator connected and ready to measure, null while there is none. Set by
     * CalibratorBluetoothManager.
     */
    public static BluetoothDevice activeConnection;
}
