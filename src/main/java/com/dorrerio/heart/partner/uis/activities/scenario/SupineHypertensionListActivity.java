/*
 * Pages through the saved supine hypertension measurements and opens the details for a tapped
 * record. loadData asks the server for a page of 30 records and fills the shared mItems list,
 * which the PosturalHypotensionAdapter displays; page 1 resets the list. The tv_add button starts
 * a new entry for a result, and a RESULT_OK coming back triggers autoRefresh so the new record
 * shows up.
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
import com.dorrerio.heart.partner.uis.adapters.PosturalHypotensionAdapter;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * Items are typed Object so the list can hold both the leading empty string and
 * MeasurementListEntity records.
 */
public class SupineHypertensionListActivity extends BaseStateRefreshingLoadingActivity<Object> {


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

    }


    @Override
    protected String getTitleText() {
        return "仰卧位高血压";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_supine_hypertension_list;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        // The adapter is built around mItems, which loadData fills.
        return new PosturalHypotensionAdapter(this, mItems);
    }

    @Override
    protected void loadData(final int page) {
        // The page number is passed through unchanged, with a fixed page size of 30.
        NetService.getInstance().scenesTestList(Constants.TestType.SUPINEHYPERTENSION.name(), page, 30)
                .compose(this.<PageListEntity<MeasurementListEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<MeasurementListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the base class is told that loading failed, and 10000 is
                        // passed where the success path passes the total page count.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<MeasurementListEntity> result) {
                        // Page 1 replaces the list, starting with the empty-string item ahead of
                        // the records, and later pages append to it.
                        if (page == 1) {
                            mItems.clear();
                            mItems.add("");
                        }
                        // A page with no content adds no records, so page 1 then holds only the
                        // leading item.
                        if (CommonUtil.isNotEmpty(result.getContent())) {
                            mItems.addAll(result.getContent());
                        }
                        loadingComplete(true, result.getTotalPages());
                    }
                });
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, Object data, int position) {
        // The leading empty string fails this check, so tapping it opens nothing. Records pass
        // their objectId under "value_1", which the details screen reads back.
        if (data instanceof MeasurementListEntity) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", ((MeasurementListEntity) data).getObjectId());
            startActivity(SupineHypertensionDetailsActivity.class, bundle);
        }
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                // Goes straight to the entry screen, skipping the intro
                // SupineHypertensionActivity.
                startActivityForResult(SupineHypertensionEntryActivity.class, 4001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list through autoRefresh; a cancelled entry changes nothing.
        if (resultCode == RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

}
