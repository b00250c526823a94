/*
 * Date picker dialog built on pickerview's WheelTime inside timePickerView, with the latest
 * selectable date capped at the current time. It opens on the given timestamp, or on today's month
 * and day thirty years back when the timestamp is 0. The type flags choose which wheels WheelTime
 * shows; index 0 also toggles the year lines and label, and index 4 toggles the separator text. On
 * commit, the selected time is turned into a long with TimeUtil.ymdHmToLong and passed to the
 * listener before the dialog closes.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.utils.TimeUtil;

import java.util.Calendar;

public class BirthdaySelectorDialog extends BaseDialog {

    WheelView year;
    WheelView month;
    WheelView day;

    LinearLayout timePickerView;
    View vYearLine1;
    View vYearLine2;
    TextView tvYear;
    TextView tvSemicolon;

    private WheelTime wheelTime;

    /**
     * Uses the listener type defined by TimeHmDialog; only its onTimeResult is called here.
     */
    private TimeHmDialog.OnTimeSelectedListener<String> listener;
    protected long mBirthday;

    public BirthdaySelectorDialog(Context context, long mBirthday, TimeHmDialog.OnTimeSelectedListener<String> listener) {
        super(context);
        this.listener = listener;
        this.mBirthday = mBirthday;
    }

    /**
     * By default only the first three wheels are shown.
     */
    private boolean[] type = {true, true, true, false, false, false};

    /**
     * This only takes effect if called before initView reads the array; it returns this so calls
     * can be chained.
     */
    public BirthdaySelectorDialog setType(boolean[] type) {
        this.type = type;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_birthday_selector;
    }

    @Override
    public void initView() {
        Calendar calendar = Calendar.getInstance();
        setViewVisible(vYearLine1, type[0]);
        setViewVisible(vYearLine2, type[0]);
        setViewVisible(tvYear, type[0]);
        setViewVisible(tvSemicolon, type[4]);

        wheelTime = new WheelTime(timePickerView, type, Gravity.CENTER, 22);

        // A null start leaves the lower bound open, and the calendar set to now makes the current
        // time the upper bound.
        wheelTime.setRangDate(null, calendar);

        if (mBirthday != 0) {
            int year = TimeUtil.getYear(mBirthday);
            int month = TimeUtil.getMonth(mBirthday);
            int day = TimeUtil.getDay(mBirthday);
            int hour = TimeUtil.getHH(mBirthday);
            int minute = TimeUtil.getmm(mBirthday);
            // The month is lowered by 1 to match the zero-based value the else branch passes from
            // Calendar.MONTH; seconds are fixed at 0.
            wheelTime.setPicker(year, month - 1, day, hour, minute, 0);

        } else {
            // Starts on the current year minus 30, on the current month and day.
            wheelTime.setPicker(calendar.get(Calendar.YEAR) - 30, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        //设置是否循环滚动
        wheelTime.setCyclic(true);


        //设置分割线颜色
        wheelTime.setDividerColor(0xffffffff);
        //设置分割线的类型
        wheelTime.setDividerType(WheelView.DividerType.FILL);

        //设置分割线之间的文字的颜色
        wheelTime.setTextColorOut(0xffa8a8a8);

        //设置选中项的颜色
        wheelTime.setTextColorCenter(0xff000000);

        boolean isChinese = false;
        //是否只在选中项显示单位
        wheelTime.isCenterLabel(isChinese);
        //设置是否循环滚动
        wheelTime.setCyclic(false);
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                // Only the long from ymdHmToLong carries data; the string and the two longs are
                // always "", 0 and 0.
                listener.onTimeResult(TimeUtil.ymdHmToLong(wheelTime.getTime()), "", 0L, 0L);
                dismiss();
                break;
        }
    }
}
