/*
 * Success screen after a device is bound. It fills the progress ring, takes the selected hardware
 * from the host DeviceSearchActivity, and may send the user to calibration. The cancel button asks
 * for confirmation in a TipDialog, then calls the unbind endpoint and closes the host activity on
 * success. The commit button goes on to measurement only once the user is marked as calibrated.
 * That state is read from DataSharedPreferences keyed by the signed-in user's mobile number, so
 * init and the commit button give the same answer for the same user.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.HardwareEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.blood.DeviceMeasureActivity;
import com.dorrerio.heart.partner.uis.activities.calibration.CalibrationActivity;
import com.dorrerio.heart.partner.uis.activities.device.DeviceSearchActivity;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.uis.widgets.CircleProgress;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

public class BindSuccessFragment extends BaseFragment {
    CircleProgress cpProgress;
    TextView tvCancel;
    TextView tvCommit;

    /**
     * Selected hardware from the host. It stays null under any other host and is only handed to
     * the confirm dialog.
     */
    private HardwareEntity item;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_bind_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        cpProgress.setValue(100);
        FragmentActivity activity = getActivity();
        if (activity instanceof DeviceSearchActivity) {
            item = ((DeviceSearchActivity) activity).getSelectHardware();
        }
        // Uncalibrated users are sent to CalibrationActivity on entry without finishing this
        // screen, so the host activity stays underneath.
        if (!DataSharedPreferences.getBeCalibration(DataSharedPreferences.getUserBean().getMobile())) {
            startActivity(CalibrationActivity.class);
        }
    }

    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The dialog carries the item and hands it back to onEnsureClick. onCancelClick
                // does nothing, so declining leaves the binding in place.
                TipDialog<HardwareEntity> dialog = new TipDialog<>(getContext());
                dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<HardwareEntity>() {
                    @Override
                    public void onEnsureClick(HardwareEntity item) {
                        requestUnBind(item);
                    }

                    @Override
                    public void onCancelClick(HardwareEntity item) {

                    }
                });
                dialog.show("是否取消绑定？", "确认", "取消", item);
                break;
            case R.id.tv_commit:
                // Calibration is checked again at tap time. An uncalibrated user is sent to
                // calibration and the host stays open; only a calibrated user reaches measurement,
                // after which the host activity is finished.
                if (!DataSharedPreferences.getBeCalibration(DataSharedPreferences.getUserBean().getMobile())) {
                    startActivity(CalibrationActivity.class);
                    return;
                }
                startActivity(DeviceMeasureActivity.class);
                getActivity().finish();
                break;
        }
    }

    private void requestUnBind(HardwareEntity item) {
        showProgressDialog(R.string.wait);
        // Cancel stays disabled while the request runs and is re-enabled in both callbacks, so a
        // failed unbind can be retried.
        tvCancel.setEnabled(false);
        NetService.getInstance()
                .hardwareUnbind()
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        tvCancel.setEnabled(true);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        tvCancel.setEnabled(true);
                        showToast(R.string.dosuccess);
                        // On success the whole host activity closes, which ends the binding flow.
                        getActivity().finish();
                    }
                });
    }
}
