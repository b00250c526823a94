/*
 * Connects SmokePunchInActivity to its views. The constructor fills the activity's six view fields
 * by id. One of them, the count entry, also receives a debouncing click listener that calls
 * onViewClicked. That entry is kept here so unbind can detach its listener, and unbind can only
 * run once.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class SmokePunchInActivity_ViewBinding implements Unbinder {
  private SmokePunchInActivity target;

  private View tvPunchinSomkeNumView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public SmokePunchInActivity_ViewBinding(SmokePunchInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmokePunchInActivity_ViewBinding(final SmokePunchInActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click target. castView then checks that the
    // view is a LinearLayout, throwing with the field name if not.
    view = Utils.findRequiredView(source, R.id.tv_punchin_somke_num, "field 'tvPunchinSomkeNum' and method 'onViewClicked'");
    target.tvPunchinSomkeNum = Utils.castView(view, R.id.tv_punchin_somke_num, "field 'tvPunchinSomkeNum'", LinearLayout.class);
    tvPunchinSomkeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument because this is the only clickable entry.
        target.onViewClicked();
      }
    });
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    target.iv_step = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'iv_step'", ImageView.class);
    target.llDayTarget = Utils.findRequiredViewAsType(source, R.id.ll_day_target, "field 'llDayTarget'", LinearLayout.class);
    target.tvReduceNum = Utils.findRequiredViewAsType(source, R.id.tv_reduce_num, "field 'tvReduceNum'", TextView.class);
    target.tvFinallyNum = Utils.findRequiredViewAsType(source, R.id.tv_finally_num, "field 'tvFinallyNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SmokePunchInActivity target = this.target;
    // target is nulled before fields are cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunchinSomkeNum = null;
    target.tv_step = null;
    target.iv_step = null;
    target.llDayTarget = null;
    target.tvReduceNum = null;
    target.tvFinallyNum = null;

    tvPunchinSomkeNumView.setOnClickListener(null);
    tvPunchinSomkeNumView = null;
  }
}
