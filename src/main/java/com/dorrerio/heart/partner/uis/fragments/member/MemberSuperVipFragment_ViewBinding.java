/*
 * Binds MemberSuperVipFragment's privilege count, package name and price, and its four address
 * inputs, and sends clicks on the commit view to the fragment's onViewClicked. unbind undoes both.
 * The tv_commit view is looked up once and serves as both the field and the click target. unbind
 * may run only once, because a second call throws.
 */
package com.dorrerio.heart.partner.uis.fragments.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class MemberSuperVipFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the binding as cleared.
   */
  private MemberSuperVipFragment target;

  private View tvCommitView;

  public MemberSuperVipFragment_ViewBinding(final MemberSuperVipFragment target, View source) {
    this.target = target;

    View view;
    target.tvPrivilegeNum = Utils.findRequiredViewAsType(source, R.id.tv_privilege_num, "field 'tvPrivilegeNum'", TextView.class);
    // The description names both uses, so a missing view reports the field and the method
    // together.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView.
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // Debounced, so a quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvMealName = Utils.findRequiredViewAsType(source, R.id.tv_meal_name, "field 'tvMealName'", TextView.class);
    target.tvMealPrice = Utils.findRequiredViewAsType(source, R.id.tv_meal_price, "field 'tvMealPrice'", TextView.class);
    target.etReceiptName = Utils.findRequiredViewAsType(source, R.id.et_receipt_name, "field 'etReceiptName'", EditText.class);
    target.etReceiptPhone = Utils.findRequiredViewAsType(source, R.id.et_receipt_phone, "field 'etReceiptPhone'", EditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
    target.etReceiptAddress = Utils.findRequiredViewAsType(source, R.id.et_receipt_address, "field 'etReceiptAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    MemberSuperVipFragment target = this.target;
    // Fails on a repeated unbind, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivilegeNum = null;
    target.tvCommit = null;
    target.tvMealName = null;
    target.tvMealPrice = null;
    target.etReceiptName = null;
    target.etReceiptPhone = null;
    target.etPostalCode = null;
    target.etReceiptAddress = null;

    // Removing the listener drops the view's reference to the fragment.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
