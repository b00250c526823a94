/*
 * Wires the views of the sign-in layout to LoginActivity: etMobile and tvLogin are written into
 * its fields, and six clickable views each get a DebouncingOnClickListener that calls
 * onViewClicked. The clickable views are also kept here so that unbind() can take their listeners
 * off, and target doubles as the bound flag.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Binds the sign-in form and its click targets; unbind() reverses this and may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind(), which is how a second unbind() is caught.
   */
  private LoginActivity target;

  private View tvLoginView;

  private View tvWechatLoginView;

  private View tvRegisterView;

  private View tvForgetPasswordView;

  private View tvAgreementView;

  private View tvPrivacyView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description strings only name the field or method in the error raised when an id is
    // missing or of the wrong type.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    // tv_login is both a field and a click target, so the one view is found once and then cast.
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // Every clickable view routes to the one onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The listener captures target, which is why unbind() has to remove it.
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The ids below have a click handler and no field.
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onViewClicked'");
    tvWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first means any later unbind() fails the null check instead of running a
    // second time.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity drops its views so they are not used after unbinding.
    target.etMobile = null;
    target.tvLogin = null;

    // Each listener is removed before its reference is dropped; otherwise the views would keep
    // pointing at the activity through the captured target.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
