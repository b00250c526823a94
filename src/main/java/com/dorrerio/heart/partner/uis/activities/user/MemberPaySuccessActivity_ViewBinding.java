/*
 * Wires the tv_commit view of a MemberPaySuccessActivity to its onViewClicked handler through a
 * debounced click listener. It keeps that view so unbind can detach the listener and drop both the
 * target and view references.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class MemberPaySuccessActivity_ViewBinding implements Unbinder {
  private MemberPaySuccessActivity target;

  private View view2131297055;

  public MemberPaySuccessActivity_ViewBinding(MemberPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberPaySuccessActivity_ViewBinding(final MemberPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming onViewClicked when the layout has no tv_commit, so
    // the stored view is never null.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
