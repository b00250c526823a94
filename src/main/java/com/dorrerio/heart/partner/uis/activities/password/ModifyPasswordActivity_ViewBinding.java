/*
 * Wires the password-change screen's views into fields of a ModifyPasswordActivity and routes
 * clicks on the sure and reset views to its onViewClicked. The constructor looks up each view by
 * id in the source view, fills the typed fields and installs debouncing click listeners. unbind
 * then clears those fields and detaches both listeners, and it can run only once because a second
 * call throws.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View tvSureView;

  private View tvResetView;

  /**
   * Uses the window's decor view as the source, so ids anywhere in the activity's layout resolve.
   */
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // Kept apart from target.tvSure so unbind can still remove the listener after clearing the
    // target's field.
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.llOldPwd = Utils.findRequiredViewAsType(source, R.id.ll_old_pwd, "field 'llOldPwd'", LinearLayout.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etNewRepeate = Utils.findRequiredViewAsType(source, R.id.et_new_repeate, "field 'etNewRepeate'", EditText.class);
    // tv_reset is bound only for its click, so no target field holds it and tvResetView is the
    // only reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.etOldPassword = null;
    target.llOldPwd = null;
    target.etNewPassword = null;
    target.etNewRepeate = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
