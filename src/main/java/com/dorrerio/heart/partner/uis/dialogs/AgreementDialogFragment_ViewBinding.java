/*
 * Butter Knife binder that fills the fragment's title and WebView fields from the inflated layout
 * and sends clicks on tv_cancel and tv_ensure to onViewClicked. The constructor throws if a
 * required view is missing, and unbind releases everything exactly once.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class AgreementDialogFragment_ViewBinding implements Unbinder {
    private AgreementDialogFragment target;

    private View tvCancelView;
    private View tvEnsureView;

    public AgreementDialogFragment_ViewBinding(AgreementDialogFragment target, View source) {
        this.target = target;

        target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
        target.preWebView = Utils.findRequiredViewAsType(source, R.id.pre_web_view, "field 'preWebView'", WebView.class);
        // Both buttons share one handler, which tells them apart by view id; the debouncing
        // listener ignores rapid repeat taps.
        tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        tvEnsureView = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        tvEnsureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AgreementDialogFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preTvTitle = null;
        target.preWebView = null;

        // Clearing the listeners drops the views' references to the fragment.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvEnsureView.setOnClickListener(null);
        tvEnsureView = null;
    }
}
