/*
 * Connects FeedBackEditActivity's annotated fields to views in its layout and routes clicks on the
 * submit, content-delete and phone-delete views to onViewClicked; unbind undoes all of it. The
 * one-argument constructor looks views up from the window's decor view, so the content view must
 * already be set. The findRequired calls throw IllegalStateException when an id is missing from
 * the layout or has the wrong type. The three clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class FeedBackEditActivity_ViewBinding implements Unbinder {

  private FeedBackEditActivity target;

  @UiThread
  public FeedBackEditActivity_ViewBinding(FeedBackEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackEditActivity_ViewBinding(final FeedBackEditActivity target, View source) {
    this.target = target;

    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
    target.edPhoneEmail = Utils.findRequiredViewAsType(source, R.id.ed_phone_email, "field 'edPhoneEmail'", EditText.class);
    View view;
    // The reused local holds each clickable view so the same instance gets both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before the activity's own beFastClick
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'imgDeletePhone' and method 'onViewClicked'");
    target.imgDeletePhone = Utils.castView(view, R.id.img_delete_phone, "field 'imgDeletePhone'", ImageView.class);
    deletePhoneClickView = view;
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
    FeedBackEditActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.edContent = null;
    target.tvLength = null;
    target.tvPicNumber = null;
    target.edPhoneEmail = null;
    target.tvSubmit = null;
    target.imgDelete = null;
    target.imgDeletePhone = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, along with
    // the cleared fields.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    deletePhoneClickView.setOnClickListener(null);
    deletePhoneClickView = null;
  }

  private View submitClickView;

  private View deleteClickView;

  private View deletePhoneClickView;
}
