/*
 * Shows a prompt with a fixed layout and reports the user's choice as a Boolean to the listener
 * given at construction. Commit gives true and cancel gives false, and both branches dismiss.
 * initView sets nothing.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.view.View;

import com.dorrerio.heart.partner.R;

/**
 * 餐后低血压提示
 */
public class PostprandialHypotensionTipDialog extends BaseDialog{

    private OnTipsWhetherListener tipsWhetherListener;

    public PostprandialHypotensionTipDialog(Context context, OnTipsWhetherListener tipsWhetherListener) {
        super(context);
        this.tipsWhetherListener = tipsWhetherListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_postprandial_hypotension_tip;
    }

    @Override
    public void initView() {

    }

    /**
     * The listener may be null. Dismissal happens on both buttons either way.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                if (tipsWhetherListener != null) {
                    tipsWhetherListener.onWhetherResult(true);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (tipsWhetherListener != null) {
                    tipsWhetherListener.onWhetherResult(false);
                }
                dismiss();
                break;
        }
    }

    public interface OnTipsWhetherListener {
        void onWhetherResult(Boolean result);
    }

}
