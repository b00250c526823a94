/*
 * Shows diastolic pressure statistics for a time window and reloads them whenever the window
 * changes. init selects the week tab and sets startTime one week before endTime. The week, month
 * and quarter tabs reset startTime from endTime and call setdate, which marks the chosen tab and
 * triggers autoRefresh; updataTime sets both bounds directly. onRefresh sends the window to
 * NetService.testStatistics and passes the returned analysis data to ControlsFactorsChartUtils for
 * the two line charts. The view fields are filled by DiastolicPressureFragment_ViewBinding and
 * must be set before init dereferences them.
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

public class DiastolicPressureFragment extends BaseStateRefreshFragment {
    TextView tvWeeks;
    TextView tvMonth;
    TextView tvQuarter;
    TextView tvBefore;
    LineChart lcBloodPressure;
    PieChart pieChart;
    LineChart lcRanking;
    RecyclerView rvErrorVuale;
    TextView tvNum;
    private int index, allAbnormal;
    /**
     * Which preset tab is active: 0 for week, 1 for month, 2 for quarter. setdate turns it into
     * the selected state of the three tabs.
     */
    private int interval;
    private DateSwitchPupupWindow popupwindow;

    private long startTime;
    /**
     * Captured once when the fragment is created, and in this class only updataTime moves it. Each
     * preset window therefore counts back from that instant.
     */
    private long endTime = System.currentTimeMillis();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvWeeks.setSelected(true);
        rvErrorVuale.setLayoutManager(new LinearLayoutManager(getContext()));
        rvErrorVuale.setNestedScrollingEnabled(false);
        // The default window is one week, 7*24*60*60*1000L = 604,800,000 ms before endTime, which
        // matches the tab selected above.
        startTime = endTime - 7 * 24 * 60 * 60 * 1000L;
    }

    /**
     * Lets a caller impose an explicit window, taking both bounds as given, and then starts a
     * reload.
     */
    public void updataTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Requests statistics for the current window using the diastolic type name. The response's
        // analysis data feeds both line charts, and each chart is given the same type name.
        NetService.getInstance().testStatistics(startTime, endTime, Constants.BloodPressure.DIASTOLICPRESSURE.name())
                .compose(this.<TestStatisticsEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<TestStatisticsEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        // On failure the message is toasted and the base class receives state code
                        // 3; on success it receives 0.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(TestStatisticsEntity testStatisticsEntity) {
                        ControlsFactorsChartUtils.getInstance(getContext()).updateCenterLineChart(lcBloodPressure, testStatisticsEntity.getAnalysisData(), Constants.BloodPressure.DIASTOLICPRESSURE.name());
                        ControlsFactorsChartUtils.getInstance(getContext()).updateRankingLineChart(lcRanking, testStatisticsEntity.getAnalysisData(), Constants.BloodPressure.DIASTOLICPRESSURE.name());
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
        return R.layout.fragment_diastolic_pressure;
    }

    /**
     * Click dispatcher wired by the binding class. Each preset tab recomputes startTime from the
     * current endTime and records its interval, then setdate updates the tabs and reloads.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_weeks:
                interval = 0;
                startTime = endTime - 7 * 24 * 60 * 60 * 1000L;
                setdate();
                break;
            case R.id.tv_month:
                interval = 1;
                // The L on the last factor matters. 30*24*60*60 = 2,592,000 still fits an int, and
                // multiplying by 1000L promotes the product to long, giving 2,592,000,000 ms,
                // which is beyond the int range.
                startTime = endTime - 30 * 24 * 60 * 60 * 1000L;
                setdate();
                break;
            case R.id.tv_quarter:
                interval = 2;
                startTime = endTime - 90 * 24 * 60 * 60 * 1000L;
                setdate();
                break;
            case R.id.tv_before:
                // The popup is built on first use and reused afterwards. A confirmed choice only
                // relabels tvBefore and reloads with the current window.
                if (popupwindow == null) {
                    popupwindow = new DateSwitchPupupWindow(getContext(), new DateSwitchPupupWindow.OnClickListener() {
                        @Override
                        public void onEnsureClick(int position, String bean) {
                            tvBefore.setText(bean);
                            autoRefresh();
                        }
                    });
                }
                popupwindow.showAsDropDown(tvBefore);
                break;
        }
    }

    /**
     * Keeps exactly one preset tab selected for interval 0, 1 or 2. Any other value leaves the
     * selection as it was, but a reload still happens.
     */
    private void setdate() {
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
