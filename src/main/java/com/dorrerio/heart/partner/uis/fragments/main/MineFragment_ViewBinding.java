/*
 * Connects a MineFragment to its inflated layout: the constructor looks up five display views and
 * stores them in the fragment's fields. It then finds eight entry views and gives each a click
 * listener that forwards to the fragment's onViewClicked. The entry views are held in this
 * object's own fields because the fragment has none for them, and unbind() needs them to clear the
 * listeners. The constructor needs a source that already holds every bound id. unbind() may run
 * only once, and afterwards the fragment's view fields are null.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Binds a MineFragment's layout views to its fields and routes its entries to onViewClicked. unbind() undoes both and may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(); a null value is how unbind() detects that
   * it has already run.
   */
  private MineFragment target;

  /**
   * Kept only so unbind() can remove the listener, since the fragment holds no reference to
   * ll_user; the seven View fields below serve the same purpose for their ids.
   */
  private View llUserView;

  private View llMemberView;

  private View tvMyDeviceView;

  private View tvMyReportView;

  private View llMessagesView;

  private View tvFeedbackView;

  private View tvSettingView;

  private View tvHealthAssessmentView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts the result. A missing id
    // or a view of another type throws IllegalStateException, and the quoted text names the field
    // in that message. A throw here leaves the fields assigned so far in place.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    // The ids below have a click handler and no field.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    llUserView = view;
    // Every clickable view routes to the one onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the final target parameter, so each view keeps the
        // fragment reachable until unbind() clears its listener.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "method 'onViewClicked'");
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_device, "method 'onViewClicked'");
    tvMyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_report, "method 'onViewClicked'");
    tvMyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messages, "method 'onViewClicked'");
    llMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_assessment, "method 'onViewClicked'");
    tvHealthAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Reading target into a local and nulling the field before any other work makes a second
    // unbind() fail here instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeader = null;
    target.imgAvatar = null;
    target.tvNick = null;
    target.tvMember = null;
    target.tvUnread = null;

    // Removing each listener drops that view's hold on the captured fragment, and nulling the View
    // field means this object keeps no views either.
    llUserView.setOnClickListener(null);
    llUserView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
    tvMyDeviceView.setOnClickListener(null);
    tvMyDeviceView = null;
    tvMyReportView.setOnClickListener(null);
    tvMyReportView = null;
    llMessagesView.setOnClickListener(null);
    llMessagesView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvHealthAssessmentView.setOnClickListener(null);
    tvHealthAssessmentView = null;
  }
}
