/*
 * Lets a user enter a blood pressure reading by hand on three ruler widgets and submits it to the
 * server after a repeat-reading check. Each commit adds a reading to the shared mItems list, and
 * the list size decides whether to offer a second reading, compare two readings, or go on. A
 * one-minute countdown keeps the commit button disabled before another reading can be entered.
 * Submission needs the server's measurement time windows in timeEntitys, which are fetched at
 * start and fetched again on demand. Readings outside those windows, or readings that fail
 * CommonUtil's normal check, must get a tag from the server-loaded list before uploadData posts
 * them and opens the result screen.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.dorrerio.heart.partner.uis.adapters.MeasureLocalAdapter;
import com.dorrerio.heart.partner.uis.dialogs.BirthdaySelectorDialog;
import com.dorrerio.heart.partner.uis.dialogs.DynamicMeasureDialog;
import com.dorrerio.heart.partner.uis.dialogs.MeasureAbnormalDialog;
import com.dorrerio.heart.partner.uis.dialogs.TimeHmDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.uis.widgets.BlankRecyclerView;
import com.dorrerio.heart.partner.uis.widgets.RulerView;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 手动录入
 */
public class HandleMeasureActivity extends BaseSwipeBackActivity {

    /**
     * These views are assigned by HandleMeasureActivity_ViewBinding and are null before binding
     * and after unbind.
     */
    BlankRecyclerView rcContent;
    TextView tvTime;
    TextView tvDiastolicNum;
    RulerView rulerDiastolic;
    TextView tvSystolicNum;
    RulerView rulerSystolic;
    TextView tvHeartRateNum;
    RulerView rulerHeartRate;
    TextView tvCommit;

    private MultiItemTypeAdapter<MeasureItemEntity> mAdapter;
    /**
     * Readings entered in this session; its size gives each new reading's position and chooses the
     * branch in requestRecord.
     */
    private List<MeasureItemEntity> mItems;

    /**
     * Created on the first tap of the time row and reused afterwards.
     */
    private BirthdaySelectorDialog timeDialog;

    /**
     * Read from the intent extras, defaulting to 0, and passed on to the result screen as value_2
     * and value_3.
     */
    private int firstExtraValue;
    private int secondExtraValue;

    /**
     * Parsed from the label texts on each commit and used for the normal-pressure check before
     * upload.
     */
    private int diastolicNum, systolicNum, heartRateNum;
    /**
     * Reading time in milliseconds; it holds the construction time until the time dialog returns a
     * pick.
     */
    private long dateTime;
    /**
     * Set by the tag dialog and cleared on each commit, so an upload without a pick sends neither
     * the environment nor the tag key.
     */
    private String currentTag, currentTagE;
    private boolean isRuleTime;
    /**
     * Measurement windows from the server; null until getBloodTestTime succeeds.
     */
    private BloodMeasureTimeEntity timeEntitys;
    private MeasureItemEntity tempMeasureEntity;
    /**
     * Null means the tags are not loaded yet; an empty list means they loaded with no entries and
     * are not requested again.
     */
    private List<TagResultEntity> abnormalTags;
    private DynamicMeasureDialog measureTwiceDialog;
    private DynamicMeasureDialog reMeasureDialog;
    private CountDownTimer timer;
    private MeasureAbnormalDialog tagSelectDialog;
    /**
     * 1 * 60 * 1000 = 60000 ms, the wait before another reading.
     */
    private final int MEASUREGAPTIME = 1 * 60 * 1000;

    public HandleMeasureActivity() {
        dateTime = System.currentTimeMillis();
    }

    @Override
    protected String getTitleText() {
        // Reads the two int extras here while supplying the title text.
        firstExtraValue = getIntent().getIntExtra("value_1", 0);
        secondExtraValue = getIntent().getIntExtra("value_2", 0);
        return "手动录入";
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        mItems = new ArrayList<>();
        mAdapter = new MeasureLocalAdapter(this, R.layout.item_dynamic_record, mItems);
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, rcContent, new LinearLayoutManager(this));

        // Each ruler starts at the same number its label shows, so both agree before any drag; the
        // listener truncates the float to an int for the label, and requestRecord later parses
        // that label text.
        rulerDiastolic.setValue(75, 20, 200, 1);
        tvDiastolicNum.setText("75");
        rulerDiastolic.setOnValueChangeListener(v -> tvDiastolicNum.setText(String.valueOf((int) v)));

        rulerSystolic.setValue(115, 20, 240, 1);
        tvSystolicNum.setText("115");
        rulerSystolic.setOnValueChangeListener(v -> tvSystolicNum.setText(String.valueOf((int) v)));

        rulerHeartRate.setValue(60, 20, 200, 1);
        tvHeartRateNum.setText("60");
        rulerHeartRate.setOnValueChangeListener(v -> tvHeartRateNum.setText(String.valueOf((int) v)));

        // Only the label shows the current time here; dateTime keeps its construction value until
        // the dialog returns a time.
        tvTime.setText(TimeUtil.getMonthDayTime(System.currentTimeMillis()));

        // Shows the remaining whole seconds on the commit button, for example 45000 ms left shows
        // "45s"; onFinish enables the button again.
        timer = new CountDownTimer(MEASUREGAPTIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCommit.setText(String.format("%ss", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvCommit.setEnabled(true);
                tvCommit.setText("确定");
            }
        };
        // Fetches the windows without submitting, so later commits usually find timeEntitys
        // already set.
        requestMeasureTime(false);

    }

    public void onViewClicked(View view) {
        // Ignores a tap that follows the previous one too quickly.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_time:
                if (timeDialog == null) {
                    // The listener stores the picked timestamp in dateTime, which every later
                    // upload and window check uses.
                    timeDialog = new BirthdaySelectorDialog(this, System.currentTimeMillis(), new TimeHmDialog.OnTimeSelectedListener<String>() {
                        @Override
                        public void onTimeResult(long timestamp, String entity, long now, long minTime) {
                            tvTime.setText(TimeUtil.getMonthDayTime(timestamp));
                            tvTime.setTag((Long) timestamp);
                            dateTime = timestamp;
                        }
                    }).setType(new boolean[]{true, true, true, true, true, false});
                }
                timeDialog.show();
                break;
            case R.id.tv_commit:
                requestRecord();
                break;
        }
    }

    private void requestRecord() {
        currentTagE = "";
        currentTag = "";
        // Reads back the integers the ruler listeners wrote into the labels, not the ruler
        // positions.
        systolicNum = Integer.parseInt(CommonUtil.getEditText(tvSystolicNum));
        diastolicNum = Integer.parseInt(CommonUtil.getEditText(tvDiastolicNum));
        heartRateNum = Integer.parseInt(CommonUtil.getEditText(tvHeartRateNum));

        tempMeasureEntity = new MeasureItemEntity();
        tempMeasureEntity.setSystolicBlood(systolicNum);
        tempMeasureEntity.setDiastolicBlood(diastolicNum);
        tempMeasureEntity.setHeartRate(heartRateNum);
        tempMeasureEntity.setCreateTime(dateTime);
        // Positions are 1-based: the first reading is 1 and the second is 2.
        tempMeasureEntity.setPositionS(mItems.size() + 1);
        // The reading is added before any dialog appears. The list size then drives the flow: 1
        // asks for a second reading, 2 compares the two, and 3 or more go straight to tags or
        // submit.
        mItems.add(tempMeasureEntity);

        //平台逻辑：提交时：判断是如果第一次，需要第二次测试，如果两次不用再次
        if (mItems.size() == 1) {
            showRemeasureDialog();
            return;
        } else if (mItems.size() == 2) {
            if (isNeedMeasureAgan()) {//需要再测一次
                showMeasureTwiceDialog();
            } else {
                requestTagOrSubmit();//不在时间段需要标签
            }
        }
        // A size of 2 was handled above and fails this test, so only the third and later commits
        // submit here without a comparison.
        if (mItems.size() >= 3)
            requestTagOrSubmit();//不在时间段需要标签
    }

    private void requestTagOrSubmit() {
        if (timeEntitys != null) {
            // If the windows are still missing, requestMeasureTime(true) fetches them and makes
            // the same decision in its callback.
            isRuleTime = CommonUtil.timeIsRuleTime(dateTime, timeEntitys);
            //在时间段内，且血压正常 不需要标签
            if (isRuleTime && CommonUtil.bloodPressureBeNormal(diastolicNum + "", systolicNum + "")) {
                uploadData();
            } else {
                showTagSelectDialog();
            }
        } else {
            //重新获取数据
            requestMeasureTime(true);
        }
    }

    /**
     * Confirming disables commit and starts the one-minute timer so that another reading can be
     * entered; cancelling tags or submits the current reading.
     */
    private void showMeasureTwiceDialog() {
        if (measureTwiceDialog == null) {
            measureTwiceDialog = new DynamicMeasureDialog(this, false, new TipDialog.OnOperatClickListener() {
                @Override
                public void onEnsureClick(Object object) {
                    tvCommit.setEnabled(false);
                    timer.start();
                }

                @Override
                public void onCancelClick(Object object) {
                    requestTagOrSubmit();
                }
            });
        }
        measureTwiceDialog.show("您前两次测量数据差异大于10mmHg，请再测一次请等待1分钟进行再次测量", "直接保存", "再次测量");
    }

    /**
     * Returns true when systolic or diastolic differs by more than 10 between the first two
     * readings: 120/80 then 132/82 gives a systolic gap of 12 and returns true, while 120/80 then
     * 128/88 returns false.
     */
    private boolean isNeedMeasureAgan() {
        if (mItems.size() < 1) return false;
        MeasureItemEntity firstEntity = mItems.get(0);
        MeasureItemEntity secondEntity = mItems.get(1);
        if (Math.abs(firstEntity.getSystolicBlood() - secondEntity.getSystolicBlood()) <= 10
                && Math.abs(firstEntity.getDiastolicBlood() - secondEntity.getDiastolicBlood()) <= 10) {
            return false;
        }
        return true;
    }

    /**
     * Shown after the first reading, with the same button actions as the compare dialog.
     */
    private void showRemeasureDialog() {
        if (reMeasureDialog == null) {
            reMeasureDialog = new DynamicMeasureDialog(this, false, new TipDialog.OnOperatClickListener() {
                @Override
                public void onEnsureClick(Object object) {
                    tvCommit.setEnabled(false);
                    timer.start();
                }

                @Override
                public void onCancelClick(Object object) {
                    requestTagOrSubmit();
                }
            });
        }
        reMeasureDialog.show("为保证测量的准确性，需要连续测量两次，隔一分钟。", "直接保存", "再次测量");
    }

    /**
     * When the tags are not loaded, requestAbnormalTags loads them and calls this method again;
     * the dialog is built once with the list present at that time.
     */
    private void showTagSelectDialog() {
        if (abnormalTags == null) {
            requestAbnormalTags();
        } else {
            if (tagSelectDialog == null)
                tagSelectDialog = new MeasureAbnormalDialog(HandleMeasureActivity.this, abnormalTags, new OnDialogItemSelectListener() {
                    @Override
                    public void onItemClicked(String tagE, String tag) {
                        currentTagE = tagE;
                        currentTag = tag;
                        uploadData();
                    }
                });
            if (!isRuleTime) {
                // The message fills in the morning and night window bounds from timeEntitys,
                // formatted by TimeUtil.getHmTime.
                String time = TimeUtil.getHourTime(dateTime);
                if (time.compareTo("12") < 0) {
                    tagSelectDialog.show(String.format("当前非家庭血压监测时间段，建议在早上%s-%s和晚上%s-%s两个时间段测量。请选择测量标签",
                            TimeUtil.getHmTime(timeEntitys.getMorningStart()),
                            TimeUtil.getHmTime(timeEntitys.getMorningEnd()),
                            TimeUtil.getHmTime(timeEntitys.getNightStart()),
                            TimeUtil.getHmTime(timeEntitys.getNightEnd())));
                } else {
                    tagSelectDialog.show(String.format("当前非家庭血压监测时间段，建议在早上%s-%s和晚上%s-%s两个时间段测量。请选择测量标签",
                            TimeUtil.getHmTime(timeEntitys.getMorningStart()),
                            TimeUtil.getHmTime(timeEntitys.getMorningEnd()),
                            TimeUtil.getHmTime(timeEntitys.getNightStart()),
                            TimeUtil.getHmTime(timeEntitys.getNightEnd())));
                }
            } else {
                // Reached only inside a window, which means the pressure failed the normal check.
                tagSelectDialog.show("您本次测量的血压数值异常，请标定");
            }
        }
    }

    private void requestAbnormalTags() {
        // Commit stays disabled while the tags load and is enabled again on success and on error.
        tvCommit.setEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().getTestTags()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<List<TagResultEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        tvCommit.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(List<TagResultEntity> data) {
                        hideProgress();
                        // A null or empty result is stored as an empty list, so the next call to
                        // showTagSelectDialog opens the dialog instead of requesting again.
                        if (CommonUtil.isNotEmpty(data)) {
                            abnormalTags = data;
                        } else {
                            abnormalTags = new ArrayList<>();
                        }
                        showTagSelectDialog();
                        tvCommit.setEnabled(true);
                    }
                });
    }

    /**
     * Every path here runs only after timeEntitys is set, since requestTagOrSubmit checks it and
     * requestMeasureTime assigns it before deciding.
     */
    private void uploadData() {
        tvCommit.setEnabled(false);
        showProgressDialog(R.string.wait);
        Map<String, Object> map = new HashMap<>();
        // Tag keys are added only when a tag was picked for this commit.
        if (!TextUtils.isEmpty(currentTagE)) {
            map.put("environment", currentTagE);
        }
        if (!TextUtils.isEmpty(currentTag)) {
            map.put("tag", currentTag);
        }
        // Values are sent as the label strings rather than the parsed ints.
        map.put("systolicBlood", CommonUtil.getEditText(tvSystolicNum));
        map.put("diastolicBlood", CommonUtil.getEditText(tvDiastolicNum));
        map.put("heartRate", CommonUtil.getEditText(tvHeartRateNum));
        map.put("device", "MANUAL");
        //是否为规范时段
        map.put("isRuleTime", isRuleTime);

        boolean morning = false, night = false;
        // Both bounds are inclusive: with a 06:00–09:00 morning window, a reading at 07:30 or at
        // 09:00 is MORNING; morning wins if both windows match, and no timeType is sent if neither
        // does.
        if (CommonUtil.hmtime(dateTime) >= CommonUtil.hmtime(timeEntitys.getMorningStart())
                && CommonUtil.hmtime(dateTime) <= CommonUtil.hmtime(timeEntitys.getMorningEnd())) {
            morning = true;
        }
        if (CommonUtil.hmtime(dateTime) >= CommonUtil.hmtime(timeEntitys.getNightStart())
                && CommonUtil.hmtime(dateTime) <= CommonUtil.hmtime(timeEntitys.getNightEnd())) {
            night = true;
        }
        if (morning) {
            map.put("timeType", "MORNING");
        } else if (night) {
            map.put("timeType", "NIGHT");
        }
        map.put("date", dateTime);
        NetService.getInstance().submitMeasureResult(map)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<StatusEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        tvCommit.setEnabled(true);
                        // Removes the reading added for this commit, so the next commit reuses its
                        // position and the same list size.
                        if (mItems.size() != 0) {
                            mItems.remove(mItems.size() - 1);
                        }
                    }

                    @Override
                    protected void onResultNext(StatusEntity data) {
                        hideProgress();
                        showToast(R.string.dosuccess);
                        tvCommit.setEnabled(true);
                        // On success the item list is refreshed, event 4001 is posted, and the
                        // result screen opens with the server id before this screen closes.
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventEntity(4001));
                        Bundle bundle = new Bundle();
                        bundle.putLong("value_1", data.getId());
                        bundle.putInt("value_2", firstExtraValue);
                        bundle.putInt("value_3", secondExtraValue);
                        startActivity(HandleMeasureResultActivity.class, bundle);
                        finish();
                    }
                });

    }

    /**
     * With submit false it only caches the windows; with true it goes on to upload or to the tag
     * dialog. On error timeEntitys stays unchanged, so a null value is fetched again on the next
     * submit.
     */
    private void requestMeasureTime(final boolean submit) {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .getBloodTestTime()
                .compose(this.bindLifeCycle())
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
                        // The windows are also saved to shared preferences.
                        DataSharedPreferences.saveMeasureTime(data);
                        if (!submit)
                            return;
                        //是否为规范时段
                        isRuleTime = CommonUtil.timeIsRuleTime(dateTime, data);
                        if (isRuleTime && CommonUtil.bloodPressureBeNormal("" + diastolicNum, "" + systolicNum)) {
                            uploadData();
                        } else {
                            showTagSelectDialog();
                        }
                    }
                });

    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(HandleMeasureActivity.this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops updating the commit button after destroy.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_handle_measure;
    }
}
