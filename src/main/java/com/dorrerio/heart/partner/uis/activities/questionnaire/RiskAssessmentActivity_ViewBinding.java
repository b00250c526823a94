/*
 * Finds the activity's three required views under the window's decor view and assigns them to the
 * activity's fields; unbind clears those fields and the target.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class RiskAssessmentActivity_ViewBinding implements Unbinder {
  private RiskAssessmentActivity target;

  @UiThread
  public RiskAssessmentActivity_ViewBinding(RiskAssessmentActivity target) {
    // With no root view given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskAssessmentActivity_ViewBinding(RiskAssessmentActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised if the view is missing or has the
    // wrong type.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tvTitleTips'", TextView.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RiskAssessmentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
    target.tvTitleTips = null;
    target.vpViewpager = null;
  }
}
