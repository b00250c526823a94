/*
 * Entry screen on BaseSwipeBackActivity with a history link in the header, a date row backed by a
 * day-only picker, a number field and a submit button. QuitWightActivity_ViewBinding fills the
 * four view fields and routes the three clickable views to onViewClicked, which dispatches on view
 * id. A chosen date is stored as formatted text plus raw millis in the tag. Submitting checks that
 * the number field is not empty before it disables the button and shows a wait dialog.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.Calendar;

@Deprecated
public class QuitWightActivity extends BaseSwipeBackActivity {

    TextView preVRight;
    TextView tvTime;
    EditText edNum;
    TextView tvSubmit;

    /**
     * Built lazily in the ll_time case and reused, so the picker keeps its last selection while
     * the activity lives.
     */
    private TimePickerView timeDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Makes the header's right slot visible and labels it, turning it into the link to
        // WightHistoryActivity.
        preVRight.setText("历史记录");
        preVRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(QuitWightActivity.this,
                ContextCompat.getColor(QuitWightActivity.this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(QuitWightActivity.this, true);
    }

    public void onViewClicked(View view) {
        // Rapid repeat taps reported by beFastClick are ignored for every clickable view handled
        // below.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.pre_v_right:
                startActivity(WightHistoryActivity.class);
                break;
            case R.id.ll_time:
                // The flags select year, month and day only. The range end is now, so the wheel
                // cannot move past today.
                if (timeDialog == null)
                    timeDialog = new TimePickerView.Builder(QuitWightActivity.this, (date, v) -> {
                        // A future moment shows a toast and returns, leaving the previous
                        // selection in place.
                        if (date.getTime() > System.currentTimeMillis()) {
                            showToast("请选择正确的日期");
                            return;
                        }
                        tvTime.setText(TimeUtil.getMdCh(date.getTime()));
                        // The tag keeps the Long millis next to the text, so the exact picked time
                        // is available without parsing.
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

    private void requestRecord() {
        // An empty count stops here with a toast, before the button or dialog is touched.
        if (CommonUtil.editTextIsEmpty(edNum)) {
            showToast("请输入数量");
            return;
        }
        // Submit is disabled before the wait dialog appears, so further taps on the button are
        // ignored while the dialog is shown.
        tvSubmit.setEnabled(false);
        showProgressDialog(R.string.wait);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_quit_wight;
    }

    @Override
    protected String getTitleText() {
        return "减肥";
    }
}
