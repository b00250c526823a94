/*
 * Shows a device-connection screen before calibration. On start it stops any scan and disables
 * both action buttons. Once permissions are granted, it registers itself as connection listener
 * and hands its views to BluetoothConnectionUtils to open Bluetooth and search. SDK callbacks then
 * enable or disable the buttons and set the progress ring. Either button opens
 * CalibrationMeasureActivity with request code 4001 and a boolean "value_1" extra choosing the
 * next step, and any return with that code closes this screen. onDestroy stops measuring and
 * scanning and unregisters the listener.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.draralor.three.sdk.ThreeSDKContants;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.utils.BluetoothConnectionUtils;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class CalibrationActivity extends BaseSwipeBackActivity implements DraraLorListener {
    @BindView(R.id.cp_progress)
    CircleProgress cpProgress;
    @BindView(R.id.tv_manual)
    TextView tvManual;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_connection_tips)
    TextView tvConnectionTips;

    /**
     * The same permission set guards both the initial search and the retry from the connection
     * icon.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};

    @Override
    protected void initViews(Bundle savedInstanceState) {
        DraraLorBluetoothManager.getInstance().stopScan();
        // Both buttons start disabled, so no measurement can start until onSuccess reports a
        // connection.
        tvManual.setEnabled(false);
        tvCommit.setEnabled(false);
        checkPermission(() -> {
            startSearch();
        }, "搜索附近设备需要一些权限", perms);
    }

    private void startSearch() {
        // Registering before openbluetooth lets the connection results of this search reach
        // onSuccess and onError.
        DraraLorBluetoothManager.getInstance().addConnectListener(this);
        BluetoothConnectionUtils.openbluetooth(this, tvManual, tvCommit, tvConnectionTips, cpProgress);
    }

    @OnClick({R.id.tv_manual, R.id.tv_commit, R.id.iv_connection})
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_manual:
                Bundle bundle = new Bundle();
                // A false "value_1" makes CalibrationMeasureActivity open ManualActivity after
                // measuring, while the true value sent by tv_commit leads to CalibratorActivity.
                bundle.putBoolean("value_1", false);
                startActivityForResult(CalibrationMeasureActivity.class, 4001, bundle);
                break;
            case R.id.tv_commit:
                bundle = new Bundle();
                bundle.putBoolean("value_1", true);
                startActivityForResult(CalibrationMeasureActivity.class, 4001, bundle);
                break;
            case R.id.iv_connection:
                // The search is retried only while the SDK reports no connected device; the
                // listener is already registered by startSearch, so it is not added again.
                if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState())
                    checkPermission(() -> {
                        BluetoothConnectionUtils.openbluetooth(this, tvManual, tvCommit, tvConnectionTips, cpProgress);
                    }, "搜索附近设备需要一些权限", perms);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 4001 closes this screen, whatever the resultCode, so leaving the
        // measurement screen by any route also ends this one.
        if (requestCode == 4001) {
            finish();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onSuccess(int from, Object state) {
        // Every success callback except the one confirming that the listener was added counts as a
        // connection.
        if (from != ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_ADD_BLUETOOTH_LISTENER) {
            tvConnectionTips.setText("设备已连接");
            tvManual.setEnabled(true);
            tvCommit.setEnabled(true);
            cpProgress.setValue(100);
            cpProgress.stopRotating();
        }
    }

    @Override
    public void onError(int from, int errorCode, String message) {
        // Any error, whatever its source or code, is treated as a disconnection and returns the UI
        // to its initial disabled state.
        tvConnectionTips.setText("设备已经断开");
        tvManual.setEnabled(false);
        tvCommit.setEnabled(false);
        cpProgress.setValue(0);
        cpProgress.stopRotating();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DraraLorMeasureManager.getInstance().stopMeasure(0, 1, null);
        DraraLorBluetoothManager.getInstance().stopScan();
        // Removing the listener stops the SDK from calling onSuccess or onError on the views of a
        // destroyed activity.
        DraraLorBluetoothManager.getInstance().removeConnectListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_calibration;
    }

    @Override
    protected String getTitleText() {
        return "标定提醒";
    }
}
