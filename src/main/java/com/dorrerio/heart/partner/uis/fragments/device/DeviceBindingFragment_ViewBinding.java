/*
 * Finds the CircleProgress with id cp_progress in the given root view and assigns it to
 * DeviceBindingFragment.cpProgress. unbind clears that field and may be called only once.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;

public class DeviceBindingFragment_ViewBinding implements Unbinder {
    private DeviceBindingFragment target;

    public DeviceBindingFragment_ViewBinding(DeviceBindingFragment target, View source) {
        this.target = target;

        target.cpProgress = Utils.findRequiredViewAsType(source, R.id.cp_progress, "field 'cpProgress'", CircleProgress.class);
    }

    @Override
    public void unbind() {
        DeviceBindingFragment target = this.target;
        // A repeated unbind throws IllegalStateException, because the target was already set to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cpProgress = null;
    }
}
