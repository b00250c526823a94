/*
 * Binds the dismiss label of BloodMeasureDialog's layout to onViewClicked through a debouncing
 * click listener. unbind detaches that listener and drops both references.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class BloodMeasureDialog_ViewBinding implements Unbinder {
  private BloodMeasureDialog target;

  private View viewDismiss;

  public BloodMeasureDialog_ViewBinding(BloodMeasureDialog target) {
    // The dialog window's decor view is the lookup root, so the dialog's content must already be
    // set or findRequiredView fails for tv_dismiss.
    this(target, target.getWindow().getDecorView());
  }

  public BloodMeasureDialog_ViewBinding(final BloodMeasureDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
