/*
 * Looks up MainActivity's tab strip and measurement image in the layout and sends debounced clicks
 * on the image to onViewClicked. The single-argument constructor searches the window's decor view.
 * unbind clears both fields and the click listener, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.leo.afbaselibrary.widgets.TabStripView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvMeasurementView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", TabStripView.class);
    // The same view is kept in tvMeasurementView so unbind can remove its listener after the
    // activity field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_measurement, "field 'tvMeasurement' and method 'onViewClicked'");
    target.tvMeasurement = Utils.castView(view, R.id.tv_measurement, "field 'tvMeasurement'", ImageView.class);
    tvMeasurementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBar = null;
    target.tvMeasurement = null;

    tvMeasurementView.setOnClickListener(null);
    tvMeasurementView = null;


  }
}
