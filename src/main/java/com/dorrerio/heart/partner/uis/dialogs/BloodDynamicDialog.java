/*
 * Dialog that shows the dialog_blood_measure_dynamic layout, centred, with 0.7573 returned from
 * setWithPercent; initView adds no behaviour and no views are bound.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;

import com.dorrerio.heart.partner.R;

public class BloodDynamicDialog extends BaseDialog {

    public BloodDynamicDialog(Context context) {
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
        return R.layout.dialog_blood_measure_dynamic;
    }

    @Override
    public void initView() {

    }

}
