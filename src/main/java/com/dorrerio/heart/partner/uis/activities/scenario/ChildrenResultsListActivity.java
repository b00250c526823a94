/*
 * Shows a paged list of children, each row with a name and an age, loaded through childList(page).
 * The base class drives paging by calling loadData with a page number, and it owns mItems, which
 * loadData clears on page 1 and extends on later pages. Tapping a row opens
 * ChildrenHypotensionListActivity with that child's id and name. The add button opens
 * ChildrenMeasurementAddActivity for a result, and any RESULT_OK return refreshes the list.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.ChildListEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import butterknife.OnClick;

/**
 * 儿童场景测量结果
 */
public class ChildrenResultsListActivity extends BaseStateRefreshingLoadingActivity<ChildListEntity> {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected MultiItemTypeAdapter<ChildListEntity> getAdapter() {
        return new BaseAdapter<ChildListEntity>(this, R.layout.item_children_results_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, ChildListEntity item, int position) {
                holder.setText(R.id.tv_name, CommonUtil.getNoneNullStr(item.getChildName()));
                // The age is derived from the stored birth time by TimeUtil.getDayAge.
                holder.setText(R.id.tv_age, TimeUtil.getDayAge(item.getChildBornDateTime()));
            }
        };
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, ChildListEntity data, int position) {
        super.onItemClick(v, holder, data, position);
        Bundle bundle = new Bundle();
        // The next screen receives the child's id as a long under "value_1" and the name under
        // "value_2"; keys and types must match what it reads.
        bundle.putLong("value_1", data.getObjectId());
        bundle.putString("value_2", data.getChildName());
        startActivity(ChildrenHypotensionListActivity.class, bundle);
    }

    @Override
    protected void loadData(int page) {

        NetService.getInstance().childList(page)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<ChildListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Failure is reported to the base class with a false flag and 10000 as the
                        // page count, and the message is shown.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<ChildListEntity> data) {
                        // Page 1 means a fresh load, so old rows are dropped; later pages append.
                        // When isNotEmpty rejects the content, nothing is added, but loading still
                        // completes with the server's total page count.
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

    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        // beFastClick drops rapid repeat taps so the add screen does not open twice.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                startActivityForResult(ChildrenMeasurementAddActivity.class, 4001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child activity that returns RESULT_OK triggers a
        // refresh.
        if (resultCode == RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected boolean isShowDivider() {
        // Rows are shown without the base class's divider.
        return false;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_children_results_list;
    }

    @Override
    protected String getTitleText() {
        return "儿童";
    }
}
