/*
 * Butter Knife binder for AnnotationTipDialog. It puts the tv_content view into the dialog's field
 * and sends debounced tv_commit clicks to onViewClicked; unbind releases both and can run only
 * once.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class AnnotationTipDialog_ViewBinding implements Unbinder {
    private AnnotationTipDialog target;

    private View tvCommitView;

    public AnnotationTipDialog_ViewBinding(AnnotationTipDialog target) {
        // Uses the dialog window's decor view as the search root, so the layout must already be
        // set on the window; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public AnnotationTipDialog_ViewBinding(AnnotationTipDialog target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        tvCommitView = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        tvCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AnnotationTipDialog target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        // Removing the listener drops the button's reference to the dialog.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
