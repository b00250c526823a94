/*
 * Wires SmokeTipDialog's cancel and commit views to onViewClicked through ButterKnife. Because the
 * dialog stores no views, they are kept here only so that unbind can later clear their listeners.
 * unbind may be called once, and a second call throws IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class SmokeTipDialog_ViewBinding implements Unbinder {
    private SmokeTipDialog target;

    private View viewTvCancel;
    private View viewTvCommit;

    public SmokeTipDialog_ViewBinding(SmokeTipDialog target) {
        // Falls back to the window's decor view as the search root, so the content must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public SmokeTipDialog_ViewBinding(final SmokeTipDialog target, View source) {
        this.target = target;

        View view;
        // The description string ends up in the exception thrown if tv_cancel is missing.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        // The debouncing listener drops repeat clicks until the main thread re-enables clicks, so
        // a double tap does not reach onViewClicked twice.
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
        SmokeTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching the views makes a second call fail at the guard above.
        this.target = null;

        // Removing each listener drops the anonymous class that captured the dialog.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
