/*
 * Runs the quit-smoking punch-in screen for the day passed as the long extra value_1. onRefresh
 * loads that day's record, then fills the reduction count, the current/target counts and a count
 * text or placeholder image. Tapping the count entry opens a picker of 0 to 100 cigarettes, and
 * the selection goes to requestPunchIn. requestPunchIn disables the entry while submitting, may
 * offer to end the quit task when the server sets verify, and then calls onRefresh. On a first
 * visit a tip dialog appears: accepting stores a flag, and cancelling closes the screen.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.QuitSuccessEntity;
import com.dorrerio.heart.partner.entities.SmokePunchinEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.DynamicMeasureDialog;
import com.dorrerio.heart.partner.uis.dialogs.PunchInDialog;
import com.dorrerio.heart.partner.uis.dialogs.SmokeTipDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class SmokePunchInActivity extends BaseStateRefreshingActivity {

    /**
     * View references set and cleared by SmokePunchInActivity_ViewBinding; tvPunchinSomkeNum is
     * also the clickable entry.
     */
    LinearLayout tvPunchinSomkeNum;
    TextView tv_step;
    ImageView iv_step;
    LinearLayout llDayTarget;
    TextView tvReduceNum;
    TextView tvFinallyNum;

    private PunchInDialog punchInDialog;
    private List<String> selectItems;
    /**
     * Day of the punch-in, taken from the intent extra value_1; 0 when the extra is absent.
     */
    private long punchInTime;
    /**
     * Preference key for the first-visit tip. Its default of true means the tip shows until the
     * user accepts it.
     */
    private final String FIRSTQUITSMOKE = "FIRSTQUITSMOKE";

    /**
     * This is the only place punchInTime is assigned, so onRefresh and requestPunchIn see 0 until
     * the base class has called this.
     */
    @Override
    protected String getTitleText() {
        punchInTime = getIntent().getLongExtra("value_1", 0);
        return "戒烟";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Only showFirstSmokeDialog's accept path writes false here, so a cancelled or dismissed
        // tip shows again on the next visit.
        if (DataSharedPreferences.getBoolean(FIRSTQUITSMOKE, true)) {
            showFirstSmokeDialog();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_smoke_punchin;
    }

    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // Built once: position i holds the label "i支", giving 101 entries from 0支 to 100支.
        if (selectItems == null) {
            selectItems = new ArrayList<>();
            for (int i = 0; i < 101; i++) {
                selectItems.add(String.format("%s支", i));
            }
        }
        // A new PunchInDialog is created on every tap and replaces the previous reference; the
        // dialog's title argument is ignored and only the int selection is submitted.
        punchInDialog = new PunchInDialog(this, new PunchInDialog.OnAlcoholConsumptionListener() {
            @Override
            public void onSelected(String title, int data) {
                requestPunchIn(data);
            }
        });
        punchInDialog.show("抽烟数量", "支", selectItems);
    }

    private void requestPunchIn(int data) {
        showProgressDialog(R.string.wait);
        // Disabling the entry blocks another submit until one of the callbacks re-enables it.
        tvPunchinSomkeNum.setEnabled(false);
        NetService.getInstance().submitSmokePunchIn(data, punchInTime).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<QuitSuccessEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        tvPunchinSomkeNum.setEnabled(true);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(QuitSuccessEntity data) {
                        // When verify is set, the quit-success dialog opens, and the screen still
                        // refreshes behind it.
                        if (data.isVerify()) {
                            showQuitSmokingDialog();
                        }
                        hideProgress();
                        tvPunchinSomkeNum.setEnabled(true);
                        onRefresh();
                    }
                });
    }

    private void showQuitSmokingDialog() {
        // Ensure ends the SMOKE task through CommonUtil.finishPunchIn; cancel leaves the task
        // running and does nothing else.
        new DynamicMeasureDialog(this, new TipDialog.OnOperatClickListener() {
            @Override
            public void onEnsureClick(Object object) {
                CommonUtil.finishPunchIn(Constants.TaskType.SMOKE.name());
            }

            @Override
            public void onCancelClick(Object object) {
            }
        }).show("戒烟成功，是否结束戒烟？", "暂时取消", "结束");
    }

    private void showFirstSmokeDialog() {
        new SmokeTipDialog(this, new TipDialog.OnOperatClickListener<String>() {
            @Override
            public void onEnsureClick(String object) {
                // Persisting false here is what stops the tip from showing on later visits.
                DataSharedPreferences.saveBoolean(FIRSTQUITSMOKE, false);
            }

            @Override
            public void onCancelClick(String object) {
                // Cancelling the tip closes the screen without saving the flag.
                SmokePunchInActivity.this.finish();
            }
        }).show();
    }

    @Override
    public void onRefresh() {
        // Reports to the base class with loadingComplete, using 3 on failure and 0 after the views
        // are filled.
        NetService.getInstance().smokePunchIn(punchInTime).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<SmokePunchinEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(3);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(SmokePunchinEntity data) {
                        tvReduceNum.setText(String.valueOf(data.getReduceNum()));
                        tvFinallyNum.setText(String.format("%s/%s", data.getCurrentNum(), data.getTargetNum()));
                        // Selected only when the current count strictly exceeds the target: 12/10
                        // is selected, 10/10 is not.
                        llDayTarget.setSelected(data.getCurrentNum() > data.getTargetNum());
                        tv_step.setText(String.format("%s 支", data.getCurrentNum()));
                        // A count of 0 hides the text and shows the placeholder image; any other
                        // count shows "n 支".
                        tv_step.setVisibility(data.getCurrentNum() == 0 ? View.GONE : View.VISIBLE);
                        iv_step.setVisibility(data.getCurrentNum() == 0 ? View.VISIBLE : View.GONE);
                        loadingComplete(0);
                    }
                });
    }
}
