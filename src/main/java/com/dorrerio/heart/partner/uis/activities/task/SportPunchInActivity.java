/*
 * Provides the daily sport check-in screen. onRefresh fetches a SportPunchinEntity for
 * punchInTime, writes the step and weekly aerobic progress, and calls updataui to show each
 * activity's value or its placeholder image. Tapping a check-in button opens one shared
 * PunchInDialog, with the step list for steps or the minute list for every other kind. A selection
 * goes to requestPunchIn, which submits it with punchInTime and, on success, calls onRefresh again
 * so the screen shows the new totals.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.SportPunchinEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.PunchInDialog;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class SportPunchInActivity extends BaseStateRefreshingActivity {
    @BindView(R.id.tv_step_num)
    TextView tvStepNum;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.iv_step)
    ImageView ivStep;
    @BindView(R.id.tv_walk_fast)
    TextView tv_walk_fast;
    @BindView(R.id.iv_walk_fast)
    ImageView iv_walk_fast;
    @BindView(R.id.tv_run_slow)
    TextView tv_run_slow;
    @BindView(R.id.iv_run_slow)
    ImageView iv_run_slow;
    @BindView(R.id.tv_swim)
    TextView tv_swim;
    @BindView(R.id.iv_swim)
    ImageView iv_swim;
    @BindView(R.id.tv_ride)
    TextView tv_ride;
    @BindView(R.id.iv_ride)
    ImageView iv_ride;
    @BindView(R.id.tv_body_building)
    TextView tv_body_building;
    @BindView(R.id.iv_body_building)
    ImageView iv_body_building;
    @BindView(R.id.tv_dance)
    TextView tv_dance;
    @BindView(R.id.iv_dance)
    ImageView iv_dance;
    @BindView(R.id.tv_ball)
    TextView tvBall;
    @BindView(R.id.iv_ball)
    ImageView ivBall;
    @BindView(R.id.tv_aerobic_num)
    TextView tvAerobicNum;

    private PunchInDialog punchInDialog;
    /**
     * Option lists for the dialog, built once inside updataui. They stay null until the first
     * successful refresh, and a tap before then passes null to the dialog.
     */
    private List<String> stepItems, minuteItems;
    /**
     * The day being checked in, read from the launching intent's value_1 extra (0 if absent). It
     * is sent with the fetch and with every submission.
     */
    private long punchInTime;

    /**
     * Builds the option lists on first use, then applies one rule to each activity kind: a nonzero
     * value shows its text and hides its image, while zero hides the text and shows the image.
     */
    private void updataui(SportPunchinEntity entity) {
        if (stepItems == null) {
            stepItems = new ArrayList<>();
            // Gives 1001 step choices in steps of 100: index 0 is "0" and index 1000 is "100000".
            for (int i = 0; i < 1001; i++) {
                stepItems.add(String.valueOf(100 * i));
            }
        }
        if (minuteItems == null) {
            minuteItems = new ArrayList<>();
            // Gives 145 minute choices in steps of 10: index 0 is "0min" and index 144 is
            // "1440min", a full day.
            for (int i = 0; i < 145; i++) {
                minuteItems.add(String.format("%smin", 10 * i));
            }
        }

        // Today's step count has no unit suffix, unlike the minute-based kinds below, which append
        // " min".
        tvStep.setText(String.format("%s", entity.getTodayStepNum()));
        tvStep.setVisibility(entity.getTodayStepNum() == 0 ? View.GONE : View.VISIBLE);
        ivStep.setVisibility(entity.getTodayStepNum() == 0 ? View.VISIBLE : View.GONE);
        tv_walk_fast.setText(String.format("%s min", entity.getFastWalkTime()));
        tv_walk_fast.setVisibility(entity.getFastWalkTime() == 0 ? View.GONE : View.VISIBLE);
        iv_walk_fast.setVisibility(entity.getFastWalkTime() == 0 ? View.VISIBLE : View.GONE);
        tv_run_slow.setText(String.format("%s min", entity.getSlowRunTime()));
        tv_run_slow.setVisibility(entity.getSlowRunTime() == 0 ? View.GONE : View.VISIBLE);
        iv_run_slow.setVisibility(entity.getSlowRunTime() == 0 ? View.VISIBLE : View.GONE);
        tv_swim.setText(String.format("%s min", entity.getSwimTime()));
        tv_swim.setVisibility(entity.getSwimTime() == 0 ? View.GONE : View.VISIBLE);
        iv_swim.setVisibility(entity.getSwimTime() == 0 ? View.VISIBLE : View.GONE);
        tv_ride.setText(String.format("%s min", entity.getRideTime()));
        tv_ride.setVisibility(entity.getRideTime() == 0 ? View.GONE : View.VISIBLE);
        iv_ride.setVisibility(entity.getRideTime() == 0 ? View.VISIBLE : View.GONE);
        tv_body_building.setText(String.format("%s min", entity.getBodyBuildingTime()));
        tv_body_building.setVisibility(entity.getBodyBuildingTime() == 0 ? View.GONE : View.VISIBLE);
        iv_body_building.setVisibility(entity.getBodyBuildingTime() == 0 ? View.VISIBLE : View.GONE);
        tv_dance.setText(String.format("%s min", entity.getDanceTime()));
        tv_dance.setVisibility(entity.getDanceTime() == 0 ? View.GONE : View.VISIBLE);
        iv_dance.setVisibility(entity.getDanceTime() == 0 ? View.VISIBLE : View.GONE);
        tvBall.setText(String.format("%s min", entity.getBallTime()));
        tvBall.setVisibility(entity.getBallTime() == 0 ? View.GONE : View.VISIBLE);
        ivBall.setVisibility(entity.getBallTime() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sport_punchin;
    }

    @Override
    protected String getTitleText() {
        // punchInTime is set here as a side effect, so it only has a value once the base class has
        // asked for the title. onRefresh and requestPunchIn both rely on it.
        punchInTime = getIntent().getLongExtra("value_1", 0);
        return "运动";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @OnClick({R.id.tv_punchin_walk_fast, R.id.tv_punchin_run_slow, R.id.tv_punchin_swim, R.id.tv_punchin_step, R.id.tv_punchin_ride, R.id.tv_punchin_body_building, R.id.tv_punchin_dance, R.id.tv_punchin_ball})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps so the shared dialog is not shown twice.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_punchin_step:
                // Steps use an empty unit and the step list. Every other kind goes through
                // showMinuteDialog with the "min" unit and the minute list.
                showPunchInDialog(Constants.PunchInType.STEP.name(), "", stepItems);
                break;
            case R.id.tv_punchin_walk_fast:
                showMinuteDialog(Constants.PunchInType.FASTWALK.name());
                break;
            case R.id.tv_punchin_run_slow:
                showMinuteDialog(Constants.PunchInType.SLOWRUN.name());
                break;
            case R.id.tv_punchin_swim:
                showMinuteDialog(Constants.PunchInType.SWIM.name());
                break;
            case R.id.tv_punchin_ride:
                showMinuteDialog(Constants.PunchInType.RIDE.name());
                break;
            case R.id.tv_punchin_body_building:
                showMinuteDialog(Constants.PunchInType.BODYBUILDING.name());
                break;
            case R.id.tv_punchin_dance:
                showMinuteDialog(Constants.PunchInType.DANCE.name());
                break;
            case R.id.tv_punchin_ball:
                showMinuteDialog(Constants.PunchInType.BALL.name());
                break;
        }
    }

    private void showMinuteDialog(String type) {
        showPunchInDialog(type, "min", minuteItems);
    }

    /**
     * The dialog and its listener are created once and reused. Each show replaces the type, unit
     * and items, and any selection forwards the dialog's key and value to requestPunchIn.
     */
    private void showPunchInDialog(String type, String uint, List<String> items) {
        if (punchInDialog == null) {
            punchInDialog = new PunchInDialog(this, new PunchInDialog.OnAlcoholConsumptionListener() {
                @Override
                public void onSelected(String key, int value) {
                    SportPunchInActivity.this.requestPunchIn(key, value);
                }
            });
        }
        punchInDialog.show(type, uint, items);
    }

    private void requestPunchIn(String key, int value) {
        // The progress dialog shown here is hidden in both the error and the success callback.
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .submitSportPunchIn(key, value, punchInTime)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        SportPunchInActivity.this.hideProgress();
                        SportPunchInActivity.this.showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement entity) {
                        SportPunchInActivity.this.hideProgress();
                        // A successful submission triggers a full reload rather than a local
                        // update, so every counter and the text-or-image state come from the
                        // server.
                        SportPunchInActivity.this.onRefresh();
                    }
                });
    }

    @Override
    public void onRefresh() {
        NetService.getInstance()
                .sportPunchIn(punchInTime)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<SportPunchinEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Error and success pass different state codes to the base class's
                        // loadingComplete. The screen keeps its previous values, and a toast shows
                        // the message.
                        SportPunchInActivity.this.loadingComplete(3);
                        SportPunchInActivity.this.showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(SportPunchinEntity entity) {
                        // Both counters use "done/aim" form. For example, 6500 steps against an
                        // aim of 8000 reads "6500/8000", and the weekly sport count is written the
                        // same way.
                        tvStepNum.setText(String.format("%s/%s", entity.getTodayStepNum(), entity.getTodayStepAim()));
                        tvAerobicNum.setText(String.format("%s/%s", entity.getWeekSportTimes(), entity.getWeekSportAim()));
                        // updataui runs before loadingComplete, so the option lists and the
                        // visibility states are ready when the loaded state is shown.
                        SportPunchInActivity.this.updataui(entity);
                        SportPunchInActivity.this.loadingComplete(0);
                    }
                });
    }
}
