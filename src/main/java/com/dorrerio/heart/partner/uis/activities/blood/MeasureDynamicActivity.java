/*
 * Runs a continuous blood-pressure measurement screen. On load it asks the server for the current
 * dynamic session and restores its record list, button state and elapsed time. It then makes sure
 * Bluetooth is on and a device is connected before starting a continuous measurement through the
 * device SDK. Each reading updates the systolic, diastolic and heart-rate labels, and wave samples
 * feed the pulse view. When enough full readings have arrived and the 30-minute gate is open, one
 * reading is submitted and the session is reloaded. The flags isEffective, iscountdown,
 * isWaveform, firstTime and isDestroyed tie together the server state, the submission gate and the
 * lifecycle.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.draralor.three.sdk.ThreeSDKContants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BluetoothLoginEntity;
import com.dorrerio.heart.partner.entities.DynamicMeasureRealTimeEntity;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.entities.UpdateEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.adapters.DissAdapter;
import com.dorrerio.heart.partner.uis.adapters.MeasureLocalAdapter;
import com.dorrerio.heart.partner.uis.dialogs.BloodDynamicDialog;
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.dialogs.DynamicMeasureDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：动态测量
 */

public class MeasureDynamicActivity extends BaseStateLoadingActivity {
    @BindView(R.id.ppg_pulse_wave)
    WaveByEraseView ppgPulseWave;
    @BindView(R.id.tv_shrinkage)
    TextView tvShrinkage;
    @BindView(R.id.tv_diastolic)
    TextView tvDiastolic;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_connection)
    TextView tvConnection;
    @BindView(R.id.rv_wave_item)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_measurement)
    TextView tvMeasurement;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_interval_time)
    TextView tvIntervalTime;
    @BindView(R.id.ll_results)
    LinearLayout llResults;
    /**
     * Counts readings in which all three values are non-zero, since it is only incremented after
     * those checks pass. It is not reset in this activity, so from the sixth full reading onward
     * every full reading can trigger a submission whenever iscountdown is true.
     */
    int measureEffectiveNum = 0;
    /**
     * Permissions passed to checkPermission in loadData before any connection attempt is made.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};
    private DynamicMeasureDialog closeMeasureDialog, measureEndedDialog;//关闭测量, 测量已经结束
    private DeviceInfo deviceInfo;//设备信息
    private MultiItemTypeAdapter<MeasureItemEntity> mAdapter;
    private List<MeasureItemEntity> mItems;
    private DisconnectPromptDialog disconnectPromptDialog;
    private Disposable disposable;
    /**
     * isDestroyed is set in onDestroy and turns showTextviewState and wave drawing into no-ops
     * afterwards. firstTime becomes true at the first onPause, so onResume restarts measuring only
     * after a real pause and not on the initial resume.
     */
    private boolean isDestroyed, firstTime;
    /**
     * logTime holds the last back press for the double-back exit. totalLength is the elapsed
     * milliseconds shown in tvTime. createTime is the server session start, where 0 means no start
     * time is known.
     */
    private long logTime, totalLength, createTime;
    /**
     * True while a session is in progress. It decides whether the measurement button ends or
     * starts a session, and whether a successful connection starts measuring automatically.
     */
    private boolean isEffective;
    /**
     * Cleared in onSaveInstanceState and onPause and set again in onResume, so wave samples are
     * drawn only while the screen is in the foreground.
     */
    private boolean isWaveform = true;//绘波时候掉接口
    /**
     * Server id of the current session; it is sent to endTest and handed to the report detail
     * screen.
     */
    private Long objectId;
    /**
     * Last valid readings. A value of 0 means the device reported -2 (no value), and a submission
     * needs all three to be non-zero.
     */
    private int systolicData, diastolicData, heartRateData;//动态数据
    private CountDownTimer timer;
    /**
     * True means a submission is allowed. The timer's onTick clears it and onFinish sets it, which
     * limits submissions to one per 30-minute window.
     */
    private boolean iscountdown;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The connection label stays disabled until showDisconnectPrompt enables it as a reconnect
        // button.
        tvConnection.setEnabled(false);
        StatusBarUtil.setHeadViewPadding(this, llHead);
        preVRight.setText("历史");
        mItems = new ArrayList<>();
        mAdapter = new MeasureLocalAdapter(this, R.layout.item_dynamic_record, mItems);
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, mRecyclerView, new LinearLayoutManager(this));
        ppgPulseWave.setWaveColor(Color.WHITE);
        // Only builds the 30-minute timer without starting it. getDynamicStatus depends on timer
        // being non-null when it calls cancel.
        inicountdown();
        CommonUtil.setDin_bold_otfs(tvHeartRate, tvShrinkage, tvDiastolic, tvIntervalTime);

        // Stops any Bluetooth scan still running before this screen starts its own connection
        // flow.
        DraraLorBluetoothManager.getInstance().stopScan();
    }
    @Override
    protected void loadData() {
        // The response selects one of three paths: show the ended report prompt, resume an open
        // session, or start fresh.
        NetService.getInstance().getDynamicMeasureRealTime()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<DynamicMeasureRealTimeEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(DynamicMeasureRealTimeEntity data) {
                        loadingComplete(0);
                        mItems.clear();
                        objectId = data.getObjectId();
                        // A non-empty data list means the server has a session. The server's
                        // effective flag means that session has already finished.
                        if (CommonUtil.isNotEmpty(data.getDatas())) {//正在测量
                            if (data.isEffective()) {//当前测量结束
                                showMeasureEndedDialog();
                            } else {//继续绘波
                                mItems.addAll(data.getDatas());
                                mAdapter.notifyDataSetChanged();
                                tvMeasurement.setText("结束测量");
                                isEffective = true;
                                createTime = data.getCreateTime();
                                llResults.setVisibility(View.VISIBLE);
                                // Reopens the submission gate based on the last server-side
                                // measurement. Example: if the last measurement was 10 minutes
                                // ago, the timer runs for 1,800,000 − 600,000 = 1,200,000 ms and
                                // keeps iscountdown false until it finishes. If the last
                                // measurement was more than 30 minutes ago, submitting is allowed
                                // at once.
                                if (System.currentTimeMillis() - data.getLastMeasureTime() > 30*60*1000){
                                    iscountdown =true;
                                }else {
                                    // Replaces the unstarted timer built in initViews with one
                                    // sized to the remaining part of the window.
                                    timer = new CountDownTimer(30*60*1000-(System.currentTimeMillis() - data.getLastMeasureTime()), 1000){
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            iscountdown = false;
                                        }
                                        @Override
                                        public void onFinish() {
                                            iscountdown =true;
                                        }
                                    }.start();
                                }
                            }
                        } else {
                            // With no session, the gate opens and the button offers to start a new
                            // measurement.
                            iscountdown =true;
                            isEffective = false;
                            tvMeasurement.setText("开始测量");
                        }
                        // Registers the connection listener on every successful load; any
                        // connection error ends in showTextviewState(false).
                        addlistneer();
                        // Once permission is granted, an existing connection is shown directly,
                        // which also resumes measuring if a session is open. Otherwise Bluetooth
                        // is enabled and a scan-and-connect begins.
                        checkPermission(() -> {
                            if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                                showTextviewState(true);
                            } else {
                                ConnectedDevices();
                            }
                        }, "扫描连接设备，需要以下权限", perms);

                    }
                });
    }


    /**
     * Reloads the session after a submission or after ending it, and restarts the gate timer
     * first. Unlike loadData it does not update createTime, the loading state, listeners or the
     * connection.
     */
    private void getDynamicStatus() {
        // Restarts a fresh 30-minute window. onTick clears
        // iscountdown within the first second, which blocks further submissions until onFinish.
        timer.cancel();
        inicountdown();
        timer.start();
        NetService.getInstance().getDynamicMeasureRealTime()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<DynamicMeasureRealTimeEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(DynamicMeasureRealTimeEntity data) {
                        mItems.clear();
                        objectId = data.getObjectId();
                        if (CommonUtil.isNotEmpty(data.getDatas())) {//正在测量
                            if (data.isEffective()) {//当前测量结束
                                showMeasureEndedDialog();
                            } else {//继续绘波
                                mItems.addAll(data.getDatas());
                                mAdapter.notifyDataSetChanged();
                                llResults.setVisibility(View.VISIBLE);
                                tvMeasurement.setText("结束测量");
                                isEffective = true;
                            }
                        } else {
                            iscountdown =true;
                            isEffective = false;
                            tvMeasurement.setText("开始测量");
                        }
                    }
                });
    }

    //连接设备
    private void ConnectedDevices() {
        // On success the flow continues to Connected. A failure shows the same toast and prompt as
        // the failed-request path in onActivityResult.
        DraraLorBluetoothManager.getInstance().enableBluetooth(this, true, new DraraLorListener() {
            @Override
            public void onSuccess(int value, Object obj) {
                Connected();
            }

            @Override
            public void onError(int code, int value, String errorMsg) {
                showToast("蓝牙开启失败了");
                showDisconnectPrompt();
            }
        });
    }

    private void Connected() {
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            showTextviewState(true);
        } else {//连接中
            tvConnection.setText("正在连接设备，请稍后...");
            // onScanDevice keeps the last device it found, and onSuccess stores whatever
            // deviceInfo holds at that moment. showTextviewState then reads the device name back
            // from preferences, so a device must have been reported before success.
            DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {
                @Override
                public void onSuccess(int value, Object obj) {
                    DataSharedPreferences.saveDeciceInfo(deviceInfo);
                    showTextviewState(true);
                }

                @Override
                public void onMeasuringValue(int code, MeasureResultResponse data) {

                }

                @Override
                public void onMeasuringWave(int code, int temperature, int data) {

                }

                @Override
                public void onScanDevice(DeviceInfo data) {
                    deviceInfo = data;
                }

                @Override
                public void onError(int code, int value, String errorMsg) {
                    // An error saying a scan is already running is ignored, so that case does not
                    // bring up the disconnect prompt.
                    if (code == ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH && value == BaseErrorCode.ERROR_BLUETOOTH_SCANING) {

                    } else {
                        showTextviewState(false);
                    }
                }
            });
        }
    }

    /**
     * When connected, it enables the measurement button, shows the stored device name and resumes
     * measuring if a session is open. Otherwise it shows a toast and the reconnect prompt. It
     * returns early once the activity is destroyed, because the views are gone.
     */
    private void showTextviewState(boolean connect) {
        if (isDestroyed) {
            return;
        }
        if (connect) {
            tvMeasurement.setEnabled(true);
            tvConnection.setEnabled(false);
            tvConnection.setText(String.format("已连接%s", DataSharedPreferences.getDeciceInfo().getDeviceName()));

            if (isEffective) {
                 beganMeasure();
            }
        } else {
            showToast("设备未连接");
            showDisconnectPrompt();
        }
    }

    private void addlistneer() {
        DraraLorBluetoothManager.getInstance().addConnectListener(new DraraLorListener() {
            @Override
            public void onSuccess(int value, Object obj) {

            }

            @Override
            public void onError(int code, int value, String errorMsg) {
                showTextviewState(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (800 == requestCode && resultCode != 120) {// 请求开启蓝牙失败
            showToast("蓝牙开启失败了");
            showDisconnectPrompt();
        }
    }

    private void showDisconnectPrompt() {
        // Labels and buttons switch to the reconnect state even when the screen is not in front.
        // Only the dialog itself waits for visibility.
        tvConnection.setText("连接失败：点击重新连接");
        tvMeasurement.setEnabled(false);
        tvConnection.setEnabled(true);
        if (!isActivityVisible()) {
            return;
        }
        // The dialog is created once and reused. Its callback reconnects unless a device is
        // already connected.
        if (disconnectPromptDialog == null) {
            disconnectPromptDialog = new DisconnectPromptDialog(this, new DissAdapter() {
                @Override
                public void onPromptListener() {
                    if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                        tvConnection.setEnabled(false);
                    } else {//连接中
                        ConnectedDevices();
                    }
                }
            });
        }
        disconnectPromptDialog.show();
    }

    @OnClick({R.id.pre_v_right, R.id.tv_measurement, R.id.tv_time_nigh_done,R.id.tv_connection})
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.pre_v_right:
                startActivity(DynamicTestListActivity.class);
                break;
            case R.id.tv_measurement:
                // The same button either asks to end the open session or starts a new one.
                if (isEffective) {
                    showCloseMeasureDialog();
                }else {
                    beganMeasure();
                }
                break;
            case R.id.tv_time_nigh_done:
                new BloodDynamicDialog(this).show();
                break;
            case R.id.tv_connection:
                // Forces a fresh connection: any current connection is dropped first, then
                // Bluetooth is enabled and a new scan runs.
                if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()){
                    DraraLorBluetoothManager.getInstance().disConnect(null);
                }
                ConnectedDevices();
                break;
        }
    }

    /**
     * 显示关闭测量Dialog
     */
    private void showCloseMeasureDialog() {
        if (closeMeasureDialog == null) {
            closeMeasureDialog = new DynamicMeasureDialog(MeasureDynamicActivity.this, new TipDialog.OnOperatClickListener() {
                @Override
                public void onEnsureClick(Object value) {
                    requestCloseMeasure();
                }

                @Override
                public void onCancelClick(Object value) {
                }
            });
        }
        // Confirming calls requestCloseMeasure; cancelling leaves the session running.
        closeMeasureDialog.show("你本次动态测量未满24小时，数据无法进行统计，请确定是否要结束本次测量", "取消", "确定");
    }

    /**
     * 关闭测量
     */
    private void requestCloseMeasure() {
        // An objectId of 0 means there is no server session to end, so the screen simply closes.
        if (objectId == 0) {
            finish();
        } else {
            showProgressDialog(R.string.wait);
            NetService.getInstance().endTest(objectId)
                    .compose(this.bindLifeCycle())
                    .subscribe(new CustomApiCallback<JsonElement>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            hideProgress();
                            showToast(ex.getDisplayMessage());
                        }

                        @Override
                        protected void onResultNext(JsonElement data) {
                            hideProgress();
                            // Reloads the session so the screen shows whatever state the server
                            // returns after the end request.
                            getDynamicStatus();
                        }
                    });

        }
    }

    /**
     * Precondition: a device must be connected, otherwise the reconnect prompt appears. Elapsed
     * time is derived from createTime. For example, a session created two hours ago gives a
     * totalLength of 7,200,000 ms, while a createTime of 0 keeps the current totalLength.
     */
    private void beganMeasure() {
        if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            showTextviewState(false);
            return;
        }
        tvMeasurement.setText("结束测量");
        isEffective = true;
        if (createTime != 0){
            totalLength = System.currentTimeMillis()-createTime;
        }

        startCountDown();//计时
        // Starts the SDK's continuous measurement, tagged with the logged-in user's nickname.
        DraraLorMeasureManager.getInstance().startContinueMeasure(DataSharedPreferences.getUserBean().getNickName(), new DraraLorBluetoothListener() {
            @Override
            public void onSuccess(int value, Object obj) {
                Log.i("onScanDevice","o");
            }

            @Override
            public void onMeasuringValue(int code, MeasureResultResponse data) {
                // Values above -1 are accepted. -2 resets the value to 0 and shows dashes. Any
                // other negative value, such as -1, leaves the previous number and text unchanged.
                // The same rule applies to diastolic and heart rate below.
                if (data.getSys() > -1) {
                    systolicData = data.getSys();
                    tvShrinkage.setText(data.getSys()+"");

                } else if (-2 == data.getSys()) {
                    systolicData = 0;
                    tvShrinkage.setText("- -");
                }

                if (data.getDia() > -1) {
                    diastolicData = data.getDia();
                    tvDiastolic.setText(data.getDia() +"");

                } else if (-2 == data.getDia()) {
                    diastolicData = 0;
                    tvDiastolic.setText("- -");
                }

                if (data.getHr() > -1) {
                    heartRateData = data.getHr();
                    tvHeartRate.setText(data.getHr()+"");

                } else if (-2 == data.getHr()) {
                    heartRateData = 0;
                    tvHeartRate.setText("- -");
                }
                // 有效数据超过5次且间隔时间已到，提交本次测量
                if (systolicData != 0 && diastolicData != 0 && heartRateData != 0
                        && ++measureEffectiveNum > 5 && iscountdown){
                    // The && chain short-circuits, so the counter only increases on full readings.
                    // iscountdown is cleared before submitting so that readings arriving during
                    // the request do not submit again, and getDynamicStatus then restarts the
                    // window.
                    iscountdown =false;
                    countDownEnded();
                }
            }

            @Override
            public void onMeasuringWave(int code, int temperature, int data) {
                // Samples are dropped while paused, after the state is saved, or after destroy.
                if (!isDestroyed && isWaveform && ppgPulseWave!=null) {
                    ppgPulseWave.putData(data);
                }
            }

            @Override
            public void onScanDevice(DeviceInfo data) {
                Log.i("onScanDevice","d");
            }

            @Override
            public void onError(int code, int value, String errorMsg) {
                // Certain code values post a BluetoothLoginEntity event. Every error shows its
                // message and closes the screen.
                if (value==2||code ==3424||code == 2) {
                    EventBus.getDefault().post(new BluetoothLoginEntity());
                }
                showToast(errorMsg);
                finish();
            }
        });
    }

    private void countDownEnded() {
        showProgressDialog(R.string.wait);
        // Sends a one-element JSON array holding the current three readings and the current time.
        // Both success and failure reload the status, which also restarts the 30-minute window.
        NetService.getInstance().submitDynamicTest(new Gson().toJson(Collections.singletonList(
                new UpdateEntity(systolicData, diastolicData, heartRateData, System.currentTimeMillis(), null))))
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        getDynamicStatus();
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        getDynamicStatus();
                    }
                });
    }

    private void showMeasureEndedDialog() {
        // Resets the local session: the elapsed ticker stops, createTime and totalLength return to
        // 0, and the gate opens so the next session can submit.
        closeCountDown();
        totalLength = 0;
        createTime = 0;
        isEffective = false;
        iscountdown = true;
        tvMeasurement.setEnabled(true);
        tvMeasurement.setText("开始测量");
        if (measureEndedDialog == null) {
            // Confirming opens the detail screen with objectId under "value_1" and closes this
            // one. Cancelling leaves the screen in the start state.
            measureEndedDialog = new DynamicMeasureDialog(MeasureDynamicActivity.this, new TipDialog.OnOperatClickListener() {
                @Override
                public void onEnsureClick(Object value) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("value_1", objectId);
                    startActivity(DynamicTestDetailActvitiy.class, bundle);
                    finish();
                }

                @Override
                public void onCancelClick(Object value) {
                }
            });
        }
        measureEndedDialog.show("本次测量已结束，是否查看报告详情", "暂不查看", "立即查看");
    }

    private void inicountdown() {
        timer = new CountDownTimer(30*60*1000, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                iscountdown = false;
            }

            @Override
            public void onFinish() {
                iscountdown = true;
            }
        };

    }
    private void startCountDown() {
        closeCountDown();
        // The previous ticker is disposed first so that only one interval adds to totalLength. The
        // first tick comes after one second, and each tick adds 1000 ms. Example: 7,200,000
        // becomes 7,203,000 after three ticks.
        disposable = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .compose(this.bindLifeCycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    totalLength += 1000;
                    tvTime.setText(String.format("%s", TimeUtil.main(totalLength)));
                    Log.i("dynamichandleMessage", "" + TimeUtil.main(totalLength));
                });
    }

    private void closeCountDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Nulled so that the next closeCountDown skips disposal.
        disposable = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stops wave drawing once the state is being saved; onResume turns it back on.
        isWaveform = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isWaveform = true;
        // 从后台返回时重新开始测量
        if (isEffective) {
            // Runs only after a pause and while a session is open. Measuring restarts in both the
            // success and the error callback, so a failed stop still leads to a new start.
            if (firstTime) {
                DraraLorMeasureManager.getInstance().stopMeasure(7, 1, new DraraLorListener() {
                    @Override
                    public void onSuccess(int value, Object obj) {
                        beganMeasure();
                        Log.i("dynamicStpp","onStopSuccess:");
                    }

                    @Override
                    public void onError(int code, int value, String errorMsg) {
                        beganMeasure();
                        Log.i("dynamicStpp","onStopError:");

                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isWaveform = false;
        // Marks that a pause has happened so the next onResume restarts the measurement that is
        // stopped on the line below.
        firstTime = true;
        DraraLorMeasureManager.getInstance().stopMeasure(7, 1, null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker and the gate timer, then sets isDestroyed so late SDK callbacks leave
        // the views alone, then stops measuring, clears measure listeners and stops scanning.
        closeCountDown();
        if (timer!= null)
            timer.cancel();
        isDestroyed = true;

        DraraLorMeasureManager.getInstance().stopMeasure(7, 1, null);
        DraraLorMeasureManager.getInstance().cleanMeasureListener();
        DraraLorBluetoothManager.getInstance().stopScan();
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // A second press within 2000 ms exits. Presses at t and t+1500 close the screen, while a
        // press at t+2500 shows the toast again and starts a new two-second window.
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

    @Override
    public int getContentViewId() {
        return R.layout.activity_measure_dynamic;
    }

    @Override
    protected String getTitleText() {
        return "连续测量";
    }

    /**
     * Asks the system for the most recent running task and compares its top activity's class name
     * with this class. An empty result counts as not visible.
     */
    public boolean isActivityVisible() // 当前界面是否处于前台
    {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task = manager.getRunningTasks(1);
        if (task.isEmpty()) {
            return false;
        }
        return task.get(0).topActivity.getClassName().equals(this.getClass().getName());
    }
}
