/*
 * Checks under Robolectric that every layout in R.layout inflates with the app theme, and that the
 * ButterKnife _ViewBinding class of each screen in BINDINGS can bind a bare instance of that
 * screen against its layout. Layouts are found by reflection over the R.layout fields. A binding
 * that stops on a missing view whose id the screen's afbase base class supplies gets a view of the
 * right type with that id added to its root, and is then retried. Each test collects its failures
 * and reports them all at once in the assertion message, so one run lists every broken layout or
 * binding.
 */
package com.dorrerio.heart.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every layout in R inflates, and every ButterKnife binding finds its views, of their types, in the
 * layout its class shows. Views that the afbase base screens add around a layout (header, list, web
 * view, tabs: ids pre_*) are supplied here as the base would, when the class extends such a base.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingsTest {
    /**
     * Prefix for each BINDINGS target. Because it ends with a dot, "uis.dialogs.TipDialog" becomes
     * a full class name, and appending "_ViewBinding" gives the generated binding class name.
     */
    private static final String PKG = "com.dorrerio.heart.partner.";
    /**
     * Matches only ButterKnife's missing-view message. Group 1 is the view id name and group 3 the
     * field name; group 3 is null when the binding is for a method. For "Required view
     * 'pre_tv_title' with ID … for field 'tvTitle' was not found", group 1 is pre_tv_title and
     * group 3 is tvTitle. Any other message, such as a wrong-type one, does not match, so bind
     * returns it as a failure.
     */
    private static final Pattern FIELD = Pattern.compile("Required view '(\\w+)' .* for (field '(\\w+)'|method)");

    /** binding target (relative to PKG) : layout it binds against. */
    private static final String[] BINDINGS = {
            "uis.activities.AgreementActivity:activity_agreement",
            "uis.activities.ExplainActivity:activity_explain",
            "uis.activities.InputActivity:activity_input",
            "uis.activities.LoadingActivity:activity_loading",
            "uis.activities.MainActivity:activity_main",
            "uis.activities.SettingActivity:activity_setting",
            "uis.activities.blood.BloodPressureManagerActivity:activity_blood_manager",
            "uis.activities.blood.DeviceMeasureActivity:activity_device_measure",
            "uis.activities.blood.DeviceMeasureDynamicActivity:activity_measure_dynamic",
            "uis.activities.blood.DeviceMeasureOnceActivity:activity_measure_once",
            "uis.activities.blood.DynamicTestDetailActvitiy:activiy_dynamic_test_detail",
            "uis.activities.blood.DynamicTestListActivity:activity_dynamic_test_list",
            "uis.activities.blood.HandleMeasureActivity:activity_handle_measure",
            "uis.activities.blood.HandleMeasureResultActivity:activity_handle_measure_result",
            "uis.activities.blood.MeasureContinuousActivity:activity_measure_continuous",
            "uis.activities.blood.MeasureDynamicActivity:activity_measure_dynamic",
            "uis.activities.blood.NewDeviceMeasureOnceActivity:activity_measure_once_new",
            "uis.activities.blood.NewMeasureDynamicActivity:activity_measure_newdynamic",
            "uis.activities.calibration.CalibrationActivity:activity_calibration",
            "uis.activities.calibration.CalibrationMeasureActivity:activity_calibration_measure",
            "uis.activities.calibration.CalibratorActivity:activity_calibrator",
            "uis.activities.calibration.ManualActivity:activity_manual",
            "uis.activities.calibration.NewManualActivity:activity_manual_new",
            "uis.activities.device.ConnectedDevicesActivity:activity_connected_devices",
            "uis.activities.device.MyDeviceActivity:activity_my_device",
            "uis.activities.history.DoctorSeeActivity:activity_doctor_see",
            "uis.activities.history.HistoryActivity:activity_history",
            "uis.activities.history.HistoryDataActivity:activity_history_data",
            "uis.activities.history.HistoryListActivity:activity_history_list",
            "uis.activities.history.RegularReportActivity:activity_regular_report",
            "uis.activities.password.BindMobileActivity:activity_bind_mobile",
            "uis.activities.password.InputCodeActivity:activity_input_code",
            "uis.activities.password.LoginActivity:activity_login",
            "uis.activities.password.ModifyPasswordActivity:activity_modify_password",
            "uis.activities.password.RegisterActivity:activity_register",
            "uis.activities.password.ResetPasswordActivity:activity_reset_password",
            "uis.activities.questionnaire.BasicInformationFragment1:activity_basic_information_item1",
            "uis.activities.questionnaire.BasicInformationFragment2:activity_basic_information_item2",
            "uis.activities.questionnaire.BasicInformationFragment3:activity_basic_information_item3",
            "uis.activities.questionnaire.BasicInformationFragment4:activity_basic_information_item4",
            "uis.activities.questionnaire.BasicInformationFragment5:activity_basic_information_item5",
            "uis.activities.questionnaire.BasicInformationFragment6:activity_basic_information_item6",
            "uis.activities.questionnaire.EvaluateResultsActivity:activity_evaluate_results",
            "uis.activities.questionnaire.HealthAssessmentListActivity:activity_health_assessment_list",
            "uis.activities.questionnaire.HealthGoalsActivity:activity_health_goals",
            "uis.activities.questionnaire.LoginBasicInformationFragment3:activity_login_information_item3",
            "uis.activities.questionnaire.QuestionnaireActivity:activity_questionnaire",
            "uis.activities.questionnaire.RiskAssessmentActivity:activity_risk_assessment",
            "uis.activities.questionnaire.RiskAssessmentFragment2:activity_risk_assessment_item2",
            "uis.activities.questionnaire.RiskAssessmentFragment3:activity_risk_assessment_item3",
            "uis.activities.questionnaire.ToReviewActivity:activity_to_review",
            "uis.activities.scenario.BluetoothMeasurementActivity:activity_bluetooth_measurement",
            "uis.activities.scenario.ChildrenHypotensionListActivity:activity_children_hypotension_list",
            "uis.activities.scenario.ChildrenMeasurementAddActivity:activity_add_children_measurement",
            "uis.activities.scenario.ChildrenMesaurementActivity:activity_children_mesaurement",
            "uis.activities.scenario.ChildrenResultsDetailsActivity:activity_children_results_details",
            "uis.activities.scenario.ChildrenResultsListActivity:activity_children_results_list",
            "uis.activities.scenario.ClinicBloodPressureActivity:activity_clinic_blood_pressure",
            "uis.activities.scenario.ClinicPressureListActivity:activity_clinic_pressure_list",
            "uis.activities.scenario.EnterBloodPressureActivity:activity_enter_blood_pressure",
            "uis.activities.scenario.PostprandialHypotensionActivity:activity_postprandial_hypotension",
            "uis.activities.scenario.PostprandialHypotensionDetailsActivity:activity_postprandial_hypotension_details",
            "uis.activities.scenario.PostprandialHypotensionEntryActivity:activity_postprandial_hypotension_entry",
            "uis.activities.scenario.PostprandialHypotensionListActivity:activity_postprandial_hypotension_list",
            "uis.activities.scenario.PosturalHypotensionActivity:activity_postural_hypotension",
            "uis.activities.scenario.PosturalHypotensionDetailsActivity:activity_postural_hypotension_details",
            "uis.activities.scenario.PosturalHypotensionEntryActivity:activity_postural_hypotension_entry",
            "uis.activities.scenario.PosturalHypotensionListActivity:activity_postural_hypotension_list",
            "uis.activities.scenario.SupineHypertensionActivity:activity_supine_hypertension",
            "uis.activities.scenario.SupineHypertensionDetailsActivity:activity_supine_hypertension_details",
            "uis.activities.scenario.SupineHypertensionEntryActivity:activity_supine_hypertension_entry",
            "uis.activities.scenario.SupineHypertensionListActivity:activity_supine_hypertension_list",
            "uis.activities.task.NewAbnormalActivity:activity_abnormal_new",
            "uis.activities.task.QuitSaltActivity:activity_quit_salt",
            "uis.activities.task.QuitSmokingActivity:activity_quit_smoking",
            "uis.activities.task.QuitWightActivity:activity_quit_wight",
            "uis.activities.task.QuitWineActivity:activity_quit_smoking",
            "uis.activities.task.SaltPunchInActivity:activity_salt_punchin",
            "uis.activities.task.SmokePunchInActivity:activity_smoke_punchin",
            "uis.activities.task.SportActivity:acitvity_sport",
            "uis.activities.task.SportPunchInActivity:activity_sport_punchin",
            "uis.activities.task.WightPunchInActivity:activity_wight_punchin",
            "uis.activities.task.WinePunchInActivity:activity_wine_punchin",
            "uis.activities.user.FeedBackEditActivity:activity_feed_back_edit",
            "uis.activities.user.FillBasicInformationActivity:activity_fill_basic_information",
            "uis.activities.user.MemberActivity:activity_member_new",
            "uis.activities.user.MemberLifeLongActivity:activity_member_life_long",
            "uis.activities.user.MemberPaySuccessActivity:activity_pay_success",
            "uis.activities.user.MyIndexActivity:activity_my_index",
            "uis.activities.user.ProfileActivity:activity_user_profile",
            "uis.dialogs.AgreementDialogFragment:dialog_fragment_agreemnt",
            "uis.dialogs.AnnotationTipDialog:dialog_annotation_tip",
            "uis.dialogs.BirthdaySelectorDialog:dialog_birthday_selector",
            "uis.dialogs.BloodMeasureDayDialog:dialog_blood_measure_day",
            "uis.dialogs.BloodMeasureDialog:dialog_blood_measure_night",
            "uis.dialogs.BloodMeasureTimeDialog:dialog_blood_measure_time",
            "uis.dialogs.BloodPressureInputDialog:dialog_blood_pressure_input",
            "uis.dialogs.ChildrenBloodPressureInputDialog:dialog_blood_pressure_input_children",
            "uis.dialogs.DeviceMeasureDialog:dialog_device_measure",
            "uis.dialogs.DownloadReportProgressDialog:dialog_download_report_progress",
            "uis.dialogs.DynamicMeasureDialog:dialog_dynamic_measure",
            "uis.dialogs.GenderChooseDialog:dialog_gender_choose",
            "uis.dialogs.MeasureAbnormalDialog:dialog_measure_abnormal",
            "uis.dialogs.OrderPayDialog:layout_goods_pay_dialog",
            "uis.dialogs.OrthostaticMeasureDialog:dialog_dynamic_measure",
            "uis.dialogs.PostprandialHypotensionTipDialog:dialog_postprandial_hypotension_tip",
            "uis.dialogs.PunchInDialog:dialog_alcohol_consumption",
            "uis.dialogs.PunchInSaltFeelDialog:dialog_alcohol_consumption",
            "uis.dialogs.RuleDialog:dialog_rule",
            "uis.dialogs.SmokeTipDialog:dialog_smoke_tip",
            "uis.dialogs.TimeHmDialog:dialog_hmtime_selector",
            "uis.dialogs.TipDialog:dialog_tip",
            "uis.fragments.device.BindDeviceFragment:fragment_bind_device",
            "uis.fragments.device.BindFailedFragment:fragment_bind_failed",
            "uis.fragments.device.BindSuccessFragment:fragment_bind_success",
            "uis.fragments.device.CalibrationFragment:fragment_calibration",
            "uis.fragments.device.DeviceBindingFragment:fragment_device_binding",
            "uis.fragments.device.SearchDeviceFragment:fragment_search_device",
            "uis.fragments.doctorsee.BloodPressureFragment:fragment_blood_pressure",
            "uis.fragments.doctorsee.EvaluateResultsFragment:fragment_evaluate_results",
            "uis.fragments.doctorsee.LayeredFragment:fragment_layered",
            "uis.fragments.main.DiastolicPressureFragment:fragment_diastolic_pressure",
            "uis.fragments.main.HeartRateFragment:fragment_heart_rate",
            "uis.fragments.main.HomepageFragment:fragment_home",
            "uis.fragments.main.MineFragment:fragment_mine",
            "uis.fragments.main.NewHomepageFragment:fragment_home_new",
            "uis.fragments.main.SecondFragment:fragment_second",
            "uis.fragments.main.SystolicPressureFragment:fragment_systolic_pressure",
            "uis.fragments.main.TaskFragment:fragment_task",
            "uis.fragments.member.MemberSuperVipFragment:fragment_supervip",
            "uis.fragments.member.MemberVipFragment:fragment_vip",
            "uis.fragments.task.AbnormalFragment:fragment_abnormal"
    };

    /**
     * Each call wraps the application in R.style.AppTheme so that theme attributes used by the
     * layouts resolve; the Config application is a plain Application, not the app's own class.
     */
    private Context context() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // Failures are gathered rather than thrown, so a single broken layout does not hide the
        // ones after it.
        List<String> failures = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context());
        // Every public static int in R.layout is a layout id, so this loop covers every layout the
        // build generated; getInt(null) reads the static value.
        for (Field f : R.layout.class.getFields()) {
            try {
                // Inflating into a fresh parent with attachToRoot true gives each layout's root
                // its layout params, and it lets layouts whose root is <merge> inflate, since
                // those require a parent and attachment.
                inflater.inflate(f.getInt(null), new FrameLayout(context()), true);
            } catch (RuntimeException e) {
                // InflateException is a RuntimeException and lands here, recorded with the
                // layout's field name. Checked reflection exceptions are not caught and fail the
                // test at once.
                failures.add(f.getName() + ": " + e);
            }
        }
        // The joined failure list is the assertion message, so it is shown only when the count is
        // not zero.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // A row whose layout name is missing from R.layout counts as a failure. A row whose
        // classes do not load is skipped.
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String row : BINDINGS) {
            // Each row is "target:layout". Target names contain no colon, so the split always
            // gives exactly two parts.
            String[] parts = row.split(":");
            Class<?> target;
            Class<?> binding;
            try {
                // If either the screen class or its _ViewBinding class fails to load, the row is
                // skipped and is not counted in checked.
                target = Class.forName(PKG + parts[0]);
                binding = Class.forName(PKG + parts[0] + "_ViewBinding");
            } catch (ClassNotFoundException | LinkageError e) {
                continue; // not written yet
            }
            Field layoutField;
            try {
                layoutField = R.layout.class.getField(parts[1]);
            } catch (NoSuchFieldException e) {
                failures.add(row + ": no layout " + parts[1]);
                continue;
            }
            // bind returns null on success and otherwise the first error it could not work around.
            String error = bind(target, binding, layoutField.getInt(null));
            if (error != null) {
                failures.add(row + ": " + error);
            }
            // Counts every row that reached bind, whether it passed or failed, so the check below
            // only tells whether anything was tested at all.
            checked++;
        }
        // Without this guard the test would pass when no row loaded, for example if every screen
        // class failed to load.
        assertTrue("no binding checked", checked > 0);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /** Binds a bare instance of target against the inflated layout; returns the first mismatch. */
    private String bind(Class<?> target, Class<?> binding, int layout) throws Exception {
        // A fresh root per call: the binding searches it by id, and the loop below adds missing
        // base views to it, so no two screens share views.
        FrameLayout root = new FrameLayout(context());
        LayoutInflater.from(context()).inflate(layout, root, true);
        // allocateInstance creates the screen without running any constructor or field
        // initialiser, so no Activity or Fragment lifecycle runs. The binding only assigns fields
        // and attaches listeners to this instance.
        Object instance = unsafe().allocateInstance(target);
        Constructor<?> constructor = null;
        // The (target, View) constructor is the one that binds against an explicit view. A
        // one-argument constructor, if present, is excluded by the parameter-count check.
        for (Constructor<?> c : binding.getConstructors()) {
            if (c.getParameterTypes().length == 2 && c.getParameterTypes()[1] == View.class) {
                constructor = c;
            }
        }
        // Each failed try adds at most one base view, and the binding stops at the first view it
        // cannot find. So a header screen missing pre_v_right and pre_tv_title fails, gains one
        // view, fails again, gains the other, and succeeds on its third try. Eight tries bound the
        // loop.
        for (int tries = 0; tries < 8; tries++) {
            try {
                // Retrying binds the same instance again; fields set by an earlier try are simply
                // assigned again.
                constructor.newInstance(instance, root);
                return null;
            } catch (java.lang.reflect.InvocationTargetException e) {
                // The real error is the cause of the reflective wrapper. String.valueOf turns a
                // null message into "null", which FIELD never matches, so that case is returned as
                // the failure.
                String message = String.valueOf(e.getCause().getMessage());
                Matcher m = FIELD.matcher(message);
                // The error is worked around only when all three conditions hold: the binding
                // threw IllegalStateException, the message names a missing view, and the screen's
                // base class is one that adds that view. Otherwise the message is the mismatch
                // returned.
                if (!(e.getCause() instanceof IllegalStateException) || !m.find() || !baseProvides(target, m.group(1))) {
                    return message;
                }
                // For a method binding the added view is a plain View. For a field binding it is
                // the field's declared type, so a TextView field gets a TextView carrying the
                // pre_* id.
                root.addView(newView(m.group(3) == null ? View.class : fieldType(target, m.group(3)), m.group(1)));
            }
        }
        // Reached only after eight tries, each of which added a base view and still did not bind.
        return "too many base views";
    }

    /**
     * Maps each pre_* id to the afbase base classes that put a view with that id around a screen's
     * layout. Any other id returns false, so a view missing from the layout itself is reported
     * rather than supplied.
     */
    private static boolean baseProvides(Class<?> target, String id) {
        switch (id) {
            case "pre_v_right":
            case "pre_tv_title":
            case "pre_tv_title_time":
                // The header views are also expected on refresh screens, so either base class
                // qualifies.
                return extendsBase(target, "uis.activities.BaseHeaderActivity") || extendsBase(target, "uis.activities.BaseRefreshActivity");
            case "pre_recycler_view":
                return extendsBase(target, "uis.activities.BaseStateRefreshingLoadingActivity")
                        || extendsBase(target, "uis.fragments.BaseStateRefreshLoadingFragment");
            case "pre_web_view":
                return extendsBase(target, "uis.activities.BaseHtmlActivity");
            case "pre_pager":
            case "pre_tab_layout":
                return extendsBase(target, "uis.activities.BaseTabActivity");
            default:
                return false;
        }
    }

    private static boolean extendsBase(Class<?> target, String base) {
        try {
            // Base names are relative to com.leo.afbaselibrary. isAssignableFrom is true for the
            // base itself and for any depth of subclass. A base class that is missing from the
            // classpath counts as not extended.
            return Class.forName("com.leo.afbaselibrary." + base).isAssignableFrom(target);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static Class<?> fieldType(Class<?> target, String name) {
        // getDeclaredField sees only the fields a class declares itself, including private ones,
        // so the loop climbs superclasses until it runs out.
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name).getType();
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        // No class in the chain declares the name, so a plain View is supplied, as for a method
        // binding.
        return View.class;
    }

    private View newView(Class<?> type, String idName) throws Exception {
        // getConstructor finds only a public (Context) constructor. A view type without one
        // throws, and the exception propagates out of the test.
        View view = (View) type.getConstructor(Context.class).newInstance(context());
        // The id is looked up by name in R.id. A name with no such field throws
        // NoSuchFieldException, which propagates out of the test.
        view.setId(R.id.class.getField(idName).getInt(null));
        return view;
    }

    private static sun.misc.Unsafe unsafe() throws Exception {
        // The Unsafe singleton sits in a private static field, so it is read reflectively after
        // setAccessible; here it serves only allocateInstance in bind.
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (sun.misc.Unsafe) f.get(null);
    }
}
