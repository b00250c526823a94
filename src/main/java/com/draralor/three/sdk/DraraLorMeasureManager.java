package com.draralor.three.sdk;

import android.util.SparseArray;

import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.cmd.sync.SyncFileIsSuccessCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.SyncFileOrNotCmd;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.database.table.MeasureDataTable;
import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.network.bean.Request;
import com.draralor.sdk.DraraLorBase;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.listener.BluetoothConnectListener;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.CmdListener;
import com.draralor.utils.DateFormatUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 测量控制中心
 */
public class DraraLorMeasureManager {
    private final static String TAG = DraraLorMeasureManager.class.getSimpleName();

    private Disposable mAddDyanmicDisposable;
    CmdListener mAddDynamicValueListenerCmdListener;
    CmdListener mCalibrateCmdListener;
    private Disposable mGetWorkStateDisposable;
    CmdListener mGetWorkStateListener;
    CmdListener mMeasureContinueCmdListener;
    CmdListener mMeasureDynamicCmdListener;
    CmdListener mMeasureSingleCmdListener;
    CmdListener mStopMeasureCmdListener;
    CmdListener mSyncDataCmdListener;
    private DataOutputStream out;
    ChangeCaliValueBean mChangeCaliValueBean = new ChangeCaliValueBean();
    boolean isNeedUploadCalibrate = false;
    private StringBuffer mCalibrateSb = new StringBuffer();
    private boolean isStoping = false;
    private boolean isSyncAllNoResult = true;
    private long lastSyncTime = 0L;

    private DraraLorMeasureManager() {
    }

    /**
     * Holder class: the instance is created on first getInstance() call, and JVM class
     * initialization makes that creation thread-safe without locking.
     */
    private static class Singleton {
        private static DraraLorMeasureManager singleton = new DraraLorMeasureManager();
    }

    public static DraraLorMeasureManager getInstance() {
        return Singleton.singleton;
    }


    SparseArray<BluetoothConnectListener> mConnectionListeners = new SparseArray<>();
    HashMap<Integer, BluetoothConnectListener> mListMap = new HashMap<>();

    private void addBluetoothConnectListener(int bussinessType, DraraLorBluetoothListener listener) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                // At most one connection listener per business type: an earlier one for the same
                // type is unregistered before the new one is added.
                if (mConnectionListeners.get(bussinessType) != null) {
                    BluetoothController.getInstance().removeListener(mConnectionListeners.get(bussinessType));
                }
                BluetoothConnectListener connectionListener = new BluetoothConnectListener() {

                    @Override
                    public void onEnableBluetooth(boolean isEnable) {
                        // Only switching Bluetooth off ends the stream with error 3400; switching
                        // it on is ignored.
                        if (!isEnable) {
                            emitter.onError(new OkHttpError(3400, "\u84dd\u7259\u5173\u95ed\u4e86"));
                        }
                    }

                    @Override
                    public void onScanDevice(DeviceInfo device) {

                    }


                    @Override
                    public void onStopScan() {

                    }

                    @Override
                    public void onConnected(DeviceInfo device) {

                    }

                    @Override
                    public void onDisconnected(int reason, String disConnectMsg) {
                        // Any disconnect ends the stream with code 104, with the reason prepended
                        // in parentheses, e.g. reason 8 and message "timeout" give "(8)timeout".
                        emitter.onError(new OkHttpError(104, "(" + reason + ")" + disConnectMsg));
                    }
                };


                BluetoothController.getInstance().addListener(connectionListener);
                // Kept so the next call with the same business type can find and remove this
                // listener.
                mConnectionListeners.put(bussinessType, connectionListener);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer value) {

            }

            @Override
            public void onError(Throwable e) {
                // Only business type 10115 clears lastSyncTime when its connection fails.
                if (10115 == bussinessType) {
                    lastSyncTime = 0L;
                }
                if (listener != null) {
                    // Codes from OkHttpError are passed through; any other throwable is reported
                    // as 104.
                    listener.onError(bussinessType, (e != null && e instanceof OkHttpError) ? ((OkHttpError) e).getType() : 104, e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 检查动态测量间隔是否可用，部分间隔在类型为3的设备上不支持
     */
    private boolean checkDynamicIntervalTIme(int interval, boolean isDynamic) {
        // Dynamic mode accepts 5, 15, 20, 30 and 60; on a type-3 device 5 and 20 are rejected, so
        // only 15, 30 and 60 pass there.
        if (isDynamic) {
            if (interval != 5) {
                if (interval != 15) {
                    if (interval != 20) {
                        if (interval != 30 && interval != 60) {
                            return false;
                        }
                    } else if (3 == DeviceInfo.getInstance().getType()) {
                        return false;
                    }
                }
            } else if (3 == DeviceInfo.getInstance().getType()) {
                return false;
            }
            return true;
        }
        // Non-dynamic mode also allows 1 and does not depend on the device type.
        return interval == 1 || interval == 5 || interval == 15 || interval == 20 || interval == 30 || interval == 60;
    }

    private void insertDynamicOrContinueTable(boolean isContinue, String pid, String meaNumber, long startTime, long stopTime,
            int dayInterval, int nightInterval, int nightStartHour, int nightStartMinute, int nightStopHour, int nightStopMinute) {
        MeasureDataTable table = new MeasureDataTable();
        table.setPid(pid);
        table.setStartTime(startTime);
        table.setStopTime(stopTime);
        table.setMeaNumber(meaNumber);
        table.setDeviceVersion(DeviceInfo.getInstance().getVersion());
        table.setDeviceName(DeviceInfo.getInstance().getDeviceName());
        table.setMacAddress(DeviceInfo.getInstance().getDeviceMAC());
        table.setSerialNumber(DeviceInfo.getInstance().getDeviceId());
        table.setIsAlwaysSync(false);
        table.setIsAlwaysParse(false);
        // The measure type is 7 for continuous and 3 for dynamic recordings.
        table.setMeaType(isContinue ? 7 : 3);
        table.setDayInterval(dayInterval);
        table.setNightInterval(nightInterval);
        // Night start and stop are stored as hour and minute joined by a colon.
        table.setNightStart(DateFormatUtil.formatNumber(nightStartHour) + ":" + DateFormatUtil.formatNumber(nightStartMinute));
        table.setNightStop(DateFormatUtil.formatNumber(nightStopHour) + ":" + DateFormatUtil.formatNumber(nightStopMinute));
        MeasureDataTable.insert(table);
    }


    /*--------------------------数据同步-----------------------------*/
    private void sendSyncThisFileState(int fileIndex) {
        try {
            // Waits up to 3000 ms; if the SDK is not initialized the failure is only printed and
            // the caller gets no signal.
            DraraLorManager.getInstance().sendCmd(new SyncFileOrNotCmd(fileIndex), 3000L);
        } catch (NoInitException e) {
            e.printStackTrace();
        }
    }

    private void sendSyncThisFileResult(int fileIndex) {
        try {
            DraraLorManager.getInstance().sendCmd(new SyncFileIsSuccessCmd(fileIndex), 3000L);
        } catch (NoInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传校准数据
     */
    private Observable<BaseNetResponse> uploadCali(int sequence, int posture, int drug, int age, int agent, int height,
            double weight, String pm, int size, int sys, int dia, long startTs, long endTs, String bpTag, boolean isOk) {
        Map<String, String> map = new HashMap<>();
        String dataSource;
        // Only a type-5 device gets rver 2 and datasource 410; every other type, including 3, gets
        // rver 3 and 412.
        if (DeviceInfo.getInstance().getType() == 3 || DeviceInfo.getInstance().getType() != 5) {
            map.put("rver", String.valueOf(3));
            dataSource = String.valueOf(412);
        } else {
            map.put("rver", String.valueOf(2));
            dataSource = String.valueOf(410);
        }
        map.put("datasource", dataSource);
        map.put("bptag", bpTag);
        map.put("sequence", String.valueOf(sequence));
        // The boolean is sent as "1" or "0".
        map.put("isok", isOk ? String.valueOf(1) : String.valueOf(0));
        map.put("ctype", String.valueOf(3));
        map.put("sts", String.valueOf(startTs));
        map.put("ets", String.valueOf(endTs));
        map.put("age", String.valueOf(age));
        map.put("agent", String.valueOf(agent));
        map.put("height", String.valueOf(height));
        // Weight keeps its double form, so 65 is sent as "65.0".
        map.put("weight", String.valueOf(weight));
        map.put("drug", String.valueOf(drug));
        map.put("posture", String.valueOf(posture));
        map.put("sys", String.valueOf(sys));
        map.put("dia", String.valueOf(dia));
        map.put("size", String.valueOf(size));
        map.put("pm", pm);
        return DraraLorBase.getInstance().mRxAsyncHttpClient
                .request(new Request.RequestBuilder().setRequestType(2)
                        .setUrlId(com.draralor.protocol.R.string.three_upload_cali).setParam(map).setIsTimeout(true));
    }
}
