/*
 * Runs a repeated blood-pressure session on a connected device. It loads the current session from
 * the server, starts single readings through the measure manager, and takes values from the
 * Bluetooth listener callbacks until six complete readings arrive. Each finished reading is
 * uploaded and the session is reloaded; the reload schedules the next reading on a Timer 30
 * minutes after the last one, which either starts at once or first shows a vibrating reminder,
 * depending on the configured day window. The commit button doubles as session state: disabled
 * means a session is running and its tag holds the start time, which together with
 * hadMeasuredCount decides when the session has ended and must be validated. Timer work reaches
 * the UI through WeakHandler messages.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.entities.DynamicMeasureRealTimeEntity;
import com.dorrerio.heart.partner.entities.DynamicValidateEntity;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.entities.UpdateEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.adapters.MeasureLocalAdapter;
import com.dorrerio.heart.partner.uis.dialogs.DynamicMeasureDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as both the WeakHandler target for its three message codes and the listener passed to the
 * measure manager, so reading values and wave samples arrive in the callbacks at the end of the
 * class.
 */
@Deprecated
public class DeviceMeasureDynamicActivity extends BaseSwipeBackActivity implements IWeakHandler, DraraLorBluetoothListener {

    CircleProgress cpProgress;
    WaveByEraseView ppgEcgWave;
    WaveByEraseView ppgPulseWave;
    TextView tvTime;
    RecyclerView mRecyclerView;
    TextView tvCommit;
    TextView tvTimeMeasured;
    LinearLayout llResults;
    TextView tvHistory;


    private Vibrator vibrator;
    private BloodMeasureTimeEntity measureTimeEntity;
    private List<MeasureItemEntity> mItems;
    private DynamicMeasureDialog shouldMeasureDialog, measureEndedDialog, closeMeasureDialog;
    private MultiItemTypeAdapter<MeasureItemEntity> mAdapter;
    /**
     * MAXMEASURECOUNT is the reading count at which doesMeasureEnded reports the session as
     * finished.
     */
    private final int COUNTDOWNTIME = 30, COUNTDOWNGAPTIME = 1000 * 60 * 30, MAXMEASURECOUNT = 48;
    /**
     * Codes consumed by handleMessage: a one-second tick, the start of a reading, and the reminder
     * dialog.
     */
    private final int MSG_COUNTDOWN = 0, MSG_BEGANMEASURE = 1, MSG_SHOWMEASUREDIALOG = 2;
    private Long objectId;
    /**
     * Created once and reused; each successful session reload adds another one-shot task to it,
     * and onDestroy cancels it.
     */
    private Timer countDownGapTimer;
    /**
     * countDown is the seconds shown during a reading and is set to -1 to stop the tick;
     * hadMeasuredCount is the number of readings in the current session, each shown as 30 seconds.
     */
    private int countDown = 0, hadMeasuredCount = 0;
    private WeakHandler mHandler;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mItems is shared with the adapter, so every change to it is followed by
        // notifyDataSetChanged.
        mItems = new ArrayList<>();
        mAdapter = new MeasureLocalAdapter(this, R.layout.item_dynamic_record, mItems);
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, mRecyclerView, new LinearLayoutManager(this));
        ppgEcgWave.setWaveColor(0xFFD34860);
        ppgPulseWave.setWaveColor(0xFF43D2C0);
        mHandler = new WeakHandler(this);
        // Starts disabled so no reading can begin until getRealTimeDatas has decided whether a
        // session is already running.
        tvCommit.setEnabled(false);
        refreshHeaderText();
        // measureTimeEntity is first filled from stored preferences so timerTaskBody has a window
        // to compare against, then replaced when the server answer arrives.
        if (measureTimeEntity == null) {
            measureTimeEntity = DataSharedPreferences.getMeasureTime();
            requestMeasureTime();
        }
        getRealTimeDatas();
    }

    /**
     * Reloads the running session and rebuilds the list and button state from it. With an
     * effective session that has readings, the button is disabled and tagged with the session's
     * creation time, and the next reading is scheduled 30 minutes after the last one: if the last
     * reading was 10 minutes ago the delay is 20 minutes, if 40 minutes ago it is 0 and the task
     * runs at once. Otherwise, and on any request error, objectId is cleared and the button is
     * enabled to start a new session.
     */
    protected void getRealTimeDatas() {
        NetService.getInstance().getDynamicMeasureRealTime()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<DynamicMeasureRealTimeEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        objectId = null;
                        setCommitBtnStatus(true, "开始测量", null);
                    }

                    @Override
                    protected void onResultNext(DynamicMeasureRealTimeEntity data) {
                        // Clearing first means an ineffective or empty session leaves the list
                        // empty instead of showing the previous readings.
                        mItems.clear();
                        mAdapter.notifyDataSetChanged();
                        if (data.isEffective() && CommonUtil.isNotEmpty(data.getDatas())) {
                            mItems.addAll(data.getDatas());
                            mAdapter.notifyDataSetChanged();
                            objectId = data.getObjectId();
                            setCommitBtnStatus(false, String.format("%s开始测量", TimeUtil.getHmTime(data.getCreateTime())), data.getCreateTime());
                            hadMeasuredCount = mItems.size();
                            // Each reading counts as half a minute: 5 readings give 5/2 = 2
                            // minutes and (5%2)*30 = 30 seconds.
                            tvTimeMeasured.setText(String.format("%s分%s秒", hadMeasuredCount / 2, (hadMeasuredCount % 2) * 30));
                            long gapTime = System.currentTimeMillis() - data.getLastMeasureTime();
                            beganCountDown(Math.max(0, 1000 * 60 * 30 - gapTime));
                        } else {
                            objectId = null;
                            setCommitBtnStatus(true, "开始测量", null);
                        }
                        refreshHeaderText();
                    }
                });
    }

    //刷新历史开关
    private void refreshHeaderText() {
        tvHistory.setText(tvCommit.isEnabled() ? "历史" : "结束");
        tvHistory.setVisibility(mItems.size() > 0 ? View.VISIBLE : View.GONE);
        tvTimeMeasured.setText(String.format("%s分%s秒", hadMeasuredCount / 2, (hadMeasuredCount % 2) * 30));
    }

    /**
     * The tag is the session start time read by doesMeasureEnded and is kept only while the button
     * is disabled; enabling always clears it. An empty text leaves the current label in place.
     */
    private void setCommitBtnStatus(boolean enable, String text, Long time) {
        tvCommit.setEnabled(enable);
        tvCommit.setTag(enable ? null : time);
        if (!TextUtils.isEmpty(text)) {
            tvCommit.setText(text);
        }
    }

    @Override
    protected String getTitleText() {
        return "动态测量";
    }

    /**
     * Double taps are dropped by beFastClick. The header switch opens the history list only when
     * it shows the history label; otherwise it asks to end the running session. The commit button
     * needs a connected device, hides the list, starts a reading and disables itself with the
     * current time as the session start.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_history:
                if (!TextUtils.equals("历史", CommonUtil.getEditText(tvHistory))) {
                    showCloseMeasureDialog();
                    return;
                }
                startActivity(DynamicTestListActivity.class);
                break;
            case R.id.tv_commit:
                if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                    showToast("设备未连接");
                    return;
                }
                mRecyclerView.setVisibility(View.GONE);
                llResults.setVisibility(View.VISIBLE);
                hasstop = false;
                tvTime.setText("0S");
                countDown = 0;
                llResults.setVisibility(View.VISIBLE);
                // The button is enabled here, so its tag is null and only the count matters: after
                // a session that reached 48 readings the count and list are reset, otherwise the
                // earlier count and list stay.
                if (doesMeasureEnded()) {
                    hadMeasuredCount = 0;
                    mItems.clear();
                    mAdapter.notifyDataSetChanged();
                }
                beganMeasure();
                setCommitBtnStatus(false, String.format("%s开始测量", TimeUtil.getHmTime(System.currentTimeMillis())), System.currentTimeMillis());
                refreshHeaderText();
                break;
        }
    }

    /**
     * Confirming ends the session on the server; the dialog is built once and reused.
     */
    private void showCloseMeasureDialog() {
        if (closeMeasureDialog == null) {
            closeMeasureDialog = new DynamicMeasureDialog(this, new TipDialog.OnOperatClickListener() {
                @Override
                public void onEnsureClick(Object o) {
                    requestCloseMeasure();
                }

                @Override
                public void onCancelClick(Object o) {

                }
            });
        }
        closeMeasureDialog.show("你本次动态测量未满24小时，数据无法进行统计，请确定是否要结束本次测量", "取消", "确定");
    }

    /**
     * Ends the session identified by objectId, then asks for validation and closes the screen; on
     * failure the server message is shown and the screen stays open.
     */
    private void requestCloseMeasure() {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .endTest(objectId)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        requestEffectiveness();
                        hideProgress();
                        finish();
                    }
                });
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MSG_COUNTDOWN && countDown >= 0) {
            mHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            tvTime.setText(String.format("%sS", ++countDown));
        }
        if (message.what == MSG_BEGANMEASURE) {
            beganMeasure();
        }
        if (message.what == MSG_SHOWMEASUREDIALOG) {
            showMeasureDialog();
        }
    }

    /**
     * Runs on the Timer thread and only posts a message. It compares the current hour-minute text
     * with those of morningStart and nightEnd as strings: with a window such as 07:00 to 22:00, a
     * time of 14:30 lies inside and the reminder dialog is shown, while 23:15 lies outside and the
     * reading starts without asking.
     */
    private void timerTaskBody() {
        long currentTime = System.currentTimeMillis();
        if (TimeUtil.getHmTime(currentTime).compareTo(TimeUtil.getHmTime(measureTimeEntity.getNightEnd())) <= 0 && TimeUtil.getHmTime(currentTime).compareTo(TimeUtil.getHmTime(measureTimeEntity.getMorningStart())) >= 0) {
            mHandler.sendEmptyMessage(MSG_SHOWMEASUREDIALOG);
        } else {
            mHandler.sendEmptyMessage(MSG_BEGANMEASURE);
        }
    }

    /**
     * Both buttons start the reading and stop the vibration, so the reminder only delays the
     * reading until the user answers.
     */
    private void showMeasureDialog() {
        if (shouldMeasureDialog == null) {
            shouldMeasureDialog = new DynamicMeasureDialog(this, false, new TipDialog.OnOperatClickListener() {
                @Override
                public void onEnsureClick(Object o) {
                    mHandler.sendEmptyMessage(MSG_BEGANMEASURE);
                    vibrator.cancel();
                }

                @Override
                public void onCancelClick(Object o) {
                    mHandler.sendEmptyMessage(MSG_BEGANMEASURE);
                    vibrator.cancel();
                }
            });
        }
        shouldMeasureDialog.show("已到测量时间，请尽快佩戴好设备进行测量", null, "立即测量");
        requestVibrator();
    }

    /**
     * The pattern waits 500 ms, vibrates 100 ms, pauses 500 ms and vibrates 100 ms; repeat index 0
     * loops it until cancel is called from the dialog or onDestroy.
     */
    private void requestVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        long[] pattern = {500, 100, 500, 100};
        vibrator.vibrate(pattern, 0);
    }

    /**
     * Starts one reading under the stored user's nickname with this activity as listener, resets
     * the stop flag and seconds, shows the spinning progress at 20 and posts the first one-second
     * tick.
     */
    private void beganMeasure() {
        DraraLorMeasureManager.getInstance().startSingleMeasure(DataSharedPreferences.getUserBean().getNickName(), this);
        hasstop = false;
        countDown = 0;
        cpProgress.setValue(20);
        cpProgress.playRotating();
        mHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        mRecyclerView.setVisibility(View.GONE);
        llResults.setVisibility(View.VISIBLE);
    }


    /**
     * Replaces the stored window used by timerTaskBody; on error the value from preferences stays
     * in use.
     */
    private void requestMeasureTime() {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .getBloodTestTime()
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
                        measureTimeEntity = data;
                    }
                });
    }

    /**
     * Builds a timestamp for today at the given hour and minute by formatting today's date with
     * hour and minute passed through getTwoDigits and parsing the result.
     */
    private long createTime(int hour, int minute) {
        return com.dorrerio.heart.partner.utils.TimeUtil.ymdHmToLong(String.format("%s %s:%s", TimeUtil.getYMdTime(System.currentTimeMillis()),
                CommonUtil.getTwoDigits(hour), CommonUtil.getTwoDigits(minute)));
    }


    /**
     * Stops the seconds tick, swaps back to the list, counts the reading and clears the
     * per-reading fields and valid-value counter so the next reading starts from zero; the upload
     * uses the parameters, which still hold the values from before the fields were cleared.
     */
    private void countDownEnded(int systolicData, int diastolicData, int heartRateData) {
        countDown = -1;
        mRecyclerView.setVisibility(View.VISIBLE);
        llResults.setVisibility(View.GONE);
        hadMeasuredCount = hadMeasuredCount + 1;
        this.heartRateData = 0;
        this.diastolicData = 0;
        this.systolicData = 0;
        measureEffectiveNum = 0;
        requestCreateRecord("" + systolicData, "" + diastolicData, "" + heartRateData);
    }

    /**
     * Schedules one run of timerTaskBody after delay milliseconds; synchronized guards the lazy
     * creation of the shared Timer.
     */
    private synchronized void beganCountDown(long delay) {
        if (countDownGapTimer == null) {
            countDownGapTimer = new Timer();
        }
        countDownGapTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerTaskBody();
            }
        }, delay);
    }


    /**
     * Sends the reading as a JSON list with one entry stamped with the current time. Both outcomes
     * reload the session, which also schedules the next reading; on success the session is
     * validated once doesMeasureEnded reports it full or 24 hours old.
     */
    private void requestCreateRecord(String systolicData, String diastolicData, String heartRateData) {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .submitDynamicTest(new Gson().toJson(Collections.singletonList(new UpdateEntity(Integer.parseInt(systolicData),
                        Integer.parseInt(diastolicData), Integer.parseInt(heartRateData), System.currentTimeMillis(), null))))
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        getRealTimeDatas();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        refreshHeaderText();
                        hideProgress();
                        getRealTimeDatas();
                        if (doesMeasureEnded()) {
                            requestEffectiveness();
                        }
                    }
                });
    }

    /**
     * A session ends at 48 readings or 24 hours (86,400,000 ms) after the start time in the button
     * tag. With no tag the start is taken as now, so only the count can end it: for example 47
     * readings and no tag gives false, 48 gives true.
     */
    private boolean doesMeasureEnded() {
        long currentTime = System.currentTimeMillis();
        long fistTime = tvCommit.getTag() == null ? currentTime : (Long) tvCommit.getTag();
        return hadMeasuredCount >= MAXMEASURECOUNT || currentTime - fistTime >= 1000 * 60 * 60 * 24;
    }

    /**
     * Both outcomes re-enable the button for a fresh start, which also clears the session start
     * tag. A NORMAL status offers the report; any other status shows the server's description.
     */
    private void requestEffectiveness() {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .dynamicValidate(objectId)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<DynamicValidateEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        setCommitBtnStatus(true, "重新测量", null);
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(DynamicValidateEntity data) {
                        hideProgress();
                        setCommitBtnStatus(true, "重新测量", null);
                        if (TextUtils.equals(Constants.MeasureRequestType.NORMAL.name(), data.getStatus())) {
                            showMeasureEndedDialog();
                        } else {
                            showToast(data.getDesc());
                        }
                    }
                });
    }

    /**
     * Viewing the report opens the detail screen and closes this one; declining just dismisses the
     * dialog.
     */
    private void showMeasureEndedDialog() {
        if (measureEndedDialog == null) {
            measureEndedDialog = new DynamicMeasureDialog(this, new TipDialog.OnOperatClickListener() {
                @Override
                public void onEnsureClick(Object o) {
                    startActivity(DynamicTestDetailActvitiy.class);
                    finish();
                }

                @Override
                public void onCancelClick(Object o) {

                }
            });
        }
        measureEndedDialog.show("本次测量已结束，是否查看报告详情", "暂不查看", "立即查看");
    }

    /**
     * Removes pending messages, cancels scheduled tasks and any vibration, and stops the reading
     * and scanning before the activity goes away.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_COUNTDOWN);
            mHandler.removeMessages(MSG_BEGANMEASURE);
            mHandler.removeMessages(MSG_SHOWMEASUREDIALOG);
        }
        if (countDownGapTimer != null) {
            countDownGapTimer.cancel();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        DraraLorMeasureManager.getInstance().stopMeasure(0, 1, null);
        DraraLorBluetoothManager.getInstance().stopScan();
        super.onDestroy();
    }

    /**
     * With no session running, back exits at once. During a session a second press within 2000 ms
     * is needed: presses at 0 ms and 1500 ms exit, while a second press at 2500 ms only shows the
     * toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (tvCommit.isEnabled()) {
            finish();
            return;
        }
        long curTime = System.currentTimeMillis();
        if (curTime - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出测量");
            logTime = curTime;
        }
    }

    /**
     * hasstop tells onMeasuringWave whether to draw samples or hide the waves; the three reading
     * fields hold the latest usable value of each kind during a reading.
     */
    private boolean hasstop;
    private int systolicData;
    private int diastolicData;
    private int heartRateData;
    int measureEffectiveNum = 0; //测出有效值数目,测出6个有效值即认为测量有效
    /**
     * Time of the last back press that showed the exit toast.
     */
    private long logTime;

    @Override
    public int getContentViewId() {
        return R.layout.activity_measure_dynamic;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void onScanDevice(DeviceInfo deviceInfo) {

    }

    @Override
    public void onError(int i, int i1, String s) {

    }

    @Override
    public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {
        if (measureResultResponse.getSys() > -1) {
            systolicData = measureResultResponse.getSys();
        } else if (-2 == measureResultResponse.getSys()) {
            systolicData = 0;
        }
        if (measureResultResponse.getDia() > -1) {
            diastolicData = measureResultResponse.getDia();
        } else if (-2 == measureResultResponse.getDia()) {
            diastolicData = 0;
        }
        if (measureResultResponse.getHr() > -1) {
            heartRateData = measureResultResponse.getHr();
        } else if (-2 == measureResultResponse.getHr()) {
            heartRateData = 0;
        }
        if (systolicData != 0 && diastolicData != 0 && heartRateData != 0) {//等测量结束再上传
            measureEffectiveNum++;
            if (measureEffectiveNum > 5) {
                mHandler.removeMessages(MSG_COUNTDOWN);
                mHandler.removeMessages(MSG_BEGANMEASURE);
                mHandler.removeMessages(MSG_SHOWMEASUREDIALOG);
                DraraLorMeasureManager.getInstance().stopMeasure(0, 1, this);
                hasstop = true;
                countDownEnded(systolicData, diastolicData, heartRateData);
                cpProgress.setValue(100);
                cpProgress.stopRotating();
                llResults.setVisibility(View.GONE);
                ppgEcgWave.setVisibility(View.GONE);
                ppgPulseWave.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onMeasuringWave(final int i, final int i1, final int i2) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!hasstop) {
                    llResults.setVisibility(View.VISIBLE);
                    ppgEcgWave.setVisibility(View.VISIBLE);
                    ppgPulseWave.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    Log.i("ppgEcgWave", "i=" + i + "  i1=" + i1 + "  i2=" + i2);
                    ppgEcgWave.putData(i1);
                    ppgPulseWave.putData(i2);
                } else {
                    llResults.setVisibility(View.GONE);
                    ppgEcgWave.setVisibility(View.GONE);
                    ppgPulseWave.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void onSuccess(int i, Object o) {

    }

}
