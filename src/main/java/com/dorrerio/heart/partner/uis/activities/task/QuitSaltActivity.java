/*
 * Form for recording a salt test: the user picks a date, a salt test paper type and a salt feel,
 * then submits. Each picker is built the first time it opens and reused after that. Choices are
 * written into the matching text views, and the date and feel also keep a value in the view's tag.
 * requestRecord checks the paper type and the feel, then disables submit and shows a progress
 * dialog. The header's right button opens the salt history screen.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.SelectItemEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description 限盐
 */
@Deprecated
public class QuitSaltActivity extends BaseSwipeBackActivity {

    TextView preVRight;
    TextView tvTime;
    TextView tvSaltType;
    TextView tvSaltFeel;
    TextView tvSubmit;

    private TimePickerView timeDialog;
    private OptionsPickerView saltTypeDialog;
    private OptionsPickerView saltFeelDialog;
    /**
     * Backs the type picker; the picker's first option index points straight into this list.
     */
    private List<SelectItemEntity> typeItems;
    /**
     * Built together with the feel picker, one entry per SaltFeelType constant, holding its name
     * and alias.
     */
    private List<SelectItemEntity> feelItems;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setText("历史记录");
        preVRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    public void onViewClicked(View view) {
        // All five clickable views share this handler, so rapid taps are filtered once, here.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                startActivity(SaltHistoryActivity.class);
                break;
            case R.id.ll_time:
                showTimeDialog();
                break;
            case R.id.ll_salt_type:
                showTypeDialog();
                break;
            case R.id.ll_salt_feel:
                showFeelDialog();
                break;
            case R.id.tv_submit:
                requestRecord();
                break;
            default:
                break;
        }
    }

    private void showTimeDialog() {
        if (timeDialog == null) {
            // The picker's range already ends now, but later times are still rejected here with a
            // toast and the field is left unchanged. An accepted date is shown as month-day text,
            // and its millisecond time is kept in the tag.
            timeDialog = new TimePickerView.Builder(this, (date, v) -> {
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("请选择正确的日期");
                    return;
                }
                tvTime.setText(TimeUtil.getMdCh(date.getTime()));
                tvTime.setTag(date.getTime());
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(null, Calendar.getInstance())
                    .setTitleText("")
                    .build();
        }
        timeDialog.show();
    }

    private void showFeelDialog() {
        if (saltFeelDialog == null) {
            feelItems = new ArrayList<>();
            for (Constants.SaltFeelType type : Constants.SaltFeelType.values()) {
                feelItems.add(new SelectItemEntity(type.name(), type.getAlias()));
            }
            saltFeelDialog = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The title is shown and the content goes into the tag. requestRecord tests
                    // the tag, so a feel counts as chosen only after this callback has run.
                    tvSaltFeel.setText(feelItems.get(options1).getTitle());
                    tvSaltFeel.setTag(feelItems.get(options1).getContent());
                }
            }).build();
            saltFeelDialog.setPicker(feelItems);
        }
        saltFeelDialog.show();
    }

    private void showTypeDialog() {
        if (saltTypeDialog == null) {
            typeItems = new ArrayList<>();
            for (Constants.SaltPaperType type : Constants.SaltPaperType.values()) {
                // Paper types store only the alias, so the displayed text is the only record of
                // the choice.
                typeItems.add(new SelectItemEntity(type.getAlias()));
            }
            saltTypeDialog = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvSaltType.setText(typeItems.get(options1).getTitle());
                }
            }).build();
            saltTypeDialog.setPicker(typeItems);
        }
        saltTypeDialog.show();
    }

    private void requestRecord() {
        // The paper type is checked through its text and the feel through its tag, because only
        // the feel keeps a value in its tag.
        if (CommonUtil.editTextIsEmpty(tvSaltType)) {
            showToast("请选择盐测试纸");
            return;
        }

        if(tvSaltFeel.getTag() == null) {
            showToast("请选择盐感");
            return;
        }

        // Disabling the button stops a second submit while the progress dialog is up.
        tvSubmit.setEnabled(false);
        showProgressDialog(R.string.wait);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_quit_salt;
    }

    @Override
    protected String getTitleText() {
        return "限盐";
    }

}
