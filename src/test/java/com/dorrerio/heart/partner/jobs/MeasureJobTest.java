package com.dorrerio.heart.partner.jobs;

import static com.dorrerio.heart.partner.AppRun.clickText;
import static com.dorrerio.heart.partner.jobs.MeasureRun.dialogTexts;
import static com.dorrerio.heart.partner.jobs.MeasureRun.dialogView;
import static com.dorrerio.heart.partner.jobs.MeasureRun.slide;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorrerio.heart.partner.AppRun;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.uis.activities.blood.DynamicTestListActivity;
import com.dorrerio.heart.partner.uis.activities.blood.HandleMeasureActivity;
import com.dorrerio.heart.partner.uis.activities.blood.HandleMeasureResultActivity;
import com.dorrerio.heart.partner.uis.activities.blood.MeasureDynamicActivity;
import com.dorrerio.heart.partner.uis.activities.calibration.CalibratorActivity;
import com.dorrerio.heart.partner.uis.activities.calibration.NewManualActivity;
import com.dorrerio.heart.partner.uis.activities.device.DeviceSearchActivity;
import com.dorrerio.heart.partner.uis.dialogs.CalibrationTipDialog;
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.activities.blood.NewDeviceMeasureOnceActivity;
import com.dorrerio.heart.partner.uis.activities.blood.NewMeasureDynamicActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.bracelet.Bracelet;
import stubs.bracelet.ReferenceMonitor;
import stubs.server.MeasureEndpoints;

/**
 * From a signed-in user's main screen, with the stand-in bracelet and reference monitor in range and the
 * stand-in server holding what the app and the SDK uploaded: finding and calibrating the bracelet (by hand and from
 * the reference monitor, then measuring opens), one measurement, a reading typed in and assessed, a dynamic session
 * started and stopped; and the search's error paths (Bluetooth refused, no bracelet in range).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MeasureJobTest {

    /**
     * The harness for the current test; JUnit makes a new test instance per test, so this field is
     * still null when the MeasureRun constructor throws.
     */
    private MeasureRun run;

    @Before
    public void setUp() {
        // The SDK service is started here, before any test body signs in or launches a screen.
        run = new MeasureRun();
        run.startSdkService();
    }

    @After
    public void tearDown() {
        // Guards tearDown when setUp failed before assigning the harness, so the original failure
        // is not hidden by a NullPointerException.
        if (run != null) {
            run.stop();
        }
    }

    /** Two readings a minute apart, tagged, stored by the server and assessed on the result screen. */
    @Test
    public void readingTypedInIsStoredAndAssessed() {
        // A calibrated user; typed-in readings do not depend on the bracelet.
        run.signIn(true);
        Activity main = run.launch();
        AppRun.click(main, R.id.tv_manually);
        Activity entry = AppRun.next();
        // slide moves a ruler to the value and reads it back from the paired number view; heart
        // rate 78 is set only here and carries over to the second reading.
        slide(entry, R.id.ruler_systolic, R.id.tv_systolic_num, 152);
        slide(entry, R.id.ruler_diastolic, R.id.tv_diastolic_num, 86);
        slide(entry, R.id.ruler_heart_rate, R.id.tv_heart_rate_num, 78);
        AppRun.click(entry, R.id.tv_commit);
        // The first commit shows a dialog saying two readings in a row are needed; confirming it
        // starts the wait and disables the commit button.
        assertTrue(dialogTexts(), dialogTexts().contains("需要连续测量两次"));
        AppRun.click(dialogView(R.id.tv_commit));
        assertFalse(entry.findViewById(R.id.tv_commit).isEnabled());

        // Sixty-one seconds of looper time carry the wait one second past its minute, after which
        // the commit button must be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRun.settle();
        assertTrue(entry.findViewById(R.id.tv_commit).isEnabled());
        // Second reading 148/88, heart rate still 78 from the first slide.
        slide(entry, R.id.ruler_systolic, R.id.tv_systolic_num, 148);
        slide(entry, R.id.ruler_diastolic, R.id.tv_diastolic_num, 88);
        AppRun.click(entry, R.id.tv_commit);
        // above the user's target 140/90: a tag is asked for whatever the time
        clickText(dialogView(R.id.tv_commit).getRootView(), "刚运动后");
        // Tags are picked by their visible text inside the dialog's root view, found through the
        // dialog's commit button.
        clickText(dialogView(R.id.tv_commit).getRootView(), "头晕");
        AppRun.click(dialogView(R.id.tv_commit));

        // The result screen shows the second reading's values and the chosen symptom tag, and its
        // dialog compares them with the 140/90 target.
        Activity result = AppRun.next();
        assertTrue(result instanceof HandleMeasureResultActivity);
        String shown = AppRun.texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("148") && shown.contains("88") && shown.contains("78") && shown.contains("头晕"));
        assertTrue(dialogTexts(), dialogTexts().contains("≥目标值140/90mmHg"));
        // Two readings were typed, but the server holds one entry with the second reading's values
        // and the status string "HIGHT" exactly as the server stores it.
        List<JsonObject> stored = run.server.part(MeasureEndpoints.class).readingsOf(run.userId);
        assertEquals(1, stored.size());
        JsonObject reading = stored.get(0);
        assertEquals(148, reading.get("systolicBlood").getAsInt());
        assertEquals(88, reading.get("diastolicBlood").getAsInt());
        assertEquals("HIGHT", reading.get("status").getAsString());
        assertEquals("刚运动后", reading.get("environment").getAsString());
        assertEquals("头晕", reading.get("tag").getAsString());
    }

    /** The screen is left during the minute's wait before the second reading. */
    @Test
    public void typedInEntryIsLeftDuringTheWait() {
        run.signIn(true);
        // Built straight from Robolectric instead of from the main screen, so the controller can
        // drive the screen's lifecycle.
        ActivityController<HandleMeasureActivity> entry = Robolectric.buildActivity(HandleMeasureActivity.class).setup();
        AppRun.settle();
        AppRun.click(entry.get(), R.id.tv_commit);
        AppRun.click(dialogView(R.id.tv_commit));
        assertFalse(entry.get().findViewById(R.id.tv_commit).isEnabled());
        // The screen is destroyed while the minute's wait is pending; the two seconds of idling
        // that follow run any callback already posted, and the test fails only if one throws.
        entry.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The bracelet goes away during a measurement: the seconds stop and the button offers measuring again. */
    @Test
    public void measurementEndsWhenTheBraceletGoesAway() {
        // A bracelet with no reading set; 72 is the heart rate this test waits for from it.
        Bracelet bracelet = new Bracelet();
        Activity main = connected(bracelet);
        AppRun.click(main, R.id.tv_single_measurement);
        Activity measure = AppRun.next();
        MeasureRun.passUntil(() -> text(measure, R.id.tv_connection).startsWith("已连接"), 20_000);
        AppRun.click(measure, R.id.tv_measurement);
        MeasureRun.passUntil(() -> text(measure, R.id.tv_heart_rate).equals("72"), 20_000);

        // Switching the bracelet off must end the measurement, shown by the button text changing
        // to measuring again.
        bracelet.switchOff();
        MeasureRun.passUntil(() -> text(measure, R.id.tv_measurement).equals("重新测量"), 20_000);
        String seconds = text(measure, R.id.tv_time);
        // Three seconds pass with the elapsed-time view unchanged, so its timer stopped with the
        // measurement.
        MeasureRun.pass(3000);
        assertEquals(seconds, text(measure, R.id.tv_time));
    }

    /** Live values until the bracelet has given six readings, a tag, the upload and this week's list. */
    @Test
    public void braceletMeasuresOnceAndTheReadingIsStored() {
        Bracelet bracelet = new Bracelet();
        // The values the bracelet will report, checked later on screen and on the server.
        bracelet.setReading(150, 88, 71);
        Activity main = connected(bracelet);
        AppRun.click(main, R.id.tv_single_measurement);
        Activity measure = AppRun.next();
        assertTrue(measure instanceof NewDeviceMeasureOnceActivity);
        TextView connection = measure.findViewById(R.id.tv_connection);
        MeasureRun.passUntil(() -> connection.getText().toString().startsWith("已连接"), 20_000);
        // Once connected, the status reads the fixed prefix followed by the bracelet's name.
        assertEquals("已连接：" + Bracelet.NAME, connection.getText().toString());

        AppRun.click(measure, R.id.tv_measurement);
        // Either the tag dialog or a calibration request ends the wait; the assertions below then
        // require the tag dialog's path.
        MeasureRun.passUntil(() -> MeasureRun.dialogTexts().contains("请选择测量标签")
                || MeasureRun.dialogTexts().contains("请标定"), 20_000);
        assertEquals("150", text(measure, R.id.tv_shrinkage));
        assertEquals("88", text(measure, R.id.tv_diastolic));
        assertEquals("71", text(measure, R.id.tv_heart_rate));
        // State 0 after the six readings, the same state the bracelet returns to when a dynamic
        // session is stopped.
        assertEquals(0, bracelet.state());
        clickText(dialogView(R.id.tv_commit).getRootView(), "刚运动后");
        clickText(dialogView(R.id.tv_commit).getRootView(), "头晕");
        AppRun.click(dialogView(R.id.tv_commit));

        // 150/88 is judged high on the phone; the this-week list entry "150/88" then has up to two
        // seconds to appear.
        assertEquals("偏高", text(measure, R.id.tv_results));
        MeasureRun.passUntil(() -> AppRun.texts(measure.getWindow().getDecorView()).contains("150/88"), 2000);
        String shown = AppRun.texts(measure.getWindow().getDecorView());
        assertTrue(shown, shown.contains("刚运动后") && shown.contains("头晕"));
        // The first stored reading carries the bracelet's systolic value, heart rate and the
        // environment tag chosen in the dialog.
        JsonObject reading = run.server.part(MeasureEndpoints.class).readingsOf(run.userId).get(0);
        assertEquals(150, reading.get("systolicBlood").getAsInt());
        assertEquals(71, reading.get("heartRate").getAsInt());
        assertEquals("刚运动后", reading.get("environment").getAsString());

        // measuring again waits for six readings anew
        bracelet.setReading(126, 80, 70);
        // A second measurement shows the new live heart rate 70 while the button still says
        // measuring, and only then switches to measuring again.
        AppRun.click(measure, R.id.tv_measurement);
        MeasureRun.passUntil(() -> text(measure, R.id.tv_heart_rate).equals("70"), 20_000);
        assertEquals("正在测量", text(measure, R.id.tv_measurement));
        MeasureRun.passUntil(() -> text(measure, R.id.tv_measurement).equals("重新测量"), 20_000);
    }

    /** Search, connect, calibrate with a reference reading typed in (one refused first); measuring opens. */
    @Test
    public void braceletIsFoundAndCalibratedByHand() {
        // An uncalibrated user, so the single-measurement entry opens the device search.
        run.signIn(false);
        MeasureRun.bluetooth(true);
        Bracelet bracelet = run.inRange(new Bracelet());
        bracelet.setReading(128, 84, 66);
        Activity main = run.launch();
        AppRun.click(main, R.id.tv_single_measurement);
        Activity search = AppRun.next();
        assertTrue(search instanceof DeviceSearchActivity);
        // The search has up to twenty seconds of clock to list the bracelet by name.
        MeasureRun.passUntil(() -> AppRun.texts(search.getWindow().getDecorView()).contains("设备名称：" + Bracelet.NAME), 20_000);

        AppRun.click(search, R.id.tv_calibration);
        Activity manual = AppRun.next();
        assertTrue(manual instanceof NewManualActivity);
        // The calibrate button is already enabled on arrival, before any value is moved.
        assertTrue(manual.findViewById(R.id.tv_measurement).isEnabled());
        // a reference systolic below the diastolic is refused on the phone
        slide(manual, R.id.ruler_shrinkage, R.id.tv_shrinkage_num, 70);
        AppRun.click(manual, R.id.tv_measurement);
        // Systolic 70 is below the diastolic value on the ruler, so the phone refuses with a
        // toast.
        assertEquals("收缩压值不能低于舒张压值", ShadowToast.getTextOfLatestToast());
        slide(manual, R.id.ruler_shrinkage, R.id.tv_shrinkage_num, 128);
        slide(manual, R.id.ruler_diastolic, R.id.tv_diastolic_num, 84);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.click(manual, R.id.tv_measurement);
        // Calibration has up to thirty seconds; afterwards the screen has finished with RESULT_OK
        // and the flag is set both on the server and in the locally saved user.
        MeasureRun.passUntil(manual::isFinishing, 30_000);
        assertEquals(Activity.RESULT_OK, shadowOf(manual).getResultCode());
        assertEquals("校准完成", ShadowToast.getTextOfLatestToast());
        assertTrue(run.server.user(MeasureRun.PHONE).get("calibration").getAsBoolean());
        assertTrue(DataSharedPreferences.getUserBean().isCalibration());
        // The calibration result is handed to the search screen by hand, which must then finish.
        shadowOf(search).receiveResult(manual.getIntent(), Activity.RESULT_OK, null);
        assertTrue(search.isFinishing());

        // calibrated: measuring opens next time
        AppRun.click(main, R.id.tv_single_measurement);
        // With calibration recorded, the same entry now opens the one-time measurement directly.
        assertTrue(AppRun.next() instanceof NewDeviceMeasureOnceActivity);
    }

    /** Bluetooth refused: the search closes; no bracelet in range: the search ends in the reconnect prompt. */
    @Test
    public void searchFailsWithBluetoothOffAndWithoutBracelet() {
        run.signIn(false);
        MeasureRun.bluetooth(false);
        Activity main = run.launch();
        AppRun.click(main, R.id.tv_single_measurement);
        Activity search = AppRun.next();
        // With Bluetooth off, the search asks for discoverability by starting an activity for a
        // result; refusing it gives a toast and closes the search.
        Intent request = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, request.getAction());
        shadowOf(search).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("蓝牙开启失败", ShadowToast.getTextOfLatestToast());
        assertTrue(search.isFinishing());

        // Bluetooth on but no bracelet in range: the search stays open, lists no device and ends
        // in the reconnect prompt within thirty seconds.
        MeasureRun.bluetooth(true);
        AppRun.click(main, R.id.tv_single_measurement);
        Activity again = AppRun.next();
        assertTrue(again instanceof DeviceSearchActivity);
        MeasureRun.passUntil(() -> ShadowDialog.getLatestDialog() instanceof DisconnectPromptDialog
                && ShadowDialog.getLatestDialog().isShowing(), 30_000);
        assertTrue(dialogTexts(), dialogTexts().contains("手环未连接"));
        assertFalse(again.isFinishing());
        assertFalse(AppRun.texts(again.getWindow().getDecorView()).contains("设备名称"));
    }

    /** Automatic calibration, the reference monitor's reading uploaded with the bracelet's coefficients. */
    @Test
    public void braceletIsCalibratedFromTheReferenceMonitor() {
        run.signIn(false);
        MeasureRun.bluetooth(true);
        run.inRange(new Bracelet());
        // inRange hands back the device it was given, so the monitor keeps its own type and can
        // take a reading.
        ReferenceMonitor monitor = run.inRange(new ReferenceMonitor());
        monitor.setReading(132, 86, 68);
        Activity main = run.launch();
        AppRun.click(main, R.id.tv_single_measurement);
        Activity search = AppRun.next();
        MeasureRun.passUntil(() -> AppRun.texts(search.getWindow().getDecorView()).contains("设备名称：" + Bracelet.NAME), 20_000);

        AppRun.click(search, R.id.tv_auto_measure);
        Activity auto = AppRun.next();
        assertTrue(auto instanceof CalibratorActivity);
        assertTrue(auto.findViewById(R.id.tv_measurement).isEnabled());
        AppRun.click(auto, R.id.tv_measurement);
        // Automatic calibration has the longest limit in this file, sixty seconds; the tip
        // dialog's texts must match exactly: the success text and its button.
        MeasureRun.passUntil(() -> ShadowDialog.getLatestDialog() instanceof CalibrationTipDialog, 60_000);
        assertEquals("校准成功\n确定\n", dialogTexts());
        // The reference monitor must have been connected, and the calibration is recorded both on
        // the server and locally.
        assertTrue(monitor.isConnected());
        assertTrue(run.server.user(MeasureRun.PHONE).get("calibration").getAsBoolean());
        assertTrue(DataSharedPreferences.getUserBean().isCalibration());
    }

    /**
     * A 24-hour session started on the bracelet from the dynamic screen; back on the screen later, the
     * bracelet's stored readings are synced, shown and uploaded; the session is stopped and listed; the bracelet
     * then goes away.
     */
    @Test
    public void dynamicSessionStartsAndStopsOnTheBracelet() {
        Bracelet bracelet = new Bracelet();
        Activity main = connected(bracelet);
        AppRun.click(main, R.id.tv_dynamic_measurement);
        Activity dynamic = AppRun.next();
        assertTrue(dynamic instanceof NewMeasureDynamicActivity);
        // The dynamic screen offers starting only once the connected bracelet is ready.
        MeasureRun.passUntil(() -> "开始测量".equals(text(dynamic, R.id.tv_measurement)), 20_000);

        AppRun.click(dynamic, R.id.tv_measurement);
        MeasureRun.passUntil(() -> "结束测量".equals(text(dynamic, R.id.tv_measurement)), 20_000);
        assertEquals("动态开启成功", ShadowToast.getTextOfLatestToast());
        // After a start, the bracelet reports state 3 and holds one stored reading, which the next
        // visit syncs.
        assertEquals(3, bracelet.state());
        assertEquals(1, bracelet.storedReadings());

        // back later: the screen syncs the bracelet's stored readings and uploads them
        dynamic.finish();
        // One second passes after leaving the screen before it is opened again.
        MeasureRun.pass(1000);
        AppRun.click(main, R.id.tv_dynamic_measurement);
        Activity back = AppRun.next();
        MeasureRun.passUntil(() -> "结束测量".equals(text(back, R.id.tv_measurement)), 20_000);
        // On return the stored reading 120/80 appears, and the session then read back from the
        // server with the saved token and an empty body lists it.
        MeasureRun.passUntil(() -> "120".equals(text(back, R.id.tv_shrinkage)), 20_000);
        assertEquals("80", text(back, R.id.tv_diastolic));
        MeasureRun.pass(1000);
        JsonObject session = AppRun.post("measure/getDynamicStatus", DataSharedPreferences.getToken(), "").getAsJsonObject();
        assertEquals(1, session.getAsJsonArray("datas").size());
        assertEquals(120, session.getAsJsonArray("datas").get(0).getAsJsonObject().get("systolicBlood").getAsInt());

        // Stopping before 24 hours asks for confirmation first; once confirmed, the button offers
        // starting again and the bracelet is back to state 0.
        AppRun.click(back, R.id.tv_measurement);
        assertTrue(dialogTexts(), dialogTexts().contains("未满24小时"));
        AppRun.click(dialogView(R.id.tv_commit));
        MeasureRun.passUntil(() -> "开始测量".equals(text(back, R.id.tv_measurement)), 20_000);
        assertEquals("已停止", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bracelet.state());
        // The right-hand header view opens the session list, which has three seconds to show the
        // synced 120.
        AppRun.click(back, R.id.pre_v_right);
        Activity list = AppRun.next();
        assertTrue(list instanceof DynamicTestListActivity);
        MeasureRun.passUntil(() -> AppRun.texts(list.getWindow().getDecorView()).contains("120"), 3000);

        // the bracelet goes away: the screen says so; the start and the sync, both over, report nothing
        bracelet.switchOff();
        // Five seconds are allowed for the not-connected toast, then one more second to show that
        // no disconnect error toast appears.
        MeasureRun.passUntil(() -> ShadowToast.showedToast("设备未连接"), 5000);
        MeasureRun.pass(1000);
        assertFalse(ShadowToast.showedToast("(3404)(0)设备断开连接"));
    }

    /** Continuous, as the dynamic-measurement notification opens it: a finished reading is sent with its values. */
    @Test
    public void continuousReadingIsUploaded() {
        connected(new Bracelet());
        // Opened directly, as the dynamic-measurement notification does, over the main screen the
        // helper left connected.
        Activity measuring = AppRun.open(MeasureDynamicActivity.class);
        MeasureRun.passUntil(() -> "开始测量".equals(text(measuring, R.id.tv_measurement)), 20_000);

        AppRun.click(measuring, R.id.tv_measurement);
        // The server's dynamic status is polled until its data list holds one reading, within
        // thirty seconds.
        MeasureRun.passUntil(() -> AppRun.post("measure/getDynamicStatus", DataSharedPreferences.getToken(), "")
                .getAsJsonObject().getAsJsonArray("datas").size() == 1, 30_000);
        JsonObject session = AppRun.post("measure/getDynamicStatus", DataSharedPreferences.getToken(), "").getAsJsonObject();
        assertEquals(120, session.getAsJsonArray("datas").get(0).getAsJsonObject().get("systolicBlood").getAsInt());
    }

    /** A calibrated user signed in, with this bracelet in range: the main screen, once it has connected the bracelet by itself. */
    private Activity connected(Bracelet bracelet) {
        // The server records the calibration with reference 126/82 and three coefficients before
        // the app launches, so the main screen finds a calibrated user.
        run.signIn(true);
        run.server.part(MeasureEndpoints.class).calibrated(MeasureRun.PHONE, 126, 82, new float[]{0.12f, 0.5f, 1.25f});
        MeasureRun.bluetooth(true);
        run.inRange(bracelet);
        Activity main = run.launch();
        // Up to twenty seconds for the main screen to connect the bracelet on its own, then six
        // more seconds of clock pass before the screen is returned.
        MeasureRun.passUntil(bracelet::isConnected, 20_000);
        MeasureRun.pass(6000);
        return main;
    }

    /**
     * Throws ClassCastException when the view is not a TextView, and NullPointerException when the
     * id is not found on the screen.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
