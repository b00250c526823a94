/*
 * Failure screen of device binding. Its re-bind action first passes the beFastClick guard, then
 * asks the host DeviceSearchActivity to restart its steps through reSetStep; under any other host
 * it does nothing.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.activities.device.DeviceSearchActivity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

public class BindFailedFragment extends BaseFragment {
    @Override
    public int getContentViewId() {
        return R.layout.fragment_bind_failed;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    public void onViewClicked() {
        if (beFastClick()) return;
        FragmentActivity activity = getActivity();
        if (activity instanceof DeviceSearchActivity) {
            ((DeviceSearchActivity) activity).reSetStep();
        }
    }
}
