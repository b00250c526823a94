/*
 * Looks up SportPunchInActivity's image and text fields by id under a root view, and hooks eight
 * punch-in views to the activity's single onViewClicked through debouncing listeners. The
 * constructor fills every field and listener in one pass, so the activity's fields are usable only
 * after it returns. unbind then clears all of them. Each click view is also kept here, because
 * unbind needs it to detach the listener. A second unbind finds target null and throws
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

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind when its
 * views go away.
 */
public class SportPunchInActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private SportPunchInActivity target;

    /**
     * The eight click views are held only so unbind can remove their listeners and drop each
     * listener's reference to target.
     */
    private View viewPunchinStep;
    private View viewPunchinWalkFast;
    private View viewPunchinRunSlow;
    private View viewPunchinSwim;
    private View viewPunchinRide;
    private View viewPunchinBodyBuilding;
    private View viewPunchinDance;
    private View viewPunchinBall;

    public SportPunchInActivity_ViewBinding(SportPunchInActivity target) {
        // Uses the window's decor view as the search root, so every id looked up below must be
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public SportPunchInActivity_ViewBinding(final SportPunchInActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
        // the wrong type; the quoted text names the field in that message.
        target.ivStep = Utils.findRequiredViewAsType(source, R.id.iv_step, "field 'ivStep'", ImageView.class);
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);

        target.iv_walk_fast = Utils.findRequiredViewAsType(source, R.id.iv_walk_fast, "field 'iv_walk_fast'", ImageView.class);
        target.tv_walk_fast = Utils.findRequiredViewAsType(source, R.id.tv_walk_fast, "field 'tv_walk_fast'", TextView.class);

        target.iv_run_slow = Utils.findRequiredViewAsType(source, R.id.iv_run_slow, "field 'iv_run_slow'", ImageView.class);
        target.tv_run_slow = Utils.findRequiredViewAsType(source, R.id.tv_run_slow, "field 'tv_run_slow'", TextView.class);

        target.iv_swim = Utils.findRequiredViewAsType(source, R.id.iv_swim, "field 'iv_swim'", ImageView.class);
        target.tv_swim = Utils.findRequiredViewAsType(source, R.id.tv_swim, "field 'tv_swim'", TextView.class);

        target.iv_ride = Utils.findRequiredViewAsType(source, R.id.iv_ride, "field 'iv_ride'", ImageView.class);
        target.tv_ride = Utils.findRequiredViewAsType(source, R.id.tv_ride, "field 'tv_ride'", TextView.class);

        target.iv_body_building = Utils.findRequiredViewAsType(source, R.id.iv_body_building, "field 'iv_body_building'", ImageView.class);
        target.tv_body_building = Utils.findRequiredViewAsType(source, R.id.tv_body_building, "field 'tv_body_building'", TextView.class);

        target.iv_dance = Utils.findRequiredViewAsType(source, R.id.iv_dance, "field 'iv_dance'", ImageView.class);
        target.tv_dance = Utils.findRequiredViewAsType(source, R.id.tv_dance, "field 'tv_dance'", TextView.class);

        target.ivBall = Utils.findRequiredViewAsType(source, R.id.iv_ball, "field 'ivBall'", ImageView.class);
        target.tvBall = Utils.findRequiredViewAsType(source, R.id.tv_ball, "field 'tvBall'", TextView.class);

        // The two counters are looked up like the icon and label pairs above but get no click
        // handler.
        target.tvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'tvStepNum'", TextView.class);
        target.tvAerobicNum = Utils.findRequiredViewAsType(source, R.id.tv_aerobic_num, "field 'tvAerobicNum'", TextView.class);

        // Every punch-in view forwards to the same onViewClicked, so the clicked view passed in is
        // the only thing that tells the eight apart.
        viewPunchinStep = Utils.findRequiredView(source, R.id.tv_punchin_step, "method 'onViewClicked'");
        // DebouncingOnClickListener drops taps that arrive before the previous tap's posted reset
        // has run, so a quick double tap reaches onViewClicked once.
        viewPunchinStep.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewPunchinWalkFast = Utils.findRequiredView(source, R.id.tv_punchin_walk_fast, "method 'onViewClicked'");
        viewPunchinWalkFast.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewPunchinRunSlow = Utils.findRequiredView(source, R.id.tv_punchin_run_slow, "method 'onViewClicked'");
        viewPunchinRunSlow.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewPunchinSwim = Utils.findRequiredView(source, R.id.tv_punchin_swim, "method 'onViewClicked'");
        viewPunchinSwim.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewPunchinRide = Utils.findRequiredView(source, R.id.tv_punchin_ride, "method 'onViewClicked'");
        viewPunchinRide.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewPunchinBodyBuilding = Utils.findRequiredView(source, R.id.tv_punchin_body_building, "method 'onViewClicked'");
        viewPunchinBodyBuilding.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewPunchinDance = Utils.findRequiredView(source, R.id.tv_punchin_dance, "method 'onViewClicked'");
        viewPunchinDance.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Last of the eight; adding a punch-in button needs a field, a lookup and a listener here,
        // plus matching clearing in unbind.
        viewPunchinBall = Utils.findRequiredView(source, R.id.tv_punchin_ball, "method 'onViewClicked'");
        viewPunchinBall.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the rest of the method can still
        // null the activity's fields.
        SportPunchInActivity target = this.target;
        // Calling unbind twice throws here before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be collected even while the activity
        // object lives on; code reading these fields afterwards gets null.
        target.ivStep = null;
        target.tvStep = null;

        target.iv_walk_fast = null;
        target.tv_walk_fast = null;

        target.iv_run_slow = null;
        target.tv_run_slow = null;

        target.iv_swim = null;
        target.tv_swim = null;

        target.iv_ride = null;
        target.tv_ride = null;

        target.iv_body_building = null;
        target.tv_body_building = null;

        target.iv_dance = null;
        target.tv_dance = null;

        target.ivBall = null;
        target.tvBall = null;

        target.tvStepNum = null;
        target.tvAerobicNum = null;

        // Listeners are removed before the reference is dropped, since each anonymous listener
        // holds the activity.
        viewPunchinStep.setOnClickListener(null);
        viewPunchinStep = null;

        viewPunchinWalkFast.setOnClickListener(null);
        viewPunchinWalkFast = null;

        viewPunchinRunSlow.setOnClickListener(null);
        viewPunchinRunSlow = null;

        viewPunchinSwim.setOnClickListener(null);
        viewPunchinSwim = null;

        viewPunchinRide.setOnClickListener(null);
        viewPunchinRide = null;

        viewPunchinBodyBuilding.setOnClickListener(null);
        viewPunchinBodyBuilding = null;

        viewPunchinDance.setOnClickListener(null);
        viewPunchinDance = null;

        viewPunchinBall.setOnClickListener(null);
        viewPunchinBall = null;
    }
}
