/*
 * Wires the tv_add view of ChildrenResultsListActivity to its onViewClicked handler through a
 * debouncing click listener, searching the window's decor view unless another root is given.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ChildrenResultsListActivity_ViewBinding implements Unbinder {
  private ChildrenResultsListActivity target;

  private View view7f0902de;

  public ChildrenResultsListActivity_ViewBinding(ChildrenResultsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenResultsListActivity_ViewBinding(final ChildrenResultsListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    // The view is kept so unbind can detach the listener later; a second unbind throws because
    // target is already null.
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChildrenResultsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its captured reference to the activity.
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
  }
}
