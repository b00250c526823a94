/*
 * Wires the list screen's tv_add view to PosturalHypotensionListActivity.onViewClicked through a
 * debouncing click listener, searching from the window's decor view when only the activity is
 * given. No activity field is assigned. The view is kept here only so unbind can remove its
 * listener, and a second unbind throws.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class PosturalHypotensionListActivity_ViewBinding implements Unbinder {
  private PosturalHypotensionListActivity target;

  private View tvAddView;

  public PosturalHypotensionListActivity_ViewBinding(PosturalHypotensionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosturalHypotensionListActivity_ViewBinding(final PosturalHypotensionListActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the layout has no tv_add view; the message names the method that needed it.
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
    PosturalHypotensionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
