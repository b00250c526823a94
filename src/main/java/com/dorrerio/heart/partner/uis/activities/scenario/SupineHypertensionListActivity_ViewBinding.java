/*
 * Hooks the tv_add view of a SupineHypertensionListActivity to its onViewClicked through a
 * debouncing click listener. It keeps that view in tvAddView so unbind can detach the listener and
 * drop the references.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class SupineHypertensionListActivity_ViewBinding implements Unbinder {
  private SupineHypertensionListActivity target;

  private View tvAddView;

  public SupineHypertensionListActivity_ViewBinding(SupineHypertensionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupineHypertensionListActivity_ViewBinding(final SupineHypertensionListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_add is not in the layout under source.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
