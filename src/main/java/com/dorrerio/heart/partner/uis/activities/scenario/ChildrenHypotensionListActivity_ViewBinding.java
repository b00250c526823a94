/*
 * Binds the list screen's preVRight field and sends clicks on it and on the add view to the
 * activity's onViewClicked through debouncing listeners. unbind clears the field and detaches both
 * listeners. A second unbind throws.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ChildrenHypotensionListActivity_ViewBinding implements Unbinder {
  private ChildrenHypotensionListActivity target;

  private View view2131296773;

  private View view2131296990;

  public ChildrenHypotensionListActivity_ViewBinding(ChildrenHypotensionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenHypotensionListActivity_ViewBinding(final ChildrenHypotensionListActivity target,
      View source) {
    this.target = target;

    View view;
    // pre_v_right is both a field and a click source, so it is fetched untyped, cast into the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_add has only a click handler, so it is found but stored in no activity field.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChildrenHypotensionListActivity target = this.target;
    // A null target marks the bindings as cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;

    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
