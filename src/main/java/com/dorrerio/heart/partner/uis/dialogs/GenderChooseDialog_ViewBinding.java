/*
 * Connects a GenderChooseDialog to its layout. The constructor looks up each view by id, stores
 * the two rows and two icons in the dialog's fields, and attaches click listeners that forward to
 * onViewClicked. Cancel and commit get listeners but no fields. The clicked views are kept here so
 * that unbind can later detach their listeners and clear the dialog's fields, and unbind succeeds
 * only once.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class GenderChooseDialog_ViewBinding implements Unbinder {
  private GenderChooseDialog target;

  private View llManClickView;
  private View llFemaleClickView;
  private View tvCancelClickView;
  private View tvCommitClickView;

  @UiThread
  public GenderChooseDialog_ViewBinding(GenderChooseDialog target) {
    // Uses the dialog window's decor view as the root for every lookup, so each id must exist in
    // the content shown in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderChooseDialog_ViewBinding(final GenderChooseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout. A
    // renamed id therefore fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    llManClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, and that
    // state is shared by all such listeners. A quick double tap on commit therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_female, "field 'llFemale' and method 'onViewClicked'");
    target.llFemale = Utils.castView(view, R.id.ll_female, "field 'llFemale'", LinearLayout.class);
    llFemaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIconM = Utils.findRequiredViewAsType(source, R.id.iv_icon_m, "field 'ivIconM'", ImageView.class);
    target.ivIconF = Utils.findRequiredViewAsType(source, R.id.iv_icon_f, "field 'ivIconF'", ImageView.class);
    // Cancel and commit are click targets only, so they are looked up without a cast and only
    // their views are kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelClickView = view;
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
    GenderChooseDialog target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMan = null;
    target.llFemale = null;
    target.ivIconM = null;
    target.ivIconF = null;

    // Removing the listeners drops the anonymous objects that point back at the dialog, and
    // clearing the fields drops the dialog's hold on the views.
    llManClickView.setOnClickListener(null);
    llManClickView = null;
    llFemaleClickView.setOnClickListener(null);
    llFemaleClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
