/*
 * Centred dialog that shows the dialog_blood_measure_day layout with 0.7573 returned from
 * setWithPercent; its one bound button closes it.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;

import com.dorrerio.heart.partner.R;

public class BloodMeasureDayDialog extends BaseDialog {

    public BloodMeasureDayDialog(Context context) {
        super(context);
    }

    @Override
    public Double setWithPercent() {
        return 0.7573;
    }

    @Override
    public Boolean isGravityCenter() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_blood_measure_day;
    }

    @Override
    public void initView() {

    }

    /**
     * The binding calls this when tv_dismiss is tapped; it takes no View because there is only one
     * button.
     */
    public void onViewClicked() {
        dismiss();
    }
}
