/*
 * Builds the blood pressure and heart rate line charts from a list of measurements, one point per
 * measurement in list order, with the time of each reading as its x label. Both public methods
 * follow the same path: collect entries and the largest y value, round the y axis up to a multiple
 * of 45, resize the chart to match, set the horizontal zoom so at most 12 points fit on screen,
 * and style the axes. They then clear the chart when the list is empty, update the existing
 * datasets in place, or create new ones through getLineChartData. The singleton keeps the Context
 * from its first creation and uses it to load the fill drawables.
 */
package com.dorrerio.heart.partner.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.others.DynamicChartYValueFormatter;
import com.dorrerio.heart.partner.others.StringAxisValueFormatter;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicChartUtil {

    /**
     * Lazily created single instance returned by getInstance.
     */
    private static DynamicChartUtil dynamicChartUtil;
    /**
     * Set only when the instance is first created, so later calls to getInstance with a different
     * Context do not replace it.
     */
    private static Context mContext;
    /**
     * Height of one y axis band; the y maximum and the chart height are both whole multiples of
     * this.
     */
    private static final int Y_Value_Step = 45;

    public static DynamicChartUtil getInstance(Context context) {

        // The context argument is used only on the first call; later calls return the existing
        // instance unchanged.
        if (dynamicChartUtil == null) {

            mContext = context;
            dynamicChartUtil = new DynamicChartUtil();
        }

        return dynamicChartUtil;
    }

    /**
     * 血压折线图
     *
     * @param mChart chart
     * @param result List<MeasureItemEntity> 测量结果
     */
    public void showBloodPressureChart(LineChart mChart, List<MeasureItemEntity> result) {


        // One label per measurement, at the same index as its entries, so the string formatter can
        // look a label up by x value.
        List<CharSequence> xAxisValues = new ArrayList<>();

        List<Entry> diastolicBloodEntries = new ArrayList<>();
        List<Entry> systolicBloodEntries = new ArrayList<>();
        float maxY = 0;
        for (int i = 0; i < result.size(); i++) {
            MeasureItemEntity item = result.get(i);
            xAxisValues.add(CommonUtil.getNoneNullStr(TimeUtil.getHmTime(item.getCreateTime())));

            float diastolicBlood = item.getDiastolicBlood();
            float systolicBlood = item.getSystolicBlood();
            diastolicBloodEntries.add(new Entry(i, diastolicBlood));
            systolicBloodEntries.add(new Entry(i, systolicBlood));
            // Tracks the largest of both series so the y axis fits the higher systolic line as
            // well as the diastolic one.
            maxY = Math.max(systolicBlood, Math.max(diastolicBlood, maxY));
        }

        // Band count is the quotient plus one extra band, or two when there is a remainder, so the
        // top band always leaves headroom. For a maximum of 135 that is 3 + 1 = 4 bands (top 180);
        // for 140 it is 3 + 2 = 5 bands (top 225).
        int AxisStep = (int) maxY / Y_Value_Step;// 步长数
        if (((int) maxY % Y_Value_Step) == 0) {
            AxisStep += 1;
        } else {
            AxisStep += 2;// 步长数
        }

        /*限制最小高度*/
        if (AxisStep < 4) {
            // Keeps at least four bands, so an empty list (maximum 0, one band) or small readings
            // still give a 0 to 180 axis.
            AxisStep = 4;
        }

        float topMax = AxisStep * Y_Value_Step;
        ViewGroup.LayoutParams params = mChart.getLayoutParams();
        if (params != null) {
            // The chart grows 40 dp per band, so five bands make it 200 dp tall and the band
            // spacing on screen stays the same.
            params.height = ScreenUtil.dp2px(40f) * AxisStep;
            mChart.setLayoutParams(params);
        }

        Matrix matrix = new Matrix();
        // 每屏最多显示12个数据
        float scaleX = xAxisValues.size() > 12?xAxisValues.size()/12f:1f;
        matrix.postScale(scaleX, 1f);// 设置缩放比例
        // Applies the zoom matrix to the viewport without invalidating the view; the chart is
        // redrawn later by invalidate.
        mChart.getViewPortHandler().refresh(matrix, mChart, false);

        // Dragging is the only gesture left on, because scaling and zoom are turned off below and
        // the zoom is fixed by the matrix above.
        mChart.setDragEnabled(true);// 是否可以拖拽
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);// 是否可以缩放
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setDragDecelerationEnabled(true);

        //隐藏右侧y轴和描述信息以及底部的颜色标签
        mChart.getAxisRight().setEnabled(false);//设置图表右边的y轴禁用
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setNoDataText("没有测量数据~");
        mChart.setExtraOffsets(12, 2, 0, 12);

        //x轴的设置
        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xAxisValues));
        xAxis.setAxisMinimum(0f);
        // The x range runs from the first index to the last; an empty list gives 0 instead of -1.
        xAxis.setAxisMaximum(Math.max(xAxisValues.size() - 1, 0));
        xAxis.setTextSize(9f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0xff0E1823);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Asks for one label per point, and with granularity 1 below, labels fall only on whole
        // indices that match a time string.
        xAxis.setLabelCount(xAxisValues.size(), false);
        xAxis.setSpaceMin(0.5f);
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelRotationAngle(-45f);

        YAxis leftAxis = mChart.getAxisLeft();//获取左侧的y轴
        leftAxis.setValueFormatter(new DynamicChartYValueFormatter());
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(0xff0E1823);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0x090E1823);
        leftAxis.setGridLineWidth(1);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setAxisMaximum(topMax);
        leftAxis.setAxisMinimum(0f);
        // Forcing band count + 1 labels over 0 to topMax puts a label and grid line at each
        // multiple of 45, for example 0, 45, 90, 135 and 180 for four bands.
        leftAxis.setLabelCount(AxisStep + 1, true);

        // The axes are still configured on empty input, but existing lines are cleared so the
        // chart shows its no data text.
        if (CommonUtil.isEmpty(result)) {
            if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                mChart.clearValues();
            }
            return;
        }

        //绘图开始
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            // Reuse relies on the order set by the creation branch below: index 0 holds systolic
            // entries and index 1 holds diastolic entries.
            LineDataSet lineDataSet1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            lineDataSet1.setValues(systolicBloodEntries);

            LineDataSet lineDataSet2 = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            lineDataSet2.setValues(diastolicBloodEntries);

            // The data object recalculates its bounds first, then the chart recalculates its axes
            // from them, and only then is it redrawn.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
            mChart.highlightValue(0,0);

        } else {
            ArrayList<ILineDataSet> lineDataSetsTemp = new ArrayList<>();

            // The systolic set is added first so it ends up at index 0, which is the index the
            // update branch expects.
            LineDataSet LineDataSet2 = getLineChartData(systolicBloodEntries, "systolic", 0xff108EE8, mContext.getResources().getDrawable(R.drawable.shadow_bg_chart_systolic_blood));
            lineDataSetsTemp.add(LineDataSet2);

            LineDataSet LineDataSet = getLineChartData(diastolicBloodEntries, "diastolic", 0xff5ED48B, mContext.getResources().getDrawable(R.drawable.shadow_bg_chart_diastolic_blood));
            lineDataSetsTemp.add(LineDataSet);

            mChart.setData(new LineData(lineDataSetsTemp));
            mChart.invalidate();
        }

        mChart.animate();
    }


    /**
     * 心率折线图
     *
     * @param mChart chart
     * @param result List<MeasureItemEntity> 测量结果
     */
    public void showHeartRateChart(LineChart mChart, List<MeasureItemEntity> result) {

        // Uses the same per index labels and entries as the blood pressure chart, with a single
        // heart rate series.
        List<CharSequence> xAxisValues = new ArrayList<>();
        List<Entry> Entries = new ArrayList<>();
        float maxY = 0;
        for (int i = 0; i < result.size(); i++) {
            MeasureItemEntity item = result.get(i);
            xAxisValues.add(CommonUtil.getNoneNullStr(TimeUtil.getHmTime(item.getCreateTime())));

            float heartRate = item.getHeartRate();
            Entries.add(new Entry(i, heartRate));
            maxY = Math.max(heartRate, maxY);
        }

        // Same band rule as the blood pressure chart: a maximum of 72 gives 1 + 2 = 3 bands, which
        // is raised to the minimum of 4, so the axis runs from 0 to 180.
        int AxisStep = (int) maxY / Y_Value_Step;// 步长数
        if (((int) maxY % Y_Value_Step) == 0) {
            AxisStep += 1;
        } else {
            AxisStep += 2;// 步长数
        }

        /*限制最小高度*/
        if (AxisStep < 4) {
            AxisStep = 4;
        }

        float topMax = AxisStep * Y_Value_Step;
        ViewGroup.LayoutParams params = mChart.getLayoutParams();
        if (params != null) {
            params.height = ScreenUtil.dp2px(40f) * AxisStep;
            mChart.setLayoutParams(params);
        }

        // At most 12 points are shown per screen, as in the blood pressure chart; for 24 readings
        // the zoom is 2.
        Matrix matrix = new Matrix();
        // 每屏最多显示12个数据
        float scaleX = xAxisValues.size() > 12?xAxisValues.size()/12f:1f;
        matrix.postScale(scaleX, 1f);// 设置缩放比例
        mChart.getViewPortHandler().refresh(matrix, mChart, false);

        mChart.setDragEnabled(true);// 是否可以拖拽
        mChart.setTouchEnabled(true);
        mChart.setScaleEnabled(false);// 是否可以缩放
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        mChart.setDragDecelerationEnabled(true);

        //隐藏右侧y轴和描述信息以及底部的颜色标签
        mChart.getAxisRight().setEnabled(false);//设置图表右边的y轴禁用
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setNoDataText("没有测量数据~");
        mChart.setExtraOffsets(12, 2, 0, 12);

        //x轴的设置
        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xAxisValues));
        xAxis.setAxisMinimum(0f);
        // An empty list gives an x maximum of 0, so the range is not negative before the early
        // return below.
        xAxis.setAxisMaximum(Math.max(xAxisValues.size() - 1, 0));
        xAxis.setTextSize(9f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0xff0E1823);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelRotationAngle(-45f);
        xAxis.setLabelCount(xAxisValues.size(), false);
        xAxis.setSpaceMin(0.5f);
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();//获取左侧的y轴
        leftAxis.setValueFormatter(new DynamicChartYValueFormatter());
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(0xff0E1823);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0x090E1823);
        leftAxis.setGridLineWidth(1);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setAxisMaximum(topMax);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(AxisStep + 1, true);

        if (CommonUtil.isEmpty(result)) {
            if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                mChart.clearValues();
            }
            return;
        }

        //绘图开始
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            // A chart that already has data is expected to hold the single heart rate set at index
            // 0 from the creation branch below.
            LineDataSet lineDataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            lineDataSet.setValues(Entries);

            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
            mChart.highlightValue(0,0);
        } else {

            // The dataset label is empty, which does not show because the legend is turned off
            // above.
            LineDataSet LineDataSet = getLineChartData(Entries, "", 0xFFFF869A, mContext.getResources().getDrawable(R.drawable.shadow_bg_chart_heart_rate));

            mChart.setData(new LineData(LineDataSet));
            mChart.invalidate();
        }

        mChart.animate();
    }

    /**
     * 设置折线图的数据和样式
     *
     * @param yValue 此数组里面的数据,必须是按照x的下标顺序排列的，
     *               如：entrie1  entrie2 entrie3对应的x轴坐标的分别为0,1,2
     * @param name   描述
     */
    private LineDataSet getLineChartData(List<Entry> yValue, String name, int color, Drawable drawable) {

        //一个LineDataSet就是一条线
        LineDataSet lineDataSet = new LineDataSet(yValue, name);

        //基本样式
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(2f);// 线宽
        lineDataSet.setMode(LineDataSet.Mode.LINEAR); //设置折线

        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleColor(color);
        lineDataSet.setCircleRadius(1f);

        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawValues(false); //设置不显示折点数值

        //渐变色
        lineDataSet.setFillColor(color);
        if (drawable != null) {
            lineDataSet.setFillDrawable(drawable);
        }
        lineDataSet.setFillAlpha(38); //注意取值范围在0-255之间
        lineDataSet.setDrawFilled(true);   //设置为true时，绘制LineDataSet折线与坐标轴之间的颜色,false表示不填充，true表示填充

        return lineDataSet;
    }

}
