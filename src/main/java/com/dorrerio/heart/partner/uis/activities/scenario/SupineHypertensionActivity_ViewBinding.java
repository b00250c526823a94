/*
 * Wires tv_commit in a SupineHypertensionActivity's view tree to its onViewClicked through a
 * DebouncingOnClickListener; unbind detaches that listener again.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class SupineHypertensionActivity_ViewBinding implements Unbinder {
  private SupineHypertensionActivity target;

  /**
   * Kept only so unbind can clear the listener on tv_commit.
   */
  private View view2131297055;

  public SupineHypertensionActivity_ViewBinding(SupineHypertensionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public SupineHypertensionActivity_ViewBinding(final SupineHypertensionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
