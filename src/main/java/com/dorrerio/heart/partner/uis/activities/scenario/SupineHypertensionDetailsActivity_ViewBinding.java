/*
 * Binds the six TextView fields of a SupineHypertensionDetailsActivity to the views with matching
 * ids under the given root, and unbind sets them back to null. No click listeners are involved, so
 * this class keeps nothing but the target.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class SupineHypertensionDetailsActivity_ViewBinding implements Unbinder {
  private SupineHypertensionDetailsActivity target;

  public SupineHypertensionDetailsActivity_ViewBinding(
      SupineHypertensionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupineHypertensionDetailsActivity_ViewBinding(SupineHypertensionDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not a
    // TextView, and it names the field in the message.
    target.preVRight = Utils.findRequiredViewAsType(source, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    target.tvSystolicLood = Utils.findRequiredViewAsType(source, R.id.tv_systolic_lood, "field 'tvSystolicLood'", TextView.class);
    target.tvDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood, "field 'tvDiastolicBlood'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears this.target before the fields, so a repeated unbind hits the exception instead of
    // clearing the fields twice.
    SupineHypertensionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.tvSystolicLood = null;
    target.tvDiastolicBlood = null;
    target.tvHeartRate = null;
    target.tvResult = null;
    target.tvAdvice = null;
  }
}
