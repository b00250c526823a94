/*
 * Once permissions are granted, this activity makes sure a Bluetooth device is connected and then
 * closes itself. initViews stops any running scan and asks for permissions, and only then calls
 * ConnectedDevices. If a device is already connected, the screen finishes at once. Otherwise it
 * enables Bluetooth, and Connected starts a scan whose onScanDevice records the latest device and
 * whose onSuccess saves that device and finishes. Any failure opens one reused prompt dialog whose
 * button checks the connection again and either finishes or restarts the chain.
 */
package com.dorrerio.heart.partner.uis.activities.device;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.uis.adapters.DissAdapter;
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.widgets.DeviceSearchView;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;

public class ConnectedDevicesActivity extends BaseHeaderActivity {

    @BindView(R.id.ds_search)
    DeviceSearchView dsSearch;

    /**
     * Holds the latest device passed to onScanDevice and is saved when the scan reports success;
     * it stays null if success arrives before any device was reported.
     */
    private DeviceInfo deviceInfo;
    /**
     * Created on the first failure and reused afterwards, so repeated failures show the same
     * dialog instance.
     */
    private DisconnectPromptDialog disconnectPromptDialog;
    
    String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.BLUETOOTH};

    @Override
    public int getContentViewId() {
        return R.layout.activity_connected_devices;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Ends any scan still running before this screen starts its own.
        DraraLorBluetoothManager.getInstance().stopScan();
        checkPermission(() -> {
            ConnectedDevices();
        },"扫描连接设备，需要以下权限",perms);

    }



    /**
     * The first step of the chain: it finishes straight away if a device is connected, otherwise
     * it continues in Connected once Bluetooth is enabled, or shows the retry prompt on error.
     */
    private void ConnectedDevices() {
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            devices();
        } else {
            DraraLorBluetoothManager.getInstance().enableBluetooth(this, true, new DraraLorListener() {
                @Override
                public void onSuccess(int requestCode, Object obj) {
                    Connected();
                }

                @Override
                public void onError(int requestCode, int errorCode, String errorMessage) {
                    showDisconnectPrompt();
                }
            });
        }
    }

    private void Connected() {
        // Checks the connection again after Bluetooth is enabled, so a device that connected
        // during that step ends the screen without a scan.
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            devices();
        } else {
            // Starts the search animation; showDisconnectPrompt stops it on every failure path.
            dsSearch.start();
            DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {
                @Override
                public void onSuccess(int requestCode, Object obj) {
                    // Stores the field set by onScanDevice rather than the callback's obj
                    // argument.
                    DataSharedPreferences.saveDeciceInfo(deviceInfo);
                    DraraLorBluetoothManager.getInstance().stopScan();
                    devices();
                }

                @Override
                public void onScanDevice(DeviceInfo deviceInfo) {
                    ConnectedDevicesActivity.this.deviceInfo = deviceInfo;
                }

                @Override
                public void onError(int requestCode, int errorCode, String errorMessage) {
                    // stopScan in onDestroy also ends the scan with an error.
                    if (!isDestroyed()) showDisconnectPrompt();
                }

                @Override
                public void onMeasuringValue(int Ecg, MeasureResultResponse value) {

                }

                @Override
                public void onMeasuringWave(int requestCode, int status, int wavedata) {

                }
            });
        }
    }

    /**
     * Stops the search animation before showing the prompt. The dialog's button checks the
     * connection first, so a device that connected in the meantime finishes the screen instead of
     * starting another round.
     */
    private void showDisconnectPrompt() {
        dsSearch.stop();
        if (disconnectPromptDialog == null) {
            disconnectPromptDialog = new DisconnectPromptDialog(this, new DissAdapter() {
                @Override
                public void onPromptListener() {
                    if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                        devices();
                    } else {
                        ConnectedDevices();
                    }
                }
            });
        }
        disconnectPromptDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 800 with any result code other than 120 counts as a failed Bluetooth
        // enable, and is answered with a toast and the retry prompt.
        if (800 == requestCode && resultCode != 120) {
            showToast("蓝牙开启失败了");
            showDisconnectPrompt();
        }
    }

    /**
     * Every success path ends here: a toast is shown and the activity closes.
     */
    private void devices() {
        showToast("设备已连接");
        finish();
    }

    @Override
    protected String getTitleText() {
        return "连接设备";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These run after super.onDestroy; the scan error that stopScan causes is ignored by the
        // isDestroyed check in the scan listener.
        DraraLorMeasureManager.getInstance().cleanMeasureListener();
        DraraLorBluetoothManager.getInstance().stopScan();
    }
}
