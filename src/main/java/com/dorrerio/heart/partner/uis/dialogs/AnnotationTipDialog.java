/*
 * Dialog that shows a given text in tv_content and closes when tv_commit is tapped.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;

public class AnnotationTipDialog extends BaseDialog {
    TextView tvContent;
    public AnnotationTipDialog(Context context, String mContent) {
        super(context);
        this.mContent = mContent;
    }
    String mContent;
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_annotation_tip;
    }

    @Override
    public void initView() {
        // tvContent is assigned by AnnotationTipDialog_ViewBinding and must be bound before this
        // runs.
        tvContent.setText(mContent);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_commit) {
            dismiss();
        }
    }
}
