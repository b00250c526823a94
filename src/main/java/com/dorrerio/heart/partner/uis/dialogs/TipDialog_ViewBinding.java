/*
 * Connects TipDialog to its layout. It finds the content text, the cancel and ensure texts, and
 * the close image under a root view. The three texts go into the dialog's fields, and all three
 * clickable views send debounced clicks to the single onViewClicked, which tells them apart by
 * view id. Each clickable view is also kept here so unbind() can detach its listener and null the
 * fields, and that can happen only once.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class TipDialog_ViewBinding implements Unbinder {
    private TipDialog target;

    private View cancelView;

    private View ensureView;

    private View closeView;

    public TipDialog_ViewBinding(TipDialog target) {
        // Takes the root from the dialog window's decor view, so the content layout must be in
        // place first.
        this(target, target.getWindow().getDecorView());
    }

    public TipDialog_ViewBinding(final TipDialog target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The cancel view is looked up once and used both as the tvCancel field and as a click
        // source. A missing or wrongly typed view fails here with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close image gets only a click handler; the dialog holds no field for it.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TipDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvCancel = null;
        target.tvEnsure = null;

        // Clearing each listener drops the anonymous classes' hold on the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
