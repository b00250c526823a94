/*
 * Radar chart that reports taps on its axis labels. setOnLabelClickListener installs a touch
 * listener that, on every event, recomputes each label's screen position. It does this through
 * computePosition and computeStartPoint, which repeat the chart's label placement math to get a
 * text start point and bounds for each entry. A down event stores its coordinates. An up event
 * within the touch slop of that point hit-tests the stored down point against each label's padded
 * box in RadarPointBean.isIn, and the first match is passed to the listener with its index and
 * label.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class LabelClickRadarChart extends RadarChart {
    private OnLabelClickListener mOnLabelClickListener;
    private int mTouchSlop;
    /**
     * Coordinates of the last ACTION_DOWN, kept between events for the tap check.
     */
    private float x, y;

    public LabelClickRadarChart(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public LabelClickRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public LabelClickRadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context){
        // The field starts at 0, so each constructor fills it from the system's scaled touch slop.
        if (mTouchSlop == 0){
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }
    }

    /**
     * Holds a label's text start point (left edge and baseline) and its text bounds, for hit
     * testing.
     */
    public static class RadarPointBean {
        /**
         * Padding in pixels added on every side of the label box, fixed when the class loads.
         */
        private static final int DEF_PADDING = ScreenUtil.dp2px(8);
        private float startX;
        private float startY;
        private Rect rect;
        private String label;

        public RadarPointBean(float startX, float startY, Rect rect, String label) {
            this.startX = startX;
            this.startY = startY;
            this.rect = rect;
            this.label = label;
        }

        public boolean isIn(float x, float y) {
            // The box runs from startX - pad to startX + width + pad, and from startY - height -
            // pad to startY + pad, treating startY as the baseline. For example, start (100, 200),
            // bounds 60x20 and pad 8 accept x in (92, 168) and y in (172, 208), with the edges
            // excluded.
            float right = startX + Math.abs(rect.right - rect.left) + DEF_PADDING;
            float top = startY - Math.abs(rect.bottom - rect.top) - DEF_PADDING;
            float left = getStartX() - DEF_PADDING;
            float bottom = getStartY() + DEF_PADDING;
            boolean inX = left < x && x < right;
            boolean inY = bottom > y && y > top;
            return inX && inY;
        }

        public float getStartX() {
            return startX;
        }

        public void setStartX(float startX) {
            this.startX = startX;
        }

        public float getStartY() {
            return startY;
        }

        public void setStartY(float startY) {
            this.startY = startY;
        }

        public Rect getRect() {
            return rect;
        }

        public void setRect(Rect rect) {
            this.rect = rect;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * 计算X轴各标签的位置
     */
    public List<RadarPointBean> computePosition() {
        List<RadarPointBean> list = new ArrayList<>();
        XAxis xAxis = getXAxis();
        float labelRotationAngleDegrees = xAxis.getLabelRotationAngle();
        // With rotation 0, the reference (0.5, 0.25) shifts each label left by half its width and
        // up by a quarter of its line height from the computed point.
        MPPointF labelPosition = MPPointF.getInstance(0.5f, 0.25f);
        float sliceAngle = getSliceAngle();
        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = getFactor();

        MPPointF center = getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0, 0);
        // One label per entry of the largest data set, so the list index equals the x value passed
        // to the formatter; data must be set.
        for (int j = 0; j < getData().getMaxEntryCountSet().getEntryCount(); j++) {

            ValueFormatter formatter = xAxis.getValueFormatter();
            String label = formatter.getFormattedValue(j, xAxis);
            // Each label's angle is its slice plus the chart rotation. The label is placed beyond
            // the outer radius by half the rotated label width, then raised by half the rotated
            // label height.
            float angle = (sliceAngle * j + getRotationAngle()) % 360f;
            Utils.getPosition(center, getYRange() * factor + xAxis.mLabelRotatedWidth / 2f,
                    angle, pOut);
            RadarPointBean point = computeStartPoint(label, pOut.x, pOut.y -
                            xAxis.mLabelRotatedHeight / 2f, mXAxisRenderer.getPaintAxisLabels(),
                    labelPosition, labelRotationAngleDegrees);
            list.add(point);
        }
        return list;
    }

    private RadarPointBean computeStartPoint(String label, float posX, float posY, Paint labelPaint,
                                             MPPointF reference, float labelRotationAngleDegrees) {

        Rect rect = new Rect();
        Paint.FontMetrics f = new Paint.FontMetrics();
        // getFontMetrics returns the recommended line spacing, used as the label height for the
        // anchor shift, while getTextBounds gives the tight text box that is kept for hit testing.
        float height = labelPaint.getFontMetrics(f);
        labelPaint.getTextBounds(label, 0, label.length(), rect);
        // These offsets put the text's left edge and the top of the ascent at the anchor. For
        // example, rect.left 0, ascent -30, width 60 and line height 40 with reference (0.5, 0.25)
        // give originX -30 and originY 20.
        float originX = 0f - rect.left;
        float originY = -f.ascent + 0f;

        float width = rect.width();

        // Rotated labels are centered on the anchor by width and line height.
        if (labelRotationAngleDegrees != 0) {

            float translateX = originX - (width * 0.5f);
            float translateY = originY - (height * 0.5f);
            return new RadarPointBean(posX + translateX, posY + translateY, rect, label);

        } else {
            if (reference.x != 0f || reference.y != 0f) {
                originX -= width * reference.x;
                originY -= height * reference.y;
            }
            return new RadarPointBean(posX + originX, posY + originY, rect, label);
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(int index, String label);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mOnLabelClickListener = listener;
        if (mOnLabelClickListener != null) {
            // A non-null listener replaces any touch listener on this view; null removes it.
            setOnTouchListener((v, event) -> onTouchDeal(event));
        } else {
            setOnTouchListener(null);
        }
    }

    private boolean onTouchDeal(MotionEvent event) {
        if (getData() == null) {
            return false;
        }
        // Positions are recomputed on every event, so they follow rotation or data changes.
        List<RadarPointBean> list = computePosition();
        boolean isClickLabel = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float xUp = event.getX();
                float yUp = event.getY();
                float deltaXUp = Math.abs(xUp - x);
                float deltaYUp = Math.abs(yUp - y);
                double distance2UpPoint = Math.sqrt(deltaXUp * deltaXUp + deltaYUp * deltaYUp);
                // Only a release within the slop of the press counts as a tap, and the hit test
                // uses the press point. Move and other actions fall through and return false.
                if (distance2UpPoint < mTouchSlop) {
                    breakOut:
                    for (int i = 0; i < list.size(); i++) {
                        RadarPointBean bean = list.get(i);
                        if (bean.isIn(x, y)) {
                            if (mOnLabelClickListener != null) {
                                mOnLabelClickListener.onLabelClick(i, bean.getLabel());
                            }
                            isClickLabel = true;
                            break breakOut;
                        }
                    }
                }
                break;
        }
        // The event is consumed only when a label was tapped; otherwise it is left to the chart.
        return isClickLabel;
    }
}
