/*
 * Shows the connection-fails layout in a dialog that back press and outside taps cannot cancel.
 * The ensure button calls adapter.onPromptListener, and the close icon calls adapter.close. Each
 * then dismisses the dialog, and a null adapter only skips the callback.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.adapters.DissAdapter;

/**
 * desc: 断开设备提示
 */
public class DisconnectPromptDialog extends Dialog {

    public DisconnectPromptDialog(Context context, DissAdapter adapter) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_connection_fails);
        // Together with the next line, this leaves the two buttons as the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adapter)
                    adapter.onPromptListener();
                dismiss();
            }
        });

        findViewById(R.id.iv_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adapter)
                    adapter.close();
                dismiss();
            }
        });
    }

    /**
     * Declares the same two callbacks the buttons invoke: confirm and close.
     */
    public interface OnPromptClickListener {
        void onPromptListener();
        void close();
    }
}
