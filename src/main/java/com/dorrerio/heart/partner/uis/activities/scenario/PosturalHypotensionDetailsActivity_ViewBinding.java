/*
 * Connects PosturalHypotensionDetailsActivity to its layout: the constructor looks up the list and
 * the two text views by id and assigns them to the activity's fields, and unbind sets those fields
 * back to null. The one-argument constructor searches from the window's decor view, so the
 * activity's content view must already be set when it runs.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class PosturalHypotensionDetailsActivity_ViewBinding implements Unbinder {
  private PosturalHypotensionDetailsActivity target;

  public PosturalHypotensionDetailsActivity_ViewBinding(
      PosturalHypotensionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosturalHypotensionDetailsActivity_ViewBinding(
      PosturalHypotensionDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class; the message
    // string names the field involved.
    target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
  }

  @Override
  public void unbind() {
    PosturalHypotensionDetailsActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preRecyclerView = null;
    target.tvResult = null;
    target.tvAdvice = null;
  }
}
