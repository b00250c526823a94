/*
 * Connects CalibrationActivity's annotated fields to views in its layout by id. The constructor
 * fails if a view is missing or has the wrong type. Clicks on tv_manual, tv_commit and
 * iv_connection go to onViewClicked through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat clicks. unbind nulls the fields and detaches the listeners, and may run only once
 * per binding.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;

public class CalibrationActivity_ViewBinding implements Unbinder {

    private CalibrationActivity target;

    public CalibrationActivity_ViewBinding(CalibrationActivity target) {
        // With no source view given, lookups start from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CalibrationActivity_ViewBinding(CalibrationActivity target, View source) {
        this.target = target;

        target.cpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'cpProgress'", CircleProgress.class);
        View view = Utils.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onViewClicked'");
        target.tvManual = Utils.castView(view, R.id.tv_manual, "field 'tvManual'", TextView.class);
        // Clickable views are kept in fields so that unbind can clear their listeners later.
        manualClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvConnectionTips = Utils.findRequiredViewAsType(source, R.id.tv_connection_tips, "field 'tvConnectionTips'", TextView.class);
        // iv_connection has no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_connection, "method 'onViewClicked'");
        connectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CalibrationActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cpProgress = null;
        target.tvManual = null;
        target.tvCommit = null;
        target.tvConnectionTips = null;

        manualClickView.setOnClickListener(null);
        manualClickView = null;
        commitClickView.setOnClickListener(null);
        commitClickView = null;
        connectionClickView.setOnClickListener(null);
        connectionClickView = null;
    }

    /**
     * These references are held only between construction and unbind.
     */
    private View manualClickView;
    private View commitClickView;
    private View connectionClickView;
}
