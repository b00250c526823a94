/*
 * Assigns FillBasicInformationActivity's header, pager and step-indicator fields from its layout,
 * each lookup required and type-checked, and unbind sets them back to null. No click listeners are
 * bound here. The one-argument constructor looks views up from the activity's decor view, so the
 * content view must be set first.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.SurveyLinearLayout;

public class FillBasicInformationActivity_ViewBinding implements Unbinder {

  private FillBasicInformationActivity target;

  @UiThread
  public FillBasicInformationActivity_ViewBinding(FillBasicInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillBasicInformationActivity_ViewBinding(FillBasicInformationActivity target,
      View source) {
    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    target.slLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'slLayout'", SurveyLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillBasicInformationActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.vpViewpager = null;
    target.slLayout = null;
  }
}
