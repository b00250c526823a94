/*
 * Shows a paged list of past measurements grouped under year-month headers. loadData asks
 * NetService for one page; page 1 replaces the list and later pages append to it, and then the
 * base class is told whether the load succeeded and how many pages exist. The item decoration
 * added in setupRecyclerView calls back into isGroupFirst, getGroupName and getTipsName to draw a
 * header above each group and to tag today's entries.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.adapters.AbnormalAdapter;
import com.dorrerio.heart.partner.uis.widgets.AbnormalItemDecoration;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class MeasureOnceHistoryActivity extends BaseStateRefreshingLoadingActivity<MeasureItemEntity> implements AbnormalItemDecoration.GroupInfoProvier {

    @Override
    protected MultiItemTypeAdapter<MeasureItemEntity> getAdapter() {
        // The adapter shares mItems with this activity, so the group callbacks below read the same
        // list the adapter displays.
        return new AbnormalAdapter(this, R.layout.item_activity_abnormal, mItems);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // This activity acts both as the context and as the group-info provider; the header height
        // is 49dp converted to pixels.
        AbnormalItemDecoration abnormalItemDecoration = new AbnormalItemDecoration(this,
                this, getResources().getColor(R.color.transparent), 0f, 0.5f);
        abnormalItemDecoration.setmTitleHeight(ScreenUtil.dp2px(49f));
        mRecyclerView.addItemDecoration(abnormalItemDecoration);
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().getAllMeasureList(page)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<MeasureItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the loading state is ended as unsuccessful and the error's
                        // display message is shown.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<MeasureItemEntity> data) {
                        // Clearing on page 1 keeps a refresh from duplicating rows. A null or
                        // empty content list adds nothing, but loading still completes with the
                        // reported page total.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public boolean isGroupFirst(int pos) {
        // Position 0 or below starts a group whenever the list is non-empty. For ymStr values A,
        // A, B, positions 0, 1 and 2 give true, false and true. Positions past the end give false.
        if (pos <= 0) {
            return mItems.size() > 0;
        } else if (pos < mItems.size()) {
            return !TextUtils.equals(mItems.get(pos).getYmStr(), mItems.get(pos - 1).getYmStr());
        } else {
            return false;
        }
    }

    @Override
    public String getGroupName(int pos) {
        // There is no bounds check here, so an out-of-range pos throws.
        return mItems.get(pos).getYmStr();
    }

    @Override
    public String getTipsName(int pos) {
        // Formats both the current time and the item's creation time with the same day formatter,
        // so only items created today get the "(今日)" tip; all other items get null.
        if (TextUtils.equals(TimeUtil.getYmdCh(System.currentTimeMillis()), TimeUtil.getYmdCh(mItems.get(pos).getCreateTime())))
            return "(今日)";
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_abnormal_new;
    }

    @Override
    protected String getTitleText() {
        return "历史数据";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
