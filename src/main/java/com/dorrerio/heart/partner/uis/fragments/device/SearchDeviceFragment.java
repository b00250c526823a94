/*
 * Finds and connects to a measuring device over Bluetooth through the vendor SDK, then hands
 * control to the host DeviceSearchActivity. Each refresh asks for permissions. If the SDK already
 * reports a connection it moves on at once; if not, it turns Bluetooth on and scans, and on
 * success it saves and shows the last reported device. Errors stop the search animation and open
 * one reused retry dialog. isDetached is set in onDestroy and stops late SDK callbacks from
 * touching views.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.draralor.bean.BaseErrorCode;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.uis.activities.device.DeviceSearchActivity;
import com.dorrerio.heart.partner.uis.adapters.DissAdapter;
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.widgets.DeviceSearchView;
import com.draralor.three.sdk.ThreeSDKContants;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.fragments.BaseRefreshFragment;

public class SearchDeviceFragment extends BaseRefreshFragment {

    DeviceSearchView dsSearch;
    TextView tvSearchTip;
    TextView tvDeviceName;

    private boolean isDetached;
    private DeviceInfo deviceInfo;
    private DisconnectPromptDialog disconnectPromptDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Stops any scan still running before the refresh starts a new search.
        DraraLorBluetoothManager.getInstance().stopScan();
        autoRefresh();
    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh indicator ends at once; progress is shown by dsSearch instead.
        refreshComplete();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH};
        ((BaseActivity) getActivity()).checkPermission(() -> {
            if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()){
                calibration(1);
            }else {
                searchDevice();
            }
        }, "搜索附近设备需要一些权限", permissions);


        // This runs in the same call as checkPermission, so the animation starts without waiting
        // for the permission callback.
        dsSearch.start();
    }

    private void searchDevice() {
        DraraLorBluetoothManager.getInstance().enableBluetooth(getContext(), true, new DraraLorListener() {
            @Override
            public void onSuccess(int i, Object o) {
                DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {
                    @Override
                    public void onSuccess(int i, Object o) {
                        // Skipped after onDestroy, so no text is set on a destroyed view.
                        if (!isDetached) {
                            // deviceInfo holds the last value stored by onScanDevice below.
                            DataSharedPreferences.saveDeciceInfo(deviceInfo);
                            tvSearchTip.setText("发现设备，连接中...");
                            tvDeviceName.setText(deviceInfo.getDeviceName());
                            calibration(1);
                        }
                    }

                    @Override
                    public void onError(int i, int i1, String s) {
                        if (!isDetached) {
                            // Errors that only say a scan or a connection is already in progress
                            // are ignored. Each check pairs the SDK business type with its error
                            // code, so the same code under another type still shows the prompt.
                            if ((ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH == i && BaseErrorCode.ERROR_BLUETOOTH_SCANING == i1)
                                    || (ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_CONNECT_BLUETOOTH_DEVICE == i && BaseErrorCode.ERROR_BLUETOOTH_CONNECTING == i1)) {
                                return;
                            }
                            showDisconnectPrompt();
                        }
                    }

                    @Override
                    public void onScanDevice(DeviceInfo deviceInfo) {
                        SearchDeviceFragment.this.deviceInfo = deviceInfo;
                    }

                    @Override
                    public void onMeasuringValue(int i, MeasureResultResponse response) {
                    }

                    @Override
                    public void onMeasuringWave(int i, int i1, int i2) {
                    }
                });
            }

            @Override
            public void onError(int i, int i1, String s) {
                // A failure to turn Bluetooth on gives a toast and the same retry dialog as a scan
                // error.
                showToast("蓝牙开启失败了");

                showDisconnectPrompt();
            }
        });
    }

    /**
     * Forwards type to the activity's beBindSuccess; under any other host activity nothing
     * happens.
     */
    private void calibration(int type){
        FragmentActivity activity = getActivity();
        if (activity instanceof DeviceSearchActivity) {
            ((DeviceSearchActivity) activity).beBindSuccess(type);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, the scan callbacks above return without touching views.
        isDetached = true;
        // Both measurement and scanning are stopped, so the SDK does no more work for a destroyed
        // screen.
        DraraLorMeasureManager.getInstance().stopMeasure(0, 1, null);

        DraraLorBluetoothManager.getInstance().stopScan();
    }

    /**
     * 设备是否断开连接，提示重新搜索设备；
     */
    private void showDisconnectPrompt() {
        // The search animation stops while the dialog is shown and starts again on retry.
        dsSearch.stop();
        // The dialog is created once and reused on each later error.
        if (disconnectPromptDialog == null) {
            disconnectPromptDialog = new DisconnectPromptDialog(getContext(), new DissAdapter() {
                @Override
                public void onPromptListener() {
                    dsSearch.start();
                    // A live connection is dropped before scanning again, so the new search starts
                    // from a disconnected state.
                    if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                        DraraLorBluetoothManager.getInstance().disConnect(null);
                    }
                    searchDevice();
                }

                @Override
                public void close() {
                    // Closing the dialog leaves the whole screen, not just this fragment.
                    getActivity().finish();
                }
            });
        }
        disconnectPromptDialog.show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_device;
    }
}
