/*
 * Binds HistoryActivity's view fields and click handling to a view hierarchy in ButterKnife's
 * style, using the window's decor view when no source is given. The title time view and
 * pre_v_right both forward taps to onViewClicked through debouncing listeners. unbind later nulls
 * every bound field and detaches both listeners.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.leo.afbaselibrary.widgets.TabStripView;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View preTvTitleTimeView;

  private View preVRightView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.pre_tv_title_time, "field 'preTvTitleTime' and method 'onViewClicked'");
    target.preTvTitleTime = Utils.castView(view, R.id.pre_tv_title_time, "field 'preTvTitleTime'", TextView.class);
    preTvTitleTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", TabStripView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.sview = Utils.findRequiredView(source, R.id.sview, "field 'sview'");
    view = Utils.findRequiredView(source, R.id.pre_v_right, "method 'onViewClicked'");
    preVRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running on views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preTvTitleTime = null;
    target.tabBar = null;
    target.view1 = null;
    target.view2 = null;
    target.sview = null;

    // The two clickable views are kept in fields only so that their listeners, which hold the
    // activity, can be detached here.
    preTvTitleTimeView.setOnClickListener(null);
    preTvTitleTimeView = null;
    preVRightView.setOnClickListener(null);
    preVRightView = null;
  }
}
