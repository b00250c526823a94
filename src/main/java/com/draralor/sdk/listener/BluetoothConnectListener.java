/*
 * Callbacks for Bluetooth connection, disconnection with status and message, adapter enabling,
 * device scan results and scan end.
 */
package com.draralor.sdk.listener;

import com.draralor.bluetooth.bean.DeviceInfo;

public interface BluetoothConnectListener {
    public void onConnected(DeviceInfo data);

    public void onDisconnected(int errSatus, String errorMsg);

    public void onEnableBluetooth(boolean isSuccess);

    public void onScanDevice(DeviceInfo data);

    public void onStopScan();

}
