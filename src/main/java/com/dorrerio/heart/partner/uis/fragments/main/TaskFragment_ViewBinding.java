/*
 * Binds the views of a TaskFragment's inflated layout to its fields and routes clicks on the
 * fl_mode view to the fragment's onViewClicked, then undoes both in unbind. The constructor must
 * run against the fragment's root view before any bound field is read. Only the target and the
 * clickable view are kept here, so that unbind can detach the listener later. A second unbind
 * throws.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dorrerio.heart.partner.R;
import com.meetsl.scardview.SCardView;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private TaskFragment target;

  /**
   * Held only so that unbind can remove the click listener it set.
   */
  private View flModeView;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the stated class.
    // The string names the field in that error.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvTodayTask = Utils.findRequiredViewAsType(source, R.id.tv_today_task, "field 'tvTodayTask'", TextView.class);
    target.tvAdherence = Utils.findRequiredViewAsType(source, R.id.tv_adherence, "field 'tvAdherence'", TextView.class);
    target.tvPeers = Utils.findRequiredViewAsType(source, R.id.tv_peers, "field 'tvPeers'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.preRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'preRecyclerView'", RecyclerView.class);
    target.scvCardview = Utils.findRequiredViewAsType(source, R.id.scv_cardview, "field 'scvCardview'", SCardView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // The description names the method, so a missing fl_mode view reports which handler could not
    // be wired.
    view = Utils.findRequiredView(source, R.id.fl_mode, "method 'onViewClicked'");
    flModeView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // Because the target is read first and then nulled, a second call fails here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeader = null;
    target.imgAvatar = null;
    target.tvNick = null;
    target.tvTodayTask = null;
    target.tvAdherence = null;
    target.tvPeers = null;
    target.tvTime = null;
    target.ivOpen = null;
    target.tvEmptyTip = null;
    target.preRecyclerView = null;
    target.scvCardview = null;
    target.calendarLayout = null;
    target.calendarView = null;

    // Removing the listener drops the anonymous class, and with it the view's reference to the
    // fragment.
    flModeView.setOnClickListener(null);
    flModeView = null;
  }
}
