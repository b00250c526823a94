/*
 * Binds the views of a BasicInformationFragment2 layout into the fragment's fields and wires its
 * previous and next buttons to the fragment's onViewClicked handler. The constructor does every
 * lookup at once against the given root view. It keeps the two clickable views in fields so that
 * unbind can later detach their listeners and null every field it assigned. unbind may run only
 * once per binding.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.RulerView;

public class BasicInformationFragment2_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private BasicInformationFragment2 target;

    private View tvLastView;
    private View tvNextView;

    public BasicInformationFragment2_ViewBinding(final BasicInformationFragment2 target, View source) {
        this.target = target;

        View view;
        // The description string goes into the library's error when the id is missing from source,
        // naming both the field and the click method that need it.
        view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
        target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
        tvLastView = view;
        // DebouncingOnClickListener drops taps that follow one another too quickly, so a burst of
        // taps on either button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeightNum = Utils.findRequiredViewAsType(source, R.id.tv_height_num, "field 'tvHeightNum'", TextView.class);
        target.rulerHeight = Utils.findRequiredViewAsType(source, R.id.ruler_height, "field 'rulerHeight'", RulerView.class);
        target.tvWeightNum = Utils.findRequiredViewAsType(source, R.id.tv_weight_num, "field 'tvWeightNum'", TextView.class);
        target.rulerWeight = Utils.findRequiredViewAsType(source, R.id.ruler_weight, "field 'rulerWeight'", RulerView.class);
        target.tvWaistNum = Utils.findRequiredViewAsType(source, R.id.tv_waist_num, "field 'tvWaistNum'", TextView.class);
        target.rulerWaist = Utils.findRequiredViewAsType(source, R.id.ruler_waist, "field 'rulerWaist'", RulerView.class);
        target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    }

    @Override
    public void unbind() {
        BasicInformationFragment2 target = this.target;
        // A second unbind fails fast instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLast = null;
        target.tvNext = null;
        target.tvHeightNum = null;
        target.rulerHeight = null;
        target.tvWeightNum = null;
        target.rulerWeight = null;
        target.tvWaistNum = null;
        target.rulerWaist = null;
        target.tvBmi = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment, which
        // they captured as target.
        tvLastView.setOnClickListener(null);
        tvLastView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
