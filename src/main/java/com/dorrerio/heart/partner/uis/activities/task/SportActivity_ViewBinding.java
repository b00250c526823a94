/*
 * Connects SportActivity's annotated fields to views found under a root view and sends taps on the
 * header text, the submit text and the date row to onViewClicked. The constructor must run after
 * the activity's layout exists, because each lookup requires its view. unbind undoes everything
 * and may be called only once.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;

public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  /**
   * Each of these three fields holds a view that got a click listener, so unbind can detach that
   * listener later.
   */
  private View view2131296773;

  /**
   * This one is the date row, which has no field in the activity. This reference is the only way
   * unbind can reach it.
   */
  private View view2131296673;

  private View view2131297328;

  @UiThread
  public SportActivity_ViewBinding(SportActivity target) {
    // Uses the window's decor view as the search root. So this is only valid once the content view
    // has been set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error. castView likewise fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131296773 = view;
    // The debouncing listener ignores further clicks until its re-enable step, posted to the main
    // thread, has run. This adds to the activity's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'cpProgress'", CircleProgress.class);
    target.tvCurrentStep = Utils.findRequiredViewAsType(source, R.id.tv_current_step, "field 'tvCurrentStep'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edStep = Utils.findRequiredViewAsType(source, R.id.ed_step, "field 'edStep'", TextView.class);
    // The date row is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the old hierarchy. Any use of
    // these fields after unbind gets null.
    target.preVRight = null;
    target.cpProgress = null;
    target.tvCurrentStep = null;
    target.tvTime = null;
    target.tvSubmit = null;
    target.edStep = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture
    // target.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
