/*
 * Finds the scroll view and the three line charts in the given root view by id and assigns them to
 * BloodPressureFragment's fields. A missing view, or one of the wrong type, makes the lookup fail
 * during binding. unbind sets all four fields to null and can be called only once; after that the
 * fragment must not use them.
 */
package com.dorrerio.heart.partner.uis.fragments.doctorsee;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorrerio.heart.partner.R;

public class BloodPressureFragment_ViewBinding implements Unbinder {
    private BloodPressureFragment target;

    public BloodPressureFragment_ViewBinding(BloodPressureFragment target, View source) {
        this.target = target;

        target.nsvScrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsvScrollview'", NestedScrollView.class);
        target.lcBloodPressure = Utils.findRequiredViewAsType(source, R.id.lc_blood_pressure, "field 'lcBloodPressure'", LineChart.class);
        target.lcDiastolicBlood = Utils.findRequiredViewAsType(source, R.id.lc_diastolic_blood, "field 'lcDiastolicBlood'", LineChart.class);
        target.lcHeartRate = Utils.findRequiredViewAsType(source, R.id.lc_heart_rate, "field 'lcHeartRate'", LineChart.class);
    }

    @Override
    public void unbind() {
        BloodPressureFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nsvScrollview = null;
        target.lcBloodPressure = null;
        target.lcDiastolicBlood = null;
        target.lcHeartRate = null;
    }
}
