/*
 * Binds HandleMeasureActivity's views by id from a root view and routes clicks on the commit
 * button and the time row to its onViewClicked method. unbind then clears those fields and the
 * listeners, and it may be called only once.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.BlankRecyclerView;
import com.dorrerio.heart.partner.uis.widgets.RulerView;

public class HandleMeasureActivity_ViewBinding implements Unbinder {
  private HandleMeasureActivity target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View commitView;

  private View timeView;

  public HandleMeasureActivity_ViewBinding(HandleMeasureActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HandleMeasureActivity_ViewBinding(final HandleMeasureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the error names
    // the field.
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", BlankRecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDiastolicNum = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_num, "field 'tvDiastolicNum'", TextView.class);
    target.rulerDiastolic = Utils.findRequiredViewAsType(source, R.id.ruler_diastolic, "field 'rulerDiastolic'", RulerView.class);
    target.tvSystolicNum = Utils.findRequiredViewAsType(source, R.id.tv_systolic_num, "field 'tvSystolicNum'", TextView.class);
    target.rulerSystolic = Utils.findRequiredViewAsType(source, R.id.ruler_systolic, "field 'rulerSystolic'", RulerView.class);
    target.tvHeartRateNum = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_num, "field 'tvHeartRateNum'", TextView.class);
    target.rulerHeartRate = Utils.findRequiredViewAsType(source, R.id.ruler_heart_rate, "field 'rulerHeartRate'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HandleMeasureActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcContent = null;
    target.tvTime = null;
    target.tvDiastolicNum = null;
    target.rulerDiastolic = null;
    target.tvSystolicNum = null;
    target.rulerSystolic = null;
    target.tvHeartRateNum = null;
    target.rulerHeartRate = null;
    target.tvCommit = null;

    // Removes the listeners so the views no longer hold references to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
