/*
 * Shows blood-pressure statistics for a time window. onRefresh asks NetService.testStatistics for
 * startTime to endTime and the chosen timeType, then draws the systolic and diastolic line charts
 * from the same analysis data and fills the two ranking labels and progress bars. The week, month
 * and quarter tabs move startTime back from endTime and go through setdate, which highlights the
 * tab, clears customRange and calls autoRefresh. updataTime instead fixes an explicit window. The
 * drop-down on tv_before picks timeType and refreshes without touching the window.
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
import com.dorrerio.heart.partner.uis.widgets.MProgressBar;
import com.dorrerio.heart.partner.utils.ControlsFactorsChartUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class SystolicPressureFragment extends BaseStateRefreshFragment {
    @BindView(R.id.tv_weeks)
    TextView tvWeeks;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_quarter)
    TextView tvQuarter;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.lc_blood_pressure)
    LineChart lcBloodPressure;
    @BindView(R.id.lc_diastolic_blood)
    LineChart lcDiastolicBlood;
    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.rv_error_vuale)
    RecyclerView rvErrorVuale;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_totalranking)
    TextView tvTotalranking;
    @BindView(R.id.pb_totalranking)
    MProgressBar pbTotalranking;
    @BindView(R.id.tv_sameranking)
    TextView tvSameranking;
    @BindView(R.id.pb_sameranking)
    MProgressBar pbSameranking;

    private DateSwitchPupupWindow popupwindow;
    /**
     * Starts as the ALL constant's name; the popup replaces it with the chosen name, which is sent
     * with every request.
     */
    private String timeType = Constants.TimeType.ALL.name();
    /**
     * Selected tab: 0 is week, 1 is month, 2 is quarter; setdate reads it to decide which label to
     * highlight.
     */
    private int interval;
    /**
     * Set when the fragment is created. Each refresh of a tab range moves the range to end at the
     * current time; a range given to updataTime() stays as given.
     */
    private long startTime, endTime = System.currentTimeMillis();
    /**
     * True after updataTime until a tab is tapped; while it is true, onRefresh sends the stored
     * window unchanged.
     */
    private boolean customRange;
    private int allAbnormal;
    private int index;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvWeeks.setSelected(true);
        rvErrorVuale.setLayoutManager(new LinearLayoutManager(getContext()));
        rvErrorVuale.setNestedScrollingEnabled(false);
        // The default window is the week tab's. 7*24*3600 = 604800 is computed as int and only
        // then multiplied by the long 1000l, giving 604,800,000 ms.
        startTime = endTime - 7 * 24 * 3600 * 1000l;
    }

    /**
     * Sets an explicit window and marks it custom so the next onRefresh does not slide it to the
     * present; autoRefresh then starts the load.
     */
    public void updataTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        customRange = true;
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Keeps the span but moves the window to end now. For example, a 7-day window refreshed
        // later still covers the 604,800,000 ms up to the refresh time.
        if (!customRange) {
            long span = endTime - startTime;
            endTime = System.currentTimeMillis();
            startTime = endTime - span;
        }
        NetService.getInstance()
                .testStatistics(startTime, endTime, timeType)
                .compose(this.<TestStatisticsEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<TestStatisticsEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        // On failure the error text is shown and the base class is told loading
                        // ended with code 3; the charts keep whatever they showed before.
                        showToast(e.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(TestStatisticsEntity testStatisticsEntity) {
                        // Both charts take the same analysis list; the BloodPressure constant name
                        // picks which series each one draws.
                        ControlsFactorsChartUtils.getInstance(getContext()).updateCenterLineChart(lcBloodPressure, testStatisticsEntity.getAnalysisData(), Constants.BloodPressure.SYSTOLICPRESSURE.name());
                        ControlsFactorsChartUtils.getInstance(getContext()).updateCenterLineChart(lcDiastolicBlood, testStatisticsEntity.getAnalysisData(), Constants.BloodPressure.DIASTOLICPRESSURE.name());
                        // The ranking is an integer percentage: a total ranking of 80 puts 80%
                        // into the label text and sets the progress bar to 80.
                        tvTotalranking.setText(String.format("血压控制超过%s的总人群", testStatisticsEntity.getTotalRanking() + "%"));
                        pbTotalranking.setProgress(testStatisticsEntity.getTotalRanking());
                        tvSameranking.setText(String.format("血压控制超过%s的相同合并症人群", testStatisticsEntity.getSameRanking() + "%"));
                        pbSameranking.setProgress(testStatisticsEntity.getSameRanking());
                        loadingComplete(0);
                    }
                });
    }

    private MultiItemTypeAdapter<TestStatisticsEntity.AnalysisDataBean> getAdapter() {
        return new BaseAdapter<TestStatisticsEntity.AnalysisDataBean>(getContext(), R.layout.error_vaule_item, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder holder, TestStatisticsEntity.AnalysisDataBean s, int position) {
            }
        };
    }

    @OnClick({R.id.tv_weeks, R.id.tv_month, R.id.tv_quarter, R.id.tv_before, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_weeks:
                interval = 0;
                // endTime still holds the current window's end, which is a custom end if
                // updataTime ran last. setdate then clears customRange, so onRefresh slides the
                // new span to end now.
                startTime = endTime - 7 * 24 * 3600 * 1000l;
                setdate();
                break;
            case R.id.tv_month:
                interval = 1;
                // 30*24*3600*1000 would be 2,592,000,000, above the int maximum 2,147,483,647, so
                // the trailing 1000l keeps the product in long arithmetic.
                startTime = endTime - 30 * 24 * 3600 * 1000l;
                setdate();
                break;
            case R.id.tv_quarter:
                interval = 2;
                // 90 days gives 7,776,000,000 ms, which fits only because the last factor is long.
                startTime = endTime - 90 * 24 * 3600 * 1000l;
                setdate();
                break;
            case R.id.tv_before:
                // The popup is built on the first tap and reused; its listener stores the chosen
                // name, shows that name's alias on tv_before and refreshes.
                if (popupwindow == null) {
                    popupwindow = new DateSwitchPupupWindow(getContext(), new DateSwitchPupupWindow.OnClickListener() {
                        @Override
                        public void onEnsureClick(int position, String name) {
                            timeType = name;
                            tvBefore.setText(Constants.TimeType.getAlias(name));
                            autoRefresh();
                        }
                    });
                }
                popupwindow.showAsDropDown(tvBefore);
                break;
            default:
                break;
        }
    }


    private void setdate() {
        customRange = false;
        // One of the three tab labels ends selected; an interval outside 0 to 2 would leave the
        // current selection as it was.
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

    @Override
    public int getContentViewId() {
        return R.layout.fragment_systolic_pressure;
    }
}
