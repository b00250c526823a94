/*
 * Wires the views of a HistoryDataActivity to its fields and to one click handler, and later
 * removes that wiring. Either constructor looks up each view by resource id in a source view,
 * which is the window's decor view when none is given, and casts it to the field's type. unbind
 * then sets the same fields to null and detaches the click listener. The binding holds the
 * activity in target until unbind, which can run only once: a second call throws because target is
 * already null.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.MedicalLayout;

public class HistoryDataActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, which also marks the
     * binding as cleared.
     */
    private HistoryDataActivity target;

    /**
     * Kept only so that unbind can detach the click listener installed below; no field on the
     * activity holds this view.
     */
    private View tvAgainView;

    /**
     * Searches the activity's whole window decor view, so any view in the content layout can be
     * found.
     */
    public HistoryDataActivity_ViewBinding(HistoryDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listener below captures it.
     */
    public HistoryDataActivity_ViewBinding(final HistoryDataActivity target, View source) {
        this.target = target;

        // Each lookup throws, with the field name in its message, if the id is missing from source
        // or the view is not of the requested class. A layout edit that drops or retypes one of
        // these views therefore fails at bind time.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        // From here on, every vital-sign and history row is bound as a MedicalLayout; if the
        // layout uses another class for one of them, the cast fails here.
        target.stature = Utils.findRequiredViewAsType(source, R.id.stature, "field 'stature'", MedicalLayout.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", MedicalLayout.class);
        target.waist = Utils.findRequiredViewAsType(source, R.id.waist, "field 'waist'", MedicalLayout.class);
        target.bmi = Utils.findRequiredViewAsType(source, R.id.bmi, "field 'bmi'", MedicalLayout.class);
        target.smoking = Utils.findRequiredViewAsType(source, R.id.smoking, "field 'smoking'", MedicalLayout.class);
        target.snoring = Utils.findRequiredViewAsType(source, R.id.snoring, "field 'snoring'", MedicalLayout.class);
        target.hypertension = Utils.findRequiredViewAsType(source, R.id.hypertension, "field 'hypertension'", MedicalLayout.class);
        target.firstRelateHypertension = Utils.findRequiredViewAsType(source, R.id.firstrelatehypertension, "field 'firstRelateHypertension'", MedicalLayout.class);
        target.diabetes = Utils.findRequiredViewAsType(source, R.id.diabetes, "field 'diabetes'", MedicalLayout.class);
        target.systolicBlood = Utils.findRequiredViewAsType(source, R.id.systolic_blood, "field 'systolicBlood'", MedicalLayout.class);
        target.diastolicBlood = Utils.findRequiredViewAsType(source, R.id.diastolic_blood, "field 'diastolicBlood'", MedicalLayout.class);
        target.tc = Utils.findRequiredViewAsType(source, R.id.tc, "field 'tc'", MedicalLayout.class);
        target.ldlc = Utils.findRequiredViewAsType(source, R.id.ldlc, "field 'ldlc'", MedicalLayout.class);
        target.tg = Utils.findRequiredViewAsType(source, R.id.tg, "field 'tg'", MedicalLayout.class);
        target.hdlc = Utils.findRequiredViewAsType(source, R.id.hdlc, "field 'hdlc'", MedicalLayout.class);
        target.emptystomach = Utils.findRequiredViewAsType(source, R.id.emptystomach, "field 'emptystomach'", MedicalLayout.class);
        target.serum = Utils.findRequiredViewAsType(source, R.id.serum, "field 'serum'", MedicalLayout.class);
        target.bloodprotein = Utils.findRequiredViewAsType(source, R.id.bloodprotein, "field 'bloodprotein'", MedicalLayout.class);
        target.postprandial = Utils.findRequiredViewAsType(source, R.id.postprandial, "field 'postprandial'", MedicalLayout.class);
        target.microalbumin = Utils.findRequiredViewAsType(source, R.id.microalbumin, "field 'microalbumin'", MedicalLayout.class);
        target.hyperhomocysteine = Utils.findRequiredViewAsType(source, R.id.hyperhomocysteine, "field 'hyperhomocysteine'", MedicalLayout.class);
        target.anginapectoris = Utils.findRequiredViewAsType(source, R.id.anginapectoris, "field 'anginapectoris'", MedicalLayout.class);
        target.myocardialinfarction = Utils.findRequiredViewAsType(source, R.id.myocardialinfarction, "field 'myocardialinfarction'", MedicalLayout.class);
        target.coronaryartery = Utils.findRequiredViewAsType(source, R.id.coronaryartery, "field 'coronaryartery'", MedicalLayout.class);
        target.ransientischemicattack = Utils.findRequiredViewAsType(source, R.id.ransientischemicattack, "field 'ransientischemicattack'", MedicalLayout.class);
        target.arterialdisease = Utils.findRequiredViewAsType(source, R.id.arterialdisease, "field 'arterialdisease'", MedicalLayout.class);
        target.lefthypertrophyform = Utils.findRequiredViewAsType(source, R.id.lefthypertrophyform, "field 'lefthypertrophyform'", MedicalLayout.class);
        target.atheromatousplaque = Utils.findRequiredViewAsType(source, R.id.atheromatousplaque, "field 'atheromatousplaque'", MedicalLayout.class);
        target.bloodpressure = Utils.findRequiredViewAsType(source, R.id.bloodpressure, "field 'bloodpressure'", MedicalLayout.class);
        target.pulsevelocity = Utils.findRequiredViewAsType(source, R.id.pulsevelocity, "field 'pulsevelocity'", MedicalLayout.class);
        View view;
        // tv_again is fetched as a plain View because only its click is bound; the description
        // string is what appears in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_again, "method 'onViewClicked'");
        tvAgainView = view;
        // The debouncing listener drops repeat clicks that arrive before its reset runs, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled first, so the binding already reads
        // as cleared while the activity's fields are reset.
        HistoryDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each bound field to null drops the activity's references to the layout's views;
        // this list must match the fields assigned in the constructor.
        target.ivImg = null;
        target.tvName = null;
        target.tvSet = null;
        target.tvAge = null;
        target.stature = null;
        target.weight = null;
        target.waist = null;
        target.bmi = null;
        target.smoking = null;
        target.snoring = null;
        target.hypertension = null;
        target.firstRelateHypertension = null;
        target.diabetes = null;
        target.systolicBlood = null;
        target.diastolicBlood = null;
        target.tc = null;
        target.ldlc = null;
        target.tg = null;
        target.hdlc = null;
        target.emptystomach = null;
        target.serum = null;
        target.bloodprotein = null;
        target.postprandial = null;
        target.microalbumin = null;
        target.hyperhomocysteine = null;
        target.anginapectoris = null;
        target.myocardialinfarction = null;
        target.coronaryartery = null;
        target.ransientischemicattack = null;
        target.arterialdisease = null;
        target.lefthypertrophyform = null;
        target.atheromatousplaque = null;
        target.bloodpressure = null;
        target.pulsevelocity = null;

        // Removing the listener cuts the link from the view back to the activity captured by the
        // anonymous listener; the stored view is then released.
        tvAgainView.setOnClickListener(null);
        tvAgainView = null;
    }
}
