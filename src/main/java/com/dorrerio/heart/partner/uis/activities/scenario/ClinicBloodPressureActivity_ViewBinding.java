/*
 * Binds the four number and ruler views of ClinicBloodPressureActivity and routes taps on
 * tv_commit to its onViewClicked, searching the window's decor view unless another root is given.
 * unbind nulls those fields and detaches the click listener, and it throws if the bindings were
 * already cleared.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.RulerView;

public class ClinicBloodPressureActivity_ViewBinding implements Unbinder {
  private ClinicBloodPressureActivity target;

  private View view7f09031f;

  public ClinicBloodPressureActivity_ViewBinding(ClinicBloodPressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClinicBloodPressureActivity_ViewBinding(final ClinicBloodPressureActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has another type, so the layout must
    // provide all four views with these types.
    target.tvShrinkageNum = Utils.findRequiredViewAsType(source, R.id.tv_shrinkage_num, "field 'tvShrinkageNum'", TextView.class);
    target.rulerShrinkage = Utils.findRequiredViewAsType(source, R.id.ruler_shrinkage, "field 'rulerShrinkage'", RulerView.class);
    target.tvDiastolicNum = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_num, "field 'tvDiastolicNum'", TextView.class);
    target.rulerDiastolic = Utils.findRequiredViewAsType(source, R.id.ruler_diastolic, "field 'rulerDiastolic'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f09031f = view;
    // The debouncing listener drops a tap that follows another before the main thread runs again.
    // This adds to the activity's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicBloodPressureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShrinkageNum = null;
    target.rulerShrinkage = null;
    target.tvDiastolicNum = null;
    target.rulerDiastolic = null;

    view7f09031f.setOnClickListener(null);
    view7f09031f = null;
  }
}
