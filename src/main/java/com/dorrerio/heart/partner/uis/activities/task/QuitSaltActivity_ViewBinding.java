/*
 * Links QuitSaltActivity's fields and clicks to its layout. Five text views are looked up. Five
 * views (the header button, the submit button, and the time, type and feel rows) send their taps
 * to onViewClicked. Each clickable view is kept in its own field so unbind can remove its
 * listener. unbind clears the activity's fields and all five listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class QuitSaltActivity_ViewBinding implements Unbinder {
  private QuitSaltActivity target;

  private View preVRightClickView;

  private View tvSubmitClickView;

  private View llTimeClickView;

  private View llSaltTypeClickView;

  private View llSaltFeelClickView;

  public QuitSaltActivity_ViewBinding(QuitSaltActivity target) {
    // Without an explicit source, the window's decor view is the root that gets searched.
    this(target, target.getWindow().getDecorView());
  }

  public QuitSaltActivity_ViewBinding(final QuitSaltActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // the layout must keep these ids.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are display-only fields: each is found and cast in one call and gets no
    // listener.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSaltType = Utils.findRequiredViewAsType(source, R.id.tv_salt_type, "field 'tvSaltType'", TextView.class);
    target.tvSaltFeel = Utils.findRequiredViewAsType(source, R.id.tv_salt_feel, "field 'tvSaltFeel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row containers have no field on the activity; only their views are kept here, so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salt_type, "method 'onViewClicked'");
    llSaltTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salt_feel, "method 'onViewClicked'");
    llSaltFeelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuitSaltActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.tvTime = null;
    target.tvSaltType = null;
    target.tvSaltFeel = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    preVRightClickView.setOnClickListener(null);
    preVRightClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    llTimeClickView.setOnClickListener(null);
    llTimeClickView = null;
    llSaltTypeClickView.setOnClickListener(null);
    llSaltTypeClickView = null;
    llSaltFeelClickView.setOnClickListener(null);
    llSaltFeelClickView = null;
  }
}
