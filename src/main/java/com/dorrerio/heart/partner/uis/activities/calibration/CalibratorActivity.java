/*
 * Drives the device calibration screen: it connects a Bluetooth device through
 * DraraLorBluetoothManager, runs a calibration measurement through DraraLorMeasureManager, reports
 * the result to the server and marks the stored user as calibrated. initViews registers a
 * connection listener, then either reuses an existing connection or enables Bluetooth and scans; a
 * tv_measurement click chains calibration, startAutoComputeCalibarteNibp and calibrationTag in
 * that order. A WeakHandler message ticks an elapsed-seconds counter while calibration runs and is
 * removed on success and on each calibration failure path. The isDestroyed flag keeps late SDK
 * callbacks from touching views once the screen has been destroyed.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralor.bean.BaseErrorCode;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.draralor.three.sdk.ThreeSDKContants;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.adapters.DissAdapter;
import com.dorrerio.heart.partner.uis.dialogs.CalibrationTipDialog;
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.WeakHandler;

/**
 * 设备校准
 */

public class CalibratorActivity extends BaseSwipeBackActivity implements IWeakHandler {

    LinearLayout llHead;
    TextView tvConnection;
    TextView tvMeasurement;
    WaveByEraseView ppgPulseWave;
    TextView tvTime;
    ImageView ivImg1;//iv_img1
    ImageView ivImg2;//iv_img2
    /**
     * Created in initViews with this activity as its target, so each message lands in
     * handleMessage and drives the seconds counter.
     */
    private WeakHandler mHandler;
    /**
     * Seconds shown in tvTime during calibration; handleMessage increments it, and the calibration
     * failure paths set it back to 0.
     */
    private int countDown;
    /**
     * Set in onDestroy and checked before SDK callbacks update views, because Bluetooth and
     * measurement callbacks can still arrive after the screen is gone.
     */
    private boolean isDestroyed = false;
    private UserEntity userbean;
    /**
     * sex, height, weight and age are derived once in initViews from the stored user and later
     * passed to startAutoComputeCalibarteNibp.
     */
    private int sex;
    private int height;
    private int weight;
    private int age;
    /**
     * Time of the last back press; it starts at 0, so the first press always shows the warning
     * toast instead of exiting.
     */
    private long logTime;
    private DisconnectPromptDialog disconnectPromptDialog; //未连接dialog
    private CalibrationTipDialog calibrationTipDialog; //校准成功的dialog
    /**
     * Holds the latest device reported by the scan; Connected's onSuccess persists it so
     * showTextviewState can read its name back.
     */
    private DeviceInfo deviceInfo;//记录唯一的蓝牙
    /**
     * Kept as a field so onDestroy removes exactly the instance that addlistneer registered.
     */
    private DraraLorListener connectListener;

    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};

    @Override
    protected void initViews(Bundle savedInstanceState) {
        GlideUtils.loadImage(CalibratorActivity.this, R.drawable.jmr_wear, true, ivImg1);
        GlideUtils.loadImage(CalibratorActivity.this, R.drawable.my_wear, true, ivImg2);
        mHandler = new WeakHandler(this);
        ppgPulseWave.setWaveColor(Color.WHITE);
        StatusBarUtil.setHeadViewPadding(this, llHead);
        // Ends any scan already running before this screen registers its listener and starts its
        // own connection attempt.
        DraraLorBluetoothManager.getInstance().stopScan();
        addlistneer();//添加链接监听
        // The callback given to checkPermission with perms either shows the existing connection as
        // ready or starts enabling Bluetooth and connecting.
        checkPermission( () -> {
            if(DraraLorBluetoothManager.getInstance().isDeviceConnectState()){
                showTextviewState(true);
                return;
            }
            ConnectedDevices();//连接蓝牙
        }, "扫描连接设备，需要以下权限",perms);
        userbean = DataSharedPreferences.getUserBean();
        // TextUtils.equals also accepts null, so only the exact string "M" maps to 0x6B and every
        // other value, including null, maps to 0x6C.
        sex = TextUtils.equals(userbean.getSex(), "M") ? 0x6B : 0x6C;
        // The stored height is divided by 10 and replaced with 176 when the quotient is below 80,
        // e.g. 1750 gives 175, while 700 gives 70 and falls back to 176.
        height = (int) (userbean.getHeight() / 10 < 80 ? 176 : userbean.getHeight() / 10);
        // The stored weight is divided by 1000 and replaced with 65 when the quotient is below 20,
        // e.g. 70000 gives 70, while 15000 gives 15 and falls back to 65.
        weight = (int) (userbean.getWeight() / 1000 < 20 ? 65 : userbean.getWeight() / 1000);
        age = TimeUtil.getAge(userbean.getBirthday());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_calibrator;
    }

    @Override
    protected String getTitleText() {
        return "设备校准";
    }

    public void onViewClicked(View view) {
        // Drops a click that follows the previous one too closely, so repeated taps cannot start
        // two connections or calibrations.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_connection:
                // If the SDK already reports a connection, it only refreshes the UI instead of
                // rescanning.
                if(DraraLorBluetoothManager.getInstance().isDeviceConnectState()){
                    showTextviewState(true);//已经连接可以显示出来
                    return;
                }
                ConnectedDevices();
                break;
            case R.id.tv_measurement:
                calibration();
                break;
        }

    }

    /**
     * Asks the SDK to enable Bluetooth; on success it continues to Connected, and on failure it
     * disables measuring and shows the reconnect prompt.
     */
    private void ConnectedDevices(){
        DraraLorBluetoothManager.getInstance().enableBluetooth(this, true, new DraraLorListener() {
            @Override
            public void onSuccess(int what, Object result) {
                Connected();
            }
            @Override
            public void onError(int what, int error, String msg) {
                showToast("蓝牙开启失败了");
                tvMeasurement.setEnabled(false);
                tvConnection.setText("连接失败：点击重新连接");
                showDisconnectPrompt();
            }
        });
    }

    /**
     * Skips scanning when a device is already connected; otherwise it scans, remembers each
     * reported device and treats onSuccess as a completed connection.
     */
    private void Connected(){
        if(DraraLorBluetoothManager.getInstance().isDeviceConnectState()){
            showTextviewState(true);//已经连接可以显示出来
            return;
        }
        tvConnection.setText("正在连接设备，请稍后...");
        DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
                // Overwrites the field on each report, so the device saved in onSuccess is the
                // last one reported before success.
                CalibratorActivity.this.deviceInfo = deviceInfo;
            }
            @Override
            public void onSuccess(int what, Object result) {
                // Persists the device first because showTextviewState(true) reads the device name
                // from storage, not from this field.
                DataSharedPreferences.saveDeciceInfo(CalibratorActivity.this.deviceInfo);
                showTextviewState(true);//已经连接可以显示出来
            }
            @Override
            public void onError(int what, int error, String msg) {
                // A "scan already running" error during a scan request is ignored, so an ongoing
                // scan is not shown as a failed connection.
                if(what == ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH && error == BaseErrorCode.ERROR_BLUETOOTH_SCANING){
                    return;
                }
                showTextviewState(false);
            }
            @Override
            public void onMeasuringWave(int leadStatus, int listSeqId, int pointIntValue) {

            }

            @Override
            public void onMeasuringValue(int waveType, MeasureResultResponse resultResponse) {

            }
        });
    }

    //当显示的时候连接还有断连
    private void showTextviewState(boolean isState){
        // Any call after onDestroy returns at once, so views and dialogs are not touched after
        // teardown.
        if(isDestroyed){ return; }
        if(isState){
            tvMeasurement.setEnabled(true);
            tvConnection.setText("已连接：" + DataSharedPreferences.getDeciceInfo().getDeviceName());
            return;
        }
        tvConnection.setText("连接失败：点击重新连接");
        tvMeasurement.setEnabled(false);
        showToast("设备未连接");
        showDisconnectPrompt();//蓝牙处于断开状态，显示dialog
    }

    /**
     * Disables the button and starts the counter, then starts the calibration measurement under
     * the user's nickname; SDK wave points feed ppgPulseWave, and success hands over to the
     * auto-compute step.
     */
    private void calibration() {
        tvMeasurement.setText("正在校准...");
        tvMeasurement.setEnabled(false);
        //校准计时
        mHandler.sendEmptyMessage(0);
        DraraLorMeasureManager.getInstance().startCalibarteNibp(DataSharedPreferences.getUserBean().getNickName(), new DraraLorBluetoothListener() {

            @Override
            public void onMeasuringWave(int waveType, int listSeqId, int pointIntValue) {
                if (!isDestroyed && ppgPulseWave != null) {
                    ppgPulseWave.putData(pointIntValue);
                }
            }

            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
            }

            @Override
            public void onMeasuringValue(int WAVE_TYPE_PPG, MeasureResultResponse measureResultResponse) {
            }

            @Override
            public void onSuccess(int what, Object result) {
                // Stops the running measurement before asking the SDK to compute the calibration
                // from the profile values set in initViews.
                DraraLorMeasureManager.getInstance().stopMeasure(4, 0, null);
                DraraLorMeasureManager.getInstance().startAutoComputeCalibarteNibp(sex, height, weight, age, new DraraLorListener() {
                    @Override
                    public void onSuccess(int what, Object result) {
                        // calibrationTag updates views and shows a progress dialog, so it is
                        // posted to the UI thread instead of running inside the SDK callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                calibrationTag();
                            }
                        });
                    }

                    @Override
                    public void onError(int what, int error, String msg) {
                        hideProgress();
                        showToast("[" + error + "]" + msg);
                        tvMeasurement.setText("重新校准");
                        tvMeasurement.setEnabled(true);
                        // Each failure path resets the counter and removes the pending tick, so a
                        // retry starts again from 0 and only one tick chain runs.
                        countDown = 0;
                        tvTime.setText("0");
                        mHandler.removeMessages(0);
                    }
                });
            }

            @Override
            public void onError(int what, int error, String msg) {
                tvMeasurement.setText("重新校准");
                tvMeasurement.setEnabled(true);
                countDown = 0;
                tvTime.setText("0");
                mHandler.removeMessages(0);
                showToast(String.format("校准失败:%s", msg));
            }
        });
    }

    /**
     * Reports the calibration to the server; on success it stops the counter, saves the calibrated
     * flag on the stored user and shows the success dialog, while on error it restores the retry
     * state.
     */
    private void calibrationTag() {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().calibration()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        tvMeasurement.setText("重新校准");
                        tvMeasurement.setEnabled(true);
                        countDown = 0;
                        tvTime.setText("0");
                        mHandler.removeMessages(0);
                        showToast(String.format("校准失败:%s", ex.getMessage()));
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        mHandler.removeMessages(0);
                        //校准成功跳转的
                        UserEntity accountBean = DataSharedPreferences.getUserBean();
                        accountBean.setCalibration(true);
                        DataSharedPreferences.saveUserBean(accountBean);
                        showcalibrationTipDialog();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set right after the superclass teardown so callbacks that arrive later skip their view
        // updates.
        isDestroyed = true;
        mHandler.removeMessages(0);
        // Stops the measurement, clears the measure listener, stops scanning and removes the
        // connection listener added in addlistneer, so SDK singletons keep no reference to this
        // activity.
        DraraLorMeasureManager.getInstance().stopMeasure(4, 0, null);
        DraraLorMeasureManager.getInstance().cleanMeasureListener();//清空校准
        DraraLorBluetoothManager.getInstance().stopScan();//清空退出
        DraraLorBluetoothManager.getInstance().removeConnectListener(connectListener);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit: a press at t=10000 stores logTime, a press at 11500
        // finishes, while a press at 12500 shows the toast again and resets logTime.
        if (currentTime - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出校准");
            logTime = currentTime;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Post-increment shows the current value before raising it, e.g. 0, 1, 2, and each tick
        // schedules the next one 1000 ms later until removeMessages(0) breaks the chain.
        tvTime.setText(String.format("%s", (countDown++)));
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    //蓝牙断开连接监听
    private void addlistneer(){
        connectListener = new DraraLorListener() {
            @Override
            public void onSuccess(int what, Object result) {

            }
            @Override
            public void onError(int what, int error, String msg) {
                showTextviewState(false);
            }
        };
        // Any connection error reported to this listener switches the screen to the disconnected
        // state and shows the reconnect prompt.
        DraraLorBluetoothManager.getInstance().addConnectListener(connectListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 800 is handled here; any result code other than 120 is treated as
        // Bluetooth failing to turn on.
        if(800 == requestCode && resultCode != 120){
            showToast("蓝牙开启失败了");
            tvMeasurement.setEnabled(false);
            tvConnection.setText("连接失败：点击重新连接");
            showDisconnectPrompt();
        }
    }

    private void showDisconnectPrompt(){
        // The dialog is created once and reused, so repeated disconnects show the same instance
        // instead of stacking new ones.
        if (disconnectPromptDialog == null) {
            disconnectPromptDialog = new DisconnectPromptDialog(this, new DissAdapter() {
                @Override
                public void onPromptListener() {
                    // The prompt's action checks the connection again, because the device may have
                    // reconnected while the dialog was open.
                    if(DraraLorBluetoothManager.getInstance().isDeviceConnectState()){
                        showTextviewState(true);//已经连接可以显示出来
                        return;
                    }
                    ConnectedDevices();//连接蓝牙
                }
            });
        }
        disconnectPromptDialog.show();
    }

    //校准成功dialog
    private void showcalibrationTipDialog(){
        // Created lazily and reused; its button returns RESULT_OK to the caller and closes the
        // screen.
        if (calibrationTipDialog == null) {
            calibrationTipDialog = new CalibrationTipDialog(this, new CalibrationTipDialog.OnPromptClickListener() {
                @Override
                public void onPromptListener() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
        calibrationTipDialog.show();
    }

}
