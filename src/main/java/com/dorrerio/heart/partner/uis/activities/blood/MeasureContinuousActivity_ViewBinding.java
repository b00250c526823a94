/*
 * Connects MeasureContinuousActivity's view fields to layout views by id and sends clicks on the
 * measure, connection and tv_time_nigh_done views to onViewClicked through ButterKnife's
 * debouncing listener. The constructor must run after the content view is set, because each
 * required lookup throws when its view is missing. unbind clears the fields and the click
 * listeners.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;

public class MeasureContinuousActivity_ViewBinding implements Unbinder {
  private MeasureContinuousActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View viewMeasurement;

  private View viewConnection;

  private View viewTimeNighDone;

  public MeasureContinuousActivity_ViewBinding(MeasureContinuousActivity target) {
    // The window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MeasureContinuousActivity_ViewBinding(final MeasureContinuousActivity target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.ppgPulseWave = Utils.findRequiredViewAsType(source, R.id.ppg_pulse_wave, "field 'ppgPulseWave'", WaveByEraseView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // This view fills a field and also receives a click listener, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_measurement, "field 'tvMeasurement' and method 'onViewClicked'");
    target.tvMeasurement = Utils.castView(view, R.id.tv_measurement, "field 'tvMeasurement'", TextView.class);
    viewMeasurement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connection, "field 'tvConnection' and method 'onViewClicked'");
    target.tvConnection = Utils.castView(view, R.id.tv_connection, "field 'tvConnection'", TextView.class);
    viewConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvShrinkage = Utils.findRequiredViewAsType(source, R.id.tv_shrinkage, "field 'tvShrinkage'", TextView.class);
    target.tvDiastolic = Utils.findRequiredViewAsType(source, R.id.tv_diastolic, "field 'tvDiastolic'", TextView.class);
    target.tvIntervalTime = Utils.findRequiredViewAsType(source, R.id.tv_interval_time, "field 'tvIntervalTime'", TextView.class);
    target.llResults = Utils.findRequiredViewAsType(source, R.id.ll_results, "field 'llResults'", LinearLayout.class);
    // This view receives only a click listener; no field stores it.
    view = Utils.findRequiredView(source, R.id.tv_time_nigh_done, "method 'onViewClicked'");
    viewTimeNighDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureContinuousActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the check above fails on any later call.
    this.target = null;

    target.llHead = null;
    target.ppgPulseWave = null;
    target.tvTime = null;
    target.tvMeasurement = null;
    target.tvConnection = null;
    target.tvHeartRate = null;
    target.tvShrinkage = null;
    target.tvDiastolic = null;
    target.tvIntervalTime = null;
    target.llResults = null;

    // Removing the listeners stops later clicks from reaching the activity once its fields are
    // null.
    viewMeasurement.setOnClickListener(null);
    viewMeasurement = null;
    viewConnection.setOnClickListener(null);
    viewConnection = null;
    viewTimeNighDone.setOnClickListener(null);
    viewTimeNighDone = null;
  }
}
