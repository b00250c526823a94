/*
 * Connects RegularReportActivity's view fields and its click handler to the inflated layout, and
 * later undoes that. The constructor looks up each view by id in the source hierarchy and assigns
 * it to the activity's package-visible field. For seven clickable views it also installs a
 * listener that passes the clicked View to target.onViewClicked, so that one method must tell them
 * apart by id. The clickable views are also kept in this object's own fields, because two of them,
 * pre_v_right and tv_commit, have no field on the activity. unbind may run once after
 * construction; it clears the activity's fields and detaches every listener.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.MProgressBar;

public class RegularReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RegularReportActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the other six View
   * fields, independent of the activity's typed fields.
   */
  private View preTvTitleTimeView;

  private View tvBeforeView;

  private View tvWeeksView;

  private View tvMonthView;

  private View tvQuarterView;

  private View preVRightView;

  private View tvCommitView;

  /**
   * Uses the window's decor view as the search root, so every id must already exist in the
   * activity's content hierarchy when this runs.
   */
  public RegularReportActivity_ViewBinding(RegularReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegularReportActivity_ViewBinding(final RegularReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
    // from the description string when the id is missing; the AsType form also fails when the view
    // is not of the given class, so a layout mismatch surfaces here instead of as a later null
    // pointer.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // The view is fetched once and then cast, because the same instance serves both as the typed
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.pre_tv_title_time, "field 'preTvTitleTime' and method 'onViewClicked'");
    target.preTvTitleTime = Utils.castView(view, R.id.pre_tv_title_time, "field 'preTvTitleTime'", TextView.class);
    preTvTitleTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before, "field 'tvBefore' and method 'onViewClicked'");
    target.tvBefore = Utils.castView(view, R.id.tv_before, "field 'tvBefore'", TextView.class);
    tvBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weeks, "field 'tvWeeks' and method 'onViewClicked'");
    target.tvWeeks = Utils.castView(view, R.id.tv_weeks, "field 'tvWeeks'", TextView.class);
    tvWeeksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quarter, "field 'tvQuarter' and method 'onViewClicked'");
    target.tvQuarter = Utils.castView(view, R.id.tv_quarter, "field 'tvQuarter'", TextView.class);
    tvQuarterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sview is bound as a plain View, so no type check is made on it.
    target.sview = Utils.findRequiredView(source, R.id.sview, "field 'sview'");
    // The four charts are bound as BarChart, so the layout must declare that class, or a subclass,
    // for these ids.
    target.environmentHigth = Utils.findRequiredViewAsType(source, R.id.environment_higth, "field 'environmentHigth'", BarChart.class);
    target.environmentLow = Utils.findRequiredViewAsType(source, R.id.environment_low, "field 'environmentLow'", BarChart.class);
    target.symptomsHigth = Utils.findRequiredViewAsType(source, R.id.symptoms_higth, "field 'symptomsHigth'", BarChart.class);
    target.symptomsLow = Utils.findRequiredViewAsType(source, R.id.symptoms_low, "field 'symptomsLow'", BarChart.class);
    target.tvTotalranking = Utils.findRequiredViewAsType(source, R.id.tv_totalranking, "field 'tvTotalranking'", TextView.class);
    target.pbTotalranking = Utils.findRequiredViewAsType(source, R.id.pb_totalranking, "field 'pbTotalranking'", MProgressBar.class);
    target.tvSameranking = Utils.findRequiredViewAsType(source, R.id.tv_sameranking, "field 'tvSameranking'", TextView.class);
    target.pbSameranking = Utils.findRequiredViewAsType(source, R.id.pb_sameranking, "field 'pbSameranking'", MProgressBar.class);
    target.tvVariationDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_variation_diastolic_blood, "field 'tvVariationDiastolicBlood'", TextView.class);
    target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tvStatu'", TextView.class);
    target.flCahtLayout1 = Utils.findRequiredViewAsType(source, R.id.fl_caht_layout1, "field 'flCahtLayout1'", FrameLayout.class);
    target.flCahtLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_caht_layout2, "field 'flCahtLayout2'", FrameLayout.class);
    target.flCahtLayout3 = Utils.findRequiredViewAsType(source, R.id.fl_caht_layout3, "field 'flCahtLayout3'", FrameLayout.class);
    // pre_v_right and tv_commit are bound for clicks only; the activity holds no reference to
    // them, so only this object can later detach their listeners.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "method 'onViewClicked'");
    preVRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before nulling the field, so the activity's fields can still be
    // cleared below.
    RegularReportActivity target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.preTvTitleTime = null;
    target.tvBefore = null;
    target.tvWeeks = null;
    target.tvMonth = null;
    target.tvQuarter = null;
    target.sview = null;
    target.environmentHigth = null;
    target.environmentLow = null;
    target.symptomsHigth = null;
    target.symptomsLow = null;
    target.tvTotalranking = null;
    target.pbTotalranking = null;
    target.tvSameranking = null;
    target.pbSameranking = null;
    target.tvVariationDiastolicBlood = null;
    target.tvStatu = null;
    target.flCahtLayout1 = null;
    target.flCahtLayout2 = null;
    target.flCahtLayout3 = null;

    // Removing each listener drops the anonymous objects that capture the activity, so views that
    // outlive it no longer keep it reachable.
    preTvTitleTimeView.setOnClickListener(null);
    preTvTitleTimeView = null;
    tvBeforeView.setOnClickListener(null);
    tvBeforeView = null;
    tvWeeksView.setOnClickListener(null);
    tvWeeksView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvQuarterView.setOnClickListener(null);
    tvQuarterView = null;
    preVRightView.setOnClickListener(null);
    preVRightView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
