/*
 * A simple screen for picking a day for a step record: init resets the progress circle and step
 * count to zero and shows today's date. Tapping the date row opens a day-only picker that refuses
 * dates after now. The header's right text opens SportHistoryActivity. The chosen day is kept
 * twice on tvTime: as month-day text for display and as epoch millis in its tag.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.uis.activities.BaseRefreshActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.OnClick;

@Deprecated
public class SportActivity extends BaseRefreshActivity {

    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.cp_progress)
    CircleProgress cpProgress;
    @BindView(R.id.tv_current_step)
    TextView tvCurrentStep;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ed_step)
    TextView edStep;

    /**
     * Built on the first tap of the date row and reused after that. Its callback and its upper
     * date bound are therefore fixed at that first build.
     */
    private TimePickerView timeDialog;

    @Override
    public int getContentViewId() {
        return R.layout.acitvity_sport;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The right-hand header text is hidden by default in the layout, so it is made visible
        // here to act as the history link.
        preVRight.setText("历史记录");
        preVRight.setVisibility(View.VISIBLE);
        cpProgress.setValue(0);
        cpProgress.clearAllText();
        tvCurrentStep.setText("0");
        tvTime.setText(TimeUtil.getMdCh(System.currentTimeMillis()));
        // The tag holds raw epoch millis so code that reads the chosen day never has to parse the
        // localized month-day text. It is set again whenever the picker accepts a date.
        tvTime.setTag(System.currentTimeMillis());
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onRefresh() {

    }

    @OnClick({R.id.ll_time, R.id.pre_v_right, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Drops the tap when the base class's beFastClick reports a rapid repeat, so a double tap
        // cannot open the picker or the history screen twice.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_time:
                if (timeDialog == null) {
                    timeDialog = new TimePickerView.Builder(this, (date, v) -> {
                        // Checked again here, after the picker's own range: a date later than now
                        // shows a toast, and both the text and the tag keep their previous day.
                        if (date.getTime() > System.currentTimeMillis()) {
                            showToast("请选择正确的日期");
                            return;
                        }
                        tvTime.setText(TimeUtil.getMdCh(date.getTime()));
                        tvTime.setTag(date.getTime());
                    }).setType(new boolean[]{true, true, true, false, false, false})
                            .setRangDate(null, Calendar.getInstance())
                            .setTitleText("")
                            .build();
                }
                timeDialog.show();
                break;
            case R.id.pre_v_right:
                startActivity(SportHistoryActivity.class);
                break;
            case R.id.tv_submit:
                requestRecord();
                break;
        }
    }

    private void requestRecord() {

    }
}
