/*
 * Connects the list screen's header layout to the llHead field and clears that field again in
 * unbind. This screen has no click bindings.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class DynamicTestListActivity_ViewBinding implements Unbinder {
  private DynamicTestListActivity target;

  @UiThread
  public DynamicTestListActivity_ViewBinding(DynamicTestListActivity target) {
    // With no source view given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicTestListActivity_ViewBinding(DynamicTestListActivity target, View source) {
    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTestListActivity target = this.target;
    // Calling unbind twice throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
  }
}
