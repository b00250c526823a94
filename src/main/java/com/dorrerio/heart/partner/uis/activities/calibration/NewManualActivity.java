/*
 * Lets the user set reference systolic and diastolic readings on ruler widgets, connects the
 * Bluetooth device through the DraraLor SDK, and runs a calibration against those readings.
 * Connecting starts after the permission check in initViews or from the connection button.
 * ConnectedDevices enables Bluetooth, Connected scans and saves the device, and showTextviewState
 * turns the measurement button on or off. The measurement button validates the values, then
 * calibration streams the pulse wave to the chart, computes the calibration from the profile and
 * values, and reports it through calibrationTag. The isDestroyed flag, timer message 0 and SDK
 * listeners are shared by these callbacks and released in onDestroy.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.widgets.RulerView;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.WeakHandler;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 手动校准
 */

public class NewManualActivity extends BaseSwipeBackActivity implements IWeakHandler {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_shrinkage_num)
    TextView tvShrinkageNum;
    @BindView(R.id.ruler_shrinkage)
    RulerView rulerShrinkage;
    @BindView(R.id.tv_diastolic_num)
    TextView tvDiastolicNum;
    @BindView(R.id.ruler_diastolic)
    RulerView rulerDiastolic;
    @BindView(R.id.tv_blood_pressure_num)
    TextView tvBloodPressureNum;
    @BindView(R.id.ruler_blood_pressure)
    RulerView rulerBloodPressure;
    @BindView(R.id.tv_connection)
    TextView tvConnection;
    @BindView(R.id.tv_measurement)
    TextView tvMeasurement;
    @BindView(R.id.ppg_pulse_wave)
    WaveByEraseView ppgPulseWave;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Delivers message 0 back to handleMessage to drive the elapsed-seconds counter; created first
     * in initViews so it exists before anything posts to it.
     */
    private WeakHandler mHandler;
    /**
     * Set in onDestroy so SDK callbacks that arrive late stop updating the views.
     */
    private boolean isDestroyed;
    /**
     * Seconds shown in tvTime while calibrating; enableRetry resets it to 0.
     */
    private int countDown;
    /**
     * Time of the last back press that only showed the exit toast.
     */
    private long logTime;
    private UserEntity userbean;
    /**
     * Profile values passed to computeCalibarteNibp, derived once in initViews from the stored
     * user.
     */
    private int sex, height, weight, age;
    /**
     * Current ruler readings; the defaults 115, 75 and 60 match the rulers' starting positions in
     * initViews, and value1 and value2 are the two checked by invild and used in the computation.
     */
    private int value1 = 115;
    private int value2 = 75;
    private int value3 = 60;
    /**
     * Last device reported by the scan, written to preferences when the scan succeeds.
     */
    private DeviceInfo deviceInfo;
    /**
     * Connection-state listener registered by addlistneer and removed in onDestroy with the same
     * instance.
     */
    private DraraLorListener connectListener;

    /**
     * Permissions that checkPermission must obtain before the first connection attempt runs.
     */
    String[] perms = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_manual_new;
    }

    @Override
    protected String getTitleText() {
        return "设备校准";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mHandler = new WeakHandler(this);
        ppgPulseWave.setWaveColor(Color.WHITE);
        StatusBarUtil.setHeadViewPadding(this, llHead);
        // Stops any scan still running so the connection attempt below starts fresh.
        DraraLorBluetoothManager.getInstance().stopScan();
          // Registered before connecting so a disconnect at any point in the session flips the UI
          // to its failed state.
          addlistneer();
        checkPermission(() -> {
                    // An existing connection is reused as is; otherwise the enable-Bluetooth, scan
                    // and save chain starts.
                    if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                        showTextviewState(true);
                        return;
                    }
                    ConnectedDevices();
                }, "扫描连接设备，需要以下权限",
                perms);

        userbean = DataSharedPreferences.getUserBean();
        sex = TextUtils.equals(userbean.getSex(), "M") ? 107 : 108;
        // A stored height below 800 falls back to 176, while 1750 gives 175; weight works the same
        // way, so below 20000 gives 65 and 72000 gives 72.
        height = (int) (userbean.getHeight() / 10 < 80 ? 176f : userbean.getHeight() / 10);
        weight = (int) (userbean.getWeight() / 1000 < 20 ? 65f : userbean.getWeight() / 1000);
        age = TimeUtil.getAge(userbean.getBirthday());
        tvShrinkageNum.setText(String.format("%s", 115));
        rulerShrinkage.setValue(115, 20, 240, 1);
        // Each ruler listener truncates the value to int, keeps it in its field and mirrors it in
        // the number above the ruler.
        rulerShrinkage.setOnValueChangeListener(f -> {
            value1 = (int) f;
            tvShrinkageNum.setText(String.format("%s", value1));
        });
        tvDiastolicNum.setText(String.format("%s", 75));
        rulerDiastolic.setValue(75, 20, 200, 1);
        rulerDiastolic.setOnValueChangeListener(f -> {
            value2 = (int) f;
            tvDiastolicNum.setText(String.format("%s", value2));
        });
        tvBloodPressureNum.setText(String.format("%s", 60));
        rulerBloodPressure.setValue(60, 20, 200, 1);
        rulerBloodPressure.setOnValueChangeListener(f -> {
            value3 = (int) f;
            tvBloodPressureNum.setText(String.format("%s", value3));
        });
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        // Removes the pending timer message so handleMessage stops reposting on a destroyed
        // activity.
        mHandler.removeMessages(0);
        // Stops any measurement and drops the SDK measure listeners so their callbacks no longer
        // reach this activity.
        DraraLorMeasureManager.getInstance().stopMeasure(4, 0, null);
        DraraLorMeasureManager.getInstance().cleanMeasureListener();
        DraraLorBluetoothManager.getInstance().stopScan();
        DraraLorBluetoothManager.getInstance().removeConnectListener(connectListener);
    }

    @Override
    public void onBackPressed() {
        long nowTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit: a press at 10000 ms shows the toast and stores 10000,
        // and a second at 11500 ms finishes.
        if (nowTime - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出校准");
            logTime = nowTime;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Shows the count and then increments it, so the display reads 0, 1, 2 at one-second
        // steps; it reposts itself until message 0 is removed.
        tvTime.setText(String.format("%s", countDown++));
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }


    @OnClick({R.id.tv_connection, R.id.tv_measurement})
    public void onViewClicked(View view) {
        // Rapid repeat taps judged by beFastClick are ignored.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_connection:
                if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                    showTextviewState(true);
                    return;
                }
                ConnectedDevices();
                break;
            case R.id.tv_measurement:
                // Invalid ruler values stop here; invild has already shown the reason.
                if (invild()) return;
                calibration();
                break;
        }
    }

    /**
     * Returns true to block calibration: 115 over 75 passes, 70 over 80 fails because systolic is
     * below diastolic, and equal values pass.
     */
    private boolean invild() {
        if (value1 < 0 || value1 > 255) {
            showToast("收缩压不再合法范围内");
            return true;
        }
        if (value2 < 0 || value2 > 255) {
            showToast("舒张压不再合法范围内");
            return true;
        }
        if (value1 < value2) {
            showToast("收缩压值不能低于舒张压值");
            return true;
        }
        return false;
    }

    /**
     * On success goes on to Connected; on failure disables measurement and offers the reconnect
     * prompt.
     */
    private void ConnectedDevices() {
        DraraLorBluetoothManager.getInstance().enableBluetooth(this, true, new DraraLorListener() {
            @Override
            public void onError(int type, int errorcode, String message) {
                showToast("蓝牙开启失败了");
                tvMeasurement.setEnabled(false);
                tvConnection.setText("连接失败：点击重新连接");
                showDisconnectPrompt();
            }

            @Override
            public void onSuccess(int i, Object o) {
                Connected();
            }
        });
    }

    /**
     * Scans when not yet connected; onScanDevice records the device and onSuccess saves it before
     * enabling measurement.
     */
    private void Connected() {
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            showTextviewState(true);
            return;
        }
        tvConnection.setText("正在连接设备，请稍后...");
        DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {

            @Override
            public void onMeasuringWave(int i, int i1, int i2) {

            }

            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
                NewManualActivity.this.deviceInfo = deviceInfo;
            }

            @Override
            public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

            }

            @Override
            public void onSuccess(int i, Object o) {
                DataSharedPreferences.saveDeciceInfo(deviceInfo);
                showTextviewState(true);
            }

            @Override
            public void onError(int i, int i1, String s) {
                // A scan-already-running error is ignored so an overlapping request does not mark
                // the device as disconnected.
                if (i == ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH && i1 == BaseErrorCode.ERROR_BLUETOOTH_SCANING) {
                    return;
                }
                showTextviewState(false);
            }
        });
    }

    /**
     * True enables measurement and shows the device name read back from preferences; false
     * disables it and shows the reconnect prompt.
     */
    private void showTextviewState(boolean b) {
        if (isDestroyed) return;
        if (b) {
            tvMeasurement.setEnabled(true);
            tvConnection.setText("已连接：" + DataSharedPreferences.getDeciceInfo().getDeviceName());
        } else {
            tvConnection.setText("连接失败：点击重新连接");
            tvMeasurement.setEnabled(false);
            showToast("设备未连接");
            showDisconnectPrompt();
        }
    }

    /**
     * Locks the button and rulers so the readings cannot change mid-calibration, and starts the
     * seconds counter.
     */
    private void calibration() {
        tvMeasurement.setText("正在校准...");
        tvMeasurement.setEnabled(false);
        rulerShrinkage.setEnabled(false);
        rulerDiastolic.setEnabled(false);
        rulerBloodPressure.setEnabled(false);
        mHandler.sendEmptyMessage(0);
        DraraLorMeasureManager.getInstance().startCalibarteNibp(DataSharedPreferences.getUserBean().getNickName(), new DraraLorBluetoothListener() {
            @Override
            public void onMeasuringWave(int i, int i1, int i2) {
                if (!isDestroyed && ppgPulseWave != null) {
                    ppgPulseWave.putData(i2);
                }
            }

            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {

            }

            @Override
            public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

            }

            @Override
            public void onSuccess(int type, Object obj) {
                // The measurement is stopped before computing, and the computation uses the
                // profile values with value1 and value2.
                DraraLorMeasureManager.getInstance().stopMeasure(4, 0, null);
                DraraLorMeasureManager.getInstance().computeCalibarteNibp(sex, height, weight, age,
                        value1, value2, new DraraLorListener() {
                            @Override
                            public void onError(int type, int errorcode, String message) {
                                hideProgress();
                                // enableRetry touches views, so it is posted to the UI thread and
                                // skipped once the activity is destroyed.
                                runOnUiThread(() -> {
                                    if (!isDestroyed) enableRetry();
                                });
                                showToast("[" + errorcode + "]" + message);
                            }

                            @Override
                            public void onSuccess(int i, Object o) {
                                // calibrationTag shows a dialog and starts a subscription, so it
                                // is moved onto the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        calibrationTag();
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onError(int type, int errorcode, String message) {
                enableRetry();
                showToast(String.format("校准失败:%s", message));
            }
        });
    }

    /**
     * Restores the controls after any failure and resets the counter so a new calibration starts
     * from 0.
     */
    private void enableRetry() {
        tvMeasurement.setText("重新校准");
        tvMeasurement.setEnabled(true);
        rulerShrinkage.setEnabled(true);
        rulerDiastolic.setEnabled(true);
        rulerBloodPressure.setEnabled(true);
        countDown = 0;
        tvTime.setText("0");
        mHandler.removeMessages(0);
    }

    private void calibrationTag() {
        showProgressDialog(getString(R.string.wait));
        // Tied to the activity lifecycle through bindLifeCycle; only a server success marks the
        // user as calibrated.
        NetService.getInstance()
                .calibration()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        enableRetry();
                        showToast(String.format("校准失败:%s", ex.getMessage()));
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        // Saves the calibrated flag on the stored user, then returns RESULT_OK to
                        // the caller and closes.
                        UserEntity userEntity = DataSharedPreferences.getUserBean();
                        userEntity.setCalibration(true);
                        DataSharedPreferences.saveUserBean(userEntity);
                        showToast("校准完成");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Only connection errors matter here; they switch the UI to the disconnected state and show
     * the prompt.
     */
    private void addlistneer() {
        connectListener = new DraraLorListener() {
            @Override
            public void onError(int type, int errorcode, String message) {
                showTextviewState(false);
            }

            @Override
            public void onSuccess(int i, Object o) {

            }
        };
        DraraLorBluetoothManager.getInstance().addConnectListener(connectListener);
    }

    /**
     * Created on first need and reused for every later prompt.
     */
    private DisconnectPromptDialog disconnectPromptDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 800, any result other than 120 is treated as a failure to enable Bluetooth.
        if (800 == requestCode) {
            if (120 == resultCode) {
                return;
            }
            showToast("蓝牙开启失败了");
            tvMeasurement.setEnabled(false);
            tvConnection.setText("连接失败：点击重新连接");
            showDisconnectPrompt();
        }
    }

    private void showDisconnectPrompt() {
        if (null == disconnectPromptDialog) {
            disconnectPromptDialog = new DisconnectPromptDialog(this, new DissAdapter() {
                @Override
                public void onPromptListener() {
                    // Drops any current connection before restarting the whole connect chain.
                    if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                        DraraLorBluetoothManager.getInstance().disConnect(null);
                    }
                    ConnectedDevices();
                }
            });
        }
        disconnectPromptDialog.show();
    }
}
