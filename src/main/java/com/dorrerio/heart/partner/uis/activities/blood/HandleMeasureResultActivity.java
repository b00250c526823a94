/*
 * Shows the evaluation of one blood-pressure record fetched by id. getTitleText reads the record
 * id and an optional earlier systolic/diastolic pair from the launching intent, and init groups
 * the bound triangle and bar views into arrays. onRefresh loads the record and fills the time,
 * tag, readings and a three-slot status indicator. It then picks an advice message from fixed
 * thresholds and the user's stored targets, and may show that message in a dialog. The re-measure
 * button hands the current reading to HandleMeasureActivity and closes this screen.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.history.HistoryListActivity;
import com.dorrerio.heart.partner.uis.dialogs.DynamicMeasureDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class HandleMeasureResultActivity extends BaseStateRefreshingActivity {

    TextView preVRight;
    TextView tvCreateTime;
    TextView tvAbnormalTag;
    FrameLayout flTriangle1;
    FrameLayout flTriangle2;
    FrameLayout flTriangle3;
    View vBar1;
    View vBar2;
    View vBar3;
    TextView tvSystolicBlood;
    TextView tvDiastolicBlood;
    TextView tvHearRate;

    /**
     * Cleared by either dialog button. While it stays true, every successful refresh that produces
     * a warning shows the dialog again.
     */
    private boolean firstShowDialog = true;
    private long objectId;
    /**
     * Earlier reading passed in by the caller. A 0 in either value, which is also the intent
     * default, selects the single-reading branch in onRefresh.
     */
    private int initialSystolic;
    private int initialDiastolic;
    /**
     * Both arrays are built in init with the same order, so one status position i shows
     * triangles[i] and selects barViews[i].
     */
    private FrameLayout[] triangles;
    private View[] barViews;
    private DynamicMeasureDialog dialog;
    /**
     * Set only by a successful onRefresh; the re-measure click reads its systolic and diastolic
     * values.
     */
    private MeasureItemEntity bean;

    @Override
    protected String getTitleText() {
        // The intent extras are unpacked as a side effect of supplying the title; any missing
        // extra leaves 0.
        objectId = getIntent().getLongExtra("value_1", 0);
        initialSystolic = getIntent().getIntExtra("value_2", 0);
        initialDiastolic = getIntent().getIntExtra("value_3", 0);
        return "数据评估结果";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        preVRight.setText("历史");
        // Slot order here must match the status positions computed in onRefresh: slot 0 for the
        // first MeasureStatusType constant, and so on.
        triangles = new FrameLayout[]{flTriangle1, flTriangle2, flTriangle3};
        barViews = new View[]{vBar1, vBar2, vBar3};
    }

    /**
     * Outcome of the last threshold check in onRefresh: whether to warn, and which message to use.
     */
    boolean isShowDailog;
    String text;

    @Override
    public void onRefresh() {
        NetService.getInstance().getTestInfo(objectId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<MeasureItemEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // loadingComplete is passed 3 on error, 1 on an empty result and 0 after
                        // the views are filled.
                        loadingComplete(3);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(MeasureItemEntity data) {
                        if (data == null) {
                            loadingComplete(1);
                            return;
                        }
                        bean = data;
                        tvCreateTime.setText(TimeUtil.getAllTimeNoSecond(data.getCreateTime()));
                        if (TextUtils.isEmpty(data.getTag())) {
                            tvAbnormalTag.setVisibility(View.GONE);
                        } else {
                            tvAbnormalTag.setText(data.getTag());
                            tvAbnormalTag.setVisibility(View.VISIBLE);
                        }
                        // Position of the status in MeasureStatusType, clamped to the last entry
                        int index = 0;
                        // Linear search by name. index ends at the position of the constant
                        // matching the upper-cased status, or at values().length when nothing
                        // matches, which the clamp then turns into the last position.
                        for (Constants.MeasureStatusType type : Constants.MeasureStatusType.values()) {
                            if (TextUtils.equals(type.name(), data.getStatus().toUpperCase())) {
                                break;
                            }
                            index++;
                        }
                        index = Math.min(index, Constants.MeasureStatusType.values().length - 1);
                        // Every slot is reset first, so after repeated refreshes only the slot at
                        // index stays visible and selected.
                        for (FrameLayout triangle : triangles) {
                            triangle.setVisibility(View.INVISIBLE);
                        }
                        triangles[index].setVisibility(View.VISIBLE);
                        for (View bar : barViews) {
                            bar.setSelected(false);
                        }
                        barViews[index].setSelected(true);
                        tvDiastolicBlood.setText(data.getDiastolicBlood() + "");
                        tvSystolicBlood.setText(data.getSystolicBlood() + "");
                        tvHearRate.setText(data.getHeartRate() + "");
                        loadingComplete(0);

                        // Targets from the stored user profile feed the default message, the
                        // below-target check and the target message.
                        int systolicBlood = DataSharedPreferences.getUserBean().getTargetSystolicBlood();
                        int diastolicBlood = DataSharedPreferences.getUserBean().getTargetDiastolicBlood();

                        int dataSystolicBlood = data.getSystolicBlood();
                        int dataDiastolicBlood = data.getDiastolicBlood();

                        // Default is a warning with the target message; each branch below then
                        // sets its own flag and text.
                        isShowDailog = true;
                        text = String.format("您本次血压平均值≥%s/%smmHg或＜90/60mmHg，建议您静坐休息十分钟后再次复测血压。", systolicBlood, diastolicBlood);
                        // With an earlier reading, the two-reading checks run first. For example,
                        // initial 185/80 and current 150/95 both meet ≥180 or ≥90, so the
                        // see-a-doctor text wins over the single high-reading text.
                        if (initialSystolic != 0 && initialDiastolic != 0) {
                            if ((initialSystolic >= 180 || initialDiastolic >= 90)
                                    && (dataSystolicBlood >= 180 || dataDiastolicBlood >= 90)) {
                                isShowDailog = true;
                                text = String.format("您两次血压平均值均≥180/90mmHg，请尽快就医。");
                            } else if ((initialSystolic <= 90 || initialDiastolic <= 60)
                                    && (dataSystolicBlood <= 90 || dataDiastolicBlood <= 60)) {
                                isShowDailog = true;
                                text = String.format("您两次血压平均值均≤90/60mmHg，请尽快就医。");
                            } else if (dataSystolicBlood >= 180 || dataDiastolicBlood >= 90) {
                                isShowDailog = true;
                                text = String.format("您本次血压平均值≥180/90mmHg，建议您静坐休息十分钟后再次复测血压。");
                            } else if (dataSystolicBlood <= 90 || dataDiastolicBlood <= 60) {
                                isShowDailog = true;
                                text = String.format("您本次血压平均目标值≤90/60mmHg，建议您静坐休息十分钟后再次复测血压。");
                            } else if (dataSystolicBlood < systolicBlood && dataDiastolicBlood < diastolicBlood) {
                                isShowDailog = false;
                            } else {
                                isShowDailog = true;
                                text = String.format("您本次血压平均值≥目标值%s/%smmHg，建议您静坐休息十分钟后再次复测血压。", systolicBlood, diastolicBlood);
                            }
                        } else {
                            // Without an earlier reading, the same single-reading checks run in
                            // the same order.
                            if (dataSystolicBlood >= 180 || dataDiastolicBlood >= 90) {
                                isShowDailog = true;
                                text = String.format("您本次血压平均值≥180/90mmHg，建议您静坐休息十分钟后再次复测血压。");
                            } else if (dataSystolicBlood <= 90 || dataDiastolicBlood <= 60) {
                                isShowDailog = true;
                                text = String.format("您本次血压平均目标值≤90/60mmHg，建议您静坐休息十分钟后再次复测血压。");
                            } else if (dataSystolicBlood < systolicBlood && dataDiastolicBlood < diastolicBlood) {
                                isShowDailog = false;
                            } else {
                                isShowDailog = true;
                                text = String.format("您本次血压平均值≥目标值%s/%smmHg，建议您静坐休息十分钟后再次复测血压。", systolicBlood, diastolicBlood);
                            }
                        }
                        // The dialog appears only until the user has dismissed it once in this
                        // activity.
                        if (firstShowDialog && isShowDailog) {
                            showDialog(text);
                        }
                    }
                });
    }

    private void showDialog(String text) {
        // A single dialog is created lazily and reused. Both of its buttons clear firstShowDialog,
        // so later refreshes stay silent.
        if (dialog == null) {
            dialog = new DynamicMeasureDialog(this, new TipDialog.OnOperatClickListener() {
                @Override
                public void onEnsureClick(Object object) {
                    firstShowDialog = false;
                }

                @Override
                public void onCancelClick(Object object) {
                    firstShowDialog = false;
                }
            });
        }
        dialog.show(text, null, "我知道了");
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                startActivity(HistoryListActivity.class);
                break;
            case R.id.tv_go_home:
                finish();
                break;
            case R.id.tv_re_measure:
                // The current reading goes to the next measurement screen, and finish removes this
                // result from the back stack.
                Bundle bundle = new Bundle();
                bundle.putInt("value_1", bean.getSystolicBlood());
                bundle.putInt("value_2", bean.getDiastolicBlood());
                startActivity(HandleMeasureActivity.class, bundle);

                finish();
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        // Colors the status bar with the primary color and switches it to light mode.
        Eyes.setStatusBarLightMode(HandleMeasureResultActivity.this, ContextCompat.getColor(HandleMeasureResultActivity.this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(HandleMeasureResultActivity.this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_handle_measure_result;
    }
}
