/*
 * Runs the device measuring screen. On start it stops any running scan and shows a first-use guide
 * once. After the permission check it registers itself as a DraraLor listener and starts the
 * Bluetooth connection through BluetoothConnectionUtils. The SDK's onSuccess and onError callbacks
 * then switch the two measure buttons, the status label and the progress ring between connected
 * and disconnected states. Both measure buttons send an uncalibrated user to calibration first,
 * and onDestroy stops measuring and scanning and unregisters the listener.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.uis.activities.calibration.CalibrationActivity;
import com.dorrerio.heart.partner.uis.dialogs.DeviceMeasureDialog;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.utils.BluetoothConnectionUtils;
import com.dorrerio.heart.partner.utils.JumpUtils;
import com.draralor.three.sdk.ThreeSDKContants;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.BindView;
import butterknife.OnClick;

public class DeviceMeasureActivity extends BaseStateRefreshingActivity implements DraraLorListener {
    @BindView(R.id.cp_progress)
    CircleProgress cpProgress;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.tv_measure_once)
    TextView tvMeasureOnce;
    @BindView(R.id.tv_measure_recycle)
    TextView tvMeasureRecycle;

    /**
     * Preferences key for the first-use guide; it is read with a default of true, so the guide
     * appears until its dialog has been dismissed once.
     */
    private final String BEFIRSTDEVICEMEASURE = "BEFIRSTDEVICEMEASURE";
    /**
     * Permissions passed to checkPermission before both the initial search and a reconnect.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        DraraLorBluetoothManager.getInstance().stopScan();

        cpProgress.setGradientColors(new int[]{0xFF43C2D0, 0xFF14D2B8});
        // The ring starts at 20; onError drops it to 0.
        cpProgress.setValue(20);
        // Both measure buttons stay disabled until onSuccess arrives with a type other than
        // listener registration.
        tvMeasureOnce.setEnabled(false);
        tvMeasureRecycle.setEnabled(false);
        if (DataSharedPreferences.getBoolean(BEFIRSTDEVICEMEASURE, true)) {
            showDeviceMeasureDialog();
        }
        checkPermission(() -> {
            startSearch();
        }, "搜索附近设备需要一些权限", perms);

    }

    private void startSearch() {
        // The listener is added before connecting, so SDK callbacks for this attempt reach
        // onSuccess and onError; onDestroy removes it again.
        DraraLorBluetoothManager.getInstance().addConnectListener(this);
        BluetoothConnectionUtils.openBluetoothAndCalibration(this, tvMeasureRecycle, tvMeasureOnce, tvDeviceStatus, cpProgress);
    }

    private void showDeviceMeasureDialog() {
        new DeviceMeasureDialog(this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DataSharedPreferences.saveBoolean(BEFIRSTDEVICEMEASURE, false);
            }
        }).show();
    }

    @Override
    public void onRefresh() {
        loadingComplete(0);
    }

    @OnClick({R.id.tv_measure_recycle, R.id.tv_measure_once, R.id.iv_connection})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_connection:
                checkPermission(() -> {
                    BluetoothConnectionUtils.openbluetooth(this, tvMeasureRecycle, tvMeasureOnce, tvDeviceStatus, cpProgress);
                }, "搜索附近设备需要一些权限", perms);

                break;
            case R.id.tv_measure_once:
                // Calibration is tracked per user's mobile number; without it the user goes to
                // CalibrationActivity and the measure screen is not opened.
                if (!DataSharedPreferences.getBeCalibration(DataSharedPreferences.getUserBean().getMobile())) {
                    startActivity(CalibrationActivity.class);
                    return;
                }
                startActivity(DeviceMeasureOnceActivity.class);
                break;
            case R.id.tv_measure_recycle:
                if (!DataSharedPreferences.getBeCalibration(DataSharedPreferences.getUserBean().getMobile())) {
                    startActivity(CalibrationActivity.class);
                    return;
                }
                // The cyclic measure screen is opened through JumpUtils.openPageOnlyVip rather
                // than startActivity.
                JumpUtils.getInstance().openPageOnlyVip(this, DeviceMeasureDynamicActivity.class);
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Any success type except listener registration marks the device usable: both buttons are
     * enabled and the status label is selected.
     */
    @Override
    public void onSuccess(int i, Object o) {
        if (i != ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_ADD_BLUETOOTH_LISTENER) {
            tvMeasureRecycle.setEnabled(true);
            tvMeasureOnce.setEnabled(true);
            tvDeviceStatus.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and unregistering here means the SDK stops delivering callbacks that touch this
        // finished activity's views.
        DraraLorMeasureManager.getInstance().stopMeasure(0, 1, null);
        DraraLorBluetoothManager.getInstance().stopScan();
        DraraLorBluetoothManager.getInstance().removeConnectListener(this);
    }

    /**
     * Every error, whatever its codes, resets the screen to the disconnected state.
     */
    @Override
    public void onError(int i, int i1, String s) {
        tvMeasureRecycle.setEnabled(false);
        tvMeasureOnce.setEnabled(false);
        tvDeviceStatus.setSelected(false);
        cpProgress.setValue(0);
        tvDeviceStatus.setText("设备未连接");
        cpProgress.stopRotating();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_device_measure;
    }

    @Override
    protected String getTitleText() {
        return "设备测量";
    }
}
