/*
 * Wires the children blood pressure dialog's views into its fields: the child name, name and time
 * labels, three rows of readings with their entry buttons, and the row headers tvBp1 to tvBp3 that
 * initView relabels. Clicks on the three entry buttons and the confirm button go to onViewClicked,
 * which switches on the clicked view's id. Each lookup throws if its view is missing or is not a
 * TextView, so the bound layout must contain every id. unbind undoes all of this exactly once.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ChildrenBloodPressureInputDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value marks the bindings as cleared.
   */
  private ChildrenBloodPressureInputDialog target;

  /**
   * Kept so unbind can detach listeners even after the dialog's fields are nulled.
   */
  private View tvEntry1View;

  private View tvEntry2View;

  private View tvEntry3View;

  private View tvDetermineView;

  public ChildrenBloodPressureInputDialog_ViewBinding(ChildrenBloodPressureInputDialog target) {
    // Uses the window's decor view, so the dialog's content must already be inflated before this
    // constructor runs.
    this(target,target.getWindow().getDecorView());
  }

  public ChildrenBloodPressureInputDialog_ViewBinding(final ChildrenBloodPressureInputDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvChildrenName = Utils.findRequiredViewAsType(source, R.id.tv_children_name, "field 'tvChildrenName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSystolicLood1 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood1, "field 'tvSystolicLood1'", TextView.class);
    target.tvDiastolicBlood1 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood1, "field 'tvDiastolicBlood1'", TextView.class);
    target.tvHeartRate1 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate1, "field 'tvHeartRate1'", TextView.class);
    // Fetched first as a plain view because it both fills tvEntry1 and receives the click handler
    // below.
    view = Utils.findRequiredView(source, R.id.tv_entry1, "field 'tvEntry1' and method 'onViewClicked'");
    target.tvEntry1 = Utils.castView(view, R.id.tv_entry1, "field 'tvEntry1'", TextView.class);
    tvEntry1View = view;
    // Debouncing ignores a repeat click that arrives before the listener re-enables itself, so one
    // tap starts one entry activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSystolicLood2 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood2, "field 'tvSystolicLood2'", TextView.class);
    target.tvDiastolicBlood2 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood2, "field 'tvDiastolicBlood2'", TextView.class);
    target.tvHeartRate2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate2, "field 'tvHeartRate2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_entry2, "field 'tvEntry2' and method 'onViewClicked'");
    target.tvEntry2 = Utils.castView(view, R.id.tv_entry2, "field 'tvEntry2'", TextView.class);
    tvEntry2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSystolicLood3 = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood3, "field 'tvSystolicLood3'", TextView.class);
    target.tvDiastolicBlood3 = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood3, "field 'tvDiastolicBlood3'", TextView.class);
    target.tvHeartRate3 = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate3, "field 'tvHeartRate3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_entry3, "field 'tvEntry3' and method 'onViewClicked'");
    target.tvEntry3 = Utils.castView(view, R.id.tv_entry3, "field 'tvEntry3'", TextView.class);
    tvEntry3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The row headers are bound only as fields, with no click handling; initView writes the day
    // labels into them in children mode.
    target.tvBp1 = Utils.findRequiredViewAsType(source, R.id.tv_bp1, "field 'tvBp1'", TextView.class);
    target.tvBp2 = Utils.findRequiredViewAsType(source, R.id.tv_bp2, "field 'tvBp2'", TextView.class);
    target.tvBp3 = Utils.findRequiredViewAsType(source, R.id.tv_bp3, "field 'tvBp3'", TextView.class);
    // tv_determine has no field in the dialog; only this binder keeps it, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.tv_determine, "method 'onViewClicked'");
    tvDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChildrenBloodPressureInputDialog target = this.target;
    // A second unbind throws here rather than dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChildrenName = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvSystolicLood1 = null;
    target.tvDiastolicBlood1 = null;
    target.tvHeartRate1 = null;
    target.tvEntry1 = null;
    target.tvSystolicLood2 = null;
    target.tvDiastolicBlood2 = null;
    target.tvHeartRate2 = null;
    target.tvEntry2 = null;
    target.tvSystolicLood3 = null;
    target.tvDiastolicBlood3 = null;
    target.tvHeartRate3 = null;
    target.tvEntry3 = null;
    target.tvBp1 = null;
    target.tvBp2 = null;
    target.tvBp3 = null;

    // Clearing the listeners drops the handlers' captured reference to the dialog.
    tvEntry1View.setOnClickListener(null);
    tvEntry1View = null;
    tvEntry2View.setOnClickListener(null);
    tvEntry2View = null;
    tvEntry3View.setOnClickListener(null);
    tvEntry3View = null;
    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
  }
}
