/*
 * Drives the app under Robolectric from its launch screen through sign-in, registration, the
 * password screens and the first basic information. setUp starts a StandInServer for each test and
 * tearDown stops it. Each test taps and types on real activities through AppRun, then checks both
 * what the screens and toasts show and what the server recorded for PHONE. Started screens are
 * read with started() and nextStarted(), which take the intent off Robolectric's queue of started
 * activities, so each check sees only screens started since the previous one.
 */
package com.dorrerio.heart.partner.jobs;

import static com.dorrerio.heart.partner.AppRun.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.heart.partner.AppRun;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.uis.activities.LoadingActivity;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.SettingActivity;
import com.dorrerio.heart.partner.uis.activities.password.BindMobileActivity;
import com.dorrerio.heart.partner.uis.activities.password.InputCodeActivity;
import com.dorrerio.heart.partner.uis.activities.password.LoginActivity;
import com.dorrerio.heart.partner.uis.activities.password.ModifyPasswordActivity;
import com.dorrerio.heart.partner.uis.activities.password.RegisterActivity;
import com.dorrerio.heart.partner.uis.activities.password.ResetPasswordActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.BasicInformationFragment1;
import com.dorrerio.heart.partner.uis.activities.questionnaire.BasicInformationFragment2;
import com.dorrerio.heart.partner.uis.activities.questionnaire.LoginBasicInformationFragment3;
import com.dorrerio.heart.partner.uis.activities.user.AdvertisionActivity;
import com.dorrerio.heart.partner.uis.activities.user.FillBasicInformationActivity;
import com.dorrerio.heart.partner.utils.PathUtils;
import com.dorrerio.heart.partner.utils.PhoneCode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubs.server.SdkEndpoints;
import stubs.server.SignInEndpoints;
import stubs.server.StandInServer;

/**
 * From the app's start: the launch ad and routing, sign-in by SMS code and by WeChat, register, reset and
 * change the password, and the first basic information; each against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    /**
     * Eleven digits, the length the sign-in and register screens accept; every test signs in or
     * registers this number, and the server is queried by it.
     */
    private static final String PHONE = "13800138000";

    /**
     * Set anew in each setUp; tearDown stops the server through the static StandInServer.stop(),
     * not through this field.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** The server's ad is shown and kept, the ad page opens from it, and the saved sign-in decides the route. */
    @Test
    public void launchShowsTheAdAndRoutesBySavedSignIn() {
        String web = server.putFile("ad-page.html", "<html><body>Ad</body></html>".getBytes(), "text/html");
        server.setAd(web);

        // First start, nobody signed in: the ad shows with its countdown, its picture is downloaded, then sign-in.
        LoadingActivity loading = AppRun.open(LoadingActivity.class);
        AppRun.until(() -> loading.findViewById(R.id.img_ad).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.img_ad).getVisibility());
        assertTrue(text(loading, R.id.tv_skip).endsWith("跳过"));
        // The picture's path comes from the ad saved in preferences during this launch, so it is
        // only looked up after the ad has become visible.
        File picture = PathUtils.getAdvertisionDownloadFile(DataSharedPreferences.getAdvertision());
        AppRun.until(picture::exists);
        assertTrue(picture.length() > 0);
        assertEquals(LoginActivity.class.getName(), started());

        // A saved user who finished the basic information skips the ad: through the SDK sign-in to the main screen.
        saveSignIn(true);
        LoadingActivity skipped = AppRun.open(LoadingActivity.class);
        AppRun.click(skipped, R.id.tv_skip);
        assertEquals(MainActivity.class.getName(), started());
        // A positive pid shows the launch also signed PHONE in through the SDK endpoints, not just
        // read the saved token.
        assertTrue(server.part(SdkEndpoints.class).pid(PHONE) > 0);

        // Tapping the ad opens its page instead; going back from it lands on the main screen.
        LoadingActivity again = AppRun.open(LoadingActivity.class);
        AppRun.until(() -> again.findViewById(R.id.img_ad).getVisibility() == View.VISIBLE);
        AppRun.click(again, R.id.img_ad);
        assertTrue(AppRun.screenStarted());
        Intent page = nextStarted();
        assertEquals(AdvertisionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(web, page.getStringExtra("url"));
        // Waits on the wall clock for 3.5 s past now, long enough for the ad countdown to have run
        // out if it still routes.
        long later = System.currentTimeMillis() + 3500;
        AppRun.until(() -> System.currentTimeMillis() > later);
        assertFalse("the countdown must not route as well", AppRun.screenStarted());
        // Opens the ad page with the very intent the ad tap built; pressing back must then start
        // MainActivity.
        AppRun.open(AdvertisionActivity.class, page).onBackPressed();
        assertEquals(MainActivity.class.getName(), started());
    }

    /** A phone number, the SMS code the server sent, then a new user goes to the basic information. */
    @Test
    public void signInWithSmsCode() {
        LoginActivity login = openLogin();
        EditText mobile = login.findViewById(R.id.et_mobile);
        mobile.setText("1380013");
        // Seven digits are too short: the sign-in button stays disabled, so no code request can be
        // sent.
        assertFalse("a short number sends no code", login.findViewById(R.id.tv_login).isEnabled());
        mobile.setText(PHONE);
        AppRun.click(login, R.id.tv_login);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        String code = server.smsCode(PHONE);
        assertNotNull(code);

        InputCodeActivity input = (InputCodeActivity) AppRun.next();
        assertTrue(text(input, R.id.tv_show_mobile).contains(PHONE));
        PhoneCode boxes = input.findViewById(R.id.pc_1);
        // The wrong code differs from the sent one only in its last digit, so it has the right
        // length and reaches the server.
        boxes.et_code.setText(wrong(code));
        AppRun.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码错误"));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A refused code must leave no token saved.
        assertTrue(TextUtils.isEmpty(DataSharedPreferences.getToken()));

        boxes.et_code.setText(code);
        // A new user has no assessment yet, so a correct code leads to the basic information
        // rather than the main screen.
        assertEquals(FillBasicInformationActivity.class.getName(), started());
        assertEquals(PHONE, DataSharedPreferences.getUserBean().getMobile());
        JsonObject user = server.user(PHONE);
        assertNotNull(user);
        assertTrue(user.get("bindPhone").getAsBoolean());
        assertFalse(DataSharedPreferences.getToken().isEmpty());
        assertTrue(server.part(SdkEndpoints.class).pid(PHONE) > 0);
    }

    /**
     * The three pages of basic information (the birthday chosen on the date wheels), sent, kept on the server,
     * then the main screen. Signed out, the same person signs in with WeChat: binding the phone by its code links
     * WeChat and goes straight to main.
     */
    @Test
    public void firstBasicInformationThenWeChatSignIn() {
        signInBySms();
        FillBasicInformationActivity fill = (FillBasicInformationActivity) AppRun.next();

        View page1 = fragment(fill, BasicInformationFragment1.class).getView();
        AppRun.click(page1.findViewById(R.id.ll_man));
        choose(page1.findViewById(R.id.year), 1990);
        choose(page1.findViewById(R.id.month), 3);
        choose(page1.findViewById(R.id.day), 7);
        AppRun.click(page1.findViewById(R.id.tv_next));
        View page2 = fragment(fill, BasicInformationFragment2.class).getView();
        assertEquals("176.0", ((TextView) page2.findViewById(R.id.tv_height_num)).getText().toString());
        AppRun.click(page2.findViewById(R.id.tv_next));
        View page3 = fragment(fill, LoginBasicInformationFragment3.class).getView();
        AppRun.click(page3.findViewById(R.id.tv_smoking_ser));
        ((EditText) page3.findViewById(R.id.et_smoking_num)).setText("5");
        AppRun.click(page3.findViewById(R.id.tv_diabetes_ser));
        assertEquals("完成", ((TextView) page3.findViewById(R.id.tv_next)).getText().toString());
        AppRun.click(page3.findViewById(R.id.tv_next));
        // Submitting sends a request, so the test waits for the next screen before reading the
        // toast and the server.
        awaitScreen();

        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started());
        JsonObject user = server.user(PHONE);
        assertEquals("M", user.get("sex").getAsString());
        long birthday = user.get("birthday").getAsLong();
        // SimpleDateFormat uses the JVM's default time zone, so the day only matches if the
        // birthday was built in that same zone.
        assertEquals("1990-03-07", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(birthday)));
        assertEquals(1760, user.get("height").getAsInt());
        assertEquals(65000, user.get("weight").getAsInt());
        assertEquals(850, user.get("waistline").getAsInt());
        assertTrue(user.get("smoke").getAsBoolean());
        assertEquals(5, user.get("smokeNumPerDay").getAsInt());
        assertTrue(user.get("diabetes").getAsBoolean());
        assertTrue(user.get("assessment").getAsBoolean());
        assertTrue(DataSharedPreferences.getUserBean().isAssessment());

        // Clears only the saved sign-in on the phone; the server still holds the user, so the
        // WeChat route below finds the existing account.
        DataSharedPreferences.clearLoginInfo();
        LoginActivity login = AppRun.open(LoginActivity.class);
        AppRun.click(login, R.id.tv_wechat_login);
        BindMobileActivity bind = (BindMobileActivity) AppRun.next();
        ((EditText) bind.findViewById(R.id.et_name)).setText(PHONE);
        AppRun.click(bind, R.id.tv_bind);
        InputCodeActivity input = (InputCodeActivity) AppRun.next();
        ((PhoneCode) input.findViewById(R.id.pc_1)).et_code.setText(server.smsCode(PHONE));
        assertEquals(MainActivity.class.getName(), started());
        // The WeChat id is read from the intent InputCodeActivity was opened with; the server must
        // map it to the user id of PHONE.
        String wechatId = input.getIntent().getStringExtra("wechatId");
        assertNotNull(wechatId);
        assertEquals(server.userIdOfPhone(PHONE), server.part(SignInEndpoints.class).wechatUser(wechatId));
        assertFalse(DataSharedPreferences.getToken().isEmpty());
    }

    /** Register with a password, change it from the settings, then, signed out, reset it by an SMS code. */
    @Test
    public void registerResetAndChangePassword() {
        LoginActivity login = openLogin();
        AppRun.click(login, R.id.tv_register);
        RegisterActivity register = (RegisterActivity) AppRun.next();
        AppRun.click(register, R.id.tv_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Each 600 ms pass lets the next tap through the screens' fast-click guards; without it
        // the second tap on tv_code could be ignored.
        AppRun.pass(600);
        type(register, R.id.et_mobile, "1380013");
        AppRun.click(register, R.id.tv_code);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // A malformed number must never reach the server: no code is stored for it.
        assertNull(server.smsCode("1380013"));
        AppRun.pass(600);
        type(register, R.id.et_mobile, PHONE);
        AppRun.click(register, R.id.tv_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, server.smsCode(PHONE));
        type(register, R.id.et_password, "first-pass");
        type(register, R.id.et_password_repeat, "first-pass");
        AppRun.pass(600);
        AppRun.click(register, R.id.tv_agreement_nor);
        AppRun.pass(600);
        AppRun.click(register, R.id.tv_register);
        assertEquals(FillBasicInformationActivity.class.getName(), started());
        SignInEndpoints accounts = server.part(SignInEndpoints.class);
        // The server part keeps the password as sent, so later steps can check each change
        // directly.
        assertEquals("first-pass", accounts.password(PHONE));

        // Signed in by the registration: the main screen, the "我的" tab, settings, change the password.
        MainActivity main = AppRun.open(MainActivity.class);
        clickText(main.getWindow().getDecorView(), "我的");
        AppRun.click(main, R.id.tv_setting);
        SettingActivity settings = (SettingActivity) AppRun.next();
        AppRun.click(settings, R.id.ll_modify_password);
        ModifyPasswordActivity modify = (ModifyPasswordActivity) AppRun.next();
        type(modify, R.id.et_old_password, "wrong-pass");
        type(modify, R.id.et_new_password, "second-pass");
        type(modify, R.id.et_new_repeate, "second-pass");
        AppRun.click(modify, R.id.tv_sure);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // A refused change must leave the server's password as it was.
        assertEquals("first-pass", accounts.password(PHONE));
        AppRun.pass(600);
        // Only the old password is retyped; the two new-password fields still hold "second-pass"
        // from before.
        type(modify, R.id.et_old_password, "first-pass");
        AppRun.click(modify, R.id.tv_sure);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        assertEquals("second-pass", accounts.password(PHONE));

        // Signed out from the settings, the password forgotten: reset it by a code.
        AppRun.pass(600);
        AppRun.click(settings, R.id.tv_logout);
        awaitScreen();
        LoginActivity again = (LoginActivity) AppRun.next();
        // Signing out from the settings clears the saved token as well as returning to
        // LoginActivity.
        assertTrue(TextUtils.isEmpty(DataSharedPreferences.getToken()));
        AppRun.click(again, R.id.tv_forget_password);
        ResetPasswordActivity reset = (ResetPasswordActivity) AppRun.next();
        type(reset, R.id.et_mobile, PHONE);
        AppRun.click(reset, R.id.tv_code);
        type(reset, R.id.et_code, server.smsCode(PHONE));
        type(reset, R.id.et_password, "third-pass");
        type(reset, R.id.et_password_repeat, "third-pass");
        AppRun.pass(600);
        AppRun.click(reset, R.id.tv_agreement_nor);
        AppRun.pass(600);
        AppRun.click(reset, R.id.tv_ensure);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals("third-pass", accounts.password(PHONE));
    }

    // ---- helpers ----

    /** From the start with nobody signed in: the launch routes to the sign-in screen. */
    private static LoginActivity openLogin() {
        // With no saved sign-in the launch routes to LoginActivity; awaitScreen allows for the ad
        // request and countdown before that.
        AppRun.open(LoadingActivity.class);
        awaitScreen();
        return (LoginActivity) AppRun.next();
    }

    /** Signs PHONE in by its SMS code from the sign-in screen; the screen the sign-in starts is next. */
    private void signInBySms() {
        LoginActivity login = openLogin();
        type(login, R.id.et_mobile, PHONE);
        AppRun.click(login, R.id.tv_login);
        InputCodeActivity input = (InputCodeActivity) AppRun.next();
        ((PhoneCode) input.findViewById(R.id.pc_1)).et_code.setText(server.smsCode(PHONE));
        awaitScreen();
    }

    /** What a launch leaves saved after an earlier sign-in of PHONE. */
    private static void saveSignIn(boolean assessment) {
        // The JSON has only the fields the launch reads (mobile, bindPhone, assessment); Gson
        // leaves the other UserEntity fields at their defaults.
        UserEntity user = new Gson().fromJson("{\"mobile\":\"" + PHONE + "\",\"bindPhone\":true,\"assessment\":"
                + assessment + "}", UserEntity.class);
        DataSharedPreferences.saveUserBean(user);
        DataSharedPreferences.saveToken("saved-token");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String wrong(String code) {
        // Keeps the first five characters and bumps the sixth digit by one modulo 10, e.g.
        // "123459" becomes "123450"; it needs a code of at least six characters whose sixth is a
        // digit, and any characters after the sixth are dropped.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    /** Drags a date wheel by whole rows (its text is 22sp, a row twice that) until it shows value. */
    private static void choose(WheelView wheel, int value) {
        assertNotNull("the wheel offers no dates", wheel.getAdapter());
        // How many rows to move; e.g. a wheel showing 1995 with value 1990 gives -5.
        int rows = value - (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
        // Row height in pixels: 22sp converted with the display's scaled density, doubled; at a
        // scale of 1 that is 44 px.
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, wheel.getResources().getDisplayMetrics());
        // Negated so a negative row count drags down; with -5 rows and 44 px rows the drag ends at
        // y = 220.
        float y = -rows * row;
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp and start at y 0, so the gesture is a single drag
        // of exactly y pixels.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        // If the computed row height is off, the wheel stops on a neighbouring value and this
        // check fails.
        assertEquals(value, (int) (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first added fragment of the given type; the error below names the type so a
        // page that never showed is easy to spot.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment))
                return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Waits for a screen to be started (requests and the SDK's sign-in may be slow on a busy machine). */
    private static void awaitScreen() {
        // Tries AppRun.until up to three times and stops as soon as a screen has been started, so
        // a slow start gets three waits instead of failing after one.
        for (int i = 0; i < 3 && !AppRun.screenStarted(); i++)
            AppRun.until(AppRun::screenStarted);
    }

    /** The screen started next (its class name), waiting for it. */
    private static String started() {
        awaitScreen();
        // The latest toast is added to the failure message, since a refused request usually shows
        // up there.
        assertTrue("no screen was started; last toast: " + ShadowToast.getTextOfLatestToast(), AppRun.screenStarted());
        return nextStarted().getComponent().getClassName();
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns, so a second call gives the following started
        // screen, or null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
