/*
 * Connects DoctorSeeActivity's annotated view fields to views looked up by id, and routes
 * share-button clicks to onViewClicked through a debouncing listener. The constructor must run
 * after the layout is inflated, because each lookup requires its view to exist with the expected
 * type. unbind undoes every field assignment, detaches the click listener and drops the target, so
 * the object can be unbound only once.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.FixedLengthPagerTabStrip;
import com.dorrerio.heart.partner.uis.widgets.RiskDoctorLinearLayout;

public class DoctorSeeActivity_ViewBinding implements Unbinder {
  private DoctorSeeActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View preVRightView;

  public DoctorSeeActivity_ViewBinding(DoctorSeeActivity target) {
    // Searches the whole window decor view, so the activity's content view has to be set before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorSeeActivity_ViewBinding(final DoctorSeeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted field
    // name goes into the error message.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    // The share view is looked up once and used both as the preVRight field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked,
    // which adds its own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pre_pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.pre_tab_layout, "field 'mTabLayout'", FixedLengthPagerTabStrip.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", RiskDoctorLinearLayout.class);
    target.tvPresentScore = Utils.findRequiredViewAsType(source, R.id.tv_present_score, "field 'tvPresentScore'", TextView.class);
    target.hsvScrollview = Utils.findRequiredViewAsType(source, R.id.hsv_scrollview, "field 'hsvScrollview'", HorizontalScrollView.class);
    target.rvDamage = Utils.findRequiredViewAsType(source, R.id.rv_damage, "field 'rvDamage'", RecyclerView.class);
    target.rvCore = Utils.findRequiredViewAsType(source, R.id.rv_core, "field 'rvCore'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvCore = Utils.findRequiredViewAsType(source, R.id.tv_core, "field 'tvCore'", TextView.class);
    target.llCore = Utils.findRequiredViewAsType(source, R.id.ll_core, "field 'llCore'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoctorSeeActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.preVRight = null;
    target.appBar = null;
    target.mPager = null;
    target.mTabLayout = null;
    target.ivImg = null;
    target.tvSex = null;
    target.tvAge = null;
    target.rlLevel = null;
    target.tvPresentScore = null;
    target.hsvScrollview = null;
    target.rvDamage = null;
    target.rvCore = null;
    target.tvTips = null;
    target.tvCore = null;
    target.llCore = null;
    target.llAll = null;

    // Removing the listener stops the view from holding a reference back to the activity after
    // unbinding.
    preVRightView.setOnClickListener(null);
    preVRightView = null;
  }
}
