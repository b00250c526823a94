/*
 * Shows a paged list of measurement items grouped under year-month headers. The base class drives
 * paging through loadData, which fetches one page and appends it to the shared mItems list. The
 * adapter and the item decoration both read that same list. The decoration calls back into this
 * activity to ask whether a row starts a group, what its header text is and whether it gets a
 * today tip, so those callbacks must stay in step with the order of mItems.
 */
package com.dorrerio.heart.partner.uis.activities.task;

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

/**
 * @description 异常值
 */
@Deprecated
public class AbnormalActivity extends BaseStateRefreshingLoadingActivity<MeasureItemEntity> implements AbnormalItemDecoration.GroupInfoProvier {
    @Override
    protected MultiItemTypeAdapter<MeasureItemEntity> getAdapter() {
        // The adapter gets the live mItems list, so rows added in loadData reach it without a new
        // list being handed over.
        return new AbnormalAdapter(this, R.layout.item_activity_abnormal, mItems);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // Group headers are drawn by the decoration, not the adapter. This activity is passed in
        // as the group provider, and each header is 49 dp tall.
        AbnormalItemDecoration decoration = new AbnormalItemDecoration(this, this,
                getResources().getColor(R.color.transparent), 0, 0.5f);
        decoration.setmTitleHeight(ScreenUtil.dp2px(49));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().getAbnormalList(page)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<MeasureItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        loadingComplete(false, 10000);
                        showToast(exception.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<MeasureItemEntity> data) {
                        // Page 1 is a fresh load, so the old rows are dropped first. Later pages
                        // are appended below the rows already shown.
                        if (page == 1) {
                            mItems.clear();
                        }
                        // A page without content adds no rows, but loading is still reported
                        // complete along with the server's total page count.
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    public boolean isGroupFirst(int position) {
        // Position 0 or below opens a group only when the list has rows. A later row gets a header
        // only when its year-month string differs from the row above: rows with values X, X, Y get
        // headers at 0 and 2. Positions past the end never get one.
        if (position <= 0) {
            return mItems.size() > 0;
        } else if (position < mItems.size()) {
            return !TextUtils.equals(mItems.get(position).getYmStr(), mItems.get(position - 1).getYmStr());
        }
        return false;
    }

    @Override
    public String getGroupName(int position) {
        return mItems.get(position).getYmStr();
    }

    @Override
    public String getTipsName(int position) {
        // Now and the item's creation time are both formatted to a day string and compared, so the
        // tip shows only for items created on the current calendar day. Null means no tip.
        return TextUtils.equals(TimeUtil.getYmdCh(System.currentTimeMillis()), TimeUtil.getYmdCh(mItems.get(position).getCreateTime()))
                ? "(今日)" : null;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_abnormal_new;
    }

    @Override
    protected String getTitleText() {
        return "异常值";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
