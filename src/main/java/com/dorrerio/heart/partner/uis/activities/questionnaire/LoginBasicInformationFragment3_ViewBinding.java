/*
 * Connects the views of one questionnaire layout to fields of LoginBasicInformationFragment3 and
 * sends clicks from its answer buttons and its two navigation buttons to the fragment's single
 * onViewClicked method. The constructor looks up each required view by id in the given view tree,
 * casts it to the declared widget type and stores it on the fragment. For every clickable view it
 * also keeps a private reference and attaches a debouncing click listener. unbind undoes this by
 * clearing the fragment's fields, removing each listener it attached and dropping its own
 * references, and it may run only once per binding object.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

/**
 * Implements Unbinder so the fragment can release all 28 bound views and 24 click listeners with
 * one call. The object holds the fragment plus one private reference for each view that received a
 * listener.
 */
public class LoginBasicInformationFragment3_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null, so a null value means the
     * bindings are already cleared and a second unbind is rejected.
     */
    private LoginBasicInformationFragment3 target;

    /**
     * These 24 private fields point to the same view objects assigned to the fragment's clickable
     * fields. unbind nulls the fragment's fields before it touches these, so it needs its own
     * copies to detach the listeners afterwards.
     */
    private View tvLastView;
    private View tvNextView;
    private View tvSmokingSerView;
    private View tvSmokingNorView;
    private View tvSmokingHistorySerView;
    private View tvSmokingHistoryNorView;
    private View tvSnoringSerView;
    private View tvSnoringNorView;
    private View tvHypertensionHistorySerView;
    private View tvHypertensionHistoryNorView;
    private View tvTreatmentSerView;
    private View tvTreatmentNorView;
    private View tvStrokeSerView;
    private View tvStrokeNorView;
    private View tvHeartfailureSerView;
    private View tvHeartfailureNorView;
    private View tvAtrialfibrillationSerView;
    private View tvAtrialfibrillationNorView;
    private View tvRetinaldiseasesSerView;
    private View tvRetinaldiseasesNorView;
    private View tvFirstfelatehypertensionSerView;
    private View tvFirstfelatehypertensionNorView;
    private View tvDiabetesSerView;
    private View tvDiabetesNorView;

    /**
     * Every id looked up here must exist in source, or the lookup fails with an exception and the
     * fragment gets no bindings at all. The steps run in layout-field order, and each clickable
     * view follows the same pattern: find it, cast and assign it, remember it, then attach a
     * listener.
     */
    public LoginBasicInformationFragment3_ViewBinding(final LoginBasicInformationFragment3 target, View source) {
        this.target = target;

        // One local variable is reused for each lookup. Its value is copied into the matching
        // private field before being overwritten, so no lookup is lost.
        View view;
        // The quoted description is used only to build the error message when the id is missing or
        // the view has the wrong type. It has no effect on binding.
        view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
        target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
        tvLastView = view;
        // The library's debouncing listener drops a tap that arrives while an earlier bound click
        // is still being handled. A fast double tap on Last or Next therefore calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Each listener calls the same fragment method and passes the view that was
                // clicked. The fragment has to tell the buttons apart by the view's id, so a new
                // clickable view needs a case there as well as a binding here.
                target.onViewClicked(clicked);
            }
        });
        // Bound exactly like Last: same listener type and same target method. Only the id differs,
        // which is what onViewClicked uses to tell them apart.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each question has a Ser and a Nor view, and both are wired to onViewClicked. Which
        // answer is recorded, and how the pair is shown, is decided in the fragment and not here.
        view = Utils.findRequiredView(source, R.id.tv_smoking_ser, "field 'tvSmokingSer' and method 'onViewClicked'");
        target.tvSmokingSer = Utils.castView(view, R.id.tv_smoking_ser, "field 'tvSmokingSer'", TextView.class);
        tvSmokingSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smoking_nor, "field 'tvSmokingNor' and method 'onViewClicked'");
        target.tvSmokingNor = Utils.castView(view, R.id.tv_smoking_nor, "field 'tvSmokingNor'", TextView.class);
        tvSmokingNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two frames are assigned as fields only, with no listener and no private copy. For
        // that reason unbind nulls them on the fragment but has no listener to remove.
        target.flSmokingHistory = Utils.findRequiredViewAsType(source, R.id.fl_smoking_history, "field 'flSmokingHistory'", FrameLayout.class);
        target.flSmokingSum = Utils.findRequiredViewAsType(source, R.id.fl_smoking_sum, "field 'flSmokingSum'", FrameLayout.class);
        // The smoking-history pair follows the same find, cast, remember and listen sequence as
        // the smoking pair above.
        view = Utils.findRequiredView(source, R.id.tv_smoking_history_ser, "field 'tvSmokingHistorySer' and method 'onViewClicked'");
        target.tvSmokingHistorySer = Utils.castView(view, R.id.tv_smoking_history_ser, "field 'tvSmokingHistorySer'", TextView.class);
        tvSmokingHistorySerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smoking_history_nor, "field 'tvSmokingHistoryNor' and method 'onViewClicked'");
        target.tvSmokingHistoryNor = Utils.castView(view, R.id.tv_smoking_history_nor, "field 'tvSmokingHistoryNor'", TextView.class);
        tvSmokingHistoryNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The count input is bound as an EditText without a click listener. Any text it holds is
        // read by the fragment itself, not handled by this class.
        target.etSmokingNum = Utils.findRequiredViewAsType(source, R.id.et_smoking_num, "field 'etSmokingNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_snoring_ser, "field 'tvSnoringSer' and method 'onViewClicked'");
        target.tvSnoringSer = Utils.castView(view, R.id.tv_snoring_ser, "field 'tvSnoringSer'", TextView.class);
        tvSnoringSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_snoring_nor, "field 'tvSnoringNor' and method 'onViewClicked'");
        target.tvSnoringNor = Utils.castView(view, R.id.tv_snoring_nor, "field 'tvSnoringNor'", TextView.class);
        tvSnoringNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The hypertension-history container is a LinearLayout that is only assigned to a field.
        // If the layout declares a different widget type at this id, the cast fails at bind time.
        target.llHypertensionHistory = Utils.findRequiredViewAsType(source, R.id.ll_hypertension_history, "field 'llHypertensionHistory'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_hypertension_history_ser, "field 'tvHypertensionHistorySer' and method 'onViewClicked'");
        target.tvHypertensionHistorySer = Utils.castView(view, R.id.tv_hypertension_history_ser, "field 'tvHypertensionHistorySer'", TextView.class);
        tvHypertensionHistorySerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hypertension_history_nor, "field 'tvHypertensionHistoryNor' and method 'onViewClicked'");
        target.tvHypertensionHistoryNor = Utils.castView(view, R.id.tv_hypertension_history_nor, "field 'tvHypertensionHistoryNor'", TextView.class);
        tvHypertensionHistoryNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining question pairs, treatment through diabetes, repeat the pattern unchanged.
        // Adding a question means adding a private field, a block here and two matching lines in
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_treatment_ser, "field 'tvTreatmentSer' and method 'onViewClicked'");
        target.tvTreatmentSer = Utils.castView(view, R.id.tv_treatment_ser, "field 'tvTreatmentSer'", TextView.class);
        tvTreatmentSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_treatment_nor, "field 'tvTreatmentNor' and method 'onViewClicked'");
        target.tvTreatmentNor = Utils.castView(view, R.id.tv_treatment_nor, "field 'tvTreatmentNor'", TextView.class);
        tvTreatmentNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stroke_ser, "field 'tvStrokeSer' and method 'onViewClicked'");
        target.tvStrokeSer = Utils.castView(view, R.id.tv_stroke_ser, "field 'tvStrokeSer'", TextView.class);
        tvStrokeSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stroke_nor, "field 'tvStrokeNor' and method 'onViewClicked'");
        target.tvStrokeNor = Utils.castView(view, R.id.tv_stroke_nor, "field 'tvStrokeNor'", TextView.class);
        tvStrokeNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_heartfailure_ser, "field 'tvHeartfailureSer' and method 'onViewClicked'");
        target.tvHeartfailureSer = Utils.castView(view, R.id.tv_heartfailure_ser, "field 'tvHeartfailureSer'", TextView.class);
        tvHeartfailureSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_heartfailure_nor, "field 'tvHeartfailureNor' and method 'onViewClicked'");
        target.tvHeartfailureNor = Utils.castView(view, R.id.tv_heartfailure_nor, "field 'tvHeartfailureNor'", TextView.class);
        tvHeartfailureNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_atrialfibrillation_ser, "field 'tvAtrialfibrillationSer' and method 'onViewClicked'");
        target.tvAtrialfibrillationSer = Utils.castView(view, R.id.tv_atrialfibrillation_ser, "field 'tvAtrialfibrillationSer'", TextView.class);
        tvAtrialfibrillationSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_atrialfibrillation_nor, "field 'tvAtrialfibrillationNor' and method 'onViewClicked'");
        target.tvAtrialfibrillationNor = Utils.castView(view, R.id.tv_atrialfibrillation_nor, "field 'tvAtrialfibrillationNor'", TextView.class);
        tvAtrialfibrillationNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retinaldiseases_ser, "field 'tvRetinaldiseasesSer' and method 'onViewClicked'");
        target.tvRetinaldiseasesSer = Utils.castView(view, R.id.tv_retinaldiseases_ser, "field 'tvRetinaldiseasesSer'", TextView.class);
        tvRetinaldiseasesSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retinaldiseases_nor, "field 'tvRetinaldiseasesNor' and method 'onViewClicked'");
        target.tvRetinaldiseasesNor = Utils.castView(view, R.id.tv_retinaldiseases_nor, "field 'tvRetinaldiseasesNor'", TextView.class);
        tvRetinaldiseasesNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // On the fragment this field is named tv_firstfelatehypertension_ser, while the private
        // copy here is tvFirstfelatehypertensionSerView. Renaming the fragment field means
        // updating both quoted descriptions and the assignment here, and the matching line in
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_firstfelatehypertension_ser, "field 'tv_firstfelatehypertension_ser' and method 'onViewClicked'");
        target.tv_firstfelatehypertension_ser = Utils.castView(view, R.id.tv_firstfelatehypertension_ser, "field 'tv_firstfelatehypertension_ser'", TextView.class);
        tvFirstfelatehypertensionSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_firstfelatehypertension_nor, "field 'tvFirstfelatehypertensionNor' and method 'onViewClicked'");
        target.tvFirstfelatehypertensionNor = Utils.castView(view, R.id.tv_firstfelatehypertension_nor, "field 'tvFirstfelatehypertensionNor'", TextView.class);
        tvFirstfelatehypertensionNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_diabetes_ser, "field 'tvDiabetesSer' and method 'onViewClicked'");
        target.tvDiabetesSer = Utils.castView(view, R.id.tv_diabetes_ser, "field 'tvDiabetesSer'", TextView.class);
        tvDiabetesSerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last binding in the constructor. Once it returns, every field listed in unbind is
        // non-null, which unbind relies on when it calls setOnClickListener without null checks.
        view = Utils.findRequiredView(source, R.id.tv_diabetes_nor, "field 'tvDiabetesNor' and method 'onViewClicked'");
        target.tvDiabetesNor = Utils.castView(view, R.id.tv_diabetes_nor, "field 'tvDiabetesNor'", TextView.class);
        tvDiabetesNorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * unbind must follow a completed constructor and may be called once. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        LoginBasicInformationFragment3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other work, so a nested or repeated unbind call hits
        // the guard instead of clearing things twice.
        this.target = null;

        // Nulling the fragment's fields means any code there that touches a view after unbind will
        // see null rather than a detached view from a destroyed layout.
        target.tvLast = null;
        target.tvNext = null;
        target.tvSmokingSer = null;
        target.tvSmokingNor = null;
        target.flSmokingHistory = null;
        target.flSmokingSum = null;
        target.tvSmokingHistorySer = null;
        target.tvSmokingHistoryNor = null;
        target.etSmokingNum = null;
        target.tvSnoringSer = null;
        target.tvSnoringNor = null;
        target.llHypertensionHistory = null;
        target.tvHypertensionHistorySer = null;
        target.tvHypertensionHistoryNor = null;
        target.tvTreatmentSer = null;
        target.tvTreatmentNor = null;
        target.tvStrokeSer = null;
        target.tvStrokeNor = null;
        target.tvHeartfailureSer = null;
        target.tvHeartfailureNor = null;
        target.tvAtrialfibrillationSer = null;
        target.tvAtrialfibrillationNor = null;
        target.tvRetinaldiseasesSer = null;
        target.tvRetinaldiseasesNor = null;
        target.tv_firstfelatehypertension_ser = null;
        target.tvFirstfelatehypertensionNor = null;
        target.tvDiabetesSer = null;
        target.tvDiabetesNor = null;

        // The listeners are detached through the private copies because the fragment's fields are
        // already null at this point. Each anonymous listener holds the fragment through the
        // captured constructor parameter, so removing it keeps a view that outlives the fragment
        // from keeping the fragment reachable.
        tvLastView.setOnClickListener(null);
        tvLastView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvSmokingSerView.setOnClickListener(null);
        tvSmokingSerView = null;
        tvSmokingNorView.setOnClickListener(null);
        tvSmokingNorView = null;
        tvSmokingHistorySerView.setOnClickListener(null);
        tvSmokingHistorySerView = null;
        tvSmokingHistoryNorView.setOnClickListener(null);
        tvSmokingHistoryNorView = null;
        tvSnoringSerView.setOnClickListener(null);
        tvSnoringSerView = null;
        tvSnoringNorView.setOnClickListener(null);
        tvSnoringNorView = null;
        tvHypertensionHistorySerView.setOnClickListener(null);
        tvHypertensionHistorySerView = null;
        tvHypertensionHistoryNorView.setOnClickListener(null);
        tvHypertensionHistoryNorView = null;
        tvTreatmentSerView.setOnClickListener(null);
        tvTreatmentSerView = null;
        tvTreatmentNorView.setOnClickListener(null);
        tvTreatmentNorView = null;
        tvStrokeSerView.setOnClickListener(null);
        tvStrokeSerView = null;
        tvStrokeNorView.setOnClickListener(null);
        tvStrokeNorView = null;
        tvHeartfailureSerView.setOnClickListener(null);
        tvHeartfailureSerView = null;
        tvHeartfailureNorView.setOnClickListener(null);
        tvHeartfailureNorView = null;
        tvAtrialfibrillationSerView.setOnClickListener(null);
        tvAtrialfibrillationSerView = null;
        tvAtrialfibrillationNorView.setOnClickListener(null);
        tvAtrialfibrillationNorView = null;
        tvRetinaldiseasesSerView.setOnClickListener(null);
        tvRetinaldiseasesSerView = null;
        tvRetinaldiseasesNorView.setOnClickListener(null);
        tvRetinaldiseasesNorView = null;
        tvFirstfelatehypertensionSerView.setOnClickListener(null);
        tvFirstfelatehypertensionSerView = null;
        tvFirstfelatehypertensionNorView.setOnClickListener(null);
        tvFirstfelatehypertensionNorView = null;
        tvDiabetesSerView.setOnClickListener(null);
        tvDiabetesSerView = null;
        // Last pair released. After this the binding object holds no views and no fragment, and it
        // cannot be reused.
        tvDiabetesNorView.setOnClickListener(null);
        tvDiabetesNorView = null;
    }
}
