/*
 * Binds MemberLifeLongActivity's header views to its fields through ButterKnife's helpers, and
 * clears them in unbind, which may run only once.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class MemberLifeLongActivity_ViewBinding implements Unbinder {
  private MemberLifeLongActivity target;

  public MemberLifeLongActivity_ViewBinding(MemberLifeLongActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MemberLifeLongActivity_ViewBinding(MemberLifeLongActivity target, View source) {
    this.target = target;

    // Each id must exist and match the given type, or binding fails and names the field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tvRightNum'", TextView.class);
    target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", RelativeLayout.class);
    target.tvRightNum2 = Utils.findRequiredViewAsType(source, R.id.tv_right_num2, "field 'tvRightNum2'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberLifeLongActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvNick = null;
    target.tvRightNum = null;
    target.headRoot = null;
    target.tvRightNum2 = null;
  }
}
