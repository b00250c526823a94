/*
 * Shows a rotating progress circle. When the host is DeviceSearchActivity, it reads the hardware
 * chosen in that activity, and it holds a helper that passes a result to that activity's
 * beBindSuccess.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.HardwareEntity;
import com.dorrerio.heart.partner.uis.activities.device.DeviceSearchActivity;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

public class DeviceBindingFragment extends BaseFragment {

    CircleProgress cpProgress;
    private HardwareEntity entity;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_device_binding;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The circle's value is set to 20 before it starts rotating.
        cpProgress.setValue(20);
        cpProgress.playRotating();

        FragmentActivity activity = getActivity();
        // Under any other host activity, entity stays null.
        if (activity instanceof DeviceSearchActivity) {
            entity = ((DeviceSearchActivity) activity).getSelectHardware();
        }
    }

    private void beBindSuccess(boolean isSuccess) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DeviceSearchActivity) {
            ((DeviceSearchActivity) activity).beBindSuccess(1);
        }
    }
}
