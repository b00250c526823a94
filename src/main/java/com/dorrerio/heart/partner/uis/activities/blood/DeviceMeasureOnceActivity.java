/*
 * Runs a single blood-pressure reading. initViews or the commit button starts a measurement, and
 * the SDK listener callbacks feed live values and wave samples. After six complete readings, the
 * measurement stops and the last values are shown. The result is submitted at once when it falls
 * inside the configured measuring time and CommonUtil judges it normal; otherwise the user first
 * picks a tag from a dialog whose list is fetched from the server. State shared across the
 * callbacks: the running counters, hasstop, which gates wave drawing, and measureResult, which the
 * dialog listener amends before submission.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.entities.StatusEntity;
import com.dorrerio.heart.partner.entities.TagResultEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.others.OnDialogItemSelectListener;
import com.dorrerio.heart.partner.uis.dialogs.MeasureAbnormalDialog;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.uis.widgets.MeasureStatusView;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Single-measurement screen. It ticks a seconds counter through WeakHandler and gets readings and
 * waveforms from the DraraLor listener callbacks.
 */
@Deprecated
public class DeviceMeasureOnceActivity extends BaseSwipeBackActivity implements IWeakHandler, DraraLorBluetoothListener {

    /**
     * Package-private so DeviceMeasureOnceActivity_ViewBinding can assign these views directly.
     */
    TextView tvHistory;
    CircleProgress cpProgress;
    TextView tvTime;
    TextView tvCreateTime;
    TextView tvAbnormalTag;
    TextView tvSystolicBlood;
    TextView tvDiastolicBlood;
    TextView tvCommit;
    LinearLayout llRoot;
    MeasureStatusView msMeasureStatus;
    TextView tvHearRate;
    WaveByEraseView ppgEcgWave;
    WaveByEraseView ppgPulseWave;
    LinearLayout llCurrent;
    LinearLayout llResults;

    /**
     * Holds the last finished measurement; the tag dialog writes environment and tag into it
     * before submitting.
     */
    private MeasureItemEntity measureResult;
    /**
     * Computed once in initViews from the open time and the stored windows; every re-measurement
     * on this screen reuses it, together with timeType.
     */
    private boolean isRuleTime;
    private String timeType;
    private WeakHandler mHandler;
    private int countDown = 0;
    /**
     * Time of the last back press while busy, used for the two-press exit.
     */
    private long logTime;
    /**
     * Stays null until the tags request succeeds, then becomes non-null, possibly empty, so a
     * successful fetch happens at most once per screen.
     */
    private List<TagResultEntity> abnormalTags;
    private MeasureAbnormalDialog tagSelectDialog;


    @Override
    public int getContentViewId() {
        return R.layout.activity_measure_once;
    }

    @Override
    protected String getTitleText() {
        return "单次测量";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mHandler = new WeakHandler(this);
        ppgEcgWave.setWaveColor(0xFFD34860);
        ppgPulseWave.setWaveColor(0xFF43D2C0);
        tvHistory.setText("历史");
        long currentTime = System.currentTimeMillis();
        BloodMeasureTimeEntity measureTime = DataSharedPreferences.getMeasureTime();
        isRuleTime = CommonUtil.timeIsRuleTime(currentTime, measureTime);
        timeType = CommonUtil.getMeasureTimeType(currentTime, measureTime);
        // When not connected the screen stays idle; the commit button checks the connection again
        // before retrying.
        if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            showToast("设备未连接");
            return;
        }
        startMeasure();
    }


    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_history) {
            startActivity(MeasureOnceHistoryActivity.class);
        } else if (i == R.id.tv_commit) {
            if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                showToast("设备未连接");
                return;
            }
            startMeasure();
        }
    }

    /**
     * Set when measuring finishes; onMeasuringWave then hides the waves instead of drawing.
     */
    private boolean hasstop;

    /**
     * Resets the UI, starts the SDK single measurement with this activity as listener, disables
     * commit so it can't start twice, and starts the one-second tick. The value counters are not
     * zeroed here; updateMeasureItemUI zeroes them after each result.
     */
    private void startMeasure() {
        hasstop = false;
        llCurrent.setVisibility(View.GONE);
        llResults.setVisibility(View.VISIBLE);
        tvTime.setText("0S");
        cpProgress.setValue(20);
        cpProgress.playRotating();
        countDown = 0;//计数器重新初始化
        DraraLorMeasureManager.getInstance().startSingleMeasure(DataSharedPreferences.getUserBean().getNickName(), this);
        setBtnEnable(false);
        tvCommit.setText("正在测量");
        // Message 0 is the only one used; handleMessage reschedules it, so the tick runs until
        // removeMessages(0).
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void setBtnEnable(boolean isEnable) {
        tvCommit.setEnabled(isEnable);
        // History is visible and commit enabled only while idle; measuring and network requests
        // both turn them off.
        tvHistory.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleMessage(Message msg) {
        // countDown++ is post-increment, so the first tick at 1 s shows "0S" and the tick at 31 s
        // shows "30S". After that the text stops changing, but ticks keep being scheduled.
        if (countDown <= 30) {
            tvTime.setText(String.format("%sS", countDown++));
        }
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void countDownEnded(int sys, int dia, int hr) {
        // The tag starts empty; the dialog path may fill it later.
        measureResult = new MeasureItemEntity("", sys, dia, hr);
        updateMeasureItemUI();
        cpProgress.stopRotating();
        cpProgress.setValue(100);
        llCurrent.setVisibility(View.VISIBLE);
        llResults.setVisibility(View.GONE);
        msMeasureStatus.setLineValue(52f);
        tvCommit.setText("重新测量");
        setBtnEnable(true);
    }

    private void updateMeasureItemUI() {
        // Zeroing these first makes the next measurement count valid readings from scratch.
        heartRateNum = 0;
        diastolicNum = 0;
        systolicNum = 0;
        measureEffectiveNum = 0;
        if (measureResult == null) {
            llCurrent.setVisibility(View.GONE);
            llResults.setVisibility(View.VISIBLE);
            showToast("结果出错，请重新测量");
            return;
        }
        tvSystolicBlood.setText("" + measureResult.getSystolicBlood());
        tvDiastolicBlood.setText("" + measureResult.getDiastolicBlood());
        tvHearRate.setText("" + measureResult.getHeartRate());
        //若当前在规定时间内，数值正常，则自动关联标签无异常
        if (isRuleTime && CommonUtil.heathBeNormal("" + measureResult.getDiastolicBlood(), "" + measureResult.getSystolicBlood(), "" + measureResult.getHeartRate())) {
            tvAbnormalTag.setText(measureResult.getTag());
            tvAbnormalTag.setVisibility(View.VISIBLE);
            // The tag is still "" on this path, so requestCreateRecord sends no environment or tag
            // keys.
            requestCreateRecord();
        } else {
            showTagSelectDialog();
        }
    }

    private void showTagSelectDialog() {
        // Tags load lazily; the request's success callback comes back here once abnormalTags is
        // set.
        if (abnormalTags == null) {
            this.requestAbnormalTags();
        } else {
            // Built once with the tags first loaded; a picked tag goes with the reading.
            if (tagSelectDialog == null) {
                tagSelectDialog = new MeasureAbnormalDialog(this, abnormalTags, new OnDialogItemSelectListener() {
                    @Override
                    public void onItemClicked(String tage, String pkid) {
                        measureResult.setEnvironment(tage);
                        measureResult.setTag(pkid);
                        requestCreateRecord();
                    }
                });
            }
            // Inside the rule time the dialog is only reached for abnormal values; outside it,
            // every reading goes through the dialog.
            if (isRuleTime) {
                tagSelectDialog.show("您本次测量的血压数值异常，请标定");
            } else {
                BloodMeasureTimeEntity measureTime = DataSharedPreferences.getMeasureTime();
                // This is a string comparison with "12": "13" selects the night window, while "12"
                // and anything sorting before it selects the morning window.
                int hour = TimeUtil.getHourTime(System.currentTimeMillis()).compareTo("12") > 0 ? 1 : 0;
                tagSelectDialog.show(String.format("当前非家庭血压监测时间(%s-%s)，请选择测量标签", TimeUtil.getHmTime(hour != 0 ? measureTime.getNightStart() : measureTime.getMorningStart()), TimeUtil.getHmTime(hour != 0 ? measureTime.getNightEnd() : measureTime.getMorningEnd())));
            }
        }
    }

    private void requestAbnormalTags() {
        // Blocks re-measuring while loading. On error abnormalTags stays null, so the next
        // showTagSelectDialog requests again, and this result is not submitted.
        setBtnEnable(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().getTestTags()
                .compose(DeviceMeasureOnceActivity.this.bindLifeCycle())
                .subscribe(new CustomApiCallback<List<TagResultEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        setBtnEnable(true);
                    }

                    @Override
                    protected void onResultNext(List<TagResultEntity> data) {
                        hideProgress();
                        if (CommonUtil.isNotEmpty(data)) {
                            abnormalTags = data;
                        } else {
                            abnormalTags = new ArrayList<>();
                        }
                        showTagSelectDialog();
                        setBtnEnable(true);
                    }
                });

    }

    private void requestCreateRecord() {
        setBtnEnable(false);
        showProgressDialog(R.string.wait);
        Map<String, Object> map = new HashMap<>();
        // environment and tag are sent only when a tag was picked in the dialog.
        if (!TextUtils.isEmpty(measureResult.getTag())) {
            map.put("environment", measureResult.getEnvironment());
            map.put("tag", measureResult.getTag());
        }
        map.put("systolicBlood", measureResult.getSystolicBlood());
        map.put("diastolicBlood", measureResult.getDiastolicBlood());
        map.put("heartRate", measureResult.getHeartRate());
        map.put("device", "VITAH1");
        map.put("isRuleTime", isRuleTime);
        // timeType is left out of the request when it is null.
        if (timeType != null) {
            map.put("timeType", timeType);
        }
        NetService.getInstance().submitMeasureResult(map)
                .compose(DeviceMeasureOnceActivity.this.bindLifeCycle())
                .subscribe(new CustomApiCallback<StatusEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        setBtnEnable(true);
                    }

                    @Override
                    protected void onResultNext(StatusEntity data) {
                        hideProgress();
                        // Announces a saved record on EventBus with code 4001.
                        EventBus.getDefault().post(new EventEntity(4001));
                        setBtnEnable(true);
                    }
                });
    }

    @Override
    public void onSuccess(int service, Object result) {

    }

    @Override
    public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {
        // Each value follows the same rule: any value above -1 is stored, -2 resets it to 0, and
        // any other negative keeps the previous value. For example, sys -1 leaves systolicNum
        // unchanged.
        if (measureResultResponse.getSys() > -1) {
            systolicNum = measureResultResponse.getSys();
        } else if (-2 == measureResultResponse.getSys()) {
            systolicNum = 0;
        }
        if (measureResultResponse.getDia() > -1) {
            diastolicNum = measureResultResponse.getDia();
        } else if (-2 == measureResultResponse.getDia()) {
            diastolicNum = 0;
        }
        if (measureResultResponse.getHr() > -1) {
            heartRateNum = measureResultResponse.getHr();
        } else if (-2 == measureResultResponse.getHr()) {
            heartRateNum = 0;
        }
        // A callback counts only when all three stored values are nonzero, and counted callbacks
        // need not be consecutive. measureEffectiveNum runs 1 to 6, and the sixth count ends the
        // measurement.
        if (systolicNum != 0 && diastolicNum != 0 && heartRateNum != 0) {
            measureEffectiveNum++;//有效数据+1；
            if (measureEffectiveNum > 5) {//有效数据超过5次
                // The tick, the SDK measurement and the scan are stopped first. hasstop is set
                // before the result is shown, so wave callbacks still queued hide the waves.
                mHandler.removeMessages(0);
                DraraLorMeasureManager.getInstance().stopMeasure(0, 1, null);
                DraraLorBluetoothManager.getInstance().stopScan();
                hasstop = true;
                countDownEnded(systolicNum, diastolicNum, heartRateNum);
                llResults.setVisibility(View.GONE);
                llCurrent.setVisibility(View.VISIBLE);
            }
        }
    }

    private int heartRateNum;
    private int diastolicNum;
    private int systolicNum;
    int measureEffectiveNum = 0;

    @Override
    public void onMeasuringWave(final int p1, final int p2, final int p3) {
        // The views are touched only inside a Runnable posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!hasstop) {
                    ppgEcgWave.setVisibility(View.VISIBLE);
                    ppgPulseWave.setVisibility(View.VISIBLE);
                    Log.i("ppgEcgWave", "i=" + p1 + "  i1=" + p2 + "  i2=" + p3);
                    // p1 is only logged; p2 drives the ECG wave and p3 the pulse wave.
                    ppgEcgWave.putData(p2);
                    ppgPulseWave.putData(p3);
                } else {
                    ppgEcgWave.setVisibility(View.INVISIBLE);
                    ppgPulseWave.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void onError(int i, int i1, String e) {
        showToast(e);
    }

    @Override
    public void onScanDevice(DeviceInfo deviceInfo) {

    }

    @Override
    public void onDestroy() {
        // Stops the tick and the SDK work so that no message or measurement keeps running for this
        // screen after destroy.
        mHandler.removeMessages(0);
        DraraLorMeasureManager.getInstance().stopMeasure(0, 1, null);
        DraraLorBluetoothManager.getInstance().stopScan();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An enabled commit button means the screen is idle, so back exits at once. Otherwise a
        // second press within 2000 ms is needed: a press at t+1500 finishes, while a press at
        // t+2500 shows the toast again and restarts the window.
        if (tvCommit.isEnabled()) {
            finish();
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出测量");
            logTime = currentTime;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
