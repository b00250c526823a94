/*
 * Drives a set of status views from the DraraLor Bluetooth SDK: an optional flow view, a Bluetooth
 * view, a status text and a CircleProgress. If the device is already connected, the views are set
 * to connected and a connect listener keeps them in sync. Otherwise Bluetooth is enabled first,
 * and only its success callback starts the scan. The scan's callbacks then set the views to
 * connected or back to disconnected. Every path writes the same view states, so the views always
 * show one of three looks: connected, searching or disconnected.
 */
package com.dorrerio.heart.partner.utils;

import android.content.Context;
import android.widget.TextView;

import com.draralor.bean.BaseErrorCode;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.draralor.three.sdk.ThreeSDKContants;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * Maps DraraLor SDK connection state onto views. Progress is 0 when disconnected, 20 while
 * scanning after Bluetooth is enabled, and 100 when connected.
 */
public class BluetoothConnectionUtils {


    /**
     * etFlow may be null and is checked on every use, but bluetooth, text and cpProgress are used
     * without checks and must be non-null. The SDK callbacks keep references to all four views.
     */
    public static void openbluetooth(Context context, TextView etFlow, TextView bluetooth,
                                     TextView text, CircleProgress cpProgress) {
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
           if (etFlow!=null) etFlow.setEnabled(true);
            bluetooth.setEnabled(true);
            text.setSelected(true);
            cpProgress.setValue(100f);
            text.setText("设备已连接");
            // A new listener is added on each call while connected. It switches the views to
            // disconnected on onError and back to connected on onSuccess. Measurement and scan
            // events are ignored.
            DraraLorBluetoothManager.getInstance().addConnectListener(new DraraLorBluetoothListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    if (etFlow!=null) etFlow.setEnabled(false);
                    bluetooth.setEnabled(false);
                    text.setSelected(false);
                    cpProgress.setValue(0f);
                    text.setText("设备已断开");
                    cpProgress.stopRotating();
                }

                @Override
                public void onSuccess(int i, Object o) {
                    if (etFlow!=null) etFlow.setEnabled(true);
                    bluetooth.setEnabled(true);
                    text.setSelected(true);
                    cpProgress.setValue(100f);
                    cpProgress.stopRotating();
                    text.setText("设备已连接");
                }

                @Override
                public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

                }

                @Override
                public void onScanDevice(DeviceInfo deviceInfo) {

                }

                @Override
                public void onMeasuringWave(int i, int i1, int i2) {

                }
            });
        } else {
            // When enabling fails, only the status text changes; the progress and the enabled
            // states keep their previous values.
            DraraLorBluetoothManager.getInstance().enableBluetooth(context, true, new DraraLorListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    text.setText("蓝牙开启失败了");
                }

                @Override
                public void onSuccess(int i, Object o) {
                    text.setText("正在查找设备...");
                    cpProgress.setValue(20f);
                    cpProgress.playRotating();
                    // Scanning begins only after Bluetooth has been enabled successfully, with the
                    // progress already rotating.
                    scan(etFlow,bluetooth,text,cpProgress);
                }
            });
        }
    }

    /**
     * Does exactly what openbluetooth does, with a BaseActivity as the context; no other work is
     * done here.
     */
    public static void openBluetoothAndCalibration(BaseActivity context, TextView etFlow, TextView bluetooth, TextView text, CircleProgress cpProgress) {
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            if (etFlow!=null) etFlow.setEnabled(true);
            bluetooth.setEnabled(true);
            text.setSelected(true);
            cpProgress.setValue(100f);
            text.setText("设备已连接");
            DraraLorBluetoothManager.getInstance().addConnectListener(new DraraLorBluetoothListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    if (etFlow!=null) etFlow.setEnabled(false);
                    bluetooth.setEnabled(false);
                    text.setSelected(false);
                    cpProgress.setValue(0f);
                    text.setText("设备已断开");
                    cpProgress.stopRotating();
                }

                @Override
                public void onSuccess(int i, Object o) {
                    if (etFlow!=null) etFlow.setEnabled(true);
                    bluetooth.setEnabled(true);
                    text.setSelected(true);
                    cpProgress.setValue(100f);
                    cpProgress.stopRotating();
                    text.setText("设备已连接");
                }

                @Override
                public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

                }

                @Override
                public void onScanDevice(DeviceInfo deviceInfo) {

                }

                @Override
                public void onMeasuringWave(int i, int i1, int i2) {

                }
            });
        } else {
            DraraLorBluetoothManager.getInstance().enableBluetooth(context, true, new DraraLorListener() {
                @Override
                public void onError(int i, int i1, String s) {
                    text.setText("蓝牙开启失败了");
                }

                @Override
                public void onSuccess(int i, Object o) {
                    text.setText("正在查找设备...");
                    cpProgress.setValue(20f);
                    cpProgress.playRotating();
                    scan(etFlow,bluetooth,text,cpProgress);
                }
            });
        }
    }

    /**
     * Passes true to scanBluetoothDevice. onSuccess sets the views to connected and stops the
     * rotation started before the scan.
     */
    private static void scan(TextView etFlow, TextView bluetooth, TextView text, CircleProgress cpProgress) {
        DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {
            @Override
            public void onError(int i, int i1, String s) {
                // these SDK event/code pairs only show the SDK message and keep the current state
                if (ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH == i && BaseErrorCode.ERROR_BLUETOOTH_SCANING == i1
                        || ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_CONNECT_BLUETOOTH_DEVICE == i && BaseErrorCode.ERROR_BLUETOOTH_CONNECTING == i1) {
                    text.setText(s);
                }else {
                    // Any other error resets the views to disconnected and stops the rotation, so
                    // the progress never keeps spinning after a failed scan or connection.
                    if (etFlow!=null) etFlow.setEnabled(false);
                    bluetooth.setEnabled(false);
                    text.setSelected(false);
                    text.setText("设备未连接");
                    cpProgress.setValue(0f);
                    cpProgress.stopRotating();//停止转动
                    // Connection errors overwrite the generic text with the SDK code and message,
                    // for example code 7 with message "timeout" gives "(7）设备连接  timeout". Scan
                    // errors keep the generic disconnected text.
                    if (ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_CONNECT_BLUETOOTH_DEVICE == i) {
                        text.setText("(" + i1 + "）设备连接  " + s);
                    }
                }

            }

            @Override
            public void onSuccess(int i, Object o) {
                if (etFlow!=null) etFlow.setEnabled(true);
                bluetooth.setEnabled(true);
                text.setSelected(true);
                cpProgress.setValue(100f);
                cpProgress.stopRotating();//停止转动
                text.setText("设备已连接");
            }

            @Override
            public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

            }

            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {

            }


            @Override
            public void onMeasuringWave(int i, int i1, int i2) {

            }

        });
    }

    /**
     * Returns nothing; it only enables the given view when the SDK reports a connected device and
     * disables it otherwise.
     */
    public static void isDeviceConnectState(TextView bluetooth){
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            bluetooth.setEnabled(true);
        }else{
            bluetooth.setEnabled(false);
        }
    }
}
