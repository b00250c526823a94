/*
 * Runs the task home screen: a header with the stored user's nickname and avatar, a calendar
 * limited to the days from registration to today, today's task summary and a task list. onRefresh
 * loads the home data for todayTime and, on success, calls punchinData, which fetches punch-in
 * records for a window around the displayed month and marks those days on the calendar. Selecting
 * a calendar day changes todayTime and reruns onRefresh, and beClick makes that run skip the
 * punch-in reload. A month change reloads only the punch-in data. Tapping a task opens the
 * punch-in screen for its type.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.PunchInDatasEntity;
import com.dorrerio.heart.partner.entities.PunchInTaskEntity;
import com.dorrerio.heart.partner.entities.TaskHomeEntity;
import com.dorrerio.heart.partner.entities.TaskItemEntity;
import com.dorrerio.heart.partner.entities.TaskScheduleEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.blood.NewDeviceMeasureOnceActivity;
import com.dorrerio.heart.partner.uis.activities.task.SaltPunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.SmokePunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.SportPunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.WightPunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.WinePunchInActivity;
import com.dorrerio.heart.partner.uis.adapters.TaskAdapter;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.meetsl.scardview.SCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class TaskFragment extends BaseStateRefreshFragment implements MultiItemTypeAdapter.OnItemClickListener, CalendarView.OnCalendarSelectListener {
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.pre_recyclerView)
    RecyclerView preRecyclerView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.scv_cardview)
    SCardView scvCardview;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_today_task)
    TextView tvTodayTask;
    @BindView(R.id.tv_adherence)
    TextView tvAdherence;
    @BindView(R.id.tv_peers)
    TextView tvPeers;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    private UserEntity userEntity;
    private TaskAdapter mAdapter;
    /**
     * The day whose tasks are shown. It starts at the current time, becomes the selected calendar
     * day's millis, is sent to taskehome and is passed to punch-in screens.
     */
    private long todayTime = System.currentTimeMillis();
    /**
     * Set by the first home response, whether success or error; until then calendar selections are
     * ignored.
     */
    private boolean homeLoaded;
    /**
     * The same list object handed to TaskAdapter in init; onRefresh clears and refills it in
     * place.
     */
    private List<TaskItemEntity> mItems = new ArrayList<>();
    private int registeredY;
    private int registeredM;
    private int registeredD;
    private long registeredL;
    /**
     * Millis of the first day of the month shown after a month change. It stays 0 until the first
     * change, which punchinData treats as a window ending now.
     */
    private long currenttime;
    /**
     * Set when a day selection starts a refresh, so the punch-in reload that refresh would trigger
     * is skipped once; punchinData or the error callback clears it.
     */
    private boolean beClick;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_task;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPaddingNoInit(getActivity(), llHeader);
        showInfo();
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setWeeColor(getResources().getDrawable(R.drawable.bg_radius_4_top_f5f5f5), 0xff989db3);
        preRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TaskAdapter(getContext(), mItems);
        preRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(TaskFragment.this);
        preRecyclerView.setNestedScrollingEnabled(false);
        calendarView.setOnViewChangeListener(isMonthView -> ivOpen.setSelected(isMonthView));
        // The registration time bounds both the selectable calendar range and the earliest
        // punch-in query.
        registeredL = DataSharedPreferences.getUserBean().getRegisteredTime();
        registeredY = TimeUtil.getYear(DataSharedPreferences.getUserBean().getRegisteredTime());
        registeredM = TimeUtil.getMonth(DataSharedPreferences.getUserBean().getRegisteredTime());
        registeredD = TimeUtil.getDay(DataSharedPreferences.getUserBean().getRegisteredTime());
        // Days before registration or after today fall outside the range, and onCalendarOutOfRange
        // takes no action for them.
        calendarView.setRange(registeredY, registeredM, registeredD,
                calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        calendarView.scrollToCurrent();
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Builds a year-month-01 string with the month unpadded (month 3 gives ...-3-01)
                // and parses it with TimeUtil into the first day's millis.
                currenttime = TimeUtil.getLongTime(String.format("%s-%s-%s", year, month, "01"));
                tvTime.setText(TimeUtil.getYmCh(currenttime));
                punchinData();
            }
        });
        tvTime.setText(TimeUtil.getYmCh(System.currentTimeMillis()));
    }

    private void punchinData() {
        // A pending day-selection refresh consumes the flag here instead of requesting, so picking
        // a day does not refetch punch-in data.
        if(!beClick) {
            if(currenttime != 0) {
                // 31 days is 2,678,400,000 ms. The window runs that far either side of the month
                // start and is then clamped to no earlier than registration and no later than now,
                // so the current month is queried from 31 days before its first day up to the
                // present.
                long time1 = currenttime - 31 * 24 * 60 * 60 * 1000L;
                long time2 = currenttime + 31 * 24 * 60 * 60 * 1000L;
                requestPunchinData(time1 < registeredL ? registeredL : time1,
                        time2 > System.currentTimeMillis() ? System.currentTimeMillis() : time2);
            } else {
                // Before any month change the window is the last 31 days up to now, again starting
                // no earlier than registration.
                long time1 = System.currentTimeMillis() - 31 * 24 * 60 * 60 * 1000L;
                requestPunchinData(time1 < registeredL ? registeredL : time1, System.currentTimeMillis());
            }
        } else {
            beClick = false;
        }
    }

    @Override
    public void onRefresh() {
        NetService.getInstance()
                .taskehome(todayTime)
                .compose(this.<TaskHomeEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<TaskHomeEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        // An error also marks the home as loaded and clears beClick, because
                        // punchinData is not reached to clear it.
                        homeLoaded = true;
                        beClick = false;
                        loadingComplete(3);
                        TaskFragment.this.showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(TaskHomeEntity data) {
                        homeLoaded = true;
                        // Punch-in data is requested only after a successful home response, so the
                        // calendar marks are reloaded on each successful refresh.
                        punchinData();
                        TaskScheduleEntity taskScheduleEntity = data.getTaskScheduleEntity();
                        tvTodayTask.setText(String.format("%s", taskScheduleEntity.getTodaynumber()));
                        tvAdherence.setText(String.format("%s", taskScheduleEntity.getAdherence() + "%"));
                        tvPeers.setText(String.format("%s", taskScheduleEntity.getExceedPeer() + "%"));
                        mItems.clear();
                        List<TaskItemEntity> taskItemEntityList = data.getTaskItemEntityList();
                        if (CommonUtil.isNotEmpty(taskItemEntityList)) {
                            mItems.addAll(taskItemEntityList);
                            // With a non-empty list, the header shows the day plus the task label
                            // while tasks remain, or the completed label when getRemaining() is 0.
                            // An empty or missing list shows the no-tasks-today text and hides the
                            // card.
                            String typeName = taskScheduleEntity.getRemaining() != 0 ? "任务" : "（已完成）";
                            tvEmptyTip.setText(TimeUtil.getTimeNoHour(todayTime) + typeName);
                            scvCardview.setVisibility(View.VISIBLE);
                        } else {
                            tvEmptyTip.setText("今日无任务");
                            scvCardview.setVisibility(View.GONE);
                        }
                        // Runs in both branches, so a list that is now empty also clears the rows.
                        mAdapter.notifyDataSetChanged();
                        loadingComplete(0);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the home data for the current todayTime, including on return from a
        // punch-in screen.
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, only the header is re-read from stored user data;
            // task data is not reloaded here.
            showInfo();
        }
    }

    private void showInfo() {
        userEntity = DataSharedPreferences.getUserBean();
        tvNick.setText(CommonUtil.getNoneNullStr(userEntity.getNickName()));
        GlideUtils.loadAvatarImage(getContext(), userEntity.getAvatarUrl(), imgAvatar);
    }


    @OnClick({R.id.fl_mode})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_mode:
                changeToggleExpand();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        if (beFastClick()) {
            return;
        }
        TaskItemEntity taskItemEntity = (TaskItemEntity) item;

        Bundle bundle = new Bundle();
        // The selected day goes to every punch-in screen under the key value_1.
        bundle.putLong("value_1", todayTime);
        // Each type check is independent and every branch uses request code 4001; a type matching
        // none of them opens nothing.
        if (Constants.TaskType.beTestBoold(taskItemEntity.getType())) {
            startActivityForResult(NewDeviceMeasureOnceActivity.class, 4001, bundle);
        }
        if (Constants.TaskType.beMotion(taskItemEntity.getType())) {
            startActivityForResult(SportPunchInActivity.class, 4001, bundle);
        }
        if (Constants.TaskType.beSmoke(taskItemEntity.getType())) {
            startActivityForResult(SmokePunchInActivity.class, 4001, bundle);
        }
        if (Constants.TaskType.beWight(taskItemEntity.getType())) {
            startActivityForResult(WightPunchInActivity.class, 4001, bundle);
        }
        if (Constants.TaskType.beWine(taskItemEntity.getType())) {
            startActivityForResult(WinePunchInActivity.class, 4001, bundle);
        }
        if (Constants.TaskType.beSuger(taskItemEntity.getType())) {
            startActivityForResult(SaltPunchInActivity.class, 4001, bundle);
        }
    }

    private void changeToggleExpand() {
        // The null check covers calls made when the layout field is no longer bound.
        if (calendarLayout != null) {
            if (calendarLayout.isExpand()) {
                // shrink and expand take 300 as the animation duration and report whether they
                // ran; the default status is stored only then, 1 after shrinking and 0 after
                // expanding.
                if (calendarLayout.shrink(300)) {
                    calendarLayout.setmDefaultStatus(1);
                }
            } else {
                if (calendarLayout.expand(300)) {
                    calendarLayout.setmDefaultStatus(0);
                }
            }
        }
    }

    private void requestPunchinData(long time1, long time2) {
        NetService.getInstance()
                .punchInDatas(time1, time2)
                .compose(this.<List<PunchInDatasEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<List<PunchInDatasEntity>>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        // A punch-in error only shows a toast, and the existing calendar marks
                        // stay.
                        TaskFragment.this.showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(List<PunchInDatasEntity> punchinDataList) {
                        // An empty or missing list leaves the previous marks in place.
                        if (CommonUtil.isNotEmpty(punchinDataList)) {
                            ArrayList<PunchInTaskEntity> punchInTaskEntityArrayList = CommonUtil.getPunchInMap(punchinDataList);
                            setCalendarScheme(punchInTaskEntityArrayList);
                        }
                    }
                });
    }

    //标记打卡日期
    private void setCalendarScheme(ArrayList<PunchInTaskEntity> punchInTaskEntityArrayList) {
        // The response can arrive after the views are unbound, so a null calendar ends the method
        // here.
        if (calendarView == null) {
            return;
        }
        Map<String, Calendar> map = new HashMap<>();
        for (PunchInTaskEntity punchInTaskEntity : punchInTaskEntityArrayList) {
            Calendar calendar = getSchemeCalendar(punchInTaskEntity);
            // Entries are keyed by the Calendar's string form, so records that give the same
            // string keep only the last one put.
            map.put(calendar.toString(), calendar);
        }
        calendarView.setSchemeDate(map);
    }

    private Calendar getSchemeCalendar(PunchInTaskEntity punchInTaskEntity) {
        Calendar calendar = new Calendar();
        calendar.setYear(punchInTaskEntity.getYear());
        calendar.setMonth(punchInTaskEntity.getMonth());
        calendar.setDay(punchInTaskEntity.getDay());
        // The punch-in type is stored as the day's scheme, which the calendar shows as that day's
        // mark.
        calendar.setScheme(punchInTaskEntity.getType());
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Ignores selections made before the first home response, so todayTime stays at the
        // current time until then.
        if (!homeLoaded) {
            return;
        }
        // isClick is not checked, so a selection from any source acts the same once the day is
        // available.
        if (calendar.isAvailable()) {
            todayTime = calendar.getTimeInMillis();
            // stateLayout comes from the base class; when it is null, the day is stored in
            // todayTime but no refresh starts.
            if (stateLayout != null) {
                beClick = true;
                onRefresh();
            }
        }
    }
}
