/*
 * Links NewManualActivity's annotated fields to views found by id under a root view and routes
 * clicks on the connection and measurement buttons to onViewClicked. The constructor fills every
 * field, and ButterKnife's Utils throws when a required view is missing or has the wrong type.
 * unbind later nulls those fields and detaches both click listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.RulerView;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;

public class NewManualActivity_ViewBinding implements Unbinder {
  private NewManualActivity target;

  private View tvConnectionView;
  private View tvMeasurementView;

  public NewManualActivity_ViewBinding(NewManualActivity target) {
    // The activity form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public NewManualActivity_ViewBinding(final NewManualActivity target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvShrinkageNum = Utils.findRequiredViewAsType(source, R.id.tv_shrinkage_num, "field 'tvShrinkageNum'", TextView.class);
    target.rulerShrinkage = Utils.findRequiredViewAsType(source, R.id.ruler_shrinkage, "field 'rulerShrinkage'", RulerView.class);
    target.tvDiastolicNum = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_num, "field 'tvDiastolicNum'", TextView.class);
    target.rulerDiastolic = Utils.findRequiredViewAsType(source, R.id.ruler_diastolic, "field 'rulerDiastolic'", RulerView.class);
    target.tvBloodPressureNum = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_num, "field 'tvBloodPressureNum'", TextView.class);
    target.rulerBloodPressure = Utils.findRequiredViewAsType(source, R.id.ruler_blood_pressure, "field 'rulerBloodPressure'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.tv_connection, "field 'tvConnection' and method 'onViewClicked'");
    target.tvConnection = Utils.castView(view, R.id.tv_connection, "field 'tvConnection'", TextView.class);
    // Kept so unbind can detach the listener after the target's field is cleared.
    tvConnectionView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked,
    // alongside beFastClick in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measurement, "field 'tvMeasurement' and method 'onViewClicked'");
    target.tvMeasurement = Utils.castView(view, R.id.tv_measurement, "field 'tvMeasurement'", TextView.class);
    tvMeasurementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ppgPulseWave = Utils.findRequiredViewAsType(source, R.id.ppg_pulse_wave, "field 'ppgPulseWave'", WaveByEraseView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewManualActivity target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvShrinkageNum = null;
    target.rulerShrinkage = null;
    target.tvDiastolicNum = null;
    target.rulerDiastolic = null;
    target.tvBloodPressureNum = null;
    target.rulerBloodPressure = null;
    target.tvConnection = null;
    target.tvMeasurement = null;
    target.ppgPulseWave = null;
    target.tvTime = null;

    // Detaching the listeners stops the views from calling back into the unbound activity.
    tvConnectionView.setOnClickListener(null);
    tvConnectionView = null;
    tvMeasurementView.setOnClickListener(null);
    tvMeasurementView = null;
  }
}
