/*
 * Runs a dynamic blood-pressure measurement screen that connects to a Bluetooth device, starts or
 * stops a device-side measurement session, and shows its readings as a list, averages and a line
 * chart. loadData first fetches a server snapshot into bean, then checks permissions and either
 * uses the existing connection or enables Bluetooth and scans. A successful connection calls
 * showTextviewState(true), which registers the live value listener and asks the device for its
 * work state; a running session then has its stored readings pulled through the measure manager.
 * Readings land in the shared mItems list, which feeds both the adapter and updateHomeData, and
 * are uploaded by countDownEnded. An Rx ticker advances the elapsed time, and one-shot
 * CountDownTimers re-query the device later; both are torn down in onDestroy.
 */
package com.dorrerio.heart.partner.uis.activities.blood;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralor.bean.BaseErrorCode;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.database.table.MeasureDataTable;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorBluetoothManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.draralor.three.sdk.ThreeSDKContants;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BluetoothLoginEntity;
import com.dorrerio.heart.partner.entities.DynamicMeasureRealTimeEntity;
import com.dorrerio.heart.partner.entities.DynamicMeasureTable;
import com.dorrerio.heart.partner.entities.MeasureItemEntity;
import com.dorrerio.heart.partner.entities.UpdateEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.others.StringAxisValueFormatter;
import com.dorrerio.heart.partner.uis.adapters.DissAdapter;
import com.dorrerio.heart.partner.uis.dialogs.BloodDynamicDialog;
import com.dorrerio.heart.partner.uis.dialogs.DisconnectPromptDialog;
import com.dorrerio.heart.partner.uis.dialogs.DynamicMeasureDialog;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class NewMeasureDynamicActivity extends BaseStateLoadingActivity {
    /**
     * Permissions requested through checkPermission before any connect or scan starts.
     */
    String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};
    @BindView(R.id.tv_connection)
    TextView tvConnection;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_intervalTime)
    TextView tvIntervalTime;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_shrinkage)
    TextView tvShrinkage;
    @BindView(R.id.tv_diastolic)
    TextView tvDiastolic;
    @BindView(R.id.tv_measurement)
    TextView tvMeasurement;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_results)
    LinearLayout llResults;
    @BindView(R.id.blood_pressure)
    LineChart bloodPressure;
    /**
     * Last device reported by the scan callback; it is saved to preferences only when the scan's
     * onSuccess arrives.
     */
    private DeviceInfo deviceInfo;
    private UserEntity userInfo;

    private DisconnectPromptDialog disconnectPromptDialog;
    /**
     * Server snapshot from loadData, used as the list's fallback when reading data back from the
     * device fails. It is set before any connection attempt starts.
     */
    private DynamicMeasureRealTimeEntity bean;
    private Disposable disposable;
    /**
     * Elapsed session time in milliseconds shown in tvTime; the ticker adds 1000 per second, and
     * stopMeasure resets it to 0.
     */
    private long totalLength;
    /**
     * Shared by the adapter and updateHomeData, so every change must be followed by
     * notifyDataSetChanged and a chart refresh to keep both in step.
     */
    private List<MeasureItemEntity> mItems;
    private MultiItemTypeAdapter<MeasureItemEntity> mAdapter;
    /**
     * Start time of the running session taken from the device's stored records; 0 means none is
     * known, and then totalLength is left as it was.
     */
    private long createTime;
    private DynamicMeasureDialog closeMeasureDialog;
    /**
     * Session number, from startDynamicMeasure's success or from a stored record; it is passed to
     * every data query and stamped on each uploaded row.
     */
    private String measureNumber;
    /**
     * True while a session is running; it decides whether the measure button opens the stop dialog
     * or starts a new session.
     */
    private boolean isEffective;
    /**
     * Every one-shot CountDownTimer started here is added to this list so onDestroy can cancel it.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_measure_newdynamic;
    }

    @Override
    protected String getTitleText() {
        return "动态测量";
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // userInfo supplies the nickname sent to the device in beganMeasure.
        userInfo = DataSharedPreferences.getUserBean();
        // The connect button stays disabled until a failure path re-enables it in
        // showDisconnectPrompt.
        tvConnection.setEnabled(false);
        StatusBarUtil.setHeadViewPadding(this, llHead);
        preVRight.setText("历史");

        mItems = new ArrayList<>();
        mAdapter = getmAdapter();
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, mRecyclerView, new LinearLayoutManager(this));
        CommonUtil.setDin_bold_otfs(tvHeartRate, tvShrinkage, tvDiastolic, tvIntervalTime);
        // Any scan still running from elsewhere is stopped before this screen starts its own
        // connection flow.
        DraraLorBluetoothManager.getInstance().stopScan();

    }

    private MultiItemTypeAdapter<MeasureItemEntity> getmAdapter() {
        return new BaseAdapter<MeasureItemEntity>(this, R.layout.item_dynamic_record, mItems) {
            @Override
            protected void convert(CommonHolder holder, MeasureItemEntity item, final int position) {
                holder.setTypeface(CommonUtil.getDin_bold_otf(),
                        R.id.tv_systolic_blood, R.id.tv_diastolic_blood, R.id.tv_heart_rate);
                holder.setTextNotHide(R.id.tv_time, String.format("%s", TimeUtil.getTimeDuration(item.getCreateTime())));
                // Rows are numbered from the end, so with 5 items the row at position 0 shows 5
                // and the last row shows 1.
                holder.setTextNotHide(R.id.tv_number, String.format("%s", mItems.size() - position));
                holder.setTextNotHide(R.id.tv_systolic_blood, item.getSystolicBlood() + "");
                holder.setTextNotHide(R.id.tv_diastolic_blood, item.getDiastolicBlood() + "");
                holder.setTextNotHide(R.id.tv_heart_rate, item.getHeartRate() + "");
            }
        };
    }

    @Override
    protected void loadData() {
        // bindLifeCycle ties the request to this activity's lifecycle; the success path sets up
        // Bluetooth, so no device work begins until the snapshot arrives.
        NetService.getInstance().getDynamicMeasureRealTime().compose(this.<DynamicMeasureRealTimeEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<DynamicMeasureRealTimeEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Error and success pass different values to loadingComplete to set the
                        // page's loading state.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(DynamicMeasureRealTimeEntity entity) {
                        loadingComplete(0);
                        bean = entity;
                        // The connect listener is registered before connecting so a drop at any
                        // later point also brings up the disconnect prompt.
                        addlistneer();
                        checkPermission(() -> {
                            if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                                showTextviewState(true);
                            } else {
                                ConnectedDevices();
                            }
                        }, "扫描连接设备，需要以下权限", perms);

                    }
                });
    }

    /**
     * Asks the SDK to enable Bluetooth, then moves on to Connected; failing to enable goes
     * straight to the disconnect prompt.
     */
    private void ConnectedDevices() {
        DraraLorBluetoothManager.getInstance().enableBluetooth(this, true, new DraraLorListener() {
            @Override
            public void onSuccess(int requestCode, Object bleBaseEntity) {
                Connected();
            }

            @Override
            public void onError(int requestCode, int errorCode, String msg) {
                showToast("蓝牙开启失败了");
                showDisconnectPrompt();
            }
        });
    }

    /**
     * Scans only when no device is connected; an existing connection goes directly to the
     * connected state.
     */
    private void Connected() {
        if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            showTextviewState(true);
        } else {
            tvConnection.setText("正在连接设备，请稍后...");
            DraraLorBluetoothManager.getInstance().scanBluetoothDevice(true, new DraraLorBluetoothListener() {
                @Override
                public void onScanDevice(DeviceInfo deviceInfo) {
                    NewMeasureDynamicActivity.this.deviceInfo = deviceInfo;
                }

                @Override
                public void onMeasuringValue(int requestCode, MeasureResultResponse measureResultResponse) {

                }

                @Override
                public void onMeasuringWave(int requestCode, int value, int position) {

                }

                @Override
                public void onSuccess(int requestCode, Object object) {
                    // The device info must be saved before showTextviewState runs, because that
                    // method reads the device name back from preferences.
                    DataSharedPreferences.saveDeciceInfo(deviceInfo);
                    showTextviewState(true);
                }

                @Override
                public void onError(int errorCode, int requestCode, String msg) {
                    // This one errorCode/requestCode pair returns without marking the device
                    // disconnected. Any other error shows the disconnect prompt.
                    // DraraLorBluetoothListener.onError takes errorCode first, while
                    // DraraLorListener.onError takes requestCode first.
                    if (errorCode == ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH && requestCode == BaseErrorCode.ERROR_BLUETOOTH_SCANING) {
                        return;
                    }
                    showTextviewState(false);
                }
            });
        }
    }


    /**
     * true marks the device as connected, registers the live value listener and queries its work
     * state; false toasts and shows the reconnect prompt.
     */
    private void showTextviewState(boolean state) {
        if (state) {
            tvConnection.setEnabled(false);
            // On the already-connected path this relies on device info saved by an earlier
            // successful scan.
            tvConnection.setText(String.format("已连接%s", DataSharedPreferences.getDeciceInfo().getDeviceName()));
            addDynamicValueListener();
            getDeviceWorkState();
        } else {
            showToast("设备未连接");
            showDisconnectPrompt();
        }
    }

    /**
     * Asks the device whether a session is running; a progress dialog covers the call, and every
     * callback closes it.
     */
    private void getDeviceWorkState() {
        showProgressDialog(getString(R.string.wait));
        DraraLorMeasureManager.getInstance().getDeviceWorkState(new DraraLorBluetoothListener() {
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
                hideProgress();
            }

            @Override
            public void onMeasuringValue(int requestCode, MeasureResultResponse measureResultResponse) {
                hideProgress();
            }

            @Override
            public void onMeasuringWave(int requestCode, int value, int position) {
                hideProgress();
            }

            @Override
            public void onSuccess(int requestCode, Object object) {
                hideProgress();
                // object is cast straight to int, so this success callback assumes an Integer work
                // state.
                int state = (int) object;
                tvMeasurement.setEnabled(true);
                if (state == 0) {//0待机
                    isEffective = false;
                    tvMeasurement.setText("开始测量");
                } else if (state == 5) {
                    DraraLorMeasureManager.getInstance().stopMeasure(7,
                            1, new DraraLorBluetoothListener() {
                                @Override
                                public void onScanDevice(DeviceInfo deviceInfo) {

                                }

                                @Override
                                public void onMeasuringValue(int requestCode, MeasureResultResponse measureResultResponse) {

                                }

                                @Override
                                public void onMeasuringWave(int requestCode, int value, int position) {

                                }

                                @Override
                                public void onSuccess(int requestCode, Object object) {
                                    isEffective = false;
                                    tvMeasurement.setText("开始测量");
                                }

                                @Override
                                public void onError(int errorCode, int requestCode, String msg) {

                                }
                            });
                } else {
                    // Any other state is treated as a running session, so its stored data is
                    // loaded and the timer resumes.
                    isEffective = true;
                    tvMeasurement.setText("结束测量");
                    getDynamicOrContinueMeasureData();
                }

            }

            @Override
            public void onError(int errorCode, int requestCode, String msg) {
                hideProgress();
                showToast(msg);
                // A failed state query closes the screen.
                finish();
            }
        });
    }

    /**
     * Finds the first stored record with meaType 3 to recover the session number and start time,
     * starts the ticker, then reads the session's readings from the device.
     */
    private void getDynamicOrContinueMeasureData() {
        List<MeasureDataTable> allMeasureData = DraraLorMeasureManager.getInstance().getAllMeasureData();

        for (MeasureDataTable measureDataTable : allMeasureData) {
            if (measureDataTable.getMeaType() == 3) {
                measureNumber = measureDataTable.getMeaNumber();
                createTime = measureDataTable.getStartTime();
                break;
            }
        }
        llResults.setVisibility(View.VISIBLE);
        // For example, a session that started 90,000 ms ago sets totalLength to 90000, and the
        // first tick shows 91000.
        if (createTime != 0) {
            totalLength = System.currentTimeMillis() - createTime;
        }
        startCountDown();
        showProgressDialog("正在获取测量数据");
        DraraLorMeasureManager.getInstance().getDynamicOrContinueMeasureData(measureNumber, 0, new DraraLorBluetoothListener() {
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
                hideProgress();
            }

            @Override
            public void onMeasuringValue(int requestCode, MeasureResultResponse measureResultResponse) {
                hideProgress();
            }

            @Override
            public void onMeasuringWave(int requestCode, int value, int position) {
                hideProgress();
            }

            @Override
            public void onSuccess(int requestCode, Object object) {
                hideProgress();
                mItems.clear();
                if (object instanceof List) {
                    List<DynamicMeasureTable> DynamicMeasureTable = (List) object;
                    for (Object item : DynamicMeasureTable) {
                        // Every occurrence of the text DynamicMeasureTable is removed from each
                        // item's toString before Gson parses the rest into a DynamicMeasureTable.
                        DynamicMeasureTable dynamicMeasureTable = new Gson().fromJson(item.toString().replace("DynamicMeasureTable", ""), DynamicMeasureTable.class);
                        // Each row keeps sys, dia, hr and sts from the parsed record, with sts
                        // passed into MeasureItemEntity's fourth constructor argument.
                        mItems.add(new MeasureItemEntity(dynamicMeasureTable.getSys(), dynamicMeasureTable.getDia(), dynamicMeasureTable.getHr(), dynamicMeasureTable.getSts()));
                    }
                }
                mAdapter.notifyDataSetChanged();
                updateHomeData();
                // Readings read back from the device are uploaded right away.
                countDownEnded();
            }

            @Override
            public void onError(int errorCode, int requestCode, String msg) {
                showToast(msg);
                hideProgress();
                // Falls back to the server snapshot only when it has data; otherwise the list
                // keeps what it held.
                if (CommonUtil.isNotEmpty(bean.getDatas())) {
                    mItems.clear();
                    mItems.addAll(bean.getDatas());
                    mAdapter.notifyDataSetChanged();
                    updateHomeData();
                }
                // This timer is kept so that it is cancelled when the screen is destroyed.
                timers.add(new CountDownTimer(120000, 1000) {
                    @Override
                    public void onTick(long time) {
                        Log.i("onTick", "time=" + time);
                    }

                    @Override
                    public void onFinish() {
                        updateMesaeu();
                    }
                }.start());
            }
        });
    }

    /**
     * Registers a connection listener on the SDK so any later connection error shows the
     * disconnect prompt.
     */
    private void addlistneer() {
        DraraLorBluetoothManager.getInstance().addConnectListener(new DraraLorListener() {
            @Override
            public void onSuccess(int requestCode, Object bleBaseEntity) {

            }

            @Override
            public void onError(int requestCode, int errorCode, String msg) {
                showTextviewState(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 800 is handled; any other result code here fails the same way as
        // enableBluetooth's onError.
        if (800 == requestCode) {
            if (resultCode != 120) {//蓝牙开启失败
                showToast("蓝牙开启失败了");
                showDisconnectPrompt();
            }
        }
    }

    /**
     * The text and enabled states are always updated, but the dialog only shows when this activity
     * is on top of its task.
     */
    private void showDisconnectPrompt() {
        tvConnection.setText("连接失败：点击重新连接");
        tvMeasurement.setEnabled(false);
        tvConnection.setEnabled(true);
        if (!isActivityVisible()) {
            return;
        }
        // The dialog is built once and reused; its button reconnects unless a device is already
        // connected.
        if (null == disconnectPromptDialog) {
            disconnectPromptDialog = new DisconnectPromptDialog(this, new DissAdapter() {
                @Override
                public void onPromptListener() {
                    if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                        tvConnection.setEnabled(false);
                    } else {
                        ConnectedDevices();
                    }
                }
            });
        }
        disconnectPromptDialog.show();
    }

    @OnClick({R.id.pre_v_right, R.id.tv_connection, R.id.tv_measurement, R.id.tv_time_nigh_done})
    public void onViewClicked(View view) {
        // beFastClick debounces repeated taps.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                startActivity(DynamicTestListActivity.class);
                break;
            case R.id.tv_time_nigh_done:
                new BloodDynamicDialog(this).show();
                break;
            case R.id.tv_connection:
                // A connected device is disconnected first, so the connect button always leads
                // into a fresh enable-and-scan flow.
                if (DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
                    DraraLorBluetoothManager.getInstance().disConnect(null);
                }
                ConnectedDevices();
                break;
            case R.id.tv_measurement:
                if (isEffective) {
                    showCloseMeasureDialog();
                } else {
                    beganMeasure();
                }
                break;
        }
    }

    /**
     * The confirm dialog is created lazily and reused; only confirming calls stopMeasure, and
     * cancel does nothing.
     */
    private void showCloseMeasureDialog() {
        if (null == closeMeasureDialog) {
            closeMeasureDialog = new DynamicMeasureDialog(this, new TipDialog.OnOperatClickListener() {
                @Override
                public void onEnsureClick(Object o) {
                    stopMeasure();
                }

                @Override
                public void onCancelClick(Object o) {

                }
            });
        }
        closeMeasureDialog.show("你本次动态测量未满24小时，数据无法进行统计，请确定是否要结束本次测量", "取消", "确定");
    }

    private void stopMeasure() {
        showProgressDialog("正在结束测量");
        // The arguments 3 and 1 are passed to the SDK as given; the UI is reset only on success,
        // and on error the session state stays as it was.
        DraraLorMeasureManager.getInstance().stopMeasure(3, 1, new DraraLorBluetoothListener() {
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
                hideProgress();
            }

            @Override
            public void onMeasuringValue(int requestCode, MeasureResultResponse measureResultResponse) {
                hideProgress();
            }

            @Override
            public void onMeasuringWave(int requestCode, int value, int position) {
                hideProgress();
            }

            @Override
            public void onSuccess(int requestCode, Object object) {
                hideProgress();
                showToast("已停止");
                // The ticker stops before the time is zeroed, so no later tick can overwrite the
                // cleared display.
                closeCountDown();
                totalLength = 0;
                createTime = 0;
                tvTime.setText(String.format("%s", com.dorrerio.heart.partner.utils.TimeUtil.main(totalLength)));
                isEffective = false;
                tvMeasurement.setText("开始测量");
                mItems.clear();
                mAdapter.notifyDataSetChanged();

                tvHeartRate.setText("- -");
                tvShrinkage.setText("- -");
                tvDiastolic.setText("- -");
                // Since mItems was just cleared, this uploads an empty JSON array.
                countDownEnded();
                // With no items, updateHomeData clears the chart values and leaves the averages as
                // the dashes set above.
                updateHomeData();
            }

            @Override
            public void onError(int errorCode, int requestCode, String msg) {
                hideProgress();
                showToast(msg);
            }
        });
    }

    /**
     * Checks the connection first, then starts a session with the user's nickname and the fixed
     * numeric settings shown.
     */
    private void beganMeasure() {
        if (!DraraLorBluetoothManager.getInstance().isDeviceConnectState()) {
            showTextviewState(false);
            return;
        }
        showProgressDialog("正在开启动态测量");
        DraraLorMeasureManager.getInstance().startDynamicMeasure(userInfo.getNickName(), 30, 30, 22, 0, 7, 0, 1, new DraraLorBluetoothListener() {
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
                hideProgress();
            }

            @Override
            public void onMeasuringValue(int requestCode, MeasureResultResponse measureResultResponse) {
                hideProgress();
            }

            @Override
            public void onMeasuringWave(int requestCode, int value, int position) {
                hideProgress();
            }

            @Override
            public void onSuccess(int requestCode, Object object) {
                hideProgress();
                // The success payload is cast to String and becomes the session number used by
                // later queries and uploads.
                measureNumber = (String) object;
                showToast("动态开启成功");
                tvMeasurement.setText("结束测量");
                isEffective = true;
                // A new session normally has createTime 0, so totalLength keeps its value, which
                // is 0 after a stop, and the ticker counts from there.
                if (createTime != 0) {
                    totalLength = System.currentTimeMillis() - createTime;
                }
                startCountDown();
                addDynamicValueListener();
            }

            @Override
            public void onError(int errorCode, int requestCode, String msg) {
                hideProgress();
                // Matching error codes also post a BluetoothLoginEntity on EventBus; every error,
                // matching or not, closes the screen.
                if (requestCode == 2 || errorCode == 3424 || errorCode == 2) { //需要重新登录
                    EventBus.getDefault().post(new BluetoothLoginEntity());
                }
                showToast(msg);
                finish();
            }
        });
    }

    /**
     * Registers the SDK's live value listener; only onMeasuringValue does work, and the other
     * callbacks just log.
     */
    private void addDynamicValueListener() {
        DraraLorMeasureManager.getInstance().addDynamicValueListener(new DraraLorBluetoothListener() {
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
                Log.i("onMeasuringValue", "onMeasuringValue: ");
            }

            @Override
            public void onMeasuringValue(int requestCode, MeasureResultResponse measureResultResponse) {
                // Each value reading starts its own 20-second timer, which then re-reads all
                // session data through updateMesaeu.
                timers.add(new CountDownTimer(20000, 1000) {
                    @Override
                    public void onTick(long time) {
                        Log.i("onTick", "time=" + time);
                    }

                    @Override
                    public void onFinish() {
                        updateMesaeu();
                    }
                }.start());
                Log.i("onMeasuringValue", "onMeasuringValue: ");
            }

            @Override
            public void onMeasuringWave(int requestCode, int value, int position) {
                Log.i("onMeasuringValue", "onMeasuringValue: ");
            }

            @Override
            public void onSuccess(int requestCode, Object object) {
                Log.i("onMeasuringValue", "onMeasuringValue: ");
            }

            @Override
            public void onError(int errorCode, int requestCode, String msg) {
                Log.i("onMeasuringValue", "onMeasuringValue: ");
            }

        });
    }

    /**
     * Converts every item in mItems into an UpdateEntity tagged with measureNumber and uploads
     * them as one JSON array.
     */
    private void countDownEnded() {
        List<UpdateEntity> tempData = new ArrayList<>();
        for (MeasureItemEntity item : mItems) {
            tempData.add(new UpdateEntity(
                    item.getSystolicBlood(),
                    item.getDiastolicBlood(),
                    item.getHeartRate(),
                    item.getCreateTime(),
                    measureNumber
            ));
        }
        String json = new Gson().toJson(tempData);
        //动态测量数据上传
        NetService.getInstance().submitDynamicTest(json)
                .compose(NewMeasureDynamicActivity.this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    // Upload results are ignored in both callbacks, so neither failure nor success
                    // changes the screen.
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    protected void onResultNext(JsonElement entity) {

                    }
                });
    }

    /**
     * closeCountDown runs first so at most one ticker is active; the interval's first emission
     * comes after 1000 ms.
     */
    private void startCountDown() {
        closeCountDown();
        disposable = Observable.interval(1000, 1000,
                TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindLifeCycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) {
                        totalLength = totalLength + 1000;
                        tvTime.setText(String.format("%s", com.dorrerio.heart.partner.utils.TimeUtil.main(totalLength)));
                        Log.i("dynamichandleMessage", "" + com.dorrerio.heart.partner.utils.TimeUtil.main(totalLength));
                    }
                });
    }

    private void closeCountDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Cleared to null after disposing so the next null check skips it.
        disposable = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeCountDown();
        // Cancels every pending CountDownTimer so none fires updateMesaeu after the screen is
        // gone.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
        // Removes the SDK's measure listeners, which hold callbacks into this activity.
        DraraLorMeasureManager.getInstance().cleanMeasureListener();
        DraraLorBluetoothManager.getInstance().stopScan();
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    /**
     * 当前activity是不是正在显示
     */
    public boolean isActivityVisible() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the class name of the top activity in the most recent task with this class; an
        // empty task list counts as not visible.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        return !runningTaskInfoList.isEmpty() && runningTaskInfoList.get(0).topActivity.getClassName().equals(this.getClass().getName());
    }

    /**
     * Field reused by each updateHomeData call; it is cleared at the start.
     */
    List<MeasureItemEntity> lineChartentities = new ArrayList<>();

    /**
     * Recomputes the averages and rebuilds the chart from mItems; it must run after every change
     * to mItems.
     */
    public void updateHomeData() {
        lineChartentities.clear();
        for (MeasureItemEntity response : mItems) {
            lineChartentities.add(response);
        }
        // Reversed relative to mItems, whose first row the list numbers highest, so the chart's
        // index 0 is the last row of the list.
        Collections.reverse(lineChartentities);
        List<MeasureItemEntity> tempEntites = new ArrayList<>();
        for (MeasureItemEntity entity : lineChartentities) {
            // Readings with any zero value are left out of the averages but still placed on the
            // chart.
            if (0 != entity.getSystolicBlood() && 0 != entity.getDiastolicBlood() && 0 != entity.getHeartRate()) {
                tempEntites.add(entity);
            }

        }
        int systolicBlood = 0;
        int diastolicBlood = 0;
        int heartRate = 0;
        for (MeasureItemEntity entity :
                tempEntites) {
            systolicBlood = systolicBlood + entity.getSystolicBlood();
            diastolicBlood = diastolicBlood + entity.getDiastolicBlood();
            heartRate = heartRate + entity.getHeartRate();
        }


        if (CommonUtil.isNotEmpty(tempEntites)) {
            // Averages use integer division: systolic 121 and 122 give 243 / 2 = 121. An average
            // of 0 shows as dashes.
            String sbp = systolicBlood / tempEntites.size() != 0 ? (systolicBlood / tempEntites.size()) + "" : "- -";
            String dbp = diastolicBlood / tempEntites.size() != 0 ? (diastolicBlood / tempEntites.size()) + "" : "- -";
            String pul = heartRate / tempEntites.size() != 0 ? (heartRate / tempEntites.size()) + "" : "- -";

            tvHeartRate.setText(pul);
            tvShrinkage.setText(sbp);
            tvDiastolic.setText(dbp);
        }
        List<CharSequence> lables = new ArrayList<>();
        List<Entry> sbItems = new ArrayList<>();
        List<Entry> dbItems = new ArrayList<>();
        int maxSb = 0;
        for (int i = 0; i < lineChartentities.size(); i++) {
            MeasureItemEntity item = lineChartentities.get(i);
            lables.add(com.dorrerio.heart.partner.utils.TimeUtil.getHmTime(item.getCreateTime()));
            // A zero value is skipped but index i still advances, so each point stays aligned with
            // its time label.
            if (item.getSystolicBlood() != 0) {
                sbItems.add(new Entry(i, item.getSystolicBlood()));
            }
            if (item.getDiastolicBlood() != 0) {
                dbItems.add(new Entry(i, item.getDiastolicBlood()));
            }
            maxSb = Math.max(item.getSystolicBlood(), maxSb);
        }
        // Pads labels to at least 7; with 3 readings, indices 3 to 6 get blank labels and the
        // x-axis runs to 6.
        if (lineChartentities.size() < 7) {//不足7组 填充
            int j = lineChartentities.size();
            while (j < 7) {
                lables.add("");
                j++;
            }
        }
        if (maxSb == 0) {
            // With no systolic value above 0, the scale is sized as if the maximum were 180.
            maxSb = 180;
        }
        int yvalueMax = 0;

        // Rounds up to 40-unit gridlines: 150 gives 3 + 2 = 5, so the top is 200; 160 gives 4 + 1
        // = 5, also 200; 180 gives 6, so the top is 240. The result is never below 5 steps.
        if (maxSb % 40 == 0) {
            yvalueMax = maxSb / 40 + 1;
        } else {
            yvalueMax = maxSb / 40 + 2;
        }
        if (yvalueMax < 5) {
            yvalueMax = 5;
        }
        yvalueMax = yvalueMax * 40;

        //按刻度数设置图表高度
        ViewGroup.LayoutParams layoutParams = bloodPressure.getLayoutParams();
        if (layoutParams != null) {
            // Each 40-unit step adds 32dp of height, so a 200 maximum gives 5 × 32dp.
            layoutParams.height = ScreenUtil.dp2px(32) * (yvalueMax / 40);
            bloodPressure.setLayoutParams(layoutParams);
        }

        Matrix matrix = new Matrix();

        //横向以7个节点  设置横向间距
        float scaleX = lables.size() > 7 ? lables.size() / 7f : 1f;
        matrix.postScale(scaleX, 1f);
        bloodPressure.getViewPortHandler().refresh(matrix, bloodPressure, true);

        bloodPressure.setDragEnabled(true);
        bloodPressure.setTouchEnabled(true);
        bloodPressure.setScaleEnabled(false);
        bloodPressure.setPinchZoom(false);
        bloodPressure.setDoubleTapToZoomEnabled(false);
        bloodPressure.setHighlightPerDragEnabled(false);
        bloodPressure.setDragDecelerationEnabled(true);

        // Only the right axis is drawn, which is why getLineChartData binds both data sets to
        // RIGHT.
        bloodPressure.getAxisLeft().setEnabled(false);
        bloodPressure.getDescription().setEnabled(false);
        bloodPressure.getLegend().setEnabled(false);
        bloodPressure.setNoDataText("还没有测量数据~");
        bloodPressure.setExtraOffsets(12, 2, 0, 12);
        XAxis xAxis = bloodPressure.getXAxis();
        // The x formatter maps each index to its label, so labels and entry x values must share
        // the same indices.
        xAxis.setValueFormatter(new StringAxisValueFormatter(lables));
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(Math.max(lables.size() - 1, 0));
        xAxis.setTextSize(9);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(lables.size(), false);
        xAxis.setSpaceMin(0.5f);//X轴显示区域左右间距
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);

        YAxis right = bloodPressure.getAxisRight();
        right.setTextSize(9);
        right.setTextColor(Color.WHITE);
        right.setDrawGridLines(true);
        right.setGridColor(0x22FFFFFF);
        right.setGridLineWidth(1);
        right.setDrawAxisLine(false);
        right.setDrawLimitLinesBehindData(true);
        right.setGranularityEnabled(true);
        right.setDrawZeroLine(false);
        right.setAxisMaximum(yvalueMax);
        right.setAxisMinimum(0f);
        // One label per 40-unit step, counting 0: a 200 maximum gives 6 labels.
        right.setLabelCount(yvalueMax / 40 + 1, false);

        // With no readings, the axes are still configured, old values are cleared, and the no-data
        // text shows.
        if (CommonUtil.isEmpty(lineChartentities)) {
            if (bloodPressure.getData() != null && bloodPressure.getData().getDataSetCount() > 0) {
                bloodPressure.clearValues();
            }
            return;
        }
        List<ILineDataSet> datasets = new ArrayList<>();

        // The first set holds systolic points in the given color; the second holds diastolic
        // points in white.
        datasets.add(getLineChartData(sbItems, "", -367616, 2));
        datasets.add(getLineChartData(dbItems, "", Color.WHITE, 2));
        LineData data = new LineData(datasets);
        bloodPressure.setData(data);
        bloodPressure.invalidate();
    }

    /**
     * Builds a linear data set bound to the right axis with dots, no fill and no highlighting.
     */
    private LineDataSet getLineChartData(List<Entry> values, String name, int color, float width) {
        LineDataSet set = new LineDataSet(values, name);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setColor(color);
        set.setLineWidth(width);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawCircleHole(true);
        set.setCircleColor(color);
        set.setCircleRadius(3);
        set.setHighlightEnabled(false);
        set.setDrawValues(true);
        set.setValueTextColor(color);
        set.setFillColor(color);
        set.setFillAlpha(38);
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are cast to int, so 120.7 shows as 120.
                return "" + (int) value;
            }
        });
        set.setDrawFilled(false);
        return set;
    }

    /**
     * Quiet re-read of the session data used by the timers: no progress dialog, and errors are
     * only logged.
     */
    private void updateMesaeu() {
        DraraLorMeasureManager.getInstance().getDynamicOrContinueMeasureData(measureNumber, 0, new DraraLorBluetoothListener() {
            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {
            }

            @Override
            public void onMeasuringValue(int requestCode, MeasureResultResponse measureResultResponse) {

            }

            @Override
            public void onMeasuringWave(int requestCode, int value, int position) {

            }

            @Override
            public void onSuccess(int requestCode, Object object) {
                mItems.clear();
                if (object instanceof List) {
                    List<DynamicMeasureTable> DynamicMeasureTable = (List) object;
                    for (Object item : DynamicMeasureTable) {
                        DynamicMeasureTable dynamicMeasureTable = new Gson().fromJson(item.toString().replace("DynamicMeasureTable", ""), DynamicMeasureTable.class);
                        mItems.add(new MeasureItemEntity(dynamicMeasureTable.getSys(), dynamicMeasureTable.getDia(), dynamicMeasureTable.getHr(), dynamicMeasureTable.getSts()));
                    }
                }
                // Here the chart is refreshed before the adapter, the opposite order to the first
                // read; both read the same mItems.
                updateHomeData();
                mAdapter.notifyDataSetChanged();
                // Each refresh uploads the whole list again, not just the new readings.
                countDownEnded();
            }

            @Override
            public void onError(int errorCode, int requestCode, String msg) {
                Log.i("onError", "onError: ");
            }
        });
    }

}
