/*
 * Connects views from the activity's layout to its fields and sends clicks on three of them to the
 * activity's single click handler. The constructor looks up each required view, casting it when a
 * field receives it, and keeps the clickable views so their listeners can be removed later. unbind
 * then clears the fields and listeners, and it may run only once per binding.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;

public class DeviceMeasureActivity_ViewBinding implements Unbinder {
  private DeviceMeasureActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view7f0903a1;

  private View view7f0903a2;

  private View view7f090129;

  public DeviceMeasureActivity_ViewBinding(DeviceMeasureActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMeasureActivity_ViewBinding(final DeviceMeasureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_measure_once, "field 'tvMeasureOnce' and method 'onViewClicked'");
    target.tvMeasureOnce = Utils.castView(view, R.id.tv_measure_once, "field 'tvMeasureOnce'", TextView.class);
    view7f0903a1 = view;
    // All three clickable views call the same onViewClicked, which must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measure_recycle, "field 'tvMeasureRecycle' and method 'onViewClicked'");
    target.tvMeasureRecycle = Utils.castView(view, R.id.tv_measure_recycle, "field 'tvMeasureRecycle'", TextView.class);
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
    target.cpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'cpProgress'", CircleProgress.class);
    // This view gets a click listener but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.iv_connection, "method 'onViewClicked'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceMeasureActivity target = this.target;
    // Clearing target marks the binding as spent, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeasureOnce = null;
    target.tvMeasureRecycle = null;
    target.tvDeviceStatus = null;
    target.cpProgress = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
