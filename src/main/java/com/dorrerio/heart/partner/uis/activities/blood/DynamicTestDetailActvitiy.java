/*
 * Shows one test's report, fetched by the id passed in the intent extra "value_1", in a two-tab
 * screen. loadData calls generalreport and caches the test entity and the data entity from the
 * response. initMyDatas rebuilds the list from those cached entities for whichever tab needFirst
 * selects. A third button asks the server for a PDF link and opens it in a document preview.
 * Clicking the title goes back to the list screen and closes this one.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.DynamicDataEntity;
import com.dorrerio.heart.partner.entities.DynamicTestEntity;
import com.dorrerio.heart.partner.entities.GeneralreportEntity;
import com.dorrerio.heart.partner.entities.PdfUrlEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.adapters.DynamicTestAdapter;
import com.dorrerio.heart.partner.utils.JumpUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;

import butterknife.BindView;
import butterknife.OnClick;

public class DynamicTestDetailActvitiy extends BaseStateRefreshingLoadingActivity<Object> {

    /**
     * Read from the intent in getTitleText and used by both network calls; it falls back to 0 when
     * the extra is absent.
     */
    private long objectId;
    /**
     * Tab selector: true shows the test entity, false shows the date header and the data rows.
     */
    private boolean needFirst = true;
    private DynamicTestEntity testEntity;
    private DynamicDataEntity dataEntity;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;
    @BindView(R.id.tv_main_report)
    TextView tvMainReport;
    @BindView(R.id.tv_data_list)
    TextView tvDataList;

    @Override
    protected String getTitleText() {
        // objectId is assigned only here, so loadData and measurereport depend on this method
        // having run first.
        objectId = getIntent().getLongExtra("value_1", 0);
        return "报告列表";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activiy_dynamic_test_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setTransparent(this, false);
        StatusBarUtil.setHeadViewPaddingNoInit(this, llHeader);
        // Pull-to-refresh is only allowed while the app bar is fully expanded
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if(verticalOffset==0){
                    DynamicTestDetailActvitiy.this.mLayoutRefresh.setEnabled(true);
                }
                else {
                    DynamicTestDetailActvitiy.super.mLayoutRefresh.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        return new DynamicTestAdapter(this, mItems);
    }

    @Override
    protected void onTitleClicked(View titleView) {
        super.onTitleClicked(titleView);
        DynamicTestListActivity.startNeedFinish(this);
        finish();
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void loadData(int page) {
        // Only objectId is sent to the server; the page number is not used because the report
        // arrives in one response.
        NetService.getInstance().generalreport(objectId)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<GeneralreportEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(true, 1);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(GeneralreportEntity data) {
                        // A null response leaves the previously cached entities in place, and the
                        // list is still redrawn from them.
                        if (null != data) {
                            testEntity = data.getDynamicTestEntity();
                            // The measure time is written to shared preferences as a side effect,
                            // so later screens can read it without making another request.
                            DataSharedPreferences.saveMeasureTime(data.getBloodMeasureTimeEntity());
                            dataEntity = data.getDynamicDataEntity();
                        }
                        initMyDatas();
                    }
                });
    }

    /**
     * Rebuilds the list from the cached fields alone, so switching tabs makes no network call.
     */
    private void initMyDatas() {
        mItems.clear();
        // The main tab adds the test entity as the single item, without checking it for null.
        if (needFirst) {
            mItems.add(testEntity);
        } else if (testEntity != null && dataEntity != null) {
            mItems.add(TimeUtil.getTimeNoHour(testEntity.getStartTime()));
            mItems.addAll(dataEntity.getData());
        }
        // Marks the active tab as selected and bold and resets the other tab, so the highlight
        // matches needFirst.
        tvMainReport.setSelected(needFirst);
        tvMainReport.setTypeface(needFirst ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvDataList.setSelected(!needFirst);
        tvDataList.setTypeface(!needFirst ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        loadingComplete(true, 1);
    }

    @OnClick({R.id.tv_main_report, R.id.tv_data_list, R.id.tv_for_doctor})
    public void onViewClicked(View view) {
        // Ignores rapid repeat taps, on top of the debouncing listener in the binding.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_main_report:
                needFirst = true;
                initMyDatas();
                break;
            case R.id.tv_data_list:
                needFirst = false;
                initMyDatas();
                break;
            case R.id.tv_for_doctor:
                measurereport();
                break;
            default:
                break;
        }
    }

    private void measurereport() {
        // The progress dialog is hidden in both the error path and the success path.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance()
                .measurereport(objectId)
                .compose(this.<PdfUrlEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<PdfUrlEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PdfUrlEntity data) {
                        hideProgress();
                        // An empty or null link is reported with a toast instead of opening the
                        // preview.
                        if (TextUtils.isEmpty(data.getPdfUrl())) {
                            showToast("报告链接生成失败，请重试！");
                        } else {
                            JumpUtils.getInstance().onDocumentPreviewClick(DynamicTestDetailActvitiy.this, data.getPdfUrl());
                        }
                    }
                });
    }
}
