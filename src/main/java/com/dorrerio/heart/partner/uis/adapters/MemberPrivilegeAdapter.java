/*
 * Binds each VIP right into a list row, setting its name as text and loading its icon into the
 * image view through the holder's avatar helper.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.MemberEntity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class MemberPrivilegeAdapter extends BaseAdapter<MemberEntity.VipRightsBean> {
    public MemberPrivilegeAdapter(Context context, int layoutId, List<MemberEntity.VipRightsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(CommonHolder holder, MemberEntity.VipRightsBean item, int position) {
        // Name and icon are passed to the holder unchanged.
        holder.setTextNotHide(R.id.tv_name, item.getName());
        holder.setAvatarImage(R.id.img_icon, item.getIcon());
    }
}
