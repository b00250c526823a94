/*
 * Binds MyIndexActivity's four value text views and three row layouts by id, and sends clicks on
 * the height, weight and waistline rows to the activity's onViewClicked along with the clicked
 * view. The three clickable views are kept so unbind can remove their listeners after clearing the
 * target's fields. unbind can succeed only once.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class MyIndexActivity_ViewBinding implements Unbinder {
  private MyIndexActivity target;

  /**
   * Held only so unbind can detach the height row's click listener; the next two fields do the
   * same for the weight and waistline rows.
   */
  private View view2131296644;

  private View view2131296681;

  private View view2131296679;

  public MyIndexActivity_ViewBinding(MyIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIndexActivity_ViewBinding(final MyIndexActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWaistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tvWaistline'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    // findRequiredView followed by castView checks that the row exists and is a LinearLayout, and
    // otherwise throws an error naming the quoted field and method.
    view = Utils.findRequiredView(source, R.id.ll_height, "field 'llHeight' and method 'onViewClicked'");
    target.llHeight = Utils.castView(view, R.id.ll_height, "field 'llHeight'", LinearLayout.class);
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single onViewClicked switch on its id to choose which
        // value to edit.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'onViewClicked'");
    target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waistline, "field 'llWaistline' and method 'onViewClicked'");
    target.llWaistline = Utils.castView(view, R.id.ll_waistline, "field 'llWaistline'", LinearLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so this call can still clear
    // the activity's fields while a second unbind throws.
    MyIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeight = null;
    target.tvWeight = null;
    target.tvWaistline = null;
    target.tvBmi = null;
    target.llHeight = null;
    target.llWeight = null;
    target.llWaistline = null;

    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
  }
}
