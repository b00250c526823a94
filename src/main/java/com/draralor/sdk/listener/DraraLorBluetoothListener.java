package com.draralor.sdk.listener;

import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;

/**
 * Adds measurement values, wave points and scan results to DraraLorListener's callbacks.
 */
public interface DraraLorBluetoothListener extends DraraLorListener {
    public void onMeasuringValue(int type, MeasureResultResponse data);

    public void onMeasuringWave(int type, int voltage, int x);

    public void onScanDevice(DeviceInfo deviceInfo);

}
