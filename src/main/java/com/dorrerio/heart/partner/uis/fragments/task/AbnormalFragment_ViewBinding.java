/*
 * Connects AbnormalFragment's nine view fields to views found by id inside the given source view,
 * and later disconnects them. The constructor assigns every field at once. unbind drops its stored
 * target before nulling the fields, so a second unbind throws IllegalStateException instead of
 * clearing again. After unbind, every view field of the fragment is null.
 */
package com.dorrerio.heart.partner.uis.fragments.task;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dorrerio.heart.partner.R;

public class AbnormalFragment_ViewBinding implements Unbinder {
  private AbnormalFragment target;

  public AbnormalFragment_ViewBinding(AbnormalFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class. The quoted field name identifies the failing member in the error message.
    target.tvAbnormalHight = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_hight, "field 'tvAbnormalHight'", TextView.class);
    target.tvAbnormalLow = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_low, "field 'tvAbnormalLow'", TextView.class);
    target.tvAbnormalAll = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_all, "field 'tvAbnormalAll'", TextView.class);
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.environmentHigth = Utils.findRequiredViewAsType(source, R.id.environment_higth, "field 'environmentHigth'", BarChart.class);
    target.environmentLow = Utils.findRequiredViewAsType(source, R.id.environment_low, "field 'environmentLow'", BarChart.class);
    target.symptomsHigth = Utils.findRequiredViewAsType(source, R.id.symptoms_higth, "field 'symptomsHigth'", BarChart.class);
    target.symptomsLow = Utils.findRequiredViewAsType(source, R.id.symptoms_low, "field 'symptomsLow'", BarChart.class);
  }

  @Override
  public void unbind() {
    AbnormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbnormalHight = null;
    target.tvAbnormalLow = null;
    target.tvAbnormalAll = null;
    target.tvProportion = null;
    target.tvHigh = null;
    target.environmentHigth = null;
    target.environmentLow = null;
    target.symptomsHigth = null;
    target.symptomsLow = null;
  }
}
