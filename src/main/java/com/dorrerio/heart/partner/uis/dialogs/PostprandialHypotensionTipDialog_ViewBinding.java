/*
 * Wires the postprandial prompt's cancel and commit views to onViewClicked. Because that dialog
 * has no view fields, the two views are kept here only so that unbind can later remove their
 * listeners. unbind may run once, and afterwards it throws IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class PostprandialHypotensionTipDialog_ViewBinding implements Unbinder {
    private PostprandialHypotensionTipDialog target;

    private View viewTvCancel;
    private View viewTvCommit;

    public PostprandialHypotensionTipDialog_ViewBinding(PostprandialHypotensionTipDialog target) {
        // Searches from the window's decor view, so the dialog's content must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PostprandialHypotensionTipDialog_ViewBinding(final PostprandialHypotensionTipDialog target, View source) {
        this.target = target;

        View view;
        // The description names the bound method and appears in the exception thrown when
        // tv_cancel is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewTvCancel = view;
        // The debouncing listener passes only the first of several rapid clicks, so
        // onWhetherResult is not reported twice for a double tap.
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
        PostprandialHypotensionTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners releases the anonymous classes holding the captured dialog
        // reference.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
    }
}
