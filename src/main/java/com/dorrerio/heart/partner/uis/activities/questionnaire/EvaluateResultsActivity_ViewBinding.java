/*
 * Fills the view fields of an EvaluateResultsActivity from its layout, wires two of those views to
 * the activity's click handler, and undoes both in unbind. The constructor must run after the
 * layout exists, because every lookup is required: a missing id or a view of the wrong class stops
 * binding with an exception whose message names the field. References to the two clickable views
 * are kept in this object, not read back from the activity. unbind clears the activity's fields
 * first and only then uses those kept references to detach the listeners. A second unbind on the
 * same instance throws.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.LabelClickRadarChart;
import com.dorrerio.heart.partner.uis.widgets.RiskFactorsLinearLayout;
import com.meetsl.scardview.SCardView;

/**
 * Used once per activity instance; the same object serves both binding and clearing.
 */
public class EvaluateResultsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set to null by unbind, which is also how a repeated unbind is
   * detected.
   */
  private EvaluateResultsActivity target;

  /**
   * Held so unbind can detach the listener even after the activity's matching field has been
   * cleared.
   */
  private View preVRightView;

  private View tvMissionstatementView;

  /**
   * Searches the whole window's decor view, so it only succeeds once the activity's content view
   * is set; called earlier, the first required lookup throws.
   */
  public EvaluateResultsActivity_ViewBinding(EvaluateResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is looked up under this root, and binding stops at the first missing or
   * mistyped view.
   */
  public EvaluateResultsActivity_ViewBinding(final EvaluateResultsActivity target, View source) {
    this.target = target;

    // Reused for the two views that get click listeners, so each of them can be both cast into its
    // field and kept in this object.
    View view;
    // Throws if no view with this id exists under source; the description string goes into the
    // exception message.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    // Checks that the found view really is a TextView before it is assigned, so a layout change to
    // another widget class fails here and not later in the activity.
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    // ButterKnife's debouncing listener drops a fast repeat click until it re-enables itself on
    // the main thread, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call this same handler with the view that was tapped, so the
        // activity has to tell them apart by the view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // Does the find and the cast in one step, for views that only need a field and no listener.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHealthadvice = Utils.findRequiredViewAsType(source, R.id.tv_healthadvice, "field 'tvHealthadvice'", TextView.class);
    // Second clickable view, bound the same way as the first: find, cast, keep a reference, attach
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_missionstatement, "field 'tvMissionstatement' and method 'onViewClicked'");
    target.tvMissionstatement = Utils.castView(view, R.id.tv_missionstatement, "field 'tvMissionstatement'", TextView.class);
    tvMissionstatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are assigned without listeners; their order has no effect beyond which
    // missing view is reported first.
    target.llHighRisk = Utils.findRequiredViewAsType(source, R.id.ll_high_risk, "field 'llHighRisk'", LinearLayout.class);
    target.rvHighRiskResults = Utils.findRequiredViewAsType(source, R.id.rv_high_risk_results, "field 'rvHighRiskResults'", RecyclerView.class);
    target.rvCoreFactors = Utils.findRequiredViewAsType(source, R.id.rv_core_factors, "field 'rvCoreFactors'", RecyclerView.class);
    target.llRvOrganDamage = Utils.findRequiredViewAsType(source, R.id.ll_rv_organ_damage, "field 'llRvOrganDamage'", LinearLayout.class);
    target.rvOrganDamage = Utils.findRequiredViewAsType(source, R.id.rv_organ_damage, "field 'rvOrganDamage'", RecyclerView.class);
    target.llAllIndicators = Utils.findRequiredViewAsType(source, R.id.ll_all_indicators, "field 'llAllIndicators'", LinearLayout.class);
    target.llHardeningdisease = Utils.findRequiredViewAsType(source, R.id.ll_hardeningdisease, "field 'llHardeningdisease'", LinearLayout.class);
    target.rvHardeningdisease = Utils.findRequiredViewAsType(source, R.id.rv_hardeningdisease, "field 'rvHardeningdisease'", RecyclerView.class);
    target.tvTenrisk = Utils.findRequiredViewAsType(source, R.id.tv_tenrisk, "field 'tvTenrisk'", TextView.class);
    target.tvTendesired = Utils.findRequiredViewAsType(source, R.id.tv_tendesired, "field 'tvTendesired'", TextView.class);
    target.tvThirtyrisk = Utils.findRequiredViewAsType(source, R.id.tv_thirtyrisk, "field 'tvThirtyrisk'", TextView.class);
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
    target.llHealthadvice = Utils.findRequiredViewAsType(source, R.id.ll_healthadvice, "field 'llHealthadvice'", LinearLayout.class);
    // Cast against a project widget class, so the layout must use that exact class or a subclass
    // at this id.
    target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RiskFactorsLinearLayout.class);
    target.tvThirtydesired = Utils.findRequiredViewAsType(source, R.id.tv_thirtydesired, "field 'tvThirtydesired'", TextView.class);
    target.tvThan = Utils.findRequiredViewAsType(source, R.id.tv_than, "field 'tvThan'", TextView.class);
    target.tvThirtyThan = Utils.findRequiredViewAsType(source, R.id.tv_thirty_than, "field 'tvThirtyThan'", TextView.class);
    target.llValueRiskThirty = Utils.findRequiredViewAsType(source, R.id.ll_value_risk_thirty, "field 'llValueRiskThirty'", LinearLayout.class);
    target.llTen = Utils.findRequiredViewAsType(source, R.id.ll_ten, "field 'llTen'", LinearLayout.class);
    // SCardView comes from a third-party card library; the layout element with this id must be of
    // that class.
    target.scvThirty = Utils.findRequiredViewAsType(source, R.id.scv_thirty, "field 'scvThirty'", SCardView.class);
    target.tvPresentScore = Utils.findRequiredViewAsType(source, R.id.tv_present_score, "field 'tvPresentScore'", TextView.class);
    // Custom chart widget; the same class check applies as for the other custom types.
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", LabelClickRadarChart.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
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

  /**
   * Must run at most once per binding instance; the activity's fields can no longer be used after
   * it returns.
   */
  @Override
  public void unbind() {
    EvaluateResultsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a failure later in this method leaves the instance
    // marked as unbound.
    this.target = null;

    // Dropping the view references lets the views be released with the window; any activity code
    // that touches these fields afterwards will find null.
    target.preVRight = null;
    target.tvTime = null;
    target.tvHealthadvice = null;
    target.tvMissionstatement = null;
    target.llHighRisk = null;
    target.rvHighRiskResults = null;
    target.rvCoreFactors = null;
    target.llRvOrganDamage = null;
    target.rvOrganDamage = null;
    target.llAllIndicators = null;
    target.llHardeningdisease = null;
    target.rvHardeningdisease = null;
    target.tvTenrisk = null;
    target.tvTendesired = null;
    target.tvThirtyrisk = null;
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
    target.llHealthadvice = null;
    target.rlLevel = null;
    target.tvThirtydesired = null;
    target.tvThan = null;
    target.tvThirtyThan = null;
    target.llValueRiskThirty = null;
    target.llTen = null;
    target.scvThirty = null;
    target.tvPresentScore = null;
    target.radarChart = null;
    target.tvInstructions = null;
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

    // Detached through the references kept in this object, because the activity's own fields were
    // set to null just above.
    preVRightView.setOnClickListener(null);
    preVRightView = null;
    tvMissionstatementView.setOnClickListener(null);
    tvMissionstatementView = null;
  }
}
