/*
 * Connects the tv_re_bind view of BindFailedFragment's layout to onViewClicked through a
 * debouncing listener. It keeps only that view, so unbind has to remove just the listener, since
 * no fields of the fragment are set.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class BindFailedFragment_ViewBinding implements Unbinder {
  private BindFailedFragment target;

  private View viewTvReBind;

  public BindFailedFragment_ViewBinding(final BindFailedFragment target, View source) {
    this.target = target;

    View view;
    // Throws if tv_re_bind is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_re_bind, "method 'onViewClicked'");
    viewTvReBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindFailedFragment target = this.target;
    // Clearing target here makes a repeated unbind throw IllegalStateException at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTvReBind.setOnClickListener(null);
    viewTvReBind = null;
  }
}
