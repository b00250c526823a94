/*
 * Binds the home fragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it to the fragment, and for seven clickable views
 * installs a debouncing listener that forwards to onViewClicked. It keeps those seven views so
 * that unbind can detach their listeners. unbind clears the fragment's view fields and the
 * listeners, and a second call throws.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.LabelClickRadarChart;
import com.meetsl.scardview.SCardView;

public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null and treats a null value as already unbound.
   */
  private HomepageFragment target;

  /**
   * Each clickable view is held only so unbind can remove its listener later.
   */
  private View viewUserPhoto;

  private View viewRiskWarning;

  private View viewOverallRisk;

  private View viewPerfectInformation;

  private View viewToReview;

  private View viewReviewResults;

  private View viewHistoricalData;

  /**
   * Must be given the root of the inflated layout; a missing id or a view of the wrong type makes
   * the lookup fail with the description string, naming the field or method involved.
   */
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the failure message, so it names the field being bound.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto' and method 'onViewClicked'");
    target.ivUserPhoto = Utils.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    viewUserPhoto = view;
    // The debouncing listener ignores a rapid repeat tap and passes the view on, so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserState = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'tvUserState'", TextView.class);
    target.tvPresentScore = Utils.findRequiredViewAsType(source, R.id.tv_present_score, "field 'tvPresentScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_risk_warning, "field 'tvRiskWarning' and method 'onViewClicked'");
    target.tvRiskWarning = Utils.castView(view, R.id.tv_risk_warning, "field 'tvRiskWarning'", TextView.class);
    viewRiskWarning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overall_risk, "field 'tvOverallRisk' and method 'onViewClicked'");
    target.tvOverallRisk = Utils.castView(view, R.id.tv_overall_risk, "field 'tvOverallRisk'", TextView.class);
    viewOverallRisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRiskType = Utils.findRequiredViewAsType(source, R.id.iv_risk_type, "field 'ivRiskType'", ImageView.class);
    target.tvRiskType = Utils.findRequiredViewAsType(source, R.id.tv_risk_type, "field 'tvRiskType'", TextView.class);
    target.ivPointer = Utils.findRequiredViewAsType(source, R.id.iv_pointer, "field 'ivPointer'", ImageView.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", LabelClickRadarChart.class);
    target.tvTenrisk = Utils.findRequiredViewAsType(source, R.id.tv_tenrisk, "field 'tvTenrisk'", TextView.class);
    target.tvTendesired = Utils.findRequiredViewAsType(source, R.id.tv_tendesired, "field 'tvTendesired'", TextView.class);
    target.tvThirtyrisk = Utils.findRequiredViewAsType(source, R.id.tv_thirtyrisk, "field 'tvThirtyrisk'", TextView.class);
    target.tvThirtydesired = Utils.findRequiredViewAsType(source, R.id.tv_thirtydesired, "field 'tvThirtydesired'", TextView.class);
    target.tvSystolicblood = Utils.findRequiredViewAsType(source, R.id.tv_systolicblood, "field 'tvSystolicblood'", TextView.class);
    target.tvDiastolicblood = Utils.findRequiredViewAsType(source, R.id.tv_diastolicblood, "field 'tvDiastolicblood'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvUpdataTime = Utils.findRequiredViewAsType(source, R.id.tv_updata_time, "field 'tvUpdataTime'", TextView.class);
    target.svMeasurement = Utils.findRequiredViewAsType(source, R.id.sv_measurement, "field 'svMeasurement'", SCardView.class);
    target.llGreater = Utils.findRequiredViewAsType(source, R.id.ll_greater, "field 'llGreater'", LinearLayout.class);
    target.llLess = Utils.findRequiredViewAsType(source, R.id.ll_less, "field 'llLess'", LinearLayout.class);
    target.tvGreaterTenrisk = Utils.findRequiredViewAsType(source, R.id.tv_greater_tenrisk, "field 'tvGreaterTenrisk'", TextView.class);
    target.tvGreaterTendesired = Utils.findRequiredViewAsType(source, R.id.tv_greater_tendesired, "field 'tvGreaterTendesired'", TextView.class);
    target.scvOrganDamage = Utils.findRequiredViewAsType(source, R.id.scv_organ_damage, "field 'scvOrganDamage'", SCardView.class);
    // These four views are click targets only and have no field in the fragment, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.tv_perfect_information, "method 'onViewClicked'");
    viewPerfectInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_review, "method 'onViewClicked'");
    viewToReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review_results, "method 'onViewClicked'");
    viewReviewResults = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_historical_data, "method 'onViewClicked'");
    viewHistoricalData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases all references to the fragment and its views so the layout can be freed; after this
   * the fragment's view fields are null again.
   */
  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // Reading and clearing target first means a second unbind throws at once instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's fields to null means code that reads them after unbind will hit a
    // null reference.
    target.llHeader = null;
    target.tvName = null;
    target.ivUserPhoto = null;
    target.tvUserState = null;
    target.tvPresentScore = null;
    target.tvRiskWarning = null;
    target.tvOverallRisk = null;
    target.ivRiskType = null;
    target.tvRiskType = null;
    target.ivPointer = null;
    target.tvInstructions = null;
    target.radarChart = null;
    target.tvTenrisk = null;
    target.tvTendesired = null;
    target.tvThirtyrisk = null;
    target.tvThirtydesired = null;
    target.tvSystolicblood = null;
    target.tvDiastolicblood = null;
    target.tvHeartRate = null;
    target.tvUpdataTime = null;
    target.svMeasurement = null;
    target.llGreater = null;
    target.llLess = null;
    target.tvGreaterTenrisk = null;
    target.tvGreaterTendesired = null;
    target.scvOrganDamage = null;

    // Removing each listener drops the anonymous listener's reference to the fragment held by the
    // view.
    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
    viewRiskWarning.setOnClickListener(null);
    viewRiskWarning = null;
    viewOverallRisk.setOnClickListener(null);
    viewOverallRisk = null;
    viewPerfectInformation.setOnClickListener(null);
    viewPerfectInformation = null;
    viewToReview.setOnClickListener(null);
    viewToReview = null;
    viewReviewResults.setOnClickListener(null);
    viewReviewResults = null;
    viewHistoricalData.setOnClickListener(null);
    viewHistoricalData = null;
  }
}
