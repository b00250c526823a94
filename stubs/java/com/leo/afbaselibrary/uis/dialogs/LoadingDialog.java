/*
 * Stand-in for com.leo.afbaselibrary.uis.dialogs.LoadingDialog (base library com.leo.afbaselibrary,
 * no registry serves it): a progress dialog with a message; also what the bases' showProgressDialog
 * shows and hideProgress dismisses.
 */
package com.leo.afbaselibrary.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.leo.afbaselibrary.R;

public class LoadingDialog extends Dialog {
    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.afbase_dialog_loading);
        setCanceledOnTouchOutside(false);
        message = findViewById(R.id.afbase_loading_message);
    }

    /**
     * Shows the dialog (if not showing yet) with the message.
     */
    public void showLoading(String text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (!isShowing()) {
            show();
        }
    }
}
