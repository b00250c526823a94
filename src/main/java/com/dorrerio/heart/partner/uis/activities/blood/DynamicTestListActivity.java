/*
 * Shows a paged list of test summaries fetched through getDynamicTestList. Each row shows the
 * measurement count, diastolic and systolic pressure, heart rate and the start-to-end time range.
 * Tapping a row opens the detail screen with that row's objectId. When the screen is started
 * through startNeedFinish, it closes itself after opening a detail screen. Together with the
 * detail screen's title click, this keeps the two screens from piling up on each other in the back
 * stack.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.DynamicListEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import butterknife.BindView;

public class DynamicTestListActivity extends BaseStateRefreshingLoadingActivity<DynamicListEntity> {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    /**
     * True only when the screen was started through startNeedFinish; the value is read in
     * getTitleText.
     */
    private boolean needFinish;

    /**
     * Starts the list screen with the "value_1" flag set, so a later row tap finishes this list.
     */
    public static void startNeedFinish(BaseActivity context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("value_1", true);
        context.startActivity(DynamicTestListActivity.class, bundle);
    }

    @Override
    protected String getTitleText() {
        needFinish = getIntent().getBooleanExtra("value_1", false);
        return "报告列表";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_test_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, llHead);
    }

    @Override
    protected MultiItemTypeAdapter<DynamicListEntity> getAdapter() {
        return new BaseAdapter<DynamicListEntity>(this, R.layout.item_dynamic_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, DynamicListEntity data, int position) {
                // The count is shown inside fixed Chinese label text; the pressure, heart-rate and
                // time fields use setTextNotHide.
                holder.setText(R.id.tv_number, String.format("测量次数：%s次", data.getNumber()));
                holder.setTextNotHide(R.id.tv_diastolic_blood, data.getDiastolicBlood());
                holder.setTextNotHide(R.id.tv_systolic_blood, data.getSystolicBlood());
                holder.setTextNotHide(R.id.tv_heart_rate, data.getHeartRate());
                // Both ends of the range go through the same time formatter and are joined by a
                // spaced dash.
                holder.setTextNotHide(R.id.tv_measure_time, String.format("%s  —  %s",
                        TimeUtil.getAllTimeItalic(data.getStartTime()), TimeUtil.getAllTimeItalic(data.getEndTime())));
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance()
                .getDynamicTestList(page)
                .compose(this.<PageListEntity<DynamicListEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<DynamicListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // An error passes false with 10000 as the second argument; the success
                        // path passes the server's total page count instead.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<DynamicListEntity> data) {
                        // Page 1 replaces the list, for example on a refresh; any later page
                        // appends to the rows already loaded.
                        if (page == 1) {
                            mItems.clear();
                        }
                        // An empty or missing page adds nothing, but loadingComplete is still
                        // called so the loading state ends.
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, DynamicListEntity data, int position) {
        super.onItemClick(view, holder, data, position);
        if (beFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The row's objectId goes under the same "value_1" key that the detail screen reads.
        bundle.putLong("value_1", data.getObjectId());
        startActivity(DynamicTestDetailActvitiy.class, bundle);
        // finish is called after startActivity, so the detail screen is already launching before
        // this list closes.
        if (needFinish) {
            finish();
        }
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }
}
