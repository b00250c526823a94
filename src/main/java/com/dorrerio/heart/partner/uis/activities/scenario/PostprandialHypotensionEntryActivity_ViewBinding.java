/*
 * Connects PostprandialHypotensionEntryActivity to its layout by looking up each view by id in a
 * source view, the window's decor view by default, and storing it in the activity's fields. Six
 * views get debounced click listeners that all forward to the activity's onViewClicked, which
 * switches on the view id. unbind reverses this exactly once, clearing the activity fields and
 * removing every listener it installed.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;

public class PostprandialHypotensionEntryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind call is detected.
     */
    private PostprandialHypotensionEntryActivity target;

    /**
     * These references exist only so unbind can detach the click listeners; they are not used
     * otherwise.
     */
    private View viewPreVRight;
    private View viewV1;
    private View viewV3;
    private View viewTvManual;
    private View viewTvCommit;
    private View viewIvConnection;

    /**
     * Binds against the decor view, so the content view must already be set when this runs.
     */
    public PostprandialHypotensionEntryActivity_ViewBinding(PostprandialHypotensionEntryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView fails with the given description when an id is missing from the layout, so
     * a layout change that drops one of these views fails at bind time, not on first use.
     */
    public PostprandialHypotensionEntryActivity_ViewBinding(final PostprandialHypotensionEntryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        // castView checks that the found view really is a TextView before assigning it to the
        // field.
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
        viewPreVRight = view;
        // The debouncing listener ignores a burst of quick repeat clicks, on top of the activity's
        // own beFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v1, "field 'v1' and method 'onViewClicked'");
        target.v1 = view;
        viewV1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // v2, v4 and v5 get no listener; the activity only changes their selected state as step
        // markers.
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        view = Utils.findRequiredView(source, R.id.v3, "field 'v3' and method 'onViewClicked'");
        target.v3 = view;
        viewV3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
        target.v5 = Utils.findRequiredView(source, R.id.v5, "field 'v5'");
        // Views bound with findRequiredViewAsType get no click handling; the activity only reads
        // or updates them.
        target.cpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'cpProgress'", CircleProgress.class);
        target.tvSystolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_systolic_blood, "field 'tvSystolicBlood'", TextView.class);
        target.tvDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood, "field 'tvDiastolicBlood'", TextView.class);
        target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
        target.tvConnectionTips = Utils.findRequiredViewAsType(source, R.id.tv_connection_tips, "field 'tvConnectionTips'", TextView.class);
        target.llHardware = Utils.findRequiredViewAsType(source, R.id.ll_hardware, "field 'llHardware'", LinearLayout.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onViewClicked'");
        target.tvManual = Utils.castView(view, R.id.tv_manual, "field 'tvManual'", TextView.class);
        viewTvManual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The connection icon has no field in the activity; only its click is routed, using the
        // iv_connection case in onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_connection, "method 'onViewClicked'");
        viewIvConnection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Throws IllegalStateException if called twice. After nulling the fields, any later use of
     * them in the activity would hit a null reference.
     */
    @Override
    public void unbind() {
        PostprandialHypotensionEntryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preVRight = null;
        target.v1 = null;
        target.v2 = null;
        target.v3 = null;
        target.v4 = null;
        target.v5 = null;
        target.cpProgress = null;
        target.tvSystolicBlood = null;
        target.tvDiastolicBlood = null;
        target.tvHeartRate = null;
        target.tvConnectionTips = null;
        target.llHardware = null;
        target.tvCountdown = null;
        target.tvPrompt = null;
        target.tvManual = null;
        target.tvCommit = null;

        // Removing each listener stops the views from calling back into the activity after
        // unbinding.
        viewPreVRight.setOnClickListener(null);
        viewPreVRight = null;
        viewV1.setOnClickListener(null);
        viewV1 = null;
        viewV3.setOnClickListener(null);
        viewV3 = null;
        viewTvManual.setOnClickListener(null);
        viewTvManual = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
        viewIvConnection.setOnClickListener(null);
        viewIvConnection = null;
    }
}
