package com.dorrerio.heart.partner.jobs;

import static com.dorrerio.heart.partner.AppRun.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrerio.heart.partner.AppRun;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.history.DoctorSeeActivity;
import com.dorrerio.heart.partner.uis.activities.history.HistoryActivity;
import com.dorrerio.heart.partner.uis.activities.history.HistoryDataActivity;
import com.dorrerio.heart.partner.uis.activities.history.HistoryListActivity;
import com.dorrerio.heart.partner.uis.activities.history.RegularReportActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.HealthGoalsActivity;
import com.dorrerio.heart.partner.uis.activities.task.NewAbnormalActivity;
import com.dorrerio.heart.partner.uis.dialogs.DateScreeningPoupwDialog;
import com.dorrerio.heart.partner.uis.fragments.doctorsee.EvaluateResultsFragment;
import com.dorrerio.heart.partner.uis.fragments.main.HeartRateFragment;
import com.dorrerio.heart.partner.uis.fragments.main.SystolicPressureFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;

import stubs.server.StandInServer;

/**
 * From a signed-in user's home tab: the abnormal analysis, the history by month, the regular report and
 * its period, the medical history, the doctor view and its share, for readings put in as the app sends them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1600dp")
public class HistoryJobTest {

    private StandInServer server;
    private String token;

    @Before
    public void setUp() {
        server = StandInServer.start();
        token = signIn("13800138015", true);
    }

    /**
     * A user signed in through the server's sign-in (the SMS code it keeps, then login) with the basic information
     * sent; the first is also the app's signed-in user, saved where the app's sign-in saves it. Returns the token.
     */
    private String signIn(String phone, boolean smoke) {
        post("user/getVerifyCode", null, "phone=" + phone + "&type=PHONECODE");
        JsonObject login = post("user/login", null, "phone=" + phone + "&code=" + server.smsCode(phone)).getAsJsonObject();
        String token = login.get("token").getAsString();
        JsonObject user = post("user/completeData", token, "sex=M&birthday=-315648000000&height=175&weight=80&smoke=" + smoke)
                .getAsJsonObject();
        if (this.token == null) {
            DataSharedPreferences.saveToken(token);
            DataSharedPreferences.saveUserBean(new Gson().fromJson(user, UserEntity.class));
        }
        return token;
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** The home tab's "历史数据": the month page counts high, low and all readings; "历史" lists them by day. */
    @Test
    public void abnormalAnalysisAndHistoryByMonth() throws Exception {
        reading(150, 95, 80, 1, 8, "饮酒后", "头晕");
        reading(160, 100, 85, 2, 9, "饮酒后", null);
        reading(85, 55, 60, 2, 20, null, "乏力");
        reading(120, 80, 70, 3, 8, null, null);

        Activity abnormal = fromHome(R.id.tv_historical_data);
        assertTrue(abnormal instanceof NewAbnormalActivity);
        String shown = AppRun.texts(abnormal.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2\n/1\n/4\n75%"));

        AppRun.click(abnormal, R.id.pre_v_right);
        Activity history = AppRun.next();
        assertTrue(history instanceof HistoryListActivity);
        AppRun.until(() -> AppRun.texts(history.getWindow().getDecorView()).contains("150/95"));
        shown = AppRun.texts(history.getWindow().getDecorView());
        assertTrue(shown, shown.contains("150/95") && shown.contains("160/100") && shown.contains("85/55"));
        assertTrue(shown, shown.contains("饮酒后") && shown.contains("头晕") && shown.contains("乏力"));
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.add(Calendar.DATE, -1);
        String day = String.format(Locale.US, "%02d-%02d", dayBefore.get(Calendar.MONTH) + 1, dayBefore.get(Calendar.DATE));
        assertTrue(shown, shown.contains(day + " 08:00"));
    }

    /** The regular report of the last week, then of a period chosen in the date dialog, which it now loads. */
    @Test
    public void regularReportLoadsTheChosenPeriod() throws Exception {
        reading(170, 100, 90, 40, 8, null, null);
        reading(130, 85, 72, 3, 8, null, null);
        reading(150, 95, 80, 1, 8, null, null);

        Activity report = fromHome(R.id.ll_regular_report);
        assertTrue(report instanceof RegularReportActivity);
        assertEquals(2, points(report, R.id.fl_caht_layout1));
        assertEquals("20", AppRun.texts(report.findViewById(R.id.tv_variation_diastolic_blood)).trim());

        // a reading of today, earlier this hour: a period that ends today holds it
        reading(120, 80, 70, 0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), null, null);
        AppRun.click(report, R.id.pre_tv_title_time);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof DateScreeningPoupwDialog);
        ((DateScreeningPoupwDialog) popup).onCalendarRangeSelect(day(45), false);
        ((DateScreeningPoupwDialog) popup).onCalendarRangeSelect(day(0), true);
        AppRun.click(popup.getContentView().findViewById(R.id.tv_commit));
        AppRun.pass(1000);

        assertEquals(4, points(report, R.id.fl_caht_layout1));
        assertEquals("30", AppRun.texts(report.findViewById(R.id.tv_variation_diastolic_blood)).trim());
    }

    /**
     * The health goals' pressure entry: the pressure tab charts each day and ranks the user above another whose
     * readings are all high; the heart-rate tab charts the rate.
     */
    @Test
    public void historyChartsFilled() throws Exception {
        reading(150, 95, 80, 1, 8, null, null);
        reading(120, 80, 70, 2, 8, null, null);
        readingOf(signIn("13800138025", false), 165, 100, 90, 1);

        Activity goals = AppRun.open(HealthGoalsActivity.class);
        AppRun.click(goals, R.id.tv_pressure);
        HistoryActivity history = (HistoryActivity) AppRun.next();
        View pressure = fragment(history, SystolicPressureFragment.class).getView();
        assertEquals(2, ((LineChart) pressure.findViewById(R.id.lc_blood_pressure)).getData().getEntryCount());
        assertEquals(2, ((LineChart) pressure.findViewById(R.id.lc_diastolic_blood)).getData().getEntryCount());
        assertEquals("血压控制超过100%的总人群", ((TextView) pressure.findViewById(R.id.tv_totalranking)).getText().toString());

        AppRun.click((View) textView(history.findViewById(R.id.tabBar), "心率").getParent());
        LineChart rate = fragment(history, HeartRateFragment.class).getView().findViewById(R.id.lc_blood_pressure);
        assertEquals(70, rate.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);

        // a reading taken after the charts opened shows when a range tab is tapped again
        AppRun.pass(1000);
        post("measure/submitTest", token, "device=MANUAL&isRuleTime=false&systolicBlood=125&diastolicBlood=82"
                + "&heartRate=75&date=" + System.currentTimeMillis());
        AppRun.click(fragment(history, HeartRateFragment.class).getView().findViewById(R.id.tv_weeks));
        assertEquals(3, rate.getData().getDataSetByIndex(0).getEntryCount());
        AppRun.click(pressure.findViewById(R.id.tv_weeks));
        assertEquals(3, ((LineChart) pressure.findViewById(R.id.lc_blood_pressure)).getData().getEntryCount());
    }

    /**
     * The medical history and the doctor view (risk layers, pressure chart, last pressure and the share of peers
     * meeting its target) of the user's answers and readings, then of a questionnaire sent later.
     */
    @Test
    public void historyDataAndDoctorViewWithShare() throws Exception {
        reading(150, 95, 80, 1, 8, null, null);
        reading(130, 85, 72, 2, 8, null, null);
        // a peer whose pressure meets the user's target
        post("questionnaire/submit", signIn("13800138025", false),
                "height=175&weight=80&systolicBlood=128&diastolicBlood=82");

        Activity data = fromHome(R.id.iv_review_results);
        assertTrue(data instanceof HistoryDataActivity);
        String shown = AppRun.texts(data.getWindow().getDecorView());
        assertTrue(shown, shown.contains("收缩压\n150"));

        Activity doctor = fromHome(R.id.iv_doctorseeactivity);
        assertTrue(doctor instanceof DoctorSeeActivity);
        AppRun.until(() -> chart(doctor, R.id.lc_blood_pressure).getData() != null);
        assertEquals(2, chart(doctor, R.id.lc_blood_pressure).getData().getEntryCount());
        shown = AppRun.texts(doctor.findViewById(R.id.smoking));
        assertTrue(shown, shown.contains("吸烟\n是"));
        View evaluate = fragment((FragmentActivity) doctor, EvaluateResultsFragment.class).getView();
        assertEquals("150", ((TextView) evaluate.findViewById(R.id.tv_systolic_blood)).getText().toString());
        assertEquals("100%", ((TextView) evaluate.findViewById(R.id.tv_systolic_blood_above)).getText().toString());

        ShadowLog.clear();
        AppRun.click(doctor, R.id.pre_v_right);
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("风险因素"));

        // creatinine 130 umol/L of a man born 1960: eGFR under 60
        post("questionnaire/submit", token,
                "height=175&weight=80&smoke=true&bloodCreatinine=130&systolicBlood=142&diastolicBlood=88");
        shown = AppRun.texts(fromHome(R.id.iv_review_results).getWindow().getDecorView());
        assertTrue(shown, shown.contains("收缩压\n142"));
        Activity again = fromHome(R.id.iv_doctorseeactivity);
        AppRun.until(() -> AppRun.texts(again.findViewById(R.id.egfr)).contains("）\n是"));
        shown = AppRun.texts(again.findViewById(R.id.egfr));
        assertTrue(shown, shown.contains("）\n是"));
    }

    /** Before the first reading: zero counts, no month to list, an empty report and an empty doctor chart. */
    @Test
    public void noReadingsYet() {
        Activity abnormal = fromHome(R.id.tv_historical_data);
        String shown = AppRun.texts(abnormal.getWindow().getDecorView());
        assertTrue(shown, shown.contains("0\n/0\n/0\n0%"));
        AppRun.click(abnormal, R.id.pre_v_right);
        Activity history = AppRun.next();
        shown = AppRun.texts(history.getWindow().getDecorView());
        assertTrue(shown, shown.contains("暂无数据") && !shown.contains("月"));

        Activity report = fromHome(R.id.ll_regular_report);
        assertEquals(0, points(report, R.id.fl_caht_layout1));
        assertEquals("正常", AppRun.texts(report.findViewById(R.id.tv_statu)).trim());

        Activity doctor = fromHome(R.id.iv_doctorseeactivity);
        assertNull(chart(doctor, R.id.lc_blood_pressure).getData());
    }

    // ---- helpers ----

    private Activity fromHome(int entry) {
        MainActivity main = AppRun.open(MainActivity.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen started on its own is not the entry's
        }
        AppRun.click(main, entry);
        return AppRun.next();
    }

    /** One reading sent as the manual entry sends it: daysAgo days back at hour o'clock. */
    private void reading(int sys, int dia, int hr, int daysAgo, int hour, String environment, String tag) throws Exception {
        send(token, sys, dia, hr, daysAgo, hour, environment, tag);
    }

    private void readingOf(String user, int sys, int dia, int hr, int daysAgo) throws Exception {
        send(user, sys, dia, hr, daysAgo, 8, null, null);
    }

    private void send(String user, int sys, int dia, int hr, int daysAgo, int hour, String environment, String tag)
            throws Exception {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, -daysAgo);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        StringBuilder form = new StringBuilder("device=MANUAL&isRuleTime=false");
        form.append("&systolicBlood=").append(sys).append("&diastolicBlood=").append(dia).append("&heartRate=").append(hr)
                .append("&date=").append(at.getTimeInMillis());
        if (environment != null)
            form.append("&environment=").append(URLEncoder.encode(environment, "UTF-8"));
        if (tag != null)
            form.append("&tag=").append(URLEncoder.encode(tag, "UTF-8"));
        post("measure/submitTest", user, form.toString());
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment))
                return fragment;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    private static com.haibin.calendarview.Calendar day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        com.haibin.calendarview.Calendar day = new com.haibin.calendarview.Calendar();
        day.setYear(c.get(Calendar.YEAR));
        day.setMonth(c.get(Calendar.MONTH) + 1);
        day.setDay(c.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    private static LineChart chart(Activity activity, int id) {
        LineChart chart = activity.findViewById(id);
        assertNotNull(chart);
        return chart;
    }

    /** The points of the line chart the report puts into this frame (0 when it has no data). */
    private static int points(Activity activity, int frame) {
        ViewGroup group = (FrameLayout) activity.findViewById(frame);
        View chart = group.getChildAt(0);
        assertTrue(chart instanceof LineChart);
        return ((LineChart) chart).getData() == null ? 0 : ((LineChart) chart).getData().getEntryCount();
    }
}
