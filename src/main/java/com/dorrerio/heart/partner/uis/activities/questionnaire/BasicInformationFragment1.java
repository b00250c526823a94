/*
 * Shows the first questionnaire page, which asks for a sex and a birth date and writes both into a
 * GenderEntity supplied by the caller. setBean must be called before init, because init reads the
 * bean's birthday and sex to set the date wheels and the selected sex. Tapping a sex updates the
 * bean and the highlight at once. Tapping next copies the wheel date into the bean and reports "1"
 * to the listener set through setOnBabySelectedListener. The three wheels stop parent views from
 * intercepting their drags so scrolling a wheel does not scroll the page.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.GenderEntity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.OnClick;

public class BasicInformationFragment1 extends BaseFragment {
    private OnBabySelectedListener onBabySelectedListener;
    private GenderEntity bean;
    @BindView(R.id.iv_icon_m)
    ImageView ivIcoNm;
    @BindView(R.id.iv_icon_f)
    ImageView ivIcoNf;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_female)
    LinearLayout llFemale;
    @BindView(R.id.timepicker)
    LinearLayout timePickerView;

    @BindView(R.id.year)
    WheelView year;
    @BindView(R.id.month)
    WheelView month;
    @BindView(R.id.day)
    WheelView day;


    private WheelTime wheelTime;
    /**
     * Flags for WheelTime in the order year, month, day, hour, minute, second, so only the three
     * date wheels are shown.
     */
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    private Calendar calendar = Calendar.getInstance();

    public GenderEntity getBean() {
        return bean;
    }

    public void setBean(GenderEntity bean) {
        this.bean = bean;
    }

    public OnBabySelectedListener getOnBabySelectedListener() {
        return onBabySelectedListener;
    }

    public void setOnBabySelectedListener(OnBabySelectedListener onBabySelectedListener) {
        this.onBabySelectedListener = onBabySelectedListener;
    }

    public static BasicInformationFragment1 newInstance() {
        Bundle bundle = new Bundle();
        BasicInformationFragment1 basicInformationFragment = new BasicInformationFragment1();
        basicInformationFragment.setArguments(bundle);
        return basicInformationFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_basic_information_item1;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // c holds the initial selection taken from the bean's birthday in milliseconds. calendar,
        // set to ten years before now, is passed as the range end with no start.
        Calendar c = Calendar.getInstance();
        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -10);
        c.setTimeInMillis(bean.getBirthday());
        wheelTime = new WheelTime(timePickerView, type, 17, 22);
        wheelTime.setRangDate(null, calendar);
        // Calendar.MONTH is zero-based, so a birthday in March passes 2 here.
        wheelTime.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        wheelTime.setCyclic(true);
        wheelTime.setDividerColor(0xffffffff);
        wheelTime.setDividerType(WheelView.DividerType.FILL);
        wheelTime.setTextColorOut(0xffa8a8a8);
        wheelTime.setTextColorCenter(0xff000000);
        wheelTime.isCenterLabel(false);
        wheelTime.setCyclic(false);

        // TextUtils.equals is null-safe, so a null or any sex other than "M" starts with the
        // female option selected.
        boolean isMan = TextUtils.equals(bean.getSex(), "M");
        llMan.setSelected(isMan);
        llFemale.setSelected(!isMan);
        ivIcoNm.setVisibility(isMan ? View.VISIBLE : View.GONE);
        ivIcoNf.setVisibility(isMan ? View.GONE : View.VISIBLE);

        // Each wheel claims the touch stream on every event, keeping parent containers from taking
        // over the drag, and releases it on ACTION_UP. Returning false lets the wheel still handle
        // the event itself.
        year.setOnTouchListener((v, event) -> {
            year.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                year.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        month.setOnTouchListener((v, event) -> {
            month.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                month.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        day.setOnTouchListener((v, event) -> {
            day.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                day.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    @OnClick({R.id.ll_man, R.id.ll_female, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_man:
                bean.setSex("M");
                llMan.setSelected(true);
                llFemale.setSelected(false);
                ivIcoNm.setVisibility(View.VISIBLE);
                ivIcoNf.setVisibility(View.GONE);
                break;
            case R.id.ll_female:
                bean.setSex("F");
                llMan.setSelected(false);
                llFemale.setSelected(true);
                ivIcoNm.setVisibility(View.GONE);
                ivIcoNf.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_next:
                // The birthday is saved only when next is tapped, so turning the wheels alone
                // leaves the bean unchanged. onBabySelectedListener must be set by then or this
                // call throws a NullPointerException.
                bean.setBirthday(TimeUtil.getLongTime(wheelTime.getTime()));
                onBabySelectedListener.onBabyClick("1");
                break;
        }
    }

    public interface OnBabySelectedListener {
        void onBabyClick(String btnStatus);
    }

}
