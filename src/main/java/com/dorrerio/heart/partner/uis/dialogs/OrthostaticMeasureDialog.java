/*
 * Shows a prompt with one tip line and a cancel and a commit button, filled from the arguments of
 * show, and hides any button whose label is empty. The binding class fills the three TextView
 * fields that initView writes into, and it sends clicks on both buttons to onViewClicked. When the
 * canClose flag is false, the back key is ignored. Through the second constructor, the same flag
 * also decides whether a touch outside the dialog cancels it.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;

/**
 * 立位测量提示框
 */
public class OrthostaticMeasureDialog extends BaseDialog {

    TextView tvTips;
    TextView tvCancel;
    TextView tvCommit;
    private String tips;
    private String cancleText = "取消";
    private String commitText = "确定";
    private TipDialog.OnOperatClickListener listener;
    /**
     * Stays true unless the second constructor passes false. Both onBackPressed and the
     * outside-touch setting read this flag.
     */
    private boolean canClose = true;

    public OrthostaticMeasureDialog(Context context, TipDialog.OnOperatClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public OrthostaticMeasureDialog(Context context, boolean canClose, TipDialog.OnOperatClickListener listener) {
        super(context);
        this.listener = listener;
        this.canClose = canClose;
        // The first constructor never calls this, so with it the outside-touch behaviour stays
        // whatever the dialog already had.
        setCanceledOnTouchOutside(this.canClose);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_dynamic_measure;
    }

    @Override
    public void initView() {
        tvTips.setText(tips);
        tvCancel.setText(cancleText);
        // TextUtils.isEmpty treats null and an empty string alike, so show(tip, "", label) removes
        // the cancel button from the layout entirely.
        tvCancel.setVisibility(TextUtils.isEmpty(cancleText) ? View.GONE : View.VISIBLE);
        tvCommit.setVisibility(TextUtils.isEmpty(commitText) ? View.GONE : View.VISIBLE);
        tvCommit.setText(commitText);
    }

    @Override
    public void onBackPressed() {
        // With canClose false the key press is swallowed, so the dialog can then close only
        // through the cancel button or an explicit dismiss.
        if (canClose) {
            super.onBackPressed();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Commit notifies the listener with a null argument but does not dismiss. Only the
            // cancel branch closes the dialog here.
            case R.id.tv_commit:
                if (null != listener) {
                    listener.onEnsureClick(null);
                }
                break;
            case R.id.tv_cancel:
                if (null != listener) {
                    listener.onCancelClick(null);
                }
                dismiss();
                break;
        }
    }

    /**
     * The base show runs first. The three texts are then replaced and initView re-run, so the
     * labels reflect this call rather than the defaults or an earlier call.
     */
    public void show(String tips, String cancleText, String commitText) {
        super.show();
        this.tips = tips;
        this.cancleText = cancleText;
        this.commitText = commitText;
        initView();
    }
}
