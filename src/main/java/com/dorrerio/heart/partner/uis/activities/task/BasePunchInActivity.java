/*
 * Base screen for punch-in pages, built around a calendar that folds between a week view and a
 * month view. initViews finds the calendar views, wires the click and calendar listeners, limits
 * selection to the range from 2020 up to today, and fetches punch-in records for the current time.
 * It calls the subclass's initView last. Records from the server become scheme marks on the days
 * that have entries. Selecting an available day stores its time in punchInTime, sets forbidPunchIn
 * for any day that is not today, and reloads through autoLoad, which also refreshes the marks.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.PunchInDatasEntity;
import com.dorrerio.heart.partner.entities.PunchInTaskEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class BasePunchInActivity extends BaseStateLoadingActivity implements CalendarView.OnCalendarSelectListener {
    ImageView imgTriangleDown;
    CalendarView calendarView;
    FrameLayout flMode;
    CalendarLayout calendarLayout;

    /**
     * Selected day in milliseconds. It starts at the current moment and feeds both the title and
     * the first punch-in request.
     */
    public long punchInTime = System.currentTimeMillis();
    /**
     * True when the selected day is not today; recomputed on each selection.
     */
    public boolean forbidPunchIn;
    private View.OnClickListener clickListener;

    @Override
    protected String getTitleText() {
        return TimeUtil.getYmCh(punchInTime);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The triangle and the mode frame both toggle the calendar. Taps that beFastClick flags as
        // too quick are ignored.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beFastClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.fl_mode:
                    case R.id.img_triangle_down:
                        changeToggleExpand();
                        break;
                    default:
                        break;
                }
            }
        };
        imgTriangleDown = getView(R.id.img_triangle_down);
        calendarView = getView(R.id.calendarView);
        flMode = getView(R.id.fl_mode);
        calendarLayout = getView(R.id.calendarLayout);
        imgTriangleDown.setOnClickListener(clickListener);
        flMode.setOnClickListener(clickListener);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnViewChangeListener(this::onViewChange);
        calendarView.setOnMonthChangeListener(this::onMonthChange);
        // Only days from 2020-01-01 up to today can be chosen.
        calendarView.setRange(2020, 1, 1,
                calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        calendarView.scrollToCurrent();
        // initView runs after the calendar and its listeners are set up, so subclasses can rely on
        // them.
        requestPunchinData(getMonthChangedType(), punchInTime);
        initView();
    }

    public abstract void initView();

    /**
     * The triangle is hidden while the full month is shown and visible in the folded view.
     */
    protected void onViewChange(boolean isMonthViewShow) {
        imgTriangleDown.setVisibility(isMonthViewShow ? View.INVISIBLE : View.VISIBLE);
    }

    protected void onMonthChange(int year, int month) {
        // The request is sent only once stateLayout is set. The month is not padded in the date
        // string passed to getLongTime, while the title pads it to two digits.
        if (stateLayout != null) {
            requestPunchinData(getMonthChangedType(), TimeUtil.getLongTime(String.format("%s-%s-01", year, month)));
        }
        if (tvTitle != null) {
            tvTitle.setText(String.format("%s年%s月", year, CommonUtil.getTwoDigits(month)));
        }
    }

    abstract String getMonthChangedType();

    abstract String getTitleString();

    /**
     * Returns early if the calendar view is not bound. Each record becomes a calendar day keyed by
     * its toString, so several records for the same day collapse into one mark before the map is
     * handed to the calendar.
     */
    void setCalendarScheme(ArrayList<PunchInTaskEntity> list) {
        if (calendarView == null) {
            return;
        }
        Map<String, Calendar> map = new HashMap<>();
        for (PunchInTaskEntity entity : list) {
            Calendar calendar = getSchemeCalendar(entity);
            map.put(calendar.toString(), calendar);
        }
        calendarView.setSchemeDate(map);
    }

    private Calendar getSchemeCalendar(PunchInTaskEntity entity) {
        // Only year, month, day and a "-" scheme text are set; having a scheme is what marks the
        // day.
        final Calendar calendar = new Calendar();
        calendar.setYear(entity.getYear());
        calendar.setMonth(entity.getMonth());
        calendar.setDay(entity.getDay());
        calendar.setScheme("-");
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Returns 0 when the calendar view or its selection is missing; otherwise returns the selected
     * day's time in milliseconds.
     */
    public long getSelectedTime() {
        if (calendarView != null) {
            Calendar calendar = calendarView.getSelectedCalendar();
            if (calendar != null) {
                return calendar.getTimeInMillis();
            }
        }
        return 0;
    }

    @Override
    protected void onTitleClicked(View title) {
        super.onTitleClicked(title);
        // The base handling runs before the fast-click check, so on rapid taps only the toggle is
        // skipped.
        if (beFastClick()) {
            return;
        }
        changeToggleExpand();
    }


    /**
     * Errors only show a toast. A non-empty result is turned into per-day entries by getPunchInMap
     * and shown as marks. An empty result leaves the existing marks as they are.
     */
    private void requestPunchinData(String type, long time) {
        NetService.getInstance()
                .punchInDatas(0, time)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<PunchInDatasEntity>>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(List<PunchInDatasEntity> data) {
                        if (CommonUtil.isNotEmpty(data)) {
                            setCalendarScheme(CommonUtil.getPunchInMap(data));
                        }
                    }
                });
    }

    /**
     * Folds or unfolds the calendar with a duration of 50. The default status is updated only when
     * the call reports that it acted: 1 after shrinking, 0 after expanding.
     */
    private void changeToggleExpand() {
        if (calendarLayout != null) {
            if (calendarLayout.isExpand()) {
                if (calendarLayout.shrink(50)) {
                    calendarLayout.setmDefaultStatus(1);
                }
            } else {
                if (calendarLayout.expand(50)) {
                    calendarLayout.setmDefaultStatus(0);
                }
            }
        }
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Days the calendar reports as unavailable are ignored, and no reload happens before
        // stateLayout exists.
        if (calendar.isAvailable()) {
            punchInTime = calendar.getTimeInMillis();
            forbidPunchIn = !TimeUtil.beToday(punchInTime);
            if (stateLayout != null) {
                autoLoad();
            }
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * After the base reload, the marks are requested again for the selected day's time.
     */
    @Override
    public void autoLoad() {
        super.autoLoad();
        requestPunchinData(getMonthChangedType(), punchInTime);
    }
}
