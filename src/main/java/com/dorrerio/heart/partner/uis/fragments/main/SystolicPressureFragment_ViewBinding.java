/*
 * Connects SystolicPressureFragment to its layout. The constructor looks up each required view by
 * id, casts it into the fragment's matching field, and for the five clickable ids installs a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps references to those five
 * views so unbind can remove their listeners. unbind must follow construction exactly once: it
 * empties every bound field, and a second call throws.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.MProgressBar;

public class SystolicPressureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and uses null as the already-cleared marker.
   */
  private SystolicPressureFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewTvWeeks;

  private View viewTvMonth;

  private View viewTvQuarter;

  private View viewTvBefore;

  private View viewTvCommit;

  @UiThread
  public SystolicPressureFragment_ViewBinding(final SystolicPressureFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception built from this description if the id is absent, so
    // a layout without tv_weeks stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_weeks, "field 'tvWeeks' and method 'onViewClicked'");
    target.tvWeeks = Utils.castView(view, R.id.tv_weeks, "field 'tvWeeks'", TextView.class);
    viewTvWeeks = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quarter, "field 'tvQuarter' and method 'onViewClicked'");
    target.tvQuarter = Utils.castView(view, R.id.tv_quarter, "field 'tvQuarter'", TextView.class);
    viewTvQuarter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before, "field 'tvBefore' and method 'onViewClicked'");
    target.tvBefore = Utils.castView(view, R.id.tv_before, "field 'tvBefore'", TextView.class);
    viewTvBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler, so lookup and cast happen in one findRequiredViewAsType
    // call and no view reference is kept.
    target.lcBloodPressure = Utils.findRequiredViewAsType(source, R.id.lc_blood_pressure, "field 'lcBloodPressure'", LineChart.class);
    target.lcDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.lc_diastolic_blood, "field 'lcDiastolicBlood'", LineChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.rvErrorVuale = Utils.findRequiredViewAsType(source, R.id.rv_error_vuale, "field 'rvErrorVuale'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotalranking = Utils.findRequiredViewAsType(source, R.id.tv_totalranking, "field 'tvTotalranking'", TextView.class);
    target.pbTotalranking = Utils.findRequiredViewAsType(source, R.id.pb_totalranking, "field 'pbTotalranking'", MProgressBar.class);
    target.tvSameranking = Utils.findRequiredViewAsType(source, R.id.tv_sameranking, "field 'tvSameranking'", TextView.class);
    target.pbSameranking = Utils.findRequiredViewAsType(source, R.id.pb_sameranking, "field 'pbSameranking'", MProgressBar.class);
    // tv_commit has no field in the fragment, so only its listener is attached; the view is kept
    // so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystolicPressureFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding none of these views after unbind.
    target.tvWeeks = null;
    target.tvMonth = null;
    target.tvQuarter = null;
    target.tvBefore = null;
    target.lcBloodPressure = null;
    target.lcDiastolicBlood = null;
    target.pieChart = null;
    target.rvErrorVuale = null;
    target.tvNum = null;
    target.tvTotalranking = null;
    target.pbTotalranking = null;
    target.tvSameranking = null;
    target.pbSameranking = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // fragment reachable.
    viewTvWeeks.setOnClickListener(null);
    viewTvWeeks = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvQuarter.setOnClickListener(null);
    viewTvQuarter = null;
    viewTvBefore.setOnClickListener(null);
    viewTvBefore = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
