/*
 * Finds the Bluetooth measurement screen's views by id in a root view and stores them in the
 * activity's fields. Clicks on the measurement and connection views are routed to the activity's
 * onViewClicked. The constructor must run before unbind, which nulls every field and detaches both
 * listeners. A second unbind throws because target is already null.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;

public class BluetoothMeasurementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were already cleared.
   */
  private BluetoothMeasurementActivity target;

  /**
   * Kept only so unbind can remove the click listener from the measurement view; view2131297058
   * does the same for the connection view.
   */
  private View view2131297189;

  private View view2131297058;

  public BluetoothMeasurementActivity_ViewBinding(BluetoothMeasurementActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothMeasurementActivity_ViewBinding(final BluetoothMeasurementActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is absent from source or the
    // view is not of the requested class.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvScenarioTitle = Utils.findRequiredViewAsType(source, R.id.tv_scenario_title, "field 'tvScenarioTitle'", TextView.class);
    target.ppgPulseWave = Utils.findRequiredViewAsType(source, R.id.ppg_pulse_wave, "field 'ppgPulseWave'", WaveByEraseView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvShrinkage = Utils.findRequiredViewAsType(source, R.id.tv_shrinkage, "field 'tvShrinkage'", TextView.class);
    target.tvDiastolic = Utils.findRequiredViewAsType(source, R.id.tv_diastolic, "field 'tvDiastolic'", TextView.class);
    // Fetched once untyped so the same instance is both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_measurement, "field 'tvMeasurement' and method 'onViewClicked'");
    target.tvMeasurement = Utils.castView(view, R.id.tv_measurement, "field 'tvMeasurement'", TextView.class);
    view2131297189 = view;
    // The debouncing listener drops a click that follows another too quickly, then forwards the
    // view to onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connection, "field 'tvConnection' and method 'onViewClicked'");
    target.tvConnection = Utils.castView(view, R.id.tv_connection, "field 'tvConnection'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothMeasurementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvScenarioTitle = null;
    target.ppgPulseWave = null;
    target.tvTime = null;
    target.tvHeartRate = null;
    target.tvShrinkage = null;
    target.tvDiastolic = null;
    target.tvMeasurement = null;
    target.tvConnection = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
  }
}
