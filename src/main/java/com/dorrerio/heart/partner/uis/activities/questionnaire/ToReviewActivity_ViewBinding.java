/*
 * Fills the view fields of ToReviewActivity from a view hierarchy and routes the clicks of ten
 * text views and the next button into the activity's single onViewClicked method. The constructor
 * looks up each view by id, stores it in the activity, and attaches a debounced listener where a
 * click handler is wanted. It also keeps its own reference to every clickable view, because unbind
 * needs those references to detach the listeners. Construct it once per activity and call unbind
 * at most once, because a second call throws.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ToReviewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Null here marks bindings that are already cleared,
   * and unbind checks exactly that.
   */
  private ToReviewActivity target;

  /**
   * These private references exist only so unbind can remove the listeners. tvNextView has no
   * matching field in the activity, so it is kept only here.
   */
  private View tvTcunitdView;
  private View tvTcunitlView;
  private View tvHdlcdView;
  private View tvHdlclView;
  private View tvSmokingSerView;
  private View tvSmokingNorView;
  private View tvSmokingHistorySerView;
  private View tvSmokingHistoryNorView;
  private View tvDiabetesSerView;
  private View tvDiabetesNorView;
  private View tvNextView;

  /**
   * Searches from the window's decor view, so each id may sit anywhere in the activity's window,
   * not only in one sub-tree.
   */
  public ToReviewActivity_ViewBinding(ToReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class stops construction with an
   * error, and the quoted description is used to name the field or method in that error.
   */
  public ToReviewActivity_ViewBinding(final ToReviewActivity target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.etTc = Utils.findRequiredViewAsType(source, R.id.et_tc, "field 'etTc'", EditText.class);
    // Clickable views follow one pattern: find the view once, cast it into the activity field,
    // keep the raw view for unbind, then attach the listener. The same object serves both as field
    // and as click source.
    view = Utils.findRequiredView(source, R.id.tv_tcunitd, "field 'tvTcunitd' and method 'onViewClicked'");
    target.tvTcunitd = Utils.castView(view, R.id.tv_tcunitd, "field 'tvTcunitd'", TextView.class);
    tvTcunitdView = view;
    // The debouncing listener drops a rapid second tap, so a double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell the sources
        // apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tcunitl, "field 'tvTcunitl' and method 'onViewClicked'");
    target.tvTcunitl = Utils.castView(view, R.id.tv_tcunitl, "field 'tvTcunitl'", TextView.class);
    tvTcunitlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etHdlc = Utils.findRequiredViewAsType(source, R.id.et_hdlc, "field 'etHdlc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hdlcd, "field 'tvHdlcd' and method 'onViewClicked'");
    target.tvHdlcd = Utils.castView(view, R.id.tv_hdlcd, "field 'tvHdlcd'", TextView.class);
    tvHdlcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hdlcl, "field 'tvHdlcl' and method 'onViewClicked'");
    target.tvHdlcl = Utils.castView(view, R.id.tv_hdlcl, "field 'tvHdlcl'", TextView.class);
    tvHdlclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSystolicBlood = Utils.findRequiredViewAsType(source, R.id.et_systolic_blood, "field 'etSystolicBlood'", EditText.class);
    target.etDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.et_diastolic_blood, "field 'etDiastolicBlood'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_smoking_ser, "field 'tvSmokingSer' and method 'onViewClicked'");
    target.tvSmokingSer = Utils.castView(view, R.id.tv_smoking_ser, "field 'tvSmokingSer'", TextView.class);
    tvSmokingSerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smoking_nor, "field 'tvSmokingNor' and method 'onViewClicked'");
    target.tvSmokingNor = Utils.castView(view, R.id.tv_smoking_nor, "field 'tvSmokingNor'", TextView.class);
    tvSmokingNorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flSmokingHistory = Utils.findRequiredViewAsType(source, R.id.fl_smoking_history, "field 'flSmokingHistory'", FrameLayout.class);
    target.flSmokingSum = Utils.findRequiredViewAsType(source, R.id.fl_smoking_sum, "field 'flSmokingSum'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_smoking_history_ser, "field 'tvSmokingHistorySer' and method 'onViewClicked'");
    target.tvSmokingHistorySer = Utils.castView(view, R.id.tv_smoking_history_ser, "field 'tvSmokingHistorySer'", TextView.class);
    tvSmokingHistorySerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smoking_history_nor, "field 'tvSmokingHistoryNor' and method 'onViewClicked'");
    target.tvSmokingHistoryNor = Utils.castView(view, R.id.tv_smoking_history_nor, "field 'tvSmokingHistoryNor'", TextView.class);
    tvSmokingHistoryNorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSmokingNum = Utils.findRequiredViewAsType(source, R.id.et_smoking_num, "field 'etSmokingNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_diabetes_ser, "field 'tvDiabetesSer' and method 'onViewClicked'");
    target.tvDiabetesSer = Utils.castView(view, R.id.tv_diabetes_ser, "field 'tvDiabetesSer'", TextView.class);
    tvDiabetesSerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diabetes_nor, "field 'tvDiabetesNor' and method 'onViewClicked'");
    target.tvDiabetesNor = Utils.castView(view, R.id.tv_diabetes_nor, "field 'tvDiabetesNor'", TextView.class);
    tvDiabetesNorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_next is bound only for its click, with no activity field, so its description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToReviewActivity target = this.target;
    // Calling unbind twice, or after the target was cleared, fails here before anything else is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call hits the check above, even if one of the steps
    // below throws.
    this.target = null;

    // Nulls every field the constructor set, including the non-clickable layouts and edit texts.
    target.llHead = null;
    target.etTc = null;
    target.tvTcunitd = null;
    target.tvTcunitl = null;
    target.etHdlc = null;
    target.tvHdlcd = null;
    target.tvHdlcl = null;
    target.etSystolicBlood = null;
    target.etDiastolicBlood = null;
    target.tvSmokingSer = null;
    target.tvSmokingNor = null;
    target.flSmokingHistory = null;
    target.flSmokingSum = null;
    target.tvSmokingHistorySer = null;
    target.tvSmokingHistoryNor = null;
    target.etSmokingNum = null;
    target.tvDiabetesSer = null;
    target.tvDiabetesNor = null;

    // Each listener is removed before its reference is dropped. This relies on the constructor
    // having set all eleven references, which it always does when construction succeeds.
    tvTcunitdView.setOnClickListener(null);
    tvTcunitdView = null;
    tvTcunitlView.setOnClickListener(null);
    tvTcunitlView = null;
    tvHdlcdView.setOnClickListener(null);
    tvHdlcdView = null;
    tvHdlclView.setOnClickListener(null);
    tvHdlclView = null;
    tvSmokingSerView.setOnClickListener(null);
    tvSmokingSerView = null;
    tvSmokingNorView.setOnClickListener(null);
    tvSmokingNorView = null;
    tvSmokingHistorySerView.setOnClickListener(null);
    tvSmokingHistorySerView = null;
    tvSmokingHistoryNorView.setOnClickListener(null);
    tvSmokingHistoryNorView = null;
    tvDiabetesSerView.setOnClickListener(null);
    tvDiabetesSerView = null;
    tvDiabetesNorView.setOnClickListener(null);
    tvDiabetesNorView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
