/*
 * This screen shows the bound device's name, loaded from the server, and offers three actions:
 * bind, unbind and a single measurement. onRefresh fetches the hardware info, fills in the device
 * name, and shows nsRoot only when the returned alias is empty. The activity is registered on
 * EventBus from init until onDestroy, so a HardwareEntity event, such as the one posted by
 * DeviceSearchActivity.beBindSuccess, triggers autoRefresh. Unbinding asks for confirmation
 * through TipDialog, then calls the server, clears the stored device info and refreshes.
 */
package com.dorrerio.heart.partner.uis.activities.device;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.HardwareEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.blood.NewDeviceMeasureOnceActivity;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的设备
 */

public class MyDeviceActivity extends BaseStateRefreshingActivity {
    /**
     * Shown only when the loaded entity has no alias.
     */
    @BindView(R.id.ns_root)
    LinearLayout nsRoot;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_device;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.tv_bind_device, R.id.tv_cancel, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Repeated taps that beFastClick judges too fast are ignored.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_bind_device://绑定设备
                // Bluetooth must be enabled first; on success the search activity opens with no
                // extra, so it starts at the search step.
                DraraLorBluetoothManager.getInstance().enableBluetooth(this, true, new DraraLorListener() {
                    @Override
                    public void onSuccess(int requestCode, Object obj) {
                        startActivity(DeviceSearchActivity.class);
                    }

                    @Override
                    public void onError(int requestCode, int errorCode, String errorMessage) {
                        showToast("蓝牙开启失败");
                    }
                });
                break;
            case R.id.tv_cancel://解除绑定
                cancelBind();
                break;
            case R.id.tv_commit://单次测量
                // A user who is not calibrated gets DeviceSearchActivity with value_1 set to 1,
                // which opens the calibration step directly; a calibrated user goes straight to
                // the measurement screen.
                if (!DataSharedPreferences.getUserBean().isCalibration()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("value_1", 1);
                    startActivity(DeviceSearchActivity.class, bundle);
                } else {
                    startActivity(NewDeviceMeasureOnceActivity.class);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, because the refresh updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewDivceAdded(HardwareEntity hardwareEntity) {
        autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event is delivered to a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        return "我的设备";
    }

    @Override
    public void onRefresh() {
        NetService.getInstance()
                .hardwareinfo()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<HardwareEntity>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(HardwareEntity entity) {
                        // A null body is turned into a ResultException with code 9001 instead of
                        // being used.
                        if (null == entity) {
                            throw new ResultException(9001, "返回参数异常");
                        }
                        tvDeviceType.setText(String.format("设备名称：%s", CommonUtil.getNoneNullStr(entity.getDeviceName())));
                        loadingComplete(0);
                        // TextUtils.isEmpty is true for both null and "", so nsRoot is visible in
                        // both cases.
                        if (TextUtils.isEmpty(entity.getAlias())) {
                            nsRoot.setVisibility(View.VISIBLE);
                        } else {
                            nsRoot.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void cancelBind() {
        TipDialog<Object> tipDialog = new TipDialog<>(this);
        tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener() {
            @Override
            public void onEnsureClick(Object o) {
                //确认解绑定
                requestUnBind();
            }

            // Cancelling does nothing further.
            @Override
            public void onCancelClick(Object o) {

            }
        });
        tipDialog.show("是否取消绑定？", "确认", "取消", null);
    }

    /**
     * 取消绑定
     */
    private void requestUnBind() {
        // The progress dialog is hidden on both the error path and the success path.
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .hardwareUnbind()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        hideProgress();
                        showToast(exception.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement jsonElement) {
                        hideProgress();
                        showToast("已解除绑定");
                        // Passes null to clear the locally saved device before the refresh reloads
                        // the screen.
                        DataSharedPreferences.saveDeciceInfo(null);
                        autoRefresh();
                    }
                });
    }
}
