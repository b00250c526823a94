/*
 * Connects to a blood-pressure device over Bluetooth and runs one measurement, showing a seconds
 * counter, a live pulse wave and systolic, diastolic and heart-rate readings. initViews checks
 * permissions, then either measures at once on an existing connection, or enables Bluetooth
 * through ConnectedDevices and scans through Connected; a successful scan shows the connected
 * state and starts measuring. Once enough complete readings have arrived, the activity stops the
 * device and finishes with the three values as its result. The isDestroyed flag guards most of the
 * UI updates that device callbacks make after teardown. A handler message with what 0 drives the
 * counter.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralor.bean.BaseErrorCode;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.draralor.three.sdk.ThreeSDKContants;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.uis.adapters.DissAdapter;
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.widgets.WaveByEraseView;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.utils.WeakHandler;

import butterknife.BindView;
import butterknife.OnClick;

public class BluetoothMeasurementActivity extends BaseHeaderActivity implements IWeakHandler{
    private WeakHandler mHandler;
    /**
     * Seconds shown in tvTime since the measurement began. startMeasurement resets it, and each
     * handler tick advances it by one.
     */
    private int countDown;//显示测量时间
    /**
     * Set only in onDestroy. The callbacks that touch views check it so they do nothing after
     * teardown.
     */
    private boolean isDestroyed;
    private DraraLorListener connectListener;
    private int systolicNum;//收缩压
    private int diastolicNum;//舒张压
    private int heartRateNum;//心率
    /**
     * Assigned by the scan's onScanDevice callback and saved once the scan reports success. It
     * stays null if success arrives without a prior scan result.
     */
    private DeviceInfo deviceInfo;//蓝牙对象
    private DisconnectPromptDialog disconnectPromptDialog;//设备连接断开对话框
    /**
     * Chooses the title text in initViews. It is overwritten from the intent extra value_1 in
     * getTitleText and is 1 when that extra is absent.
     */
    private int type = 1;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_scenario_title)
    TextView tvScenarioTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ppg_pulse_wave)
    WaveByEraseView ppgPulseWave;
    @BindView(R.id.tv_shrinkage)
    TextView tvShrinkage;
    @BindView(R.id.tv_diastolic)
    TextView tvDiastolic;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_measurement)
    TextView tvMeasurement;
    @BindView(R.id.tv_connection)
    TextView tvConnection;
    /**
     * Time of the last back press. It starts at 0, so the first press always falls outside the
     * 2000 ms window and only shows the toast.
     */
    private long logTime;
    /**
     * Counts callbacks in which all three values are non-zero. It is reset whenever a
     * measurement is started.
     */
    int measureEffectiveNum = 0;


    @Override
    public int getContentViewId() {
        return R.layout.activity_bluetooth_measurement;
    }
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.BLUETOOTH};
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The connect button stays disabled while things go well. showDisconnectPrompt re-enables
        // it after a failure.
        tvConnection.setEnabled(false);
        DraraLorBluetoothManager.getInstance().stopScan();
        StatusBarUtil.setHeadViewPadding(this, llHead);
        // With value_1 = 3 the title reads the BP3 text. Any value outside 1 to 4 falls to the
        // generic title.
        switch (type) {
            case 4:
                tvScenarioTitle.setText(String.format("%s", "录入BP4血压心率"));
                break;
            case 3:
                tvScenarioTitle.setText(String.format("%s", "录入BP3血压心率"));
                break;
            case 2:
                tvScenarioTitle.setText(String.format("%s", "录入BP2血压心率"));
                break;
            case 1:
                tvScenarioTitle.setText(String.format("%s", "录入BP1血压心率"));
                break;
            default:
                tvScenarioTitle.setText(String.format("%s", "录入血压心率"));
                break;
        }
        // Created before the permission callback because startSingleMeasure, via startMeasurement,
        // posts to mHandler straight away.
        mHandler = new WeakHandler(this);
        ppgPulseWave.setWaveColor(Color.WHITE);
        // Reuses an existing device connection if there is one; otherwise goes through enabling
        // Bluetooth and scanning.
        checkPermission(() -> {
            if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                showTextviewState(true);
                startSingleMeasure();
            }else {
                ConnectedDevices();
            }
        }, "扫描连接设备，需要以下权限", perms);
        // The same listener object is removed in onDestroy, so the field must keep this exact
        // reference.
        addlistneer();

    }
    @OnClick({R.id.tv_connection, R.id.tv_measurement})
    public void onViewClicked(View view) {
        // The connect button drops any current connection before reconnecting. The measure button
        // starts a fresh measurement and resets all readings.
        switch (view.getId()) {
            case R.id.tv_connection:
                if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                    DraraLorBluetoothManager.getInstance().disConnect(null);
                }
                ConnectedDevices();
                break;
            case R.id.tv_measurement:
                startSingleMeasure();
                break;
        }
    }
    /**
     * Request code checked in onActivityResult. Results for other request codes are ignored there.
     */
    private static final int CODE=800;//请求码
    /**
     * Shows the connected state early when a device is already connected, but still asks the
     * manager to enable Bluetooth. On success, Connected decides between measuring and scanning.
     */
    private void ConnectedDevices() {
       if( DraraLorBluetoothManager.getInstance().isDeviceConnectState()){
            showTextviewState(true);
       }
        DraraLorBluetoothManager.getInstance().enableBluetooth(this, true, new DraraLorListener() {
            @Override
            public void onSuccess(int i, Object o) {
                Connected();
            }
            @Override
            public void onError(int i, int i1, String s) {
                showToast("蓝牙开启失败了");
                tvMeasurement.setEnabled(false);
                tvConnection.setText("连接失败：点击重新连接");
                showDisconnectPrompt();

            }
        });
    }
    private void Connected() {
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            //如果扫描到了连接设备
            showTextviewState(true);
            startSingleMeasure();
        } else {
            //如果没有扫描到连接设备
            tvConnection.setText("正在连接设备，请稍后...");
            // Scans for a device; onScanDevice records what it found and onSuccess saves that
            // record before measuring starts.
            DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {

                @Override
                public void onSuccess(int i, Object o) {
                    //保存连接对象并改变控件状态
                    DataSharedPreferences.saveDeciceInfo(deviceInfo);
                    showTextviewState(true);
                    startSingleMeasure();
                }

                @Override
                public void onError(int mode, int code, String errorMessage) {
                    //蓝牙已开启 链接失败
                    if (mode == ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH && code == BaseErrorCode.ERROR_BLUETOOTH_SCANING) {
                        return;
                    }
                    showTextviewState(false);
                }

                @Override
                public void onScanDevice(DeviceInfo deviceInfo) {
                    //获取链接对象
                    BluetoothMeasurementActivity.this.deviceInfo = deviceInfo;

                }
                @Override
                public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

                }

                @Override
                public void onMeasuringWave(int i, int i1, int i2) {

                }
            });
        }
    }

    //连接过之后改变控件状态
    private void showTextviewState(boolean isConnectState) {
        if (isDestroyed) {
            return;
        }
        // The device name shown comes from the stored device info, not from the deviceInfo field.
        if (isConnectState) {
            tvMeasurement.setEnabled(true);
            tvConnection.setEnabled(false);
            tvConnection.setText(String.format("已连接：%s", DataSharedPreferences.getDeciceInfo().getDeviceName()));
        } else {
            tvConnection.setText(String.format("%s", "连接失败：点击重新连接"));
            tvMeasurement.setEnabled(false);
            showToast("设备未连接");
            showDisconnectPrompt();
        }
    }

    //血压测量
    private void startSingleMeasure() {
        //测量血压状态
        startMeasurement();
        // Resets the display and counter first, then starts one measurement tagged with the stored
        // user's nickname.
        DraraLorMeasureManager.getInstance().startSingleMeasure(DataSharedPreferences.getUserBean().getNickName(), new DraraLorBluetoothListener() {
            @Override
            public void onMeasuringValue(int i, MeasureResultResponse measureResultResponse) {

                // A value above -1 is a real reading, -2 clears it to 0 and shows dashes, and any
                // other negative leaves the previous value and text as they were. For example, sys
                // 120 sets 120, a later -2 shows "- -", and a later -1 changes nothing.
                if (measureResultResponse.getSys() > -1) {
                    systolicNum = measureResultResponse.getSys();
                    tvShrinkage.setText(String.format("%s", measureResultResponse.getSys()));
                } else if (-2 == measureResultResponse.getSys()) {
                    systolicNum = 0;
                    tvShrinkage.setText(String.format("%s", "- -"));
                }


                if (measureResultResponse.getDia() > -1) {
                    diastolicNum = measureResultResponse.getDia();
                    tvDiastolic.setText(String.format("%s", measureResultResponse.getDia()));
                } else if (-2 == measureResultResponse.getDia()) {
                    diastolicNum = 0 ;
                    tvDiastolic.setText(String.format("%s", "- -"));
                }


                if (measureResultResponse.getHr() > -1) {
                    heartRateNum = measureResultResponse.getHr();
                    tvHeartRate.setText(String.format("%s", measureResultResponse.getHr()));
                } else if (-2 == measureResultResponse.getHr()) {
                    heartRateNum = 0;
                    tvHeartRate.setText("- -");
                }

                // Counts callbacks that carry all three values. A callback with a zero does not
                // reset the count; only startMeasurement does. So the sixth complete callback
                // finishes the activity.
                if(systolicNum!=0 && diastolicNum!=0 && heartRateNum!=0) {
                    measureEffectiveNum++;
                    if(measureEffectiveNum>5) {
                        // Stops the seconds ticks and the device before finishing. The caller
                        // reads systolic from value_1, diastolic from value_2 and heart rate from
                        // value_3.
                        mHandler.removeMessages(0);
                        DraraLorMeasureManager.getInstance().stopMeasure(0,0,null);
                        Intent intent=new Intent();
                        intent.putExtra("value_1",systolicNum);
                        intent.putExtra("value_2",diastolicNum);
                        intent.putExtra("value_3",heartRateNum);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                }
            }
            @Override
            public void onMeasuringWave(int i, int i1, int i2) {
                // Each wave sample is plotted from its third argument. Samples arriving after
                // teardown, or before the view is bound, are dropped.
                if (isDestroyed || ppgPulseWave == null) return;
                ppgPulseWave.putData(i2);
            }
            @Override
            public void onError(int i, int i1, String s) {
                // Stops the counter and re-enables the measure button so the user can retry. The
                // toast shows the message passed to the error callback.
                mHandler.removeMessages(0);
                if (!isDestroyed) {
                    tvMeasurement.setEnabled(true);
                }
                showToast(s);
            }
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
            }
            @Override
            public void onSuccess(int i, Object o) {
            }
        });
    }

    private void startMeasurement() {
        tvMeasurement.setText("正在测量");
        tvMeasurement.setEnabled(false);
        // All readings, the effective counter and countDown are reset here.
        countDown = 0;
        heartRateNum = 0;
        systolicNum = 0;
        diastolicNum = 0;
        measureEffectiveNum = 0;
        tvTime.setText("0");
        // Clearing pending ticks before sending one keeps a single tick chain running. Two chains
        // would advance the counter twice per second.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before anything is stopped so that late callbacks already skip UI work. Scan,
        // measurement, the measure listener and the connect listener are all released here.
        isDestroyed = true;
        // isDestroyed is set first, so device callbacks already skip UI work while scan,
        // measurement and both listeners are released.
        mHandler.removeMessages(0);
        DraraLorBluetoothManager.getInstance().stopScan();
        DraraLorMeasureManager.getInstance().stopMeasure(0, 0, null);
        DraraLorMeasureManager.getInstance().cleanMeasureListener();
        DraraLorBluetoothManager.getInstance().removeConnectListener(connectListener);
    }

    //双击返回退出测量，单击返回提示
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second press within 2000 ms of the first leaves the screen. Otherwise the press time
        // is recorded and a hint is shown.
        if (now - logTime < 2000) {
            finish();
        } else {
            showToast("再按一次退出测量");
            logTime = now;
        }
    }
    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    @Override
    protected String getTitleText() {
        type = getIntent().getIntExtra("value_1", 1);
        return "场景测量";
    }

    @Override
    public void handleMessage(Message msg) {
        // Shows the current count and then increments it, so the first tick shows 0 and one second
        // later 1 appears. Each tick reschedules itself until removeMessages(0) runs.
        tvTime.setText(String.format("%s", countDown++));
        mHandler.sendEmptyMessageDelayed(0, 1000);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == CODE){
            // Any result code other than 120 for this request is treated as Bluetooth failing to
            // start.
            if(resultCode!=120){
                showToast("蓝牙开启失败了");
                tvMeasurement.setEnabled(false);
                tvConnection.setText(String.format("%s", "连接失败：点击重新连接"));
                showDisconnectPrompt();
            }
        }
    }
    private void showDisconnectPrompt() {
        // The dialog is built once and reused. Its callback either shows the connected state or
        // restarts the connect flow.
        tvConnection.setEnabled(true);
        if (disconnectPromptDialog == null)
            disconnectPromptDialog = new DisconnectPromptDialog(BluetoothMeasurementActivity.this, new DissAdapter() {
                @Override
                public void onPromptListener() {
                    if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                        //如果扫描到了连接设备
                        showTextviewState(true);
                    } else {
                        ConnectedDevices();
                    }
                }
            });
        disconnectPromptDialog.show();
    }
    private void addlistneer() {
        // Only connection errors act: they mark the device as disconnected and show the reconnect
        // prompt.
        connectListener = new DraraLorListener() {
            @Override
            public void onSuccess(int i, Object o) {

            }

            @Override
            public void onError(int i, int i1, String s) {
                //蓝牙已开启 链接失败
                showTextviewState(false);
            }
        };
        DraraLorBluetoothManager.getInstance().addConnectListener(connectListener);

    }
}
