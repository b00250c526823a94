/*
 * Connects a MeasureDynamicActivity's layout views to its fields and sends clicks on four of them
 * to its single onViewClicked method. The second constructor finds each view by resource id under
 * the given root and stores it on the activity. Each clickable view is also kept in a field here
 * so that unbind can detach its listener later. unbind clears every field it set and detaches
 * every listener, and it may run only once on an instance.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;

public class MeasureDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MeasureDynamicActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the three fields below serve the
   * same purpose for the other clickable views.
   */
  private View view2131296773;

  private View view2131297189;

  private View view2131297058;

  private View view2131297392;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public MeasureDynamicActivity_ViewBinding(MeasureDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureDynamicActivity_ViewBinding(final MeasureDynamicActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description when the id is missing from the layout
    // or the view has the wrong type.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131296773 = view;
    // Butterknife's debouncing listener ignores a repeated click until its posted re-enable runs,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked must tell the sources apart
        // from the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.ppgPulseWave = Utils.findRequiredViewAsType(source, R.id.ppg_pulse_wave, "field 'ppgPulseWave'", WaveByEraseView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_measurement, "field 'tvMeasurement' and method 'onViewClicked'");
    target.tvMeasurement = Utils.castView(view, R.id.tv_measurement, "field 'tvMeasurement'", TextView.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connection, "field 'tvConnection' and method 'onViewClicked'");
    target.tvConnection = Utils.castView(view, R.id.tv_connection, "field 'tvConnection'", TextView.class);
    view2131297058 = view;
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
    // tv_time_nigh_done is bound for its click only; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.tv_time_nigh_done, "method 'onViewClicked'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureDynamicActivity target = this.target;
    // A second call fails fast instead of dereferencing the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding on to views after the bindings are
    // cleared.
    target.llHead = null;
    target.preVRight = null;
    target.ppgPulseWave = null;
    target.mRecyclerView = null;
    target.tvTime = null;
    target.tvMeasurement = null;
    target.tvConnection = null;
    target.tvHeartRate = null;
    target.tvShrinkage = null;
    target.tvDiastolic = null;
    target.tvIntervalTime = null;
    target.llResults = null;

    // Removing the listeners drops each anonymous listener's captured reference to the activity.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
  }
}
