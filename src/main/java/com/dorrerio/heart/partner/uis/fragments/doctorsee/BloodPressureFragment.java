/*
 * Loads the doctor-view record list from the network and draws it as three line charts: systolic
 * pressure, diastolic pressure and heart rate. On each load, loadData passes the same list to
 * updateBloodPressure once per chart, with a tag that picks which value to plot.
 * updateBloodPressure sets the y range and the chart height from the largest value, keeps seven
 * date slots visible at a time and draws a target line. getBitmapByView renders the whole scroll
 * content into one image.
 */
package com.dorrerio.heart.partner.uis.fragments.doctorsee;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import com.dorrerio.heart.partner.entities.DoctorLookEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.others.StringAxisValueFormatter;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateLoadingFragment;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureFragment extends BaseStateLoadingFragment implements LazyFragmentPagerAdapter.Laziable {

    NestedScrollView nsvScrollview;
    LineChart lcBloodPressure;
    LineChart lcDiastolicBlood;
    LineChart lcHeartRate;
    /**
     * The step between y-axis labels; the y range is always a whole number of these steps.
     */
    private int Y_Value_Step = 40;


    public static BloodPressureFragment newInstance() {
        BloodPressureFragment fragment = new BloodPressureFragment();

        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void loadData() {
        NetService.getInstance().doctorLook()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<DoctorLookEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(DoctorLookEntity list) {
                        updateBloodPressure(lcBloodPressure, list.getRecodData(), Constants.BloodPressure.SYSTOLICPRESSURE.name());
                        updateBloodPressure(lcDiastolicBlood, list.getRecodData(), Constants.BloodPressure.DIASTOLICPRESSURE.name());
                        updateBloodPressure(lcHeartRate, list.getRecodData(), Constants.BloodPressure.HEARTRATE.name());
                        loadingComplete(0);

                    }
                });
    }


    /**
     * Fills one chart from list, where a null list counts as empty. For an empty list, the axes,
     * height and target line are still set, old data is cleared and no line is drawn. Record i is
     * plotted at x = i, with its date as the i-th x label.
     */
    public void updateBloodPressure(LineChart chartBloodPressure, List<DoctorLookEntity.RecodDataBean> list, String bloodPressureTag) {
        if (list == null) {
            list = new ArrayList<>();
        }

        List<CharSequence> xList = new ArrayList<>();
        List<Entry> attributes = new ArrayList<>();
        //当前存在的最高值
        float maxValue = 0;
        // maxValue starts at 0, so an empty list or all-zero readings give the minimum five-step
        // axis.
        for (int i = 0; i < list.size(); i++) {
            DoctorLookEntity.RecodDataBean entity = list.get(i);
            xList.add(TimeUtil.getYmdWithSlash(entity.getCreateTime()));
            // The tag is matched by enum name; any tag other than systolic or diastolic falls
            // through to heart rate.
            if (TextUtils.equals(bloodPressureTag, Constants.BloodPressure.SYSTOLICPRESSURE.name())) {
                attributes.add(new Entry(i, entity.getSystolicBlood()));
                maxValue = Math.max(entity.getSystolicBlood(), maxValue);
            } else if (TextUtils.equals(bloodPressureTag, Constants.BloodPressure.DIASTOLICPRESSURE.name())) {
                attributes.add(new Entry(i, entity.getDiastolicBlood()));
                maxValue = Math.max(entity.getDiastolicBlood(), maxValue);
            } else {
                attributes.add(new Entry(i, entity.getHeartRate()));
                maxValue = Math.max(entity.getHeartRate(), maxValue);
            }
        }
        //不足7各柱关的，用空补起来
        if (list.size() < 7) {
            // Padding with empty labels keeps at least seven x slots, so a few readings are not
            // stretched across the width. For example, three records give labels 0 to 2 plus four
            // blanks.
            for (int i = list.size(); i < 7; i++) {
                xList.add("");
            }
        }
        int yMaxStep;
        int yMaxValueCount;
        // The top of the y axis lies at least one step above the largest reading. For 200, 200/40
        // is exactly 5, so the count is 6 and the top is 240. For 250 there is a remainder, so the
        // count is 6 + 2 = 8 and the top is 320. The int cast truncates, so 200.5 is treated as
        // 200.
        if ((int) maxValue % Y_Value_Step == 0) {
            yMaxStep = (int) maxValue / Y_Value_Step;
            yMaxValueCount = yMaxStep + 1;
        } else {
            yMaxStep = (int) maxValue / Y_Value_Step;
            yMaxValueCount = yMaxStep + 2;
        }
        // There are always at least five steps, so any maximum up to 160 ends with a top of 200.
        if (yMaxValueCount < 5) {
            yMaxValueCount = 5;
        }
        //最大范围
        int yMaxValue = Y_Value_Step * yMaxValueCount;
        ViewGroup.LayoutParams layoutParams = chartBloodPressure.getLayoutParams();
        // Skipped when the chart has no layout params yet.
        if (layoutParams != null) {
            // Height grows by 32 dp per step, e.g. 160 dp for five steps, so each step takes the
            // same height on every chart.
            layoutParams.height = ScreenUtil.dp2px(32) * yMaxValueCount;
            chartBloodPressure.setLayoutParams(layoutParams);
        }
        float scale;
        // With more than seven labels, the chart is zoomed horizontally by count/7, so seven slots
        // fill the width and the rest is reached by dragging. For example, 14 records give a scale
        // of 2.
        if (xList.size() > 7) {
            scale = ((float) xList.size()) / 7;
        } else {
            scale = 1;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, 1f);
        //设置缩放比例
        chartBloodPressure.getViewPortHandler().refresh(matrix, chartBloodPressure, false);
        //设置图表的基本属性
        chartBloodPressure.setDragEnabled(true);
        //是否可以拖拽
        chartBloodPressure.setTouchEnabled(true);
        //可点击
        chartBloodPressure.setScaleEnabled(false);
        //可缩放
        chartBloodPressure.setPinchZoom(false);
        //y轴和x轴是否一起缩放
        chartBloodPressure.setDoubleTapToZoomEnabled(false);
        //双击缩放
        chartBloodPressure.setHighlightPerDragEnabled(false);
        //点中Highlight后，禁止此轴上的拖动和缩放；
        chartBloodPressure.setDragDecelerationEnabled(true);
        // 隐藏坐标系
        chartBloodPressure.getAxisLeft().setEnabled(false);
        // 所有的标签
        Legend legend = chartBloodPressure.getLegend();
        legend.setEnabled(false);
        Description description = chartBloodPressure.getDescription();
        description.setEnabled(false);
        chartBloodPressure.setNoDataText("没有测量数据~");
        chartBloodPressure.setExtraOffsets(12, 2, 0, 12);
        XAxis xAxisBloodPressure = chartBloodPressure.getXAxis();
        xAxisBloodPressure.setValueFormatter(new StringAxisValueFormatter(xList));
        xAxisBloodPressure.setAxisMinimum(0);
        // The axis ends at the last label index; Math.max keeps the bound from going below 0.
        xAxisBloodPressure.setAxisMaximum(Math.max(xList.size() - 1, 0));
        xAxisBloodPressure.setTextSize(9f);
        xAxisBloodPressure.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBloodPressure.setTextColor(0xff6C7B8A);
        xAxisBloodPressure.setDrawGridLines(false);
        //是否绘制X轴线
        xAxisBloodPressure.setDrawAxisLine(false);
        //统计个数
        xAxisBloodPressure.setLabelCount(xList.size(), false);
        //默认false,坐标轴刻度之间的最小间隔,以此控制缩放后字体显示不全,设置一个刻度缩放前后相隔的刻度数量
        xAxisBloodPressure.setSpaceMin(0.5f);
        // Granularity 1 keeps x labels on whole indexes, one per record slot.
        xAxisBloodPressure.setGranularity(1f);
        xAxisBloodPressure.setGranularityEnabled(true);
        YAxis yAxisRight = chartBloodPressure.getAxisRight();
        yAxisRight.setTextSize(9f);
        yAxisRight.setTextColor(0xff6C7B8A);
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setGridColor(0x0E6C7B8A);
        //自定义栅格线颜色
        yAxisRight.setGridLineWidth(1);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setDrawLimitLinesBehindData(true);
        yAxisRight.setGranularity(1f);
        yAxisRight.setGranularityEnabled(true);
        yAxisRight.setDrawZeroLine(false);

        // The axis runs from 0 to the computed top. A label count of count + 1, forced, puts one
        // label on every 40-unit step, e.g. six labels 0, 40, ..., 200 for five steps.
        yAxisRight.setAxisMaximum(yMaxValue);
        yAxisRight.setAxisMinimum(0);
        //设置成>5的时候y轴总高度每次都不一样
        yAxisRight.setLabelCount(yMaxValueCount + 1, true);

        LimitLine ll;
        // The target line comes from the stored user's systolic or diastolic target; heart rate
        // uses a fixed 65.
        if (TextUtils.equals(bloodPressureTag, Constants.BloodPressure.SYSTOLICPRESSURE.name())) {
            ll = new LimitLine(DataSharedPreferences.getUserBean().getTargetSystolicBlood());
        } else if (TextUtils.equals(bloodPressureTag, Constants.BloodPressure.DIASTOLICPRESSURE.name())) {
            ll = new LimitLine(DataSharedPreferences.getUserBean().getTargetDiastolicBlood());
        } else {
            ll = new LimitLine(65);
        }
        ll.setLineWidth(1.5f);
        ll.setLineColor(0xff5ED48B);
        yAxisRight.addLimitLine(ll);
        // Empty records stop here, after the axes are set up; old values are cleared only if the
        // chart already holds a data set.
        if (CommonUtil.isEmpty(list)) {
            if (chartBloodPressure.getData() != null &&
                    chartBloodPressure.getData().getDataSetCount() > 0) {
                chartBloodPressure.clearValues();
            }
            return;
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet d = getLineChartData(attributes, "", 0xff108EE8, 2.5f);
        dataSets.add(d);
        LineData data = new LineData(dataSets);
        chartBloodPressure.setData(data);
        // 刷新图标
        chartBloodPressure.invalidate();

        chartBloodPressure.animate();
    }

    /**
     * Builds the styled data set, plotted against the right y axis, which is the only labelled y
     * axis because the left one is disabled.
     */
    private LineDataSet getLineChartData(List<Entry> attributes, String name, int colorLine, float lineWidth) {
        LineDataSet setComp = new LineDataSet(attributes, name);
        setComp.setAxisDependency(YAxis.AxisDependency.RIGHT);
        setComp.setColor(colorLine);
        setComp.setLineWidth(lineWidth);
        setComp.setMode(LineDataSet.Mode.LINEAR);

        setComp.setDrawCircleHole(true);
        setComp.setCircleColor(colorLine);
        setComp.setCircleRadius(3);
        setComp.setHighlightEnabled(false);
        setComp.setDrawValues(true);
        setComp.setValueTextColor(colorLine);


        setComp.setFillColor(colorLine);
        // Integer arithmetic gives an alpha of 38 out of 255.
        setComp.setFillAlpha(255 * 15 / 100);

        setComp.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Point labels drop the fractional part, so 120.7 shows as 120.
                return (int) value + "";
            }
        });
        setComp.setDrawFilled(false);
        return setComp;
    }

    /**
     * Draws the scroll view's full content, not just its visible part, into a new bitmap. Call it
     * only after layout: a zero width or a zero total height makes Bitmap.createBitmap throw.
     */
    public Bitmap getBitmapByView() {
        int h = 0;
        // 获取滚动视图实际高度
        for (int i = 0; i < nsvScrollview.getChildCount(); i++) {
            // The total height is the sum of the children's heights, so content below the visible
            // area is included.
            h += nsvScrollview.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(nsvScrollview.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha, so the background is painted first to give see-through areas a
        // fixed color.
        canvas.drawColor(0xFFF6F6F6);
        nsvScrollview.draw(canvas);
        return bitmap;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_blood_pressure;
    }
}
