/*
 * Connects the questionnaire fragment's view fields to the widgets of an inflated layout, using
 * ButterKnife's helper utilities. It also routes clicks on the tappable widgets to the fragment's
 * single handler. The constructor looks up each required view by id and casts it into the matching
 * field on the target fragment. For each tappable widget it also keeps a private reference and
 * attaches a debouncing listener that forwards to onViewClicked. The unbind method reverses this:
 * it nulls every target field, then detaches and drops each stored listener view, and it may be
 * called at most once per binding.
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
 * Implements Unbinder so the fragment can hold this object and release all of its bindings with
 * one unbind call when its view is torn down.
 */
public class BasicInformationFragment3_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled and whose handler receives clicks. It is set once by
     * the constructor and cleared by unbind, which treats a null value here as proof that it
     * already ran.
     */
    private BasicInformationFragment3 target;

    /**
     * Raw references to the twenty-eight views that carry click listeners, one per tappable
     * widget. They are kept apart from the target's fields because unbind nulls those fields first
     * and still needs these views afterwards to remove their listeners.
     */
    private View tvLastClickable;
    private View tvNextClickable;
    private View tvSmokingSerClickable;
    private View tvSmokingNorClickable;
    private View tvSmokingHistorySerClickable;
    private View tvSmokingHistoryNorClickable;
    private View tvSnoringSerClickable;
    private View tvSnoringNorClickable;
    private View tvHypertensionHistorySerClickable;
    private View tvHypertensionHistoryNorClickable;
    private View tvTreatmentSerClickable;
    private View tvTreatmentNorClickable;
    private View tvStrokeSerClickable;
    private View tvStrokeNorClickable;
    private View tvHeartfailureSerClickable;
    private View tvHeartfailureNorClickable;
    private View tvAtrialfibrillationSerClickable;
    private View tvAtrialfibrillationNorClickable;
    private View tvRetinaldiseasesSerClickable;
    private View tvRetinaldiseasesNorClickable;
    private View tvFirstfelatehypertensionSerClickable;
    private View tvFirstfelatehypertensionNorClickable;
    private View tvDiabetesSerClickable;
    private View tvDiabetesNorClickable;
    private View tvTcunitdClickable;
    private View tvTcunitlClickable;
    private View tvLdlcdClickable;
    private View tvLdlclClickable;

    /**
     * Searches under source, the root view passed in, by resource id. Every binding is required:
     * if an id is absent, ButterKnife's Utils throws an exception whose message includes the
     * quoted field description. A layout missing any of these thirty-six widgets therefore fails
     * here rather than later with a null field.
     */
    public BasicInformationFragment3_ViewBinding(final BasicInformationFragment3 target, View source) {
        this.target = target;

        // One scratch variable is reused for each tappable widget; it holds the found view long
        // enough to cast it into the target field, store it for unbind and attach the listener.
        View view;
        // Every tappable widget follows this pattern: find it as a plain View, with a description
        // naming both the field and the onViewClicked method, so a missing id reports both
        // bindings it breaks.
        view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
        // castView checks the found view against TextView and throws with the field description if
        // the layout supplies an incompatible widget type, so a type mismatch surfaces at bind
        // time rather than on first use.
        target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
        // The same object is kept untyped here; unbind relies on this copy, not on target.tvLast,
        // to remove the listener after the target field has been nulled.
        tvLastClickable = view;
        // The anonymous listener captures the final target parameter, so this view keeps the
        // fragment reachable until unbind replaces the listener with null. ButterKnife's
        // debouncing listener ignores a click that arrives before it re-enables itself after the
        // previous one. Its enable flag is shared by all such listeners, so a quick tap on one
        // widget can also swallow an immediate tap on another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twenty-eight listeners make this same call with the clicked view, so any
                // distinction between widgets can only come from the View passed in.
                target.onViewClicked(v);
            }
        });
        // tvNext goes through the identical find, cast, store and listen sequence, and its click
        // reaches the same handler as tvLast.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each option of the tvSmokingSer and tvSmokingNor pair gets its own stored view and
        // listener, and both forward to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_smoking_ser, "field 'tvSmokingSer' and method 'onViewClicked'");
        target.tvSmokingSer = Utils.castView(view, R.id.tv_smoking_ser, "field 'tvSmokingSer'", TextView.class);
        tvSmokingSerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second option of the pair, bound exactly like the first; adding or removing either
        // one means touching the field above, this block and both steps in unbind.
        view = Utils.findRequiredView(source, R.id.tv_smoking_nor, "field 'tvSmokingNor' and method 'onViewClicked'");
        target.tvSmokingNor = Utils.castView(view, R.id.tv_smoking_nor, "field 'tvSmokingNor'", TextView.class);
        tvSmokingNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Containers and inputs that take no clicks use findRequiredViewAsType, which combines the
        // lookup with the type check. They get no stored reference because unbind has no listener
        // to remove from them.
        target.flSmokingHistory = Utils.findRequiredViewAsType(source, R.id.fl_smoking_history, "field 'flSmokingHistory'", FrameLayout.class);
        target.flSmokingSum = Utils.findRequiredViewAsType(source, R.id.fl_smoking_sum, "field 'flSmokingSum'", FrameLayout.class);
        // The smoking history pair repeats the two-option sequence, each with its own stored view
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_smoking_history_ser, "field 'tvSmokingHistorySer' and method 'onViewClicked'");
        target.tvSmokingHistorySer = Utils.castView(view, R.id.tv_smoking_history_ser, "field 'tvSmokingHistorySer'", TextView.class);
        tvSmokingHistorySerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smoking_history_nor, "field 'tvSmokingHistoryNor' and method 'onViewClicked'");
        target.tvSmokingHistoryNor = Utils.castView(view, R.id.tv_smoking_history_nor, "field 'tvSmokingHistoryNor'", TextView.class);
        tvSmokingHistoryNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etSmokingNum is an EditText bound without a listener, so edits to it reach no code in
        // this binding.
        target.etSmokingNum = Utils.findRequiredViewAsType(source, R.id.et_smoking_num, "field 'etSmokingNum'", EditText.class);
        // The snoring pair repeats the same find, cast, store and listen sequence.
        view = Utils.findRequiredView(source, R.id.tv_snoring_ser, "field 'tvSnoringSer' and method 'onViewClicked'");
        target.tvSnoringSer = Utils.castView(view, R.id.tv_snoring_ser, "field 'tvSnoringSer'", TextView.class);
        tvSnoringSerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_snoring_nor, "field 'tvSnoringNor' and method 'onViewClicked'");
        target.tvSnoringNor = Utils.castView(view, R.id.tv_snoring_nor, "field 'tvSnoringNor'", TextView.class);
        tvSnoringNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llHypertensionHistory is checked as a LinearLayout, unlike the two FrameLayout
        // containers above, so the layout must supply a LinearLayout or subclass at this id.
        target.llHypertensionHistory = Utils.findRequiredViewAsType(source, R.id.ll_hypertension_history, "field 'llHypertensionHistory'", LinearLayout.class);
        // The hypertension history pair follows, bound the same way as the earlier option pairs.
        view = Utils.findRequiredView(source, R.id.tv_hypertension_history_ser, "field 'tvHypertensionHistorySer' and method 'onViewClicked'");
        target.tvHypertensionHistorySer = Utils.castView(view, R.id.tv_hypertension_history_ser, "field 'tvHypertensionHistorySer'", TextView.class);
        tvHypertensionHistorySerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hypertension_history_nor, "field 'tvHypertensionHistoryNor' and method 'onViewClicked'");
        target.tvHypertensionHistoryNor = Utils.castView(view, R.id.tv_hypertension_history_nor, "field 'tvHypertensionHistoryNor'", TextView.class);
        tvHypertensionHistoryNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The treatment, stroke, heartfailure, atrialfibrillation, retinaldiseases,
        // firstfelatehypertension and diabetes pairs follow, each as two find, cast, store and
        // listen blocks. Adding a pair means adding both target fields, both stored-view fields,
        // both blocks and both unbind steps.
        view = Utils.findRequiredView(source, R.id.tv_treatment_ser, "field 'tvTreatmentSer' and method 'onViewClicked'");
        target.tvTreatmentSer = Utils.castView(view, R.id.tv_treatment_ser, "field 'tvTreatmentSer'", TextView.class);
        tvTreatmentSerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_treatment_nor, "field 'tvTreatmentNor' and method 'onViewClicked'");
        target.tvTreatmentNor = Utils.castView(view, R.id.tv_treatment_nor, "field 'tvTreatmentNor'", TextView.class);
        tvTreatmentNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stroke_ser, "field 'tvStrokeSer' and method 'onViewClicked'");
        target.tvStrokeSer = Utils.castView(view, R.id.tv_stroke_ser, "field 'tvStrokeSer'", TextView.class);
        tvStrokeSerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stroke_nor, "field 'tvStrokeNor' and method 'onViewClicked'");
        target.tvStrokeNor = Utils.castView(view, R.id.tv_stroke_nor, "field 'tvStrokeNor'", TextView.class);
        tvStrokeNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_heartfailure_ser, "field 'tvHeartfailureSer' and method 'onViewClicked'");
        target.tvHeartfailureSer = Utils.castView(view, R.id.tv_heartfailure_ser, "field 'tvHeartfailureSer'", TextView.class);
        tvHeartfailureSerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_heartfailure_nor, "field 'tvHeartfailureNor' and method 'onViewClicked'");
        target.tvHeartfailureNor = Utils.castView(view, R.id.tv_heartfailure_nor, "field 'tvHeartfailureNor'", TextView.class);
        tvHeartfailureNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_atrialfibrillation_ser, "field 'tvAtrialfibrillationSer' and method 'onViewClicked'");
        target.tvAtrialfibrillationSer = Utils.castView(view, R.id.tv_atrialfibrillation_ser, "field 'tvAtrialfibrillationSer'", TextView.class);
        tvAtrialfibrillationSerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_atrialfibrillation_nor, "field 'tvAtrialfibrillationNor' and method 'onViewClicked'");
        target.tvAtrialfibrillationNor = Utils.castView(view, R.id.tv_atrialfibrillation_nor, "field 'tvAtrialfibrillationNor'", TextView.class);
        tvAtrialfibrillationNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retinaldiseases_ser, "field 'tvRetinaldiseasesSer' and method 'onViewClicked'");
        target.tvRetinaldiseasesSer = Utils.castView(view, R.id.tv_retinaldiseases_ser, "field 'tvRetinaldiseasesSer'", TextView.class);
        tvRetinaldiseasesSerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retinaldiseases_nor, "field 'tvRetinaldiseasesNor' and method 'onViewClicked'");
        target.tvRetinaldiseasesNor = Utils.castView(view, R.id.tv_retinaldiseases_nor, "field 'tvRetinaldiseasesNor'", TextView.class);
        tvRetinaldiseasesNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is named tv_firstfelatehypertension_ser as it stands in the fragment; the
        // description string and the null assignment in unbind use that same name, so a rename
        // must change all of them together with the fragment.
        view = Utils.findRequiredView(source, R.id.tv_firstfelatehypertension_ser, "field 'tv_firstfelatehypertension_ser' and method 'onViewClicked'");
        target.tv_firstfelatehypertension_ser = Utils.castView(view, R.id.tv_firstfelatehypertension_ser, "field 'tv_firstfelatehypertension_ser'", TextView.class);
        tvFirstfelatehypertensionSerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_firstfelatehypertension_nor, "field 'tvFirstfelatehypertensionNor' and method 'onViewClicked'");
        target.tvFirstfelatehypertensionNor = Utils.castView(view, R.id.tv_firstfelatehypertension_nor, "field 'tvFirstfelatehypertensionNor'", TextView.class);
        tvFirstfelatehypertensionNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_diabetes_ser, "field 'tvDiabetesSer' and method 'onViewClicked'");
        target.tvDiabetesSer = Utils.castView(view, R.id.tv_diabetes_ser, "field 'tvDiabetesSer'", TextView.class);
        tvDiabetesSerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_diabetes_nor, "field 'tvDiabetesNor' and method 'onViewClicked'");
        target.tvDiabetesNor = Utils.castView(view, R.id.tv_diabetes_nor, "field 'tvDiabetesNor'", TextView.class);
        tvDiabetesNorClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etTc is an input with no listener, while the tvTcunitd and tvTcunitl pair after it is
        // tappable and forwards to onViewClicked like the option pairs.
        target.etTc = Utils.findRequiredViewAsType(source, R.id.et_tc, "field 'etTc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_tcunitd, "field 'tvTcunitd' and method 'onViewClicked'");
        target.tvTcunitd = Utils.castView(view, R.id.tv_tcunitd, "field 'tvTcunitd'", TextView.class);
        tvTcunitdClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tcunitl, "field 'tvTcunitl' and method 'onViewClicked'");
        target.tvTcunitl = Utils.castView(view, R.id.tv_tcunitl, "field 'tvTcunitl'", TextView.class);
        tvTcunitlClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etLdlc is followed by the tvLdlcd and tvLdlcl pair, bound with the same
        // input-then-two-tappables arrangement as etTc.
        target.etLdlc = Utils.findRequiredViewAsType(source, R.id.et_ldlc, "field 'etLdlc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ldlcd, "field 'tvLdlcd' and method 'onViewClicked'");
        target.tvLdlcd = Utils.castView(view, R.id.tv_ldlcd, "field 'tvLdlcd'", TextView.class);
        tvLdlcdClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ldlcl, "field 'tvLdlcl' and method 'onViewClicked'");
        target.tvLdlcl = Utils.castView(view, R.id.tv_ldlcl, "field 'tvLdlcl'", TextView.class);
        tvLdlclClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etSystolicBlood and etDiastolic are checked and stored as TextView, so any TextView
        // subclass at these ids, an EditText included, satisfies the binding; neither gets a
        // listener.
        target.etSystolicBlood = Utils.findRequiredViewAsType(source, R.id.et_systolic_blood, "field 'etSystolicBlood'", TextView.class);
        target.etDiastolic = Utils.findRequiredViewAsType(source, R.id.et_diastolic, "field 'etDiastolic'", TextView.class);
    }

    /**
     * Releases everything the constructor set up in two passes: first all thirty-six target
     * fields, then the listener of each of the twenty-eight stored views.
     */
    @Override
    public void unbind() {
        // Copies the field into a local so the field can be cleared at once while the method still
        // has the fragment for nulling its fields.
        BasicInformationFragment3 target = this.target;
        // A null here means unbind already ran, because the next line clears the field. A second
        // call therefore throws IllegalStateException instead of reaching the stored views, which
        // are null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing before the remaining steps marks the binding as spent, so a repeat call throws
        // even if a later step failed.
        this.target = null;

        // Nulling the fragment's fields drops its references to widgets of a view hierarchy being
        // released; fragment code that reads them afterwards sees null. The thirty-six fields
        // cleared here are all those set in the constructor, the eight non-clickable ones
        // included.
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
        target.etTc = null;
        target.tvTcunitd = null;
        target.tvTcunitl = null;
        target.etLdlc = null;
        target.tvLdlcd = null;
        target.tvLdlcl = null;
        target.etSystolicBlood = null;
        target.etDiastolic = null;

        // Setting the listener to null detaches the anonymous listener that captured the fragment,
        // so the widget no longer keeps the fragment reachable. The stored reference is then
        // dropped so the binding no longer holds the widget either; every stored view goes through
        // these same two steps.
        tvLastClickable.setOnClickListener(null);
        tvLastClickable = null;
        tvNextClickable.setOnClickListener(null);
        tvNextClickable = null;
        tvSmokingSerClickable.setOnClickListener(null);
        tvSmokingSerClickable = null;
        tvSmokingNorClickable.setOnClickListener(null);
        tvSmokingNorClickable = null;
        tvSmokingHistorySerClickable.setOnClickListener(null);
        tvSmokingHistorySerClickable = null;
        tvSmokingHistoryNorClickable.setOnClickListener(null);
        tvSmokingHistoryNorClickable = null;
        tvSnoringSerClickable.setOnClickListener(null);
        tvSnoringSerClickable = null;
        tvSnoringNorClickable.setOnClickListener(null);
        tvSnoringNorClickable = null;
        tvHypertensionHistorySerClickable.setOnClickListener(null);
        tvHypertensionHistorySerClickable = null;
        tvHypertensionHistoryNorClickable.setOnClickListener(null);
        tvHypertensionHistoryNorClickable = null;
        tvTreatmentSerClickable.setOnClickListener(null);
        tvTreatmentSerClickable = null;
        tvTreatmentNorClickable.setOnClickListener(null);
        tvTreatmentNorClickable = null;
        tvStrokeSerClickable.setOnClickListener(null);
        tvStrokeSerClickable = null;
        tvStrokeNorClickable.setOnClickListener(null);
        tvStrokeNorClickable = null;
        tvHeartfailureSerClickable.setOnClickListener(null);
        tvHeartfailureSerClickable = null;
        tvHeartfailureNorClickable.setOnClickListener(null);
        tvHeartfailureNorClickable = null;
        tvAtrialfibrillationSerClickable.setOnClickListener(null);
        tvAtrialfibrillationSerClickable = null;
        tvAtrialfibrillationNorClickable.setOnClickListener(null);
        tvAtrialfibrillationNorClickable = null;
        tvRetinaldiseasesSerClickable.setOnClickListener(null);
        tvRetinaldiseasesSerClickable = null;
        tvRetinaldiseasesNorClickable.setOnClickListener(null);
        tvRetinaldiseasesNorClickable = null;
        tvFirstfelatehypertensionSerClickable.setOnClickListener(null);
        tvFirstfelatehypertensionSerClickable = null;
        tvFirstfelatehypertensionNorClickable.setOnClickListener(null);
        tvFirstfelatehypertensionNorClickable = null;
        tvDiabetesSerClickable.setOnClickListener(null);
        tvDiabetesSerClickable = null;
        tvDiabetesNorClickable.setOnClickListener(null);
        tvDiabetesNorClickable = null;
        tvTcunitdClickable.setOnClickListener(null);
        tvTcunitdClickable = null;
        tvTcunitlClickable.setOnClickListener(null);
        tvTcunitlClickable = null;
        tvLdlcdClickable.setOnClickListener(null);
        tvLdlcdClickable = null;
        // The last pair of steps. Any tappable widget added to the constructor needs its own
        // stored field and a matching pair here, or its listener stays attached after unbind.
        tvLdlclClickable.setOnClickListener(null);
        tvLdlclClickable = null;
    }
}
