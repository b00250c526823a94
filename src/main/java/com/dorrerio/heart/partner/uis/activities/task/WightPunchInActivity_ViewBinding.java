/*
 * Assigns WightPunchInActivity's eight view fields by id under a root view. It also sends taps on
 * the weight and waist punch-in views to onViewClicked through debouncing listeners. unbind nulls
 * those fields and removes both listeners; it may be called once, and a second call throws
 * IllegalStateException.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class WightPunchInActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated call is detected.
     */
    private WightPunchInActivity target;

    /**
     * Kept so unbind can detach the listeners, which hold a reference to the activity.
     */
    private View viewPunchinWeight;
    private View viewPunchinWaist;

    public WightPunchInActivity_ViewBinding(WightPunchInActivity target) {
        // Searches from the window's decor view, so the ids must be in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public WightPunchInActivity_ViewBinding(final WightPunchInActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another type.
        target.tvWeightNum = Utils.findRequiredViewAsType(source, R.id.tv_weight_num, "field 'tvWeightNum'", TextView.class);
        target.tvWightAim = Utils.findRequiredViewAsType(source, R.id.tv_wight_aim, "field 'tvWightAim'", TextView.class);
        target.tvWaistlineNum = Utils.findRequiredViewAsType(source, R.id.tv_waistline_num, "field 'tvWaistlineNum'", TextView.class);
        target.tvWaistlineAim = Utils.findRequiredViewAsType(source, R.id.tv_waistline_aim, "field 'tvWaistlineAim'", TextView.class);
        target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
        target.iv_step = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'iv_step'", ImageView.class);
        target.tv_waist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tv_waist'", TextView.class);
        target.iv_waist = Utils.findRequiredViewAsType(source, R.id.iv_waist, "field 'iv_waist'", ImageView.class);

        // Both click views call the same onViewClicked, which switches on the clicked view's id to
        // pick weight or waist.
        viewPunchinWeight = Utils.findRequiredView(source, R.id.tv_punchin_weight, "method 'onViewClicked'");
        viewPunchinWeight.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewPunchinWaist = Utils.findRequiredView(source, R.id.tv_punchin_waist, "method 'onViewClicked'");
        viewPunchinWaist.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null.
        WightPunchInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWeightNum = null;
        target.tvWightAim = null;
        target.tvWaistlineNum = null;
        target.tvWaistlineAim = null;
        target.tv_step = null;
        target.iv_step = null;
        target.tv_waist = null;
        target.iv_waist = null;

        viewPunchinWeight.setOnClickListener(null);
        viewPunchinWeight = null;

        viewPunchinWaist.setOnClickListener(null);
        viewPunchinWaist = null;
    }
}
