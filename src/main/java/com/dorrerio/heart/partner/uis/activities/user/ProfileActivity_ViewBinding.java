/*
 * Binds ProfileActivity's view fields and click handling to a view tree. The constructor finds
 * each required view by id, casts it into the matching field, and routes clicks on the avatar and
 * the four row layouts through a debouncing listener to onViewClicked. The three TextViews get
 * fields only. unbind reverses this by nulling the fields and removing the five listeners, and it
 * can run only once per binding.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks this binding as cleared.
   */
  private ProfileActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners after the activity's fields are
   * nulled.
   */
  private View view2131296512;
  private View view2131296655;
  private View view2131296637;
  private View view2131296619;
  private View view2131296614;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing, and the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.img_avator, "field 'imgAvator' and method 'onViewClicked'");
    target.imgAvator = Utils.castView(view, R.id.img_avator, "field 'imgAvator'", ImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only text views are looked up and cast in one step and get no listener.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nick, "field 'llNick' and method 'onViewClicked'");
    target.llNick = Utils.castView(view, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'onViewClicked'");
    target.llGender = Utils.castView(view, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onViewClicked'");
    target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvator = null;
    target.tvNick = null;
    target.llNick = null;
    target.tvGender = null;
    target.llGender = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvAge = null;
    target.llAge = null;

    // Removing the listeners drops the references to target that each click listener keeps.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}
