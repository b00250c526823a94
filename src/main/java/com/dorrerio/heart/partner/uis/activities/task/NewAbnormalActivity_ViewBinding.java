/*
 * Links NewAbnormalActivity to its layout: it fills preVRight and llHead from the view tree and
 * sends taps on the right header button to onViewClicked. unbind clears those fields and the
 * listener and may be called only once; a second call throws IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class NewAbnormalActivity_ViewBinding implements Unbinder {
  private NewAbnormalActivity target;

  private View preVRightClickView;

  public NewAbnormalActivity_ViewBinding(NewAbnormalActivity target) {
    // With no source given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NewAbnormalActivity_ViewBinding(final NewAbnormalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightClickView = view;
    // DebouncingOnClickListener drops a tap that comes right after another one before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewAbnormalActivity target = this.target;
    // The target is nulled first, so any later unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.llHead = null;

    preVRightClickView.setOnClickListener(null);
    preVRightClickView = null;
  }
}
