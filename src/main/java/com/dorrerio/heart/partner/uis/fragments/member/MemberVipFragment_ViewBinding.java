/*
 * Binds MemberVipFragment's privilege count, privilege grid and commit button, and sends debounced
 * commit clicks to the fragment's onViewClicked. unbind clears the three fields and the listener,
 * and it throws if called twice. The commit view is kept only so that its listener can be removed.
 */
package com.dorrerio.heart.partner.uis.fragments.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class MemberVipFragment_ViewBinding implements Unbinder {
  private MemberVipFragment target;

  private View tvCommitView;

  public MemberVipFragment_ViewBinding(final MemberVipFragment target, View source) {
    this.target = target;

    View view;
    target.tvPrivilegeNum = Utils.findRequiredViewAsType(source, R.id.tv_privilege_num, "field 'tvPrivilegeNum'", TextView.class);
    target.rcPrivilege = Utils.findRequiredViewAsType(source, R.id.rc_privilege, "field 'rcPrivilege'", RecyclerView.class);
    // One lookup serves both the field and the click handler. castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MemberVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivilegeNum = null;
    target.rcPrivilege = null;
    target.tvCommit = null;

    // Removing the listener drops the view's reference to the fragment.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
