/*
 * Connects a DiastolicPressureFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it, writes it into the fragment's package-visible fields, and routes
 * clicks on the four tabs and tv_commit to the fragment's onViewClicked. References to the five
 * clickable views are kept for unbind, which nulls the fragment's view fields, detaches those
 * listeners and refuses to run a second time. Construction has to happen before the fragment's
 * init, which reads tvWeeks and rvErrorVuale.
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

public class DiastolicPressureFragment_ViewBinding implements Unbinder {
  private DiastolicPressureFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners; views without listeners
   * need no such reference.
   */
  private View view2131297445;

  private View view2131297201;

  private View view2131297262;

  private View view2131297019;

  private View view2131297055;

  public DiastolicPressureFragment_ViewBinding(final DiastolicPressureFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id. castView then checks that the view is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_weeks, "field 'tvWeeks' and method 'onViewClicked'");
    target.tvWeeks = Utils.castView(view, R.id.tv_weeks, "field 'tvWeeks'", TextView.class);
    view2131297445 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous click's
    // re-enable runs, so a rapid double tap produces one onViewClicked call.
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
    // These views are only assigned, with no listener, so unbind clears the fragment fields but no
    // view reference is stored for them.
    target.lcBloodPressure = Utils.findRequiredViewAsType(source, R.id.lc_blood_pressure, "field 'lcBloodPressure'", LineChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.lcRanking = Utils.findRequiredViewAsType(source, R.id.lc_ranking, "field 'lcRanking'", LineChart.class);
    target.rvErrorVuale = Utils.findRequiredViewAsType(source, R.id.rv_error_vuale, "field 'rvErrorVuale'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // tv_commit gets a click handler but no field in the fragment. Its clicks reach the same
    // onViewClicked switch as the tabs.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DiastolicPressureFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its view references, so the fragment must not touch
    // these views after unbind.
    target.tvWeeks = null;
    target.tvMonth = null;
    target.tvQuarter = null;
    target.tvBefore = null;
    target.lcBloodPressure = null;
    target.pieChart = null;
    target.lcRanking = null;
    target.rvErrorVuale = null;
    target.tvNum = null;

    // Listeners are removed before the stored views are released, so the views no longer reach the
    // fragment through the click closures.
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
