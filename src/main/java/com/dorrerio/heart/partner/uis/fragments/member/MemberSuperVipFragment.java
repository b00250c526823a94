/*
 * Shows the single super VIP package as a fixed grid of four privilege tiles plus a
 * delivery-address form, and hands a validated order to the hosting MemberActivity. loadData asks
 * NetService for the SUPERVIP member info. When the response carries at least one package, it is
 * stored and initUI fills in the title, the price, the tile count and the activity header.
 * onViewClicked checks the form field by field, and it needs initUI to have run so that the
 * package is set. The activity can toggle the commit button through setPayEnable.
 */
package com.dorrerio.heart.partner.uis.fragments.member;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.MemberEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.user.MemberActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class MemberSuperVipFragment extends BaseStateRefreshLoadingFragment<MemberEntity.VipRightsBean> implements LazyFragmentPagerAdapter.Laziable {

    /**
     * Filled by the generated view binding. These fields are null before binding and after unbind.
     */
    TextView tvPrivilegeNum;
    TextView tvCommit;
    EditText etReceiptName;
    EditText etReceiptPhone;
    EditText etPostalCode;
    EditText etReceiptAddress;
    TextView tvMealName;
    TextView tvMealPrice;

    private MemberActivity parentActivity;
    /**
     * Set only by a load that returned at least one package. initUI does nothing while it is null.
     */
    private MemberEntity entitys;
    /**
     * First package of the stored response. onViewClicked refuses to continue while it is null.
     */
    private MemberEntity.VipInfoBean vipInfoBean;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_supervip;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Pull-to-refresh is disabled for this page.
        mLayoutRefresh.setEnabled(false);
        // Four placeholder items. The adapter ignores their content and picks each label and icon
        // by position, so the number of adds decides both the tiles shown and the count in
        // tvPrivilegeNum.
        mItems.add(new MemberEntity.VipRightsBean());
        mItems.add(new MemberEntity.VipRightsBean());
        mItems.add(new MemberEntity.VipRightsBean());
        mItems.add(new MemberEntity.VipRightsBean());
        // Nested scrolling is off so that the grid does not scroll separately inside a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected MultiItemTypeAdapter<MemberEntity.VipRightsBean> getAdapter() {
        return new BaseAdapter<MemberEntity.VipRightsBean>(getContext(), R.layout.item_member_privilege, mItems) {
            @Override
            protected void convert(CommonHolder holder, MemberEntity.VipRightsBean item, int position) {
                // Tiles are chosen by position only. Every position past 2 gets the last label and
                // icon, so a fifth item would repeat the fourth tile.
                if (position == 0) {
                    holder.setTextNotHide(R.id.tv_name, "查看电子报告");
                    holder.setImageResource(R.id.img_icon, R.drawable.ic_member_report);
                } else if (position == 1) {
                    holder.setTextNotHide(R.id.tv_name, "动态测量");
                    holder.setImageResource(R.id.img_icon, R.drawable.ic_member_dynamic_measure);
                } else if (position == 2) {
                    holder.setTextNotHide(R.id.tv_name, "场景化测量");
                    holder.setImageResource(R.id.img_icon, R.drawable.ic_member_scence);
                } else {
                    holder.setTextNotHide(R.id.tv_name, "VITA H1血压仪一台");
                    holder.setImageResource(R.id.img_icon, R.drawable.ic_member_pressure);
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Three columns, so the four tiles lay out as a row of three with one tile on a second
        // row.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected void loadData(int page) {
        // The page argument is not used. Each call fetches the full member info for the SUPERVIP
        // type.
        NetService.getInstance()
                .memberInfo(Constants.MemberType.SUPERVIP.name())
                .compose(this.<MemberEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<MemberEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Reports failure to the base loader and shows the message carried by the
                        // error.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(MemberEntity data) {
                        // A missing or empty package list leaves entitys and the UI unchanged, yet
                        // the load is still reported as complete.
                        if (CommonUtil.isNotEmpty(data.getVipInfo()) && data.getVipInfo().size() >= 1) {
                            entitys = data;
                            initUI();
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    public void initUI() {
        if (entitys != null) {
            // Only the first package is used, even when several are returned.
            vipInfoBean = entitys.getVipInfo().get(0);
            if (!TextUtils.isEmpty(vipInfoBean.getName())) {
                // Any non-empty package name sets a fixed title, and the name itself is not shown.
                // An empty name leaves the previous text.
                tvMealName.setText("终生会员");
            }
            tvMealPrice.setText(String.format("%s", vipInfoBean.getRealPrice()));
            // Shows the placeholder count, which is 4 after init.
            tvPrivilegeNum.setText(String.valueOf(mItems.size()));
            // Pushes the membership flag and the last time up to the host activity.
            getParentActivity().initUI(entitys.isBeVip(), entitys.getLastTime(), 4);
        }
    }

    /**
     * Caches the host on first success. It returns null while the fragment is not attached to a
     * MemberActivity.
     */
    private MemberActivity getParentActivity() {
        if (parentActivity == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MemberActivity) {
                parentActivity = (MemberActivity) activity;
            }
        }
        return parentActivity;
    }

    public void onViewClicked() {
        // Returns early on rapid repeated taps.
        if (beFastClick()) {
            return;
        }
        if (vipInfoBean == null) {
            showToast("套餐信息错误");
            return;
        }

        // Fields are checked in screen order, and the first empty one stops with a prompt. The map
        // is therefore passed on only when all four are filled.
        Map<String, String> userInfo = new HashMap<>();
        if (CommonUtil.editTextIsEmpty(etReceiptName)) {
            showToast("请输入收货人");
            return;
        }
        userInfo.put("name", CommonUtil.getEditText(etReceiptName));

        if (CommonUtil.editTextIsEmpty(etReceiptPhone)) {
            showToast("请输入手机号");
            return;
        } else {
            // Only length is checked. A 10-character entry such as 1381234567 is rejected, while
            // any 11 or more characters pass this check.
            if (CommonUtil.getEditText(etReceiptPhone).length() < 11) {
                showToast("请完善手机号");
                return;
            }
        }
        userInfo.put("phone", CommonUtil.getEditText(etReceiptPhone));

        if (CommonUtil.editTextIsEmpty(etPostalCode)) {
            showToast("请输入邮编");
            return;
        }
        userInfo.put("postalCode", CommonUtil.getEditText(etPostalCode));

        if (CommonUtil.editTextIsEmpty(etReceiptAddress)) {
            showToast("请输入详细地址");
            return;
        }
        userInfo.put("addressDetails", CommonUtil.getEditText(etReceiptAddress));
        // The host activity receives the package and the four entries keyed name, phone,
        // postalCode and addressDetails.
        getParentActivity().showBouthDialog(vipInfoBean, userInfo);
    }

    public void setPayEnable(boolean enable) {
        // Called by the host to block or allow submitting.
        tvCommit.setEnabled(enable);
    }
}
