/*
 * Connects a NewHomepageFragment to its inflated layout, walking the ids in a fixed order. Some
 * ids only fill a fragment field and some only get a click listener. tv_month, tv_all and ll_ten
 * get both, with one view object serving as field value and click source. Every listener passes
 * the clicked view to the fragment's single onViewClicked. Each clickable view is also kept here
 * so that unbind() can strip its listener, including the fifteen with no fragment field. unbind()
 * may run once; it nulls twenty-seven fragment fields and clears eighteen listeners.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Binds NewHomepageFragment's views to the fields its @BindView annotations name and routes the
 * ids of its @OnClick to onViewClicked. unbind() undoes both and may run only once.
 */
public class NewHomepageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as already cleared.
   */
  private NewHomepageFragment target;

  /**
   * Click sources are stored here so unbind() can remove their listeners. tvMonthView, tvAllView
   * and llTenView are also in fragment fields, and the rest exist only here.
   */
  private View tvMonthView;

  private View tvAllView;

  private View llTenView;

  private View llUserPhotoView;

  private View tvManuallyView;

  private View tvSingleMeasurementView;

  private View tvDynamicMeasurementView;

  private View tvScenarioMeasurementView;

  private View tvToReviewView;

  private View tvHistoricalDataView;

  private View llRegularReportView;

  private View llDynamicReportView;

  private View llTaskView;

  private View scvTenView;

  private View scvThirtyView;

  private View ivDoctorseeactivityView;

  private View ivReviewResultsView;

  private View llImproveRiskView;

  public NewHomepageFragment_ViewBinding(final NewHomepageFragment target, View source) {
    this.target = target;

    View view;
    // ll_header is display-only: it gets a field and no listener, so unbind() only nulls it.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    // For an id that is both a field and a click source, the view is looked up once and castView
    // then checks its type. The field and the listener therefore always refer to the same view.
    // The description names both uses for the error message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    // Every clickable view routes to the one onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the constructor's final parameter captured by the anonymous class, so the
        // listener keeps the fragment reachable until unbind() replaces it with null.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain field bindings: each lookup throws IllegalStateException if the id is absent under
    // source or the view is not the requested class. An exception partway leaves the earlier
    // fields already assigned.
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Field and id names differ here: tvAverageBloodPressure receives the view with id tv_tobe,
    // and flCahtLayout below receives ll_tag cast to FrameLayout. The id decides which view each
    // field holds.
    target.tvAverageBloodPressure = Utils.findRequiredViewAsType(source, R.id.tv_tobe, "field 'tvAverageBloodPressure'", TextView.class);
    target.tvAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_Average_heart_rate, "field 'tvAverageHeartRate'", TextView.class);
    target.flCahtLayout = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'flCahtLayout'", FrameLayout.class);
    target.tvTagBloodPressure = Utils.findRequiredViewAsType(source, R.id.tv_bloodpressure, "field 'tvTagBloodPressure'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    // tvTenrisk takes tv_one_risk, while tvTenRisk below, differing only by letter case, takes
    // tv_ten_risk; the two are separate views.
    target.tvTenrisk = Utils.findRequiredViewAsType(source, R.id.tv_one_risk, "field 'tvTenrisk'", TextView.class);
    target.tvTendesired = Utils.findRequiredViewAsType(source, R.id.tv_one_desired, "field 'tvTendesired'", TextView.class);
    // tv_thirty_risk is bound to two fields; both get the same view.
    view = Utils.findRequiredView(source, R.id.tv_thirty_risk, "field 'tvThirtyrisk' and field 'tvThirtyThan'");
    // Because the two fields alias one view, text set through tvThirtyrisk can be overwritten by a
    // later write through tvThirtyThan.
    target.tvThirtyrisk = Utils.castView(view, R.id.tv_thirty_risk, "field 'tvThirtyrisk'", TextView.class);
    target.tvThirtyThan = Utils.castView(view, R.id.tv_thirty_risk, "field 'tvThirtyThan'", TextView.class);
    target.tvThirtydesired = Utils.findRequiredViewAsType(source, R.id.tv_thirty_desired, "field 'tvThirtydesired'", TextView.class);
    target.tvTenRisk = Utils.findRequiredViewAsType(source, R.id.tv_ten_risk, "field 'tvTenRisk'", TextView.class);
    target.tvTenPercent = Utils.findRequiredViewAsType(source, R.id.tv_ten_percent, "field 'tvTenPercent'", TextView.class);
    // tvThan is bound to tv_ten_risks, an id distinct from tv_ten_risk two lines above.
    target.tvThan = Utils.findRequiredViewAsType(source, R.id.tv_ten_risks, "field 'tvThan'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvVascularAge = Utils.findRequiredViewAsType(source, R.id.tv_vascular_age, "field 'tvVascularAge'", TextView.class);
    target.tvAdherence = Utils.findRequiredViewAsType(source, R.id.tv_adherence, "field 'tvAdherence'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
    target.tvHasRisk = Utils.findRequiredViewAsType(source, R.id.tv_has_risk, "field 'tvHasRisk'", TextView.class);
    target.ivRemainingTips = Utils.findRequiredViewAsType(source, R.id.iv_remaining_tips, "field 'ivRemainingTips'", ImageView.class);
    // rvFactors is only bound here; this class sets no adapter or layout manager on it.
    target.rvFactors = Utils.findRequiredViewAsType(source, R.id.rv_factors, "field 'rvFactors'", RecyclerView.class);
    // ll_ten is the third view that is both a field and a click source, and llValueRiskThirty just
    // after it is display-only.
    view = Utils.findRequiredView(source, R.id.ll_ten, "field 'llTen' and method 'onViewClicked'");
    target.llTen = Utils.castView(view, R.id.ll_ten, "field 'llTen'", LinearLayout.class);
    llTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llValueRiskThirty = Utils.findRequiredViewAsType(source, R.id.ll_value_risk_thirty, "field 'llValueRiskThirty'", LinearLayout.class);
    // The ids below have a click handler and no field.
    view = Utils.findRequiredView(source, R.id.ll_user_photo, "method 'onViewClicked'");
    llUserPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manually, "method 'onViewClicked'");
    tvManuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_measurement, "method 'onViewClicked'");
    tvSingleMeasurementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic_measurement, "method 'onViewClicked'");
    tvDynamicMeasurementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scenario_measurement, "method 'onViewClicked'");
    tvScenarioMeasurementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_review, "method 'onViewClicked'");
    tvToReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_historical_data, "method 'onViewClicked'");
    tvHistoricalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regular_report, "method 'onViewClicked'");
    llRegularReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic_report, "method 'onViewClicked'");
    llDynamicReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onViewClicked'");
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike ll_ten, scv_ten and scv_thirty are clickable with no fragment field, so the fragment
    // reaches them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.scv_ten, "method 'onViewClicked'");
    scvTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.scv_thirty, "method 'onViewClicked'");
    scvThirtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_doctorseeactivity, "method 'onViewClicked'");
    ivDoctorseeactivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_review_results, "method 'onViewClicked'");
    ivReviewResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_improve_risk, "method 'onViewClicked'");
    llImproveRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomepageFragment target = this.target;
    // The local copy plus the null check makes a second call throw IllegalStateException.
    // this.target is cleared before the field writes, so a failure below still leaves the bindings
    // marked as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the twenty-seven fields the constructor assigned, including both aliases of
    // tv_thirty_risk; fragment code that reads them after this gets null.
    target.llHeader = null;
    target.tvMonth = null;
    target.tvAll = null;
    target.ivUserPhoto = null;
    target.tvName = null;
    target.tvAverageBloodPressure = null;
    target.tvAverageHeartRate = null;
    target.flCahtLayout = null;
    target.tvTagBloodPressure = null;
    target.tvStandard = null;
    target.tvTenrisk = null;
    target.tvTendesired = null;
    target.tvThirtyrisk = null;
    target.tvThirtyThan = null;
    target.tvThirtydesired = null;
    target.tvTenRisk = null;
    target.tvTenPercent = null;
    target.tvThan = null;
    target.tvLevel = null;
    target.tvVascularAge = null;
    target.tvAdherence = null;
    target.tvRemaining = null;
    target.tvHasRisk = null;
    target.ivRemainingTips = null;
    target.rvFactors = null;
    target.llTen = null;
    target.llValueRiskThirty = null;

    // Each clickable view has its listener set to null, which drops the captured fragment, and
    // then the stored reference is nulled. These eighteen pairs match the eighteen listeners set
    // in the constructor.
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    llTenView.setOnClickListener(null);
    llTenView = null;
    llUserPhotoView.setOnClickListener(null);
    llUserPhotoView = null;
    tvManuallyView.setOnClickListener(null);
    tvManuallyView = null;
    tvSingleMeasurementView.setOnClickListener(null);
    tvSingleMeasurementView = null;
    tvDynamicMeasurementView.setOnClickListener(null);
    tvDynamicMeasurementView = null;
    tvScenarioMeasurementView.setOnClickListener(null);
    tvScenarioMeasurementView = null;
    tvToReviewView.setOnClickListener(null);
    tvToReviewView = null;
    tvHistoricalDataView.setOnClickListener(null);
    tvHistoricalDataView = null;
    llRegularReportView.setOnClickListener(null);
    llRegularReportView = null;
    llDynamicReportView.setOnClickListener(null);
    llDynamicReportView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    scvTenView.setOnClickListener(null);
    scvTenView = null;
    scvThirtyView.setOnClickListener(null);
    scvThirtyView = null;
    ivDoctorseeactivityView.setOnClickListener(null);
    ivDoctorseeactivityView = null;
    ivReviewResultsView.setOnClickListener(null);
    ivReviewResultsView = null;
    llImproveRiskView.setOnClickListener(null);
    llImproveRiskView = null;
  }
}
