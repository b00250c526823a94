/*
 * Connects CalibrationMeasureActivity's four annotated fields, the time label, progress ring and
 * two wave views, to its layout by id. Binding fails if any view is missing or has the wrong type.
 * No click listeners are bound, so unbind only clears the target and nulls the fields, and it
 * throws if called twice.
 */
package com.dorrerio.heart.partner.uis.activities.calibration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;

public class CalibrationMeasureActivity_ViewBinding implements Unbinder {
    private CalibrationMeasureActivity target;

    public CalibrationMeasureActivity_ViewBinding(CalibrationMeasureActivity target) {
        // The decor view is the lookup root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public CalibrationMeasureActivity_ViewBinding(CalibrationMeasureActivity target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The field is named npProgress while the id is cp_progress; the binding goes by the id.
        target.npProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'npProgress'", CircleProgress.class);
        target.ppgEcgWave = Utils.findRequiredViewAsType(source, R.id.ppg_ecg_wave, "field 'ppgEcgWave'", WaveByEraseView.class);
        target.ppgPulseWave = Utils.findRequiredViewAsType(source, R.id.ppg_pulse_wave, "field 'ppgPulseWave'", WaveByEraseView.class);
    }

    @Override
    public void unbind() {
        CalibrationMeasureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.npProgress = null;
        target.ppgEcgWave = null;
        target.ppgPulseWave = null;
    }
}
