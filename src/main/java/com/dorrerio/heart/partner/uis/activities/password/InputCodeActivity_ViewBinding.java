/*
 * Finds InputCodeActivity's code input, phone text, resend text and countdown text in the layout,
 * and routes debounced clicks on the resend text to onViewClicked. Only tv_send_code gets a
 * listener; tvEntit is bound as a field without one. unbind may run once; it clears the four
 * fields and detaches the listener.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.utils.PhoneCode;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  private View tvSendCodeView;

  /**
   * Searches from the window's decor view, so the layout must already be inflated.
   */
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    // Bound as PhoneCode, so this throws if the layout uses another class for pc_1.
    target.pc_1 = Utils.findRequiredViewAsType(source, R.id.pc_1, "field 'pc_1'", PhoneCode.class);
    target.tvShowMobile = Utils.findRequiredViewAsType(source, R.id.tv_show_mobile, "field 'tvShowMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEntit = Utils.findRequiredViewAsType(source, R.id.tv_entit, "field 'tvEntit'", TextView.class);
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pc_1 = null;
    target.tvShowMobile = null;
    target.tvSendCode = null;
    target.tvEntit = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}
