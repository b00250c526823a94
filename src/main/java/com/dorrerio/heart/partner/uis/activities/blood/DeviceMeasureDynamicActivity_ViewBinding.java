/*
 * Connects the dynamic-measurement activity's fields to views found under a root view, and sends
 * clicks on the history and commit views to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. The two-argument constructor does the
 * lookups and keeps the two clickable views so unbind can detach their listeners. unbind may run
 * only once: it nulls every bound field and listener, and a second call throws.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;

public class DeviceMeasureDynamicActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private DeviceMeasureDynamicActivity target;

    /**
     * Kept only so unbind can remove the click listener that was set on it.
     */
    private View tvHistoryView;
    private View tvCommitView;

    public DeviceMeasureDynamicActivity_ViewBinding(DeviceMeasureDynamicActivity target) {
        // The decor view is used as the root so that any view in the activity's layout can be
        // found by id.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceMeasureDynamicActivity_ViewBinding(final DeviceMeasureDynamicActivity target, View source) {
        this.target = target;

        // Throws with the quoted description if the id is missing or the view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pre_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // Fetched as a plain View first because this one view both fills the tvHistory field and
        // needs a listener.
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
        target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
        tvHistoryView = view;
        // History and commit clicks go to the same onViewClicked, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'cpProgress'", CircleProgress.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTimeMeasured = Utils.findRequiredViewAsType(source, R.id.tv_time_measured, "field 'tvTimeMeasured'", TextView.class);
        target.ppgEcgWave = Utils.findRequiredViewAsType(source, R.id.ppg_ecg_wave, "field 'ppgEcgWave'", WaveByEraseView.class);
        target.ppgPulseWave = Utils.findRequiredViewAsType(source, R.id.ppg_pulse_wave, "field 'ppgPulseWave'", WaveByEraseView.class);
        target.llResults = Utils.findRequiredViewAsType(source, R.id.ll_results, "field 'llResults'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DeviceMeasureDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second call hits the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.tvHistory = null;
        target.cpProgress = null;
        target.tvTime = null;
        target.tvCommit = null;
        target.tvTimeMeasured = null;
        target.ppgEcgWave = null;
        target.ppgPulseWave = null;
        target.llResults = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        tvHistoryView.setOnClickListener(null);
        tvHistoryView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
