package com.dorrerio.heart.partner.jobs;

import static com.dorrerio.heart.partner.AppRun.find;
import static com.dorrerio.heart.partner.AppRun.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.AppRun;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.uis.activities.LoadingActivity;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.HealthGoalsActivity;
import com.dorrerio.heart.partner.uis.activities.task.SaltHistoryActivity;
import com.dorrerio.heart.partner.uis.activities.task.SaltPunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.SmokeHistoryActivity;
import com.dorrerio.heart.partner.uis.activities.task.SmokePunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.SportHistoryActivity;
import com.dorrerio.heart.partner.uis.activities.task.SportPunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.WightHistoryActivity;
import com.dorrerio.heart.partner.uis.activities.task.WightPunchInActivity;
import com.dorrerio.heart.partner.uis.activities.task.WineHistoryActivity;
import com.dorrerio.heart.partner.uis.activities.task.WinePunchInActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import stubs.server.StandInServer;
import stubs.server.TaskEndpoints;

/**
 * From the app's start: the 任务 tab lists the day's tasks, each opens its punch-in screen with the day, the
 * punch-in is kept by the server, shows on the screen, in its history and as the day's mark on the calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1600dp")
public class TaskJobTest {
    private static final String PHONE = "13800138018";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private StandInServer server;
    private String userId;
    private ActivityController<MainActivity> main;

    /**
     * A signed-in user with basic information, as the sign-in and the first questionnaire leave them: the server
     * made the account and its token (through its endpoints, as the app calls them), the app's preferences keep
     * the same user and token.
     */
    @Before
    public void setUp() throws IOException {
        server = StandInServer.start();
        post("user/getVerifyCode", null, "phone=" + PHONE + "&type=PHONECODE");
        JsonObject login = post("user/login", null, "phone=" + PHONE + "&code=" + server.smsCode(PHONE)).getAsJsonObject();
        String token = login.get("token").getAsString();
        JsonElement user = post("user/completeData", token, "sex=M&height=172&weight=70&smoke=true&smokeNumPerDay=10");
        userId = server.userIdOfPhone(PHONE);
        DataSharedPreferences.saveToken(token);
        DataSharedPreferences.saveUserBean(new Gson().fromJson(user, UserEntity.class));
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Sport: steps punched in for today from the task list, shown on the screen, in the history and the calendar. */
    @Test
    public void sportPunchIn() {
        openTasks();
        assertTrue(AppRun.texts(row("运动")).contains("去打卡"));
        Activity sport = openTask("运动", SportPunchInActivity.class);
        AppRun.click(sport, R.id.tv_punchin_step);
        choose(35);
        assertEquals("3500/8000", text(sport, R.id.tv_step_num));
        assertEquals(View.VISIBLE, sport.findViewById(R.id.tv_step).getVisibility());
        assertEquals(1, punches("MOTION"));

        assertTrue(AppRun.texts(history(SportHistoryActivity.class)).contains("3500\n未达标"));
        backToTasks();
        assertTrue(AppRun.texts(row("运动")).contains("已打卡"));
        assertEquals("NOTFINISH", mark(calendar(), today()));
    }

    /** Smoking: the first-use tip, a count for today against the usual count, its history and the calendar. */
    @Test
    public void smokePunchIn() {
        openTasks();
        Activity smoke = openTask("戒烟", SmokePunchInActivity.class);
        click(ShadowDialog.getLatestDialog(), R.id.tv_commit);
        AppRun.click(smoke, R.id.tv_punchin_somke_num);
        choose(3);
        assertEquals("3 支", text(smoke, R.id.tv_step));
        assertEquals("3/10", text(smoke, R.id.tv_finally_num));
        assertEquals("7", text(smoke, R.id.tv_reduce_num));
        assertEquals(1, punches("SMOKE"));

        assertTrue(AppRun.texts(history(SmokeHistoryActivity.class)).contains("3\n已达标"));
        backToTasks();
        assertTrue(AppRun.texts(row("戒烟")).contains("已打卡"));
        assertEquals("NOTFINISH", mark(calendar(), today()));
    }

    /** Weight: kilograms against the aim for the user's height, the history's BMI check and the calendar. */
    @Test
    public void weightPunchIn() {
        openTasks();
        Activity weight = openTask("减肥", WightPunchInActivity.class);
        AppRun.click(weight, R.id.tv_punchin_weight);
        choose(50);
        assertEquals("70 kg", text(weight, R.id.tv_step));
        assertEquals("70/70", text(weight, R.id.tv_weight_num));
        assertEquals(1, punches("WIGHT"));

        // 70 kg at 172 cm is a BMI of 23.7: within the healthy range.
        assertTrue(AppRun.texts(history(WightHistoryActivity.class)).contains("70\n已达标"));
        backToTasks();
        assertTrue(AppRun.texts(row("减肥")).contains("已打卡"));
        assertEquals("NOTFINISH", mark(calendar(), today()));
    }

    /** Wine: a day before registration can't be picked on the task calendar; the week's drinks and the history. */
    @Test
    public void winePunchIn() {
        openTasks();
        tapDay(calendar(), today() - DAY);
        Activity wine = openTask("限酒", WinePunchInActivity.class);
        assertEquals(today(), dayOf(wine.getIntent().getLongExtra("value_1", 0)));
        AppRun.click(wine, R.id.tv_beer_punchin);
        choose(10);
        assertEquals("500", text(wine, R.id.tv_beer_num));
        assertEquals("500 ml", text(wine, R.id.tv_step));
        assertEquals(1, punches("WINE"));

        assertTrue(AppRun.texts(history(WineHistoryActivity.class)).contains("25\n未达标"));
        backToTasks();
        assertTrue(AppRun.texts(row("限酒")).contains("已打卡"));
        assertEquals("NOTFINISH", mark(calendar(), today()));
    }

    /** Salt: the task opens the salt punch-in; paper and taste for today, its own calendar and the history. */
    @Test
    public void saltPunchIn() {
        openTasks();
        Activity salt = openTask("限盐", SaltPunchInActivity.class);
        AppRun.click(salt, R.id.tv_punchin_salt_paper);
        choose(1);
        assertEquals("2 号", text(salt, R.id.tv_step));
        AppRun.pass(600);
        AppRun.click(salt, R.id.tv_punchin_salt_feel);
        choose(1);
        assertEquals("当前状态 一般", text(salt, R.id.tv_now_salt_status));
        assertEquals(2, punches("SUGAR"));
        assertEquals("-", mark(salt.findViewById(R.id.calendarView), today()));

        assertTrue(AppRun.texts(history(SaltHistoryActivity.class)).contains("2\n"));
        backToTasks();
        assertTrue(AppRun.texts(row("限盐")).contains("已打卡"));
    }

    /** Salt may be punched in for today only: after picking an earlier day its buttons do nothing. */
    @Test
    public void saltPunchInRefusedForAnotherDay() {
        openTasks();
        Activity salt = openTask("限盐", SaltPunchInActivity.class);
        tapDay(salt.findViewById(R.id.calendarView), today() - DAY);
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.click(salt, R.id.tv_punchin_salt_paper);
        assertSame("no picker opens", before, ShadowDialog.getLatestDialog());
        assertEquals(0, punches("SUGAR"));

        tapDay(salt.findViewById(R.id.calendarView), today());
        AppRun.pass(600);
        AppRun.click(salt, R.id.tv_punchin_salt_paper);
        choose(0);
        assertEquals("1 号", text(salt, R.id.tv_step));
        assertEquals(1, punches("SUGAR"));
    }

    /** The task tab's calendar: shrunk to a week by its button, a drag down over the unscrolled list shows the month. */
    @Test
    public void calendarExpandsByDragDown() {
        openTasks();
        CalendarLayout layout = main.get().findViewById(R.id.calendarLayout);
        AppRun.click(main.get(), R.id.fl_mode);
        assertFalse(layout.isExpand());
        int bottom = layout.getHeight() - 10;
        drag(layout, bottom - 300, bottom);
        assertTrue(layout.isExpand());
    }

    /**
     * The health goals (a screen no other screen opens) show the user's goals, the pressure, LDL-C and HbA1c of the
     * questionnaire against their targets, and open the smoking punch-in for today, not for the day the extra's
     * default gives.
     */
    @Test
    public void healthGoalsOpenThePunchInForToday() throws IOException {
        // a smoker at 150/95 with LDL-C 4.1 and HbA1c 7.2 (diabetes): high risk, targets LDL-C 2.6 and HbA1c 7.0
        post("questionnaire/submit", DataSharedPreferences.getToken(), "height=172&weight=70&smoke=true"
                + "&smokeNumPerDay=10&ldlc=4.1&glycatedHemoglobin=7.2&systolicBlood=150&diastolicBlood=95");
        Activity goals = AppRun.open(HealthGoalsActivity.class);
        assertEquals("10", text(goals, R.id.tv_target_up_smoking));
        assertEquals("150/95 93.3", text(goals, R.id.tv_current_blood) + " " + text(goals, R.id.tv_percentage_blood));
        assertEquals("4.1/2.6/63.4", text(goals, R.id.tv_ldlc) + "/" + text(goals, R.id.tv_target_ldlc) + "/"
                + text(goals, R.id.tv_per_ldlc));
        assertEquals("7.2/7.0/97.2", text(goals, R.id.tv_blood_sugar) + "/" + text(goals, R.id.tv_target_blood_sugar)
                + "/" + text(goals, R.id.tv_current_blood_sugar));
        long before = System.currentTimeMillis();
        AppRun.click(goals, R.id.tv_smoking);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmokePunchInActivity.class.getName(), started.getComponent().getClassName());
        long day = started.getLongExtra("value_1", 0);
        assertTrue(day >= before && day <= System.currentTimeMillis());
    }

    // ---- the way there and back ----

    /** From the launcher (ad skipped) to the main screen, then the 任务 tab with its task list. */
    private void openTasks() {
        LoadingActivity loading = AppRun.open(LoadingActivity.class);
        AppRun.until(() -> loading.findViewById(R.id.tv_skip).isShown());
        AppRun.click(loading, R.id.tv_skip);
        AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        AppRun.settle();
        View tab = find(main.get().getWindow().getDecorView(), "任务");
        AppRun.click((View) tab.getParent());
        AppRun.until(() -> row("运动") != null);
    }

    /** Taps the task's row; the punch-in screen it starts, with the day it was given. */
    private Activity openTask(String title, Class<? extends Activity> screen) {
        AppRun.pass(600);
        AppRun.click(row(title));
        main.pause().stop();
        Activity opened = AppRun.next();
        assertSame(screen, opened.getClass());
        return opened;
    }

    /** Back from a punch-in screen: the main screen shows again and reloads the tab. */
    private void backToTasks() {
        main.restart().resume();
        AppRun.settle();
    }

    /** The history screen's list as shown. */
    private View history(Class<? extends Activity> screen) {
        return AppRun.open(screen).getWindow().getDecorView();
    }

    /** Turns the open picker to the item and confirms it. */
    private static void choose(int item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no picker", dialog.findViewById(R.id.wv_wine));
        assertTrue(dialog.isShowing());
        ((WheelView) dialog.findViewById(R.id.wv_wine)).setCurrentItem(item);
        click(dialog, R.id.tv_commit);
    }

    private static void click(Dialog dialog, int id) {
        AppRun.click(dialog.findViewById(id));
    }

    /** The row of the task list with this title, or null. */
    private View row(String title) {
        RecyclerView list = main.get().findViewById(R.id.pre_recycler_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).startsWith(title + "\n")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private CalendarView calendar() {
        return main.get().findViewById(R.id.calendarView);
    }

    private int punches(String task) {
        return server.part(TaskEndpoints.class).punchCount(userId, task);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---- the calendar: its days and their marks ----

    private static long today() {
        return dayOf(System.currentTimeMillis());
    }

    private static long dayOf(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The mark drawn on the day, or null; the day must be shown. */
    private static String mark(CalendarView view, long day) {
        Object[] cell = cell(view, day);
        assertNotNull("day not shown", cell);
        return ((Calendar) cell[1]).getScheme();
    }

    /**
     * Taps the day as a finger would, moving the calendar back a month when the day isn't shown (nothing when the
     * calendar won't go there).
     */
    private static void tapDay(CalendarView view, long day) {
        Object[] cell = cell(view, day);
        if (cell == null) {
            view.scrollToPre();
            AppRun.settle();
            cell = cell(view, day);
        }
        if (cell == null) {
            return;
        }
        WeekView week = (WeekView) cell[0];
        float x = (Integer) cell[2] * week.getWidth() / 7f + week.getWidth() / 14f;
        long now = SystemClock.uptimeMillis();
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        AppRun.settle();
    }

    /** A finger's vertical drag on the view, from one height to another. */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, toY, 0));
        AppRun.settle();
    }

    /** {week row, day, index in the row} of the shown day, or null. */
    @SuppressWarnings("unchecked")
    private static Object[] cell(CalendarView view, long day) {
        String key = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day);
        try {
            Field days = WeekView.class.getDeclaredField("days");
            days.setAccessible(true);
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof WeekView && view.getChildAt(i).getVisibility() == View.VISIBLE) {
                    List<Calendar> list = (List<Calendar>) days.get(view.getChildAt(i));
                    for (int d = 0; d < list.size(); d++) {
                        if (list.get(d).toString().equals(key)) {
                            return new Object[]{view.getChildAt(i), list.get(d), d};
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }
}
