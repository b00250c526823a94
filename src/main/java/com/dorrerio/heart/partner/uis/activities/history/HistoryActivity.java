/*
 * Shows recorded history in two tabs, a blood pressure fragment and a heart rate fragment hosted
 * by a TabStripView, under a title that displays the selected date range. init adds the tabs, then
 * writes a default seven-day range into the title. Tapping the title opens a date screening dialog
 * under sview. Confirming that dialog rewrites the title and passes the range to whichever of the
 * two fragments are attached. Selecting a tab only swaps which of view1 and view2 is visible.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.uis.dialogs.DateScreeningPoupwDialog;
import com.dorrerio.heart.partner.uis.fragments.main.HeartRateFragment;
import com.dorrerio.heart.partner.uis.fragments.main.SystolicPressureFragment;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.leo.afbaselibrary.widgets.TabStripView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseSwipeBackActivity implements TabStripView.OnTabSelectedListener {
    TextView preTvTitleTime;
    TabStripView tabBar;
    View view1;
    View view2;
    View sview;
    /**
     * Shared Calendar; init moves it back seven days, so after init it holds the default start
     * instant rather than the current time.
     */
    private Calendar calendar = Calendar.getInstance();
    private DateScreeningPoupwDialog datescreening;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initTab(savedInstanceState);
        // Default range: the last seven days up to now
        long end = calendar.getTimeInMillis();
        // Calendar is lenient by default, so going back past the start of the month rolls over: on
        // March 3 the day becomes -4 and normalizes to February 24 in a non-leap year. Only the
        // title gets this range; the fragments are not told about it.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
        preTvTitleTime.setText(String.format("%s-%s", getYmdTimeItalic(calendar.getTimeInMillis()), getYmdTimeItalic(end)));
    }

    private void initTab(Bundle savedInstanceState) {
        tabBar.addTab(SystolicPressureFragment.class, new TabStripView.TabParam(R.color.white_normal, R.mipmap.icon_systolic_pressure_nor, R.mipmap.icon_systolic_pressure_ser, "血压"));
        tabBar.addTab(HeartRateFragment.class, new TabStripView.TabParam(R.color.white_normal, R.mipmap.icon_heart_rate_nor, R.mipmap.icon_heart_rate_ser, Constants.BloodPressure.HEARTRATE.getAlias()));
        tabBar.onRestoreInstanceState(savedInstanceState);
        tabBar.setTabSelectListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_history;
    }

    @Override
    protected String getTitleText() {
        return "历史数据";
    }

    @Override
    public void onTabSelected(TabStripView.ViewHolder viewHolder) {
        // Only a tag equal to this literal, the same text given as the first tab's title, selects
        // the blood pressure state; any other tag, null included, shows the heart rate indicator.
        if (TextUtils.equals("血压", viewHolder.tag)) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
        } else {
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_v_right:
                startActivity(HistoryListActivity.class);
                break;
            case R.id.pre_tv_title_time:
                // The dialog is built on the first tap and then reused, so its confirm listener is
                // attached only once; later taps just show it again, anchored under sview.
                if (datescreening == null) {
                    datescreening = new DateScreeningPoupwDialog(this);
                    datescreening.setOnClickListener(new DateScreeningPoupwDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(long start, long end) {
                            preTvTitleTime.setText(String.format("%s-%s", getYmdTimeItalic(start), getYmdTimeItalic(end)));
                            updateFragment(start, end);
                        }
                    });
                }
                datescreening.showAsDropDown(sview);
                break;
            default:
                break;
        }
    }

    /**
     * Pushes the range into each attached fragment of either type, so a tab fragment that has not
     * been created yet gets nothing here. A null entry in the list fails both instanceof checks
     * and is skipped.
     */
    private void updateFragment(long start, long end) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SystolicPressureFragment) {
                ((SystolicPressureFragment) fragment).updataTime(start, end);
            }
            if (fragment instanceof HeartRateFragment) {
                ((HeartRateFragment) fragment).updataTime(start, end);
            }
        }
    }

    /**
     * Builds a new formatter on each call, using the default locale and time zone. The pattern
     * gives a two-digit month and day around the literal 月 and 日, so March 5 formats as 03月05日 and
     * a title reads like 02月24日-03月03日.
     */
    public String getYmdTimeItalic(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(time));
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }
}
