/*
 * Draws each day cell of a week row for the haibin CalendarView library, with all visible output
 * produced in onDrawText. The constructor builds the paints and decodes the seven bitmaps once.
 * onPreviewHook then sizes the radii from the cell size before cells are drawn. For each day,
 * onDrawText picks a background bitmap and a text colour from the selection state and the scheme
 * string ("FINISH", "NOTFINISH" or anything else). It greys out days after now or before the
 * stored registration time, adds a dot under today, and strikes through days the calendar
 * intercepts. onDrawSelected and onDrawScheme draw nothing.
 */
package com.dorrerio.heart.partner.utils.calendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.WeekView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;

public class SingleWeekView extends WeekView {

    /**
     * Its blur mask filter is why the constructor puts the view on a software layer, since mask
     * filters are not applied under hardware acceleration.
     */
    private Paint mRingPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new TextPaint();
    private Paint mDisablePaint = new Paint();
    /**
     * Inset of 18dp from each cell edge for the diagonal line drawn on intercepted days.
     */
    private int mH;
    private int mRadius;
    private int mRingRadius;
    private int mPadding;
    /**
     * Radius of the dot under today's number (2dp), also used to offset the hook bitmap from the
     * centre.
     */
    private float mCircleRadius;
    private float mSchemeBaseLine ;
    private Bitmap unBitmap;
    private Bitmap serBitmap;
    private Bitmap hookBitmap;
    private Bitmap seleteUnBitmap;
    private Bitmap seleteSerBitmap;
    private Bitmap hookSerBitmap;
    private Bitmap noTaskBitmap;
    public SingleWeekView(Context context) {
        super(context);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mSchemePaint.getColor());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dipToPx(context, 1));
        // Must come before drawing; without the software layer the BlurMaskFilter set next has no
        // effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
        mRingPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

        mDisablePaint.setColor(Color.parseColor("#9f9f9f"));
        mDisablePaint.setAntiAlias(true);
        mDisablePaint.setStrokeWidth(dipToPx(context, 2));
        mDisablePaint.setFakeBoldText(true);
        mH = dipToPx(context, 18);

        mTextPaint.setTextSize(dipToPx(context, 14));
        mTextPaint.setColor(Color.parseColor("#bebebe"));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(Color.WHITE);
        mCircleRadius= dipToPx(getContext(), 2);
        mPadding= dipToPx(getContext(), 7);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mCircleRadius-metrics.descent+(metrics.bottom-metrics.top)/2+ dipToPx(getContext(), 1);
        // Decoded once here so that onDrawText, which runs for every cell on every redraw, only
        // blits ready bitmaps.
        unBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_unbitmap);
        serBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_serbitmap);
        hookBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_serbitmap);
        seleteUnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seleteunbitmap);
        seleteSerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_seleteserbitmap);
        hookSerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notbitmap);
        noTaskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_task_bitmap);

    }

    /**
     * Rounds half up, e.g. 14dp at density 2.0 gives 14*2+0.5 = 28.5, cast to 28px.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens before the multiply, e.g. a 100x95 cell gives 95/6 = 15, so
        // radius 30, and 95/5 = 19, so ring radius 38.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6*2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5*2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 14));

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Returning false leaves the selected look entirely to onDrawText, which receives
        // isSelected itself.
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Text sits 1dp above the library's computed baseline, and the hook, dot and number are
        // all placed from this value.
        float baseLine = mTextBaseLine- dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight/2;
        String day=String.valueOf(calendar.getDay());
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        if (isSelected){
            // Comparing from the literal side keeps a null scheme out of a NullPointerException;
            // such days take the final else branch.
            if ("FINISH".equals(calendar.getScheme())){
                // mSelectTextPaint is shared across every cell, so each branch sets its colour
                // before drawing to keep the previous day's colour from carrying over.
                mSelectTextPaint.setColor(Color.parseColor("#17d3b1"));
                // Bitmap's top-left corner is placed 16dp left of and above the cell centre.
                canvas.drawBitmap(seleteSerBitmap,cx-CalendarUtil.dipToPx(getContext(),16),cy-CalendarUtil.dipToPx(getContext(),16),mSelectedPaint);
                // Hook sits to the right of the number, e.g. at density 2 the 4px dot radius puts
                // it 16px right of cx.
                canvas.drawBitmap(hookSerBitmap,cx+4*mCircleRadius,baseLine-mCircleRadius,mSelectTextPaint);
            }else if ("NOTFINISH".equals(calendar.getScheme())){
                mSelectTextPaint.setColor(Color.parseColor("#fa6400"));
                canvas.drawBitmap(seleteUnBitmap,cx-CalendarUtil.dipToPx(getContext(),16),cy-CalendarUtil.dipToPx(getContext(),16),mSelectedPaint);
            }else {
                mSelectTextPaint.setColor(Color.parseColor("#333333"));
                canvas.drawBitmap(noTaskBitmap,cx-CalendarUtil.dipToPx(getContext(),16),cy-CalendarUtil.dipToPx(getContext(),16),mSelectedPaint);
            }
            canvas.drawText(day, 0,day.length(), cx, baseLine, mSelectTextPaint);
        }else {
            if ("FINISH".equals(calendar.getScheme())){
                mSelectTextPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawBitmap(serBitmap,cx-CalendarUtil.dipToPx(getContext(),16),cy-CalendarUtil.dipToPx(getContext(),16),mSelectedPaint);
                canvas.drawBitmap(hookBitmap,cx+4*mCircleRadius,baseLine-mCircleRadius,mSelectTextPaint);
            }else if ("NOTFINISH".equals(calendar.getScheme())){
                mSelectTextPaint.setColor(Color.parseColor("#ffffff"));
                canvas.drawBitmap(unBitmap,cx-CalendarUtil.dipToPx(getContext(),16),cy-CalendarUtil.dipToPx(getContext(),16),mSelectedPaint);
            }else {
                // With no bitmap drawn here, an unselected day without a known scheme shows only
                // its number.
                mSelectTextPaint.setColor(Color.parseColor("#333333"));
            }
            // Days in the future or before registration are drawn greyed out
            if (calendar.getTimeInMillis()>System.currentTimeMillis()||calendar.getTimeInMillis()<DataSharedPreferences.getUserBean().getRegisteredTime()){
                canvas.drawText(day, 0,day.length(), cx, baseLine, mTextPaint);
            }else {
                canvas.drawText(day, 0,day.length(), cx, baseLine, mSelectTextPaint);
            }
        }
        // Dot colour depends on selection and scheme so it stays visible over whichever background
        // was drawn above.
        if (calendar.isCurrentDay()){
            if (isSelected){
                if ("FINISH".equals(calendar.getScheme())){
                    mSchemeBasicPaint.setColor(Color.parseColor("#17d3b1"));
                }else if ("NOTFINISH".equals(calendar.getScheme())){
                    mSchemeBasicPaint.setColor(Color.parseColor("#fa6400"));
                }else {
                    mSchemeBasicPaint.setColor(Color.parseColor("#17d3b1"));
                }
            }else {
                if ("FINISH".equals(calendar.getScheme())){
                    mSchemeBasicPaint.setColor(Color.parseColor("#ffffff"));
                }else if ("NOTFINISH".equals(calendar.getScheme())){
                    mSchemeBasicPaint.setColor(Color.parseColor("#ffffff"));
                }else {
                    mSchemeBasicPaint.setColor(Color.parseColor("#17d3b1"));
                }
            }
            // Centre lies just under the text's lowest glyph extent (baseline plus font bottom),
            // shifted half a dot radius further down.
            canvas.drawCircle(cx,baseLine+ metrics.bottom+mCircleRadius/2,mCircleRadius,mSchemeBasicPaint);
        }
        if (onCalendarIntercept(calendar)) {
            // Diagonal from top-left to bottom-right, inset mH on every side, over cells the
            // calendar intercepts.
            canvas.drawLine(x + mH, mH, x + mItemWidth - mH, mItemHeight - mH, mDisablePaint);
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

    }
}
