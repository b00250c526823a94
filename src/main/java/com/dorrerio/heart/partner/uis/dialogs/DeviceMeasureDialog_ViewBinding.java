/*
 * Links DeviceMeasureDialog's tv_dismiss view to its onViewClicked method and undoes that link on
 * unbind. The one-argument constructor searches the dialog window's decor view. Taps go through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class DeviceMeasureDialog_ViewBinding implements Unbinder {
  private DeviceMeasureDialog target;

  private View viewTvDismiss;

  public DeviceMeasureDialog_ViewBinding(DeviceMeasureDialog target) {
    // The dialog must already have a window with a decor view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMeasureDialog_ViewBinding(final DeviceMeasureDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if tv_dismiss is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewTvDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes the listener so the view no longer calls into the dialog.
    viewTvDismiss.setOnClickListener(null);
    viewTvDismiss = null;
  }
}
