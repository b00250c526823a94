/*
 * Connects EnterBloodPressureActivity's package-visible view fields to their layout views and
 * routes clicks on the automatic-measurement and commit views to its onViewClicked. Each listener
 * is a debouncing listener, and the activity's own beFastClick check runs on top of it. unbind
 * nulls the activity's fields, detaches both listeners and clears the target, and it throws if
 * called again.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.RulerView;

public class EnterBloodPressureActivity_ViewBinding implements Unbinder {
    private EnterBloodPressureActivity target;

    private View tvAutomaticMeasurementView;
    private View tvCommitView;

    public EnterBloodPressureActivity_ViewBinding(EnterBloodPressureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnterBloodPressureActivity_ViewBinding(final EnterBloodPressureActivity target, View source) {
        this.target = target;

        // Each required lookup fails at binding time if the id is missing or the view is of
        // another type, rather than leaving a null field.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvShrinkageNum = Utils.findRequiredViewAsType(source, R.id.tv_shrinkage_num, "field 'tvShrinkageNum'", TextView.class);
        target.rulerShrinkage = Utils.findRequiredViewAsType(source, R.id.ruler_shrinkage, "field 'rulerShrinkage'", RulerView.class);
        target.tvDiastolicNum = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_num, "field 'tvDiastolicNum'", TextView.class);
        target.rulerDiastolic = Utils.findRequiredViewAsType(source, R.id.ruler_diastolic, "field 'rulerDiastolic'", RulerView.class);
        target.tvBloodPressureNum = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_num, "field 'tvBloodPressureNum'", TextView.class);
        target.rulerBloodPressure = Utils.findRequiredViewAsType(source, R.id.ruler_blood_pressure, "field 'rulerBloodPressure'", RulerView.class);
        View view;
        // A single lookup serves both the field and the click binding; castView then checks that
        // the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_automatic_measurement, "field 'tvAutomaticMeasurement' and method 'onViewClicked'");
        target.tvAutomaticMeasurement = Utils.castView(view, R.id.tv_automatic_measurement, "field 'tvAutomaticMeasurement'", TextView.class);
        // The raw view is stored separately because unbind needs it after it has nulled the
        // activity's field.
        tvAutomaticMeasurementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The commit view is bound only for clicks; the activity keeps no field for it and tells
        // it apart by id inside onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnterBloodPressureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind fails at the null check instead of
        // unbinding twice.
        this.target = null;

        target.tvStatus = null;
        target.tvShrinkageNum = null;
        target.rulerShrinkage = null;
        target.tvDiastolicNum = null;
        target.rulerDiastolic = null;
        target.tvBloodPressureNum = null;
        target.rulerBloodPressure = null;
        target.tvAutomaticMeasurement = null;

        // Detaching the listeners stops late clicks from reaching an activity whose view fields
        // are already null.
        tvAutomaticMeasurementView.setOnClickListener(null);
        tvAutomaticMeasurementView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
