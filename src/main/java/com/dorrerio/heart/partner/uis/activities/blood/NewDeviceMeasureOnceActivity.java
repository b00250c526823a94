/*
 * Runs one blood-pressure measurement over a Bluetooth cuff and lists the past week's readings,
 * grouped by day, below it. On start it stops any scan and checks permissions. It then turns
 * Bluetooth on and reuses a live connection or scans for one, registers a connection listener and
 * fetches the measurement time windows. During a measurement, values and a pulse wave stream into
 * the views while a handler ticks a seconds counter. After more than five complete readings it
 * stops and either submits the record at once or first asks for a tag; a saved record posts an
 * event and reloads the list.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.entities.BluetoothLoginEntity;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.SingleByWeekEntity;
import com.dorrerio.heart.partner.entities.SingleByWeekListEntity;
import com.dorrerio.heart.partner.entities.StatusEntity;
import com.dorrerio.heart.partner.entities.TagResultEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.others.OnDialogItemSelectListener;
import com.dorrerio.heart.partner.uis.activities.history.HistoryListActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.EnterBloodPressureActivity;
import com.dorrerio.heart.partner.uis.adapters.DissAdapter;
import com.dorrerio.heart.partner.uis.dialogs.BloodMeasureDialog;
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.dialogs.MeasureAbnormalDialog;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewDeviceMeasureOnceActivity extends BaseStateRefreshingLoadingActivity<SingleByWeekListEntity> implements IWeakHandler {
    TextView tvConnection;
    TextView tvHeartRate;
    TextView tvShrinkage;
    TextView tvTime;
    TextView tvMeasurement;
    TextView tvDiastolic;
    TextView tvResults;
    TextView preVRight;
    LinearLayout llHead;
    WaveByEraseView ppgPulseWave;

    /**
     * Checked in initViews before any connection attempt is made.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};

    private WeakHandler mHandler;
    private MeasureAbnormalDialog tagSelectDialog;
    /**
     * Set by the scan callback's onScanDevice and written to preferences when the scan reports
     * success.
     */
    private DeviceInfo deviceInfo;
    private DisconnectPromptDialog disconnectPromptDialog;

    /**
     * Null means the tags were never fetched; a successful fetch always stores a non-null list, so
     * showTagSelectDialog stops requesting them.
     */
    private List<TagResultEntity> abnormalTags;
    /**
     * Null until a time-window request succeeds; countDownEnded and the time-window button use
     * null to decide whether to fetch first.
     */
    private BloodMeasureTimeEntity timeEntitys;

    /**
     * Starts at 0, so the first back press always lands outside the two-second window and only
     * shows the hint.
     */
    private long logTime;// 退出时，间隔时间
    /**
     * Set in onDestroy; measurement and connection callbacks check it before touching any view.
     */
    private boolean isDestroyed;
    private DraraLorListener connectListener;
    /**
     * Whether currentTime falls inside the fetched windows, as judged by
     * CommonUtil.timeIsRuleTime; sent to the server as isRuleTime.
     */
    private boolean sRuleTime;
    /**
     * Seconds shown in tvTime, reset by startMeasurement and advanced by handleMessage.
     */
    private int countDown;
    /**
     * Start time of the current measurement, used for the window check.
     */
    private long currentTime;
    /**
     * Read from the intent extra "value_1" in getTitleText, defaulting to now; sent as "date" and
     * used to pick timeType.
     */
    private long dateTime;
    /**
     * The three readings use 0 to mean no valid value has been received yet.
     */
    private int systolicNum;
    private int diastolicNum;
    private int heartRateNum;
    /**
     * currentTag holds the chosen tag's pkid and currentTagE its text; both are sent only when
     * non-empty.
     */
    private String currentTag;
    private String currentTagE;
    /**
     * One buffer reused for every record row, cleared with setLength(0) before each bind.
     */
    private StringBuffer sb;
    /**
     * Both adapters are replaced on every row bind, so each field holds only the adapter of the
     * last bound row.
     */
    private MultiItemTypeAdapter<String> highriskadapter;
    private MultiItemTypeAdapter<SingleByWeekEntity> lableAdapter;

    /**
     * Counts callbacks in which all three readings are non-zero; the sixth such callback ends the
     * measurement.
     */
    int measureEffectiveNum = 0;
    private boolean stopmeasurement;// 停止测量
    /**
     * Gates pulse-wave drawing; false while the screen is paused or saving state, true again on
     * resume.
     */
    private boolean isWaveform = true;


    @Override
    public int getContentViewId() {
        return R.layout.activity_measure_once_new;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        sb = new StringBuffer();
        StatusBarUtil.setHeadViewPadding(this, llHead);
        preVRight.setText("历史");

        // The weak handler delivers messages to handleMessage; message 0 is the seconds tick.
        mHandler = new WeakHandler(this);
        ppgPulseWave.setWaveColor(Color.WHITE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Stops any scan still running before a new connection attempt starts.
        DraraLorBluetoothManager.getInstance().stopScan();
        // ConnectedDevices is handed to checkPermission as the action to run with the prompt text
        // and perms.
        checkPermission(() -> ConnectedDevices(), "扫描连接设备，需要以下权限", perms);
        // This listener is removed again in onDestroy.
        addlistneer();
        // False only caches the windows; no record is submitted.
        requestMeasureTime(false);
        CommonUtil.setDin_bold_otfs(tvHeartRate, tvShrinkage, tvDiastolic);
    }

    //连接设备
    private void ConnectedDevices() {


        // Success moves on to Connected; failure disables measuring and offers the reconnect
        // prompt.
        DraraLorBluetoothManager.getInstance().enableBluetooth(this, true, new DraraLorListener() {
            @Override
            public void onSuccess(int i, Object o) {
                Connected();
            }

            @Override
            public void onError(int i, int i1, String s) {
                showToast("蓝牙开启失败了");
                tvMeasurement.setEnabled(false);
                tvConnection.setText("连接失败：点击重新连接");
                showDisconnectPrompt();
            }
        });


    }

    //扫描设备连接
    private void Connected() {
        // An existing connection is reused without a new scan.
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            showTextviewState(true);
        } else {
            tvConnection.setText("正在连接设备，请稍后...");
            DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {
                @Override
                public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

                }

                @Override
                public void onMeasuringWave(int i, int i1, int i2) {

                }

                @Override
                public void onError(int code, int i1, String s) {
                    // An error saying a scan is already running is ignored, so an overlapping scan
                    // does not mark the device as failed.
                    if (code == ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH && i1 == BaseErrorCode.ERROR_BLUETOOTH_SCANING) {
                        return;
                    }
                    showTextviewState(false);

                }

                @Override
                public void onSuccess(int i, Object o) {
                    // The device must be saved before showTextviewState(true), which reads the
                    // device name back from preferences.
                    DataSharedPreferences.saveDeciceInfo(deviceInfo);
                    showTextviewState(true);
                }

                @Override
                public void onScanDevice(DeviceInfo deviceInfo) {
                    NewDeviceMeasureOnceActivity.this.deviceInfo = deviceInfo;
                }
            });
        }
    }

    @Override
    protected MultiItemTypeAdapter<SingleByWeekListEntity> getAdapter() {
        // Each row is one day; it nests a vertical list of that day's records.
        return new BaseAdapter<SingleByWeekListEntity>(this, R.layout.item_single_measurement, mItems) {

            @Override
            protected void convert(CommonHolder holder, SingleByWeekListEntity item, int position) {
                RecyclerView mRecyclerGrid = holder.getView(R.id.rv_measurement_list);
                mRecyclerGrid.setLayoutManager(new LinearLayoutManager(NewDeviceMeasureOnceActivity.this));
                lableAdapter = getChildAdapter();
                // A day with a null or empty list keeps the child adapter's own empty list.
                if (item.getSingleByWeekEntities() != null && item.getSingleByWeekEntities().size() != 0) {
                    lableAdapter.setmItems(item.getSingleByWeekEntities());
                }
                mRecyclerGrid.setAdapter(lableAdapter);


            }
        };
    }

    private MultiItemTypeAdapter<SingleByWeekEntity> getChildAdapter() {
        return new BaseAdapter<SingleByWeekEntity>(this, R.layout.item_measurement, new ArrayList<>()) {

            @Override
            protected void convert(CommonHolder holder, SingleByWeekEntity item, int position) {
                holder.setTypeface(CommonUtil.getDin_bold_otf(), R.id.tv_blood_pressure, R.id.tv_heart_rate);
                holder.setText(R.id.tv_time, TimeUtil.getTimeDuration(item.getCreateTime()));
                // Shown as systolic over diastolic, for example "120/80".
                holder.setText(R.id.tv_blood_pressure, String.format("%s/%s",
                        item.getSystolic(),
                        item.getDiastolic()));
                // Text colour, label and background of the row all follow the record's result
                // status.
                holder.setTextColor(R.id.tv_blood_pressure, Constants.MeasureStatusType.getColors(item.getResult()));
                holder.setText(R.id.tv_heart_rate, String.format("%s", item.getHeart()));
                holder.setTextColor(R.id.tv_heart_rate, Constants.MeasureStatusType.getColors(item.getResult()));
                holder.setText(R.id.tv_conclusion, Constants.MeasureStatusType.getAlias(item.getResult()));
                holder.setBackgroundRes(R.id.tv_conclusion, Constants.MeasureStatusType.getRs(item.getResult()));
                // Environment and symptom are joined with a comma, e.g. "A" and "B" give "A,B",
                // then split back into separate tag chips.
                sb.setLength(0);
                if (!TextUtils.isEmpty(item.getEnvironment())) {
                    sb.append(item.getEnvironment());
                }
                if (!TextUtils.isEmpty(item.getSymptom())) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(item.getSymptom());
                }
                RecyclerView mRecyclerGrid = holder.getView(R.id.rv_lable);
                // A wrapping row layout lets the tags flow onto further lines when they do not
                // fit.
                FlexboxLayoutManager manager = new FlexboxLayoutManager(NewDeviceMeasureOnceActivity.this);
                //设置主轴排列方式
                manager.setFlexWrap(FlexWrap.WRAP);
                manager.setFlexDirection(FlexDirection.ROW);
                manager.setAlignItems(AlignItems.STRETCH);
                manager.setJustifyContent(JustifyContent.FLEX_START);
                mRecyclerGrid.setLayoutManager(manager);
                highriskadapter = getHighRiskAdapter();
                highriskadapter.setmItems(CommonUtil.splitToList(sb.toString()));
                mRecyclerGrid.setAdapter(highriskadapter);
            }
        };
    }

    /**
     * Shows one tag string per chip.
     */
    protected MultiItemTypeAdapter<String> getHighRiskAdapter() {
        return new BaseAdapter<String>(this, R.layout.tag_measurement_item, new ArrayList<>()) {

            @Override
            protected void convert(CommonHolder holder, String item, int position) {
                holder.setText(R.id.tv_tags, item);
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().getSingleByWeek()
                .compose(this.<List<SingleByWeekEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<SingleByWeekEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(List<SingleByWeekEntity> data) {
                        // Page 1 replaces the list; the request itself takes no page value.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data)) {
                            // 每天的记录
                            LinkedHashMap<String, List<SingleByWeekEntity>> maps = new LinkedHashMap<>();
                            for (SingleByWeekEntity record : data) {
                                if (maps.containsKey(com.dorrerio.heart.partner.utils.TimeUtil.getYmdTimeItalic(record.getCreateTime()))) {
                                    List<SingleByWeekEntity> members = maps.get(com.dorrerio.heart.partner.utils.TimeUtil.getYmdTimeItalic(record.getCreateTime()));
                                    if (members != null) {
                                        members.add(record);
                                        maps.put(com.dorrerio.heart.partner.utils.TimeUtil.getYmdTimeItalic(record.getCreateTime()), members);
                                    }
                                } else {
                                    List<SingleByWeekEntity> members = new ArrayList<>();
                                    members.add(record);
                                    maps.put(com.dorrerio.heart.partner.utils.TimeUtil.getYmdTimeItalic(record.getCreateTime()), members);
                                }
                            }

                            // Each day's list becomes one row entity.
                            for (Object key : maps.keySet()) {
                                List<SingleByWeekEntity> item = maps.get(key.toString());
                                mItems.add(new SingleByWeekListEntity(item));
                            }

                        }
                        loadingComplete(true, 1);
                    }
                });


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_nigh_done:
                // Without cached windows they are fetched first, and the dialog is shown from that
                // callback.
                if (timeEntitys == null) {
                    showMeasureTime();
                } else {
                    new BloodMeasureDialog(NewDeviceMeasureOnceActivity.this, timeEntitys).show();
                }
                break;
            case R.id.tv_measurement:// 开启测量
                startSingleMeasure();
                break;
            case R.id.tv_abnormal:
                // Request code 4001 opens manual entry; its values come back in onActivityResult.
                startActivityForResult(EnterBloodPressureActivity.class, 4001);
                break;
            case R.id.pre_v_right:
                startActivity(HistoryListActivity.class);
                break;
            case R.id.tv_connection: // 蓝牙连接按钮
                ConnectedDevices();
                break;

            default:
                break;
        }
    }

    @Override
    protected String getTitleText() {
        // Besides giving the title, this reads dateTime from the intent.
        dateTime = getIntent().getLongExtra("value_1", System.currentTimeMillis());
        return "单次测量";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }


    /**
     * Connection callbacks can arrive after the screen is gone, so a destroyed activity ignores
     * them.
     */
    private void showTextviewState(boolean show) {
        if (isDestroyed) {
            return;
        }
        if (show) {
            tvMeasurement.setEnabled(true);
            tvConnection.setText("已连接：" + DataSharedPreferences.getDeciceInfo().getDeviceName());
            showToast("设备已连接");
        } else {
            tvConnection.setText("连接失败：点击重新连接");
            tvMeasurement.setEnabled(false);
            showToast("设备未连接");
            showDisconnectPrompt();
        }
    }

    /**
     * 单次测量
     */
    private void startSingleMeasure() {
        // Counters and the seconds tick are reset before the SDK call, so readings from a previous
        // run are never counted or submitted.
        startMeasurement();
        DraraLorMeasureManager.getInstance().startSingleMeasure(DataSharedPreferences.getUserBean().getNickName(), new DraraLorBluetoothListener() {

            @Override
            public void onMeasuringValue(int i, MeasureResultResponse info) {
                // For each reading, a value above -1 is shown, -2 clears it to 0 with a
                // placeholder, and any other value leaves the previous reading in place. For
                // example, sys of -1 keeps the last shown systolic.
                if (info.getSys() > -1) {
                    // 收缩压
                    systolicNum = info.getSys();
                    tvShrinkage.setText(systolicNum + "");
                } else if (-2 == info.getSys()) {
                    systolicNum = 0;
                    tvShrinkage.setText("- -");
                }
                if (info.getDia() > -1) {
                    // 舒张压
                    diastolicNum = info.getDia();
                    tvDiastolic.setText(diastolicNum + "");
                } else if (-2 == info.getDia()) {
                    diastolicNum = 0;
                    tvDiastolic.setText("- -");
                }
                if (info.getHr() > -1) {
                    // 心率
                    heartRateNum = info.getHr();
                    tvHeartRate.setText(heartRateNum + "");
                } else if (-2 == info.getHr()) {
                    heartRateNum = 0;
                    tvHeartRate.setText("- -");
                }

                // The count rises only when all three readings are valid. On the sixth such
                // callback the count is 6, which is above 5, so measuring stops. stopmeasurement
                // keeps later callbacks from stopping it again.
                if (systolicNum != 0 && diastolicNum != 0 && heartRateNum != 0) {
                    measureEffectiveNum++;
                    if (measureEffectiveNum > 5 && !stopmeasurement) {
                        stopmeasurement = true;
                        // Removing message 0 halts the seconds counter before the result is
                        // handled.
                        mHandler.removeMessages(0);
                        DraraLorMeasureManager.getInstance().stopMeasure(0, 0, null);
                        countDownEnded();
                    }
                }
            }


            @Override
            public void onError(int i, int i1, String s) {
                showToast(s);
                // These codes post a BluetoothLoginEntity event and close the screen. Other errors
                // show the message, stop the seconds counter and enable the measure button.
                if (i1 == 2 || i == 3424 || i == 2) {
                    EventBus.getDefault().post(new BluetoothLoginEntity());
                    finish();
                } else {
                    mHandler.removeMessages(0);
                    tvMeasurement.setEnabled(true);
                    tvMeasurement.setText("重新测量");
                }

            }

            @Override
            public void onSuccess(int i, Object o) {

            }

            @Override
            public void onMeasuringWave(int i, int i1, int wave) {
                // Wave samples are dropped once destroyed or while drawing is switched off.
                if (isDestroyed) {
                    return;
                }
                if (isWaveform && ppgPulseWave != null) {
                    ppgPulseWave.putData(wave);
                } else {
                    return;
                }
            }


            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
            }
        });
    }


    /**
     * Re-enables measuring, then decides how to save. A reading taken inside the windows with
     * normal pressure is submitted directly without tags. Anything else asks for a tag first.
     * Without windows they are fetched with sumit true, which makes the same choice afterwards.
     */
    private void countDownEnded() {
        tvMeasurement.setEnabled(true);
        tvMeasurement.setText("重新测量");
        if (timeEntitys != null) {
            sRuleTime = CommonUtil.timeIsRuleTime(currentTime, timeEntitys);
            if (sRuleTime && CommonUtil.bloodPressureBeNormal(diastolicNum + "", systolicNum + "")) {
                requestCreateRecord();
            } else {
                showTagSelectDialog();
            }
        } else {
            requestMeasureTime(true);
        }
    }

    /**
     * desc: 停止测量
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so that callbacks arriving during teardown skip their view updates.
        isDestroyed = true;
        mHandler.removeMessages(0);
        // A scan is stopped only when no device is connected; the measurement is always stopped
        // and the listener removed.
        if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            DraraLorBluetoothManager.getInstance().stopScan();
        }
        DraraLorMeasureManager.getInstance().stopMeasure(0, 0, null);
        DraraLorBluetoothManager.getInstance().removeConnectListener(connectListener);
    }


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms finish the screen. A press at t and another at t+1500 finish
        // it, while a second press at t+2500 shows the hint again and restarts the window.
        long curTime = System.currentTimeMillis();
        long betweenTime = curTime - logTime;
        if (betweenTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出测量");
            logTime = curTime;
        }
    }

    /**
     * 重置测量状态并开始计时
     */
    private void startMeasurement() {
        stopmeasurement = false;
        measureEffectiveNum = 0;
        currentTagE = "";
        currentTag = "";
        currentTime = System.currentTimeMillis();
        countDown = 0;
        heartRateNum = 0;
        systolicNum = 0;
        diastolicNum = 0;
        tvTime.setText("0");
        tvMeasurement.setEnabled(false);
        tvMeasurement.setText("正在测量");
        // Starts the tick at once; handleMessage then keeps it going.
        mHandler.sendEmptyMessage(0);
        tvHeartRate.setText("- -");
        tvShrinkage.setText("- -");
        tvDiastolic.setText("- -");
        tvResults.setText("- -");
    }

    /**
     * handler处理消息
     *
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // Post-increment shows 0 first, then 1, 2 and so on, once a second, until message 0 is
        // removed.
        tvTime.setText(String.format("%s", countDown++));
        // The handler reschedules itself, so only removeMessages(0) stops the counter.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }


    private void addlistneer() {
        connectListener = new DraraLorListener() {
            @Override
            public void onSuccess(int i, Object o) {

            }

            @Override
            public void onError(int i, int i1, String s) {
                // Any connection error puts the screen into the failed state and offers the
                // reconnect prompt.
                showTextviewState(false);

            }
        };
        DraraLorBluetoothManager.getInstance().addConnectListener(connectListener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 800, every result other than 120 leaves measuring disabled and shows the
        // reconnect prompt.
        if (800 == requestCode) {
            if (resultCode != 120) { //120成功
                showToast("蓝牙开启失败了");
                tvMeasurement.setEnabled(false);
                tvConnection.setText("连接失败：点击重新连接");
                showDisconnectPrompt();
            }
        } else if (requestCode == 4001 && data != null) {
            // Manual entry returns the readings in extras value_1 to value_3, each defaulting to
            // 60. They are then submitted through a fresh window fetch.
            systolicNum = data.getIntExtra("value_1", 60);
            diastolicNum = data.getIntExtra("value_2", 60);
            heartRateNum = data.getIntExtra("value_3", 60);
            requestMeasureTime(true);
        }
    }

    private void showDisconnectPrompt() {
        // The prompt is shown only while this activity is on top of its task.
        if (!isActivityVisible()) {
            return;
        }
        // Created once and reused; its action reconnects only when no device is connected.
        if (disconnectPromptDialog == null)
            disconnectPromptDialog = new DisconnectPromptDialog(this, new DissAdapter() {
                @Override
                public void onPromptListener() {
                    if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                        return;
                    }
                    ConnectedDevices();
                }
            });
        disconnectPromptDialog.show();
    }

    /**
     * sumit true goes on to submit or ask for a tag; false only stores the windows in memory and
     * in preferences.
     */
    private void requestMeasureTime(final boolean sumit) {
        showProgressDialog(R.string.wait);
        NetService.getInstance().getBloodTestTime()
                .compose(this.<BloodMeasureTimeEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<BloodMeasureTimeEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(BloodMeasureTimeEntity data) {
                        hideProgress();
                        timeEntitys = data;
                        // The window check uses the start time of the last measurement.
                        sRuleTime = CommonUtil.timeIsRuleTime(currentTime, data);
                        DataSharedPreferences.saveMeasureTime(data);
                        if (!sumit) {
                            return;
                        }
                        if (sRuleTime && CommonUtil.bloodPressureBeNormal(diastolicNum + "", systolicNum + "")) {
                            requestCreateRecord();
                        } else {
                            showTagSelectDialog();
                        }
                    }
                });
    }

    private void showTagSelectDialog() {
        // The first call fetches the tags; their callback calls this method again with a non-null
        // list.
        if (abnormalTags == null) {
            requestAbnormalTags();
        } else {
            // The dialog is built once with the first tag list. Each pick stores the tag text and
            // id and submits the record.
            if (tagSelectDialog == null) {
                tagSelectDialog = new MeasureAbnormalDialog(this, abnormalTags, new OnDialogItemSelectListener() {
                    @Override
                    public void onItemClicked(String tage, String pkid) {
                        currentTagE = tage;
                        currentTag = pkid;
                        requestCreateRecord();
                    }
                });
            }
            // Outside the windows the message lists the morning and evening windows; inside them,
            // reaching this point means the pressure was not normal.
            if (!sRuleTime) {
                com.dorrerio.heart.partner.utils.TimeUtil.getHourTime(dateTime).compareTo("12");
                tagSelectDialog.show(String.format("当前非家庭血压监测时间段，建议在早上%s-%s和晚上%s-%s两个时间段测量。请选择测量标签", com.dorrerio.heart.partner.utils.TimeUtil.getHmTime(timeEntitys.getMorningStart()), com.dorrerio.heart.partner.utils.TimeUtil.getHmTime(timeEntitys.getMorningEnd()), com.dorrerio.heart.partner.utils.TimeUtil.getHmTime(timeEntitys.getNightStart()), com.dorrerio.heart.partner.utils.TimeUtil.getHmTime(timeEntitys.getNightEnd())));
            } else {
                tagSelectDialog.show("您本次测量的血压数值异常，请标定");
            }
        }
    }

    /**
     * Builds the submit parameters. Tag fields are added only when non-empty, and timeType comes
     * from comparing dateTime's hmtime with each window. A time inside the morning window gets
     * MORNING even if it also lies in the evening window, and one outside both sends no timeType.
     * Every caller reaches here with timeEntitys already set.
     */
    private void requestCreateRecord() {
        showProgressDialog(R.string.wait);
        Map<String, Object> optional = new HashMap<>();
        if (!TextUtils.isEmpty(currentTagE)) {
            optional.put("environment", currentTagE);
        }
        if (!TextUtils.isEmpty(currentTag)) {
            optional.put("tag", currentTag);
        }
        optional.put("systolicBlood", systolicNum);
        optional.put("diastolicBlood", diastolicNum);
        optional.put("heartRate", heartRateNum);
        optional.put("device", "VITAH1");
        optional.put("isRuleTime", sRuleTime);
        boolean isMorn;
        boolean isNihg;
        isMorn = CommonUtil.hmtime(dateTime) >= CommonUtil.hmtime(timeEntitys.getMorningStart()) && CommonUtil.hmtime(dateTime) <= CommonUtil.hmtime(timeEntitys.getMorningEnd());
        isNihg = CommonUtil.hmtime(dateTime) >= CommonUtil.hmtime(timeEntitys.getNightStart()) && CommonUtil.hmtime(dateTime) <= CommonUtil.hmtime(timeEntitys.getNightEnd());
        if (isMorn)
            optional.put("timeType", "MORNING");
        else if (isNihg)
            optional.put("timeType", "NIGHT");
        optional.put("date", dateTime);
        NetService.getInstance().submitMeasureResult(optional)
                .compose(this.<StatusEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<StatusEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(StatusEntity data) {
                        // On success the final readings and status label are shown, event 4001 is
                        // posted and autoRefresh reloads the weekly list.
                        hideProgress();
                        showToast("测量完成");
                        tvShrinkage.setText(String.format("%s", systolicNum));
                        tvDiastolic.setText(String.format("%s", diastolicNum));
                        tvHeartRate.setText(String.format("%s", heartRateNum));
                        tvResults.setText(Constants.MeasureStatusType.getAlias(data.getStatus()));
                        EventBus.getDefault().post(new EventEntity(4001));
                        autoRefresh();
                    }
                });
    }

    private void requestAbnormalTags() {
        showProgressDialog(R.string.wait);
        NetService.getInstance().getTestTags()
                .compose(this.<List<TagResultEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<TagResultEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(List<TagResultEntity> data) {
                        hideProgress();
                        // A null or empty reply still stores an empty list, so the follow-up call
                        // to showTagSelectDialog builds the dialog instead of fetching again.
                        if (CommonUtil.isNotEmpty(data)) {
                            abnormalTags = data;
                        } else {
                            abnormalTags = new ArrayList<>();
                        }
                        showTagSelectDialog();
                    }
                });
    }

    /**
     * Fetches the windows for display and caches them in memory; unlike requestMeasureTime,
     * nothing is written to preferences.
     */
    private void showMeasureTime() {
        showProgressDialog(R.string.wait);
        NetService.getInstance().getBloodTestTime()
                .compose(this.<BloodMeasureTimeEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<BloodMeasureTimeEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(BloodMeasureTimeEntity data) {
                        hideProgress();
                        timeEntitys = data;
                        sRuleTime = CommonUtil.timeIsRuleTime(currentTime, data);
                        new BloodMeasureDialog(NewDeviceMeasureOnceActivity.this, data).show();
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wave drawing stops while state is saved and resumes in onResume.
        isWaveform = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isWaveform = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isWaveform = false;
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    /**
     * Compares the class name of the running task's top activity with this class; an empty task
     * list counts as not visible.
     */
    public boolean isActivityVisible() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            if (topActivity.getClassName().equals(getClass().getName())) {
                return true;
            }
        }
        return false;
    }

}
