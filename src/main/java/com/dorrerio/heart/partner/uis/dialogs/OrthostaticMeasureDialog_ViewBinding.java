/*
 * Connects an OrthostaticMeasureDialog to its layout through ButterKnife. The constructor looks up
 * the tip, cancel and commit views, stores them in the dialog's package-private fields, and sends
 * clicks on cancel and commit to onViewClicked. unbind undoes this exactly once by clearing the
 * fields and listeners, and a second call throws.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class OrthostaticMeasureDialog_ViewBinding implements Unbinder {
    private OrthostaticMeasureDialog target;

    private View viewTvCancel;
    private View viewTvCommit;

    public OrthostaticMeasureDialog_ViewBinding(OrthostaticMeasureDialog target) {
        // With no explicit root, views are searched from the dialog window's decor view, so the
        // content view must be in place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrthostaticMeasureDialog_ViewBinding(final OrthostaticMeasureDialog target, View source) {
        this.target = target;

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // A required lookup throws IllegalStateException with this description if the id is
        // absent. castView fails the same way if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable step it posts, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrthostaticMeasureDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTips = null;
        target.tvCancel = null;
        target.tvCommit = null;

        // Detaching the listeners drops the anonymous classes that captured the dialog, so these
        // views stop referencing it.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
