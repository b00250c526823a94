/*
 * Finds the page-two views under the given root, assigns them to the fragment's fields and
 * attaches a click listener to six views that forwards every click to onViewClicked. The views
 * that carry listeners are also kept here, so unbind can detach them even for tv_last and tv_next,
 * which have no field in the fragment. unbind nulls the fragment's fields, removes every listener
 * and then drops its own references. A second call throws IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class RiskAssessmentFragment2_ViewBinding implements Unbinder {
  private RiskAssessmentFragment2 target;

  private View tvTcunitdView;
  private View tvTcunitlView;
  private View tvHdlcdView;
  private View tvHdlclView;
  private View tvLastView;
  private View tvNextView;

  /**
   * Lookups are made under source, the fragment's root view, not a window.
   */
  @UiThread
  public RiskAssessmentFragment2_ViewBinding(final RiskAssessmentFragment2 target, View source) {
    this.target = target;

    View view;
    target.etTc = Utils.findRequiredViewAsType(source, R.id.et_tc, "field 'etTc'", EditText.class);
    // Views that are both a field and a click target are found once with findRequiredView, then
    // cast with castView. The message names both the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_tcunitd, "field 'tvTcunitd' and method 'onViewClicked'");
    target.tvTcunitd = Utils.castView(view, R.id.tv_tcunitd, "field 'tvTcunitd'", TextView.class);
    tvTcunitdView = view;
    // DebouncingOnClickListener debounces rapid repeated clicks before delegating to the
    // fragment's single onViewClicked, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tcunitl, "field 'tvTcunitl' and method 'onViewClicked'");
    target.tvTcunitl = Utils.castView(view, R.id.tv_tcunitl, "field 'tvTcunitl'", TextView.class);
    tvTcunitlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etHdlc = Utils.findRequiredViewAsType(source, R.id.et_hdlc, "field 'etHdlc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hdlcd, "field 'tvHdlcd' and method 'onViewClicked'");
    target.tvHdlcd = Utils.castView(view, R.id.tv_hdlcd, "field 'tvHdlcd'", TextView.class);
    tvHdlcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hdlcl, "field 'tvHdlcl' and method 'onViewClicked'");
    target.tvHdlcl = Utils.castView(view, R.id.tv_hdlcl, "field 'tvHdlcl'", TextView.class);
    tvHdlclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSystolicBlood = Utils.findRequiredViewAsType(source, R.id.et_systolic_blood, "field 'etSystolicBlood'", EditText.class);
    target.etDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.et_diastolic_blood, "field 'etDiastolicBlood'", EditText.class);
    // tv_last and tv_next are needed only as click targets, so the view is kept here and not
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RiskAssessmentFragment2 target = this.target;
    // Clearing target first makes a repeated unbind fail fast and not re-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTc = null;
    target.tvTcunitd = null;
    target.tvTcunitl = null;
    target.etHdlc = null;
    target.tvHdlcd = null;
    target.tvHdlcl = null;
    target.etSystolicBlood = null;
    target.etDiastolicBlood = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment once unbinding is done.
    tvTcunitdView.setOnClickListener(null);
    tvTcunitdView = null;
    tvTcunitlView.setOnClickListener(null);
    tvTcunitlView = null;
    tvHdlcdView.setOnClickListener(null);
    tvHdlcdView = null;
    tvHdlclView.setOnClickListener(null);
    tvHdlclView = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
