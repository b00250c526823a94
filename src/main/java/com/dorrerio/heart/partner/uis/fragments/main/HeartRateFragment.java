/*
 * Shows heart rate statistics for a time window chosen by preset tabs, by a caller-supplied range,
 * or by a time type picked from a popup. The tabs set startTime relative to endTime and, through
 * setdate, mark the chosen tab and clear customRange; updataTime sets both bounds and sets
 * customRange. onRefresh first slides a non-custom window so it ends now while keeping its length.
 * It then requests statistics with timeType as the type and draws the analysis data on one line
 * chart. Fields are filled by HeartRateFragment_ViewBinding before init uses them.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.TestStatisticsEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.dialogs.DateSwitchPupupWindow;
import com.dorrerio.heart.partner.utils.ControlsFactorsChartUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;

import java.util.ArrayList;

public class HeartRateFragment extends BaseStateRefreshFragment {
    TextView tvWeeks;
    TextView tvMonth;
    TextView tvQuarter;
    TextView tvBefore;
    LineChart lcBloodPressure;
    PieChart pieChart;
    RecyclerView rvErrorVuale;
    TextView tvNum;
    private int index, allAbnormal;
    private int interval;
    private DateSwitchPupupWindow popupwindow;

    /**
     * Sent as the third argument of every statistics request. It starts as the ALL name and is
     * replaced by whatever string the date popup confirms.
     */
    private String timeType = Constants.TimeType.ALL.name();

    private long startTime;
    private long endTime = System.currentTimeMillis();
    /**
     * True once a caller sets an explicit window through updataTime; setdate clears it. While it
     * is false, onRefresh slides the window so it ends at the current time.
     */
    private boolean customRange;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvWeeks.setSelected(true);
        rvErrorVuale.setLayoutManager(new LinearLayoutManager(getContext()));
        rvErrorVuale.setNestedScrollingEnabled(false);
        // The default window is one week, 604,800,000 ms before endTime.
        startTime=endTime- 7 * 24 * 60 * 60 * 1000L;
    }

    public void updataTime(long startTime, long endTime) {
        this.startTime=startTime;
        this.endTime = endTime;
        customRange = true;
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Example: with the week tab the span is 604,800,000 ms. A refresh at time T sets endTime
        // to T and startTime to T - 604,800,000, so a preset window always ends at the moment of
        // the request. A custom range is sent unchanged.
        if (!customRange) {
            long span = endTime - startTime;
            endTime = System.currentTimeMillis();
            startTime = endTime - span;
        }
        NetService.getInstance().testStatistics(startTime,endTime, timeType).compose(this.<TestStatisticsEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<TestStatisticsEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(TestStatisticsEntity testStatisticsEntity) {
                        // Only the centre line chart is updated. The chart helper receives the
                        // heart-rate type name, independent of the timeType used for the request.
                        ControlsFactorsChartUtils.getInstance(getContext()).updateCenterLineChart(lcBloodPressure, testStatisticsEntity.getAnalysisData(), Constants.BloodPressure.HEARTRATE.name());
                        loadingComplete(0);
                    }
                });
    }

    private MultiItemTypeAdapter<TestStatisticsEntity.AnalysisDataBean> getAdapter() {
        return new BaseAdapter<TestStatisticsEntity.AnalysisDataBean>(getContext(), R.layout.error_vaule_item, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder commonHolder, TestStatisticsEntity.AnalysisDataBean analysisDataBean, int i) {

            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_heart_rate;
    }

    /**
     * After updataTime, clicking a preset tab first measures back from the custom endTime. setdate
     * then clears customRange, so the next refresh keeps only the preset span and re-anchors it at
     * the current time.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_weeks:
                interval = 0;
                startTime=endTime- 7 * 24 * 60 * 60 * 1000L;
                setdate();
                break;
            case R.id.tv_month:
                interval = 1;
                startTime=endTime- 30 * 24 * 60 * 60 * 1000L;
                setdate();
                break;
            case R.id.tv_quarter:
                interval = 2;
                // 90*24*60*60 = 7,776,000 fits an int, and the 1000L factor makes the product a
                // long: 7,776,000,000 ms.
                startTime=endTime- 90 * 24 * 60 * 60 * 1000L;
                setdate();
                break;
            case R.id.tv_before:
                if (popupwindow == null) {
                    popupwindow = new DateSwitchPupupWindow(getContext(), new DateSwitchPupupWindow.OnClickListener() {
                        @Override
                        public void onEnsureClick(int position, String bean) {
                            // The popup's raw string becomes the request type, and
                            // Constants.TimeType.getAlias supplies the label. The window and
                            // customRange are left as they are.
                            timeType=bean;
                            tvBefore.setText(Constants.TimeType.getAlias(bean));
                            autoRefresh();
                        }
                    });
                }
                popupwindow.showAsDropDown(tvBefore);
                break;
        }
    }

    private void setdate() {
        // Clearing customRange here is what returns the fragment to sliding preset windows after
        // an explicit range was set.
        customRange = false;
        if (interval == 0) {
            tvWeeks.setSelected(true);
            tvMonth.setSelected(false);
            tvQuarter.setSelected(false);
        } else if (interval == 1) {
            tvWeeks.setSelected(false);
            tvMonth.setSelected(true);
            tvQuarter.setSelected(false);
        } else if (interval == 2) {
            tvWeeks.setSelected(false);
            tvMonth.setSelected(false);
            tvQuarter.setSelected(true);
        }
        autoRefresh();
    }
}
