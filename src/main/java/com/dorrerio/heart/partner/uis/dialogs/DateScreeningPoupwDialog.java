/*
 * Shows a full-screen calendar popup for picking a date range from the first day of 1971 up to
 * today, and hands the chosen start and end times (epoch milliseconds) to an OnClickListener. The
 * constructor inflates the layout, then iniviews wires the CalendarView. Its range-select
 * callbacks fill startTime and endTime, and they enable the commit button only after an end date
 * is picked. Month and year change callbacks keep stateYear and stateMonth in step with the
 * visible page, so the year-jump buttons know where to move. Showing and dismissing both animate
 * the llShowview panel through ValueAnimatorUitls. dismiss removes the window only when the
 * closing animation calls back into dismissPopup.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.ValueAnimatorUitls;

/**
 * desc: 日期筛选popwindow
 */
public class DateScreeningPoupwDialog extends PopupWindow implements CalendarView.OnCalendarRangeSelectListener {

    private OnClickListener onClickListener;
    private View parent;
    /**
     * Recomputed on each showAsDropDown to size the popup from the anchor down to the bottom of
     * the screen.
     */
    private int heightPixel;
    private int anchorY;
    protected Context ctx;
    private Window window;
    private View view;
    private LinearLayout llShowview;
    private CalendarView mCalendarView;

    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvCommit;
    private TextView tvCurrentMonth;
    /**
     * The rang* fields hold today's date and act as the upper limit of the range and of the
     * next-year button. The state* fields track the page currently shown and are updated by the
     * year and month change listeners.
     */
    private int rangYear;
    private int stateYear;
    private int rangMonth;
    private int stateMonth;
    private int rangDay;
    private int stateDay;
    /**
     * Epoch milliseconds of the picked start and end; endTime goes back to 0 whenever a new start
     * is picked.
     */
    private long startTime;
    private long endTime;

    public DateScreeningPoupwDialog(Context ctx) {
        super(ctx);
        this.ctx = ctx;
        // ctx must be an Activity or this cast throws. Its window is kept so that showing and
        // dismissing can set the activity's alpha.
        this.window = ((Activity) ctx).getWindow();
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_FROM_FOCUSABLE);
        // Semi-transparent black fills the area behind the content panel, because width and height
        // are MATCH_PARENT.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        view = LayoutInflater.from(ctx).inflate(R.layout.dialog_date_screening, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        iniviews();
    }

    private void iniviews() {
        llShowview = view.findViewById(R.id.ll_showview);
        mCalendarView = view.findViewById(R.id.calendarView);
        mCalendarView.setOnCalendarRangeSelectListener(this);
        tvStartTime = view.findViewById(R.id.tv_start_time);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        tvCommit = view.findViewById(R.id.tv_commit);
        tvCurrentMonth = view.findViewById(R.id.tv_current_month);

        // Stays disabled until onCalendarRangeSelect receives an end date.
        tvCommit.setEnabled(false);

        rangYear = mCalendarView.getCurYear();
        rangMonth = mCalendarView.getCurMonth();
        rangDay = mCalendarView.getCurDay();
        stateYear = mCalendarView.getCurYear();
        stateMonth = mCalendarView.getCurMonth();
        stateDay = mCalendarView.getCurDay();

        // Header shows the year and a two-digit month; for example, month 3 is shown as "03".
        tvCurrentMonth.setText(String.format("%s年%s月", mCalendarView.getCurYear(), CommonUtil.getTwoDigits(mCalendarView.getCurMonth()), CommonUtil.getTwoDigits(mCalendarView.getCurDay())));

        // Tapping the outer layout runs the animated dismiss.
        view.findViewById(R.id.ll_all).setOnClickListener(view -> dismiss());

        // Reports whatever range is stored; the button is only enabled once both ends are set.
        tvCommit.setOnClickListener(view -> {
            if (onClickListener != null)
                onClickListener.onEnsureClick(startTime, endTime);
            dismiss();
        });

        view.findViewById(R.id.img_last_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1971 is the lower year of setRange below, so the back-a-year button stops there.
                if (stateYear == 1971) {
                    return;
                }
                mCalendarView.scrollToCalendar(stateYear - 1, stateMonth, stateDay, false, false);
            }
        });
        view.findViewById(R.id.img_last).setOnClickListener(view -> mCalendarView.scrollToPre());
        view.findViewById(R.id.img_next).setOnClickListener(view -> mCalendarView.scrollToNext());
        view.findViewById(R.id.img_next_more).setOnClickListener(view -> {
            // Forward-a-year is a no-op while the visible year equals the current year, the upper
            // end of the range.
            if (rangYear == stateYear) {
                return;
            }
            mCalendarView.scrollToCalendar(stateYear + 1, stateMonth, stateDay, false, false);
        });

        // Keep the state* fields in step with paging so the year-jump buttons start from the
        // visible page.
        mCalendarView.setOnYearChangeListener(year -> {
            this.stateYear = year;
        });
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            this.stateYear = year;
            this.stateMonth = month;
            tvCurrentMonth.setText(String.format("%s年%s月", year, CommonUtil.getTwoDigits(month)));
        });
        // Range runs from the first day of 1971 to today, so onSelectOutOfRange fires for taps
        // outside it.
        mCalendarView.setRange(1971, 1, 1, stateYear, stateMonth, stateDay);
        mCalendarView.scrollToCurrent(true);
    }


    /**
     * Real removal; it resets the activity window to full alpha in case it was dimmed.
     */
    public void dismissPopup() {
        super.dismiss();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Plays the closing animation and only then calls dismissPopup, so the window stays up
        // until the animation finishes.
        ValueAnimatorUitls.createAnimation(0, false, view, llShowview, () -> dismissPopup());
    }

    @Override
    public void showAsDropDown(View view) {
        showAsDropDown(view, 0, 0);
    }

    @Override
    public void showAsDropDown(View view, int xOff, int yOff) {
        // Height is the real screen height minus the anchor's top on screen; for example, 2000 px
        // minus 300 px gives a 1700 px popup.
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        heightPixel = metrics.heightPixels;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        anchorY = location[1];
        setHeight(heightPixel - anchorY);
        super.showAsDropDown(view, xOff, yOff);
        // Keeps the activity undimmed; the darkening comes from the popup's own background.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
        this.setAnimationStyle(R.style.SelectPopupWindow);
        // Opening animation on the content panel, with no completion callback.
        ValueAnimatorUitls.createAnimation(0, true, this.view, llShowview, null);
    }

    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        super.showAtLocation(view, gravity, x, y);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
        this.parent = view;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
        // The toast text is the tapped calendar followed by a below-minimum or above-maximum
        // message.
        Toast.makeText(ctx, calendar.toString() + (isOutOfMinRange ? "小于最小选择范围" : "超过最大选择范围"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // The first tap of a range (isEnd false) starts over: it stores the start, clears endTime
        // and the end label, and disables commit. The second tap stores the end and enables
        // commit.
        if (!isEnd) {
            startTime = calendar.getTimeInMillis();
            endTime = 0;
            tvStartTime.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
            tvStartTime.setSelected(true);
            tvEndTime.setText("结束时间");
            tvEndTime.setSelected(false);
            tvCommit.setEnabled(false);
        } else {
            endTime = calendar.getTimeInMillis();
            tvEndTime.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
            tvEndTime.setSelected(true);
            tvCommit.setEnabled(true);
        }
    }

    /**
     * Receives the selected range in epoch milliseconds when commit is tapped.
     */
    public interface OnClickListener {
        void onEnsureClick(long startTime, long endTime);
    }
}
