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
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import com.draralor.bluetooth.iknetbluetoothlibrary.BaseBleManager;
import com.draralor.bluetooth.iknetbluetoothlibrary.NibpResult;
import com.draralor.bluetooth.utils.BinaryFileManager;
import com.draralor.bluetooth.utils.MeasureDataFormatUtil;
import com.draralor.bluetooth.vita.BraceletPackageHelper;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.bluetooth.vita.bean.cmd.device.GetDeviceVersion;
import com.draralor.bluetooth.vita.bean.cmd.device.GetWorkStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendCalibrateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendHandShakeCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendUserInfoCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SetDynamicMeasureModeCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.StartMeasureCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.StopMeasureCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.GetSyncStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.StartSyncDataCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.device.WatchVersionBean;
import com.draralor.bluetooth.vita.bean.response.measure.CalibrateResponseBean;
import com.draralor.bluetooth.vita.bean.response.measure.EcgWaveResponseBean;
import com.draralor.bluetooth.vita.bean.response.measure.MeasureResponse;
import com.draralor.bluetooth.vita.bean.response.measure.MeasureResultBean;
import com.draralor.bluetooth.vita.bean.response.measure.NibpDataBean;
import com.draralor.bluetooth.vita.bean.response.sync.SyncFileInfoBean;
import com.draralor.bluetooth.vita.bean.response.sync.SyncStateBean;
import com.draralor.bluetooth.vita.formula.DynamicDataSync;
import com.draralor.database.table.ContinuousMeasureTempDataTable;
import com.draralor.database.table.DynamicMeasureDetailDataTable;
import com.draralor.network.RxRequestHelper;
import com.draralor.protocol.R;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.utils.ArrayUtils;
import com.draralor.utils.FileUtils;
import com.draralor.utils.JsonParseUtil;
import com.draralor.utils.LOG;
import com.draralor.utils.MD5Utils;
import com.draralor.utils.SettingUtils;
import com.draralor.utils.StringUtils;
import com.draralor.utils.report.ReportCalculateUtils;
import com.draralor.utils.report.bean.DynamicReportNetDataBean;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 测量控制中心
 */
public class DraraLorMeasureManager {
    private static final String TAG = DraraLorMeasureManager.class.getSimpleName();

    /**
     * Subscription of the running addDynamicValueListener chain. A new call disposes it before
     * building another, and that chain's own onError and onComplete dispose it and set it to null,
     * so this field refers to at most one live-value watcher at a time.
     */
    private Disposable mAddDyanmicDisposable;
    /**
     * Command listener of whichever addDynamicValueListener stage is active. Each stage removes
     * the listener left here by the previous stage before it stores its own, and the final
     * observer removes whatever is left, so DraraLorManager holds at most one listener from this
     * field at any moment.
     */
    CmdListener mAddDynamicValueListenerCmdListener;
    /**
     * Command listener of the current startCalibarteNibp step. That chain's stage changes and
     * terminal callbacks remove it, and so does stopMeasure with type 4, which stops calibration
     * packets from reaching the collecting step.
     */
    CmdListener mCalibrateCmdListener;
    /**
     * Subscription of the last getDeviceWorkState call. A new call disposes it first, so only the
     * newest query can deliver a state.
     */
    private Disposable mGetWorkStateDisposable;
    /**
     * Listener of the last getDeviceWorkState call. It stays registered until that chain's onError
     * or onComplete removes it, or until a later call replaces it.
     */
    CmdListener mGetWorkStateListener;
    /**
     * Listener of the current startContinueMeasure step. The last step streams heart rate and
     * pressure values with no end of its own, so this listener stays registered until an error in
     * that chain or cleanMeasureListener removes it.
     */
    CmdListener mMeasureContinueCmdListener;
    /**
     * Listener of the current startDynamicMeasure step. That chain completes once the device has
     * started, and its onComplete removes this listener; cleanMeasureListener also clears it.
     */
    CmdListener mMeasureDynamicCmdListener;
    /**
     * Listener of the current startSingleMeasure step. The last step keeps it registered to stream
     * values. stopMeasure with type 0 removes it before installing its own stop listener, so no
     * further values reach the single-measure observer.
     */
    CmdListener mMeasureSingleCmdListener;
    /**
     * Listener of the current stopMeasure call. Each call removes the previous listener before
     * registering a new one, first for the work-state query and then for the stop reply.
     */
    CmdListener mStopMeasureCmdListener;
    /**
     * Listener of the current getDynamicOrContinueMeasureData stage. Each stage removes the one
     * before it, and the chain's onError and onComplete remove the last one.
     */
    CmdListener mSyncDataCmdListener;
    /**
     * Stream of the file being received during a sync. It is created when a file offered with cmd
     * 3 is accepted, appended with each cmd 4 chunk and closed on cmd 5. Both sync paths use this
     * one field, and their failure paths close it so a partial file is not left open.
     */
    private DataOutputStream out;
    // 标定结果缓存
    ChangeCaliValueBean mChangeCaliValueBean = new ChangeCaliValueBean();
    /**
     * Becomes true once the third upload step (sequence 3) of a compute run has succeeded. A
     * compute call that finds it true skips all three uploads and goes straight to delivery.
     * Completion of a compute run and the start of startCalibarteNibp set it back to false.
     */
    boolean isNeedUploadCalibrate = false;
    /**
     * Calibration values joined with commas, rebuilt at the start of each compute run. Upload
     * steps 2 and 3 read this buffer instead of step 1's local text, so all three steps send the
     * same values.
     */
    private StringBuffer mCalibrateSb = new StringBuffer();
    /**
     * Set to true by stopMeasure once its prechecks pass, and back to false by that call's
     * onComplete or onError.
     */
    private boolean isStoping = false;
    /**
     * Records whether the current device sync has delivered no result yet. onSubscribe sets it to
     * true and onSuccess to false, so an onComplete that still sees true means every source ended
     * empty; that case is reported as error 3449.
     */
    private boolean isSyncAllNoResult = true;
    /**
     * Start time of the sync in progress, used as a throttle. getDynamicOrContinueMeasureData runs
     * only when more than 20 minutes have passed since this value. Every terminal callback of that
     * sync sets it back to 0, and so does a Bluetooth failure under code 10115. Example: while a
     * sync started at 10:00 is still running, a call at 10:05 fails with 3460; once the sync ends
     * the value is 0 and the next call runs at once.
     */
    private long lastSyncTime = 0L;

    /**
     * Private, so the only instance is the one the holder class below creates.
     */
    private DraraLorMeasureManager() {
    }

    /**
     * Holder class: the instance is created on first getInstance() call, and JVM class
     * initialization makes that creation thread-safe without locking.
     *
     * Holder class: the instance is created when this class is first initialized, and the JVM runs
     * that initialization only once.
     */
    private static class Singleton {
        private static DraraLorMeasureManager singleton = new DraraLorMeasureManager();
    }

    /**
     * Every flow in this class runs on this single instance. Starting the same kind of operation
     * twice therefore replaces the listener field of the first run instead of running two
     * independent copies.
     */
    public static DraraLorMeasureManager getInstance() {
        return Singleton.singleton;
    }


    /**
     * Keyed by measurement type. This flow uses 10006 and removes that entry's Bluetooth listener
     * when it completes or fails.
     *
     * 连接失败监听
     *
     * 测量时 蓝牙监听器集合
     *
     * Keyed by result code; the entry under 10113 is removed when a stop finishes, whether it
     * succeeds or fails.
     */
    SparseArray<BluetoothConnectListener> mConnectionListeners = new SparseArray<>();
    HashMap<Integer, BluetoothConnectListener> mListMap = new HashMap<>();

    /**
     * Watches the Bluetooth link for one business code while a flow runs, replacing any watcher
     * stored earlier under that code. Bluetooth being switched off fails it with type 3400 and a
     * disconnect fails it with type 104, and the failure reaches listener.onError with the code on
     * the main thread. The inner Observable never emits or completes, so the registration lasts
     * until the calling flow removes mConnectionListeners.get(code) itself.
     */
    private void addBluetoothConnectListener(int bussinessType, DraraLorBluetoothListener listener) {
        // The registration runs in subscribe on the io scheduler, so it happens asynchronously and
        // may take effect slightly after the calling flow has moved on to its own commands.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                // Removing the earlier watcher of the same code keeps repeated starts from
                // stacking several disconnect handlers, each of which would report its own error.
                if (mConnectionListeners.get(bussinessType) != null) {
                    BluetoothController.getInstance().removeListener(mConnectionListeners.get(bussinessType));
                }
                BluetoothConnectListener connectionListener = new BluetoothConnectListener() {

                    @Override
                    public void onEnableBluetooth(boolean isEnable) {
                        // Only a switch to disabled is an error; Bluetooth being enabled is
                        // ignored.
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
                        // Any disconnect fails the watcher with type 104, whatever the reason. The
                        // reason number is put in brackets before the message, so reason 8 gives
                        // "(8)" followed by the text.
                        emitter.onError(new OkHttpError(104, "(" + reason + ")" + disConnectMsg));
                    }
                };


                BluetoothController.getInstance().addListener(connectionListener);
                // Stored under the code only after it is registered, so a flow's terminal callback
                // can look it up and remove exactly this instance.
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
                // Only business type 10115 clears lastSyncTime and closes the sync file when its
                // connection fails.
                if (10115 == bussinessType) {
                    // Setting lastSyncTime to zero lets getDynamicOrContinueMeasureData start
                    // again at once instead of waiting out its 20-minute window. Closing out ends
                    // the partly written file of the interrupted sync.
                    lastSyncTime = 0L;
                    if (out != null) {
                        BinaryFileManager.close(out);
                    }
                }
                if (listener != null) {
                    // The code passed on is the OkHttpError type (3400 or 104 for the errors
                    // raised above), with 104 for any other throwable. The message always comes
                    // from the throwable.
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
        // Validates an interval in minutes. For the night interval (isDynamic true) it accepts 5,
        // 15, 20, 30 and 60, but refuses 5 and 20 when DeviceInfo reports type 3, which leaves 15,
        // 30 and 60 there. For the day interval (isDynamic false) it accepts 1, 5, 15, 20, 30 and
        // 60 on any device. Example: 20 at night returns false on type 3 and true on type 5, and
        // 10 returns false everywhere.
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
        // Day intervals ignore the device type. A 1-minute interval is accepted here although the
        // night rule never accepts it.
        return interval == 1 || interval == 5 || interval == 15 || interval == 20 || interval == 30 || interval == 60;
    }

    /**
     * Records a measurement started from this phone, so the sync and live-value code can later
     * find it by number, MAC and pid. Version, name, MAC and serial are read from DeviceInfo at
     * the time of the call, and the sync and parse flags start false.
     */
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
        // Uses 7 for continuous and 3 for dynamic, the same values the sync listeners compare
        // against the file types the device reports.
        table.setMeaType(isContinue ? 7 : 3);
        table.setDayInterval(dayInterval);
        table.setNightInterval(nightInterval);
        // The night window is stored as text, with hour and minute each passed through
        // DateFormatUtil.formatNumber and joined with ':'. addDynamicValueListener later splits
        // this text on ':' and parses both parts, and fails with 108 when that does not work.
        table.setNightStart(DateFormatUtil.formatNumber(nightStartHour) + ":" + DateFormatUtil.formatNumber(nightStartMinute));
        table.setNightStop(DateFormatUtil.formatNumber(nightStopHour) + ":" + DateFormatUtil.formatNumber(nightStopMinute));
        MeasureDataTable.insert(table);
    }


    /*--------------------------数据同步-----------------------------*/
    private void sendSyncThisFileState(int fileIndex) {
        // Answers a file offer (cmd 3) from the device during a sync. The sync listeners pass a
        // decision as the argument: 0 to accept and receive the file, 1 when the local table says
        // it was already synced, and 2 to skip it. A NoInitException is only printed, so the chain
        // then waits for whatever the device sends next.
        try {
            DraraLorManager.getInstance().sendCmd(new SyncFileOrNotCmd(fileIndex), 3000L);
        } catch (NoInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports how one received file ended, after cmd 5. The sync listeners pass 1 once the MD5
     * matched and parsing was started, and 2 after a mismatch. Initialisation errors are only
     * printed, as in the method above.
     */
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
        // Builds the form fields of one calibration upload. sequence is the step number (1, 2 or
        // 3) of the three-step upload, isok is sent as 1 or 0, and ctype is always 3. Every value
        // is sent as text; for example weight 65.5 becomes "65.5".
        Map<String, String> map = new HashMap<>();
        String dataSource;
        // Only device type 5 gets rver 2 with datasource 410. Every other type gets rver 3 with
        // datasource 412, including -1 while the type is still unknown.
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
        map.put("isok", isOk ? String.valueOf(1) : String.valueOf(0));
        map.put("ctype", String.valueOf(3));
        // sts and ets come from the calibration bean. startCalibarteNibp sets the start when it
        // sends the start command and the end when packet collection finishes.
        map.put("sts", String.valueOf(startTs));
        map.put("ets", String.valueOf(endTs));
        map.put("age", String.valueOf(age));
        map.put("agent", String.valueOf(agent));
        map.put("height", String.valueOf(height));
        map.put("weight", String.valueOf(weight));
        map.put("drug", String.valueOf(drug));
        map.put("posture", String.valueOf(posture));
        map.put("sys", String.valueOf(sys));
        map.put("dia", String.valueOf(dia));
        map.put("size", String.valueOf(size));
        map.put("pm", pm);
        // Sends request type 2 to the three_upload_cali address with the timeout enabled. The
        // Observable is returned unsubscribed; each caller subscribes on the io scheduler and, in
        // steps 1 and 2, treats an OkHttpError of type 120 as success.
        return DraraLorBase.getInstance().mRxAsyncHttpClient
                .request(new Request.RequestBuilder().setRequestType(2)
                        .setUrlId(com.draralor.protocol.R.string.three_upload_cali).setParam(map).setIsTimeout(true));
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it: the compiler infers T as
     * an unchecked type at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write "throw
        // sneakyRethrow(t)", so the compiler sees that branch end.
        throw (T) thrown;
    }


    /**
     * 获取实时测量数据的监听
     *
     * @param listener
     */
    public void addDynamicValueListener(final DraraLorBluetoothListener listener) {
        // Only one live-value watcher is kept: a running chain is disposed before the new one is
        // built. Disposing alone does not unregister a command listener, which is why each stage
        // and the terminal callbacks remove mAddDynamicValueListenerCmdListener explicitly.
        if (mAddDyanmicDisposable != null && !mAddDyanmicDisposable.isDisposed()) {
            mAddDyanmicDisposable.dispose();
            mAddDyanmicDisposable = null;
        }
        // Stage 1 checks Bluetooth (3400), the connection (3405) and the login (3424), then
        // queries the work state. It passes only when the device's continuous-measure id equals
        // the logged-in pid and the state is 3. Another state gives 3461, another owner gives
        // 3415, and a reply that is not DeviceWorkInfo gives 3118.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws NoInitException {
                if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                    emitter.onError(new OkHttpError(3400, "请开启蓝牙再使用"));
                } else if (!DeviceInfo.getInstance().isConnectState()) {
                    emitter.onError(new OkHttpError(3405, "请先连接设备"));
                } else if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    emitter.onError(new OkHttpError(3424, "请登录后再使用"));
                } else {
                    if (mAddDynamicValueListenerCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mAddDynamicValueListenerCmdListener);
                    }
                    mAddDynamicValueListenerCmdListener = new CmdListener() {
                        @Override
                        public void onError(int cmd, int retCode, String errorMsg) {
                            // The work-state reply is accepted under either command number, 80 or
                            // 51, here and in every other flow that queries it.
                            if (80 == cmd || 51 == cmd) {
                                emitter.onError(new OkHttpError(retCode, errorMsg));
                            }
                        }

                        @Override
                        public void onSuccess(int cmd, Object response) {
                            if ((80 == cmd || 51 == cmd) && !emitter.isDisposed()) {
                                if (response != null && response instanceof DeviceWorkInfo) {
                                    LOG.d(TAG, "获取工作状态成功" + cmd + response.toString());
                                    DeviceWorkInfo deviceWorkInfo = (DeviceWorkInfo) response;
                                    int workState = deviceWorkInfo.getState();
                                    //如果连续测量的meaid是自己的才能使用
                                    if (deviceWorkInfo.getContinuousMeaId().equalsIgnoreCase("" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid())) {
                                        if (3 == workState) {
                                            // The next stage does not read the value 5; it only
                                            // signals that the checks passed.
                                            emitter.onNext(5);
                                            emitter.onComplete();
                                        } else {
                                            emitter.onError(new OkHttpError(3461, DeviceInfo.getDeviceState(workState)));
                                        }
                                    } else {
                                        //存在其他连续测量的数据
                                        emitter.onError(new OkHttpError(3415, DeviceInfo.getDeviceState(workState)));
                                    }
                                } else {
                                    emitter.onError(new OkHttpError(3118, ("获取工作状态数据异常" + cmd)));
                                }
                            }
                        }
                    };
                    DraraLorManager.getInstance().addListener(mAddDynamicValueListenerCmdListener);
                    DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<MeasureDataTable>>() {
                    @Override
                    public ObservableSource<MeasureDataTable> apply(Integer integer) {
                        // Stage 2 runs on its own new thread because it blocks in Thread.sleep for
                        // as long as the watch lasts. It loads the unfinished dynamic record for
                        // this MAC and pid (3495 if there is none) and emits a marker row of
                        // meaType -999, so the app hears at once that listening started. It then
                        // polls and emits the real row each time a scheduled measurement has just
                        // passed, so that stages 3 and 4 sync the new data. Once 24 hours have
                        // passed since the record's start it emits the row a last time and
                        // completes.
                        return Observable.create(new ObservableOnSubscribe<MeasureDataTable>() {
                            private boolean isRun;
                            // The day window comes from the record. Its start hour and minute are
                            // parsed from the night-stop text and its end hour from the
                            // night-start text, so daytime runs from the stop hour:minute up to
                            // the start hour.
                            private int DYNAMIC_MEASURE_DAY_START_TIME_HOUR = 0;
                            private int DYNAMIC_MEASURE_DAY_START_TIME_MINUTES = 0;
                            private int DYNAMIC_MEASURE_DAY_END_TIME_HOUR = 0;
                            // Becomes true once the loop has seen that a slot passed within the
                            // last 90 seconds. The first later pass outside that margin emits the
                            // row and clears the flag.
                            boolean isMeasureing = false;

                            @Override
                            public void subscribe(ObservableEmitter<MeasureDataTable> emitter) throws InterruptedException {
                                // The search uses the connected device's MAC and the pid as text,
                                // so a record started on another device or by another user is not
                                // found here.
                                MeasureDataTable measureDataTable = MeasureDataTable.findLastDynamicDataDontEnd(DeviceInfo.getInstance().getDeviceMAC(), "" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid());
                                if (measureDataTable != null) {
                                    isRun = true;
                                    try {
                                        // A malformed night time, such as a missing ':' part or
                                        // text that is not a number, ends the chain with 108
                                        // before any polling starts.
                                        String[] stopTime = measureDataTable.getNightStop().split(":");
                                        String[] startTime = measureDataTable.getNightStart().split(":");
                                        DYNAMIC_MEASURE_DAY_START_TIME_HOUR = Integer.parseInt(stopTime[0]);
                                        DYNAMIC_MEASURE_DAY_START_TIME_MINUTES = Integer.parseInt(stopTime[1]);
                                        DYNAMIC_MEASURE_DAY_END_TIME_HOUR = Integer.parseInt(startTime[0]);

                                    } catch (Exception e) {
                                        emitter.onError(new OkHttpError(108, "当前动态测量的夜间时间非法"));
                                        return;
                                    }
                                    isMeasureing = false;
                                    // The marker carries only meaType -999. Stages 3 and 4 pass it
                                    // through without sending commands, and the observer turns it
                                    // into onSuccess(10118).
                                    MeasureDataTable dontEndDemo = new MeasureDataTable();
                                    dontEndDemo.setMeaType(-999);
                                    emitter.onNext(dontEndDemo);
                                    Calendar calendar = Calendar.getInstance();
                                    while (true) {
                                        Calendar calendarCurrent = Calendar.getInstance();
                                        // The watch ends 24 hours (86,400,000 ms) after the
                                        // record's start time. The row is emitted once more for a
                                        // final sync, the stage completes, and isRun false leaves
                                        // the loop below.
                                        if (System.currentTimeMillis() >= (measureDataTable.getStartTime() + (24 * 60 * 60 * 1000))) {
                                            isRun = false;
                                            emitter.onNext(measureDataTable);
                                            emitter.onComplete();
                                        } else {
                                            long currentTime = System.currentTimeMillis();
                                            // Night is any time before the day start, meaning an
                                            // hour below the stop hour or the same hour with fewer
                                            // minutes, or any time at or after the night-start
                                            // hour; the evening boundary ignores minutes. Example
                                            // with night 22:00 to 07:00: 06:59 is night, 07:00 is
                                            // day, 21:59 is day and 22:00 is night. With a night
                                            // start of 22:30, 22:10 already counts as night.
                                            if ((calendarCurrent.get(Calendar.HOUR_OF_DAY) <= DYNAMIC_MEASURE_DAY_START_TIME_HOUR &&
                                                    (calendarCurrent.get(Calendar.HOUR_OF_DAY) != DYNAMIC_MEASURE_DAY_START_TIME_HOUR || calendarCurrent.get(Calendar.MINUTE) < DYNAMIC_MEASURE_DAY_START_TIME_MINUTES)) ||
                                                    calendarCurrent.get(Calendar.HOUR_OF_DAY) >= DYNAMIC_MEASURE_DAY_END_TIME_HOUR) {//夜晚的
                                                // tmpNextTime is the value DateFormatUtil returns
                                                // for the current time and the night interval. The
                                                // test below compares it with the record start and
                                                // with now.
                                                long tmpNextTime = DateFormatUtil.getNextMeasureTimeMillis(System.currentTimeMillis(), measureDataTable.getNightInterval());
                                                // Both conditions hold when at least one full
                                                // interval lies between the record start and
                                                // tmpNextTime, and tmpNextTime is more than the
                                                // interval minus 90 seconds ahead of now. Example
                                                // for a 30-minute interval with tmpNextTime at
                                                // 10:30:00: at 10:00:30 the gap is 1770 s, above
                                                // 1710, so the flag is set and the loop sleeps 10 s.
                                                // At 10:01:35 the gap is 1705 s, so the row is
                                                // emitted.
                                                if (((tmpNextTime - measureDataTable.getStartTime()) / 1000) >= measureDataTable.getNightInterval() * 60
                                                        && (tmpNextTime - currentTime) / 1000 > measureDataTable.getNightInterval() * 60 - 90) {
                                                    isMeasureing = true;
                                                    Thread.sleep(10 * 1000);
                                                    LOG.d(TAG, "夜晚睡眠：" + 10 + "s");
                                                } else {
                                                    if (isMeasureing) {
                                                        emitter.onNext(measureDataTable);
                                                        isMeasureing = false;
                                                        // After emitting, the loop sleeps the interval minus
                                                        // 20 seconds (for example 1780 s for 30 minutes), so
                                                        // it wakes shortly before the next slot and goes
                                                        // back to 10-second checks.
                                                        Thread.sleep((measureDataTable.getNightInterval() * 60 - 20) * 1000L);
                                                        LOG.d(TAG, "夜晚睡眠：" + (measureDataTable.getNightInterval() * 60 - 20) + "s");
                                                    } else {
                                                        // Away from a slot and with nothing pending, the
                                                        // loop simply checks again in 10 seconds.
                                                        Thread.sleep(10 * 1000);
                                                        LOG.d(TAG, "夜晚睡眠：" + 10 + "s");
                                                    }
                                                }
                                            } else {//白天的
                                                // The day branch repeats the window logic of the
                                                // night branch, using the record's day interval
                                                // instead.
                                                long tmpNextTime = DateFormatUtil.getNextMeasureTimeMillis(System.currentTimeMillis(), measureDataTable.getDayInterval());

                                                LOG.d(TAG, "白天 tmpNextTime=" + DateFormatUtil.format(tmpNextTime, "yyyy/MM/dd HH:mm:ss") + "   " + ((tmpNextTime - measureDataTable.getStartTime()) / 1000) + "   " + ((tmpNextTime - currentTime) / 1000));
                                                // Example for a 15-minute day interval: the row is
                                                // emitted on the first pass more than 90 seconds
                                                // after a slot, followed by an 880-second sleep.
                                                if (((tmpNextTime - measureDataTable.getStartTime()) / 1000) >= measureDataTable.getDayInterval() * 60
                                                        && (tmpNextTime - currentTime) / 1000 > measureDataTable.getDayInterval() * 60 - 90) {
                                                    isMeasureing = true;
                                                    LOG.d(TAG, "isMeasureing = true " + "白天睡眠：" + 10 + "s");
                                                    Thread.sleep(10 * 1000);
                                                } else {
                                                    if (isMeasureing) {
                                                        emitter.onNext(measureDataTable);
                                                        isMeasureing = false;
                                                        LOG.d(TAG, "白天睡眠：" + (measureDataTable.getDayInterval() * 60 - 20) + "s");
                                                        Thread.sleep((measureDataTable.getDayInterval() * 60 - 20) * 1000L);
                                                    } else {
                                                        LOG.d(TAG, "白天睡眠：" + 10 + "s");
                                                        Thread.sleep(10 * 1000);
                                                    }
                                                }
                                            }
                                        }
                                        // Only the 24-hour branch clears isRun, so that branch is
                                        // the only normal way out of the loop.
                                        if (!isRun) {
                                            break;
                                        }
                                    }
                                } else {
                                    // Without an unfinished dynamic record for this MAC and pid
                                    // there is nothing to watch, and the chain fails with 3495.
                                    emitter.onError(new OkHttpError(3495, "找不到没有结束的动态测量记录"));
                                }
                            }
                        });
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Function<MeasureDataTable, ObservableSource<MeasureDataTable>>() {
                    @Override
                    public ObservableSource<MeasureDataTable> apply(final MeasureDataTable measureDataTable) {
                        // This flatMap runs for every row stage 2 emits. Besides stage 1's
                        // listener, it therefore also removes a stage 4 listener left by the
                        // previous sync pass before a new query is registered.
                        if (mAddDynamicValueListenerCmdListener != null) {
                            LOG.d(TAG, "删除1  mAddDynamicValueListenerCmdListener");
                            DraraLorManager.getInstance().removeListener(mAddDynamicValueListenerCmdListener);
                        }
                        return Observable.create(new ObservableOnSubscribe<MeasureDataTable>() {
                            @Override
                            public void subscribe(ObservableEmitter<MeasureDataTable> emitter) throws NoInitException {
                                // The marker skips the sync-state query and goes straight on to
                                // stage 4.
                                if (null != measureDataTable && -999 == measureDataTable.getMeaType()) {
                                    LOG.d(TAG, "只是未了标记成功1");
                                    emitter.onNext(measureDataTable);
                                    emitter.onComplete();
                                } else {
                                    // Sync-state listener. State 1 passes the row on, 0 fails with
                                    // 3445 and 2 fails with 3446; other values are ignored and the
                                    // stage keeps waiting. A reply that is not a SyncStateBean
                                    // fails with 3118, and errors of commands 81, 60 or 10 also
                                    // fail. Any failure here ends the whole watch, stage 2
                                    // included, because flatMap passes the error down and disposes
                                    // upstream.
                                    mAddDynamicValueListenerCmdListener = new CmdListener() {
                                        @Override
                                        public void onError(int cmd, int retCode, String errorMsg) {
                                            if (81 == cmd || 60 == cmd || 10 == cmd) {
                                                emitter.onError(new OkHttpError(retCode, errorMsg));
                                            }
                                        }

                                        @Override
                                        public void onSuccess(int cmd, Object response) {
                                            if (10 == cmd) {//同步状态
                                                String msg = "";
                                                if (response != null && response instanceof SyncStateBean) {
                                                    SyncStateBean syncStateBean = (SyncStateBean) response;
                                                    if (1 == syncStateBean.getSyncState()) {//主机待同步
                                                        //0:同步完成，无需要同步的； 1：主机待同步; 2：测量中，不能同步
                                                        emitter.onNext(measureDataTable);
                                                        emitter.onComplete();
                                                        return;
                                                    } else if (syncStateBean.getSyncState() == 0) {
                                                        msg = "没有需要同步的文件";
                                                        emitter.onError(new OkHttpError(3445, "没有需要同步的文件"));
                                                    } else if (2 == syncStateBean.getSyncState()) {
                                                        msg = "正在测量中，不能同步";
                                                        emitter.onError(new OkHttpError(3446, "正在测量中，不能同步"));
                                                    } else {
                                                        return;
                                                    }
                                                } else {
                                                    msg = "获取同步状态失败";
                                                    emitter.onError(new OkHttpError(3118, msg));
                                                }
                                                LOG.d(TAG, msg);
                                            }
                                        }
                                    };
                                    LOG.d(TAG, "add1  mAddDynamicValueListenerCmdListener");
                                    DraraLorManager.getInstance().addListener(mAddDynamicValueListenerCmdListener);
                                    // The query names the logged-in pid as text, the record's
                                    // meaType and 1.
                                    GetSyncStateCmd getSyncStateCmd = new GetSyncStateCmd("" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid(), measureDataTable.getMeaType(), 1);
                                    DraraLorManager.getInstance().sendCmd(getSyncStateCmd, 3000);
                                }
                            }
                        });
                    }
                }).flatMap(new Function<MeasureDataTable, ObservableSource<MeasureResultResponse>>() {
                    @Override
                    public ObservableSource<MeasureResultResponse> apply(final MeasureDataTable measureDataTable) {
                        // As in stage 3, this also removes the previous pass's listener, so each
                        // sync pass has a single listener registered.
                        if (mAddDynamicValueListenerCmdListener != null) {
                            LOG.d(TAG, "删除2  mAddDynamicValueListenerCmdListener");
                            DraraLorManager.getInstance().removeListener(mAddDynamicValueListenerCmdListener);
                        }
                        return Observable.create(new ObservableOnSubscribe<MeasureResultResponse>() {
                            @Override
                            public void subscribe(ObservableEmitter<MeasureResultResponse> emitter) throws NoInitException {
                                // The marker becomes result type 52, which the observer reports as
                                // onSuccess(10118) rather than as a measured value.
                                if (null != measureDataTable && -999 == measureDataTable.getMeaType()) {
                                    LOG.d(TAG, "只是未了标记成功2");
                                    emitter.onNext(new MeasureResultResponse(52, 0));
                                    emitter.onComplete();
                                } else {
                                    // Captured so the parse callback knows whether it may fall
                                    // back to the continuous temp table.
                                    final int tmpMeasureType = measureDataTable.getMeaType();
                                    mAddDynamicValueListenerCmdListener = new CmdListener() {
                                        // File info from the latest cmd 3 offer. Cmd 5 reuses it
                                        // for the path, the MD5 and the table update.
                                        SyncFileInfoBean syncFileInfoBean;
                                        // Outcome code reported when the device signals the end of
                                        // the sync (cmd 92). It is 3448 until the watched number
                                        // is offered, 3449 once it is, 3450 when an unfinished
                                        // continuous file is skipped, 3453 after an MD5 mismatch,
                                        // 3451 while the watched file is being parsed, and 100
                                        // once parsing succeeded. Each event overwrites it, so the
                                        // value reflects the latest file that set it.
                                        int syncMeasureDataResult = 3448;
                                        MeasureResultResponse measureResultResponse;
                                        // Root of the saved files. Each file goes into a folder
                                        // named after the device's user id.
                                        String filePath = FileUtils.getSyncDataDir().getAbsolutePath();
                                        // Whether the current file's measurement had finished
                                        // (device measure state 2). It is set at cmd 3 and read at
                                        // cmd 5 and in the parse callback, which is why it is
                                        // volatile.
                                        private volatile boolean isMeasureStop;
                                        // Numbers whose MD5 check failed during this sync pass. If
                                        // the device offers one of them again, it is skipped with
                                        // decision 2 instead of being received again.
                                        private ArrayList<String> mFailMeasureNumberList = new ArrayList<>();
                                        // Handshake timeouts since the last heartbeat; cmd 50 sets
                                        // it back to 0.
                                        int retrySendHandshake = 0;
                                        // Set when the device reports the end of the sync (cmd
                                        // 92). The parse callback reads it to decide whether it
                                        // must emit the result itself.
                                        boolean isSyncAllFinish = false;

                                        // Tells whether dir/name, after canonical resolution, lies
                                        // inside the sync directory. The base gets a trailing
                                        // separator so that a sibling such as sync2 does not pass
                                        // as a prefix of sync, and any IOException counts as
                                        // outside. Example: a user id of "../.." resolves above
                                        // the sync directory and returns false, while a plain
                                        // numeric id stays inside.
                                        private boolean isInsideSyncDir(String dir, String name) {
                                            try {
                                                String base = new File(filePath).getCanonicalPath();
                                                if (!base.endsWith(File.separator)) {
                                                    base = base + File.separator;
                                                }
                                                return new File(dir, name).getCanonicalPath().startsWith(base);
                                            } catch (IOException e) {
                                                return false;
                                            }
                                        }


                                        @Override
                                        public void onError(int cmd, int retCode, String errorMsg) {
                                            // Errors of commands 81, 60, 91 or 92 fail the stage,
                                            // with the code repeated in brackets in the message.
                                            if (81 == cmd || 60 == cmd || 91 == cmd || 92 == cmd) {
                                                emitter.onError(new OkHttpError(retCode, "[" + retCode + "]" + errorMsg));
                                            }

                                            // A handshake timeout (49) is retried up to 6 times;
                                            // after that it is only logged. The counter starts
                                            // again from 0 on the next heartbeat (cmd 50).
                                            if (49 == cmd) {
                                                retrySendHandshake++;
                                                if (retrySendHandshake > 6) {
                                                    LOG.e(TAG, "握手包超时");
                                                } else {
                                                    LOG.e(TAG, "握手包超时重发数目：" + retrySendHandshake);
                                                    // 握手包超时重发
                                                    try {
                                                        DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000);
                                                    } catch (NoInitException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }


                                        @Override
                                        public void onSuccess(int cmd, Object response) {
                                            // Cmd 91 marks the start of the whole sync and is only
                                            // logged.
                                            if (91 == cmd) {
                                                LOG.d(TAG, "同步总开始");
                                            } else if (3 == cmd) {//同步文件信息
                                                if (response != null && response instanceof SyncFileInfoBean) {
                                                    syncFileInfoBean = (SyncFileInfoBean) response;
                                                    LOG.d(TAG, "准备同步的文件信息：" + syncFileInfoBean.toString());
                                                    //查询数据库，是否同步过了
                                                    String saveFileDir = filePath + "/" + syncFileInfoBean.getUserId() + "/";
                                                    // The file is saved as <sync dir>/<user id>/<measure
                                                    // number>.txt. Both parts come from the device,
                                                    // which is why the path is checked before any file
                                                    // is created.
                                                    String saveFileName = syncFileInfoBean.getMeasureNum() + ".txt";
                                                    if (!isInsideSyncDir(saveFileDir, saveFileName)) {
                                                        LOG.i(TAG, "不同步该文件  文件路径非法");
                                                        sendSyncThisFileState(2);
                                                        return;
                                                    }
                                                    // When the offered file is the watched record's, the
                                                    // outcome becomes 3449, so a sync that ends before
                                                    // this file is parsed reports failure.
                                                    if (syncFileInfoBean.getMeasureNum()
                                                            .equalsIgnoreCase(measureDataTable.getMeaNumber())) {
                                                        this.syncMeasureDataResult = 3449;
                                                    }
                                                    //判断当前再同步过程中当前的批次号有没有同步失败过，失败过就不再同步这个批次
                                                    if (mFailMeasureNumberList != null && mFailMeasureNumberList.contains(syncFileInfoBean.getMeasureNum())) {
                                                        // A file that failed its MD5 check earlier in this
                                                        // pass is declined with decision 2.
                                                        LOG.i(TAG, "不同步该文件  上次同步失败过  " + syncFileInfoBean.getMeasureNum());
                                                        sendSyncThisFileState(2);
                                                        return;
                                                    }
                                                    // Files of type 4 or 0 are always declined; only
                                                    // types 7 and 3 are received.
                                                    if (syncFileInfoBean.getMeasureType() == 4 || syncFileInfoBean.getMeasureType() == 0) {
                                                        LOG.i(TAG, "不同步该文件");
                                                        sendSyncThisFileState(2);//不需要同步 直接发送下一个
                                                        return;
                                                    } else if (syncFileInfoBean.getMeasureType() == 7) {//连续测量
                                                        // The branches below treat 0 as not yet synced, 1 as
                                                        // already synced and any other value as having no
                                                        // local row.
                                                        int continueSyncState = MeasureDataTable.isAlwaysSync(syncFileInfoBean.getMeasureNum());
                                                        if (continueSyncState == 0) {
                                                            //未同步
                                                            if (syncFileInfoBean.getMeasureState() == 2) {//测量完成了
                                                                // A finished, unsynced continuous file is received.
                                                                // isMeasureStop lets cmd 5 store the end time and
                                                                // the file path.
                                                                isMeasureStop = true;
                                                                LOG.i(TAG, "该文件还未同步且已完成测量，开始同步");
                                                                out = BinaryFileManager.createFile(saveFileDir,
                                                                        saveFileName);
                                                                sendSyncThisFileState(0);
                                                                return;
                                                            }
                                                            // An unfinished continuous file is declined and the
                                                            // outcome becomes 3450. Cmd 92 treats 3450 as a
                                                            // plain end and emits whatever result exists.
                                                            isMeasureStop = false;
                                                            LOG.i(TAG, "该连续文件还未同步且未完成测量，不同步");
                                                            this.syncMeasureDataResult = 3450;
                                                            sendSyncThisFileState(2);
                                                            return;
                                                        } else if (continueSyncState == 1) {
                                                            //已同步过
                                                            LOG.i(TAG, "该文件已经同步过，请发送下一个文件");
                                                            sendSyncThisFileState(1);//不需要同步发送下一个
                                                            return;
                                                        } else {
                                                            //无本地数据库数据
                                                            LOG.i(TAG, "该文件本地数据库没有记录,该连续文件不需要同步");
                                                            sendSyncThisFileState(2);
                                                            return;
                                                        }
                                                    } else if (syncFileInfoBean.getMeasureType() == 3) {//动态测量
                                                        int dynamicSyncState = MeasureDataTable.isAlwaysSync(syncFileInfoBean.getMeasureNum());
                                                        // Unlike continuous files, an unsynced dynamic file
                                                        // is received even while its measurement is still
                                                        // running; isMeasureStop records which case applies.
                                                        if (dynamicSyncState == 0) {
                                                            //未同步
                                                            if (syncFileInfoBean.getMeasureState() == 2) {//测量完成了
                                                                this.isMeasureStop = true;
                                                                LOG.i(TAG, "该文件还未同步且已完成测量，开始同步");
                                                            } else {
                                                                this.isMeasureStop = false;
                                                                LOG.i(TAG, "该文件还未同步且未完成测量，开始同步");
                                                            }

                                                            out = BinaryFileManager.createFile(saveFileDir,
                                                                    saveFileName);
                                                            sendSyncThisFileState(0);
                                                            return;
                                                        } else if (dynamicSyncState == 1) {
                                                            LOG.i(TAG, "该文件已经同步过，请发送下一个文件");
                                                            sendSyncThisFileState(1);
                                                            return;
                                                        } else {
                                                            LOG.i(TAG, "本地数据库没有该条数据,该文件不需要同步");
                                                            sendSyncThisFileState(2);
                                                            return;
                                                        }
                                                    } else {
                                                        return;
                                                    }

                                                } else {
                                                    emitter.onError(new OkHttpError(3447, "同步文件信息出错"));
                                                }

                                            } else if (4 == cmd) {//同步数据
                                                LOG.i(TAG, "接收文件数据");
                                                // Cmd 4 carries a raw chunk of the accepted file,
                                                // appended to out in arrival order.
                                                BinaryFileManager.writeData(out, (byte[]) response, ((byte[]) response).length);
                                            } else if (5 == cmd) {// 同步完成
                                                // Cmd 5 ends one file. It needs both the new file
                                                // info and the info saved at cmd 3; otherwise the
                                                // stage fails with 3447.
                                                if (response != null && response instanceof SyncFileInfoBean && null != syncFileInfoBean) {
                                                    // The stream is closed before the MD5 is computed,
                                                    // so the check reads the whole written file.
                                                    BinaryFileManager.close(out);
                                                    //检验md5
                                                    SyncFileInfoBean tmpSyncFileInfoBean = (SyncFileInfoBean) response;
                                                    LOG.i(TAG, "同步文件结束：tmpSyncFileInfoBean=" + tmpSyncFileInfoBean.toString() + "     syncFileInfoBean=" + syncFileInfoBean.toString());
                                                    String saveFileDir = filePath + "/" + syncFileInfoBean.getUserId() + "/";
                                                    String saveFileName = syncFileInfoBean.getMeasureNum() + ".txt";
                                                    if (!isInsideSyncDir(saveFileDir, saveFileName)) {
                                                        emitter.onError(new OkHttpError(3447, "同步文件信息出错"));
                                                        return;
                                                    }

                                                    // The device's MD5 for the file is compared with the
                                                    // saved copy. Only a match updates the table and
                                                    // starts parsing.
                                                    if (MD5Utils.checkMD5(syncFileInfoBean.getMeaMd5(), saveFileDir + saveFileName)) {
                                                        LOG.i(TAG, "同步文件结束：校验成功");
                                                    } else {
                                                        // On a mismatch the number is remembered so a repeat
                                                        // offer is declined, the outcome becomes 3453 and
                                                        // decision 2 goes back to the device; nothing is
                                                        // parsed or marked.
                                                        mFailMeasureNumberList.add(syncFileInfoBean.getMeasureNum());
                                                        this.syncMeasureDataResult = 3453;
                                                        sendSyncThisFileResult(2);
                                                        LOG.i(TAG, "同步文件结束：校验失败");
                                                        return;
                                                    }


                                                    if (syncFileInfoBean.getMeasureType() == 7) {//连续测量
                                                        LOG.i(TAG, "测量状态：" + isMeasureStop + ",测量批次号：" + syncFileInfoBean.getMeasureNum());
                                                        // A finished measurement gets its sync flag, the end
                                                        // time from the device's measure time, the finished
                                                        // state and the file path in one update. An
                                                        // unfinished one only gets setSyncDataState with
                                                        // false.
                                                        if (isMeasureStop) {
                                                            MeasureDataTable.setSyncDataStateAndStopTime(syncFileInfoBean.getMeasureNum(), true,
                                                                    syncFileInfoBean.getMeasureTime(), isMeasureStop, saveFileDir + saveFileName);
                                                        } else {
                                                            //否则只设置同步状态
                                                            MeasureDataTable.setSyncDataState(syncFileInfoBean.getMeasureNum(), false);
                                                        }
                                                    } else if (syncFileInfoBean.getMeasureType() == 3) {//动态测量
                                                        //设置同步状态，设置数据结束时间
                                                        LOG.i(TAG, "测量状态：" + isMeasureStop + ",测量批次号：" + syncFileInfoBean.getMeasureNum());
                                                        if (isMeasureStop) {
                                                            MeasureDataTable.setSyncDataStateAndStopTime(syncFileInfoBean.getMeasureNum(), true,
                                                                    syncFileInfoBean.getMeasureTime(), isMeasureStop, saveFileDir + saveFileName);
                                                        } else {
                                                            //否则只设置同步状态
                                                            MeasureDataTable.setSyncDataState(syncFileInfoBean.getMeasureNum(), false);
                                                        }
                                                    }

                                                    DynamicDataSync.SyncCallback syncCallback = null;
                                                    // Only the watched record's file gets a callback.
                                                    // Any other file is parsed with a null callback, so
                                                    // its result is not reported here.
                                                    if (measureDataTable.getMeaNumber().equalsIgnoreCase(tmpSyncFileInfoBean.getMeasureNum())) {
                                                        syncCallback = new DynamicDataSync.SyncCallback() {
                                                            @Override
                                                            public void refreshUI(String measureNumber, boolean result) {
                                                                //解析结束
                                                                if (result) {
                                                                    // After a successful parse the detail rows are read
                                                                    // for this number and pid. For a continuous record
                                                                    // with no rows, the temp rows are sampled into
                                                                    // detail rows by DynamicDataSync.sampleAndSave and
                                                                    // then read again.
                                                                    ArrayList<DynamicMeasureDetailDataTable> mList = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureDataTable.getMeaNumber(),
                                                                            "" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid());
                                                                    if ((mList == null || mList.size() <= 0) && 7 == tmpMeasureType) {
                                                                        ArrayList<ContinuousMeasureTempDataTable> tempList = (ArrayList<ContinuousMeasureTempDataTable>) ContinuousMeasureTempDataTable.findItemAllData(measureDataTable.getMeaNumber(),
                                                                                "" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid());
                                                                        if (null != tempList) {
                                                                            DynamicDataSync.sampleAndSave(tempList);
                                                                            //重新读取一下
                                                                            mList = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureDataTable.getMeaNumber(),
                                                                                    "" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid());
                                                                        }
                                                                    }
                                                                    if (mList != null && mList.size() > 0) {
                                                                        // The first detail row (index 0) becomes the value
                                                                        // sent to the app: result type 7 with its sys, dia,
                                                                        // hr and sts, and -1 in the two fields it does not
                                                                        // carry. If there are no rows, the earlier value is
                                                                        // kept.
                                                                        measureResultResponse = new MeasureResultResponse(7, mList.get(0).getSys(), mList.get(0).getDia(), mList.get(0).getHr(), -1, -1, mList.get(0).getSts());
                                                                    }
                                                                    syncMeasureDataResult = 100;
                                                                    if (isMeasureStop) {
                                                                        MeasureDataTable.updateParseDataState(measureDataTable.getMeaNumber(),
                                                                                true, 0, 0, 0);
                                                                    }
                                                                    // If the device already ended the sync (cmd 92
                                                                    // arrived first), the value is emitted here, because
                                                                    // cmd 92 held back while the outcome was 3451. Only
                                                                    // a finished measurement also emits result type 8,
                                                                    // which makes the observer report the end of the
                                                                    // measurement and stop the watch.
                                                                    if (isSyncAllFinish) {
                                                                        if (measureResultResponse != null) {
                                                                            emitter.onNext(measureResultResponse);
                                                                        }
                                                                        if (isMeasureStop) {
                                                                            emitter.onNext(new MeasureResultResponse(8, 0));
                                                                            emitter.onComplete();
                                                                        }
                                                                    }
                                                                    return;
                                                                }
                                                                // A failed parse of the watched file fails the stage
                                                                // with 3452, which ends the whole watch.
                                                                emitter.onError(new OkHttpError(3452, "同步失败(解析文件失败)"));
                                                            }


                                                            @Override
                                                            public void startSyncRefreshUI(String measureNumber) {
                                                                // Parsing of the watched file has begun. 3451 keeps
                                                                // cmd 92 from emitting or failing before the parse
                                                                // result exists.
                                                                syncMeasureDataResult = 3451;
                                                            }
                                                        };
                                                    }
                                                    // Parsing starts and decision 1 is sent right after,
                                                    // without waiting for the parse to finish, so the
                                                    // device can go on to offer the next file.
                                                    DynamicDataSync dataSync = new DynamicDataSync(saveFileDir + saveFileName, syncFileInfoBean, syncCallback);
                                                    dataSync.startSync();
                                                    sendSyncThisFileResult(1);
                                                } else {
                                                    emitter.onError(new OkHttpError(3447, "同步文件信息出错"));
                                                }
                                            } else if (92 == cmd) {//已无待同步文件
                                                LOG.d(TAG, "同步总结束");
                                                isSyncAllFinish = true;
                                                // A result of 3451 means parsing of the matching
                                                // file is still running. Nothing is emitted here,
                                                // and the parse callback emits once it sees
                                                // isSyncAllFinish. Any other result, such as 100 or
                                                // 3450, emits the current response, if there is one,
                                                // and completes this stage.
                                                if (syncMeasureDataResult == 3448) {
                                                    // 3448, 3449 and 3453 end the whole watch with an
                                                    // error. Because the outcome follows the latest
                                                    // event, an MD5 failure of any file in the pass
                                                    // counts here.
                                                    emitter.onError(new OkHttpError(3448, "设备上不存在该文件"));
                                                } else if (syncMeasureDataResult == 3449) {
                                                    emitter.onError(new OkHttpError(3449, "同步失败"));
                                                } else if (syncMeasureDataResult == 3453) {
                                                    emitter.onError(new OkHttpError(3453, "同步失败(MD5校验失败)"));
                                                } else if (syncMeasureDataResult != 3451) {
                                                    if (measureResultResponse != null) {
                                                        emitter.onNext(measureResultResponse);
                                                    }
                                                    // Completing this inner Observable does not end the
                                                    // watch. flatMap keeps the chain open while stage 2
                                                    // is still polling, so the next slot starts another
                                                    // sync pass.
                                                    emitter.onComplete();
                                                }
                                            }
                                            //重置握手重试次数并发送握手包
                                            else if (50 == cmd) {
                                                try {
                                                    // A heartbeat (cmd 50) resets the timeout count and
                                                    // is answered with a handshake.
                                                    retrySendHandshake = 0;
                                                    DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000);

                                                } catch (NoInitException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }

                                    };
                                    LOG.d(TAG, "add2  mAddDynamicValueListenerCmdListener");
                                    DraraLorManager.getInstance().addListener(mAddDynamicValueListenerCmdListener);
                                    // Starts the sync for the logged-in pid and the record's type,
                                    // with 1 and 1 as the remaining arguments. The device then
                                    // sends 91, then 3, 4 and 5 for each file, and finally 92.
                                    StartSyncDataCmd startSyncDataCmd = new StartSyncDataCmd("" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid(),
                                            tmpMeasureType, 1, 1);
                                    DraraLorManager.getInstance().sendCmd(startSyncDataCmd, 3000);
                                }
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeasureResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next call and the terminal callbacks can dispose this
                        // chain.
                        mAddDyanmicDisposable = d;
                        LOG.d(TAG, "   onSubscribe");
                    }

                    @Override
                    public void onNext(MeasureResultResponse measureResultResponse) {
                        // Result type 52 means listening started and is reported once as
                        // onSuccess(10118). Type 8 means the measurement finished. Every other
                        // type is a live value passed to onMeasuringValue(10118).
                        LOG.d(TAG, "" + measureResultResponse + "   index");
                        if (listener != null) {
                            if (null == measureResultResponse) {
                                return;
                            } else if (52 == measureResultResponse.getResultType()) {
                                listener.onSuccess(10118, "监听成功");
                                return;
                            } else if (8 != measureResultResponse.getResultType()) {
                                listener.onMeasuringValue(10118, measureResultResponse);
                                return;
                            } else {
                                listener.onSuccess(10118, "测量已经结束了");
                            }
                        }
                        // Reached for result type 8, and for any value when listener is null.
                        // Calling this observer's own onComplete removes the command listener and
                        // disposes the subscription to the whole chain.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.d(TAG, "   onError");
                        // No listener callback is made on error. The last stage's listener is
                        // removed and the subscription disposed, so no stage keeps receiving
                        // commands.
                        if (mAddDynamicValueListenerCmdListener != null) {
                            LOG.d(TAG, "  " + "onError" + "  删除  mAddDynamicValueListenerCmdListener");
                            DraraLorManager.getInstance().removeListener(mAddDynamicValueListenerCmdListener);
                        }

                        if (mAddDyanmicDisposable != null && !mAddDyanmicDisposable.isDisposed()) {
                            mAddDyanmicDisposable.dispose();
                            mAddDyanmicDisposable = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        LOG.d(TAG, "   onComplete");
                        if (mAddDynamicValueListenerCmdListener != null) {
                            LOG.d(TAG, "  " + "onComplete" + "  删除  mAddDynamicValueListenerCmdListener");
                            DraraLorManager.getInstance().removeListener(mAddDynamicValueListenerCmdListener);
                        }

                        if (mAddDyanmicDisposable != null && !mAddDyanmicDisposable.isDisposed()) {
                            mAddDyanmicDisposable.dispose();
                            mAddDyanmicDisposable = null;
                        }
                    }
                });
    }


    /*
     * Calibration calculation and upload, clearing measure listeners, reading stored measure
     * data, and querying the device work state.
     */
    /**
     * This removes both measure listeners from DraraLorManager and clears the fields. Calling it
     * twice does nothing more.
     */
    public void cleanMeasureListener() {
        // Only the continuous and dynamic start listeners are cleared. The single-measure,
        // calibration, stop, sync and live-value listeners, and the per-code Bluetooth watchers,
        // are left as they are.
        if (mMeasureContinueCmdListener != null) {
            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
        }
        mMeasureContinueCmdListener = null;
        if (mMeasureDynamicCmdListener != null) {
            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
        }
        mMeasureDynamicCmdListener = null;
    }


    /**
     * Uploads the calibration collected by startCalibarteNibp, together with a manually measured
     * reference pressure and the user's data, in three server steps (sequence 1, 2 and 3), and
     * reports 10007. Success clears the cached calibration and the upload flag, so the same
     * calibration cannot be submitted twice; a failure keeps them, so the call can be repeated.
     * Values and completion reach the listener three seconds late, while delay() does not hold
     * back errors.
     */
    public void computeCalibarteNibp(int sex, int height, float weight, int age, int oldSys, int oldDia, DraraLorListener listener) {

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // The checks run in this order, each with its own code: login 3424, systolic 0-255
                // 3407, diastolic 0-255 3408, systolic above diastolic 3409, age 0-999 3437,
                // height 0-999 3439, weight 0-999.99 3438, sex 107/108/109 3440, then the cached
                // calibration 3410. Example: 120 over 120 passes the range checks and fails with
                // 3409.
                if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    e.onError(new OkHttpError(3424, "请登录后再使用"));
                    return;
                }
                // 做一些前置输入的校验 age  sex   weight height   sys dia
                //收缩压 0-255
                if (oldSys < 0 || oldSys > 255) {
                    e.onError(new OkHttpError(3407, "收缩压不合法"));
                    return;
                }
                //舒张压 0-255
                if (oldDia < 0 || oldDia > 255) {
                    e.onError(new OkHttpError(3408, "舒张压不合法"));
                    return;
                }
                //收缩压 >舒张压
                if (oldSys <= oldDia) {
                    e.onError(new OkHttpError(3409, "收缩压不能比舒张压低"));
                    return;
                }
                //年龄 0-999
                if (age < 0 || age > 999) {
                    e.onError(new OkHttpError(3437, "年龄不合法（小于0或者大于999）"));
                    return;
                }
                //身高 0-999
                if (height < 0 || height > 999) {
                    e.onError(new OkHttpError(3439, "身高不合法（小于0或者大于999）"));
                    return;
                }

                //体重  0-999.99
                if (weight < 0 || weight > 999.99F) {
                    e.onError(new OkHttpError(3438, "体重不合法（小于0或者大于999.99）"));
                    return;
                }  //性别 107  108   109
                if (sex != 107 && sex != 108 && sex != 109) {
                    e.onError(new OkHttpError(3440, "性别不合法（不是107,108,109）"));
                    return;
                }


                // A calibration counts as present only with a non-empty bptag, a non-empty value
                // array and a positive valid count. stopMeasure type 4 applies the same test.
                if (mChangeCaliValueBean == null ||
                        TextUtils.isEmpty(mChangeCaliValueBean.getBptag()) ||
                        mChangeCaliValueBean.getCaliArray() == null ||
                        mChangeCaliValueBean.getCaliArray().length <= 0 ||
                        (mChangeCaliValueBean.getCaliValidCount() <= 0 )) {
                    e.onError(new OkHttpError(3410, "没有标定值，请先去标定再来计算"));
                    return;
                }
                // Joins the first caliValidCount values with commas; for example the array [1.5,
                // 2.0, 3.25, 9.0] with count 3 gives "1.5,2.0,3.25". When the array holds fewer
                // values than the count, the text stays empty.
                StringBuffer sb = new StringBuffer();
                float[] caliArray =  mChangeCaliValueBean.getCaliArray();
                // 标定值以逗号拼接
                if (caliArray != null && caliArray.length >=  mChangeCaliValueBean.getCaliValidCount()) {
                    if (caliArray.length >= 1) {
                        sb.append(String.valueOf(caliArray[0]));
                        for (int i = 1; i <  mChangeCaliValueBean.getCaliValidCount(); i++) {
                            sb.append(",");
                            sb.append(String.valueOf(caliArray[i]));
                        }
                    }
                }
                // Refilled on every run, so steps 2 and 3 send the text built here and not what an
                // earlier run left.
                mCalibrateSb.delete(0, mCalibrateSb.length());
                mCalibrateSb.append(sb.toString().trim());
                // When the third step has already succeeded, emitting 3 makes both following
                // stages pass the value through, so nothing is uploaded again.
                if (isNeedUploadCalibrate) {
                    e.onNext(3);
                    e.onComplete();
                    return;
                }



                // Step 1 uploads sequence 1 with posture and drug set to 0 and isok true. The
                // result arrives through the nested subscriber, which forwards it to this emitter.
                uploadCali(1, 0, 0, age, sex, height, weight, sb.toString(),  mChangeCaliValueBean.getCaliValidCount(), oldSys, oldDia,  mChangeCaliValueBean.getSts(),  mChangeCaliValueBean.getEts(),   mChangeCaliValueBean.getBptag(), true)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<BaseNetResponse>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull BaseNetResponse baseNetResponse) {

                            }

                            @Override
                            public void onError(@NonNull Throwable throwable) {

                                if (throwable instanceof OkHttpError) {
                                    OkHttpError error = (OkHttpError) throwable;
                                    // Error type 120 is treated like success for this step, so the
                                    // chain moves on to step 2 with the value 1.
                                    if (error.getType() == 120) {
                                        // 错误类型 120 按成功处理
                                        e.onNext(1);
                                        e.onComplete();
                                    } else {
                                        e.onError(throwable);
                                    }

                                } else {
                                    e.onError(throwable);
                                }
                            }

                            @Override
                            public void onComplete() {
                                e.onNext(1);
                                e.onComplete();
                            }
                        });

            }
        }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(@NonNull Integer integer) throws Exception {
                // A 3 here means the uploads were already done, so the step is skipped. Any other
                // value runs step 2 with the same arguments and the saved text.
                if (integer == 3) {
                    return Observable.just(integer);
                } else {
                    return Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                            uploadCali(2, 0, 0, age, sex, height, weight, mCalibrateSb.toString().trim(),  mChangeCaliValueBean.getCaliValidCount(), oldSys, oldDia,  mChangeCaliValueBean.getSts(),  mChangeCaliValueBean.getEts(),   mChangeCaliValueBean.getBptag(), true)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<BaseNetResponse>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onNext(@NonNull BaseNetResponse baseNetResponse) {

                                        }

                                        @Override
                                        public void onError(@NonNull Throwable throwable) {

                                            if (throwable instanceof OkHttpError) {
                                                OkHttpError error = (OkHttpError) throwable;
                                                if (error.getType() == 120) {
                                                    // 错误类型 120 按成功处理
                                                    e.onNext(2);
                                                    e.onComplete();
                                                } else {
                                                    e.onError(throwable);
                                                }

                                            } else {
                                                e.onError(throwable);
                                            }
                                        }

                                        @Override
                                        public void onComplete() {
                                            e.onNext(2);
                                            e.onComplete();
                                        }
                                    });
                        }
                    });
                }

            }
        }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(@NonNull Integer integer) throws Exception {
                // Step 3 has no special case for type 120: any error fails the run with the server
                // error.
                if (integer == 3) {
                    return Observable.just(integer);
                } else {
                    return Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                            uploadCali(3, 0, 0, age, sex, height, weight, mCalibrateSb.toString().trim(),
                                    DraraLorMeasureManager.this.mChangeCaliValueBean.getCaliValidCount(),
                                    oldSys,
                                    oldDia,
                                    DraraLorMeasureManager.this.mChangeCaliValueBean.getSts(),
                                    DraraLorMeasureManager.this.mChangeCaliValueBean.getEts(),
                                    DraraLorMeasureManager.this.mChangeCaliValueBean.getBptag()
                                    , true)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<BaseNetResponse>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onNext(@NonNull BaseNetResponse baseNetResponse) {

                                        }

                                        @Override
                                        public void onError(@NonNull Throwable throwable) {

                                            e.onError(throwable);

                                        }

                                        @Override
                                        public void onComplete() {
                                            // Marks all three steps as done. A compute call made
                                            // before this run's onComplete resets the flag would
                                            // skip the uploads.
                                            isNeedUploadCalibrate = true;
                                            e.onNext(3);
                                            e.onComplete();
                                        }
                                    });
                        }
                    });
                }

            }
        }).subscribeOn(Schedulers.io())
                .delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        if (listener != null) {
                            if (e != null && e instanceof OkHttpError) {
                                // An OkHttpError keeps its own type and message; anything else
                                // becomes NET_UNKNOW_ERROR with a fixed message.
                                listener.onError(10007, ((OkHttpError) e).getType(), e.getMessage());
                            } else {
                                listener.onError(10007, OkHttpError.NET_UNKNOW_ERROR, "计算标定失败");
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                        // A fresh empty bean means the next compute call fails with 3410 until
                        // startCalibarteNibp collects new values.
                        mChangeCaliValueBean = new ChangeCaliValueBean();
                        isNeedUploadCalibrate = false;
                        if (listener != null) {
                            listener.onSuccess(10007, null);
                        }
                    }
                });


    }

    /**
     * Returns every dynamic record stored for the logged-in pid, read synchronously from
     * MeasureDataTable on the calling thread. With nobody logged in, or a pid of 0, it throws
     * OkHttpError 3424 without declaring it, through sneakyRethrow; any throwable from the query
     * leaves the same way, unchanged.
     */
    public ArrayList<MeasureDataTable> getAllMeasureData() {
        try {
            //获取所有数据
            //判断是否登录
            if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null || 0 == DraraLorAccountManager.getInstance().getLoginUserInfo().getPid()) {
                throw new OkHttpError(3424, "请登录后再使用");
            }
            String pid = "" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid();
            return (ArrayList<MeasureDataTable>) MeasureDataTable.findALLDynamicData(pid);
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }


    /**
     * 获取设备工作状态
     *
     * @param listener 结果回调
     */
    public void getDeviceWorkState(DraraLorBluetoothListener listener) {
        // Only the newest query may deliver, so an earlier one still running is disposed first.
        if (mGetWorkStateDisposable != null && !mGetWorkStateDisposable.isDisposed()) {
            mGetWorkStateDisposable.dispose();
            mGetWorkStateDisposable = null;
        }
        // Checks Bluetooth (3400) and the connection (3405) but not the login, then queries the
        // work state and emits the raw state number the device reports.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Integer> emitter) throws NoInitException {
                if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                    emitter.onError(new OkHttpError(3400, "请开启蓝牙再使用"));
                    return;
                }

                if (!DeviceInfo.getInstance().isConnectState()) {
                    emitter.onError(new OkHttpError(3405, "请先连接设备"));
                    return;
                }

                if (mGetWorkStateListener != null) {
                    DraraLorManager.getInstance().removeListener(mGetWorkStateListener);
                }
                mGetWorkStateListener = new CmdListener() {
                    @Override
                    public void onError(int cmd, int errCode, String msg) {
                        if (80 == cmd || 51 == cmd) {
                            emitter.onError(new OkHttpError(errCode, msg));
                        }
                    }

                    @Override
                    public void onSuccess(int cmd, Object object) {
                        if (80 == cmd || 51 == cmd) {
                            // A reply that arrives after the chain was disposed is ignored, so a
                            // superseded query cannot deliver a late state.
                            if (!emitter.isDisposed()) {
                                if (object != null && object instanceof DeviceWorkInfo) {
                                    LOG.d(TAG, "获取工作状态成功" + cmd + object.toString());
                                    int index = ((DeviceWorkInfo) object).getState();

                                    // The state is emitted unchanged; DeviceInfo.getDeviceState
                                    // can turn the same number into text.
                                    emitter.onNext(index);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new OkHttpError(3118, "获取工作状态数据异常" + cmd));
                                }
                            }
                        }
                    }
                };
                DraraLorManager.getInstance().addListener(mGetWorkStateListener);
                //获取设备工作状态
                DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mGetWorkStateDisposable = d;
                        LOG.d(TAG, " mGetWorkStateDisposable  onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull Integer index) {
                        LOG.d(TAG, index + "   index");
                        if (listener == null) {
                            onComplete();
                        } else {
                            listener.onSuccess(10119, index);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LOG.d(TAG, "   onError");
                        if (listener != null) {
                            if (e != null && e instanceof OkHttpError) {
                                listener.onError(10119, ((OkHttpError) e).getType(), e.getMessage());
                            } else {
                                listener.onError(10119, OkHttpError.NET_UNKNOW_ERROR, "计算报告失败");
                            }
                        }
                        // The command listener stays registered in DraraLorManager until this
                        // removal or the one in onComplete; disposing alone does not unregister
                        // it.
                        if (mGetWorkStateListener != null) {
                            LOG.d(TAG, "  onError  删除  mGetWorkStateListener");
                            DraraLorManager.getInstance().removeListener(mGetWorkStateListener);
                        }
                        if (mGetWorkStateDisposable != null && !mGetWorkStateDisposable.isDisposed()) {
                            mGetWorkStateDisposable.dispose();
                            mGetWorkStateDisposable = null;
                        }

                    }

                    @Override
                    public void onComplete() {
                        LOG.d(TAG, "   onComplete");
                        if (mGetWorkStateListener != null) {
                            LOG.d(TAG, "  onComplete  删除  mGetWorkStateListener");
                            DraraLorManager.getInstance().removeListener(mGetWorkStateListener);
                        }
                        if (mGetWorkStateDisposable != null && !mGetWorkStateDisposable.isDisposed()) {
                            mGetWorkStateDisposable.dispose();
                            mGetWorkStateDisposable = null;
                        }
                    }
                });

    }


    /**
     * 同步并获取动态或连续测量数据
     */
    public void getDynamicOrContinueMeasureData(final String measureNumber, final int sendCmdModel, final DraraLorBluetoothListener listener) {
        // Throttle: the sync runs only when more than 20 minutes (1,200,000 ms) have passed since
        // lastSyncTime, and every terminal callback sets that value back to 0. A call made while
        // an earlier sync is still running therefore fails with 3460, while calls after it has
        // ended run at once.
        if (System.currentTimeMillis() - lastSyncTime > 20 * 60 * 1000) {
            lastSyncTime = System.currentTimeMillis();
            // concat subscribes the device source only after the local source completes without a
            // value, and firstElement takes the first result and then disposes the rest. A record
            // already synced and parsed is therefore answered from the database without touching
            // the device, and the device path runs only when the local source completes empty.
            Observable.concat(Observable.create(new ObservableOnSubscribe<MeasureResultResponse>() {
                @Override
                public void subscribe(ObservableEmitter<MeasureResultResponse> emitter) {
                    // The local source checks the login (3424) and a non-empty measureNumber
                    // (3455) before looking up the record.
                    if (null == DraraLorAccountManager.getInstance().getLoginUserInfo()) {
                        emitter.onError(new OkHttpError(3424, "请登录后再使用"));
                        return;
                    }

                    if (TextUtils.isEmpty(measureNumber)) {
                        emitter.onError(new OkHttpError(3455, "请确定传入的measureNumber不能为空"));
                        return;
                    }
                    MeasureDataTable measureDataTable = MeasureDataTable.findMeasureDataByMeasureNumber(measureNumber);
                    // A local record that was already synced is answered locally: from the detail
                    // table if it was parsed, otherwise by parsing its stored file.
                    if (measureDataTable != null && measureDataTable.isAlwaysSync()) {
                        ArrayList<DynamicMeasureDetailDataTable> mDynamicMeasureDetailDataTables = new ArrayList<>();
                        if (measureDataTable.isAlwaysParse()) {
                            mDynamicMeasureDetailDataTables = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                            // For a continuous record (meaType 7) with no detail rows, the temp
                            // rows are sampled into detail rows and read again.
                            if ((mDynamicMeasureDetailDataTables == null || mDynamicMeasureDetailDataTables.size() <= 0) && 7 == measureDataTable.getMeaType()) {
                                ArrayList<ContinuousMeasureTempDataTable> mContinuousMeasureTempDataTables = (ArrayList<ContinuousMeasureTempDataTable>) ContinuousMeasureTempDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                if (mContinuousMeasureTempDataTables != null) {
                                    DynamicDataSync.sampleAndSave(mContinuousMeasureTempDataTables);
                                    mDynamicMeasureDetailDataTables = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                }
                            }
                            MeasureResultResponse measureResultResponse = new MeasureResultResponse(mDynamicMeasureDetailDataTables);
                            // Emitting without completing is enough here, because firstElement
                            // takes this value and disposes the chain.
                            emitter.onNext(measureResultResponse);
                        } else {
                            // The parse callback emits the rows and completes, or fails with 3452;
                            // startSyncRefreshUI is ignored.
                            DynamicDataSync.SyncCallback callback = new DynamicDataSync.SyncCallback() {
                                @Override
                                public void startSyncRefreshUI(String syncMsg) {

                                }

                                @Override
                                public void refreshUI(String msg, boolean completed) {
                                    if (completed) {
                                        ArrayList<DynamicMeasureDetailDataTable> mDynamicMeasureDetailDataTables = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                        if ((mDynamicMeasureDetailDataTables == null || mDynamicMeasureDetailDataTables.size() <= 0) && 7 == measureDataTable.getMeaType()) {
                                            ArrayList<ContinuousMeasureTempDataTable> mContinuousMeasureTempDataTables = (ArrayList<ContinuousMeasureTempDataTable>) ContinuousMeasureTempDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                            if (mContinuousMeasureTempDataTables != null) {
                                                DynamicDataSync.sampleAndSave(mContinuousMeasureTempDataTables);
                                                mDynamicMeasureDetailDataTables = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                            }
                                        }
                                        MeasureResultResponse measureResultResponse = new MeasureResultResponse(mDynamicMeasureDetailDataTables);
                                        emitter.onNext(measureResultResponse);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new OkHttpError(3452, "同步失败(解析文件失败)"));
                                    }
                                }
                            };

                            // Rebuilds the file info the parser needs from the stored record: pid,
                            // type, duration in seconds, number, an empty MD5, and state 2 if the
                            // measurement ended or 1 otherwise. Example: a record whose stop time
                            // is 86,400,000 ms after its start gives a duration of 86,400.
                            SyncFileInfoBean syncFileInfoBean = new SyncFileInfoBean(measureDataTable.getPid(), measureDataTable.getMeaType(), (measureDataTable.getStopTime() - measureDataTable.getStartTime()) / 1000, measureDataTable.getMeaNumber(), "", measureDataTable.isMeasureEnd() ? 2 : 1);
                            DynamicDataSync mCalc = new DynamicDataSync(measureDataTable.getMeaFilePath(), syncFileInfoBean, callback);
                            mCalc.startSync();
                            // 解析完成后由回调结束
                            return;
                        }
                    }

                    // Reached when there is no local record or it has not been synced yet.
                    // Completing empty hands over to the device source.
                    emitter.onComplete();

                }
            }), Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {
                    // The device source checks Bluetooth (3400) and the connection (3405), and
                    // watches the link under code 10115, so a disconnect closes the file and
                    // resets the throttle.
                    if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                        emitter.onError(new OkHttpError(3400, "请开启蓝牙再使用"));
                        return;
                    }
                    if (!DeviceInfo.getInstance().isConnectState()) {
                        emitter.onError(new OkHttpError(3405, "本地不存在数据，请先连接设备"));
                        return;
                    }

                    addBluetoothConnectListener(10115, listener);
                    if (null != mSyncDataCmdListener) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }

                    mSyncDataCmdListener = new CmdListener() {
                        @Override
                        public void onSuccess(int type, Object o) {
                            if ((80 == type || 51 == type) && !emitter.isDisposed()) {
                                if (null != o && o instanceof DeviceWorkInfo) {
                                    LOG.d(TAG, "获取工作状态成功" + type + o.toString());
                                    DeviceWorkInfo deviceWorkInfo = (DeviceWorkInfo) o;
                                    int state = deviceWorkInfo.getState();
                                    // A sync is allowed when the device is idle (0) or in state 3.
                                    // Any other state fails with the code and text DeviceInfo maps
                                    // it to.
                                    if (0 == state || 3 == state) {
                                        emitter.onNext(5);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new OkHttpError(DeviceInfo.getDeviceStateErrorCode(state), DeviceInfo.getDeviceState(state)));
                                    }
                                } else {
                                    emitter.onError(new OkHttpError(3118, "获取工作状态数据异常" + type));
                                }

                            }
                        }

                        @Override
                        public void onError(int type, int error, String subMsg) {
                            if (80 == type || 51 == type) {
                                emitter.onError(new OkHttpError(error, subMsg));
                            }
                        }
                    };
                    DraraLorManager.getInstance().addListener(mSyncDataCmdListener);
                    DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000L);

                }
            }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
                @Override
                public ObservableSource<Integer> apply(Integer integer) {
                    if (mSyncDataCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }
                    // A known device type skips the version query; -1 means the type is still
                    // unknown.
                    if (-1 != DeviceInfo.getInstance().getType()) {
                        LOG.d(TAG, "知道设备类型" + DeviceInfo.getInstance().getType());
                        return Observable.just(6);
                    }

                    LOG.d(TAG, "开始获取版本号");
                    return Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {
                            mSyncDataCmdListener = new CmdListener() {
                                @Override
                                public void onSuccess(int type, Object o) {
                                    if (102 == type || 16 == type) {
                                        if (null != o && o instanceof WatchVersionBean) {
                                            WatchVersionBean mWatchVersionBean = (WatchVersionBean) o;
                                            String watchSoft = mWatchVersionBean.getWatchSoft();
                                            String parameterSoft = mWatchVersionBean.getParameterSoft();
                                            String watchHardware = mWatchVersionBean.getWatchHardware();
                                            // The version is stored as watch software, parameter
                                            // software and hardware joined with '@'.
                                            StringBuffer mStringBuffer = new StringBuffer();
                                            mStringBuffer.append(watchSoft);
                                            mStringBuffer.append("@");
                                            mStringBuffer.append(parameterSoft);
                                            mStringBuffer.append("@");
                                            mStringBuffer.append(watchHardware);
                                            DeviceInfo.getInstance().setVersion(mStringBuffer.toString());
                                            LOG.d(TAG, "获取版本号成功:" + mStringBuffer.toString());

                                            // The device type comes from the first character of
                                            // the parameter software version: "0" gives type 5 and
                                            // anything else type 3. An empty version leaves the
                                            // type unchanged.
                                            if (!TextUtils.isEmpty(parameterSoft)) {
                                                String deviceType = parameterSoft.substring(0, 1);
                                                if (TextUtils.equals(deviceType, "0")) {
                                                    DeviceInfo.getInstance().setType(5);
                                                } else if (TextUtils.equals(deviceType, "2")) {
                                                    DeviceInfo.getInstance().setType(3);
                                                } else {
                                                    DeviceInfo.getInstance().setType(3);
                                                }

                                            }

                                            emitter.onNext(6);
                                            emitter.onComplete();
                                        } else {
                                            emitter.onError(new OkHttpError(3118, "拉取不到设备版本号"));
                                            LOG.d(TAG, "获取版本号失败");
                                        }
                                    }
                                }

                                @Override
                                public void onError(int type, int error, String subMsg) {
                                    if (102 == type || 16 == type) {
                                        emitter.onError(new OkHttpError(error, subMsg));
                                    }
                                }
                            };
                            DraraLorManager.getInstance().addListener(mSyncDataCmdListener);
                            DraraLorManager.getInstance().sendCmd(new GetDeviceVersion(), 3000L);

                        }
                    });


                }
            }).flatMap(new Function<Integer, ObservableSource<MeasureDataTable>>() {
                @Override
                public ObservableSource<MeasureDataTable> apply(Integer integer) {
                    if (mSyncDataCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }

                    return Observable.create(new ObservableOnSubscribe<MeasureDataTable>() {
                        @Override
                        public void subscribe(final ObservableEmitter<MeasureDataTable> emitter) throws NoInitException {
                            // The record is looked up again by number. If there is none, this
                            // stage completes empty, so the whole sync completes without a result
                            // and reports 3449.
                            final MeasureDataTable measureDataTable = MeasureDataTable.findMeasureDataByMeasureNumber(measureNumber);
                            if (measureDataTable == null) {
                                emitter.onComplete();
                                return;
                            }
                            // Without a local record for measureNumber the stage ends with no
                            // result. Devices of type 3 refuse continuous (meaType 7) sync with
                            // 3465.
                            if (3 == DeviceInfo.getInstance().getType() && measureDataTable.getMeaType() == 7) {
                                emitter.onError(new OkHttpError(3465, "该设备不支持同步"));
                                return;
                            }

                            mSyncDataCmdListener = new CmdListener() {

                                @Override
                                public void onSuccess(int type, Object o) {
                                    if (10 == type) {
                                        if (null != o && o instanceof SyncStateBean) {
                                            SyncStateBean syncStateBean = (SyncStateBean) o;//   0为无需要同步的文件  1为可以直接同步历史数据  2为正在测量中，不能同步
                                            // Sync state 1 passes the record on, 0 fails with 3445
                                            // and 2 fails with 3446; other values are ignored and
                                            // the stage keeps waiting.
                                            if (1 == syncStateBean.getSyncState()) {
                                                emitter.onNext(measureDataTable);
                                                emitter.onComplete();
                                            } else if (0 == syncStateBean.getSyncState()) {
                                                emitter.onError(new OkHttpError(3445, "没有需要同步的文件"));
                                                LOG.d(TAG, "没有需要同步的文件");
                                            } else if (2 == syncStateBean.getSyncState()) {
                                                emitter.onError(new OkHttpError(3446, "正在测量中，不能同步"));
                                                LOG.d(TAG, "正在测量中，不能同步");
                                            }
                                        } else {
                                            emitter.onError(new OkHttpError(3118, "获取同步状态失败"));
                                            LOG.d(TAG, "获取同步状态失败");
                                        }

                                    }
                                }

                                @Override
                                public void onError(int type, int error, String subMsg) {
                                    if (81 == type || 60 == type || 10 == type) {
                                        emitter.onError(new OkHttpError(error, subMsg));
                                    }
                                }
                            };

                            DraraLorManager.getInstance().addListener(mSyncDataCmdListener);
                            // Queries for the logged-in pid, the record's meaType and 1.
                            DraraLorManager.getInstance().sendCmd(new GetSyncStateCmd(DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "", measureDataTable.getMeaType(), 1), 3000L);

                        }
                    });


                }
            }).flatMap(new Function<MeasureDataTable, ObservableSource<MeasureResultResponse>>() {
                @Override
                public ObservableSource<MeasureResultResponse> apply(final MeasureDataTable measureDataTable) {
                    if (mSyncDataCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }

                    return Observable.create(new ObservableOnSubscribe<MeasureResultResponse>() {
                        @Override
                        public void subscribe(final ObservableEmitter<MeasureResultResponse> emitter) throws NoInitException {
                            // Follows the same file-by-file protocol as the live-value sync in
                            // addDynamicValueListener, but aims at measureNumber and ends with the
                            // list of detail rows instead of a single value.
                            final int tmpMeasureType = measureDataTable.getMeaType();
                            mSyncDataCmdListener = new CmdListener() {
                                // Outcome code reported at cmd 92, with the same values as in
                                // addDynamicValueListener: 3448 not offered, 3449 offered, 3450
                                // unfinished continuous file skipped, 3453 MD5 mismatch, 3451
                                // parsing, 100 parsed.
                                int syncMeasureDataResult = 3448;
                                private volatile boolean isMeasureStop;
                                SyncFileInfoBean syncFileInfoBean;
                                String filePath = FileUtils.getSyncDataDir().getAbsolutePath();
                                MeasureResultResponse measureResultResponse;
                                private ArrayList<String> mFailMeasureNumberList = new ArrayList<>();


                                int retrySendHandshake = 0;
                                boolean isSyncAllFinish = false;

                                @Override
                                public void onSuccess(int type, Object o) {
                                    if (91 == type) {
                                        LOG.d(TAG, "同步总开始");

                                    } else if (3 == type) {
                                        if (null != o && o instanceof SyncFileInfoBean) {
                                            syncFileInfoBean = (SyncFileInfoBean) o;
                                            LOG.d(TAG, "准备同步的文件信息：" + syncFileInfoBean.toString());
                                            String parentPath = filePath + "/" + syncFileInfoBean.getUserId() + "/";
                                            String fileName = syncFileInfoBean.getMeasureNum() + ".txt";
                                            // Offering the requested number moves the outcome to
                                            // 3449, so an end of sync before its parse finishes
                                            // reports failure.
                                            if (syncFileInfoBean.getMeasureNum().equalsIgnoreCase(measureNumber)) {
                                                syncMeasureDataResult = 3449;
                                            }
                                            if (null != mFailMeasureNumberList && mFailMeasureNumberList.contains(syncFileInfoBean.getMeasureNum())) {
                                                LOG.i(TAG, "不同步该文件  上次同步失败过  " + syncFileInfoBean.getMeasureNum());
                                                sendSyncThisFileState(2);
                                                return;
                                            }
                                            if (syncFileInfoBean.getMeasureType() == 4 || syncFileInfoBean.getMeasureType() == 0) {
                                                LOG.i(TAG, "不同步该文件");
                                                sendSyncThisFileState(2);
                                                return;
                                            }

                                            if (syncFileInfoBean.getMeasureType() == 7) {
                                                int isAlwaysSync = MeasureDataTable.isAlwaysSync(syncFileInfoBean.getMeasureNum());
                                                if (0 == isAlwaysSync) {
                                                    // A continuous file is received only when its
                                                    // measurement has finished (state 2). An unfinished
                                                    // one is declined and sets the outcome to 3450.
                                                    if (syncFileInfoBean.getMeasureState() == 2) {
                                                        LOG.i(TAG, "该文件还未同步且已完成测量，开始同步");
                                                        isMeasureStop = true;
                                                        out = BinaryFileManager.createFile(parentPath, fileName);
                                                        sendSyncThisFileState(0);
                                                    } else {
                                                        LOG.i(TAG, "该连续文件还未同步且未完成测量，不同步");
                                                        isMeasureStop = false;
                                                        syncMeasureDataResult = 3450;
                                                        sendSyncThisFileState(2);
                                                    }
                                                } else if (1 == isAlwaysSync) {
                                                    LOG.i(TAG, "该文件已经同步过，请发送下一个文件");
                                                    sendSyncThisFileState(1);
                                                } else {
                                                    LOG.i(TAG, "该文件本地数据库没有记录,该连续文件不需要同步");
                                                    sendSyncThisFileState(2);
                                                }
                                            } else if (syncFileInfoBean.getMeasureType() == 3) {
                                                int isAlwaysSync = MeasureDataTable.isAlwaysSync(syncFileInfoBean.getMeasureNum());
                                                if (0 == isAlwaysSync) {
                                                    // A dynamic file is received whether or not its
                                                    // measurement has finished, with isMeasureStop
                                                    // recording which.
                                                    if (syncFileInfoBean.getMeasureState() == 2) {
                                                        LOG.i(TAG, "该文件还未同步且已完成测量，开始同步");
                                                        isMeasureStop = true;
                                                    } else {
                                                        LOG.i(TAG, "该文件还未同步且未完成测量，开始同步");
                                                        isMeasureStop = false;
                                                    }
                                                    out = BinaryFileManager.createFile(parentPath, fileName);
                                                    sendSyncThisFileState(0);
                                                } else if (1 == isAlwaysSync) {
                                                    LOG.i(TAG, "该文件已经同步过，请发送下一个文件");
                                                    sendSyncThisFileState(1);
                                                } else {
                                                    LOG.i(TAG, "本地数据库没有该条数据,该文件不需要同步");
                                                    sendSyncThisFileState(2);
                                                }

                                            }

                                        } else {
                                            emitter.onError(new OkHttpError(3447, "同步文件信息出错"));
                                        }
                                    } else if (4 == type) {
                                        LOG.i(TAG, "接收文件数据");
                                        byte[] bytes = (byte[]) o;
                                        // Each cmd 4 chunk is written whole to out in arrival
                                        // order.
                                        BinaryFileManager.writeData(out, bytes, bytes.length);

                                    } else if (5 == type) {
                                        if (null != o && o instanceof SyncFileInfoBean && null != syncFileInfoBean) {
                                            BinaryFileManager.close(out);
                                            SyncFileInfoBean tmpSyncFileInfoBean = (SyncFileInfoBean) o;
                                            LOG.i(TAG, "同步文件结束：tmpSyncFileInfoBean=" + tmpSyncFileInfoBean.toString() + "     syncFileInfoBean=" + syncFileInfoBean.toString());
                                            String parentPath = filePath + "/" + syncFileInfoBean.getUserId() + "/";
                                            String fileName = syncFileInfoBean.getMeasureNum() + ".txt";
                                            // Compares the MD5 of the saved file with the device's
                                            // value. A mismatch skips the table update and
                                            // parsing.
                                            boolean checkResult = MD5Utils.checkMD5(syncFileInfoBean.getMeaMd5(), parentPath + fileName);
                                            if (checkResult) {
                                                LOG.i(TAG, "同步文件结束：校验成功");
                                                // Types 4 and 0 need no table update. Types 7 and 3
                                                // are marked synced, with the end time and path when
                                                // the measurement has finished.
                                                if (syncFileInfoBean.getMeasureType() == 4 || syncFileInfoBean.getMeasureType() == 0) {
                                                } else if (syncFileInfoBean.getMeasureType() == 7 || syncFileInfoBean.getMeasureType() == 3) {
                                                    LOG.i(TAG, "测量状态：" + isMeasureStop + ",测量批次号：" + syncFileInfoBean.getMeasureNum());
                                                    if (isMeasureStop) {
                                                        MeasureDataTable.setSyncDataStateAndStopTime(syncFileInfoBean.getMeasureNum(), true, syncFileInfoBean.getMeasureTime(), isMeasureStop, parentPath + fileName);
                                                    } else {
                                                        MeasureDataTable.setSyncDataState(syncFileInfoBean.getMeasureNum(), false);
                                                    }
                                                }
                                                DynamicDataSync.SyncCallback callback = null;
                                                // Only the requested file gets a callback; other
                                                // files are parsed with a null callback.
                                                if (measureNumber.equalsIgnoreCase(tmpSyncFileInfoBean.getMeasureNum())) {
                                                    callback = new DynamicDataSync.SyncCallback() {
                                                        @Override
                                                        public void startSyncRefreshUI(String syncMsg) {
                                                            syncMeasureDataResult = 3451;
                                                        }

                                                        @Override
                                                        public void refreshUI(String msg, boolean completed) {
                                                            if (completed) {
                                                                ArrayList<DynamicMeasureDetailDataTable> mDynamicMeasureDetailDataTables = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                                                if ((mDynamicMeasureDetailDataTables == null || mDynamicMeasureDetailDataTables.size() <= 0) && 7 == tmpMeasureType) {
                                                                    ArrayList<ContinuousMeasureTempDataTable> mContinuousMeasureTempDataTables = (ArrayList<ContinuousMeasureTempDataTable>) ContinuousMeasureTempDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                                                    if (mContinuousMeasureTempDataTables != null) {
                                                                        DynamicDataSync.sampleAndSave(mContinuousMeasureTempDataTables);
                                                                        mDynamicMeasureDetailDataTables = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                                                    }
                                                                }
                                                                // The response carries the whole list of detail
                                                                // rows, possibly empty. It is emitted now if cmd 92
                                                                // has already arrived, and otherwise when it does.
                                                                measureResultResponse = new MeasureResultResponse(mDynamicMeasureDetailDataTables);
                                                                syncMeasureDataResult = 100;
                                                                if (isMeasureStop) {
                                                                    MeasureDataTable.updateParseDataState(measureNumber, true, 0, 0, 0);
                                                                }
                                                                if (isSyncAllFinish) {
                                                                    emitter.onNext(measureResultResponse);
                                                                    emitter.onComplete();
                                                                }
                                                            } else {
                                                                emitter.onError(new OkHttpError(3452, "同步失败(解析文件失败)"));
                                                            }
                                                        }
                                                    };
                                                }
                                                DynamicDataSync mCalc = new DynamicDataSync(parentPath + fileName, syncFileInfoBean, callback);
                                                mCalc.startSync();
                                                // Decision 1 is sent as soon as parsing starts, so
                                                // the device goes on to the next file while this one
                                                // is parsed.
                                                sendSyncThisFileResult(1);
                                            } else {
                                                // A failed check records the number, sets the
                                                // outcome to 3453 and answers 2.
                                                mFailMeasureNumberList.add(syncFileInfoBean.getMeasureNum());
                                                syncMeasureDataResult = 3453;
                                                sendSyncThisFileResult(2);
                                                LOG.i(TAG, "同步文件结束：校验失败");
                                            }


                                        } else {
                                            emitter.onError(new OkHttpError(3447, "同步文件信息出错"));
                                        }
                                    } else if (92 == type) {
                                        LOG.d(TAG, "同步总结束");
                                        isSyncAllFinish = true;
                                        if (syncMeasureDataResult == 3448) {
                                            emitter.onError(new OkHttpError(3448, "设备上不存在该文件"));
                                        } else if (3449 == syncMeasureDataResult) {
                                            emitter.onError(new OkHttpError(3449, "同步失败"));
                                        } else if (3453 == syncMeasureDataResult) {
                                            emitter.onError(new OkHttpError(3453, "同步失败(MD5校验失败)"));
                                        } else if (3451 != syncMeasureDataResult) {
                                            // Any other outcome, such as 100 or 3450, succeeds
                                            // with the parsed list, or with an empty list when
                                            // there is none. 3451 waits for the parse callback.
                                            emitter.onNext(measureResultResponse != null ? measureResultResponse : new MeasureResultResponse(new ArrayList<DynamicMeasureDetailDataTable>()));
                                            emitter.onComplete();
                                        }
                                    } else if (50 == type) {
                                        retrySendHandshake = 0;
                                        try {
                                            DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);
                                        } catch (NoInitException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void onError(int type, int error, String subMsg) {
                                    // Errors of 81, 60, 91 or 92 fail the sync with the code in
                                    // brackets. Handshake timeouts below are retried up to 6 times
                                    // and then only logged.
                                    if (81 == type || 60 == type || 91 == type || 92 == type) {
                                        emitter.onError(new OkHttpError(error, "[" + error + "]" + subMsg));
                                    }
                                    if (49 == type) {
                                        retrySendHandshake++;
                                        if (retrySendHandshake > 6) {
                                            LOG.e(TAG, "握手包超时");
                                        } else {
                                            LOG.e(TAG, "握手包超时重发数目：" + retrySendHandshake);
                                            try {
                                                DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);
                                            } catch (NoInitException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }
                            };
                            DraraLorManager.getInstance().addListener(mSyncDataCmdListener);
                            // Starts the sync for the logged-in pid and the record's type; the
                            // caller's sendCmdModel is the last argument.
                            DraraLorManager.getInstance().sendCmd(new StartSyncDataCmd(DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "", tmpMeasureType, 1, sendCmdModel), 3000L);

                        }
                    });
                }
            })).firstElement().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MaybeObserver<MeasureResultResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Reset on each subscription, so a result from an earlier sync cannot hide an
                    // empty completion of this one.
                    isSyncAllNoResult = true;
                }

                @Override
                public void onSuccess(MeasureResultResponse measureResultResponse) {
                    // Setting lastSyncTime to zero lifts the throttle at once, and the 10115
                    // Bluetooth watcher is removed because the sync is over.
                    lastSyncTime = 0;
                    isSyncAllNoResult = false;
                    if (mConnectionListeners.get(10115) != null) {
                        BluetoothController.getInstance().removeListener(mConnectionListeners.get(10115));
                    }
                    LOG.d(TAG, "同步成功了  ");
                    if (listener != null) {
                        // The listener receives the list of detail rows, or null if the response
                        // is null.
                        listener.onSuccess(10115, measureResultResponse != null ? measureResultResponse.getDynamicMeasureDetailDataTables() : null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    lastSyncTime = 0;
                    LOG.e(TAG, "出错了  " + e.toString());
                    if (mConnectionListeners.get(10115) != null) {
                        BluetoothController.getInstance().removeListener(mConnectionListeners.get(10115));
                    }
                    // A failed sync may leave a file half written, so out is closed before the
                    // error is reported.
                    if (out != null) {
                        BinaryFileManager.close(out);
                    }
                    if (listener != null) {
                        // An OkHttpError keeps its type; any other throwable is reported as 4100.
                        listener.onError(10115, e != null && e instanceof OkHttpError ? ((OkHttpError) e).getType() : 4100, e.getMessage());
                    }
                    if (mSyncDataCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }
                }

                @Override
                public void onComplete() {
                    lastSyncTime = 0;
                    if (mConnectionListeners.get(10115) != null) {
                        BluetoothController.getInstance().removeListener(mConnectionListeners.get(10115));
                    }
                    // Completion without any result, for example when no local record exists for
                    // measureNumber, is reported as 3449.
                    if (isSyncAllNoResult && listener != null) {
                        listener.onError(10115, 3449, "同步失败");
                    }
                    if (mSyncDataCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }
                    LOG.d(TAG, "结束  onComplete");
                }
            });
        } else {
            if (listener != null) {
                // A call within 20 minutes of a sync that has not ended is refused with 3460,
                // without touching the device.
                listener.onError(10115, 3460, "不要频繁获取数据，上次获取未完成");
            }
        }
    }


    /**
     * Runs measurement tasks on the io scheduler and reports back to a DraraLorListener on the main
     * thread. Each call uses one fixed code for both success and error, so the listener can tell which
     * call answered.
     */
    //******************************血压标定**************************************/
    /**
     * 用于获取血压标定信息并打包成下发给设备的数据
     *
     * @param listener  回调
     */
    public void getLastCalibrateInfo(final DraraLorListener listener) {
        // Fetches the latest calibration from the server (request type 1, URL params "3" and the
        // device data source), packs it into the packets the device expects, stores them with
        // setSendPack and reports 10112 with the bean. A missing reply, a status other than 1, an
        // empty bptag or a parse exception ends in 3406.
        io.reactivex.Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
            @Override
            public void subscribe(ObservableEmitter<ChangeCaliValueBean> e) throws Exception {
                // Only the login is checked; no Bluetooth or connection state is needed, because
                // nothing is sent to the device here.
                if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    e.onError(new OkHttpError(3424, "请登录后再使用"));
                } else {
                    RxRequestHelper mRxAsyncHttpClient = DraraLorBase.getInstance().mRxAsyncHttpClient;
                    Request.RequestBuilder builder = new Request.RequestBuilder()
                            .setRequestType(1)
                            .setUrlParams(new String[]{"3", "" + DeviceInfo.getInstance().getDataSource()})
                            .setUrlId(com.draralor.protocol.R.string.three_get_cali)
                            .setIsTimeout(true);
                    mRxAsyncHttpClient.createObservable(builder)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseNetResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseNetResponse response) {
                                    if (response != null && response.getData() != null) {
                                        try {
                                            String calibrateInfo = response.getData().toString();
                                            ChangeCaliValueBean valueBean = JsonParseUtil.fromJson(calibrateInfo, ChangeCaliValueBean.class);
                                            if (valueBean != null && 1 == valueBean.getStatus() && !TextUtils.isEmpty(valueBean.getBptag())) {
                                                // pm holds the values as comma-separated text. A
                                                // value that is not a number throws and leads to
                                                // 3406.
                                                String[] arrayValue = valueBean.getPm().split(","); //标定参数的个数
                                                LOG.i(TAG, "参数个数：arrayValue.length=" + arrayValue.length + "  size=" + valueBean.getSize());
                                                float[] floatValue = new float[arrayValue.length];
                                                for (int i = 0; i < arrayValue.length; i++) {
                                                    floatValue[i] = Float.valueOf(arrayValue[i]);
                                                }
                                                // A 30-character bptag is padded with "00" to 32
                                                // characters; tags of any other length are kept as
                                                // they are.
                                                if (!TextUtils.isEmpty(valueBean.getBptag()) && 30 == valueBean.getBptag().length()) {
                                                    valueBean.setBptag(valueBean.getBptag() + "00");
                                                }
                                                int sort = 0;
                                                // 每包最多 244 字节数据，首包含 12 字节用户信息
                                                int total = (floatValue.length * 4 + 12 - 1) / 244 + 1;
                                                byte[] sendCalibrateInfos = null;

                                                for (int i = 0; i < total; i++) {
                                                    // Each packet is built in its own 260-byte buffer,
                                                    // zero-filled by Java, so unused header bytes stay
                                                    // 0.
                                                    byte[] calibrateInfo1 = new byte[260];

                                                    byte remaining;
                                                    byte current_len;

                                                    if (i == 0) {
                                                        // Payload length of the first packet: the floats
                                                        // still to send, plus the 12 header bytes, plus 2,
                                                        // capped at 246, so the payload never exceeds 244
                                                        // bytes. Example: 61 floats give 258, which is
                                                        // capped to 246, so 244 bytes and 58 floats go into
                                                        // the first packet.
                                                        int len_lest = (floatValue.length - sort) * 4 + 2 + 12;
                                                        if (len_lest > 246) {
                                                            len_lest = 246;
                                                        }
                                                        int value_len = len_lest - 2;
                                                        current_len = (byte) value_len;
                                                        // The high nibble holds the packet count and the low
                                                        // nibble the packet number counted from 1; packet 1
                                                        // of 2 gives 0x21.
                                                        remaining = (byte) (((total << 4) & 0xF0) + ((i + 1) & 0x0F));
                                                        byte age = (byte) (valueBean.getAge());
                                                        // User header: byte 0 is the age, and byte 1 is a
                                                        // sex flag (107 gives 0x04, 108 gives 0x02, any
                                                        // other value leaves 0).
                                                        calibrateInfo1[0] = age;
                                                        if (107 == valueBean.getAgent()) {
                                                            calibrateInfo1[1] = 0x04;
                                                        } else if (108 == valueBean.getAgent()) {
                                                            calibrateInfo1[1] = 0x02;
                                                        }
                                                        // Height, the integer part of the weight, sys and
                                                        // dia each take two bytes, high byte first. Example:
                                                        // height 170 gives 0x00 0xAA, and weight 65.7 gives
                                                        // 0x00 0x41.
                                                        calibrateInfo1[2] = (byte) ((valueBean.getHeight() & 0xFF00) >> 8);
                                                        calibrateInfo1[3] = (byte) (valueBean.getHeight() & 0xFF);
                                                        calibrateInfo1[4] = (byte) (((int) valueBean.getWeight() & 0xFF00) >> 8);
                                                        calibrateInfo1[5] = (byte) ((int) valueBean.getWeight() & 0xFF);

                                                        // Drug and posture are each sent as a single set
                                                        // bit: drug 2 gives 0x04 and posture 0 gives 0x01.
                                                        byte druge = (byte) ((1 << (valueBean.getDrug())) & 0xFF);
                                                        calibrateInfo1[6] = druge;
                                                        byte posture = (byte) ((1 << (valueBean.getPosture())) & 0xFF);
                                                        calibrateInfo1[7] = posture;
                                                        calibrateInfo1[8] = (byte) ((valueBean.getSys() & 0xFF00) >> 8);
                                                        calibrateInfo1[9] = (byte) (valueBean.getSys() & 0xFF);
                                                        calibrateInfo1[10] = (byte) ((valueBean.getDia() & 0xFF00) >> 8);
                                                        calibrateInfo1[11] = (byte) (valueBean.getDia() & 0xFF);

                                                        for (int k = 12; k < value_len; k += 4) {
                                                            // Each float goes out as its IEEE 754 bits, most
                                                            // significant byte first; 1.0f becomes 3F 80 00 00.
                                                            int intBits = Float.floatToIntBits(floatValue[sort]);
                                                            calibrateInfo1[k + 0] = (byte) (intBits >> 24);
                                                            calibrateInfo1[k + 1] = (byte) (intBits >> 16);
                                                            calibrateInfo1[k + 2] = (byte) (intBits >> 8);
                                                            calibrateInfo1[k + 3] = (byte) (intBits);
                                                            sort++;
                                                        }
                                                    } else {
                                                        // Later packets carry floats only, up to 244 bytes
                                                        // or 61 floats. Example: the 3 floats left after a
                                                        // first packet of 58 give a payload of 12 bytes.
                                                        int len_lests = (floatValue.length - sort) * 4 + 2;
                                                        if (len_lests > 246) {
                                                            len_lests = 246;
                                                        }
                                                        int value_len = len_lests - 2;
                                                        current_len = (byte) value_len;
                                                        remaining = (byte) (((total << 4) & 0xF0) + ((i + 1) & 0x0F));

                                                        for (int k = 0; k < value_len; k += 4) {
                                                            int intBits = Float.floatToIntBits(floatValue[sort]);
                                                            calibrateInfo1[k + 0] = (byte) (intBits >> 24);
                                                            calibrateInfo1[k + 1] = (byte) (intBits >> 16);
                                                            calibrateInfo1[k + 2] = (byte) (intBits >> 8);
                                                            calibrateInfo1[k + 3] = (byte) (intBits);
                                                            sort++;
                                                        }
                                                    }

                                                    // The buffer is handed to BraceletPackageHelper with
                                                    // the nibble byte and the payload length. The copy
                                                    // taken next is what gets stored, so whatever the
                                                    // helper writes into the buffer is kept.
                                                    BraceletPackageHelper.packCODESendCoefBeforeMeasureFle(calibrateInfo1, '\0', remaining, current_len);

                                                    if (i == 0) {
                                                        sendCalibrateInfos = Arrays.copyOf(calibrateInfo1, 260);
                                                    } else {
                                                        // Packets are appended into one array of 260 bytes
                                                        // per packet, so two packets give 520 bytes.
                                                        sendCalibrateInfos = ArrayUtils.add(sendCalibrateInfos, Arrays.copyOf(calibrateInfo1, 260), 260 * (i + 1));
                                                    }
                                                }
                                                valueBean.setSendPack(sendCalibrateInfos);
                                                e.onNext(valueBean);
                                                return;
                                            }
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                    // Reached on every path that did not emit, including a null
                                    // reply and any exception above.
                                    e.onError(new OkHttpError(3406, "请求标定失败"));
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    e.onError(throwable);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeCaliValueBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ChangeCaliValueBean calibrateInfo) {
                        if (listener != null) {
                            // The bean carries the server's calibration fields plus the packed
                            // bytes in its send pack.
                            listener.onSuccess(10112, calibrateInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            if (e != null && e instanceof OkHttpError) {
                                listener.onError(10112, ((OkHttpError) e).getType(), e.getMessage());
                            } else {
                                listener.onError(10112, OkHttpError.NET_UNKNOW_ERROR, "计算标定失败");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //******************************血压标定**************************************/

    /**
     * 获取绑定设备 测量持续测量后的序号
     * @return String
     * @throws OkHttpError
     */
    public String getMeasureContinueMeasureNumber() throws OkHttpError {
        // Returns the continuous measurement number cached for the connected device's MAC.
        // startContinueMeasure stores it and stopMeasure type 7 sets it to empty text. Fails with
        // 3405 when the device is not connected and with 3401 when the MAC is empty.
        if (!DeviceInfo.getInstance().isConnectState()) {
            throw new OkHttpError(3405, "请先连接设备");
        }
        if (TextUtils.isEmpty(DeviceInfo.getInstance().getDeviceMAC())) {
            throw new OkHttpError(3401, "设备信息地址出错，请断开设备后重连设备");
        }
        return SettingUtils.getContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC());
    }


    /**
     * 计算动态血压或持续测量报告
     */
    public void productDynamicOrContinueReport(long tstartTime, long tstopTime, long tgetUpTime, String nightEndAndStartTime, final List<DynamicMeasureDetailDataTable> dynamicMeasureDetailDataTableList, final DraraLorListener listener) {
        // Computes a dynamic or continuous report on the io scheduler and reports 10117. It
        // requires a login (3424), a non-empty list (3494) and a stop time after the start time
        // (3492), so equal times fail. ReportCalculateUtils.calculateReport does the calculation
        // with the given times, night text and rows.
        Observable.create(new ObservableOnSubscribe<DynamicReportNetDataBean>() {
            @Override
            public void subscribe(ObservableEmitter<DynamicReportNetDataBean> e) throws Exception {
                if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    e.onError(new OkHttpError(3424, "请登录后再使用"));
                } else {
                    if (dynamicMeasureDetailDataTableList != null && dynamicMeasureDetailDataTableList.size() > 0) {
                        if (tstopTime <= tstartTime) {
                            e.onError(new OkHttpError(3492, "结束时间不能早于或者等于开始时间"));
                        } else {
                            //计算报告结果
                            ReportCalculateUtils reportCalculateUtils = new ReportCalculateUtils();
                            // A new ReportCalculateUtils is made per call, so no report state is
                            // carried between calls.
                            DynamicReportNetDataBean dynamicReportNetDataBean = reportCalculateUtils.calculateReport(tstartTime, tstopTime, tgetUpTime, nightEndAndStartTime, dynamicMeasureDetailDataTableList);
                            e.onNext(dynamicReportNetDataBean);

                        }
                    } else {
                        e.onError(new OkHttpError(3494, "数据列表不能为空或者没有数据"));
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicReportNetDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DynamicReportNetDataBean data) {
                        if (listener != null) {
                            listener.onSuccess(10117, data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (listener != null) {
                            if (e != null && e instanceof OkHttpError) {
                                listener.onError(10117, ((OkHttpError) e).getType(), e.getMessage());
                            } else {
                                listener.onError(10117, OkHttpError.NET_UNKNOW_ERROR, "计算报告失败");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    // Automatic blood pressure calibration flow: it checks the inputs and the calibration state,
    // reads the calibrator, and uploads the calibration values in three steps before reporting back.
    /**
     * 开始自动计算标定
     * 性别 107,108,109(3440)
     * 身高 0-999(3439)
     * 体重 0-999.99(3438)
     * 年龄 0-999(3437)
     *
     * 正常回调=10116
     * 失败回调=10116,默认错误码1007
     */
    public void startAutoComputeCalibarteNibp(int sex, int height, float weight, int age, final DraraLorListener listener){
        // Unlike computeCalibarteNibp, the reference pressure here comes from a separate
        // calibrator reached through CalibratorBluetoothManager. Once the calibrator connects, a
        // measurement starts, and its first result is written into mChangeCaliValueBean as sys and
        // dia. The same three-step upload then runs with those values, and the result is reported
        // as 10116.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Checks Bluetooth (3400); age, height, weight and sex with the same ranges as
                // computeCalibarteNibp; the cached calibration (3410); and the login (3424). The
                // wearable's connection is not checked here.
                if(!BluetoothController.getInstance().isBluetoothEnabled()) {
                    emitter.onError(new OkHttpError(3400,"请开启蓝牙再使用"));
                    return;
                }
                if (age < 0 || age > 999) {
                    emitter.onError(new OkHttpError(3437,"年龄不合法（小于0或者大于999）"));
                    return;
                }
                if (height < 0 || height > 999) {
                    emitter.onError(new OkHttpError(3439,"身高不合法（小于0或者大于999）"));
                    return;
                }
                if (weight < 0f || weight > 999.99f) {
                    emitter.onError(new OkHttpError(3438,"体重不合法（小于0或者大于999.99）"));
                    return;
                }
                if(sex!=107&&sex!=108&&sex!=109){
                    emitter.onError(new OkHttpError(3440,"性别不合法（不是107,108,109）"));
                    return;
                }

                if(mChangeCaliValueBean==null||TextUtils.isEmpty(mChangeCaliValueBean.getBptag())||(mChangeCaliValueBean.getCaliArray()==null)||(mChangeCaliValueBean.getCaliArray().length<=0)||(mChangeCaliValueBean.getCaliValidCount()<=0)){
                    emitter.onError(new OkHttpError(3410,"没有标定值，请先去标定再来计算"));
                    return;
                }
                if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    emitter.onError(new OkHttpError(3424, "请登录后再使用"));
                    return;
                }

                com.draralor.bluetooth.iknetbluetoothlibrary.CalibratorBluetoothManager.getInstance().reset();
                com.draralor.bluetooth.iknetbluetoothlibrary.CalibratorBluetoothManager.getInstance().setListener(new com.draralor.bluetooth.iknetbluetoothlibrary.CalibratorBluetoothManager.Listener() {

                    // Set by the first result or error, so only the first reading is used; a
                    // result that arrives after an error is ignored.
                    boolean isSuccess=false;

                    @Override
                    public void onFoundFinish(List<BluetoothDevice> list) {
                        // A finished scan that found no device fails with 3457.
                        if(list==null||list.size()<=0){
                            emitter.onError(new OkHttpError(3457,"请确定标定器是否打开"));
                        }
                    }

                    @Override
                    public void onScanBTInfo(BluetoothDevice bluetoothDevice, String s, int i) {

                    }

                    @Override
                    public void onConnected(boolean b, BluetoothDevice bluetoothDevice) {
                        // The measurement starts only after a successful connection; a failed
                        // connection reports nothing here.
                        if(b){
                            com.draralor.bluetooth.iknetbluetoothlibrary.CalibratorBluetoothManager.getInstance().startMeasure();
                        }
                    }

                    @Override
                    public void onDisconnected(BluetoothDevice bluetoothDevice) {
                        // Any disconnect of the calibrator fails the step with 3456.
                        emitter.onError(new OkHttpError(3456,"标定器没有测出合法的值，请带好设备后重新自动计算"));
                    }

                    @Override
                    public void onMeasureError() {
                        isSuccess=true;
                        emitter.onError(new OkHttpError(3416,"标定器没有测出合法的值，请带好设备后重新自动计算"));
                    }

                    @Override
                    public void onMeasureResult(NibpResult nibpResultBean) {
                        if(!isSuccess){
                            isSuccess=true;
                            int sys=nibpResultBean.getSys();
                            int dia=nibpResultBean.getDia();
                            // Overwrites the cached sys and dia with the calibrator's reading; the
                            // uploads below read them back from the bean.
                            mChangeCaliValueBean.setSys(sys);
                            mChangeCaliValueBean.setDia(dia);

                            emitter.onNext(1);
                            emitter.onComplete();

                        }
                    }

                    @Override
                    public void onRunning(String s) {

                    }

                    @Override
                    public void onPower(String s) {

                    }
                });
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer integer) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        StringBuffer sb=new StringBuffer();
                        float[] caliArray=mChangeCaliValueBean.getCaliArray();
                        // Joins the first caliValidCount values, as computeCalibarteNibp does. An
                        // array shorter than the count leaves the text empty.
                        if((caliArray!=null)&&(caliArray.length>=mChangeCaliValueBean.getCaliValidCount())&&(caliArray.length>=1)){
                            sb.append(String.valueOf(caliArray[0]));
                            for(int i=1;i<mChangeCaliValueBean.getCaliValidCount();i++){
                                sb.append(",").append(String.valueOf(caliArray[i]));
                            }
                        }
                        mCalibrateSb.delete(0,mCalibrateSb.length());
                        mCalibrateSb.append(sb.toString().trim());
                        // If all three steps already succeeded, 3 makes the next stages pass
                        // through without uploading.
                        if(isNeedUploadCalibrate){
                            emitter.onNext(3);
                            emitter.onComplete();
                        }else {
                            // Step 1 uploads sequence 1 with the calibrator's sys and dia; an
                            // error of type 120 counts as success.
                            uploadCali(1,0,0,age,sex,height,weight,sb.toString(),mChangeCaliValueBean.getCaliValidCount(),mChangeCaliValueBean.getSys(),mChangeCaliValueBean.getDia(),mChangeCaliValueBean.getSts(),mChangeCaliValueBean.getEts(),mChangeCaliValueBean.getBptag(),true).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseNetResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseNetResponse baseNetResponse) {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof OkHttpError) {
                                        OkHttpError okHttpError = (OkHttpError) e;
                                        int type = okHttpError.getType();
                                        if (type == 120) {
                                            emitter.onNext(1);
                                            emitter.onComplete();
                                        } else {
                                            emitter.onError(e);
                                        }
                                    } else {
                                        emitter.onError(e);
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    emitter.onNext(1);
                                    emitter.onComplete();
                                }
                            });
                        }
                    }
                });

            }
        }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer integer) throws Exception {
                // Step 2 runs unless step 1 emitted 3.
                if(integer==3){
                    return Observable.just(3);
                }
                return Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        uploadCali(2,0,0,age,sex,height,weight,mCalibrateSb.toString().trim(),mChangeCaliValueBean.getCaliValidCount(),mChangeCaliValueBean.getSys(),mChangeCaliValueBean.getDia(),mChangeCaliValueBean.getSts(),mChangeCaliValueBean.getEts(),mChangeCaliValueBean.getBptag(),true).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseNetResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseNetResponse baseNetResponse) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof OkHttpError) {
                                    OkHttpError okHttpError = (OkHttpError) e;
                                    int type = okHttpError.getType();
                                    if (type == 120) {
                                        emitter.onNext(2);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(e);
                                    }
                                } else {
                                    emitter.onError(e);
                                }
                            }

                            @Override
                            public void onComplete() {
                                emitter.onNext(2);
                                emitter.onComplete();
                            }
                        });
                    }
                });
            }
        }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer integer) throws Exception {
                if(integer==3){
                    return Observable.just(3);
                }
                return Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        // Step 3 has no special case for type 120. Success marks the uploads as
                        // done.
                        uploadCali(3,0,0,age,sex,height,weight,mCalibrateSb.toString().trim(),mChangeCaliValueBean.getCaliValidCount(),mChangeCaliValueBean.getSys(),mChangeCaliValueBean.getDia(),mChangeCaliValueBean.getSts(),mChangeCaliValueBean.getEts(),mChangeCaliValueBean.getBptag(),true).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseNetResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseNetResponse baseNetResponse) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                emitter.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                isNeedUploadCalibrate=true;
                                emitter.onNext(3);
                                emitter.onComplete();
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).delay(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                if(listener!=null){
                    if(e!=null&&e instanceof OkHttpError){
                        // Errors keep their OkHttpError type or become NET_UNKNOW_ERROR. The
                        // cached calibration is kept, so the call can be repeated.
                        listener.onError(10116,((OkHttpError)e).getType(),e.getMessage());
                    }else {
                        listener.onError(10116, OkHttpError.NET_UNKNOW_ERROR,"自动计算标定失败");
                    }
                }
            }

            @Override
            public void onComplete() {
                // Success clears the calibration and the flag, as in computeCalibarteNibp.
                mChangeCaliValueBean=new ChangeCaliValueBean();
                isNeedUploadCalibrate=false;
                if(listener!=null){
                    listener.onSuccess(10116,null);
                }
            }
        });

    }


    /**
     * 启动标定测量流程
     *
     * @param listener 蓝牙连接监听器
     */
    public void startCalibarteNibp(String userName, DraraLorBluetoothListener listener) {
        // Starting a calibration drops any calibration collected earlier that has not been
        // uploaded yet.
        mChangeCaliValueBean = new ChangeCaliValueBean();
        isNeedUploadCalibrate = false;

        // Step 1 checks Bluetooth (3400), the connection (3405) and the login (3424), watches the
        // link under 10006 and requires the idle work state 0. Any other state fails with the code
        // DeviceInfo maps it to.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws NoInitException {

                if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                    emitter.onError(new OkHttpError(3400, "请开启蓝牙再使用"));
                    return;
                } else if (!DeviceInfo.getInstance().isConnectState()) {
                    emitter.onError(new OkHttpError(3405, "请先连接设备"));
                    return;
                } else if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    emitter.onError(new OkHttpError(3424, "请登录后再使用"));
                    return;
                }
                addBluetoothConnectListener(10006, listener);

                if (mCalibrateCmdListener != null) {
                    DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                }
                mCalibrateCmdListener = new CmdListener() {
                    @Override
                    public void onError(int cmd, int errorCode, String errorMessage) {
                        // 0x33 is 51, the same work-state reply number the other flows test in
                        // decimal.
                        if (80 == cmd || 0x33 == cmd) {
                            emitter.onError(new OkHttpError(errorCode, errorMessage));
                        }
                    }

                    @Override
                    public void onSuccess(int cmd, Object data) {
                        if ((80 == cmd || 0x33 == cmd) && !emitter.isDisposed()) {
                            if (data != null && data instanceof DeviceWorkInfo) {
                                LOG.d(TAG, "获取工作状态成功" + cmd + data.toString());
                                int state = ((DeviceWorkInfo) data).getState();
                                if (state == 0) {
                                    emitter.onNext(5);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new OkHttpError(DeviceInfo.getDeviceStateErrorCode(state), DeviceInfo.getDeviceState(state)));
                                }
                            } else {
                                emitter.onError(new OkHttpError(3118, "获取工作状态数据异常" + cmd));
                            }
                        }

                    }
                };
                DraraLorManager.getInstance().addListener(mCalibrateCmdListener);
                DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000L);
            }

        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer integer) {
                        if (mCalibrateCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                        }
                        // A known type skips the version query, as in the other start flows.
                        if (-1 != DeviceInfo.getInstance().getType()) {
                            LOG.d(TAG, "知道设备类型" + DeviceInfo.getInstance().getType());
                            return Observable.just(6);
                        }
                        LOG.d(TAG, "开始获取版本号");
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws NoInitException {
                                mCalibrateCmdListener = new CmdListener() {
                                    @Override
                                    public void onError(int cmd, int errorCode, String errorMessage) {
                                        // 0x10 is 16, the second version reply number that the
                                        // other flows accept together with 102.
                                        if (102 == cmd || 0x10 == cmd) {
                                            emitter.onError(new OkHttpError(errorCode, errorMessage));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int cmd, Object data) {
                                        if (102 == cmd || 0x10 == cmd) {

                                            if (data != null && data instanceof WatchVersionBean) {
                                                WatchVersionBean watchVersionBean = (WatchVersionBean) data;

                                                String softVersion = watchVersionBean.getWatchSoft();
                                                String algorithmVersion = watchVersionBean.getParameterSoft();
                                                String hardwareVersion = watchVersionBean.getWatchHardware();

                                                StringBuffer sb = new StringBuffer();
                                                sb.append(softVersion);
                                                sb.append("@");
                                                sb.append(algorithmVersion);
                                                sb.append("@");
                                                sb.append(hardwareVersion);
                                                DeviceInfo.getInstance().setVersion(sb.toString());
                                                LOG.d(TAG, "获取版本号成功:" + sb.toString());

                                                if (!TextUtils.isEmpty(algorithmVersion)) {
                                                    // "0" gives type 5; "2" and any other first
                                                    // character give 3.
                                                    String tag = algorithmVersion.substring(0, 1);
                                                    if (TextUtils.equals(tag, "0")) {
                                                        DeviceInfo.getInstance().setType(5);
                                                    } else if (TextUtils.equals(tag, "2")) {
                                                        DeviceInfo.getInstance().setType(3);
                                                    } else {
                                                        DeviceInfo.getInstance().setType(3);
                                                    }
                                                }
                                                emitter.onNext(6);
                                                emitter.onComplete();
                                            } else {
                                                emitter.onError(new OkHttpError(3118, "拉取不到设备版本号"));
                                                LOG.d(TAG, "获取版本号失败");
                                            }
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mCalibrateCmdListener);
                                DraraLorManager.getInstance().sendCmd(new GetDeviceVersion(), 3000L);
                            }
                        });
                    }
                }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer integer) {
                if (mCalibrateCmdListener != null) {
                    DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                }


                return Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws NoInitException {
                        mCalibrateCmdListener = new CmdListener() {
                            @Override
                            public void onError(int cmd, int errorCode, String errorMessage) {
                                // Step 3 sends the user name and pid; reply 70 moves the chain on.
                                if (70 == cmd) {
                                    emitter.onError(new OkHttpError(errorCode, errorMessage));
                                }
                            }

                            @Override
                            public void onSuccess(int cmd, Object data) {
                                if (70 == cmd) {
                                    emitter.onNext(7);
                                    emitter.onComplete();
                                }
                            }
                        };
                        DraraLorManager.getInstance().addListener(mCalibrateCmdListener);
                        DraraLorManager.getInstance().sendCmd(new SendUserInfoCmd(userName, "" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid()), 3000L);
                    }
                });
            }
        }).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer integer) {
                if (mCalibrateCmdListener != null) {
                    DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                }
                return Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws NoInitException {
                        mCalibrateCmdListener = new CmdListener() {
                            @Override
                            public void onError(int cmd, int errorCode, String errorMessage) {
                                // 0x38 is 56, the start-measure reply number used in the other
                                // flows.
                                if (0x38 == cmd) {
                                    emitter.onError(new OkHttpError(errorCode, errorMessage));
                                }
                            }

                            @Override
                            public void onSuccess(int cmd, Object data) {
                                if (0x38 == cmd) {
                                    emitter.onNext(8);
                                    emitter.onComplete();
                                }
                            }
                        };
                        DraraLorManager.getInstance().addListener(mCalibrateCmdListener);

                        // dataId is the current time in milliseconds followed by 7 random
                        // characters; it is sent as the id of this calibration run.
                        String dataId = System.currentTimeMillis() + StringUtils.getRandomString(7);

                        // The start timestamp is taken now, before the device replies. The end is
                        // set once all packets have arrived.
                        mChangeCaliValueBean.setSts(System.currentTimeMillis());

                        // The bptag is the time in milliseconds plus 17 random characters, so 13
                        // digits plus 17 give 30 characters. "01" is appended for the command,
                        // which makes 32; getLastCalibrateInfo likewise pads a 30-character tag
                        // with "00".
                        String bptag = System.currentTimeMillis() + StringUtils.getRandomString(17);
                        mChangeCaliValueBean.setBptag(bptag);
                        StringBuffer sb = new StringBuffer(bptag).append(String.format(Locale.getDefault(), "%02d", 1));
                        // Measure type 4 starts the calibration run, and stopMeasure treats type 4
                        // as calibration.
                        int measureType = 4;
                        DraraLorManager.getInstance().sendCmd(new StartMeasureCmd(measureType, dataId, sb.toString(), 0, 0)
                                , 3000L);
                    }
                });
            }
        }).flatMap(new Function<Integer, ObservableSource<MeasureResponse>>() {
            @Override
            public ObservableSource<MeasureResponse> apply(Integer integer) {
                if (mCalibrateCmdListener != null) {
                    DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                }
                LOG.d(TAG, "开始标定222");
                // Step 5 collects the calibration packets. It never emits a value; it completes
                // once every packet of the set has arrived, and the observer's onComplete then
                // reports success.
                return Observable.create(new ObservableOnSubscribe<MeasureResponse>() {
                    @Override
                    public void subscribe(ObservableEmitter<MeasureResponse> emitter) {

                        mCalibrateCmdListener = new CmdListener() {
                            // Holds 61 slots per packet and is allocated when packet 1 arrives.
                            private float[] caliArray;
                            // Bit mask of the packets received: packet n adds 1 << (n - 1).
                            private volatile int caliIndex;

                            // Sum of the value counts of accepted packets. It becomes the valid
                            // count that compute uploads.
                            private int caliValueTotalCount;
                            private volatile boolean isCaliSuccess;
                            int retrySendHandshake = 0;

                            @Override
                            public void onError(int cmd, int errorCode, String errorMessage) {
                                // 0x31 is 49, the handshake timeout. It is retried up to 4 times,
                                // and the fifth timeout fails with 3423 with the code in brackets.
                                if (0x31 == cmd) {
                                    retrySendHandshake++;
                                    if (retrySendHandshake > 4) {
                                        LOG.e(TAG, "握手包超时");
                                        emitter.onError(new OkHttpError(3423, "(" + errorCode + ")" + errorMessage));
                                    } else {
                                        LOG.e(TAG, "握手包超时重发数目：" + retrySendHandshake);
                                        try {
                                            DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);
                                        } catch (NoInitException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onSuccess(int cmd, Object data) {
                                // 0x32 is 50, a heartbeat: the timeout count is reset and a
                                // handshake is sent back.
                                if (0x32 == cmd) {
                                    try {
                                        retrySendHandshake = 0;
                                        DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);
                                    } catch (NoInitException e) {
                                        e.printStackTrace();
                                    }
                                } else if (14 == cmd) {
                                    // Wave data (cmd 14) is forwarded to the listener as ECG and
                                    // PPG under 10006; it is dropped when the payload or the
                                    // listener is null.
                                    if (data != null && listener != null) {
                                        EcgWaveResponseBean ecgWaveResponseBean = (EcgWaveResponseBean) data;
                                        listener.onMeasuringWave(10006, ecgWaveResponseBean.getEcg(), ecgWaveResponseBean.getPpg());
                                    }
                                } else if (72 == cmd) {
                                    // A calibration reply (cmd 72) whose payload has any other
                                    // type is ignored.
                                    if (!(data instanceof CalibrateResponseBean)) {
                                        return;
                                    }
                                    LOG.d(TAG, "已经解析到    标定参数" + data.toString());
                                    CalibrateResponseBean calData = (CalibrateResponseBean) data;
                                    int total = calData.getTotal();
                                    int number = calData.getNumber();

                                    // Rejects impossible headers: total must be at least 1 and
                                    // small enough that total * 61 fits in an int, and number must
                                    // lie between 1 and total. A rejected packet is only logged
                                    // and does not end the step.
                                    if (total <= 0 || total > Integer.MAX_VALUE / 61 || number < 1 || number > total) {
                                        LOG.e(TAG, "标定参数包序号无效 total=" + total + ",number=" + number);
                                        return;
                                    }

                                    if (number == 1) {
                                        // Packet 1 allocates the buffer; total 3 gives 183 floats.
                                        // A later packet that arrives before packet 1 finds no
                                        // buffer and is dropped below.
                                        caliArray = new float[total * 61];
                                    }

                                    float[] calibrate = calData.getValidData();
                                    // Packet n goes into the slots from (n - 1) * 61 onward, so
                                    // packet 2 starts at 61. Data that would run past the end of
                                    // the buffer is dropped.
                                    int offset = (number - 1) * 61;
                                    if (caliArray == null || calibrate == null || offset > caliArray.length
                                            || calibrate.length > caliArray.length - offset) {
                                        LOG.e(TAG, "标定参数包数据无效 number=" + number);
                                        return;
                                    }
                                    caliValueTotalCount += calibrate.length;
                                    System.arraycopy(calibrate, 0, caliArray, offset, calibrate.length);
                                    // 每收到一包，置位对应的比特
                                    caliIndex += 1 << (number - 1);

                                    // Only the packet numbered total triggers the completeness
                                    // check, which needs every bit from 0 to total - 1 set.
                                    // Example with total 3: packets 1, 2 and 3 give a mask of 1 +
                                    // 2 + 4 = 7 and succeed; with packet 2 missing the mask is 5,
                                    // bit 1 is clear, and the step keeps waiting.
                                    int num = (total == number) ? 1 : 0;

                                    if (num == 1) {
                                        for (int i = 0; i < total; i++) {
                                            if ((caliIndex >> i & 1) != 1) {
                                                num = 0;
                                            }
                                        }
                                        isCaliSuccess = num == 1 ? true : false;
                                    }
                                    if (isCaliSuccess) {

                                        // The valid count is the number of values received, not
                                        // the buffer length. When every packet but the last is
                                        // full, it also marks the end of the contiguous values
                                        // that compute joins.
                                        mChangeCaliValueBean.setCaliValidCount(caliValueTotalCount);
                                        mChangeCaliValueBean.setCaliArray(caliArray);
                                        LOG.i(TAG, "有效数据个数：" + caliValueTotalCount + ",caliIndex = " + caliIndex + "参数：" + Arrays.toString(caliArray));

                                        // Completing without a value is enough, because the
                                        // observer ignores onNext and reports from onComplete.
                                        emitter.onComplete();

                                    }

                                }
                            }
                        };
                        DraraLorManager.getInstance().addListener(mCalibrateCmdListener);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeasureResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeasureResponse response) {
                        //noop
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.e(TAG, "标定出错了  " + e.toString());
                        // Any failure removes both the collecting listener and the 10006 Bluetooth
                        // watcher, and the error then reaches the listener as its type or as 4100.
                        if (mCalibrateCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                        }

                        if (mConnectionListeners.get(10006) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10006));
                        }
                        if (listener != null) {
                            listener.onError(10006, (e != null && e instanceof OkHttpError) ? ((OkHttpError) e).getType() : 4100, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        LOG.d(TAG, "标定结束  onComplete");
                        if (mConnectionListeners.get(10006) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10006));
                        }
                        if (mCalibrateCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                        }
                        // Success is reported only when values were stored in the bean; the end
                        // timestamp is stamped first.
                        if (listener != null) {
                            mChangeCaliValueBean.setEts(System.currentTimeMillis());
                            if (mChangeCaliValueBean != null) {
                                if (mChangeCaliValueBean.getCaliArray() != null && mChangeCaliValueBean.getCaliArray().length > 0) {
                                    listener.onSuccess(10006, "标定成功");
                                }
                            }
                        }
                    }


                })

        ;

    }


    /**
     * 开始连续测量
     *
     * @param userName 页面输入的测量人姓名
     * @param listener 测量回调
     */
    public void startContinueMeasure(final String userName, final DraraLorBluetoothListener listener) {
        // Step 1 checks Bluetooth, the connection and the login, watches the link under 10111 and
        // reads the work state. Idle (0) starts a new measurement. State 5 resumes one when it
        // belongs to this user and a measurement number is cached for the MAC; an empty
        // continuous-measure id counts as this user's. Another owner gives 3415, a missing cached
        // number gives 3454, and other states give their mapped code.
        Observable.create(new ObservableOnSubscribe<Integer>() {// 第一步：获取设备工作状态
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {
                if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                    emitter.onError(new OkHttpError(3400, "\u8bf7\u5f00\u542f\u84dd\u7259\u518d\u4f7f\u7528"));
                    return;
                } else if (!DeviceInfo.getInstance().isConnectState()) {
                    emitter.onError(new OkHttpError(3405, "\u8bf7\u5148\u8fde\u63a5\u8bbe\u5907"));
                    return;
                } else if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    emitter.onError(new OkHttpError(3424, "\u8bf7\u767b\u5f55\u540e\u518d\u4f7f\u7528"));
                    return;
                }
                addBluetoothConnectListener(10111, listener);
                if (mMeasureContinueCmdListener != null) {
                    DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                }
                mMeasureContinueCmdListener = new CmdListener() {
                    @Override
                    public void onError(int cmdId, int errorCode, String error) {
                        if (cmdId == 80 || cmdId == 51) {
                            emitter.onError(new OkHttpError(errorCode, error));
                        }
                    }

                    @Override
                    public void onSuccess(int cmdId, Object data) {
                        if (cmdId == 80 || cmdId == 51) {                         //当前设备工作状态
                            if (!emitter.isDisposed()) {
                                if (data != null && data instanceof DeviceWorkInfo) {
                                    LOG.d(TAG, "\u83b7\u53d6\u5de5\u4f5c\u72b6\u6001\u6210\u529f" + cmdId + data.toString());
                                    DeviceWorkInfo workInfo = (DeviceWorkInfo) data;
                                    int state = workInfo.getState();
                                    if (5 == state) {                           //测量中
                                        if (!TextUtils.isEmpty(workInfo.getContinuousMeaId()) &&
                                                !String.valueOf(DraraLorAccountManager.getInstance().getLoginUserInfo().getPid()).equalsIgnoreCase(workInfo.getContinuousMeaId()) // 当前设备正在为其他人持续测量
                                                ) {
                                            emitter.onError(new OkHttpError(3415, "\u4e3a\u522b\u4eba(" + workInfo.getContinuousMeaId() + ")\u6d4b\u91cf\u4e2d"));
                                        } else {
                                            // 判断本地是否有缓存的测量编号，是，则ok
                                            if (TextUtils.isEmpty(SettingUtils.getContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC()))) {
                                                // 否则， 不允许查看
                                                emitter.onError(new OkHttpError(3454, "\u60a8\u4e0d\u5728\u672c\u624b\u673a\u5f00\u542f\u6b64\u6b21\u6d4b\u91cf\u6216\u8005\u6362\u4e86\u4e00\u53f0\u8bbe\u5907\uff0c\u65e0\u6cd5\u67e5\u770b"));
                                                return;
                                            }
                                            emitter.onNext(5);
                                            emitter.onComplete();
                                        }
                                    } else if (0 == state) {                   //空闲
                                        emitter.onNext(0);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new OkHttpError(DeviceInfo.getDeviceStateErrorCode(state), DeviceInfo.getDeviceState(state)));
                                    }
                                } else {
                                    emitter.onError(new OkHttpError(3118, "\u83b7\u53d6\u5de5\u4f5c\u72b6\u6001\u6570\u636e\u5f02\u5e38" + cmdId));
                                }
                            }
                        }

                    }
                };
                DraraLorManager.getInstance().addListener(mMeasureContinueCmdListener);
                DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000L);

            }
        }).subscribeOn(Schedulers.io())//申明操作在IO线程
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {// 第二步：获取设备版本信息
                    @Override
                    public ObservableSource<Integer> apply(final Integer integer) {
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }
                        if (-1 != DeviceInfo.getInstance().getType()) {  //已经知道设备类型 则不需要重新获取
                            LOG.d(TAG, "知道设备类型" + DeviceInfo.getInstance().getType());
                            // The work-state result (0 or 5) is passed on unchanged, because later
                            // steps need it to tell a new measurement from a resume.
                            return Observable.just(integer);
                        } else {
                            LOG.d(TAG, "开始获取版本号");
                            return Observable.create(new ObservableOnSubscribe<Integer>() {
                                @Override
                                public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {
                                    mMeasureContinueCmdListener = new CmdListener() {
                                        @Override
                                        public void onError(int cmdId, int errorCode, String error) {
                                            if (cmdId == 102 || cmdId == 16) {
                                                emitter.onError(new OkHttpError(errorCode, error));
                                            }
                                        }

                                        @Override
                                        public void onSuccess(int cmdId, Object data) {
                                            if (cmdId == 102 || cmdId == 16) {
                                                if (data != null && data instanceof WatchVersionBean) {
                                                    WatchVersionBean versionBean = (WatchVersionBean) data;
                                                    String watchSoft = versionBean.getWatchSoft(); // 手表内核版本号
                                                    String parameterSoft = versionBean.getParameterSoft();// 手表应用版本号
                                                    String watchHardware = versionBean.getWatchHardware();// 手表硬件版本号
                                                    StringBuffer buffer = new StringBuffer();
                                                    buffer.append(watchSoft);
                                                    buffer.append("@");
                                                    buffer.append(parameterSoft);
                                                    buffer.append("@");
                                                    buffer.append(watchHardware);
                                                    DeviceInfo.getInstance().setVersion(buffer.toString());
                                                    LOG.d(TAG, "\u83b7\u53d6\u7248\u672c\u53f7\u6210\u529f:" + buffer.toString());

                                                    // 判断设备类型
                                                    if (!TextUtils.isEmpty(parameterSoft)) {
                                                        // The type comes from the first character of the
                                                        // parameter version: "0" gives 5 and anything else
                                                        // 3.
                                                        String strFirst = parameterSoft.substring(0, 1);
                                                        String company = "0";
                                                        if (TextUtils.equals(strFirst, company)) {
                                                            DeviceInfo.getInstance().setType(5);
                                                        } else {
                                                            DeviceInfo.getInstance().setType(3);
                                                        }
                                                    }

                                                    emitter.onNext(integer);
                                                    emitter.onComplete();
                                                } else {
                                                    emitter.onError(new OkHttpError(3118, "\u62c9\u53d6\u4e0d\u5230\u8bbe\u5907\u7248\u672c\u53f7"));
                                                    LOG.d(TAG, "\u83b7\u53d6\u7248\u672c\u53f7\u5931\u8d25");
                                                }
                                            }

                                        }
                                    };
                                    DraraLorManager.getInstance().addListener(mMeasureContinueCmdListener);
                                    DraraLorManager.getInstance().sendCmd(new GetDeviceVersion(), 3000L);
                                }
                            });

                        }
                    }
                }).flatMap(new Function<Integer, ObservableSource<ChangeCaliValueBean>>() {// 第三步  获取设备标定参数
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final Integer integer) {
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter)  {
                                // Step 3 fetches the stored calibration from the server. A usable
                                // reply has status 1 and a bptag; its pm text becomes the value
                                // array, with the server's size as the valid count. Anything else
                                // ends in 3406.
                                RxRequestHelper mRxAsyncHttpClient = DraraLorBase.getInstance().mRxAsyncHttpClient;
                                mRxAsyncHttpClient.createObservable(new Request.RequestBuilder()
                                        .setRequestType(1)
                                        .setUrlParams(new String[]{
                                                "3",
                                                String.valueOf(DeviceInfo.getInstance().getDataSource())
                                        })
                                        .setUrlId(com.draralor.protocol.R.string.three_get_cali)
                                        .setIsTimeout(true)
                                )
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<BaseNetResponse>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                            }

                                            @Override
                                            public void onNext(BaseNetResponse baseNetResponse) {
                                                if (baseNetResponse != null && baseNetResponse.getData() != null) {
                                                    try {
                                                        ChangeCaliValueBean caliValueBean = JsonParseUtil.fromJson(baseNetResponse.getData().toString(), ChangeCaliValueBean.class);
                                                        if (caliValueBean != null && 1 == caliValueBean.getStatus() && !TextUtils.isEmpty(caliValueBean.getBptag())) {
                                                            String[] arrayValue = caliValueBean.getPm().split(",");
                                                            LOG.i(TAG, "\u53c2\u6570\u4e2a\u6570\uff1aarrayValue.length=" + arrayValue.length + "  size=" + caliValueBean.getSize() + "   bean.getBptag()=" + caliValueBean.getBptag());
                                                            float[] floatValue = new float[arrayValue.length];
                                                            for (int i = 0; i < arrayValue.length; i++) {
                                                                floatValue[i] = Float.valueOf(arrayValue[i]);
                                                            }
                                                            caliValueBean.setCaliArray(floatValue);
                                                            caliValueBean.setCaliValidCount(caliValueBean.getSize());
                                                            if (5 == integer) { // 此时设备上有测量标识
                                                                caliValueBean.setNeedContinue(true);
                                                            }
                                                            emitter.onNext(caliValueBean);
                                                            return;
                                                        }

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                                emitter.onError(new OkHttpError(3406, "\u8bf7\u6c42\u6807\u5b9a\u5931\u8d25"));

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                emitter.onError(e);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });

                            }
                        });
                    }
                })
                .flatMap(new Function<ChangeCaliValueBean, ObservableSource<ChangeCaliValueBean>>() { // 第四步  发送个人信息
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final ChangeCaliValueBean changeCaliValueBean) {
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) throws NoInitException {  // 获取到标定数据 发送个人信息
                                // Step 4 sends the user name and pid; reply 70 passes the
                                // calibration bean on.
                                mMeasureContinueCmdListener = new CmdListener() {
                                    @Override
                                    public void onError(int cmdId, int errorCode, String errorStr) {
                                        if (70 == cmdId) {
                                            emitter.onError(new OkHttpError(errorCode, errorStr));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int cmdId, Object data) {
                                        if (70 == cmdId) {
                                            emitter.onNext(changeCaliValueBean);
                                            emitter.onComplete();
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureContinueCmdListener);
                                DraraLorManager.getInstance().sendCmd(new SendUserInfoCmd(userName, String.valueOf(DraraLorAccountManager.getInstance().getLoginUserInfo().getPid())), 3000L);
                            }
                        });
                    }
                }).flatMap(new Function<ChangeCaliValueBean, ObservableSource<ChangeCaliValueBean>>() { // 第五步  握手并发送测量启动命令
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final ChangeCaliValueBean changeCaliValueBean) {
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) throws NoInitException {
                                // Step 5 starts the measurement. A resume completes on the start
                                // acknowledgement (56), while a new measurement waits for reply
                                // 67, where 2 means the device wants the calibration values.
                                // Errors of 56 or 67 fail the step, and handshake timeouts are
                                // retried 6 times before failing with 3423.
                                mMeasureContinueCmdListener = new CmdListener() {
                                    int retrySendHandshake = 0;

                                    @Override
                                    public void onError(int cmdId, int errorCode, String error) {
                                        if (cmdId == 56 || cmdId == 67) {
                                            emitter.onError(new OkHttpError(errorCode, error));
                                        } else if (cmdId == 49) {
                                            retrySendHandshake++;
                                            if (retrySendHandshake <= 6) {
                                                LOG.e(TAG, "\u63e1\u624b\u5305\u8d85\u65f6\u91cd\u53d1\u6570\u76ee\uff1a" + retrySendHandshake);
                                                try {
                                                    DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);// 直接发送握手数据
                                                } catch (NoInitException e) {
                                                    e.printStackTrace();
                                                }
                                                return;
                                            }
                                            LOG.e(TAG, "\u63e1\u624b\u5305\u8d85\u65f6");
                                            emitter.onError(new OkHttpError(3423, "(" + errorCode + ")" + error));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int cmdId, Object data) {
                                        if (cmdId == 56) {
                                            if (changeCaliValueBean.isNeedContinue()) {
                                                emitter.onNext(changeCaliValueBean);
                                                emitter.onComplete();
                                            }
                                        } else if (cmdId == 67) {
                                            if (data != null && data instanceof Integer) {
                                                // A reply of 2 marks the bean, so step 6 sends the
                                                // calibration values; any other integer skips that
                                                // step.
                                                if (2 == ((Integer) data).intValue()) {
                                                    changeCaliValueBean.setNeedSendBpToDevice(true);
                                                }
                                                emitter.onNext(changeCaliValueBean);
                                                emitter.onComplete();
                                                return;
                                            }
                                            // A reply of 67 whose payload is not an Integer fails
                                            // with 3413.
                                            emitter.onError(new OkHttpError(3413, "\u5f00\u542f\u6d4b\u91cf\u5931\u8d25"));
                                        } else if (cmdId == 50) {
                                            try {
                                                LOG.d(TAG, "\u6536\u5230\u5fc3\u8df3\u5305 " + data.toString());
                                                retrySendHandshake = 0;
                                                DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);// 直接发送握手数据
                                            } catch (NoInitException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureContinueCmdListener);
                                // A new measurement number is the time in milliseconds plus 7
                                // random characters; a resume replaces it with the cached number.
                                String measureNumber = System.currentTimeMillis() + StringUtils.getRandomString(7);
                                StringBuffer bpTag = new StringBuffer(changeCaliValueBean.getBptag());
                                // The tag sent is the server bptag plus the two-digit bptag
                                // number; number 3 appends "03".
                                bpTag.append(String.format(Locale.getDefault(), "%02d", Integer.valueOf(changeCaliValueBean.getBptagNumber())));
                                int startType;
                                if (changeCaliValueBean.isNeedContinue()) {
                                    // 继续设备上已有的测量：沿用本地缓存的测量编号，标定标识用占位值
                                    measureNumber = SettingUtils.getContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC());
                                    // A resume sends a fixed 32-character placeholder tag together
                                    // with start type 1.
                                    bpTag.delete(0, bpTag.length());
                                    bpTag.append("12345678901234567890123456789012");
                                    startType = 1;
                                } else {
                                    // 新测量：缓存测量编号并记录一条持续16小时的测量
                                    SettingUtils.putContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC(), measureNumber);
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // The new row covers 16 hours (57,600,000 ms), with intervals
                                    // 1 and 1 and a night window from 22:00 to 07:00, and start
                                    // type 2 is sent.
                                    insertDynamicOrContinueTable(true, String.valueOf(DraraLorAccountManager.getInstance().getLoginUserInfo().getPid()), measureNumber,
                                            currentTimeMillis, 57600000L + currentTimeMillis, 1, 1, 22, 0, 7, 0);
                                    startType = 2;
                                }
                                // The number travels in the bean to step 7, which reports it to
                                // the app.
                                changeCaliValueBean.setMeasureNumber(measureNumber);
                                // The start command gets a 5-second timeout instead of the usual
                                // 3.
                                DraraLorManager.getInstance().sendCmd(new StartMeasureCmd(startType, measureNumber, bpTag.toString(), 0, 0), 5000L);
                            }
                        });
                    }
                }).flatMap(new Function<ChangeCaliValueBean, ObservableSource<ChangeCaliValueBean>>() { // 第六步  发送标定数据
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final ChangeCaliValueBean changeCaliValueBean) {
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }
                        // Calibration values are sent only when reply 67 asked for them.
                        if (!changeCaliValueBean.isNeedSendBpToDevice()) {
                            return Observable.just(changeCaliValueBean);
                        }
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) throws NoInitException {
                                mMeasureContinueCmdListener = new CmdListener() {
                                    @Override
                                    public void onError(int cmdId, int errorCode, String error) {
                                        if (cmdId == 71) {
                                            LOG.e(TAG, "\u53d1\u9001\u6807\u5b9a\u5931\u8d25 ");
                                            emitter.onError(new OkHttpError(errorCode, error));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int cmdId, Object data) {
                                        if (cmdId == 71) { //收到标定成功命令
                                            emitter.onNext(changeCaliValueBean);
                                            emitter.onComplete();
                                            LOG.d(TAG, "\u6536\u5230\u6807\u5b9a\u6210\u529f ");
                                        }

                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureContinueCmdListener);
                                // Sending the calibration gets a 12-second timeout, and reply 71
                                // confirms it.
                                DraraLorManager.getInstance().sendCmd(new SendCalibrateCmd(changeCaliValueBean), 12000L);

                            }
                        });
                    }
                }).flatMap(new Function<ChangeCaliValueBean, ObservableSource<MeasureResponse>>() { // 第七步 接收测量数据
                    @Override
                    public ObservableSource<MeasureResponse> apply(final ChangeCaliValueBean changeCaliValueBean) {
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }
                        // Step 7 first emits type 56 with the measurement number, which the
                        // observer reports as onSuccess(10111). It then streams heart rate (cmd 6)
                        // and pressure (cmd 7) values. It never completes by itself, so its
                        // listener stays registered until an error or cleanMeasureListener removes
                        // it.
                        return Observable.create(new ObservableOnSubscribe<MeasureResponse>() {
                            @Override
                            public void subscribe(final ObservableEmitter<MeasureResponse> emitter) {

                                int type = 56;
                                emitter.onNext(new MeasureResponse(type, changeCaliValueBean.getMeasureNumber()));

                                mMeasureContinueCmdListener = new CmdListener() {
                                    private int retrySendHandshake = 0;

                                    @Override
                                    public void onError(int cmdId, int errorCode, String error) {

                                        // Here handshake timeouts are retried 4 times and then
                                        // only logged; the stream is not ended.
                                        if (cmdId == 49) {
                                            retrySendHandshake++;
                                            if (retrySendHandshake > 4) {
                                                LOG.e(TAG, "\u63e1\u624b\u5305\u8d85\u65f6");
                                            } else {
                                                LOG.e(TAG, "\u63e1\u624b\u5305\u8d85\u65f6\u91cd\u53d1\u6570\u76ee\uff1a" + retrySendHandshake);
                                                try {
                                                    DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);// 直接发送握手数据
                                                } catch (NoInitException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }
                                    }

                                    int nibpCount = 0;

                                    @Override
                                    public void onSuccess(int cmdId, Object data) {
                                        if (cmdId == 50) {
                                            try {
                                                LOG.d(TAG, "\u6536\u5230\u5fc3\u8df3\u5305 " + data.toString());
                                                retrySendHandshake = 0;
                                                DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);// 直接发送握手数据
                                            } catch (NoInitException e) {
                                                e.printStackTrace();
                                            }


                                        } else if (cmdId == 14) {
                                            if (data != null && listener != null) {
                                                EcgWaveResponseBean ecgWave = (EcgWaveResponseBean) data;
                                                listener.onMeasuringWave(10111, ecgWave.getEcg(), ecgWave.getPpg());
                                            }
                                        } else if (cmdId == 6) {
                                            LOG.d(TAG, "\u5df2\u7ecf\u89e3\u6790\u5230    \u5b9e\u65f6\u5fc3\u7387\u6570\u636e" + data.toString());
                                            emitter.onNext(new MeasureResponse(6, data));
                                        } else if (cmdId == 7) {
                                            LOG.d(TAG, "\u5df2\u7ecf\u89e3\u6790\u5230    \u5b9e\u65f6\u8840\u538b\u6570\u636e" + data.toString());
                                            emitter.onNext(new MeasureResponse(7, (NibpDataBean) data));
                                        } else if (cmdId == 1) {
                                            onSuccess(0, changeCaliValueBean.getMeasureNumber());
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureContinueCmdListener);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Observer<MeasureResponse>() { //第八步 解析测量结果
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MeasureResponse value) {
                        if (value != null) {
                            if (listener != null) {
                                int type = value.getType();
                                switch (type) {
                                    case 56:
                                        // Type 56 carries the measurement number.
                                        listener.onSuccess(10111, value.getData());
                                        break;
                                    case 7:
                                        NibpDataBean nibpDataBean;
                                        if (value.getData() != null && value.getData() instanceof NibpDataBean) {
                                            nibpDataBean = (NibpDataBean) value.getData();
                                            // Values are wrapped as result type 0, with -1 in
                                            // fields the update does not carry and -2 where
                                            // MeasureDataFormatUtil rejects the reading. A
                                            // pressure update, for example, gives sys and dia with
                                            // hr -1.
                                            if (MeasureDataFormatUtil.validateNibpSysDia(nibpDataBean.getSys(), nibpDataBean.getDia())) {
                                                listener.onMeasuringValue(10111, new MeasureResultResponse(0, nibpDataBean.getSys(), nibpDataBean.getDia(), -1, -1, -1));
                                            } else {
                                                listener.onMeasuringValue(10111, new MeasureResultResponse(0, -2, -2, -1, -1, -1));
                                            }
                                        }
                                        break;
                                    case 6:
                                        Integer ecgHR;
                                        if (value.getData() != null && value.getData() instanceof Integer) {
                                            ecgHR = (Integer) value.getData();
                                            // A heart rate that formatEcgHr renders as "--" is
                                            // reported as -2.
                                            if (!"--".equalsIgnoreCase(MeasureDataFormatUtil.formatEcgHr(ecgHR))) {
                                                listener.onMeasuringValue(10111, new MeasureResultResponse(0, -1, -1, ((Integer) value.getData()).intValue(), -1, -1));
                                            } else {
                                                listener.onMeasuringValue(10111, new MeasureResultResponse(0, -1, -1, -2, -1, -1));
                                            }
                                        }
                                        break;
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.e(TAG, "\u51fa\u9519\u4e86  " + e.toString());
                        if(listener!=null) {
                            // Failures report 10111 with the OkHttpError type or 4100, and then
                            // remove the Bluetooth watcher and the step listener.
                            listener.onError(10111, ((e != null && e instanceof OkHttpError) ? ((OkHttpError) e).getType() : 4100), e.getMessage());
                        }
                        if (mConnectionListeners.get(10111) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10111));
                        }
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }
                        if (mConnectionListeners.get(10111) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10111));
                        }
                        LOG.d(TAG, "\u7ed3\u675f  onComplete");

                    }
                });
    }


    /**
     * Starts a dynamic interval measurement. It checks that the device is idle with enough battery
     * and storage, checks the intervals against the device type, fetches the calibration, sends
     * the user info and the interval schedule, starts the measurement and, when asked, sends the
     * calibration values. The chain completes once the device has started and reports the
     * measurement number as onSuccess(10114).
     */
    public void startDynamicMeasure(final String userName, final int dayInterval, final int nightInterval, final int nightBeginHour, final int nightBeginMinuter, final int nightEndHour, final int nightEndMinuter, int powerMinValue, final DraraLorBluetoothListener listener) {
        // A powerMinValue of 0 or less falls back to 50; -1 gives 50 and 30 stays 30.
        final int minPower = powerMinValue > 0 ? powerMinValue : 50;

        Observable.create(new ObservableOnSubscribe<Integer>() {
                              @Override
                              public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {
                                  if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                                      emitter.onError(new OkHttpError(3400, "请开启蓝牙再使用"));
                                      return;
                                  }
                                  if (!DeviceInfo.getInstance().isConnectState()) {
                                      emitter.onError(new OkHttpError(3405, "请先连接设备"));
                                      return;
                                  }
                                  if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                                      emitter.onError(new OkHttpError(3424, "请登录后再使用"));
                                      return;
                                  }

                                  addBluetoothConnectListener(10114, listener);
                                  if (mMeasureDynamicCmdListener != null)
                                      DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                                  mMeasureDynamicCmdListener = new CmdListener() {
                                      @Override
                                      public void onError(int command, int errorCode, String msg) {
                                          if (80 == command || 51 == command) {
                                              OkHttpError okHttpError = new OkHttpError(
                                                      errorCode, msg);
                                              emitter.onError(okHttpError);
                                          }
                                      }

                                      @Override
                                      public void onSuccess(int command, Object data) {
                                          if (80 == command || 51 == command) {
                                              if (emitter.isDisposed()) return;
                                              if (data == null || !(data instanceof DeviceWorkInfo)) {
                                                  OkHttpError okHttpError = new OkHttpError(3118, "获取工作状态数据异常" + command);
                                                  emitter.onError(okHttpError);
                                                  return;
                                              }
                                              LOG.d(TAG, "获取工作状态成功" + command + data.toString());
                                              DeviceWorkInfo deviceWorkInfo = (DeviceWorkInfo) data;
                                              int state = deviceWorkInfo.getState();
                                              // Only an idle device (0) may start. A getVoltage
                                              // value below minPower fails with 3490, and a
                                              // storage value below 400 fails with 3491. Example:
                                              // 45 against the default 50 fails.
                                              if (0 == state) {
                                                  int callBackLowPower = minPower;
                                                  if (deviceWorkInfo.getVoltage() < callBackLowPower) {
                                                      OkHttpError okHttpError = new OkHttpError(3490, "电量低于" + callBackLowPower + "%，无法启动测量，请先充电");
                                                      emitter.onError(okHttpError);
                                                      return;
                                                  }
                                                  if (deviceWorkInfo.getStorage() < 400) {
                                                      OkHttpError okHttpError = new OkHttpError(3491, "设备存储空间低于400MB，无法启动测量，请删除部分数据");
                                                      emitter.onError(okHttpError);
                                                      return;
                                                  }
                                                  emitter.onNext(0);
                                                  emitter.onComplete();
                                                  return;
                                              }
                                              OkHttpError okHttpError = new OkHttpError(DeviceInfo.getDeviceStateErrorCode(state), DeviceInfo.getDeviceState(state));
                                              emitter.onError(okHttpError);

                                          }
                                      }
                                  };
                                  DraraLorManager.getInstance().addListener(mMeasureDynamicCmdListener);
                                  //开始请求工作状态
                                  DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000);

                              }
                          }
        ).subscribeOn(Schedulers.io())
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(final Integer integer) {
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);

                        if (-1 != DeviceInfo.getInstance().getType()) {
                            LOG.d(TAG, "知道设备类型" + DeviceInfo.getInstance().getType());
                            return Observable.just(integer);
                        }

                        LOG.d(TAG, "开始获取版本号");
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {

                                mMeasureDynamicCmdListener = new CmdListener() {
                                    @Override
                                    public void onError(int command, int errorCode, String msg) {
                                        if (102 == command || 16 == command) {
                                            OkHttpError okHttpError = new OkHttpError(
                                                    errorCode, msg);
                                            emitter.onError(okHttpError);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int command, Object data) {
                                        if (102 == command || 16 == command) {
                                            if (data == null || !(data instanceof WatchVersionBean)) {
                                                OkHttpError okHttpError = new OkHttpError(3118, "拉取不到设备版本号");
                                                emitter.onError(okHttpError);
                                                LOG.d(TAG, "获取版本号失败");
                                                return;
                                            }
                                            WatchVersionBean watchVersionBean = (WatchVersionBean) data;
                                            String watchSoft = watchVersionBean.getWatchSoft();
                                            String parameterSoft = watchVersionBean.getParameterSoft();
                                            String watchHardware = watchVersionBean.getWatchHardware();
                                            StringBuffer stringBuffer = new StringBuffer();
                                            stringBuffer.append(watchSoft).append("@").append(parameterSoft).append("@").append(watchHardware);
                                            DeviceInfo.getInstance().setVersion(stringBuffer.toString());
                                            LOG.d(TAG, "获取版本号成功:" + stringBuffer.toString());
                                            if (!TextUtils.isEmpty(parameterSoft)) {
                                                String versionTag = parameterSoft.substring(0, 1);
                                                // A first character of "0" gives type 5; "2" and
                                                // anything else give 3.
                                                DeviceInfo.getInstance().setType(TextUtils.equals(versionTag, "0") ? 5 : (TextUtils.equals(versionTag, "2") ? 3 : 3));
                                            }
                                            emitter.onNext(integer);
                                            emitter.onComplete();

                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureDynamicCmdListener);
                                //开始获取版本号
                                DraraLorManager.getInstance().sendCmd(new GetDeviceVersion(), 3000);
                            }
                        });
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<ChangeCaliValueBean>>() {
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final Integer startMeasureType) {
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) {

                                // The intervals are checked after the version step, so the night
                                // rule sees the current device type. Type 3 allows 15, 30 or 60 at
                                // night, and other types also allow 5 and 20; the day allows 1, 5,
                                // 15, 20, 30 or 60.
                                if (!checkDynamicIntervalTIme(nightInterval, true)) {
                                    OkHttpError okHttpError =
                                            3 == DeviceInfo.getInstance().getType() ? new OkHttpError(3444, "动态测量模式夜晚时间非法，仅支持（15,30,60）") : new OkHttpError(3444, "动态测量模式夜晚时间非法，仅支持（5,15,20,30,60）");
                                    emitter.onError(okHttpError);
                                    return;
                                }
                                if (!checkDynamicIntervalTIme(dayInterval, false)) {
                                    OkHttpError okHttpError = new OkHttpError(3443, "动态测量模式白天间隔时间非法，仅支持（1,5,15,20,30,60）");
                                    emitter.onError(okHttpError);
                                    return;
                                }

                                //获取标定字符串
                                RxRequestHelper mRxAsyncHttpClient = DraraLorBase.getInstance().mRxAsyncHttpClient;
                                mRxAsyncHttpClient.createObservable(new Request.RequestBuilder().setRequestType(1).
                                        setUrlParams("3", DeviceInfo.getInstance().getDataSource() + "").
                                        setUrlId(R.string.three_get_cali).setIsTimeout(true))
                                        .observeOn(AndroidSchedulers.mainThread()) //在UI线程中实现
                                        .subscribe(new Observer<BaseNetResponse>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(BaseNetResponse baseNetResponse) {

                                                if (baseNetResponse != null && baseNetResponse.getData() != null) {
                                                    try {
                                                        ChangeCaliValueBean changeCaliValueBean = JsonParseUtil.fromJson(baseNetResponse.getData().toString(), ChangeCaliValueBean.class);
                                                        // A usable reply has status 1 and a non-empty bptag.
                                                        // The pm text becomes the value array and the
                                                        // server's size the valid count; anything else gives
                                                        // 3406.
                                                        if (changeCaliValueBean != null && 1 == changeCaliValueBean.getStatus() && (!TextUtils.isEmpty(changeCaliValueBean.getBptag()))) {
                                                            String str = changeCaliValueBean.getPm();
                                                            String[] arrayValue = str.split(",");
                                                            LOG.i(TAG, "参数个数：arrayValue.length=" + arrayValue.length + "  size=" + changeCaliValueBean.getSize() + "   bean.getBptag()=" + changeCaliValueBean.getBptag());
                                                            float[] arrayValueFloat = new float[arrayValue.length];
                                                            for (int i = 0; i < arrayValue.length; i++) {
                                                                arrayValueFloat[i] = Float.valueOf(arrayValue[i]);
                                                            }
                                                            changeCaliValueBean.setCaliArray(arrayValueFloat);
                                                            changeCaliValueBean.setCaliValidCount(changeCaliValueBean.getSize());
                                                            if (5 == startMeasureType) {
                                                                changeCaliValueBean.setNeedContinue(true);
                                                            }
                                                            emitter.onNext(changeCaliValueBean);
                                                            emitter.onComplete();
                                                            return;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                emitter.onError(new OkHttpError(3406, "请求标定失败"));

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                emitter.onError(e);
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });

                            }
                        });
                    }
                })
                .flatMap(new Function<ChangeCaliValueBean, ObservableSource<ChangeCaliValueBean>>() {
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final ChangeCaliValueBean changeCaliValueBean) {
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) throws NoInitException {

                                mMeasureDynamicCmdListener = new CmdListener() {
                                    @Override
                                    public void onError(int command, int errorCode, String msg) {
                                        if (70 == command) {
                                            OkHttpError okHttpError = new OkHttpError(
                                                    errorCode, msg);
                                            emitter.onError(okHttpError);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int command, Object data) {
                                        if (70 == command) {
                                            LOG.i(TAG, "用户信息发送成功");
                                            emitter.onNext(changeCaliValueBean);
                                            emitter.onComplete();
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureDynamicCmdListener);
                                //开始发送用户信息
                                String pid = DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "";

                                // The pid is sent as text together with the name the caller
                                // passed.
                                DraraLorManager.getInstance().sendCmd(new SendUserInfoCmd(userName, pid), 3000);
                            }
                        });
                    }
                })
                .flatMap(new Function<ChangeCaliValueBean, ObservableSource<ChangeCaliValueBean>>() {
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final ChangeCaliValueBean changeCaliValueBean) {
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) throws NoInitException {

                                mMeasureDynamicCmdListener = new CmdListener() {
                                    @Override
                                    public void onError(int command, int errorCode, String msg) {
                                        if (63 == command) {
                                            OkHttpError okHttpError = new OkHttpError(
                                                    errorCode, msg);
                                            emitter.onError(okHttpError);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int command, Object data) {
                                        if (63 == command) {
                                            LOG.i(TAG, "测量模式发送成功");
                                            emitter.onNext(changeCaliValueBean);
                                            emitter.onComplete();
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureDynamicCmdListener);

                                String pid = DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "";
                                // Sends the day and night intervals, the night window and the pid,
                                // with 90 as the last argument; reply 63 moves the chain on.
                                DraraLorManager.getInstance().sendCmd(new SetDynamicMeasureModeCmd(dayInterval, nightInterval, nightBeginHour, nightBeginMinuter, nightEndHour, nightEndMinuter, pid, 90), 3000);
                            }
                        });
                    }
                })
                .flatMap(new Function<ChangeCaliValueBean, ObservableSource<ChangeCaliValueBean>>() {
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final ChangeCaliValueBean changeCaliValueBean) {
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) throws NoInitException {

                                mMeasureDynamicCmdListener = new CmdListener() {
                                    int retrySendHandshake = 0;

                                    @Override
                                    public void onError(int command, int errorCode, String msg) {
                                        if (56 == command || 67 == command) {
                                            OkHttpError okHttpError = new OkHttpError(
                                                    errorCode, msg);
                                            emitter.onError(okHttpError);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int command, Object data) {
                                        // The start acknowledgement (56) completes only a resume.
                                        // A new measurement waits for reply 67, where 2 asks for
                                        // the calibration values and a payload that is not an
                                        // Integer fails with 3413.
                                        if (56 == command) {
                                            LOG.i(TAG, "发送开始测量成功");
                                            if (changeCaliValueBean.isNeedContinue()) {
                                                emitter.onNext(changeCaliValueBean);
                                                emitter.onComplete();
                                            }
                                        } else if (67 == command) {
                                            if (data == null || !(data instanceof Integer)) {
                                                emitter.onError(new OkHttpError(3413, "开启测量失败"));
                                                return;
                                            }
                                            if (2 == (int) data) {
                                                changeCaliValueBean.setNeedSendBpToDevice(true);
                                            }
                                            emitter.onNext(changeCaliValueBean);
                                            emitter.onComplete();
                                        } else if (50 == command) {
                                            try {
                                                LOG.d(TAG, "收到心跳包 " + data.toString());
                                                retrySendHandshake = 0;
                                                // The count was just reset, so the handshake carries
                                                // 0, as in the other flows.
                                                DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(retrySendHandshake), 1000);
                                            } catch (NoInitException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureDynamicCmdListener);

                                String measureNumber = System.currentTimeMillis() + StringUtils.getRandomString(7);
                                StringBuffer stringBuffer = new StringBuffer(changeCaliValueBean.getBptag());
                                stringBuffer.append(String.format(Locale.getDefault(), "%02d", changeCaliValueBean.getBptagNumber()));
                                int measureMode;
                                // A resume needs a cached dynamic number for the MAC (otherwise
                                // 3429) and sends that number with the placeholder tag and mode 1.
                                if (changeCaliValueBean.isNeedContinue()) {
                                    // Continue with the measure number stored for this device
                                    if (TextUtils.isEmpty(SettingUtils.getDynamicMeasureNumber(DeviceInfo.getInstance().getDeviceMAC()))) {
                                        emitter.onError(new OkHttpError(3429, "开启测量失败"));
                                        return;
                                    }
                                    measureNumber = SettingUtils.getDynamicMeasureNumber(DeviceInfo.getInstance().getDeviceMAC());
                                    stringBuffer.delete(0, stringBuffer.length());
                                    stringBuffer.append("12345678901234567890123456789012");
                                    measureMode = 1;
                                } else {
                                    // New measurement: store its number and record it for one day
                                    SettingUtils.putDynamicMeasureNumber(DeviceInfo.getInstance().getDeviceMAC(), measureNumber);
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // The new row runs 24 hours (86,400,000 ms) from now with the
                                    // caller's intervals and night window; mode 3 is sent.
                                    insertDynamicOrContinueTable(false,
                                            DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + ""
                                            , measureNumber,
                                            currentTimeMillis, currentTimeMillis + 1000 * 60 * 60 * 24,
                                            dayInterval, nightInterval, nightBeginHour, nightBeginMinuter, nightEndHour, nightEndMinuter);
                                    measureMode = 3;
                                }
                                LOG.i(TAG, "发送开始测量   measureNumber" + measureNumber);
                                changeCaliValueBean.setMeasureNumber(measureNumber);
                                // The start command gets a 5-second timeout.
                                DraraLorManager.getInstance().sendCmd(new StartMeasureCmd(measureMode, measureNumber, stringBuffer.toString(), 0, 0), 5000);
                            }
                        });
                    }
                })
                .flatMap(new Function<ChangeCaliValueBean, ObservableSource<MeasureResponse>>() {
                    @Override
                    public ObservableSource<MeasureResponse> apply(final ChangeCaliValueBean changeCaliValueBean) {
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                        // Without a calibration request the measurement number is reported right
                        // away as type 56.
                        if (!changeCaliValueBean.isNeedSendBpToDevice()) {
                            return Observable.just(new MeasureResponse(56, changeCaliValueBean.getMeasureNumber()));
                        }
                        return Observable.create(new ObservableOnSubscribe<MeasureResponse>() {
                            @Override
                            public void subscribe(final ObservableEmitter<MeasureResponse> emitter) throws NoInitException {

                                mMeasureDynamicCmdListener = new CmdListener() {

                                    @Override
                                    public void onError(int command, int errorCode, String msg) {
                                        if (71 == command) {
                                            LOG.e(TAG, "发送标定失败 ");
                                            OkHttpError okHttpError = new OkHttpError(
                                                    errorCode, msg);
                                            emitter.onError(okHttpError);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int command, Object data) {
                                        if (71 == command) {
                                            emitter.onNext(new MeasureResponse(56, changeCaliValueBean.getMeasureNumber()));
                                            emitter.onComplete();
                                            LOG.d(TAG, "收到标定成功 ");
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureDynamicCmdListener);
                                DraraLorManager.getInstance().sendCmd(new SendCalibrateCmd(changeCaliValueBean), 12000);
                            }
                        });
                    }
                })
                // 最终在主线程中显示结果
                .observeOn(AndroidSchedulers.mainThread()) //在UI线程中实现
                .subscribe(new Observer<MeasureResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }


                    @Override
                    public void onNext(MeasureResponse measureResponse) {
                        // Only type 56 is reported, as onSuccess(10114) with the measurement
                        // number.
                        if (measureResponse != null && listener != null && measureResponse.getType() == 56) {
                            LOG.d(TAG, "成功开始开启了动态 ");
                            listener.onSuccess(10114, measureResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LOG.e(TAG, "出错了  " + e.toString());
                        if (listener != null)
                            listener.onError(10114, e != null && e instanceof OkHttpError ? ((OkHttpError) e).getType() : 4100, e.getMessage());
                        if (mConnectionListeners.get(10114) != null)
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10114));
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                    }

                    @Override
                    public void onComplete() {
                        // The chain ends once the device has started, so the step listener and the
                        // 10114 watcher are removed here.
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                        if (mConnectionListeners.get(10114) != null)
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10114));
                        LOG.d(TAG, "开启成功  onComplete");
                    }
                });
    }


    /**
     * 开始单次测量
     */
    public void startSingleMeasure(String userName, final DraraLorBluetoothListener listener) {


        // Step 1 checks Bluetooth, the connection and the login, watches the link under 10008 and
        // requires the idle work state 0.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {

                // 蓝牙是否打开了
                boolean isOpen = BluetoothController.getInstance().isBluetoothEnabled();
                if (!isOpen) {
                    emitter.onError(new OkHttpError(3400, "请开启蓝牙再使用"));
                    return;
                }
                boolean isConnect = DeviceInfo.getInstance().isConnectState();
                if (!isConnect) {
                    emitter.onError(new OkHttpError(3405, "请先连接设备"));
                    return;
                }

                if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    emitter.onError(new OkHttpError(3424, "请登录后再使用"));
                    return;
                }

                    addBluetoothConnectListener(10008, listener);

                    if (mMeasureSingleCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                    }
                    mMeasureSingleCmdListener = new CmdListener() {
                        @Override
                        public void onError(int i, int i1, String s) {
                            if (80 == i || 51 == i) {
                                emitter.onError(new OkHttpError(i1, s));
                            }
                        }

                        @Override
                        public void onSuccess(int i, Object o) {
                            if ((80 == i || 51 == i) && !emitter.isDisposed()) {
                                if (o != null && o instanceof DeviceWorkInfo) {
                                    LOG.d(TAG, "获取工作状态成功" + i + o.toString());
                                    int deviceState = ((DeviceWorkInfo) o).getState();
                                    if (deviceState==0){
                                        emitter.onNext(5);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new OkHttpError(DeviceInfo.getDeviceStateErrorCode(deviceState), DeviceInfo.getDeviceState(deviceState)));
                                    }
                                } else {
                                    emitter.onError(new OkHttpError(3118,"获取工作状态数据异常"+i));
                                }
                            }
                        }
                    };
                    DraraLorManager.getInstance().addListener(mMeasureSingleCmdListener);
                    //蓝牙测量前，获取设备工作工作状态
                    DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000L);
            }
        }).subscribeOn(Schedulers.io())

                .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer integer) {

                        if (mMeasureSingleCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                        }
                        //获取设备型号
                        if (-1 != DeviceInfo.getInstance().getType()) {
                            LOG.d(TAG, "知道设备类型" + DeviceInfo.getInstance().getType());
                            return Observable.just(6);
                        }
                        LOG.d(TAG, "开始获取版本号");
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {

                                mMeasureSingleCmdListener = new CmdListener() {

                                    @Override
                                    public void onError(int i, int i1, String s) {
                                        if (102 == i
                                                || 16 == i) {
                                            emitter.onError(new OkHttpError(i1, s));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int i, Object o) {
                                        if (102 == i
                                                || 16 == i) {
                                            if (o != null && o instanceof WatchVersionBean) {
                                                WatchVersionBean watchVersionBean = (WatchVersionBean) o;

                                                String watchSoft = watchVersionBean.getWatchSoft();
                                                String parameterSoft = watchVersionBean.getParameterSoft();
                                                String deviceHardwareVer = watchVersionBean.getWatchHardware();

                                                //手表固件版本@参数固件版本@硬件版本
                                                StringBuffer version = new StringBuffer();
                                                version.append(watchSoft)
                                                        .append("@")
                                                        .append(parameterSoft)
                                                        .append("@")
                                                        .append(deviceHardwareVer);

                                                //设置版本号
                                                DeviceInfo.getInstance().setVersion(version.toString());
                                                LOG.d(TAG, "获取版本号成功:" + version.toString());

                                                //设置设备类型
                                                if (!TextUtils.isEmpty(parameterSoft)) {
                                                    String str_version = parameterSoft.substring(0, 1);
                                                    if (TextUtils.equals(str_version, "0")) {
                                                        DeviceInfo.getInstance().setType(5);
                                                    } else {
                                                        DeviceInfo.getInstance().setType(3);
                                                    }
                                                }
                                                emitter.onNext(6);
                                                emitter.onComplete();

                                            } else {
                                                emitter.onError(new OkHttpError(3118, "拉取不到设备版本号"));
                                                LOG.d(TAG, "获取版本号失败");
                                            }
                                        }

                                    }
                                };

                                DraraLorManager.getInstance().addListener(mMeasureSingleCmdListener);

                                //获取版本号
                                DraraLorManager.getInstance().sendCmd(new GetDeviceVersion(),
                                        3000L);

                            }
                        });
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<ChangeCaliValueBean>>() {
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(Integer integer) {

                        if (mMeasureSingleCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                        }
                        //请求标定
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) {
                                // Fetches the calibration as the other start flows do. Status 1
                                // with a bptag is required; anything else gives 3406.
                                RxRequestHelper mRxAsyncHttpClient = DraraLorBase.getInstance().mRxAsyncHttpClient;
                                mRxAsyncHttpClient.createObservable(new Request.RequestBuilder()
                                        .setRequestType(1)
                                        .setUrlParams(new String[]{"3", DeviceInfo.getInstance().getDataSource() + ""})
                                        .setUrlId(com.draralor.protocol.R.string.three_get_cali)
                                        .setIsTimeout(true))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<BaseNetResponse>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(BaseNetResponse baseNetResponse) {

                                                boolean isLegal = false;
                                                if (baseNetResponse != null && baseNetResponse.getData() != null) {
                                                    try {
                                                        ChangeCaliValueBean caliValueBean = JsonParseUtil.fromJson(baseNetResponse.getData().toString(), ChangeCaliValueBean.class);
                                                        if (caliValueBean != null && 1 == caliValueBean.getStatus() && !TextUtils.isEmpty(caliValueBean.getBptag())) {
                                                            String[] arrayValue = caliValueBean.getPm().split(",");
                                                            LOG.i(TAG, "参数个数：arrayValue.length=" + arrayValue.length + "  size=" + caliValueBean.getSize());
                                                            float[] caliData = new float[arrayValue.length];
                                                            for (int i = 0; i < arrayValue.length; i++) {
                                                                caliData[i] = Float.valueOf(arrayValue[i]);
                                                            }
                                                            caliValueBean.setCaliArray(caliData);
                                                            caliValueBean.setCaliValidCount(caliValueBean.getSize());
                                                            emitter.onNext(caliValueBean);
                                                            isLegal = true;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (!isLegal) {
                                                    emitter.onError(new OkHttpError(3406, "请求标定失败"));
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                emitter.onError(e);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }

                                        });
                            }
                        });
                    }
                })
                .flatMap(new Function<ChangeCaliValueBean, ObservableSource<ChangeCaliValueBean>>() {

                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final ChangeCaliValueBean caliValueBean) {

                        if (mMeasureSingleCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                        }
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) throws NoInitException {

                                mMeasureSingleCmdListener = new CmdListener() {

                                    @Override
                                    public void onError(int i, int i1, String s) {
                                        if (70 == i) {
                                            emitter.onError(new OkHttpError(i1, s));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int i, Object o) {
                                        if (70 == i) {
                                            emitter.onNext(caliValueBean);
                                            emitter.onComplete();
                                        }
                                    }
                                };

                                DraraLorManager.getInstance().addListener(mMeasureSingleCmdListener);

                                //发送用户信息
                                DraraLorManager.getInstance().sendCmd(new SendUserInfoCmd(userName, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + ""),
                                        3000L);

                            }
                        });

                    }
                })
                .flatMap(new Function<ChangeCaliValueBean, ObservableSource<ChangeCaliValueBean>>() {
                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(final ChangeCaliValueBean caliValueBean) {
                        if (mMeasureSingleCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                        }

                        //发送开始测量指令
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) throws NoInitException {

                                mMeasureSingleCmdListener = new CmdListener() {

                                    @Override
                                    public void onError(int i, int i1, String s) {
                                        if (56 == i || 67 == i) {
                                            emitter.onError(new OkHttpError(i1, s));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int i, Object o) {
                                        // Only reply 67 moves the chain on. There, 2 asks for the
                                        // calibration values and a payload that is not an Integer
                                        // fails with 3413. An acknowledgement of 56 is ignored,
                                        // though an error of 56 still fails the step.
                                        if (56 != i && 67 == i) {

                                            if (o != null && o instanceof Integer) {
                                                int code = (int) o;
                                                if (2 == code) {
                                                    caliValueBean.setNeedSendBpToDevice(true);
                                                }

                                                emitter.onNext(caliValueBean);
                                                emitter.onComplete();

                                            } else {
                                                emitter.onError(new OkHttpError(3413, "开启测量失败"));
                                            }
                                        }
                                    }
                                };

                                DraraLorManager.getInstance().addListener(mMeasureSingleCmdListener);


                                // The measurement id is the time in milliseconds plus 7 random
                                // characters; start type 0 is the single measurement.
                                String tagsn = System.currentTimeMillis() + StringUtils.getRandomString(7);
                                StringBuffer sbm = new StringBuffer(caliValueBean.getBptag())
                                        .append(String.format(Locale.getDefault(), "%02d", caliValueBean.getBptagNumber()));
                                StartMeasureCmd measureCmd = new StartMeasureCmd(0, tagsn, sbm.toString(), 0, 0);
                                DraraLorManager.getInstance().sendCmd(measureCmd,
                                        3000L);

                            }
                        });

                    }
                })
                .flatMap(new Function<ChangeCaliValueBean, ObservableSource<ChangeCaliValueBean>>() {

                    @Override
                    public ObservableSource<ChangeCaliValueBean> apply(ChangeCaliValueBean caliValueBean) {

                        if (mMeasureSingleCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                        }

                        // With no calibration request, the bean goes straight to the measuring
                        // step.
                        if (!caliValueBean.isNeedSendBpToDevice()) {
                            return Observable.just(caliValueBean);
                        }
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) throws NoInitException {

                                mMeasureSingleCmdListener = new CmdListener() {

                                    @Override
                                    public void onError(int i, int i1, String s) {
                                        if (71 == i) {
                                            LOG.e(TAG, "发送标定失败 ");
                                            emitter.onError(new OkHttpError(i1, s));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int i, Object o) {
                                        if (71 == i) {

                                            emitter.onNext(caliValueBean);
                                            emitter.onComplete();
                                            LOG.d(TAG, "收到标定成功 ");

                                        }

                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureSingleCmdListener);

                                //发送标定数据
                                DraraLorManager.getInstance().sendCmd(new SendCalibrateCmd(caliValueBean), 12000L);


                            }
                        });
                    }
                })
                .flatMap(new Function<ChangeCaliValueBean, ObservableSource<MeasureResponse>>() {
                    @Override
                    public ObservableSource<MeasureResponse> apply(final ChangeCaliValueBean caliValueBean) {
                        if (mMeasureSingleCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                        }
                        return Observable.create(new ObservableOnSubscribe<MeasureResponse>() {
                            @Override
                            public void subscribe(final ObservableEmitter<MeasureResponse> emitter) {


                                // A type 52 marker is emitted first, which the observer reports as
                                // onSuccess(10008, null); the values follow after it.
                                emitter.onNext(new MeasureResponse(52, null));

                                mMeasureSingleCmdListener = new CmdListener() {
                                    int retrySendHandshake = 0;
                                    int nibpCount = 0;

                                    @Override
                                    public void onError(int i, int i1, String s) {
                                        if (49 == i) {
                                            retrySendHandshake++;
                                            // Handshake timeouts are retried 4 times, and the
                                            // fifth fails with 3423.
                                            if (retrySendHandshake > 4) {
                                                LOG.e(TAG, "握手包超时");
                                                emitter.onError(new OkHttpError(3423, "(" + i1 + ")" + s));
                                            } else {
                                                LOG.e(TAG, "握手包超时重发数目：" + retrySendHandshake);

                                                try {
                                                    DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);
                                                } catch (NoInitException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int i, Object o) {
                                        if (50 == i) {
                                            try {
                                                LOG.d(TAG, "收到心跳包 " + o.toString());
                                                retrySendHandshake = 0;
                                                DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);
                                            } catch (NoInitException e) {
                                                e.printStackTrace();
                                            }

                                        } else if (14 == i) {
                                            if (o != null && listener != null) {

                                                EcgWaveResponseBean waveResponseBean = (EcgWaveResponseBean) o;
                                                listener.onMeasuringWave(10008,
                                                        waveResponseBean.getEcg(), waveResponseBean.getPpg());
                                            }
                                        } else if (6 == i) {
                                            LOG.d(TAG, "已经解析到    实时心率数据" + o.toString());

                                            emitter.onNext(new MeasureResponse(6, o));
                                        } else if (7 == i) {

                                            LOG.d(TAG, "已经解析到    实时血压数据" + o.toString());

                                            NibpDataBean nibpData = (NibpDataBean) o;
                                            emitter.onNext(new MeasureResponse(7, nibpData));


                                        } else if (52 == i) {
                                            // The device's result (cmd 52) is passed on as type
                                            // 52, which the observer reports as onSuccess(10008,
                                            // null) without the result data.
                                            LOG.d(TAG, "已经解析到    血压结果数据" + o.toString());
                                            //血压结果
                                            emitter.onNext(new MeasureResponse(52, o));

                                        }
                                    }
                                };

                                DraraLorManager.getInstance().addListener(mMeasureSingleCmdListener);

                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeasureResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeasureResponse response) {

                        if (response != null && listener != null) {
                            switch (response.getType()) {
                                case 6:

                                    //心率结果
                                    //返回的实时心率数据
                                    if (response.getData() != null) {
                                        if (response.getData() instanceof Integer) {
                                            // A formatEcgHr output of "--" marks an invalid heart
                                            // rate, which is sent as -2.
                                            if (!"--".equalsIgnoreCase(MeasureDataFormatUtil.formatEcgHr((int) response.getData()))) {
                                                listener.onMeasuringValue(10008,
                                                        new MeasureResultResponse(0,
                                                                -1, -1, (int) response.getData(),
                                                                -1, -1)
                                                );
                                            } else {
                                                listener.onMeasuringValue(10008,
                                                        new MeasureResultResponse(0,
                                                                -1, -1, -2,
                                                                -1, -1)
                                                );

                                            }
                                        }
                                    }

                                    break;
                                case 7:
                                    //收缩压和舒张压
                                    if (response.getData() != null) {
                                        if (response.getData() instanceof NibpDataBean) {
                                            NibpDataBean nibpData = (NibpDataBean) response.getData();

                                            // An invalid sys and dia pair is sent as -2 and -2.
                                            if (MeasureDataFormatUtil.validateNibpSysDia(nibpData.getSys(), nibpData.getDia())) {
                                                listener.onMeasuringValue(10008,
                                                        new MeasureResultResponse(0,
                                                                nibpData.getSys(), nibpData.getDia(), -1,
                                                                -1, -1));
                                            } else {
                                                listener.onMeasuringValue(10008,
                                                        new MeasureResultResponse(0,
                                                                -2, -2, -1,
                                                                -1, -1));
                                            }
                                        }
                                    }

                                    break;
                                case 52:


                                    // Both the start marker and the device's result reach this
                                    // branch.
                                    listener.onSuccess(10008, null);


                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        LOG.e(TAG, "出错了  " + e.toString());
                        if (listener != null) {
                            listener.onError(10008,
                                    e != null && e instanceof OkHttpError ?
                                            ((OkHttpError) e).getType() : 4100,
                                    e.getMessage());

                        }
                        // Failures also remove the 10008 watcher and the measuring listener.
                        if (mConnectionListeners.get(10008) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10008));
                        }
                        if (mMeasureSingleCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                        }
                    }

                    @Override
                    public void onComplete() {


                            // The measuring step never completes by itself, so this cleanup runs
                            // only if the chain completes some other way.
                            if (mMeasureSingleCmdListener != null) {
                                DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                            }
                            if (mConnectionListeners.get(10008) != null) {
                                BluetoothController.getInstance().removeListener(mConnectionListeners.get(10008));
                            }

                            LOG.d(TAG, "结束  onComplete");

                    }
                });
    }


    /**
     * Stops a running measurement.
     * @param type measurement type to stop
     * @param stopType how the device should stop
     * @param listener receives the result or the error
     */
    public void stopMeasure(final int type, final int stopType, final DraraLorListener listener) {
        LOG.d(TAG, " stopMeasure  type=  " + type + "    stopType=" + stopType + "  ");
        // Step 1 checks Bluetooth, the connection and the login, then marks isStoping and queries
        // the work state. The stop step uses that state to refuse stopping a measurement that is
        // not running. Type 999 skips the query.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {
                // Bluetooth must be enabled
                if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                    emitter.onError(new OkHttpError(3400, "\u8bf7\u5f00\u542f\u84dd\u7259\u518d\u4f7f\u7528"));
                    return;
                }

                if (!DeviceInfo.getInstance().isConnectState()) {
                    emitter.onError(new OkHttpError(3405, "\u8bf7\u5148\u8fde\u63a5\u8bbe\u5907"));
                    return;
                }

                if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    emitter.onError(new OkHttpError(3424, "\u8bf7\u767b\u5f55\u540e\u518d\u4f7f\u7528"));
                    return;
                }
                isStoping = true;

                if (mStopMeasureCmdListener != null) {
                    DraraLorManager.getInstance().removeListener(mStopMeasureCmdListener);
                }
                // Type 999 needs no state, so 0 is emitted straight away.
                if (999 == type) {
                    emitter.onNext(0);
                    emitter.onComplete();
                    return;
                }
                mStopMeasureCmdListener = new CmdListener() {

                    @Override
                    public void onError(int cmd, int code, String msg) {
                        if (80 == cmd || 51 == cmd) {
                            emitter.onError(new OkHttpError(code, msg));
                        }
                    }

                    @Override
                    public void onSuccess(int cmd, Object data) {
                        if (80 == cmd || 51 == cmd) {
                            if (!emitter.isDisposed()) {
                                if (data != null && data instanceof DeviceWorkInfo) {
                                    LOG.d(TAG,"获取工作状态成功" + cmd + data.toString());
                                    int deviceState = ((DeviceWorkInfo) data).getState();
                                    // The raw state is passed on to the stop step.
                                    emitter.onNext(deviceState);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new OkHttpError(3118, "获取工作状态数据异常" + cmd));
                                }
                            }
                        }
                    }


                };
                DraraLorManager.getInstance().addListener(mStopMeasureCmdListener);
                DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000L);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<Integer, ObservableSource<MeasureResponse>>() {
            @Override
            public ObservableSource<MeasureResponse> apply(final Integer workState) throws Exception {

                return Observable.create(new ObservableOnSubscribe<MeasureResponse>() {
                    @Override
                    public void subscribe(final ObservableEmitter<MeasureResponse> emitter) throws NoInitException {

                            // single blood pressure measurement
                            if (type == 0) {
                                // Type 0 stops a single measurement. The measuring listener is
                                // removed first, so its stream no longer reaches that flow's
                                // observer.
                                if (mMeasureSingleCmdListener != null) {
                                    DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                                }
                                mStopMeasureCmdListener = new CmdListener() {
                                    // whether the device acknowledged the stop command
                                    boolean isStopSuccess = false;
                                    // Set once the result reply (52) has been handled, valid or
                                    // not.
                                    boolean isRecviceNibp = false;
                                    boolean isRecviceEcgWave = false;

                                    @Override
                                    public void onError(int cmd, int code, String msg) {

                                        // Errors of the stop reply (38) or the result reply (52)
                                        // fail the step. After a successful stop acknowledgement
                                        // the code becomes 3431, with the original code in
                                        // brackets.
                                        if (38 == cmd || 52 == cmd) {
                                            if (isStopSuccess) {// stopped, but the result failed
                                                emitter.onError(new OkHttpError(3431, msg + "[" + code + "]"));
                                            } else {
                                                emitter.onError(new OkHttpError(code, msg));
                                            }

                                        }
                                    }

                                    @Override
                                    public void onSuccess(int cmd, Object data) {
                                        // stopType 0 waits for the blood pressure result, other stop types finish on the stop acknowledgement
                                        if (stopType == 0) {
                                            // With stopType 0 the acknowledgement (38) only marks
                                            // the stop; the step ends after the result (52).
                                            if (38 == cmd) {
                                                this.isStopSuccess = true;
                                            } else if (52 == cmd) {
                                                LOG.d(TAG,"\u5df2\u7ecf\u89e3\u6790\u5230    \u8840\u538b\u7ed3\u679c\u6570\u636e" + data.toString());
                                                MeasureResultBean resultBean = (MeasureResultBean) data;
                                                MeasureResultResponse resultData = new MeasureResultResponse(MeasureResultResponse.RESULT_TYPE_NIBP, resultBean.getSys(), resultBean.getDia(), resultBean.getHr(), -1, -1);
                                                int sys = resultData.getSys();
                                                int dia = resultData.getDia();
                                                int hr = resultData.getHr();
                                                // A result counts only with sys, dia and hr all
                                                // above 0, and hr is also copied into pulse.
                                                // Example: 118/76 with hr 0 fails with 3431.
                                                if (sys > 0 && dia > 0 && hr > 0) {
                                                    resultData.setPulse(hr);
                                                    emitter.onNext(new MeasureResponse(52, resultData));
                                                    isRecviceNibp = true;
                                                } else {
                                                    isRecviceNibp = true;
                                                    emitter.onError(new OkHttpError(3431, "\u6ca1\u6709\u6709\u6548\u7684\u7ed3\u679c\u503c"));
                                                }
                                            }

                                            if (isRecviceNibp) {
                                                emitter.onComplete();
                                            }
                                        } else {
                                            // Other stop types end on the acknowledgement without
                                            // a value, so the listener gets no success call for
                                            // them.
                                            if (38 == cmd) {
                                                emitter.onComplete();
                                            }
                                        }

                                    }
                                };
                                DraraLorManager.getInstance().addListener(mStopMeasureCmdListener);

                                DraraLorManager.getInstance().sendCmd(new StopMeasureCmd(type, stopType), 3000L);

                            }
                            // 999 shuts the device connection down
                            else if (999 == type) {
                                // Type 999 disconnects and closes the BLE link, then reports
                                // success with empty text.
                                BaseBleManager.getInstance().disconnect();
                                BaseBleManager.getInstance().close();
                                emitter.onNext(new MeasureResponse(52, ""));
                                emitter.onComplete();
                            }
                            // 3 (dynamic) or 7 (continuous): check the current work state before stopping
                            else if (type == 3 || type == 7) {
                                // A continuous measurement (7) can be stopped only in state 5
                                // (otherwise 3462), and a dynamic one (3) only in state 3
                                // (otherwise 3461).
                                if (type == 7 && workState != 5) {
                                    emitter.onError(new OkHttpError(3462, "\u8bbe\u5907\u4e0d\u5728\u8fde\u7eed\u4e2d\uff0c\u76ee\u524d\u8bbe\u5907\u72b6\u6001\u662f" + DeviceInfo.getDeviceState(workState)));
                                    return;
                                }

                                if (type == 3 && workState != 3) {
                                    emitter.onError(new OkHttpError(3461, "\u8bbe\u5907\u4e0d\u5728\u52a8\u6001\u4e2d\uff0c\u76ee\u524d\u8bbe\u5907\u72b6\u6001\u662f" + DeviceInfo.getDeviceState(workState)));
                                    return;
                                }
                                mStopMeasureCmdListener = new CmdListener() {


                                    @Override
                                    public void onError(int cmd, int code, String msg) {

                                        if (38 == cmd || 52 == cmd) {
                                            emitter.onError(new OkHttpError(code, msg));

                                        }
                                    }

                                    @Override
                                    public void onSuccess(int cmd, Object data) {

                                        // On the acknowledgement, the cached number for this type
                                        // is read and cleared. When it was not empty, its row is
                                        // marked state 1 with the current time, and the listener
                                        // then receives the value 1.
                                        if (38 == cmd) {
                                            String measureNumber ;

                                            if (type == 3) {
                                                measureNumber = SettingUtils.getDynamicMeasureNumber(DeviceInfo.getInstance().getDeviceMAC());
                                                SettingUtils.putDynamicMeasureNumber(DeviceInfo.getInstance().getDeviceMAC(), "");
                                            } else {
                                                measureNumber = SettingUtils.getContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC());
                                                SettingUtils.putContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC(), "");
                                            }

                                            if (!TextUtils.isEmpty(measureNumber)) {
                                                MeasureDataTable.updateMeasureState(measureNumber, 1, System.currentTimeMillis());
                                            }

                                            emitter.onNext(new MeasureResponse(type, Integer.valueOf(1)));
                                            emitter.onComplete();
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mStopMeasureCmdListener);
                                // stopType 2 sends StopMeasureCmd(2, 2) whatever the type;
                                // otherwise the type and stopType are sent as given.
                                if (2 == stopType) {
                                    DraraLorManager.getInstance().sendCmd(new StopMeasureCmd(2, stopType), 3000L);
                                } else {
                                    DraraLorManager.getInstance().sendCmd(new StopMeasureCmd(type, stopType), 3000L);
                                }

                            }
                            // 4 is calibration
                            else if (4 == type) {
                                // Type 4 (calibration) removes the collecting listener and sends
                                // the stop without waiting for a reply. It then succeeds only when
                                // calibration values were already collected, and fails with 3410
                                // otherwise.
                                if (mCalibrateCmdListener != null) {
                                    DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                                }
                                DraraLorManager.getInstance().sendCmd(new StopMeasureCmd(type, stopType), 3000L);
                                if (mChangeCaliValueBean == null || TextUtils.isEmpty(mChangeCaliValueBean.getBptag())
                                        || mChangeCaliValueBean.getCaliArray() == null || mChangeCaliValueBean.getCaliArray().length <= 0
                                        || mChangeCaliValueBean.getCaliValidCount() <= 0) {// no usable calibration values
                                    emitter.onError(new OkHttpError(3410, "\u6ca1\u6709\u6807\u5b9a\u503c\uff0c\u8bf7\u91cd\u65b0\u6d4b\u91cf"));
                                    return;
                                }
                                emitter.onNext(new MeasureResponse(52, ""));
                                emitter.onComplete();
                            } else {
                                // Any other type reports success first and sends the stop without
                                // waiting for a reply.
                                emitter.onNext(new MeasureResponse(52, ""));
                                DraraLorManager.getInstance().sendCmd(new StopMeasureCmd(type, stopType), 3000L);
                                emitter.onComplete();
                            }

                    }
                });
            }
        }).delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeasureResponse>() {
                    @Override
                    public void onComplete() {
                        // Values and completion arrive one second late because of delay(1 s);
                        // errors are not delayed.
                        if (mConnectionListeners.get(10113) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10113));
                        }
                        isStoping = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mConnectionListeners.get(10113) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10113));
                        }
                        // OkHttpError keeps its type; any other throwable becomes NET_UNKNOW_ERROR
                        // with a fixed message.
                        if (listener != null) {
                            if (e != null && e instanceof OkHttpError) {
                                listener.onError(10113, ((OkHttpError) e).getType(), e.getMessage());
                            } else {
                                listener.onError(10113, OkHttpError.NET_UNKNOW_ERROR, "\u505c\u6b62\u6d4b\u91cf\u5931\u8d25");
                            }
                        }
                        isStoping = false;
                    }

                    @Override
                    public void onNext(MeasureResponse response) {
                        // Only responses with data are reported. The type 999 path reports empty
                        // text, and the dynamic and continuous paths report 1.
                        if (listener != null && response != null && response.getData() != null) {
                            listener.onSuccess(10113, response.getData());
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
