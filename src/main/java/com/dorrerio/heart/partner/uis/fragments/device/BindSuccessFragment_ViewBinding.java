/*
 * Wires BindSuccessFragment to its layout. It sets the progress ring and both buttons on the
 * fragment and gives each button a debouncing listener that calls onViewClicked with the clicked
 * view, which the fragment tells apart by id. unbind nulls the three fields, detaches both
 * listeners, and may run only once.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;

public class BindSuccessFragment_ViewBinding implements Unbinder {
  private BindSuccessFragment target;

  private View viewTvCancel;

  private View viewTvCommit;

  public BindSuccessFragment_ViewBinding(final BindSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, so the layout must contain cp_progress,
    // tv_cancel and tv_commit.
    target.cpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'cpProgress'", CircleProgress.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The clicked view is passed on so that onViewClicked can switch on tv_cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // Same handler as cancel; the view passed in lets onViewClicked switch on tv_commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.cpProgress = null;
    target.tvCancel = null;
    target.tvCommit = null;

    // Listeners are removed so the views no longer reference the fragment through them.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
