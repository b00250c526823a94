/*
 * Lists the postural-hypotension tests page by page and opens a selected test in
 * PosturalHypotensionDetailsActivity. loadData fetches pages of 30 for the POSTURALHYPOTENSION
 * test type into the base class's mItems, which SupineHypertensionAdapter draws. mItems holds one
 * "" entry followed by MeasurementListEntity records. The add button starts
 * PosturalHypotensionEntryActivity, and a RESULT_OK return triggers a reload through onfresh.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.MeasurementListEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.adapters.SupineHypertensionAdapter;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * 体位性低血压列表
 */
public class PosturalHypotensionListActivity extends BaseStateRefreshingLoadingActivity<Object> {

    private MultiItemTypeAdapter<MeasurementListEntity.DataBean> numericalAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }


    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        // The adapter is built over mItems itself, so the changes loadData makes to that list are
        // what it shows.
        return new SupineHypertensionAdapter(this, mItems);

    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().scenesTestList(Constants.TestType.POSTURALHYPOTENSION.name(), page, 30)
                .compose(this.<PageListEntity<MeasurementListEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<MeasurementListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // A failed page passes false and 10000 to loadingComplete along with the
                        // toast; a successful one passes true and the server's total page count.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<MeasurementListEntity> data) {
                        // Page 1 replaces the list, starting with the one "" entry ahead of the
                        // records; every later page appends to it.
                        if (page == 1) {
                            mItems.clear();
                            mItems.add("");
                        }
                        // An empty or missing page content adds nothing.
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, Object data, int position) {
        // The type check skips the "" entry at the head of the list, so tapping it does nothing.
        // Records pass their objectId under "value_1", the key the details screen reads in
        // getTitleText.
        if (data instanceof MeasurementListEntity) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", ((MeasurementListEntity) data).getObjectId());
            startActivity(PosturalHypotensionDetailsActivity.class, bundle);
        }
    }

    public void onViewClicked(View view) {
        // A click that beFastClick flags as too fast is dropped before the view id is even
        // checked.
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_add) {
            // Request code 4001 is sent, but onActivityResult does not compare against it.
            startActivityForResult(PosturalHypotensionEntryActivity.class, 4001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return reloads the list, whatever request it answers; any other result
        // code leaves the list as it was.
        if (resultCode == RESULT_OK) {
            onfresh();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_postural_hypotension_list;
    }

    @Override
    protected String getTitleText() {
        return "体位性低血压";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
