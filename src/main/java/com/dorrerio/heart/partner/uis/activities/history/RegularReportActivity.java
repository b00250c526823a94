/*
 * Shows a statistics report for a chosen time window. The window's start and end milliseconds and
 * a time-type string go to NetService.testStatistics, and the reply fills three line charts
 * (systolic, diastolic, heart rate), four bar charts of high and low environment and symptom
 * counts, two ranking bars and an ARV value with its status label. The range buttons, the date
 * dialog and the time-type popup only change startTime, endTime or timeType and then call
 * autoRefresh, after which onRefresh reloads everything from those fields. Each refresh builds new
 * line chart views, and updateBloodPressure sizes each chart's height and Y range to its own data.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.EnvironmentList;
import com.dorrerio.heart.partner.entities.TestStatisticsEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.others.StringAxisValueFormatter;
import com.dorrerio.heart.partner.uis.dialogs.DateScreeningPoupwDialog;
import com.dorrerio.heart.partner.uis.dialogs.DateSwitchPupupWindow;
import com.dorrerio.heart.partner.uis.widgets.MProgressBar;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.ControlsFactorsChartUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class RegularReportActivity extends BaseStateRefreshingActivity {

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.pre_tv_title_time)
    TextView preTvTitleTime;
    @BindView(R.id.tv_weeks)
    TextView tvWeeks;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_quarter)
    TextView tvQuarter;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.pb_totalranking)
    MProgressBar pbTotalranking;
    @BindView(R.id.tv_totalranking)
    TextView tvTotalranking;
    @BindView(R.id.pb_sameranking)
    MProgressBar pbSameranking;
    @BindView(R.id.tv_sameranking)
    TextView tvSameranking;
    @BindView(R.id.tv_variation_diastolic_blood)
    TextView tvVariationDiastolicBlood;
    @BindView(R.id.tv_statu)
    TextView tvStatu;
    @BindView(R.id.environment_high)
    BarChart environmentHigth;
    @BindView(R.id.environment_low)
    BarChart environmentLow;
    @BindView(R.id.symptoms_high)
    BarChart symptomsHigth;
    @BindView(R.id.symptoms_low)
    BarChart symptomsLow;
    @BindView(R.id.fl_cahtLayout1)
    FrameLayout flCahtLayout1;
    @BindView(R.id.fl_cahtLayout2)
    FrameLayout flCahtLayout2;
    @BindView(R.id.fl_cahtLayout3)
    FrameLayout flCahtLayout3;
    /**
     * Sent as the third argument of every statistics request; it starts as ALL and changes only
     * when an entry is confirmed in the time-type popup, which stores the chosen text as is.
     */
    private String timeType = Constants.TimeType.ALL.name();
    /**
     * Both popups are created on first click and reused afterwards, so each listener is attached
     * once.
     */
    private DateSwitchPupupWindow popupwindow;
    private DateScreeningPoupwDialog datescreening;

    /**
     * Used only in init to find the date seven days back for the first title; later titles are
     * formatted from startTime and endTime.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * endTime is set when the activity is created and moves only to the end of a period chosen in
     * the date dialog; each range button measures back from it.
     */
    private long endTime = System.currentTimeMillis();
    /**
     * Start of the requested window; init sets it to one week before endTime.
     */
    private long startTime;
    /**
     * Holds 0, 1 or 2 for week, month or quarter, and setdate reads it to choose which of the
     * three buttons is selected; the default 0 matches the week button selected in init.
     */
    private int interval;
    /**
     * Value distance between Y gridlines in updateBloodPressure; 40 puts lines at 0, 40, 80 and so
     * on.
     */
    private int Y_Value_Step = 40;
    View sview;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, llHead);
        // Read before the calendar is moved back, so it keeps the current time for the end date in
        // the title.
        long time = calendar.getTimeInMillis();
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week, the same span the week button uses.
        startTime = endTime - 604800000;
        tvWeeks.setSelected(true);
        // Subtracting 7 from DAY_OF_MONTH relies on Calendar's lenient rollover: on day 3 the
        // value -4 moves into the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);
        preTvTitleTime.setText(String.format("%s-%s", getYmdTimeItalic(calendar.getTimeInMillis()), getYmdTimeItalic(time)));

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_regular_report;
    }

    @Override
    public void onRefresh() {
        // The request always uses the current field values, so callers must set startTime, endTime
        // and timeType before triggering a refresh.
        NetService.getInstance().testStatistics(startTime, endTime, timeType).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<TestStatisticsEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        // The base activity receives 3 here on error and 0 on success, below; it
                        // alone gives those codes meaning.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(TestStatisticsEntity entity) {
                        // Each line chart is a new view put into its frame after removeAllViews,
                        // so the limit line and settings added by updateBloodPressure never pile
                        // up across refreshes.
                        LineChart lineChart = new LineChart(RegularReportActivity.this);
                        lineChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        flCahtLayout1.removeAllViews();
                        flCahtLayout1.addView(lineChart);
                        updateBloodPressure(lineChart, entity.getAnalysisData(), Constants.BloodPressure.SYSTOLICPRESSURE.name());
                        LineChart lineChart1 = new LineChart(RegularReportActivity.this);
                        lineChart1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        flCahtLayout2.removeAllViews();
                        flCahtLayout2.addView(lineChart1);
                        updateBloodPressure(lineChart1, entity.getAnalysisData(), Constants.BloodPressure.DIASTOLICPRESSURE.name());
                        LineChart lineChart2 = new LineChart(RegularReportActivity.this);
                        lineChart2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        flCahtLayout3.removeAllViews();
                        flCahtLayout3.addView(lineChart2);
                        updateBloodPressure(lineChart2, entity.getAnalysisData(), Constants.BloodPressure.HEARTRATE.name());
                        // One list is reused for the four bar charts: it is cleared, filled from
                        // the matching bean list when that list is non-empty, then handed to
                        // updateCharData; a null or empty bean list gives that chart an empty
                        // list.
                        List<EnvironmentList> list = new ArrayList<>();
                        list.clear();
                        if (CommonUtil.isNotEmpty(entity.getHightEnvironment())) {
                            for (TestStatisticsEntity.HightEnvironmentBean environmentBean : entity.getHightEnvironment()) {
                                list.add(new EnvironmentList(environmentBean.getTitle(), environmentBean.getCount()));
                            }
                        }
                        ControlsFactorsChartUtils.getInstance(RegularReportActivity.this).
                                updateCharData(environmentHigth, list, 0xFFF7B500, 0xFFFA6400);
                        list.clear();
                        if (CommonUtil.isNotEmpty(entity.getLowEnvironment())) {
                            for (TestStatisticsEntity.LowEnvironmentBean environmentBean : entity.getLowEnvironment()) {
                                list.add(new EnvironmentList(environmentBean.getTitle(), environmentBean.getCount()));
                            }
                        }
                        ControlsFactorsChartUtils.getInstance(RegularReportActivity.this).
                                updateCharData(environmentLow, list, 0xFF32C5FF, 0xFF0091FF);
                        list.clear();
                        if (CommonUtil.isNotEmpty(entity.getHightSymptom())) {
                            for (TestStatisticsEntity.HightSymptomBean environmentBean : entity.getHightSymptom()) {
                                list.add(new EnvironmentList(environmentBean.getTitle(), environmentBean.getCount()));
                            }
                        }
                        ControlsFactorsChartUtils.getInstance(RegularReportActivity.this).
                                updateCharData(symptomsHigth, list, 0xFFF7B500, 0xFFFA6400);
                        list.clear();
                        if (CommonUtil.isNotEmpty(entity.getLowSymptom())) {
                            for (TestStatisticsEntity.LowSymptomBean environmentBean : entity.getLowSymptom()) {
                                list.add(new EnvironmentList(environmentBean.getTitle(), environmentBean.getCount()));
                            }
                        }
                        ControlsFactorsChartUtils.getInstance(RegularReportActivity.this).
                                updateCharData(symptomsLow, list, 0xFF32C5FF, 0xFF0091FF);
                        // The ranking number gets a "%" appended before it is placed in the text,
                        // and the same integer drives the progress bar.
                        tvTotalranking.setText(String.format("血压控制超过%s的总人群", entity.getTotalRanking() + "%"));
                        pbTotalranking.setProgress(entity.getTotalRanking());
                        tvSameranking.setText(String.format("血压控制超过%s的相同合并症人群", entity.getSameRanking() + "%"));
                        pbSameranking.setProgress(entity.getSameRanking());
                        tvVariationDiastolicBlood.setText(String.format("%s", entity.getArv()));
                        // An ARV of 15 or more picks the first label and the selected state, so 15
                        // is shown selected while 14 gets the other label unselected.
                        tvStatu.setText(entity.getArv() >= 15 ? "偏高" : "正常");
                        tvStatu.setSelected(entity.getArv() >= 15);
                        loadingComplete(0);
                    }
                });
    }

    @OnClick({R.id.pre_v_right, R.id.tv_before, R.id.tv_weeks, R.id.tv_month, R.id.tv_quarter, R.id.tv_commit, R.id.pre_tv_title_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_v_right:
                // The right header view and the commit button each open another screen and leave
                // this report's state unchanged.
                startActivity(HistoryListActivity.class);
                break;
            case R.id.tv_before:
                if (null == popupwindow) {
                    popupwindow = new DateSwitchPupupWindow(this, new DateSwitchPupupWindow.OnClickListener() {
                        @Override
                        public void onEnsureClick(int position, String text) {
                            // The raw text is kept for the request, while the button shows the
                            // alias that Constants.TimeType maps it to.
                            timeType = text;
                            tvBefore.setText(Constants.TimeType.getAlias(text));
                            autoRefresh();
                        }
                    });
                }
                popupwindow.showAsDropDown(tvBefore);
                break;
            case R.id.tv_weeks:
                interval = 0;
                // Each range is measured back from endTime, so after a custom date choice the
                // buttons count back from that chosen end.
                startTime = endTime - 604800000;
                setdate();
                break;
            case R.id.tv_month:
                interval = 1;
                // 2592000000 ms is 30 days, a fixed span rather than a calendar month.
                startTime = endTime - 2592000000L;
                setdate();
                break;
            case R.id.tv_quarter:
                interval = 2;
                // 7776000000 ms is 90 days, three 30-day spans.
                startTime = endTime - 7776000000L;
                setdate();
                break;
            case R.id.tv_commit:
                startActivity(DoctorSeeActivity.class);
                break;
            case R.id.pre_tv_title_time:
                if (null == datescreening) {
                    datescreening = new DateScreeningPoupwDialog(this);
                    datescreening.setOnClickListener(new DateScreeningPoupwDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(long times, long endTime) {
                            preTvTitleTime.setText(String.format("%s-%s", getYmdTimeItalic(times), getYmdTimeItalic(endTime)));
                            startTime = times;
                            // The listener's endTime parameter hides the field, so the field must
                            // be written through RegularReportActivity.this; the range buttons
                            // keep their old selected state after a custom range.
                            RegularReportActivity.this.endTime = endTime;
                            autoRefresh();
                        }
                    });
                }
                datescreening.showAsDropDown(sview);
                break;
        }
    }

    /**
     * setdate marks the button for interval, writes the title from the new startTime and endTime,
     * and only then refreshes, so the title and the request show the same window. A value outside
     * 0 to 2 leaves all three buttons as they were.
     */
    private void setdate() {
        if (this.interval == 0) {
            tvWeeks.setSelected(true);
            tvMonth.setSelected(false);
            tvQuarter.setSelected(false);
        } else if (this.interval == 1) {
            tvWeeks.setSelected(false);
            tvMonth.setSelected(true);
            tvQuarter.setSelected(false);
        } else if (this.interval == 2) {
            tvWeeks.setSelected(false);
            tvMonth.setSelected(false);
            tvQuarter.setSelected(true);
        }
        preTvTitleTime.setText(String.format("%s-%s", getYmdTimeItalic(startTime), getYmdTimeItalic(endTime)));
        autoRefresh();
    }

    /**
     * A new formatter is built on each call, using the default locale and time zone; it shows only
     * month and day, so a window crossing a year boundary shows no year.
     */
    public String getYmdTimeItalic(long timestamp) {
        return new SimpleDateFormat("MM月dd日").format(new Date(timestamp));
    }

    @Override
    protected String getTitleText() {
        return "普通报告";
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    /**
     * updateBloodPressure draws one series from the list: bloodType selects systolic or diastolic,
     * and any other value is drawn as heart rate. Each point's X is its list position and its
     * label is the slash date of createTime.
     */
    public void updateBloodPressure(LineChart chart, List<TestStatisticsEntity.AnalysisDataBean> healthBloodList, String bloodType) {
        // A null list is treated as empty: height, axes and limit line are still set, and the
        // method returns before attaching data, so the chart shows its no-data text.
        if (null == healthBloodList) {
            healthBloodList = new ArrayList<>();
        }
        List<CharSequence> dates = new ArrayList<>();
        List<Entry> lineEntriesDystolic = new ArrayList<>();
        float total = 0;
        for (int i = 0; i < healthBloodList.size(); i++) {
            TestStatisticsEntity.AnalysisDataBean item = healthBloodList.get(i);
            dates.add(TimeUtil.getYmdWithSlash(item.getCreateTime()));
            if (TextUtils.equals(bloodType, Constants.BloodPressure.SYSTOLICPRESSURE.name())) {
                lineEntriesDystolic.add(new Entry(i, item.getMyData().getSystolicBlood()));
                // total keeps the largest value seen and starts at 0, so it never drops below
                // zero.
                total = Math.max(item.getMyData().getSystolicBlood(), total);
            } else if (TextUtils.equals(bloodType, Constants.BloodPressure.DIASTOLICPRESSURE.name())) {
                lineEntriesDystolic.add(new Entry(i, item.getMyData().getDiastolicBlood()));
                total = Math.max(item.getMyData().getDiastolicBlood(), total);
            } else {
                lineEntriesDystolic.add(new Entry(i, item.getMyData().getHeartRate()));
                total = Math.max(item.getMyData().getHeartRate(), total);
            }

        }
        // The labels are padded to at least seven slots, so with three readings the X axis still
        // runs from 0 to 6 and the points sit in its left part.
        if (healthBloodList.size() < 7) {
            for (int i = healthBloodList.size(); i < 7; i++) {
                dates.add("");
            }
        }
        // number of Y axis steps above the highest value, at least 5
        int step = (int) total % Y_Value_Step == 0 ? (int) total / Y_Value_Step + 1 : (int) total / Y_Value_Step + 2;
        // With step 40: a maximum of 130 leaves remainder 10, so 3 + 2 = 5 and maxY is 200; 160
        // divides evenly, giving 4 + 1 = 5; 210 gives 5 + 2 = 7 and maxY 280; an empty list (total
        // 0) gives 1, which is raised to 5.
        step = step < 5 ? 5 : step;
        int maxY = step * Y_Value_Step;

        ViewGroup.LayoutParams para = chart.getLayoutParams();
        if (null != para) {
            // Height grows by 32 dp for each step, so seven steps make 224 dp; it is applied only
            // when the chart already has layout params, which onRefresh always sets.
            para.height = ScreenUtil.dp2px(32) * step;
            chart.setLayoutParams(para);
        }

        Matrix mMatrix = new Matrix();
        // With more than seven labels the viewport is stretched so about seven fit on screen: 14
        // dates give a scale of 2, and dragging, enabled below, shows the rest.
        float mScaleX = dates.size() > 7 ? dates.size() / 7f : 1;
        mMatrix.postScale(mScaleX, 1f);
        chart.getViewPortHandler().refresh(mMatrix, chart, false);
        chart.setDragEnabled(true);
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setDragDecelerationEnabled(true);
        chart.getAxisLeft().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("没有测量数据~");
        chart.setExtraOffsets(12, 2, 0, 12);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(dates));
        xAxis.setAxisMinimum(0);
        // The maximum is the last label index, and Math.max keeps it at 0 for an empty label list.
        xAxis.setAxisMaximum(Math.max(dates.size() - 1, 0));
        xAxis.setTextSize(9f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0xFF6C7B8A);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // One label per date slot, including the blank padding slots, without forcing even
        // spacing.
        xAxis.setLabelCount(dates.size(), false);
        xAxis.setSpaceMin(0.5f);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextSize(9f);
        rightAxis.setTextColor(0xFF6C7B8A);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(0x0E6C7B8A);
        rightAxis.setGridLineWidth(1f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLimitLinesBehindData(true);
        rightAxis.setGranularity(1f);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setDrawZeroLine(false);

        // A fixed range of 0 to maxY with step + 1 forced labels puts labels on multiples of
        // Y_Value_Step: step 5 gives 0, 40, 80, 120, 160, 200.
        rightAxis.setAxisMaximum(maxY);
        rightAxis.setAxisMinimum(0);
        rightAxis.setLabelCount(step + 1, true);

        // Systolic and diastolic charts draw the target values stored in the user bean; every
        // other type uses the fixed value 65.
        LimitLine limitLine;
        if (TextUtils.equals(bloodType, Constants.BloodPressure.SYSTOLICPRESSURE.name())) {
            limitLine = new LimitLine(DataSharedPreferences.getUserBean().getTargetSystolicBlood());
        } else if (TextUtils.equals(bloodType, Constants.BloodPressure.DIASTOLICPRESSURE.name())) {
            limitLine = new LimitLine(DataSharedPreferences.getUserBean().getTargetDiastolicBlood());
        } else {
            limitLine = new LimitLine(65);
        }
        limitLine.setLineWidth(1.5f);
        limitLine.setLineColor(0xFF5ED48B);
        rightAxis.addLimitLine(limitLine);

        // Data is cleared only if some was set before; on the fresh charts made in onRefresh
        // getData is still null, so this just returns.
        if (CommonUtil.isEmpty(healthBloodList)) {
            if (null != chart.getData() && chart.getData().getDataSetCount() > 0) {
                chart.clearValues();
            }
            return;
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The single series is tied to the right axis in getLineChartData, since the left axis is
        // disabled above.
        dataSets.add(getLineChartData(lineEntriesDystolic, "", 0xFF108EE8, 2.5f));
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);

        chart.invalidate();
        chart.animate();
    }

    /**
     * Builds a straight-line series on the right axis with hollow circles and a text label in the
     * series color; a fill color and alpha are set, but filled drawing stays off.
     */
    private LineDataSet getLineChartData(List<Entry> lineEntries, String label, int color, float lineWidth) {
        LineDataSet lineDataSetDystolic = new LineDataSet(lineEntries, label);
        lineDataSetDystolic.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSetDystolic.setColor(color);
        lineDataSetDystolic.setLineWidth(lineWidth);
        lineDataSetDystolic.setMode(LineDataSet.Mode.LINEAR);
        lineDataSetDystolic.setDrawCircleHole(true);
        lineDataSetDystolic.setCircleColor(color);
        lineDataSetDystolic.setCircleRadius(3f);
        lineDataSetDystolic.setHighlightEnabled(false);
        lineDataSetDystolic.setDrawValues(true);
        lineDataSetDystolic.setValueTextColor(color);
        lineDataSetDystolic.setFillColor(color);
        lineDataSetDystolic.setFillAlpha(38);
        lineDataSetDystolic.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so 128.7 is labeled "128".
                return "" + (int) value;
            }
        });
        lineDataSetDystolic.setDrawFilled(false);
        return lineDataSetDystolic;
    }

}
