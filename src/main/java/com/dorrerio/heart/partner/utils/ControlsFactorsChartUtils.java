/*
 * Configures MPAndroidChart views from entity lists: a radar chart of factor scores, two dated
 * line charts of blood-pressure records, and a bar chart showing seven bars per screen. A
 * singleton from getInstance keeps the Context from its first call, and the ranking line chart
 * needs it to load its fill drawable, so getInstance must run before updateRankingLineChart. Each
 * update method uses list positions as x values and wraps the labels in a StringAxisValueFormatter
 * so each index shows its label. It then fixes axis ranges and touch settings and sets or
 * refreshes the chart data. Both line charts size their y range from the largest systolic value.
 */
package com.dorrerio.heart.partner.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Fill;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.ControlsFactorsEntity;
import com.dorrerio.heart.partner.entities.EnvironmentList;
import com.dorrerio.heart.partner.entities.TestStatisticsEntity;
import com.dorrerio.heart.partner.others.StringAxisValueFormatter;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ControlsFactorsChartUtils {
    @SuppressLint("StaticFieldLeak")
    private static ControlsFactorsChartUtils babyAbilityChartUtils;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private ControlsFactorsChartUtils() {
    }

    /**
     * Creates the instance lazily on the first call and returns the same object after that.
     */
    public static ControlsFactorsChartUtils getInstance(Context context) {
        if (null == babyAbilityChartUtils) {
            mContext = context;
                babyAbilityChartUtils = new ControlsFactorsChartUtils();


        }
        return babyAbilityChartUtils;
    }

    /**
     * Builds a single-color bar set with highlighting and value labels turned off; the entries are
     * used as given.
     */
    public BarDataSet getBarChartData(List<BarEntry> yVals, String title, int colorValue) {
        BarDataSet set = new BarDataSet(yVals, title);
        set.setColor(colorValue);
        set.setHighlightEnabled(false);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Same as the four-argument version with touch disabled.
     */
    public void updateRadarChart(int color, RadarChart radarChart, List<ControlsFactorsEntity> data) {
        updateRadarChart(color, radarChart, data, false);
    }


    /**
     * Plots one radar point per entity in list order, with its title as the spoke label (titles go
     * through getNoneNullStr). The empty flag only decides whether the chart accepts touch. A null
     * or empty list returns at once and leaves the chart as it was.
     */
    public void updateRadarChart(int color, final RadarChart radarChart, List<ControlsFactorsEntity> data, boolean empty) {
        if (null == data || data.size() < 1) {
            return;
        }
        List<CharSequence> xLables = new ArrayList<>();
        List<RadarEntry> yList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ControlsFactorsEntity dataEntity = data.get(i);
            yList.add(new RadarEntry(dataEntity.getNumerical()));
            xLables.add(CommonUtil.getNoneNullStr(dataEntity.getTitleName()));
        }
        radarChart.setTouchEnabled(empty);
        radarChart.setRotationEnabled(false);
        radarChart.setHighlightPerTapEnabled(false);
        radarChart.getDescription().setEnabled(false);
        radarChart.getLegend().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColor(0xFFE9EBF1);
        radarChart.setWebColorInner(0xFFE9EBF1);
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(11);
        xAxis.setTextColor(0xCC001411);
        // Forcing the label count to the number of entries gives one spoke label per entity; the
        // formatter maps each spoke index to its title.
        xAxis.setLabelCount(xLables.size(), true);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLables));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(0xFFE9EBF1);
        xAxis.setDrawAxisLine(false);
        YAxis yAxis = radarChart.getYAxis();
        // A fixed 0..100 scale with six forced labels and granularity 20 puts the web rings at 0,
        // 20, 40, 60, 80 and 100.
        yAxis.setLabelCount(6, true);
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(100);
        yAxis.setGranularity(20f);
        yAxis.setGranularityEnabled(true);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(0xFFE9EBF1);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawZeroLine(false);


        // Replaces any previous data with a single filled set in the given color.
        RadarDataSet dataSet = getRadarChartData(yList, "", color);
        RadarData radarData = new RadarData(dataSet);
        radarChart.setData(radarData);
        radarChart.setContentDescription("");
        // 刷新
        radarChart.invalidate();
    }

    public RadarDataSet getRadarChartData(List<RadarEntry> entryList, String title, int colorValue) {
        RadarDataSet radarDataSet = new RadarDataSet(entryList, title);
        radarDataSet.setColor(colorValue);
        radarDataSet.setFillColor(colorValue);
        // Fill alpha is 204 of 255, about 80 percent opacity.
        radarDataSet.setFillAlpha(204);
        radarDataSet.setDrawFilled(true);
        radarDataSet.setLineWidth(1f);
        radarDataSet.setDrawValues(false);
        return radarDataSet;
    }
    /**
     * Height in y units of one grid band in both line charts; the y maximum is always a whole
     * number of these bands.
     */
    private static final int Y_Value_Step = 40;

    /**
     * Plots the range value, or the range rate when type is the HEARTRATE name, against each
     * record's index, labelled by its creation date, with axis labels hidden. A null list is
     * treated as empty: the axes are still set up, any existing values are cleared and the method
     * returns.
     */
    public void updateRankingLineChart(LineChart chart, List<TestStatisticsEntity.AnalysisDataBean> data, String type) {
        if (null == data) {
            data = new ArrayList<>();
        }
        List<CharSequence> xLabels = new ArrayList<>();
        List<Entry> yData = new ArrayList<>();
        float maxValue = 0;
        for (int i = 0; i < data.size(); i++) {
            TestStatisticsEntity.AnalysisDataBean entity = data.get(i);
            // The y range is sized from the largest systolic value, not from the range values
            // being plotted.
            maxValue = Math.max(entity.getMyData().getSystolicBlood(), maxValue);
            xLabels.add(TimeUtil.getYmdWithSlash(entity.getCreateTime()));
            if (TextUtils.equals(type, Constants.BloodPressure.HEARTRATE.name())) {
                yData.add(new Entry(i, entity.getMyData().getRangeRate()));
            } else {
                yData.add(new Entry(i, entity.getMyData().getRange()));
            }
        }
        int maxvalueInt = (int) maxValue;
        // Counts enough bands to cover the maximum plus at least one more. Max 130 gives 130/40 =
        // 3, plus 2 = 5 bands. Max 160, an exact multiple, gives 4 + 1 = 5. Max 200 gives 6 bands,
        // so the axis tops out at 240.
        int yValueCount = maxvalueInt % Y_Value_Step == 0 ? (maxvalueInt / Y_Value_Step + 1) : ((maxvalueInt / Y_Value_Step) + 2);
        // Uses at least five bands, so an empty list or small values still give a 0..200 axis.
        if (yValueCount < 5) {
            yValueCount = 5;
        }
        int maxValueY = yValueCount * Y_Value_Step;
        ViewGroup.LayoutParams params = chart.getLayoutParams();
        if (params != null) {
            // Chart height grows by 32dp per band, e.g. six bands give 192dp, so each band keeps
            // the same on-screen size.
            params.height = ScreenUtil.dp2px(32f) * yValueCount;
            chart.setLayoutParams(params);
        }


        Matrix m = new Matrix();
        // 超过12个点时横向放大，使每屏显示12个点
        m.postScale(xLabels.size() > 12 ? xLabels.size() / 12f : 1, 1);
        // Applying the scale through the viewport handler widens the content so it can be dragged;
        // 24 points give a 2x scale. User scaling is disabled below.
        chart.getViewPortHandler().refresh(m, chart, false);
        chart.setDragEnabled(true);
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerDragEnabled(false);//将数据点高亮的功能是否开启
        chart.setDragDecelerationEnabled(true);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("没有测量数据~");
        chart.setExtraOffsets(12f, 2f, 0, 12f);


        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setAxisMinimum(0);
        // x runs from 0 to the last index; with no labels the maximum stays 0 instead of -1.
        xAxis.setAxisMaximum(Math.max(xLabels.size() - 1, 0));
        // Zero text size and a color with zero alpha hide the x labels.
        xAxis.setTextSize(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0xFFFFFF);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(xLabels.size(), false);
        xAxis.setSpaceMin(0.5f);
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setTextSize(0f);
        axisLeft.setTextColor(0xFFFFFF);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(0x0E6C7B8A);// 网格颜色
        axisLeft.setGridLineWidth(1f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawLimitLinesBehindData(true);  // 设置限制线绘制在折线的后面
        axisLeft.setGranularity(1f);
        axisLeft.setGranularityEnabled(true);

        axisLeft.setDrawZeroLine(false);
        // A fixed range of 0..bands*40 with bands+1 forced labels puts a grid line at each 40
        // step, e.g. 0, 40, ..., 200 for five bands.
        axisLeft.setAxisMaximum(maxValueY);
        axisLeft.setAxisMinimum(0);
        axisLeft.setLabelCount(yValueCount + 1, true);

        if (CommonUtil.isEmpty(data)) {
            if (null != chart.getData() && chart.getData().getDataSetCount() > 0) {
                chart.clearValues();
            }
            return;
        }
        // Reuses the first existing set so its styling is kept and only the values change. The
        // cast relies on that set being a LineDataSet, as the ones created below are. Both the
        // data and the chart are notified before redraw so the bounds are recomputed.
        if (null != chart.getData() && chart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            dataSet.setValues(yData);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
            chart.highlightValue(0, 0);
        } else {
            ArrayList<ILineDataSet> itemData = new ArrayList<>();
            // On the chart's first fill, a green filled line is built by getReangChartData.
            itemData.add(getReangChartData(yData, "", 0xFF91DC8A));
            LineData lineData = new LineData(itemData);
            chart.setData(lineData);
            chart.invalidate();
        }
        chart.animate();
    }

    /**
     * Styles a linear, filled line with small solid circles; the fill drawable is loaded through
     * the Context saved by getInstance.
     */
    private LineDataSet getReangChartData(List<Entry> yData, String title, int colorValue) {
        LineDataSet lineDataSet = new LineDataSet(yData, title);
        lineDataSet.setColor(colorValue);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleColor(colorValue);
        lineDataSet.setCircleRadius(1.25f);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillColor(colorValue);
        lineDataSet.setFillDrawable(mContext.getResources().getDrawable(R.drawable.shadow_bg_chart));
        // Integer math gives 255 * 15 / 100 = 38, about 15 percent opacity.
        lineDataSet.setFillAlpha(255 * 15 / 100);
        lineDataSet.setDrawFilled(true);
        return lineDataSet;
    }

    /**
     * Plots systolic, diastolic or heart rate per record depending on type; any other type falls
     * to heart rate. Dated x labels are shown and a single reference line is drawn. Unlike the
     * ranking chart, it always builds a new data set that replaces the old one.
     */
    public void updateCenterLineChart(LineChart chart, List<TestStatisticsEntity.AnalysisDataBean> data, String type) {
        if (null == data) {
            data = new ArrayList<>();
        }
        List<CharSequence> xLabels = new ArrayList<>();
        List<Entry> yData = new ArrayList<>();
        float maxValue = 0;

        for (int i = 0; i < data.size(); i++) {
            TestStatisticsEntity.AnalysisDataBean entity = data.get(i);
            xLabels.add(TimeUtil.getYmdWithSlash(entity.getCreateTime()));
            if (TextUtils.equals(type, Constants.BloodPressure.SYSTOLICPRESSURE.name())) {
                yData.add(new Entry(i, entity.getMyData().getSystolicBlood()));
            } else if (TextUtils.equals(type, Constants.BloodPressure.DIASTOLICPRESSURE.name())) {
                yData.add(new Entry(i, entity.getMyData().getDiastolicBlood()));
            } else {
                yData.add(new Entry(i, entity.getMyData().getHeartRate()));
            }
            // Same systolic-based sizing as the ranking chart, whatever series is plotted.
            maxValue = Math.max(entity.getMyData().getSystolicBlood(), maxValue);
        }
        int maxvalueInt = (int) maxValue;
        int yValueCount = maxvalueInt % Y_Value_Step == 0 ? (maxvalueInt / Y_Value_Step + 1) : ((maxvalueInt / Y_Value_Step) + 2);
        if (yValueCount < 5) {
            yValueCount = 5;
        }
        int maxValueY = yValueCount * Y_Value_Step;
        ViewGroup.LayoutParams params = chart.getLayoutParams();
        if (params != null) {
            params.height = ScreenUtil.dp2px(32f) * yValueCount;
            chart.setLayoutParams(params);
        }

        Matrix m = new Matrix();
        // 超过12个点时横向放大，使每屏显示12个点
        m.postScale(xLabels.size() > 12 ? xLabels.size() / 12f : 1, 1);
        chart.getViewPortHandler().refresh(m, chart, false);
        chart.setDragEnabled(true);
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerDragEnabled(false);//将数据点高亮的功能是否开启
        chart.setDragDecelerationEnabled(true);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("没有测量数据~");
        chart.setExtraOffsets(12f, 2f, 0, 12f);


        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xLabels));
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(Math.max(xLabels.size() - 1, 0));
        xAxis.setTextSize(9f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0xFF6C7B8A);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Draws at most about seven date labels, not one per point.
        xAxis.setLabelCount(7, false);
        xAxis.setSpaceMin(0.5f);
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setTextSize(9f);
        axisLeft.setTextColor(0xFF6C7B8A);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(0x0E6C7B8A);// 网格颜色
        axisLeft.setGridLineWidth(1f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawLimitLinesBehindData(true);  // 设置限制线绘制在折线的后面
        axisLeft.setGranularity(1f);
        axisLeft.setGranularityEnabled(true);

        axisLeft.setDrawZeroLine(false);
        axisLeft.setAxisMaximum(maxValueY);
        axisLeft.setAxisMinimum(0);
        axisLeft.setLabelCount(yValueCount + 1, true);

        LimitLine l1;
        if (TextUtils.equals(type, Constants.BloodPressure.SYSTOLICPRESSURE.name())) {
            l1 = new LimitLine(100f);
        } else if (TextUtils.equals(type, Constants.BloodPressure.DIASTOLICPRESSURE.name())) {
            l1 = new LimitLine(75f);
        } else {
            l1 = new LimitLine(65f);
        }
        l1.setLineWidth(1.5f);
        l1.setLineColor(0xFF5ED48B);
        // Earlier limit lines are removed first so repeated updates keep exactly one reference
        // line.
        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(l1);

        // Empty data keeps the axis setup and reference line but clears any plotted values.
        if (CommonUtil.isEmpty(data)) {
            if (null != chart.getData() && chart.getData().getDataSetCount() > 0) {
                chart.clearValues();
            }
            return;
        }
        ArrayList<ILineDataSet> itemData = new ArrayList<>();
        itemData.add(getLineChartData(yData, "", 0xFF108EE8, 2.5f));
        LineData lineData = new LineData(itemData);
        chart.setData(lineData);
        chart.invalidate();
        chart.animate();
    }

    /**
     * Builds an unfilled linear line of the given width with small solid circles and no highlight.
     */
    private LineDataSet getLineChartData(List<Entry> yData, String title, int colorValue, float lineWith) {
        LineDataSet lineDataSet = new LineDataSet(yData, title);
        lineDataSet.setColor(colorValue);
        lineDataSet.setLineWidth(lineWith);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleColor(colorValue);
        lineDataSet.setCircleRadius(1f);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setFillColor(colorValue);
        lineDataSet.setFillAlpha((255 * 15) / 100);
        lineDataSet.setDrawFilled(false);
        return lineDataSet;
    }


    /**
     * Draws one bar per item with its title as the x label. Lists shorter than seven are padded
     * with blank zero-count items, appended to the caller's own list, so at least seven slots
     * show. All bars share one gradient fill running from color to highlightColor.
     */
    public void updateCharData(BarChart mChart, List<EnvironmentList> dataBeans, int color, int highlightColor) {
        if (dataBeans == null) {
            dataBeans = new ArrayList<>();
        }
        if (dataBeans.size() < 7) {
            for (int i = dataBeans.size(); i < 7; i++) {
                dataBeans.add(new EnvironmentList("", 0));
            }
        }
        List<IBarDataSet> sets = new ArrayList<>();
        List<BarEntry> yValues = new ArrayList<>();
        List<CharSequence> xValues = new ArrayList<>();
        int max = 0;
        for (int i = 0; i < dataBeans.size(); i++) {
            xValues.add(dataBeans.get(i).getTitle());
            yValues.add(new BarEntry(i, dataBeans.get(i).getCount()));
            // The tallest count sets the y maximum, but never below 10: counts up to 9 give a
            // 0..10 axis, and a top count of 25 gives 0..25.
            max = Math.max(dataBeans.get(i).getCount(), max);
        }
        BarDataSet stepsSet = new BarDataSet(yValues, "");
        stepsSet.setDrawValues(false);
        List<Fill> fills = new ArrayList<>();
        fills.add(new Fill(color, highlightColor));
        stepsSet.setFills(fills);
        sets.add(stepsSet);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setTextColor(0xFFBBBBBB);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // One label per bar, padded blanks included.
        xAxis.setLabelCount(dataBeans.size());
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xValues));

        mChart.getAxisRight().setEnabled(false);
        YAxis launxAxis = mChart.getAxisLeft();
        launxAxis.setTextSize(9f);
        launxAxis.setTextColor(0xFFBBBBBB);
        launxAxis.setGridColor(0xFFDDDDDD);
        launxAxis.setDrawAxisLine(false);
        launxAxis.setAxisMaximum(max < 10 ? 10 : max);
        launxAxis.setAxisMinimum(0);
        launxAxis.setDrawTopYLabelEntry(true);

        mChart.getLegend().setEnabled(false);


        mChart.setDragEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setDragDecelerationEnabled(true);
        mChart.getAxisRight().setEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setNoDataText("没有测量数据~");
        mChart.setExtraOffsets(0f, 2f, 0f, 12f);



        BarData mBarData = new BarData(sets);
        // A bar width of 0.3 of each x unit leaves gaps between the bars.
        float barWidth = 0.3f;
        int groupCount = sets.size();
        // Zooming by bars/7 shows seven bars per screen, so 14 bars give 2x. zoom multiplies the
        // chart's current scale, so the scale is reset first; both run before setData.
        mBarData.setBarWidth(barWidth);
        // 每屏显示7根柱子
        mChart.fitScreen();
        mChart.zoom(dataBeans.size() / 7f, 1f,0,0);
        mChart.setData(mBarData);
    }



}
