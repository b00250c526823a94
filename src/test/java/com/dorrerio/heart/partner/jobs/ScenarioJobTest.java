package com.dorrerio.heart.partner.jobs;

import static com.dorrerio.heart.partner.jobs.MeasureRun.slide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.heart.partner.AppRun;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.password.LoginActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.ChildrenHypotensionListActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.ChildrenMesaurementActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.ChildrenResultsDetailsActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.PostprandialHypotensionDetailsActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.PosturalHypotensionDetailsActivity;
import com.dorrerio.heart.partner.uis.activities.scenario.SupineHypertensionDetailsActivity;
import com.dorrerio.heart.partner.utils.PhoneCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubs.server.ScenarioEndpoints;
import stubs.server.StandInServer;

/**
 * The scenario measurements, each from the 场景 tab of a signed-in user's main screen, with readings typed
 * in on EnterBloodPressureActivity, through to the record in its list and its details, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1600dp")
public class ScenarioJobTest {

    private static final String PHONE = "13800138017";

    private StandInServer server;
    private String userId;

    /** A signed-in user: signed in through the app's route (LoginActivity, the SMS code, InputCodeActivity). */
    @Before
    public void setUp() {
        server = StandInServer.start();
        LoginActivity login = AppRun.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(PHONE);
        AppRun.click(login, R.id.tv_login);
        Activity code = AppRun.next();
        ((PhoneCode) code.findViewById(R.id.pc_1)).et_code.setText(server.smsCode(PHONE));
        AppRun.until(() -> !TextUtils.isEmpty(DataSharedPreferences.getToken()));
        userId = server.userIdOfPhone(PHONE);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in opened are left behind: the test opens the main screen itself
        }
        // The voice prompts: every clip plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** Postprandial: three readings an hour apart from the entry screen, the symptom question, then the details. */
    @Test
    public void postprandialTestRunsToItsDetails() {
        Activity main = scenes();
        Activity intro = tap(main, R.id.tv_postprandial_hypotension);
        Activity entry = tap(intro, R.id.tv_commit);
        enter(entry, R.id.tv_manual, 122, 78, 70);
        assertEquals("122", text(entry, R.id.tv_systolic_blood));
        elapse(Duration.ofMinutes(61));
        enter(entry, R.id.tv_manual, 104, 70, 74);
        elapse(Duration.ofMinutes(61));
        enter(entry, R.id.tv_manual, 96, 64, 80);
        click(dialogView(R.id.tv_commit));

        Activity details = AppRun.next();
        assertTrue(details instanceof PostprandialHypotensionDetailsActivity);
        String shown = AppRun.texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("餐后收缩压最多下降26mmHg") && shown.contains("伴有不适症状"));
        assertTrue(shown, shown.contains("餐后第二次测量") && shown.contains("96"));

        Activity list = tap(main, R.id.tv_postprandial_hypotension_list);
        shown = AppRun.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("122") && shown.contains("104") && shown.contains("低血压"));
    }

    /** Postprandial: once the first reading of a new test is saved, its mark shows it again. */
    @Test
    public void firstMarkShowsTheFirstReading() {
        Activity main = scenes();
        Activity intro = tap(main, R.id.tv_postprandial_hypotension);
        Activity entry = tap(intro, R.id.tv_commit);
        enter(entry, R.id.tv_manual, 122, 78, 70);
        click(entry.findViewById(R.id.v1));
        assertEquals("122", text(entry, R.id.tv_systolic_blood));
    }

    /**
     * The error paths: an empty entry dialog is refused on the phone, an impossible reading (diastolic above
     * systolic) by the server, and a test ended half-way is void and leaves no record in the list.
     */
    @Test
    public void refusedReadingsAndEndedTestLeaveNoRecord() {
        Activity main = scenes();
        Activity list = tap(main, R.id.tv_postprandial_hypotension_list);
        AppRun.click(list, R.id.tv_add);
        click(dialogView(R.id.tv_determine));
        assertEquals("请录入血压数据", ShadowToast.getTextOfLatestToast());

        Activity intro = tap(main, R.id.tv_postprandial_hypotension);
        Activity entry = tap(intro, R.id.tv_commit);
        enter(entry, R.id.tv_manual, 60, 90, 70);
        assertEquals("血压数据异常，请重新测量", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.findViewById(R.id.tv_manual).isEnabled());
        enter(entry, R.id.tv_manual, 118, 76, 70);
        assertEquals(1, records("POSTHYPOTENSION"));
        pass();
        AppRun.click(entry, R.id.pre_v_right);
        click(dialogView(R.id.tv_ensure));
        assertEquals("已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertEquals(0, records("POSTHYPOTENSION"));
    }

    /** Postural: lying (that reading corrected once), then standing 15 s, 1 min and 3 min, each typed in when its timer has run. */
    @Test
    public void posturalTestRunsToItsDetails() {
        Activity main = scenes();
        Activity intro = tap(main, R.id.tv_postural_hypotension);
        Activity entry = tap(intro, R.id.tv_commit);
        AppRun.click(entry, R.id.tv_equipment);
        click(dialogView(R.id.tv_commit));
        type(entry, AppRun.next(), 128, 80, 66);
        enter(entry, R.id.tv_entry1, 130, 80, 66);
        assertEquals("已修改", ShadowToast.getTextOfLatestToast());
        assertEquals("130", text(entry, R.id.tv_systolic_lood1));
        assertEquals("", text(entry, R.id.tv_systolic_lood2));
        elapse(Duration.ofSeconds(16));
        enter(entry, R.id.tv_entry2, 124, 78, 72);
        assertEquals("非体位性低血压", text(entry, R.id.tv_name));
        elapse(Duration.ofSeconds(61));
        enter(entry, R.id.tv_entry3, 106, 74, 80);
        elapse(Duration.ofSeconds(181));
        enter(entry, R.id.tv_entry4, 112, 76, 78);
        assertTrue(entry.isFinishing());

        Activity list = tap(main, R.id.tv_postural_hypotension_list);
        String shown = AppRun.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("体位性低血压") && shown.contains("106"));
        row(list, "106");
        Activity details = AppRun.next();
        assertTrue(details instanceof PosturalHypotensionDetailsActivity);
        shown = AppRun.texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("站立后收缩压最多下降24mmHg") && shown.contains("（站立3mln）"));
    }

    /** Supine: one reading lying down (a refused one first is replaced, not sent again), then the list and details. */
    @Test
    public void supineTestRunsToItsDetails() {
        Activity main = scenes();
        Activity intro = tap(main, R.id.tv_supine_hypertension);
        Activity entry = tap(intro, R.id.tv_commit);
        enter(entry, R.id.tv_equipment, 70, 95, 70);
        assertEquals("血压数据异常，请重新测量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records("SUPINEHYPERTENSION"));
        enter(entry, R.id.tv_equipment, 152, 94, 70);
        assertTrue(entry.isFinishing());
        assertEquals(1, records("SUPINEHYPERTENSION"));

        Activity list = tap(main, R.id.tv_supine_hypertension_list);
        row(list, "152");
        Activity details = AppRun.next();
        assertTrue(details instanceof SupineHypertensionDetailsActivity);
        String shown = AppRun.texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("152") && shown.contains("高于140/90mmHg"));
    }

    /** Supine: a list longer than a page loads its second page under the one tip row. */
    @Test
    public void supineListLoadsItsSecondPageUnderOneTip() {
        String token = DataSharedPreferences.getToken();
        String reading = URLEncoder.encode("[{\"systolicBlood\":150,\"diastolicBlood\":90,\"heartRate\":70}]", StandardCharsets.UTF_8);
        for (int i = 0; i < 31; i++) {
            AppRun.post("scenes/submitTestInfo", token, "type=SUPINEHYPERTENSION&data=" + reading);
        }
        Activity list = tap(scenes(), R.id.tv_supine_hypertension_list);
        View row = find(list.getWindow().getDecorView(), "平躺5-15分钟");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView rows = (RecyclerView) row.getParent();
        rows.scrollBy(0, 100000);
        AppRun.settle();
        assertEquals(32, rows.getAdapter().getItemCount());
    }

    /** Children: a child added, a record entered through the dialog, then its days measured on to the details. */
    @Test
    public void childTestRunsToItsDetails() {
        Activity main = scenes();
        Activity children = tap(main, R.id.tv_children);
        Activity add = tap(children, R.id.tv_add);
        ((EditText) add.findViewById(R.id.et_name)).setText("小明");
        AppRun.click(add, R.id.tv_birthday);
        click(dialogText(add.getString(android.R.string.ok)));
        pass();
        AppRun.click(add, R.id.et_sex);
        click(dialogText(add.getString(android.R.string.ok)));
        pass();
        AppRun.click(add, R.id.tv_add);
        assertTrue(add.isFinishing());
        shadowOf(children).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        AppRun.settle();

        row(children, "小明");
        Activity records = AppRun.next();
        AppRun.click(records, R.id.tv_add);
        click(dialogView(R.id.tv_entry1));
        type(records, AppRun.next(), 112, 70, 88);
        click(dialogView(R.id.tv_determine));
        String shown = AppRun.texts(records.getWindow().getDecorView());
        assertTrue(shown, shown.contains("112"));

        row(records, "112");
        Activity measuring = AppRun.next();
        assertTrue(measuring instanceof ChildrenMesaurementActivity);
        elapse(Duration.ofHours(24));
        enter(measuring, R.id.tv_manual, 126, 82, 90);
        elapse(Duration.ofHours(24));
        enter(measuring, R.id.tv_manual, 124, 80, 86);
        Activity details = AppRun.next();
        assertTrue(details instanceof ChildrenResultsDetailsActivity);
        shown = AppRun.texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("3天平均血压120/77mmHg") && shown.contains("儿科"));
    }

    /** Children: a record opened more than a day after its reading takes the next one, then waits a day again. */
    @Test
    public void childRecordOpenedLateWaitsADayAfterItsNextReading() {
        String token = DataSharedPreferences.getToken();
        long child = AppRun.post("scenes/addChild", token, "childName=Tom&bornDateTime=1262304000000&sex=M")
                .getAsJsonObject().get("objectId").getAsLong();
        String reading = "[{\"systolicBlood\":112,\"diastolicBlood\":70,\"heartRate\":88,\"alias\":\"BP1\",\"date\":"
                + (System.currentTimeMillis() - Duration.ofHours(25).toMillis()) + "}]";
        AppRun.post("scenes/submitTestInfo", token,
                "type=CHILD&childId=" + child + "&data=" + URLEncoder.encode(reading, StandardCharsets.UTF_8));
        Activity records = AppRun.open(ChildrenHypotensionListActivity.class,
                new Intent().putExtra("value_1", child).putExtra("value_2", "Tom"));

        row(records, "112");
        Activity measuring = AppRun.next();
        enter(measuring, R.id.tv_manual, 126, 82, 90);
        assertFalse(measuring.findViewById(R.id.tv_manual).isEnabled());
        elapse(Duration.ofHours(24));
        assertTrue(measuring.findViewById(R.id.tv_manual).isEnabled());
    }

    /** Clinic: one reading on the rulers, shown in the clinic list. */
    @Test
    public void clinicReadingShowsInItsList() {
        Activity main = scenes();
        Activity list = tap(main, R.id.tv_clinic_pressure);
        Activity entry = tap(list, R.id.tv_add);
        slide(entry, R.id.ruler_shrinkage, R.id.tv_shrinkage_num, 146);
        slide(entry, R.id.ruler_diastolic, R.id.tv_diastolic_num, 92);
        AppRun.click(entry, R.id.tv_commit);
        shadowOf(list).receiveResult(entry.getIntent(), shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        AppRun.settle();
        String shown = AppRun.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("146/92"));
        assertEquals(1, records("CONSULTINGROOM"));
    }

    /** The user's records of this scenario that count (an ended test does not). */
    private int records(String type) {
        return server.part(ScenarioEndpoints.class).recordCount(userId, type);
    }

    // ---- how a person moves through the screens ----

    /** The signed-in user's main screen on its 场景 tab. */
    private Activity scenes() {
        Activity main = AppRun.open(MainActivity.class);
        click((View) find(main.findViewById(R.id.tabBar), "场景").getParent());
        assertNotNull(main.findViewById(R.id.tv_children));
        return main;
    }

    /** Taps a view and opens the screen it starts. */
    private static Activity tap(Activity activity, int id) {
        pass();
        AppRun.click(activity, id);
        return AppRun.next();
    }

    /** Taps the view that opens EnterBloodPressureActivity, types the reading there and returns it. */
    private static void enter(Activity caller, int id, int systolic, int diastolic, int heartRate) {
        type(caller, tap(caller, id), systolic, diastolic, heartRate);
    }

    /** On the opened EnterBloodPressureActivity: slides the three rulers, confirms, and hands the result back. */
    private static void type(Activity caller, Activity entry, int systolic, int diastolic, int heartRate) {
        slide(entry, R.id.ruler_shrinkage, R.id.tv_shrinkage_num, systolic);
        slide(entry, R.id.ruler_diastolic, R.id.tv_diastolic_num, diastolic);
        slide(entry, R.id.ruler_blood_pressure, R.id.tv_blood_pressure_num, heartRate);
        pass();
        AppRun.click(entry, R.id.tv_commit);
        assertTrue(entry.isFinishing());
        shadowOf(caller).receiveResult(entry.getIntent(), shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        AppRun.settle();
    }

    /** Taps the row of a list that shows the text. */
    private static void row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        pass();
        click(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.findViewById(id);
    }

    private static View dialogText(String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static void click(View view) {
        pass();
        AppRun.click(view);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the clock run past taps' fast-click guards. */
    private static void pass() {
        AppRun.pass(600);
    }

    /** Lets a long wait pass on the main looper's clock at once (countdowns between readings). */
    private static void elapse(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        AppRun.settle();
    }
}
