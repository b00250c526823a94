/*
 * Binds CalibrationFragment's views from a root view. It stores the device-type label in the
 * fragment and sends clicks on both the calibration view and the auto-measure view to the
 * fragment's single onViewClicked, which gets the clicked view to tell them apart. unbind undoes
 * every binding and may run at most once.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class CalibrationFragment_ViewBinding implements Unbinder {
    private CalibrationFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners later.
     */
    private View view137;
    private View view117;

    public CalibrationFragment_ViewBinding(final CalibrationFragment target, View source) {
        this.target = target;

        View view;
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_calibration, "method 'onViewClicked'");
        view137 = view;
        // The listener is debounced so that a burst of taps does not fire several onViewClicked
        // calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_auto_measure, "method 'onViewClicked'");
        view117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CalibrationFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // quietly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDeviceType = null;

        view137.setOnClickListener(null);
        view137 = null;
        view117.setOnClickListener(null);
        view117 = null;
    }
}
