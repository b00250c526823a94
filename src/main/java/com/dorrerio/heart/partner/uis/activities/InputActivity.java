/*
 * A single-field text entry screen that another activity opens for a result. The static start
 * methods pack an InputEntity and an allow-empty flag into the launch bundle. getTitleText unpacks
 * them, initViews configures the EditText from the entity, and onViewClicked either clears the
 * field or returns its text. The text goes back with RESULT_OK under the extra key "value_1", the
 * same key that carries the entity in. Because entity and allowNone are written only in
 * getTitleText, initViews and onViewClicked depend on it having run first.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.InputEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class InputActivity extends BaseSwipeBackActivity {
    EditText etContent;
    ImageView imgDelete;
    private InputEntity entity;
    TextView tvTips;

    /**
     * When true, an empty field may be submitted; it is read from extra "value_2" and defaults to
     * false when the launcher did not put it.
     */
    private boolean allowNone;

    /**
     * Delegates with allowNone false, so an empty submission is rejected.
     */
    public static void start(BaseActivity activity, int requestCode, int id, int inputType, String title, String text, int maxLength) {
        start(activity, requestCode, id, inputType, title, text, maxLength, false);
    }

    public static void start(BaseActivity activity, int requestCode, int id, int inputType, String title, String text, int maxLength, boolean allowNone) {
        Bundle bundle = new Bundle();
        // The hint is the title inserted into a fixed prompt; a maxLength of 0 or less later means
        // no length limit.
        bundle.putParcelable("value_1", new InputEntity(id, inputType, title, text, String.format("请输入%s", title), maxLength));
        bundle.putBoolean("value_2", allowNone);
        activity.startActivityForResult(InputActivity.class, requestCode, bundle);
    }

    public static void start(BaseActivity activity, int requestCode, int id, int inputType, String title, String text, int maxLength, boolean allowNone, String tips) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("value_1", new InputEntity(id, inputType, title, text, String.format("请输入%s", title), maxLength, tips));
        bundle.putBoolean("value_2", allowNone);
        activity.startActivityForResult(InputActivity.class, requestCode, bundle);
    }

    /**
     * A null entity makes the call return without launching anything, so no result ever comes
     * back.
     */
    public static void start(BaseActivity activity, int requestCode, InputEntity entity, boolean allowNone) {
        if (entity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("value_1", entity);
        bundle.putBoolean("value_2", allowNone);
        activity.startActivityForResult(InputActivity.class, requestCode, bundle);
    }

    /**
     * Omits "value_2", so the default of false in getTitleText applies and empty input is
     * rejected.
     */
    public static void start(BaseActivity activity, int requestCode, InputEntity entity) {
        if (entity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("value_1", entity);
        activity.startActivityForResult(InputActivity.class, requestCode, bundle);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input;
    }

    @Override
    protected String getTitleText() {
        // Both extras are read here rather than in initViews; a launch without "value_1" leaves
        // entity null and getTitle throws a NullPointerException.
        entity = getIntent().getParcelableExtra("value_1");
        allowNone = getIntent().getBooleanExtra("value_2", false);
        return entity.getTitle();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Example: maxLength 20 caps input at 20 characters, while 0 or -1 becomes
        // Integer.MAX_VALUE, which is effectively unlimited.
        this.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(entity.getMaxLength() <= 0 ? Integer.MAX_VALUE : entity.getMaxLength())});
        this.etContent.setHint(entity.getHint());
        this.etContent.setText(entity.getText() == null ? "" : entity.getText());
        // An entity whose input type equals TYPE_TEXT_FLAG_MULTI_LINE leaves the layout's own
        // input type in place.
        if (entity.getInputType() != InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            this.etContent.setInputType(entity.getInputType());
        }
        if (TextUtils.isEmpty(entity.getTips())) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(entity.getTips());
        }
        // A showLines of 0 or 1 both give a minimum of one line.
        this.etContent.setMinLines(entity.getShowLines() > 1 ? entity.getShowLines() : 1);
        etContent.setSelection(etContent.getText().length());
        this.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the delete icon only while the field holds text, so clearing through
                // img_delete hides it again.
                imgDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etContent.requestFocus();
        // Selection is set again after focus so the cursor ends up after any preset text.
        etContent.setSelection(etContent.getText().length());
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_delete:
                etContent.setText("");
                break;
            case R.id.tv_next:
                // Without allowNone an empty field shows a toast and keeps the screen open; the
                // value returned below is the EditText's raw text, not the CommonUtil result used
                // for this check.
                if (!allowNone && TextUtils.isEmpty(CommonUtil.getEditText(etContent))) {
                    showToast("还没有输入任何内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("value_1", etContent.getText().toString());
                // The caller receives this in onActivityResult under the request code it passed to
                // start.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
