/*
 * Connects DynamicTestDetailActvitiy's views to its fields through ButterKnife and sends clicks to
 * its onViewClicked. The constructor looks up each view by id, casts it to the field's type and
 * attaches a DebouncingOnClickListener to the two tabs and the doctor-report button. unbind
 * reverses all of this and can be called only once.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class DynamicTestDetailActvitiy_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private DynamicTestDetailActvitiy target;

  /**
   * References to the clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewMainReport;

  private View viewDataList;

  private View viewForDoctor;

  @UiThread
  public DynamicTestDetailActvitiy_ViewBinding(DynamicTestDetailActvitiy target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicTestDetailActvitiy_ViewBinding(final DynamicTestDetailActvitiy target,
      View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
    // Both tabs are bound to a field and also to the click handler, so a missing view makes the
    // lookup fail and the error message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_main_report, "field 'tvMainReport' and method 'onViewClicked'");
    target.tvMainReport = Utils.castView(view, R.id.tv_main_report, "field 'tvMainReport'", TextView.class);
    viewMainReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_list, "field 'tvDataList' and method 'onViewClicked'");
    target.tvDataList = Utils.castView(view, R.id.tv_data_list, "field 'tvDataList'", TextView.class);
    viewDataList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The doctor-report button is not stored in any field; it is only wired to the click handler.
    view = Utils.findRequiredView(source, R.id.tv_for_doctor, "method 'onViewClicked'");
    viewForDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTestDetailActvitiy target = this.target;
    // A second call to unbind fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.llHeader = null;
    target.preTvTitle = null;
    target.tvMainReport = null;
    target.tvDataList = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewMainReport.setOnClickListener(null);
    viewMainReport = null;
    viewDataList.setOnClickListener(null);
    viewDataList = null;
    viewForDoctor.setOnClickListener(null);
    viewForDoctor = null;
  }
}
