/*
 * Binds the single-measurement activity's views by id under a root view and sends history and
 * commit clicks to its onViewClicked. The one-argument constructor uses the window's decor view as
 * the root. The two-argument constructor assigns each package-private field and fails fast when a
 * required id is missing or has the wrong type. unbind may run once: it nulls every field,
 * detaches both click listeners and clears target, so a second call throws.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.uis.widgets.MeasureStatusView;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;

public class DeviceMeasureOnceActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already released.
     */
    private DeviceMeasureOnceActivity target;
    /**
     * Held only so unbind can remove the listener set on it.
     */
    private View tvHistoryView;
    private View tvCommitView;

    public DeviceMeasureOnceActivity_ViewBinding(DeviceMeasureOnceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceMeasureOnceActivity_ViewBinding(final DeviceMeasureOnceActivity target, View source) {
        this.target = target;
        View view;
        // Looked up as a plain View so a single lookup serves both the field cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
        target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
        tvHistoryView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks; the activity also checks
        // beFastClick itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'cpProgress'", CircleProgress.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvAbnormalTag = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_tag, "field 'tvAbnormalTag'", TextView.class);
        target.tvSystolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_systolic_blood, "field 'tvSystolicBlood'", TextView.class);
        target.tvDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_blood, "field 'tvDiastolicBlood'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        // A commit click reaches onViewClicked, which checks the device connection and then starts
        // a measurement.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.msMeasureStatus = Utils.findRequiredViewAsType(source, R.id.ms_measure_status, "field 'msMeasureStatus'", MeasureStatusView.class);
        target.tvHearRate = Utils.findRequiredViewAsType(source, R.id.tv_hear_rate, "field 'tvHearRate'", TextView.class);
        target.ppgEcgWave = Utils.findRequiredViewAsType(source, R.id.ppg_ecg_wave, "field 'ppgEcgWave'", WaveByEraseView.class);
        target.ppgPulseWave = Utils.findRequiredViewAsType(source, R.id.ppg_pulse_wave, "field 'ppgPulseWave'", WaveByEraseView.class);
        // The activity switches between these two containers to show either the in-progress view
        // or the result view.
        target.llCurrent = Utils.findRequiredViewAsType(source, R.id.ll_current, "field 'llCurrent'", LinearLayout.class);
        target.llResults = Utils.findRequiredViewAsType(source, R.id.ll_results, "field 'llResults'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DeviceMeasureOnceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object stays
        // alive.
        target.tvHistory = null;
        target.cpProgress = null;
        target.tvTime = null;
        target.tvCreateTime = null;
        target.tvAbnormalTag = null;
        target.tvSystolicBlood = null;
        target.tvDiastolicBlood = null;
        target.tvCommit = null;
        target.llRoot = null;
        target.msMeasureStatus = null;
        target.tvHearRate = null;
        target.ppgEcgWave = null;
        target.ppgPulseWave = null;
        target.llCurrent = null;
        target.llResults = null;

        // Safe to call without a null check because the constructor always set both view fields
        // before unbind can run.
        tvHistoryView.setOnClickListener(null);
        tvHistoryView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
