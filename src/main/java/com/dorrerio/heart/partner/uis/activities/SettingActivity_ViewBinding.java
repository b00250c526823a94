/*
 * Wires SettingActivity's views when the binding is constructed and tears them down in unbind,
 * which may run only once. Both constructors end in the two-argument one. There each lookup runs
 * in turn and every click lands on the same onViewClicked, so that method must tell the views
 * apart by id.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Binds SettingActivity's two text fields and routes seven clicks to onViewClicked. Each clickable
 * view is kept in its own field so unbind can detach its listener.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is how a second unbind is
   * detected.
   */
  private SettingActivity target;

  private View view2131297169;

  private View view2131296612;

  private View view2131297423;

  private View view2131297242;

  private View view2131296625;

  private View view2131297057;

  private View viewLlModifyPassword;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionTips = Utils.findRequiredViewAsType(source, R.id.tv_version_tips, "field 'tvVersionTips'", TextView.class);
    // One lookup serves both the tvLogout field, after a cast to TextView, and the click listener,
    // so the same view object is the one stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131297169 = view;
    // ButterKnife's debouncing listener swallows rapid repeat clicks before doClick forwards the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six views are click-only: no activity field receives them, so this binding's
    // slots are the only references that can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "method 'onViewClicked'");
    viewLlModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_policy, "method 'onViewClicked'");
    view2131297242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_version, "method 'onViewClicked'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_us, "method 'onViewClicked'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first. Then each of the seven stored views loses its listener
    // and its slot is nulled, so the binding no longer holds any view.
    target.tvVersionTips = null;
    target.tvLogout = null;

    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    viewLlModifyPassword.setOnClickListener(null);
    viewLlModifyPassword = null;
  }
}
