/*
 * Connects a SupineHypertensionEntryActivity to its layout: pre_v_right is both stored into the
 * preVRight field and given a click listener, while tv_manual and tv_equipment only get listeners.
 * All three listeners forward to onViewClicked, which switches on the view id. unbind clears the
 * field and detaches every listener.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class SupineHypertensionEntryActivity_ViewBinding implements Unbinder {
  private SupineHypertensionEntryActivity target;

  /**
   * Each of these three fields keeps a clicked view only so unbind can remove its listener.
   */
  private View preVRightView;

  private View tvManualView;

  private View tvEquipmentView;

  public SupineHypertensionEntryActivity_ViewBinding(SupineHypertensionEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupineHypertensionEntryActivity_ViewBinding(final SupineHypertensionEntryActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    // castView checks that the view found above is a TextView before storing it in the field.
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual, "method 'onViewClicked'");
    tvManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_equipment, "method 'onViewClicked'");
    tvEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupineHypertensionEntryActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;

    preVRightView.setOnClickListener(null);
    preVRightView = null;
    tvManualView.setOnClickListener(null);
    tvManualView = null;
    tvEquipmentView.setOnClickListener(null);
    tvEquipmentView = null;
  }
}
