package com.dorrerio.heart.partner.jobs;

import static com.dorrerio.heart.partner.AppRun.clickText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.heart.partner.AppRun;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.MessageEntity;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.LoadingActivity;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.blood.MeasureDynamicActivity;
import com.dorrerio.heart.partner.uis.activities.password.LoginActivity;
import com.dorrerio.heart.partner.utils.PhoneCode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import stubs.server.MainEndpoints;
import stubs.server.StandInServer;

/**
 * The main screen, home tab, version check, agreement dialog and push id, and a push that opens the dynamic
 * measurement, from the app's start with a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Signs in through the app's own route (LoginActivity, the SMS code, InputCodeActivity), sends the basic
     * information as FillBasicInformationActivity does, then starts the app (LoadingActivity) and returns the main
     * screen it opens.
     */
    static MainActivity signedInMain(String phone) {
        LoginActivity login = AppRun.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        AppRun.click(login, R.id.tv_login);
        Activity code = AppRun.next();
        ((PhoneCode) code.findViewById(R.id.pc_1)).et_code.setText(StandInServer.get().smsCode(phone));
        AppRun.until(() -> !TextUtils.isEmpty(DataSharedPreferences.getToken()));
        Map<String, Object> basic = new HashMap<>();
        basic.put("sex", "MALE");
        basic.put("birthday", 315504000000L);
        basic.put("height", 172);
        basic.put("weight", 68);
        NetService.getInstance().completeData(basic).subscribe(DataSharedPreferences::saveUserBean);
        AppRun.until(() -> DataSharedPreferences.getUserBean().isAssessment());
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the sign-in opened are left behind
        }
        AppRun.open(LoadingActivity.class);
        AppRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return (MainActivity) AppRun.next();
    }

    /** Lets the main looper's clock run (downloads report through delayed messages) until the condition holds. */
    static void passUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppRun.pass(200);
        }
    }

    /** The user id the server keeps for this phone. */
    static String userId(String phone) {
        return server().userIdOfPhone(phone);
    }

    static StandInServer server() {
        return StandInServer.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page a web view was last given. */
    static String page(View webView) {
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void mainScreenFromTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        byte[] apk = "a newer package".getBytes("UTF-8");
        server().part(MainEndpoints.class).publishVersion(installed + 1, apk);
        MainActivity main = signedInMain("13800000501");
        View root = main.getWindow().getDecorView();

        // the four tabs, the home tab filled from the combined request
        String shown = AppRun.texts(main.findViewById(R.id.tabBar));
        for (String tab : new String[]{"首页", "场景", "任务", "我的"}) {
            assertTrue(shown, shown.contains(tab));
        }
        AppRun.until(() -> text(main, R.id.tv_adherence).endsWith("%"));
        assertTrue(text(main, R.id.tv_standard), text(main, R.id.tv_standard).contains("达标"));
        assertEquals("140/90", text(main, R.id.tv_bloodpressure));
        // the thirty-year risk, not the comparison sentence
        assertTrue(text(main, R.id.tv_thirty_risk), text(main, R.id.tv_thirty_risk).matches("[0-9.]+%"));

        // the push id bound on the server
        assertEquals(JPushInterface.getRegistrationID(app), server().part(MainEndpoints.class).pushId(userId("13800000501")));

        // the agreement dialog of the first launch shows the server's page; agreeing keeps it away
        Fragment agreement = main.getSupportFragmentManager().findFragmentByTag("AgreementDialogFragment");
        assertNotNull(agreement);
        assertTrue(page(agreement.getView().findViewById(R.id.pre_web_view)).contains("用户协议"));
        AppRun.click(agreement.getView().findViewById(R.id.tv_ensure));
        assertTrue(DataSharedPreferences.getBoolean("AgreementDialogFragment", false));

        // the newer version is offered and downloaded
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(offer);
        AppRun.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        File file = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "update_" + (installed + 1) + ".apk");
        passUntil(() -> file.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // a home entry: the scenario measurements are the second tab
        AppRun.pass(1000);
        AppRun.click(main, R.id.tv_scenario_measurement);
        assertEquals(1, ((com.leo.afbaselibrary.widgets.TabStripView) main.findViewById(R.id.tabBar)).getCurrentSelectedTab());

        // the next start shows no agreement
        main.finish();
        MainActivity again = AppRun.open(MainActivity.class);
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("AgreementDialogFragment"));
    }

    @Test
    public void disagreeingLeavesTheApp() {
        MainActivity main = signedInMain("13800000502");
        Fragment agreement = main.getSupportFragmentManager().findFragmentByTag("AgreementDialogFragment");
        AppRun.click(agreement.getView().findViewById(R.id.tv_cancel));
        assertTrue(main.isFinishing());
        assertTrue(!DataSharedPreferences.getBoolean("AgreementDialogFragment", false));
    }

    @Test
    public void pushOpensTheDynamicMeasurement() {
        MainActivity main = signedInMain("13800000503");
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.sendMessage(app, "{\"title\":\"动态测量\",\"content\":\"该测量了\",\"message\":"
                + "{\"messageId\":7,\"title\":\"动态测量\",\"content\":\"该测量了\",\"type\":\"DYNAMIC\",\"unread\":true}}");
        AppRun.settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("动态测量", shadowOf(shown.get(0)).getContentTitle().toString());

        // tapping it opens the dynamic measurement over the main screen, with the message
        try {
            shown.get(0).contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        AppRun.settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MeasureDynamicActivity.class.getName(), opened.getComponent().getClassName());
        MessageEntity message = opened.getParcelableExtra("value_1");
        assertEquals(7, message.getMessageId());
        assertTrue(!main.isFinishing());
        Activity measuring = AppRun.open(MeasureDynamicActivity.class, opened);
        assertTrue(!measuring.isFinishing());
    }
}
