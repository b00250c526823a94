/*
 * Binds QuestionnaireActivity's views and tab clicks. The constructor looks up the header, tab
 * layout and pager by id and writes them into the activity's fields. It then attaches a
 * DebouncingOnClickListener to each of the five tab views that forwards to onViewClicked, keeping
 * each view so that unbind can undo it. unbind clears the activity fields and the listeners, and
 * it may be called only once.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.PerfectLinearLayout;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
  private QuestionnaireActivity target;

  private View tvTv1View;

  private View tvTv2View;

  private View tvTv3View;

  private View tvTv4View;

  private View tvTv5View;

  /**
   * Uses the window's decor view as the root, so the views are searched across the whole activity
   * layout.
   */
  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // has another type, so layout mismatches surface at bind time.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.slLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'slLayout'", PerfectLinearLayout.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tv1, "method 'onViewClicked'");
    tvTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv2, "method 'onViewClicked'");
    tvTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv3, "method 'onViewClicked'");
    tvTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv4, "method 'onViewClicked'");
    tvTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv5, "method 'onViewClicked'");
    tvTv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionnaireActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.slLayout = null;
    target.vpViewpager = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference, so
    // the views no longer reference the activity.
    tvTv1View.setOnClickListener(null);
    tvTv1View = null;
    tvTv2View.setOnClickListener(null);
    tvTv2View = null;
    tvTv3View.setOnClickListener(null);
    tvTv3View = null;
    tvTv4View.setOnClickListener(null);
    tvTv4View = null;
    tvTv5View.setOnClickListener(null);
    tvTv5View = null;
  }
}
