/*
 * Connects EvaluateResultsFragment's view fields to the views of an inflated layout, and
 * disconnects them later. The constructor looks up each id under the source view and assigns the
 * result to the matching field. unbind sets the same fields back to null so the fragment no longer
 * holds the views. Each binding instance can be unbound only once.
 */
package com.dorrerio.heart.partner.uis.fragments.doctorsee;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class EvaluateResultsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null, which marks the binding as spent.
   */
  private EvaluateResultsFragment target;

  /**
   * Every lookup is "required": Utils.findRequiredViewAsType throws if the id is missing from
   * source or the view is not of the given class. The quoted field name appears in that error
   * message. So the layout must contain all 34 ids.
   */
  public EvaluateResultsFragment_ViewBinding(EvaluateResultsFragment target, View source) {
    this.target = target;

    // The scroll view is the one getBitmapByView renders, so it must be the container that holds
    // all the result rows.
    target.nsvScrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsvScrollview'", NestedScrollView.class);
    target.tvSystolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_systolic_blood, "field 'tvSystolicBlood'", TextView.class);
    target.tvTargetSystolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_target_systolic_blood, "field 'tvTargetSystolicBlood'", TextView.class);
    target.tvDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood, "field 'tvDiastolicBlood'", TextView.class);
    target.tvTargetDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_target_diastolic_blood, "field 'tvTargetDiastolicBlood'", TextView.class);
    target.tvHemoglobin = Utils.findRequiredViewAsType(source, R.id.tv_hemoglobin, "field 'tvHemoglobin'", TextView.class);
    target.tvTargetHemoglobin = Utils.findRequiredViewAsType(source, R.id.tv_target_hemoglobin, "field 'tvTargetHemoglobin'", TextView.class);
    target.tvEmptyBloodsugar = Utils.findRequiredViewAsType(source, R.id.tv_empty_bloodsugar, "field 'tvEmptyBloodsugar'", TextView.class);
    target.tvTargetEmptyBloodsugar = Utils.findRequiredViewAsType(source, R.id.tv_target_empty_bloodsugar, "field 'tvTargetEmptyBloodsugar'", TextView.class);
    target.tvPostprandialRandomBloodsugar = Utils.findRequiredViewAsType(source, R.id.tv_postprandial_random_bloodsugar, "field 'tvPostprandialRandomBloodsugar'", TextView.class);
    target.tvTargetPostprandialRandomBloodsugar = Utils.findRequiredViewAsType(source, R.id.tv_target_postprandial_random_bloodsugar, "field 'tvTargetPostprandialRandomBloodsugar'", TextView.class);
    target.tvTc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tvTc'", TextView.class);
    target.tvTargetTc = Utils.findRequiredViewAsType(source, R.id.tv_target_tc, "field 'tvTargetTc'", TextView.class);
    target.tvLdlc = Utils.findRequiredViewAsType(source, R.id.tv_ldlc, "field 'tvLdlc'", TextView.class);
    target.tvTargetLdlc = Utils.findRequiredViewAsType(source, R.id.tv_target_ldlc, "field 'tvTargetLdlc'", TextView.class);
    target.tvTg = Utils.findRequiredViewAsType(source, R.id.tv_tg, "field 'tvTg'", TextView.class);
    target.tvTargetTg = Utils.findRequiredViewAsType(source, R.id.tv_target_tg, "field 'tvTargetTg'", TextView.class);
    target.tvHdlc = Utils.findRequiredViewAsType(source, R.id.tv_hdlc, "field 'tvHdlc'", TextView.class);
    target.tvTargetHdlc = Utils.findRequiredViewAsType(source, R.id.tv_target_hdlc, "field 'tvTargetHdlc'", TextView.class);
    target.tvWaistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tvWaistline'", TextView.class);
    target.tvTargetWaistline = Utils.findRequiredViewAsType(source, R.id.tv_target_waistline, "field 'tvTargetWaistline'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvTargetBmi = Utils.findRequiredViewAsType(source, R.id.tv_target_bmi, "field 'tvTargetBmi'", TextView.class);
    // The "above" labels receive the platform percentages written by updateUI().
    target.tvSystolicBloodAbove = Utils.findRequiredViewAsType(source, R.id.tv_systolic_blood_above, "field 'tvSystolicBloodAbove'", TextView.class);
    target.tvDiastolicBloodAbove = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood_above, "field 'tvDiastolicBloodAbove'", TextView.class);
    target.tvHemoglobinAbove = Utils.findRequiredViewAsType(source, R.id.tv_hemoglobin_above, "field 'tvHemoglobinAbove'", TextView.class);
    target.tvEmptyBloodsugarAbove = Utils.findRequiredViewAsType(source, R.id.tv_empty_bloodsugar_above, "field 'tvEmptyBloodsugarAbove'", TextView.class);
    target.tvPostprandialRandomBloodsugarAbove = Utils.findRequiredViewAsType(source, R.id.tv_postprandial_random_bloodsugar_above, "field 'tvPostprandialRandomBloodsugarAbove'", TextView.class);
    target.tvTcAbove = Utils.findRequiredViewAsType(source, R.id.tv_tc_above, "field 'tvTcAbove'", TextView.class);
    target.tvLdlcAbove = Utils.findRequiredViewAsType(source, R.id.tv_ldlc_above, "field 'tvLdlcAbove'", TextView.class);
    target.tvTgAbove = Utils.findRequiredViewAsType(source, R.id.tv_tg_above, "field 'tvTgAbove'", TextView.class);
    target.tvHdlcAbove = Utils.findRequiredViewAsType(source, R.id.tv_hdlc_above, "field 'tvHdlcAbove'", TextView.class);
    target.tvWaistlineAbove = Utils.findRequiredViewAsType(source, R.id.tv_waistline_above, "field 'tvWaistlineAbove'", TextView.class);
    target.tvBmiAbove = Utils.findRequiredViewAsType(source, R.id.tv_bmi_above, "field 'tvBmiAbove'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateResultsFragment target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing, because target
    // was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means an exception during clearing still leaves the
    // binding marked as spent.
    this.target = null;

    // The fields are nulled in the same order they were bound. Every field assigned in the
    // constructor must be cleared here, or the fragment keeps holding that view.
    target.nsvScrollview = null;
    target.tvSystolicBlood = null;
    target.tvTargetSystolicBlood = null;
    target.tvDiastolicBlood = null;
    target.tvTargetDiastolicBlood = null;
    target.tvHemoglobin = null;
    target.tvTargetHemoglobin = null;
    target.tvEmptyBloodsugar = null;
    target.tvTargetEmptyBloodsugar = null;
    target.tvPostprandialRandomBloodsugar = null;
    target.tvTargetPostprandialRandomBloodsugar = null;
    target.tvTc = null;
    target.tvTargetTc = null;
    target.tvLdlc = null;
    target.tvTargetLdlc = null;
    target.tvTg = null;
    target.tvTargetTg = null;
    target.tvHdlc = null;
    target.tvTargetHdlc = null;
    target.tvWaistline = null;
    target.tvTargetWaistline = null;
    target.tvBmi = null;
    target.tvTargetBmi = null;
    target.tvSystolicBloodAbove = null;
    target.tvDiastolicBloodAbove = null;
    target.tvHemoglobinAbove = null;
    target.tvEmptyBloodsugarAbove = null;
    target.tvPostprandialRandomBloodsugarAbove = null;
    target.tvTcAbove = null;
    target.tvLdlcAbove = null;
    target.tvTgAbove = null;
    target.tvHdlcAbove = null;
    target.tvWaistlineAbove = null;
    target.tvBmiAbove = null;
  }
}
