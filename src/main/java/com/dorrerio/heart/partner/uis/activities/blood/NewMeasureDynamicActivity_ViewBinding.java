/*
 * Connects a NewMeasureDynamicActivity's layout views to its fields, including a line chart and a
 * recycler view, and sends clicks on four views to its onViewClicked method. The second
 * constructor finds every view by resource id under a root view and keeps each clickable view in a
 * field. unbind uses those fields to remove the listeners after nulling all the fields it set on
 * the activity. A second unbind throws.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrerio.heart.partner.R;

public class NewMeasureDynamicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, nulled on unbind so that a later unbind can detect it was already called.
   */
  private NewMeasureDynamicActivity target;

  /**
   * Kept only for unbind to clear this view's listener; the next three fields do the same for the
   * other clickable views.
   */
  private View view2131296773;

  private View view2131297189;

  private View view2131297058;

  private View view2131297392;

  public NewMeasureDynamicActivity_ViewBinding(NewMeasureDynamicActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewMeasureDynamicActivity_ViewBinding(final NewMeasureDynamicActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing or the view has
    // another type.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131296773 = view;
    // The debouncing listener discards clicks that arrive before its posted re-enable runs, so a
    // double tap yields one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler is shared by all four clickable views and tells them apart by the view
        // argument.
        target.onViewClicked(p0);
      }
    });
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
    // The chart is bound as an MPAndroidChart LineChart, so the layout's blood_pressure view must
    // be that type or binding throws.
    target.bloodPressure = Utils.findRequiredViewAsType(source, R.id.blood_pressure, "field 'bloodPressure'", LineChart.class);
    // tv_time_nigh_done is bound for its click only and is not stored on the activity.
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
    NewMeasureDynamicActivity target = this.target;
    // Fails fast when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from retaining views after unbinding.
    target.llHead = null;
    target.preVRight = null;
    target.mRecyclerView = null;
    target.tvTime = null;
    target.tvMeasurement = null;
    target.tvConnection = null;
    target.tvHeartRate = null;
    target.tvShrinkage = null;
    target.tvDiastolic = null;
    target.tvIntervalTime = null;
    target.llResults = null;
    target.bloodPressure = null;

    // Removing each listener drops its captured reference to the activity.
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
