/*
 * Shows an abnormal-reading summary for one type. The type passed to newInstance travels through
 * the fragment arguments into the type field, and onRefresh sends it to NetService.analyze. The
 * returned AnalyzeEntity then fills five text views and four bar charts. The views are assigned
 * from outside through AbnormalFragment_ViewBinding, so they are usable only while that binding is
 * live. Both outcomes end with loadingComplete: code 0 after the views are filled, and code 3
 * after a toast of the error's display message.
 */
package com.dorrerio.heart.partner.uis.fragments.task;

import android.os.Bundle;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.AnalyzeEntity;
import com.dorrerio.heart.partner.entities.EnvironmentList;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.ControlsFactorsChartUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AbnormalFragment extends BaseStateRefreshFragment implements LazyFragmentPagerAdapter.Laziable {
    TextView tvAbnormalHight;
    TextView tvAbnormalLow;
    TextView tvAbnormalAll;
    TextView tvProportion;
    TextView tvHigh;
    BarChart environmentHigth;
    BarChart environmentLow;
    BarChart symptomsHigth;
    BarChart symptomsLow;
    private String type;

    /**
     * The type is stored under the key value_1, the same key getContentViewId reads back.
     */
    public static AbnormalFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("value_1", type);
        AbnormalFragment fragment = new AbnormalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        // Throws if the fragment was created without newInstance, because getArguments then
        // returns null.
        type = getArguments().getString("value_1");
        return R.layout.fragment_abnormal;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Passes the five number views to CommonUtil.setDin_bold_otfs, so they must already be
        // bound when init runs.
        CommonUtil.setDin_bold_otfs(tvAbnormalHight, tvAbnormalLow, tvAbnormalAll, tvProportion, tvHigh);
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().analyze(type)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<AnalyzeEntity>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(AnalyzeEntity data) {
                        // The counts read as one fraction-like line across three views: high 3,
                        // low 5 and total 20 show as 3, /5 and /20.
                        tvAbnormalHight.setText(String.format("%s", data.getHightCount()));
                        tvAbnormalLow.setText(String.format("/%s", data.getLowCount()));
                        tvAbnormalAll.setText(String.format("/%s", data.getCount()));
                        // Both scale values get a percent sign appended, so an anomaly scale of 12
                        // shows as 12%.
                        tvProportion.setText(String.format("%s", data.getAnomalyScale() + "%"));
                        tvHigh.setText(String.format("%s", data.getPeerScale() + "%"));
                        // One list is reused for all four charts and cleared before each fill, so
                        // every chart receives only its own title and count entries. When a source
                        // list fails isNotEmpty, that chart is still updated, with an empty list.
                        List<EnvironmentList> lists = new ArrayList<>();
                        lists.clear();
                        if (CommonUtil.isNotEmpty(data.getHightEnvironment())) {
                            for (AnalyzeEntity.HightEnvironmentBean datum : data.getHightEnvironment()) {
                                lists.add(new EnvironmentList(datum.getTitle(), datum.getCount()));
                            }
                        }
                        // The high-side charts (environment and symptom) share one colour pair,
                        // and the low-side charts share the other.
                        ControlsFactorsChartUtils.getInstance(getContext()).updateCharData(environmentHigth, lists, 0xFFF7B500, 0xFFFA6400);
                        lists.clear();
                        if (CommonUtil.isNotEmpty(data.getLowEnvironment())) {
                            for (AnalyzeEntity.LowEnvironmentBean datum : data.getLowEnvironment()) {
                                lists.add(new EnvironmentList(datum.getTitle(), datum.getCount()));
                            }
                        }
                        ControlsFactorsChartUtils.getInstance(getContext()).updateCharData(environmentLow, lists, 0xFF32C5FF, 0xFF0091FF);
                        lists.clear();
                        if (CommonUtil.isNotEmpty(data.getHightSymptom())) {
                            for (AnalyzeEntity.HightSymptomBean datum : data.getHightSymptom()) {
                                lists.add(new EnvironmentList(datum.getTitle(), datum.getCount()));
                            }
                        }
                        ControlsFactorsChartUtils.getInstance(getContext()).updateCharData(symptomsHigth, lists, 0xFFF7B500, 0xFFFA6400);
                        lists.clear();
                        if (CommonUtil.isNotEmpty(data.getLowSymptom())) {
                            for (AnalyzeEntity.LowSymptomBean datum : data.getLowSymptom()) {
                                lists.add(new EnvironmentList(datum.getTitle(), datum.getCount()));
                            }
                        }
                        ControlsFactorsChartUtils.getInstance(getContext()).updateCharData(symptomsLow, lists, 0xFF32C5FF, 0xFF0091FF);
                        loadingComplete(0);
                    }
                });
    }

}
