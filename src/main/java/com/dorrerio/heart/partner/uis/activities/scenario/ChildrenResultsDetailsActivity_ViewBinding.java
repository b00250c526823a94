/*
 * Connects ChildrenResultsDetailsActivity's three view fields to views looked up by id, by default
 * in the window's decor view, and clears those fields again on unbind.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ChildrenResultsDetailsActivity_ViewBinding implements Unbinder {
  private ChildrenResultsDetailsActivity target;

  public ChildrenResultsDetailsActivity_ViewBinding(ChildrenResultsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenResultsDetailsActivity_ViewBinding(ChildrenResultsDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks the id or the view has another type, so
    // layout and field types must stay in step.
    target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildrenResultsDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preRecyclerView = null;
    target.tvResult = null;
    target.tvAdvice = null;
  }
}
