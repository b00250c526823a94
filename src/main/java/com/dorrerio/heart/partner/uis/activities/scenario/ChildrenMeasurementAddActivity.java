/*
 * Collects a child's name, birth date and sex on a form and submits them through
 * NetService.addChild. The companion binding class injects the views and routes clicks of the
 * delete icon, birthday field, sex field and add button to onViewClicked. The birthday and sex
 * pickers are built on first use and then reused. They write their selection into birthday,
 * tvBirthday and etSex, which addChildren later reads. After a successful submission the activity
 * returns RESULT_OK to its caller and finishes.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.KeyBoardUtils;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.Calendar;

public class ChildrenMeasurementAddActivity extends BaseSwipeBackActivity {
    /**
     * Assigned by ChildrenMeasurementAddActivity_ViewBinding, null until that binding runs and
     * cleared again by its unbind.
     */
    EditText etName;
    ImageView ivNameDelete;
    TextView tvBirthday;
    TextView etSex;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_children_measurement;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Shows the clear icon only while the name field holds text, re-checked after every edit,
        // including the clear done by the delete icon.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtil.editTextIsEmpty(etName)) {
                    ivNameDelete.setVisibility(View.GONE);
                } else {
                    ivNameDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(ChildrenMeasurementAddActivity.this, ContextCompat.getColor(ChildrenMeasurementAddActivity.this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(ChildrenMeasurementAddActivity.this, true);
    }

    @Override
    protected String getTitleText() {
        return "儿童";
    }

    /**
     * Created on the first showBirthday call and reused afterwards, so the wheels reopen on the
     * last picked date.
     */
    private TimePickerView timeDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-opens the keyboard on the name field each time the screen comes back to the
        // foreground.
        KeyBoardUtils.openKeyBoard(ChildrenMeasurementAddActivity.this, etName);
    }

    /**
     * Built once by showSexDialog; sexItems holds the labels in the picker's index order, so the
     * selected index reads straight from it.
     */
    private OptionsPickerView saltSexDialog;
    private ArrayList<String> sexItems;

    /**
     * Epoch milliseconds of the picked date; it stays 0 until the picker fires, but submission is
     * blocked before then because tvBirthday is still empty.
     */
    private long birthday;

    public void onViewClicked(View view) {
        // Drops the click when beFastClick reports a repeat, on top of the binding's own
        // debouncing.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_name_delete:
                etName.setText("");
                break;
            case R.id.tv_birthday:
                showBirthday();
                break;
            case R.id.et_sex:
                showSexDialog();
                break;
            case R.id.tv_add:
                // Checks name, then birth date, then sex; the first empty one shows its prompt and
                // stops, so addChildren runs only with all three filled.
                if (CommonUtil.editTextIsEmpty(etName)) {
                    showToast("请输入姓名");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(tvBirthday)) {
                    showToast("请选择出生日期");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etSex)) {
                    showToast("请选择性别");
                    return;
                }
                addChildren();
                break;
        }
    }

    private void addChildren() {
        showProgressDialog(getString(R.string.wait));
        // The sex label becomes a code: "男" sends "M" and any other text sends "F", so picking
        // index 1 ("女") sends "F".
        NetService.getInstance().addChild(CommonUtil.getEditText(etName), birthday,
                TextUtils.equals("男", CommonUtil.getEditText(etSex)) ? "M" : "F")
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Both outcomes close the progress dialog opened above; on error the
                        // display message is shown and the form stays open for another attempt.
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("添加成功");
                        // RESULT_OK tells the launching screen that a child was added.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    private void showSexDialog() {
        // Closes the keyboard first so it does not cover the picker.
        KeyBoardUtils.closeKeybord(ChildrenMeasurementAddActivity.this);
        if (saltSexDialog == null) {
            sexItems = new ArrayList<>();
            sexItems.add("男");
            sexItems.add("女");
            // Only the first wheel is used; options1 is the picked label's index in sexItems.
            saltSexDialog = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
                etSex.setText(sexItems.get(options1));
            }).build();
            saltSexDialog.setPicker(sexItems);
        }
        saltSexDialog.show();
    }


    private void showBirthday() {
        KeyBoardUtils.closeKeybord(ChildrenMeasurementAddActivity.this);
        if (timeDialog == null) {
            // Keeps the raw millisecond time for the request and shows year-month-day text, which
            // the add check then finds non-empty.
            timeDialog = new TimePickerView.Builder(this, (date, v) -> {
                birthday = date.getTime();
                tvBirthday.setText(TimeUtil.getYmdTimeItalic(date.getTime()));
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(null, Calendar.getInstance())
                    .setTitleText("")
                    .build();
        }
        timeDialog.show();
    }


}
