/*
 * Shows the lifetime-membership screen: a header with the stored user's avatar and nickname, and a
 * three-column grid of privileges. Its content comes from the base refreshing activity's loadData,
 * which asks the server for super-VIP member info. The rights list fills the adapter's mItems, and
 * its size is written into two header labels.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.MemberEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.adapters.MemberPrivilegeAdapter;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.GlideUtils;

public class MemberLifeLongActivity extends BaseStateRefreshingLoadingActivity<MemberEntity.VipRightsBean> {

    ImageView imgAvatar;
    TextView tvNick;
    TextView tvRightNum;
    RelativeLayout headRoot;
    TextView tvRightNum2;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setTransparent(this, false);
        // The header is filled before the status-bar padding is applied to headRoot.
        initUI();
        StatusBarUtil.setHeadViewPaddingNoInit(this, headRoot);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three privileges per row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    public MultiItemTypeAdapter<MemberEntity.VipRightsBean> getAdapter() {
        // The adapter shares mItems, so changes in loadData show after loadingComplete.
        return new MemberPrivilegeAdapter(this, R.layout.item_member_privilege, mItems);
    }

    @Override
    protected void loadData(int page) {
        // The page argument is unused: every load asks for the super-VIP member info and replaces
        // the whole list.
        NetService.getInstance().memberInfo(Constants.MemberType.SUPERVIP.name())
                .compose(this.bindLifeCycle()).subscribe(new CustomApiCallback<MemberEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                // A failed load reports completion as unsuccessful and shows the server's display
                // message.
                loadingComplete(false, 10000);
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(MemberEntity data) {
                // The list is cleared first, so an empty or missing rights list leaves the grid
                // empty while the count labels keep their old text.
                mItems.clear();
                if (CommonUtil.isNotEmpty(data.getVipRights())) {
                    mItems.addAll(data.getVipRights());
                    setRightsNum(mItems.size());
                }
                loadingComplete(true, 1);
            }
        });
    }

    private void setRightsNum(int size) {
        // A size of 0 leaves both labels unchanged.
        if (size <= 0) return;
        tvRightNum2.setText(String.valueOf(size));
        // The count is inserted at character index 10, right after the fixed ten-character prefix.
        SpannableString spannableString = new SpannableString(String.format("已开通终身会员，尊享%s大特权", size));
        // The span runs from 10 to 11 + the digit count. For size 12 that is 10 to 13, covering
        // "12" and the one character after it.
        spannableString.setSpan(new ForegroundColorSpan(0xFFF64638), 10, 11 + String.valueOf(size).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRightNum.setText(spannableString);
    }

    private void initUI() {
        UserEntity userBean = DataSharedPreferences.getUserBean();
        GlideUtils.loadAvatarImage(this, userBean.getAvatarUrl(), imgAvatar);
        // The nickname is set even when empty, unlike MemberActivity, which hides the label.
        tvNick.setText(userBean.getNickName());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_member_life_long;
    }

    @Override
    protected String getTitleText() {
        return "心伴会员";
    }
}
