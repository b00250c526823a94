/*
 * Shows a calibration tip that back press and outside touches cannot close, so the ensure button
 * is the only way out. Tapping it calls the optional listener first and then dismisses; with a
 * null listener it just closes.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorrerio.heart.partner.R;

public class CalibrationTipDialog extends Dialog {
    public interface OnPromptClickListener {
        void onPromptListener();
    }

    public CalibrationTipDialog(Context context, final OnPromptClickListener clickListener) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_calibration_tip);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPromptListener();
                }
                dismiss();
            }
        });
    }
}
