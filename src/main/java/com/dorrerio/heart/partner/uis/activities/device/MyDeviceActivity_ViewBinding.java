/*
 * This Butterknife binding finds nsRoot and tvDeviceType, and connects the three buttons to
 * onViewClicked through debouncing listeners. It keeps the button views so that unbind can detach
 * their listeners, and unbind also clears the bound fields.
 */
package com.dorrerio.heart.partner.uis.activities.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  private MyDeviceActivity target;

  /**
   * These button views are kept only so that unbind can remove their listeners.
   */
  private View tvBindDeviceView;
  private View tvCancelView;
  private View tvCommitView;

  @UiThread
  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeviceActivity_ViewBinding(final MyDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.nsRoot = Utils.findRequiredViewAsType(source, R.id.ns_root, "field 'nsRoot'", LinearLayout.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_device, "method 'onViewClicked'");
    tvBindDeviceView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it; the
    // activity's beFastClick check then applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsRoot = null;
    target.tvDeviceType = null;

    // Removing the listeners stops the buttons from calling into the released activity.
    tvBindDeviceView.setOnClickListener(null);
    tvBindDeviceView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
