/*
 * Shows the saved device's name and offers manual or automatic calibration, each opened as a
 * separate activity that is started for a result.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.uis.activities.calibration.CalibratorActivity;
import com.dorrerio.heart.partner.uis.activities.calibration.NewManualActivity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

public class CalibrationFragment extends BaseFragment {
    TextView tvDeviceType;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_calibration;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The device saved in DataSharedPreferences is read on each init, so the label follows the
        // last stored device.
        tvDeviceType.setText(String.format("设备名称：%s", DataSharedPreferences.getDeciceInfo().getDeviceName()));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_calibration: // 手动校准
                // Both paths use request code 4001, so a result handler cannot tell them apart by
                // the code alone.
                startActivityForResult(NewManualActivity.class, 4001);
                break;
            case R.id.tv_auto_measure: // 自动校准
                startActivityForResult(CalibratorActivity.class, 4001);
                break;
        }
    }
}
