/*
 * Binds MemberActivity's header and layout views to its fields with ButterKnife's helpers. unbind
 * clears them again, so each binder instance supports one bind and one unbind.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails at bind time, and
    // the field name is quoted in the error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvMaturityTips = Utils.findRequiredViewAsType(source, R.id.tv_maturity_tips, "field 'tvMaturityTips'", TextView.class);
    target.llVipSec = Utils.findRequiredViewAsType(source, R.id.ll_vip_sec, "field 'llVipSec'", LinearLayout.class);
    target.llVipNor = Utils.findRequiredViewAsType(source, R.id.ll_vip_nor, "field 'llVipNor'", LinearLayout.class);
    target.tvMaturityTime = Utils.findRequiredViewAsType(source, R.id.tv_maturity_time, "field 'tvMaturityTime'", TextView.class);
    target.tvUnVipRightTips = Utils.findRequiredViewAsType(source, R.id.tv_unvip_rights_tips, "field 'tvUnVipRightTips'", TextView.class);
    target.headRoot = Utils.findRequiredViewAsType(source, R.id.head_root, "field 'headRoot'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // A second unbind throws because target was already cleared; nulling it first marks this
    // binder as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's view references, so the fields are unusable until a
    // new binding is made.
    target.imgAvatar = null;
    target.tvNick = null;
    target.tvMaturityTips = null;
    target.llVipSec = null;
    target.llVipNor = null;
    target.tvMaturityTime = null;
    target.tvUnVipRightTips = null;
    target.headRoot = null;
    target.llRoot = null;
  }
}
