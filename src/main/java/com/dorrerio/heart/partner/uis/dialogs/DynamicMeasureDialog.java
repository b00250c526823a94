/*
 * Shows a tip dialog with optional cancel and commit buttons. Taps reach onViewClicked through the
 * binding class and are passed to a TipDialog.OnOperatClickListener before the dialog dismisses.
 * show(tips, cancle, commit) shows the dialog, then stores the texts and runs initView to apply
 * them. Building with canClose false blocks back press and outside-tap cancellation.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;

/**
 * desc: 动态检测dialog
 */
public class DynamicMeasureDialog extends BaseDialog {

    TextView tvTips;
    TextView tvCancel;
    TextView tvCommit;

    private String tips;
    /**
     * Default button texts, used until show is called with its own texts.
     */
    private String cancleText = "取消";
    private String commitText = "确定";
    private boolean canClose = true;
    private TipDialog.OnOperatClickListener listener;

    public DynamicMeasureDialog(Context context, TipDialog.OnOperatClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public DynamicMeasureDialog(Context context, boolean canClose, TipDialog.OnOperatClickListener onOperatClickListener) {
        super(context);
        this.listener = onOperatClickListener;
        this.canClose = canClose;
        // Only this constructor changes outside-tap cancellation; the other keeps the default.
        setCanceledOnTouchOutside(canClose);
    }

    @Override
    public void initView() {
        tvTips.setText(tips);
        tvCancel.setText(cancleText);
        // An empty or null text hides the button; for example, show(tip, "", "OK") leaves only the
        // commit button.
        tvCancel.setVisibility(TextUtils.isEmpty(cancleText) ? View.GONE : View.VISIBLE);
        tvCommit.setVisibility(TextUtils.isEmpty(commitText) ? View.GONE : View.VISIBLE);
        tvCommit.setText(commitText);
    }

    @Override
    public void onBackPressed() {
        // With canClose false, back press is ignored and only the buttons close the dialog.
        if (canClose) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_dynamic_measure;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (null != listener) {
                    // Both callbacks receive null as their argument.
                    listener.onCancelClick(null);
                }
                dismiss();
                break;
            case R.id.tv_commit:
                if (null != listener) {
                    listener.onEnsureClick(null);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void show(String tips, String cancle, String commit) {
        // The texts are stored after showing, and initView is called again so the views show the
        // new values.
        super.show();
        this.tips = tips;
        this.cancleText = cancle;
        this.commitText = commit;
        initView();
    }
}
