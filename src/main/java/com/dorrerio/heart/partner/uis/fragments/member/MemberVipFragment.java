/*
 * Lists the packages returned for the VIP member type in a horizontal row, lets the user pick one,
 * and hands that pick to the hosting MemberActivity's purchase dialog. init builds a separate,
 * fixed three-tile privilege grid. loadData replaces the package list and calls initUI, which
 * updates the privilege count and the activity header. The selection is stored on the package
 * objects themselves, so onItemClick clears each item before marking the tapped one, and
 * onViewClicked finds the pick by scanning mItems. autoRefreshUI and setPayEnable let the activity
 * reload the list or toggle the buy button.
 */
package com.dorrerio.heart.partner.uis.fragments.member;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.MemberEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.user.MemberActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberVipFragment extends BaseStateRefreshLoadingFragment<MemberEntity.VipInfoBean> implements MultiItemTypeAdapter.OnItemClickListener<MemberEntity.VipInfoBean>, LazyFragmentPagerAdapter.Laziable {


    /**
     * Filled by the generated view binding and nulled by its unbind.
     */
    TextView tvPrivilegeNum;
    RecyclerView rcPrivilege;
    TextView tvCommit;

    /**
     * Adapter and items for the privilege grid, kept apart from the package list in mItems. The
     * items hold no data of their own.
     */
    private MultiItemTypeAdapter<MemberEntity.VipRightsBean> privilegeAdapter;
    private List<MemberEntity.VipRightsBean> privilegeItems;
    private MemberActivity parentActivity;
    /**
     * Latest response. initUI does nothing while it is null.
     */
    private MemberEntity entitys;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Three placeholder items. Their count sets both the tiles shown and the number in
        // tvPrivilegeNum.
        privilegeItems = new ArrayList<>();
        privilegeItems.add(new MemberEntity.VipRightsBean());
        privilegeItems.add(new MemberEntity.VipRightsBean());
        privilegeItems.add(new MemberEntity.VipRightsBean());
        mRecyclerView.setNestedScrollingEnabled(false);

        privilegeAdapter = new BaseAdapter<MemberEntity.VipRightsBean>(getContext(), R.layout.item_member_privilege, privilegeItems) {
            @Override
            protected void convert(CommonHolder holder, MemberEntity.VipRightsBean item, int position) {
                if (position == 0) {
                    holder.setTextNotHide(R.id.tv_name, "查看电子报告");
                    holder.setImageResource(R.id.img_icon, R.drawable.ic_member_report);
                } else if (position == 1) {
                    holder.setTextNotHide(R.id.tv_name, "动态测量");
                    holder.setImageResource(R.id.img_icon, R.drawable.ic_member_dynamic_measure);
                } else {
                    holder.setTextNotHide(R.id.tv_name, "场景化测量");
                    holder.setImageResource(R.id.img_icon, R.drawable.ic_member_scence);
                }
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // Hands the adapter, the view and the three-column manager to DealScrollRecyclerView,
        // which attaches them.
        DealScrollRecyclerView.getInstance().dealAdapter(privilegeAdapter, rcPrivilege, layoutManager);
        // Pull-to-refresh is disabled. Reloads come through autoRefreshUI instead.
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected MultiItemTypeAdapter<MemberEntity.VipInfoBean> getAdapter() {
        return new BaseAdapter<MemberEntity.VipInfoBean>(getContext(), R.layout.item_membership_meal, mItems) {
            @Override
            protected void convert(CommonHolder holder, MemberEntity.VipInfoBean item, int position) {

                // A remark equal to the PREFERENTIAL name shows that tag's alias in the selected
                // state. RECOMMEND shows its alias unselected. Any other remark passes false to
                // setVisibleFake for the tag.
                if (TextUtils.equals(item.getRemark(), Constants.VipTagType.PREFERENTIAL.name())) {
                    holder.setTextNotHide(R.id.tv_vip_tag, Constants.VipTagType.PREFERENTIAL.getAlias());
                    holder.setSelected(R.id.tv_vip_tag, true);
                } else if (TextUtils.equals(item.getRemark(), Constants.VipTagType.RECOMMEND.name())) {
                    holder.setTextNotHide(R.id.tv_vip_tag, Constants.VipTagType.RECOMMEND.getAlias());
                    holder.setSelected(R.id.tv_vip_tag, false);
                } else {
                    holder.setVisibleFake(R.id.tv_vip_tag, false);
                }
                // The root's selected state mirrors the item's flag, which onItemClick maintains.
                holder.setSelected(R.id.ll_root, item.isSelected());
                // The name is read as a month count, so a name of 12 shows 12 followed by the
                // months suffix.
                holder.setTextNotHide(R.id.tv_month, String.format("%s个月", item.getName()));
                holder.setTextNotHide(R.id.tv_price, String.format("%s", item.getRealPrice()));
                holder.setTextNotHide(R.id.tv_tips, item.getRemark());
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Horizontal, so the packages sit side by side.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance()
                .memberInfo(Constants.MemberType.VIP.name())
                .compose(this.<MemberEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<MemberEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(MemberEntity data) {
                        // The list is cleared before it is refilled. A null or empty package list
                        // therefore leaves it empty while the load still completes as successful.
                        mItems.clear();
                        if (CommonUtil.isNotEmpty(data.getVipInfo())) {
                            mItems.addAll(data.getVipInfo());
                        }
                        // The response is stored, and initUI runs, even when it has no packages.
                        entitys = data;
                        initUI();
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, MemberEntity.VipInfoBean item, int position) {
        super.onItemClick(view, holder, item, position);
        // Tapping the package that is already selected changes nothing.
        if (item.isSelected()) {
            return;
        }
        // Every flag is cleared before the tapped one is set, so at most one package stays
        // selected. For example, tapping the second of three after the first leaves only the
        // second flagged.
        for (MemberEntity.VipInfoBean vip : mItems) {
            vip.setSelected(false);
        }
        item.setSelected(true);
        // A full redraw, since two rows change state.
        mAdapter.notifyDataSetChanged();
    }

    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // The first selected package goes to the purchase dialog with no address map. With nothing
        // selected, a prompt is shown instead.
        for (MemberEntity.VipInfoBean vipInfoBean : mItems) {
            if (vipInfoBean.isSelected()) {
                getParentActivity().showBouthDialog(vipInfoBean, null);
                return;
            }
        }
        showToast("请先选择套餐");
    }

    public void initUI() {
        if (entitys != null) {
            // Shows the placeholder count, 3, as text.
            tvPrivilegeNum.setText(privilegeItems.size() + "");
            getParentActivity().initUI(entitys.isBeVip(), entitys.getLastTime(), 3);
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

    public void setPayEnable(boolean enable) {
        tvCommit.setEnabled(enable);
    }

    public void autoRefreshUI() {
        // Delegates to the base class's autoRefresh.
        autoRefresh();
    }
}
