/*
 * Shows a prompt with a fixed layout and reports commit or cancel to a
 * TipDialog.OnOperatClickListener typed on String, passing an empty string as the payload. The
 * dialog dismisses in both cases, and a null listener is allowed.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.view.View;

import com.dorrerio.heart.partner.R;

/**
 * 戒烟
 */
public class SmokeTipDialog extends BaseDialog {

    private TipDialog.OnOperatClickListener<String> listener;

    public SmokeTipDialog(Context context, TipDialog.OnOperatClickListener<String> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_smoke_tip;
    }

    @Override
    public void initView() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                if (null != listener) {
                    // Both callbacks receive the same empty string, so the listener tells them
                    // apart only by which method is called.
                    listener.onEnsureClick("");
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (null != listener) {
                    listener.onCancelClick("");
                }
                dismiss();
                break;
        }
    }
}
