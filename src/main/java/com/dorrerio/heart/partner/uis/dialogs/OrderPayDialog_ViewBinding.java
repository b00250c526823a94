/*
 * Connects an OrderPayDialog to its layout. It finds the two payment rows, the price label and the
 * name label by id and stores them in the dialog's fields. It routes clicks on both rows, the
 * cancel icon and commit to onViewClicked. The clicked views are kept here so that unbind can
 * detach their listeners and clear the dialog's fields, and it works only once.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class OrderPayDialog_ViewBinding implements Unbinder {
  private OrderPayDialog target;

  private View tvAliClickView;
  private View tvWxClickView;
  private View imgCancelClickView;
  private View tvCommitClickView;

  @UiThread
  public OrderPayDialog_ViewBinding(OrderPayDialog target) {
    // Uses the dialog window's decor view as the root, so the ids must exist in the content shown
    // in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayDialog_ViewBinding(final OrderPayDialog target, View source) {
    this.target = target;

    View view;
    // The payment rows are both fields and click targets. onViewClicked and selectAli depend on
    // these fields being set here.
    view = Utils.findRequiredView(source, R.id.tv_ali, "field 'tvAli' and method 'onViewClicked'");
    target.tvAli = Utils.castView(view, R.id.tv_ali, "field 'tvAli'", TextView.class);
    tvAliClickView = view;
    // A click arriving before the shared debouncing state re-enables is dropped. Rapid taps on
    // commit therefore report one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
    // The cancel icon and commit are click targets only and are not stored in the dialog.
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    imgCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayDialog target = this.target;
    // Throws if unbind runs a second time, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAli = null;
    target.tvWx = null;
    target.tvShouldPay = null;
    target.tvVipName = null;

    // Listeners are removed before the references are cleared, so the views no longer hold objects
    // that point back at the dialog.
    tvAliClickView.setOnClickListener(null);
    tvAliClickView = null;
    tvWxClickView.setOnClickListener(null);
    tvWxClickView = null;
    imgCancelClickView.setOnClickListener(null);
    imgCancelClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
