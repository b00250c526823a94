/*
 * Screen on BaseSwipeBackActivity with a history link in the header's right slot, a date row that
 * opens a day-only picker, a number field and a submit button. QuitSmokingActivity_ViewBinding
 * fills the view fields and sends all three clicks to onViewClicked. A boolean preference tracks
 * the first visit: until the user confirms a tip dialog, every entry shows it, and cancelling it
 * closes the screen. A picked date is kept twice: as formatted text and, as epoch milliseconds, in
 * the time view's tag.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.uis.dialogs.SmokeTipDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.Calendar;

@Deprecated
public class QuitSmokingActivity extends BaseSwipeBackActivity {

    /**
     * These four views are assigned by QuitSmokingActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable while bound.
     */
    TextView preVRight;
    TextView tvTime;
    EditText edNum;
    TextView tvSubmit;

    /**
     * Built on the first tap of the date row and reused after that, so the picker keeps its last
     * position between openings.
     */
    private TimePickerView timeDialog;

    /**
     * Preference key for the first-visit flag; it is read with a default of true, so a missing key
     * counts as a first visit.
     */
    private final String FIRSTQUITSMOKE = "FIRSTQUITSMOKE";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setText("历史记录");
        preVRight.setVisibility(View.VISIBLE);

        // Shows the tip on every entry while the stored flag is still true, not only on the very
        // first launch.
        if (DataSharedPreferences.getBoolean(FIRSTQUITSMOKE, true))
            showFirstSmokeDialog();
    }

    @Override
    protected void statusbarLightMode() {
        // Tints the status bar with the primary colour, then asks for light-mode status bar icons.
        Eyes.setStatusBarLightMode(QuitSmokingActivity.this,
                ContextCompat.getColor(QuitSmokingActivity.this, R.color.colorPrimary));
            BarUtils.setStatusBarLightMode(QuitSmokingActivity.this, true);
    }

    public void onViewClicked(View view) {
        // Drops the click when beFastClick reports a rapid repeat, on top of the binding's
        // DebouncingOnClickListener.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.pre_v_right:
                startActivity(SmokeHistoryActivity.class);
                break;
            case R.id.ll_time:
                // Type flags turn on year, month and day only. The range runs from no start up to
                // the current calendar, so later days cannot be scrolled to.
                if (timeDialog == null)
                    timeDialog = new TimePickerView.Builder(QuitSmokingActivity.this, (date, v) -> {
                        // A moment after now is refused with a toast, and the earlier text and tag
                        // stay as they were.
                        if (date.getTime() > System.currentTimeMillis()) {
                            showToast("请选择正确的日期");
                            return;
                        }
                        tvTime.setText(TimeUtil.getMdCh(date.getTime()));
                        // The tag holds the raw millis as a Long, so the exact value is available
                        // without parsing the formatted text.
                        tvTime.setTag(date.getTime());
                    }).setType(new boolean[]{true, true, true, false, false, false})
                            .setRangDate(null, Calendar.getInstance()).setTitleText("").build();
                timeDialog.show();
                break;
            case R.id.tv_submit:
                requestRecord();
                break;
        }
    }

    private void showFirstSmokeDialog() {
        new SmokeTipDialog(QuitSmokingActivity.this, new TipDialog.OnOperatClickListener<String>() {
            @Override
            public void onEnsureClick(String which) {
                // Only confirming clears the flag. Cancelling leaves it true and finishes the
                // activity, so the dialog appears again on the next visit.
                DataSharedPreferences.saveBoolean(FIRSTQUITSMOKE, false);
            }

            @Override
            public void onCancelClick(String which) {
                finish();
            }
        }).show();
    }

    private void requestRecord() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_quit_smoking;
    }

    @Override
    protected String getTitleText() {
        return "戒烟";
    }
}
