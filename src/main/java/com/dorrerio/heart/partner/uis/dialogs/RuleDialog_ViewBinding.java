/*
 * Binds a RuleDialog, used here as a raw type, to its layout through ButterKnife. It fills the
 * tip, number and unit TextViews and the RulerView field, and forwards clicks on cancel and commit
 * to onViewClicked. The click views are kept here so that unbind can remove their listeners.
 * unbind runs once and then throws.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.RulerView;

public class RuleDialog_ViewBinding implements Unbinder {
    private RuleDialog target;

    private View viewTvCancel;
    private View viewTvCommit;

    public RuleDialog_ViewBinding(RuleDialog target) {
        // Looks up views from the dialog window's decor view when no other root is given, so the
        // layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public RuleDialog_ViewBinding(final RuleDialog target, View source) {
        this.target = target;

        View view;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        // findRequiredViewAsType throws IllegalStateException if rv_ruler is absent or not a
        // RulerView, so an incomplete layout fails at bind time.
        target.rvRuler = Utils.findRequiredViewAsType(source, R.id.rv_ruler, "field 'rvRuler'", RulerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        // The debouncing listener ignores extra taps until the main thread re-enables clicks, so a
        // double tap cannot report the selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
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
        RuleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the guard instead of dereferencing
        // views that are already cleared.
        this.target = null;

        target.tvTip = null;
        target.tvNum = null;
        target.tvUnit = null;
        target.rvRuler = null;

        // Detaching the listeners releases the anonymous classes that hold the captured dialog.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
