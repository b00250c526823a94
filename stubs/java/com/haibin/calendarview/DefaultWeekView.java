/*
 * Part of the haibin CalendarView stand-in: the week row used when the layout names no week_view.
 * The chosen day gets a filled circle, a marked day a dot under its number, and days outside the
 * shown month or the selectable range are greyed.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

class DefaultWeekView extends WeekView {

    DefaultWeekView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - CalendarUtil.dipToPx(getContext(), 8), CalendarUtil.dipToPx(getContext(), 2), mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        String text = String.valueOf(calendar.getDay());
        float cx = x + mItemWidth / 2f;
        if (isSelected) {
            canvas.drawText(text, cx, mTextBaseLine, mSelectTextPaint);
        } else if (calendar.isCurrentMonth() && calendar.isAvailable()) {
            canvas.drawText(text, cx, mTextBaseLine, mCurMonthTextPaint);
        } else {
            canvas.drawText(text, cx, mTextBaseLine, mOtherMonthTextPaint);
        }
    }
}
