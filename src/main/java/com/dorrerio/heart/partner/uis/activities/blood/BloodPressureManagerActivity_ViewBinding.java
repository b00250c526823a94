/*
 * Connects BloodPressureManagerActivity's views in the two-argument constructor and releases them
 * in unbind. Eight views get listeners that call onViewClicked, matching the ids in its OnClick
 * list. Five of them also fill activity fields, three more fields are filled without listeners,
 * and three clickable views have no field at all. Every listener-bearing view is remembered here
 * so unbind can detach it, and unbind may run only once.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class BloodPressureManagerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a repeated unbind finds it null and throws.
   */
  private BloodPressureManagerActivity target;

  private View view2131296773;

  private View view2131297389;

  private View view2131297392;

  private View view2131296657;

  private View view2131297199;

  private View view2131297009;

  private View view2131297127;

  private View view2131297188;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or a
   * required lookup fails.
   */
  public BloodPressureManagerActivity_ViewBinding(BloodPressureManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureManagerActivity_ViewBinding(final BloodPressureManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup gives both the field, cast to ImageView, and the view that receives the listener;
    // the cast fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", ImageView.class);
    view2131296773 = view;
    // The debouncing listener drops repeat taps before doClick, and onViewClicked then applies its
    // own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only lookup: findRequiredViewAsType finds and casts in one call, and no listener is
    // attached.
    target.tvTimeMorning = Utils.findRequiredViewAsType(source, R.id.tv_time_morning, "field 'tvTimeMorning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_morning_done, "field 'tvTimeMorningDone' and method 'onViewClicked'");
    target.tvTimeMorningDone = Utils.castView(view, R.id.tv_time_morning_done, "field 'tvTimeMorningDone'", TextView.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeNight = Utils.findRequiredViewAsType(source, R.id.tv_time_night, "field 'tvTimeNight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_nigh_done, "field 'tvTimeNighDone' and method 'onViewClicked'");
    target.tvTimeNighDone = Utils.castView(view, R.id.tv_time_nigh_done, "field 'tvTimeNighDone'", TextView.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_device, "field 'llNoDevice' and method 'onViewClicked'");
    target.llNoDevice = Utils.castView(view, R.id.ll_no_device, "field 'llNoDevice'", LinearLayout.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_measure_time, "field 'tvModifyMeasureTime' and method 'onViewClicked'");
    target.tvModifyMeasureTime = Utils.castView(view, R.id.tv_modify_measure_time, "field 'tvModifyMeasureTime'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views: they reach onViewClicked, but the activity holds no field for them, so
    // only this binding's slots can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_auto_measure, "method 'onViewClicked'");
    view2131297009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_handle_measure, "method 'onViewClicked'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measure_time_tips, "method 'onViewClicked'");
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's eight fields, then removes and forgets the eight stored listeners.
   */
  @Override
  public void unbind() {
    BloodPressureManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.tvTimeMorning = null;
    target.tvTimeMorningDone = null;
    target.tvTimeNight = null;
    target.tvTimeNighDone = null;
    target.llNoDevice = null;
    target.mRecycleView = null;
    target.tvModifyMeasureTime = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
  }
}
