/*
 * Binds QuitSmokingActivity's views. It looks up each required view by id under the given root,
 * casts it into the activity's fields, and attaches debounced click listeners that forward to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root, so it must
 * run after the content view is set. unbind undoes the binding once: it nulls the fields, detaches
 * the listeners and drops its own references, and a second call throws.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class QuitSmokingActivity_ViewBinding implements Unbinder {
  private QuitSmokingActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach those listeners after the
   * target's fields have been nulled.
   */
  private View preVRightView;
  private View tvSubmitView;
  private View llTimeView;

  public QuitSmokingActivity_ViewBinding(QuitSmokingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuitSmokingActivity_ViewBinding(final QuitSmokingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_time and ed_num get fields but no listener, so unbind only has to null them.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_time has no field in the activity; this reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuitSmokingActivity target = this.target;
    // A null target marks the binding as already cleared, so a repeated unbind fails fast instead
    // of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.tvTime = null;
    target.edNum = null;
    target.tvSubmit = null;

    // The anonymous listeners capture target, so detaching them stops clicks from reaching the
    // activity after unbind.
    preVRightView.setOnClickListener(null);
    preVRightView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
