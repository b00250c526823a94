/*
 * Connects a HeartRateFragment to its inflated layout. The constructor looks up and casts each
 * required view, stores it in the fragment's fields, and forwards clicks on the four tab views to
 * onViewClicked. Those four views are kept so unbind can detach their listeners after nulling
 * every fragment field, and unbind works only once.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dorrerio.heart.partner.R;

public class HeartRateFragment_ViewBinding implements Unbinder {
  private HeartRateFragment target;

  /**
   * Held so unbind can detach the click listeners of the four clickable tabs.
   */
  private View view2131297445;

  private View view2131297201;

  private View view2131297262;

  private View view2131297019;

  public HeartRateFragment_ViewBinding(final HeartRateFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated layout, and the message
    // names the field and method.
    view = Utils.findRequiredView(source, R.id.tv_weeks, "field 'tvWeeks' and method 'onViewClicked'");
    target.tvWeeks = Utils.castView(view, R.id.tv_weeks, "field 'tvWeeks'", TextView.class);
    view2131297445 = view;
    // Every tab shares the fragment's single onViewClicked switch. The debouncing listener lets
    // only one of several rapid clicks through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quarter, "field 'tvQuarter' and method 'onViewClicked'");
    target.tvQuarter = Utils.castView(view, R.id.tv_quarter, "field 'tvQuarter'", TextView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before, "field 'tvBefore' and method 'onViewClicked'");
    target.tvBefore = Utils.castView(view, R.id.tv_before, "field 'tvBefore'", TextView.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The charts, list and counter are bound without listeners, with lookup and cast done in one
    // step.
    target.lcBloodPressure = Utils.findRequiredViewAsType(source, R.id.lc_blood_pressure, "field 'lcBloodPressure'", LineChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.rvErrorVuale = Utils.findRequiredViewAsType(source, R.id.rv_error_vuale, "field 'rvErrorVuale'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartRateFragment target = this.target;
    // unbind may run only once; the cleared target makes a repeat call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeeks = null;
    target.tvMonth = null;
    target.tvQuarter = null;
    target.tvBefore = null;
    target.lcBloodPressure = null;
    target.pieChart = null;
    target.rvErrorVuale = null;
    target.tvNum = null;

    // The fragment's fields are nulled first, then each stored view loses its listener and is
    // released, so neither side keeps the other reachable.
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
  }
}
