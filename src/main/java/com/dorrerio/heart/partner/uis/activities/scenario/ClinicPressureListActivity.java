/*
 * Lists clinic blood-pressure measurements and lets the user add one. onRefresh loads pages of
 * type CONSULTINGROOM into mItems, where the first entry holds the accumulated PageListEntity and
 * an empty string follows it; ClinicAdapter receives this list, and its callback asks for more.
 * The add button opens ClinicBloodPressureActivity, submitData posts the values it returns, and a
 * successful post triggers a refresh. The fields index, page and ismore together decide which page
 * and page size the next request uses.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.google.gson.Gson;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.BloodPressureEntity;
import com.dorrerio.heart.partner.entities.MeasurementListEntity;
import com.dorrerio.heart.partner.entities.ObjectIdEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.adapters.ClinicAdapter;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 医学场景测量诊室血压列表
 */
public class ClinicPressureListActivity extends BaseStateRefreshingActivity {

    @BindView(R.id.pre_recycler_view)
    RecyclerView preRecyclerView;

    private ClinicAdapter shopDetailsAdapter;
    /**
     * Counts load-more taps since the last full refresh; 0 means the short first view of three
     * items.
     */
    private int index;//点击加载更多的次数
    private int page = 1;
    /**
     * Set by the load-more callback and reset after every response, so it marks only the request
     * in progress.
     */
    private boolean ismore;
    /**
     * Last values returned by the entry screen, held until submitData sends them.
     */
    private int systolic;
    private int diastolic;


    /**
     * Mixed-type items for ClinicAdapter: a PageListEntity at index 0 when the first page had
     * content, then an empty string.
     */
    private List<Object> mItems = new ArrayList<>();



    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The load-more callback sets ismore, increments index and reruns onRefresh behind a
        // progress dialog.
        shopDetailsAdapter = new ClinicAdapter(this, mItems, view -> {
            ismore = true;
            showProgressDialog(getString(R.string.wait));
            index++;
            onRefresh();
        });
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.animate));
        preRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        preRecyclerView.setAdapter(shopDetailsAdapter);
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                startActivityForResult(ClinicBloodPressureActivity.class, 4001);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Worked sequence: a plain refresh sets index 0 and page 1 and asks for 3 items. The first
        // load-more makes index 1 and page 2, but the check below resets page to 1, so page 1 is
        // fetched again with 10 items and replaces the first three. The second load-more makes
        // index 2 and page 2, asking for the second page of 10.
        if (ismore) {
            page++;
        } else {
            index = 0;
            page = 1;
        }
        if (index <= 1 && ismore) {
            page = 1;
        }
        int pageSize = index < 1 ? 3 : 10;
        NetService.getInstance().scenesTestList(Constants.TestType.CONSULTINGROOM.name(), page, pageSize)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<MeasurementListEntity>>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        // On error, all paging state returns to that of a fresh refresh, so the
                        // next attempt starts at page 1.
                        ismore = false;
                        index = 0;
                        page = 1;
                        loadingComplete(3);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<MeasurementListEntity> data) {
                        hideProgress();
                        ismore = false;
                        // Page 1 rebuilds mItems: the response becomes the single page object,
                        // followed by the empty string. Later pages append their rows into the
                        // content of that first object.
                        if (page <= 1) {
                            mItems.clear();
                            if (data.getContent().size() != 0) {
                                mItems.add(data);
                            }
                            mItems.add("");
                        } else if (data.getContent().size() > 0) {
                            ((PageListEntity) mItems.get(0)).getContent().addAll(data.getContent());
                        }
                        if (data.getContent().size() > 0) {
                            PageListEntity pageListEntity = (PageListEntity) mItems.get(0);
                            // The accumulated object the adapter sees gets the page just loaded in
                            // its totalElements field and the server's page count in totalPages.
                            pageListEntity.setTotalElements(page);
                            pageListEntity.setTotalPages(data.getTotalPages());
                        }
                        shopDetailsAdapter.notifyDataSetChanged();
                        loadingComplete(0);
                    }

                });
    }

    private void submitData() {
        Map<String, Object> map = new HashMap<>();
        List<BloodPressureEntity> lists = new ArrayList<>();
        // Builds a single reading from the returned values and the current time; the list is
        // serialized to JSON under "data".
        lists.add(new BloodPressureEntity(systolic, diastolic, 0,"BP1", System.currentTimeMillis()));
        map.put("type", Constants.TestType.CONSULTINGROOM.name());
        map.put("data", new Gson().toJson(lists));
        map.put("createTime", System.currentTimeMillis());
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().submitTestInfo(map)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<ObjectIdEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(ObjectIdEntity data) {
                        hideProgress();
                        // After a successful post, autoRefresh reloads the list.
                        autoRefresh();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is treated as a new entry; the defaults 115 and 75 match
        // the entry screen's starting values.
        if (resultCode == RESULT_OK) {
            systolic = data.getIntExtra("value_1", 115);
            diastolic = data.getIntExtra("value_2", 75);
            submitData();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_clinic_pressure_list;
    }

    @Override
    protected String getTitleText() {
        return "诊室血压";
    }
}
