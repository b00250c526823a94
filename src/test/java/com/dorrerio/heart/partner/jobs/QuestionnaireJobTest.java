/*
 * Runs the risk-assessment screens under Robolectric for one user. Before each test a fresh server
 * is started and the user is signed up through NetApi calls, with the token and profile stored on
 * the phone. Tests drive the questionnaire's pager page by page, the reassessment form and the
 * list of assessments. Each test then reads back what QuestionnaireEndpoints kept and what the
 * screens or the stored user show. Pages are found by fragment class once attached; taps wait out
 * the double-tap guard; typed fields are settled before the next step.
 */
package com.dorrerio.heart.partner.jobs;

import static com.dorrerio.heart.partner.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.AppRun;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.LoginResultEntity;
import com.dorrerio.heart.partner.nets.Net;
import com.dorrerio.heart.partner.nets.NetApi;
import com.dorrerio.heart.partner.uis.activities.ExplainActivity;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.BasicInformationFragment2;
import com.dorrerio.heart.partner.uis.activities.questionnaire.BasicInformationFragment3;
import com.dorrerio.heart.partner.uis.activities.questionnaire.BasicInformationFragment4;
import com.dorrerio.heart.partner.uis.activities.questionnaire.BasicInformationFragment5;
import com.dorrerio.heart.partner.uis.activities.questionnaire.BasicInformationFragment6;
import com.dorrerio.heart.partner.uis.activities.questionnaire.EvaluateResultsActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.HealthAssessmentListActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.QuestionnaireActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.ToReviewActivity;
import com.dorrerio.heart.partner.uis.widgets.LabelClickRadarChart;
import com.google.gson.JsonObject;
import com.leo.afbaselibrary.widgets.TabStripView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.QuestionnaireEndpoints;
import stubs.server.StandInServer;

/**
 * The risk questionnaire from the home tab, a reassessment, the list of assessments from the personal tab and
 * one assessment's result, and the explanation screen, for a signed-in user against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1600dp")
public class QuestionnaireJobTest {

    /**
     * One phone for every test; the server is restarted for each test, so the number is registered
     * anew every time.
     */
    private static final String PHONE = "13800138016";

    private StandInServer server;
    private String userId;
    private MainActivity main;

    /**
     * A user signed in through the app's own routes (SMS code, login, then the basic information): the app keeps
     * the token and user where its sign-in does. A man born 1960, 172 cm and 68 kg.
     */
    @Before
    public void setUp() {
        // The server instance is kept for smsCode, userIdOfPhone and the endpoint parts used in
        // the checks.
        server = StandInServer.start();
        NetApi api = Net.getInstance().getApi();
        // blockingFirst makes each call finish before the next; a code must be requested before
        // smsCode can return it.
        api.getVerifyCode(PHONE, "PHONECODE").blockingFirst();
        Map<String, Object> login = new HashMap<>();
        login.put("phone", PHONE);
        login.put("code", server.smsCode(PHONE));
        LoginResultEntity signedIn = api.login(login).blockingFirst();
        // The token is stored before completeData is called, and the user that completeData
        // returns is stored as the signed-in user.
        DataSharedPreferences.saveToken(signedIn.getToken());
        Map<String, Object> basics = new HashMap<>();
        basics.put("sex", "M");
        basics.put("birthday", -315648000000L);
        basics.put("height", 172);
        basics.put("weight", 68);
        DataSharedPreferences.saveUserBean(api.completeData(basics).blockingFirst());
        // Assessments on the server are looked up by this id, not by phone.
        userId = server.userIdOfPhone(PHONE);
    }

    @After
    public void tearDown() {
        // The main screen stays subscribed to the app-wide event bus; later tests must not reach it.
        if (main != null && EventBus.getDefault().isRegistered(main))
            EventBus.getDefault().unregister(main);
        // Stopped after every test, so no assessments carry over to the next one.
        StandInServer.stop();
    }

    /**
     * The five pages from the home tab's "去测评", answered and saved: the server keeps the answers and their result,
     * the home tab shows the new level, its explanation opens, and "improve" switches to the tasks tab.
     */
    @Test
    public void questionnaireSubmittedAndResultShown() {
        main = AppRun.open(MainActivity.class);
        AppRun.click(main, R.id.tv_to_review);
        QuestionnaireActivity questionnaire = (QuestionnaireActivity) AppRun.next();
        // Waits until the first page's fragment has a view, so tapIn finds it.
        AppRun.until(() -> page(questionnaire, BasicInformationFragment2.class) != null);

        // The first page is passed with nothing entered.
        tapIn(page(questionnaire, BasicInformationFragment2.class), R.id.tv_next);
        View health = page(questionnaire, BasicInformationFragment3.class).getView();
        // Marks the user as a smoker, then types the amount and the values the page asks for; type
        // settles after each field.
        AppRun.click(health.findViewById(R.id.tv_smoking_ser));
        type(health, R.id.et_smoking_num, "10");
        type(health, R.id.et_tc, "6.5");
        type(health, R.id.et_ldlc, "4.3");
        type(health, R.id.et_systolic_blood, "150");
        type(health, R.id.et_diastolic, "95");
        tapIn(page(questionnaire, BasicInformationFragment3.class), R.id.tv_next);
        View core = page(questionnaire, BasicInformationFragment4.class).getView();
        type(core, R.id.et_tg, "2.0");
        type(core, R.id.et_hdlc, "0.9");
        type(core, R.id.et_emptyblod, "5.6");
        tapIn(page(questionnaire, BasicInformationFragment4.class), R.id.tv_next);
        tapIn(page(questionnaire, BasicInformationFragment5.class), R.id.tv_next);
        // After four next taps the pager is at index 4, its fifth page, and that page's step
        // marker is selected.
        assertEquals(4, ((ViewPager) questionnaire.findViewById(R.id.vp_viewpager)).getCurrentItem());
        assertTrue(questionnaire.findViewById(R.id.tv_tv5).isSelected());
        // The plaque answer is given on the last page, and its next tap submits; the activity
        // finishing marks the end of the submission.
        tapIn(page(questionnaire, BasicInformationFragment6.class), R.id.tv_atheromatousplaque_ser);
        tapIn(page(questionnaire, BasicInformationFragment6.class), R.id.tv_next);
        AppRun.until(questionnaire::isFinishing);

        // showedToast looks for the message among all toasts shown, not only the latest.
        assertTrue(ShadowToast.showedToast("已提交"));
        List<JsonObject> kept = server.part(QuestionnaireEndpoints.class).assessments(userId);
        assertEquals(1, kept.size());
        // The level and tenRisk are what the server worked out from these answers; tenRisk comes
        // back as the text "23.2".
        assertEquals("HIGH_RISK", kept.get(0).get("riskLevel").getAsString());
        assertEquals("23.2", kept.get(0).get("tenRisk").getAsString());
        JsonObject answers = kept.get(0).getAsJsonObject("testData");
        assertTrue(answers.get("smoke").getAsBoolean() && answers.get("atheromatousPlaque").getAsBoolean());
        assertEquals(10, answers.get("smokeNumPerDay").getAsInt());
        // The server's profile takes the submitted systolic value and the new level.
        assertEquals(150, server.user(PHONE).get("lastSystolicBlood").getAsInt());
        assertEquals("HIGH_RISK", server.user(PHONE).get("RiskLevel").getAsString());

        // Settles before reading the home tab, which must show the label for HIGH_RISK.
        AppRun.settle();
        assertEquals("高危", ((TextView) main.findViewById(R.id.tv_level)).getText().toString());
        AppRun.click(main, R.id.ll_improve_risk);
        Activity explain = AppRun.next();
        assertTrue(explain instanceof ExplainActivity);
        String shown = AppRun.texts(explain.getWindow().getDecorView());
        // The explanation screen shows the kept tenRisk followed by a percent sign.
        assertTrue(shown, shown.contains("23.2%"));
        AppRun.click(explain, R.id.tv_improve);
        assertTrue(explain.isFinishing());
        // tv_improve closes the explanation and leaves the main screen's tab bar at index 2.
        assertEquals(2, ((TabStripView) main.findViewById(R.id.tabBar)).getCurrentSelectedTab());
    }

    /**
     * A reassessment of lipids, pressure and smoking: a required answer left out is refused on the phone and sends
     * nothing; filled in, the server keeps a new assessment with the fields sent and the profile follows.
     */
    @Test
    public void reassessmentKeepsTheFieldsSent() {
        Activity review = AppRun.open(ToReviewActivity.class);
        type(review.getWindow().getDecorView(), R.id.et_tc, "200");
        // Tapping tv_tcunitl makes TC count in mg/dL; the server must keep tcunit MG_DL.
        AppRun.click(review, R.id.tv_tcunitl);
        type(review.getWindow().getDecorView(), R.id.et_hdlc, "1.2");
        type(review.getWindow().getDecorView(), R.id.et_diastolic_blood, "85");
        // Systolic is still empty, so the tap must be refused with a toast, and the server must
        // keep no assessment.
        AppRun.click(review, R.id.tv_next);
        assertEquals("收缩压不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.part(QuestionnaireEndpoints.class).assessments(userId).size());

        type(review.getWindow().getDecorView(), R.id.et_systolic_blood, "128");
        // Lets 600 ms pass so the second tap on tv_next is not taken as a double tap.
        AppRun.pass(600);
        AppRun.click(review, R.id.tv_next);
        AppRun.until(review::isFinishing);
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        List<JsonObject> kept = server.part(QuestionnaireEndpoints.class).assessments(userId);
        assertEquals(1, kept.size());
        JsonObject answers = kept.get(0).getAsJsonObject("testData");
        assertEquals(200, answers.get("tc").getAsInt());
        assertEquals("MG_DL", answers.get("tcunit").getAsString());
        // The HDL unit was not touched and goes out as MMOL_L.
        assertEquals("MMOL_L", answers.get("hdlcunit").getAsString());
        // 66-year-old man, TC 200 mg/dL (5.2 mmol/L), 128/85: age is his one factor.
        assertEquals("MIDDLE_RISK", kept.get(0).get("riskLevel").getAsString());
        // The phone's stored user takes the new systolic value, not only the server's record.
        assertEquals(128, DataSharedPreferences.getUserBean().getLastSystolicBlood());
    }

    /** The questionnaire's health page selects the unit the last assessment kept for TC (mg/dL here). */
    @Test
    public void healthPageShowsTheKeptUnit() {
        // A prior assessment with TC in mg/dL is saved directly through the API before the
        // questionnaire opens, so the health page starts from it.
        Map<String, Object> form = new HashMap<>();
        form.put("tc", "200");
        form.put("tcunit", "MG_DL");
        form.put("systolicBlood", "128");
        form.put("diastolicBlood", "80");
        Net.getInstance().getApi().anewComplestData(form).blockingFirst();
        QuestionnaireActivity questionnaire = AppRun.open(QuestionnaireActivity.class);
        AppRun.until(() -> page(questionnaire, BasicInformationFragment3.class) != null);
        View health = page(questionnaire, BasicInformationFragment3.class).getView();
        assertTrue(health.findViewById(R.id.tv_tcunitl).isSelected());
        assertFalse(health.findViewById(R.id.tv_tcunitd).isSelected());
    }

    /**
     * The personal tab's list of assessments, newest first, and one opened: its result screen shows that
     * assessment's level, risks, BMI and radar chart.
     */
    @Test
    public void listOpensAnAssessment() {
        // The second assessment differs only in diabetes set to "true"; that one is labelled H2
        // and shown as high risk, while the first, H1, is shown as normal.
        assess("5.0", "120", "false");
        assess("5.0", "120", "true");
        main = AppRun.open(MainActivity.class);
        AppRun.click((View) find(main.findViewById(R.id.tabBar), "我的").getParent());
        AppRun.click(main, R.id.tv_health_assessment);
        Activity list = AppRun.next();
        assertTrue(list instanceof HealthAssessmentListActivity);
        RecyclerView rows = list.findViewById(R.id.pre_recycler_view);
        AppRun.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        String shown = AppRun.texts(rows);
        // Newest first means H2's label must come before H1's in the list's texts.
        assertTrue(shown, shown.indexOf("H2(高危）") < shown.indexOf("H1(正常）") && shown.contains("H1(正常）"));

        // Child 1 is the earlier assessment, H1. The check against assessments(userId).get(0)
        // takes the server's first kept entry to be that same assessment.
        AppRun.click(rows.getChildAt(1).findViewById(R.id.tv_prompt));
        Activity result = AppRun.next();
        assertTrue(result instanceof EvaluateResultsActivity);
        // The result screen fills in asynchronously; the test waits for the tenrisk text before
        // reading the screen.
        AppRun.until(() -> ((TextView) result.findViewById(R.id.tv_tenrisk)).getText().length() > 0);
        shown = AppRun.texts(result.getWindow().getDecorView());
        JsonObject first = server.part(QuestionnaireEndpoints.class).assessments(userId).get(0);
        assertTrue(shown, shown.contains(first.get("tenRisk").getAsString() + "%"));
        // The radar chart must hold entries. For the BMI below, 68 / (1.72 × 1.72) = 68 / 2.9584 ≈
        // 22.99, and the screen shows "22", the whole part.
        assertTrue(((LabelClickRadarChart) result.findViewById(R.id.radar_chart)).getData().getEntryCount() > 0);
        // 68 kg at 1.72 m.
        assertEquals("22", ((TextView) result.findViewById(R.id.tv_bmi)).getText().toString());
    }

    /**
     * Saves a reassessment straight through the API, with every value as a string, units in mmol/L
     * and no smoking; only TC, systolic and diabetes vary between calls.
     */
    private void assess(String tc, String systolic, String diabetes) {
        Map<String, Object> form = new HashMap<>();
        form.put("tc", tc);
        form.put("tcunit", "MMOL_L");
        form.put("hdlc", "1.3");
        form.put("hdlcunit", "MMOL_L");
        form.put("systolicBlood", systolic);
        form.put("diastolicBlood", "78");
        form.put("diabetes", diabetes);
        form.put("smoke", "false");
        form.put("smokeHistory", "false");
        form.put("smokeNumPerDay", "0");
        Net.getInstance().getApi().anewComplestData(form).blockingFirst();
    }

    /** The attached page of that class in the questionnaire's pager. */
    private static Fragment page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Gives null until a fragment of the class has a view, which the until loops rely on; if
        // several match, the first in the manager's list wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null)
                return fragment;
        }
        return null;
    }

    /** Taps a view of a page, after the time that keeps a second tap from counting as a double tap. */
    private static void tapIn(Fragment page, int id) {
        // Fails with a plain assertion, rather than a NullPointerException, when the page is not
        // yet attached.
        assertNotNull(page);
        AppRun.pass(600);
        AppRun.click(page.getView().findViewById(id));
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        AppRun.settle();
    }

}
