/*
 * Butter Knife binder that connects the tv_dismiss button of BloodMeasureDayDialog to its
 * no-argument onViewClicked, and removes that listener on unbind.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;

public class BloodMeasureDayDialog_ViewBinding implements Unbinder {
    private BloodMeasureDayDialog target;

    private View tvDismissView;

    public BloodMeasureDayDialog_ViewBinding(BloodMeasureDayDialog target) {
        // Searches the dialog window's decor view, so the layout must already be set, or the
        // tv_dismiss lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public BloodMeasureDayDialog_ViewBinding(BloodMeasureDayDialog target, View source) {
        this.target = target;

        tvDismissView = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
        tvDismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is not passed on, because the target method takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BloodMeasureDayDialog target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing the listener drops the button's reference to the dialog.
        tvDismissView.setOnClickListener(null);
        tvDismissView = null;
    }
}
