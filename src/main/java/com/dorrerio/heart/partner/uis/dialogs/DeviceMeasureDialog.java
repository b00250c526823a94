/*
 * Shows a centered dialog using the device measure layout, with 0.7573 returned from
 * setWithPercent. It closes when tv_dismiss is tapped, which runs the dismiss listener given at
 * construction.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.dorrerio.heart.partner.R;

/**
 * desc: 设备检测Dialog
 */
public class DeviceMeasureDialog extends BaseDialog {

    @Override
    public Boolean isGravityCenter() {
        return true;
    }

    public DeviceMeasureDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
        super(context);
        setOnDismissListener(onDismissListener);
    }

    @Override
    public void initView() {}

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_device_measure;
    }

    @Override
    public Double setWithPercent() {
        return 0.7573;
    }

    /**
     * Called by the binding class when tv_dismiss is tapped; dismissing fires the
     * OnDismissListener set in the constructor.
     */
    public void onViewClicked() {
        dismiss();
    }
}
