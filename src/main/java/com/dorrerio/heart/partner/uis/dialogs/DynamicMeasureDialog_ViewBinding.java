/*
 * Links DynamicMeasureDialog's tvTips, tvCancel and tvCommit fields to their views. Taps on cancel
 * and commit go to target.onViewClicked with the tapped view, which then switches on its id.
 * unbind clears the three fields and both click listeners. It can be called only once; a second
 * call throws.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class DynamicMeasureDialog_ViewBinding implements Unbinder {
  private DynamicMeasureDialog target;

  private View viewTvCancel;

  private View viewTvCommit;

  public DynamicMeasureDialog_ViewBinding(DynamicMeasureDialog target) {
    // Searches the dialog window's decor view, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicMeasureDialog_ViewBinding(final DynamicMeasureDialog target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Each button view is looked up once, then cast into its field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local reference so the dialog's fields can still be cleared after this.target is set
    // to null.
    DynamicMeasureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvCancel = null;
    target.tvCommit = null;

    // Removes the listeners so the buttons no longer call into the dialog.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
