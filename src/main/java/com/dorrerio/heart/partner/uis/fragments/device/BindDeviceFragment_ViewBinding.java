/*
 * Binds BindDeviceFragment's views with ButterKnife. The constructor looks up the RecyclerView and
 * the commit button in the inflated layout and routes commit clicks to onViewClicked. unbind
 * clears these again and may run only once per binding.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class BindDeviceFragment_ViewBinding implements Unbinder {
  private BindDeviceFragment target;

  private View viewTvCommit;

  public BindDeviceFragment_ViewBinding(final BindDeviceFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing, so the layout must contain rc_content and
    // tv_commit.
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession. This adds to
    // the fragment's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceFragment target = this.target;
    // Because target is nulled below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcContent = null;
    target.tvCommit = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
