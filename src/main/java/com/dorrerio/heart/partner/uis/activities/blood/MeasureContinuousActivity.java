/*
 * Runs a continuous blood-pressure measurement screen over a Bluetooth SDK. On load it registers a
 * connection-loss listener and checks permissions, then either shows the existing connection or
 * turns on Bluetooth, scans and connects. Once connected, showTextviewState enables the measure
 * button and calls beganMeasure again if a measurement was running. beganMeasure's callbacks fill
 * the systolic, diastolic and heart-rate fields, feed the pulse wave and start a one-second
 * elapsed timer. Stopping goes through showCloseMeasureDialog, pause and resume stop and restart
 * the measurement, and failures end in showDisconnectPrompt, which offers to reconnect.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BluetoothLoginEntity;
import com.dorrerio.heart.partner.uis.adapters.DissAdapter;
import com.dorrerio.heart.partner.uis.dialogs.BloodDynamicDialog;
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.draralor.three.sdk.ThreeSDKContants;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MeasureContinuousActivity extends BaseStateLoadingActivity {
    LinearLayout llHead;
    WaveByEraseView ppgPulseWave;
    TextView tvTime;
    TextView tvMeasurement;
    TextView tvConnection;
    TextView tvHeartRate;
    TextView tvShrinkage;
    TextView tvDiastolic;
    TextView tvIntervalTime;
    LinearLayout llResults;
    /**
     * True only after startContinueMeasure reports success, and reset when a stop succeeds; it
     * decides whether the measure button stops or starts, and whether reconnecting or resuming
     * starts measuring again.
     */
    private boolean isEffective;


    /**
     * Permissions requested in loadData before any Bluetooth work begins.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};
    /**
     * Subscription for the elapsed-time ticker; it is null when no timer runs.
     */
    private Disposable disposable;
    /**
     * Last device reported by the scan; the connect success handler saves it to preferences, and
     * showTextviewState reads the device name from there.
     */
    private DeviceInfo deviceInfo;
    /**
     * Set in onPause, so onResume can tell a return from the background apart from the first
     * resume.
     */
    private boolean firstTime;
    /**
     * Elapsed milliseconds of the current measurement; each tick adds 1000 and a successful stop
     * sets it back to 0.
     */
    private long totalLength;
    private DisconnectPromptDialog disconnectPromptDialog;
    /**
     * Time of the last back press; a second press within 2000 ms closes the screen.
     */
    private long logTime;
    /**
     * Set in onDestroy so that SDK callbacks arriving later leave the views alone.
     */
    private boolean isDestroyed;

    @Override
    public int getContentViewId() {
        return R.layout.activity_measure_continuous;
    }

    @Override
    protected String getTitleText() {
        return "连续测量";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvConnection.setEnabled(false);
        StatusBarUtil.setHeadViewPadding(this, llHead);
        ppgPulseWave.setWaveColor(Color.WHITE);
        CommonUtil.setDin_bold_otfs( tvHeartRate, tvShrinkage, tvDiastolic, tvIntervalTime);
        DraraLorBluetoothManager.getInstance().stopScan();
    }

    @Override
    protected void loadData() {
        // The listener is registered before the permission check, so a connection loss at any
        // later point routes to showTextviewState(false).
        addlistneer();
        checkPermission(() -> {
            if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
               showTextviewState(true);
            }else {
                ConnectedDevices();
            }
        }, "扫描连接设备，需要以下权限", perms);
        // Loading is marked complete at once, without waiting for the permission or connection
        // callbacks.
        loadingComplete(0);
    }

/***判断链接---启动蓝牙*/
    private void ConnectedDevices() {
        // Turns on Bluetooth first; success continues to Connected, and failure shows the
        // reconnect prompt.
        DraraLorBluetoothManager.getInstance().enableBluetooth(MeasureContinuousActivity.this, true
                , new DraraLorListener() {
                    @Override
                    public void onError(int code, int errorCode, String description) {
                        showToast("蓝牙开启失败了");
                        showDisconnectPrompt();
                    }



                    @Override
                    public void onSuccess(int code, Object data) {
                       Connected();
                    }
                });

    }

    /***判断链接---连接设备*/
    private void Connected() {
        // Skips scanning when a device is already connected.
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            showTextviewState(true);
            return;
        }

        tvConnection.setText("正在连接设备，请稍后...");
        DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {
            @Override
            public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

            }

            @Override
            public void onMeasuringWave(int i, int b, int i1) {

            }

            @Override
            public void onScanDevice(DeviceInfo info) {
                MeasureContinuousActivity.this.deviceInfo = info;
            }

            @Override
            public void onSuccess(int code, Object data) {
                // This relies on onScanDevice having stored deviceInfo before success arrives,
                // because the saved record supplies the name shown in the connection text.
                DataSharedPreferences.saveDeciceInfo(deviceInfo);
                showTextviewState(true);
            }

            @Override
            public void onError(int type, int status, String errorMsg) {
                // A "scan already running" error is ignored, so a repeated scan request does not
                // bring up the failure prompt.
                if (type == ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH && status == BaseErrorCode.ERROR_BLUETOOTH_SCANING) {
                    return;
                }
                showTextviewState(false);
            }
        });
    }


    /***链接状态*/
    private void showTextviewState(boolean state) {
        // Callbacks may arrive after destruction; this stops them from touching the views.
        if (isDestroyed){
            return;
        }
        if (state) {
            tvMeasurement.setEnabled(true);
             tvConnection.setEnabled(false);
            tvConnection.setText(String.format("已连接%s", DataSharedPreferences.getDeciceInfo().getDeviceName()));
            // Restarts a measurement that was active before the connection dropped.
            if (isEffective){
                beganMeasure();
            }
        } else {
            showToast("设备未连接");
            showDisconnectPrompt();
        }
    }


    /*
     * 监听本地蓝牙
     * */

    private void addlistneer() {
        DraraLorBluetoothManager.getInstance().addConnectListener(new DraraLorListener() {
            @Override
            public void onSuccess(int code, Object measureResultResponse) {
            }

            @Override
            public void onError(int code, int errorCode, String message) {
                showTextviewState(false);
            }
        });
    }



    /*
     * 蓝牙开启结果
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 800, every result code other than 120 is shown as a failure to turn on
        // Bluetooth and opens the reconnect prompt.
        if (800 == requestCode) {
            if (resultCode != 120) {
                showToast("蓝牙开启失败了");
                showDisconnectPrompt();
            }
        }
    }



    /***显示设备连接失败弹窗*/
    private void showDisconnectPrompt() {
        // The button and text states are reset even when the screen is hidden; only the dialog
        // depends on visibility.
        tvConnection.setText("连接失败：点击重新连接");
        tvMeasurement.setEnabled(false);
        tvConnection.setEnabled(true);
        if (!isActivityVisible()) {
            return;
        }
        // The dialog is built once and reused on later failures.
        if (disconnectPromptDialog == null) {
            disconnectPromptDialog = new DisconnectPromptDialog(this, new DissAdapter() {
                @Override
                public void onPromptListener() {
                    // The retry button only disables the connection text if a device is already
                    // connected; otherwise it runs the whole enable, scan and connect sequence
                    // again.
                    if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()){
                        tvConnection.setEnabled(false);
                        return;
                    }
                    MeasureContinuousActivity.this.ConnectedDevices();

                }
            });
        }
        disconnectPromptDialog.show();
    }



    public void onViewClicked(View view) {
        // Ignores rapid repeat taps.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_measurement:
                // The measure button toggles: it stops a running measurement, otherwise it starts
                // one.
                if (isEffective) {
                    showCloseMeasureDialog();
                } else {
                    beganMeasure();
                }
                break;
            case R.id.tv_connection:
                // Tapping the connection text drops any current connection before reconnecting
                // from scratch.
                if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                    DraraLorBluetoothManager.getInstance().disConnect(null);
                }
                ConnectedDevices();
                break;
            case R.id.tv_time_nigh_done:
                new BloodDynamicDialog(MeasureContinuousActivity.this).show();
                break;
        }
    }

    /*
     * 正在进行测量时结束测量
     * */
    private void showCloseMeasureDialog() {
        // The measure button stays disabled until the stop call answers. Success clears
        // isEffective, the elapsed total and the timer, so the next start counts from zero. Every
        // other callback only hides the progress dialog.
        showProgressDialog("正在结束测量");
        tvMeasurement.setEnabled(false);
        DraraLorMeasureManager.getInstance().stopMeasure(7, 1, new DraraLorBluetoothListener() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        tvMeasurement.setEnabled(true);
                        hideProgress();
                        showToast("测量已结束");
                        isEffective = false;
                        totalLength = 0;
                        closeCountDown();
                        tvMeasurement.setText("开始测量");
                    }

                    @Override
                    public void onMeasuringValue(int code, MeasureResultResponse measureResultResponse) {
                        hideProgress();
                    }

                    @Override
                    public void onMeasuringWave(int code, int currentValue, int index) {
                        hideProgress();
                    }

                    @Override
                    public void onScanDevice(DeviceInfo deviceInfo) {
                        hideProgress();
                    }

                    @Override
                    public void onError(int code, int errorCode, String message) {
                        tvMeasurement.setEnabled(true);
                        hideProgress();
                    }
                }

        );
    }



    /**
     * 开始血压 模块
     */
    private void beganMeasure() {
        showProgressDialog("正在开启连续测量");
        // The connection is checked again, because this can be called from a click or a restart
        // after the last check.
        if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            //设备未连接
            showTextviewState(false);
            hideProgress();
            return;
        }
        // The measurement is started under the stored user's nickname.
        DraraLorMeasureManager.getInstance().startContinueMeasure(DataSharedPreferences.getUserBean().getNickName(),new DraraLorBluetoothListener() {
            @Override
            public void onSuccess(int code, Object data) {
                hideProgress();
                isEffective=true;
                tvMeasurement.setText("结束测量");
                showToast("开启成功");
                startCountDown();
                Log.i("onScanDevice", "o");
            }

            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
                hideProgress();
                Log.i("onScanDevice", "d");
            }

            @Override
            public void onMeasuringValue(int code, MeasureResultResponse measureResultResponse) {
               hideProgress();
                // A value above -1 is shown and -2 shows a placeholder; any other negative leaves
                // the previous text. Example: sys 118 shows "118", -2 shows "- -", -1 keeps what
                // was there.
                if (measureResultResponse.getSys() > -1) {
                    tvShrinkage.setText(measureResultResponse.getSys() + "");
                } else if(-2==measureResultResponse.getSys()){
                    tvShrinkage.setText("- -");
                }
                if (measureResultResponse.getDia() > -1) {
                    tvDiastolic.setText(measureResultResponse.getDia() + "");
                } else if(-2==measureResultResponse.getDia()){
                    tvDiastolic.setText("- -");
                }
                if (measureResultResponse.getHr() > -1) {
                    tvHeartRate.setText(measureResultResponse.getHr() + "");
                } else if(-2==measureResultResponse.getHr()){
                    tvHeartRate.setText("- -");
                }


            }

            @Override
            public void onMeasuringWave(int code, int currentValue, int index) {
                hideProgress();

                // The wave is drawn only while isWaveform is set, which is between onResume and
                // the next onPause or saved state.
                if (!isDestroyed&&isWaveform && ppgPulseWave != null) {
                    ppgPulseWave.putData(index);
                }

            }

            @Override
            public void onError(int code, int errorCode, String description) {
                hideProgress();
                // For these codes a BluetoothLoginEntity event is also posted; every error shows
                // its description and closes the screen.
                if (errorCode==2||code==3424||code==2){
                    EventBus.getDefault().post(new BluetoothLoginEntity());
                }
                showToast(description);
                finish();
            }

        });
    }

    private void startCountDown() {
        // Any earlier ticker is cancelled first, so only one timer adds to totalLength. Ticks
        // start after one second and are handled on the main thread. Example: after three ticks
        // totalLength is 3000, which is formatted by TimeUtil.main.
        closeCountDown();
        disposable = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .compose(bindLifeCycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    totalLength += 1000;
                    tvTime.setText(String.format("%s", TimeUtil.main(totalLength)));
                    Log.i("dynamichandleMessage", "" + TimeUtil.main(totalLength));

                });
    }

    private void closeCountDown() {
        // Works when no timer exists, so stop paths can call it without checking.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * Controls whether wave samples are drawn.
     */
    private boolean isWaveform = true;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wave drawing stops once instance state is saved.
        isWaveform = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isWaveform = true;
        // Runs only after a pause. Any measurement still open on the device is stopped first, and
        // both the success and the error callback start it again when isEffective is set.
        if (firstTime) {
            DraraLorMeasureManager.getInstance().stopMeasure(7, 1, new DraraLorListener() {
                @Override
                public void onSuccess(int i, Object o) {
                    if (isEffective) {
                        beganMeasure();
                    }
                    Log.i("dynamicStpp", "onStopSuccess:");
                }

                @Override
                public void onError(int i, int i1, String s) {
                    if (isEffective) {
                        beganMeasure();
                    }
                    Log.i("dynamicStpp", "onStopError:");
                }
            });
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        isWaveform=false;
        firstTime = true;
        // The measurement is stopped but isEffective is kept, which is what lets onResume start it
        // again.
        DraraLorMeasureManager.getInstance().stopMeasure(7, 1, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped and isDestroyed is set before the SDK calls, so late callbacks find
        // the guard already in place.
        closeCountDown();
        isDestroyed=true;
        DraraLorMeasureManager.getInstance().stopMeasure(7, 1, null);
        // Clears the measurement listeners held by the SDK singleton.
        DraraLorMeasureManager.getInstance().cleanMeasureListener();
        DraraLorBluetoothManager.getInstance().stopScan();
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出测量");
            logTime = currentTimeMillis;
        }
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    /**
     * 判断某个界面是否在前台
     *
     * @return 是否在前台显示
     */
    public boolean isActivityVisible() {
        // Compares the top activity of the first running task with this class; an empty task list
        // counts as not visible.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
        if (!runningTaskInfoList.isEmpty()) {
            ActivityManager.RunningTaskInfo activityManager = runningTaskInfoList.get(0);
            return activityManager.topActivity.getClassName().equals(getClass().getName());
        }
        return false;
    }
}
