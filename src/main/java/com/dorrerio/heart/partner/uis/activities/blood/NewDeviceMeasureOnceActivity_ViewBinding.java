/*
 * Connects a NewDeviceMeasureOnceActivity's layout views to its fields and sends clicks on five of
 * them to the activity's onViewClicked method. The second constructor finds each view by resource
 * id under a root view, assigns it to the activity, and keeps each clickable view in a field here.
 * unbind later uses those fields to detach the listeners, after nulling the view fields on the
 * activity. A binding may be cleared only once.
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

public class NewDeviceMeasureOnceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is nulled by unbind, and a later unbind checks for that null.
   */
  private NewDeviceMeasureOnceActivity target;

  /**
   * Each of these five view fields exists only so unbind can detach the listener set on that view.
   */
  private View view2131296773;

  private View view2131297058;

  private View view2131297189;

  private View view2131296984;

  private View view2131297392;

  public NewDeviceMeasureOnceActivity_ViewBinding(NewDeviceMeasureOnceActivity target) {
    // Binds against the decor view, so setContentView must have run first or every required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the anonymous click listeners capture it.
   */
  public NewDeviceMeasureOnceActivity_ViewBinding(final NewDeviceMeasureOnceActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws with the quoted description if the id is absent or the found view is not the
    // requested type.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131296773 = view;
    // The debouncing listener suppresses further clicks until its posted re-enable runs, so rapid
    // taps trigger one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves every clickable view here, so it must branch on the view passed
        // to it.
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
    view = Utils.findRequiredView(source, R.id.tv_measurement, "field 'tvMeasurement' and method 'onViewClicked'");
    target.tvMeasurement = Utils.castView(view, R.id.tv_measurement, "field 'tvMeasurement'", TextView.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ppgPulseWave = Utils.findRequiredViewAsType(source, R.id.ppg_pulse_wave, "field 'ppgPulseWave'", WaveByEraseView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvShrinkage = Utils.findRequiredViewAsType(source, R.id.tv_shrinkage, "field 'tvShrinkage'", TextView.class);
    target.tvDiastolic = Utils.findRequiredViewAsType(source, R.id.tv_diastolic, "field 'tvDiastolic'", TextView.class);
    target.tvResults = Utils.findRequiredViewAsType(source, R.id.tv_results, "field 'tvResults'", TextView.class);
    // tv_abnormal and tv_time_nigh_done are bound for clicks only; the activity gets no field for
    // either.
    view = Utils.findRequiredView(source, R.id.tv_abnormal, "method 'onViewClicked'");
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    NewDeviceMeasureOnceActivity target = this.target;
    // Throws on a second call rather than touching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the views be freed once the bindings are cleared.
    target.llHead = null;
    target.preVRight = null;
    target.tvConnection = null;
    target.tvMeasurement = null;
    target.ppgPulseWave = null;
    target.tvTime = null;
    target.tvHeartRate = null;
    target.tvShrinkage = null;
    target.tvDiastolic = null;
    target.tvResults = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // captured target.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
  }
}
