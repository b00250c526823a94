/*
 * Butterknife binder for ExplainActivity. It assigns the eight TextView fields by id from the root
 * view and wires the tv_improve view to onViewClicked through a DebouncingOnClickListener. It
 * keeps tvImproveView so unbind can remove that listener. unbind nulls every field, clears the
 * listener and throws IllegalStateException on a second call.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  private View tvImproveView;

  public ExplainActivity_ViewBinding(ExplainActivity target) {
    // The window's decor view serves as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ExplainActivity_ViewBinding(final ExplainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message if the id is missing
    // or the view is not a TextView, so a layout change surfaces here at bind time.
    target.tvV1 = Utils.findRequiredViewAsType(source, R.id.tv_v1, "field 'tvV1'", TextView.class);
    target.tvV2 = Utils.findRequiredViewAsType(source, R.id.tv_v2, "field 'tvV2'", TextView.class);
    target.tvV3 = Utils.findRequiredViewAsType(source, R.id.tv_v3, "field 'tvV3'", TextView.class);
    target.tvTv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'tvTv1'", TextView.class);
    target.tvTv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'tvTv2'", TextView.class);
    target.tvTv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'tvTv3'", TextView.class);
    target.tvTv4 = Utils.findRequiredViewAsType(source, R.id.tv_tv4, "field 'tvTv4'", TextView.class);
    target.tvTv5 = Utils.findRequiredViewAsType(source, R.id.tv_tv5, "field 'tvTv5'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_improve, "method 'onViewClicked'");
    tvImproveView = view;
    // The debouncing listener drops clicks that arrive too soon after another, on top of the
    // activity's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvV1 = null;
    target.tvV2 = null;
    target.tvV3 = null;
    target.tvTv1 = null;
    target.tvTv2 = null;
    target.tvTv3 = null;
    target.tvTv4 = null;
    target.tvTv5 = null;

    // Removing the listener lets the view drop its reference to the unbound activity.
    tvImproveView.setOnClickListener(null);
    tvImproveView = null;
  }
}
