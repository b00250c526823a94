/*
 * This Butterknife binding finds the required search view in the activity's layout, assigns it to
 * dsSearch, and clears it again on unbind.
 */
package com.dorrerio.heart.partner.uis.activities.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.DeviceSearchView;

public class ConnectedDevicesActivity_ViewBinding implements Unbinder {
  private ConnectedDevicesActivity target;

  @UiThread
  public ConnectedDevicesActivity_ViewBinding(ConnectedDevicesActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectedDevicesActivity_ViewBinding(ConnectedDevicesActivity target, View source) {
    this.target = target;

    target.dsSearch = Utils.findRequiredViewAsType(source, R.id.ds_search, "field 'dsSearch'", DeviceSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectedDevicesActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dsSearch = null;
  }
}
