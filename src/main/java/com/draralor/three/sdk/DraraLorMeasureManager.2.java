package com.draralor.three.sdk;

import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.utils.BinaryFileManager;
import com.draralor.bluetooth.vita.formula.DynamicDataSync;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.bluetooth.vita.bean.cmd.device.GetWorkStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendHandShakeCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.GetSyncStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.StartSyncDataCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.sync.SyncFileInfoBean;
import com.draralor.bluetooth.vita.bean.response.sync.SyncStateBean;
import com.draralor.database.table.ContinuousMeasureTempDataTable;
import com.draralor.database.table.DynamicMeasureDetailDataTable;
import com.draralor.database.table.MeasureDataTable;
import com.draralor.network.bean.OkHttpError;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.CmdListener;
import com.draralor.utils.DateFormatUtil;
import com.draralor.utils.FileUtils;
import com.draralor.utils.LOG;
import com.draralor.utils.MD5Utils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Runs the live-value pipeline for an unfinished dynamic or continuous measurement. It checks
 * preconditions and device state, polls the record's schedule, syncs device files on each tick,
 * and delivers parsed values on the main thread.
 */
public class DraraLorMeasureManager {

    private static final String TAG = DraraLorMeasureManager.class.getSimpleName();
    CmdListener mAddDynamicValueListenerCmdListener;
    private Disposable mAddDyanmicDisposable;
    private DataOutputStream out;

    /**
     * 获取实时测量数据的监听
     *
     * @param listener
     */
    public void addDynamicValueListener(final DraraLorBluetoothListener listener) {
        // Calling again disposes the previous pipeline, so only one runs at a time.
        if (mAddDyanmicDisposable != null && !mAddDyanmicDisposable.isDisposed()) {
            mAddDyanmicDisposable.dispose();
            mAddDyanmicDisposable = null;
        }
        // All checks report through onError, so the caller gets one failure for the first unmet
        // condition: Bluetooth, connection, or login, in that order.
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
                    // A listener left from an earlier call is removed before the new one is
                    // registered. Replies would otherwise reach both.
                    if (mAddDynamicValueListenerCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mAddDynamicValueListenerCmdListener);
                    }
                    mAddDynamicValueListenerCmdListener = new CmdListener() {
                        @Override
                        public void onError(int cmd, int retCode, String errorMsg) {
                            // The shared listener sees every command's reply. Only 80 and 51
                            // belong to this work-state request.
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
                                            // The emitted value is not read by the next stage; it
                                            // only signals that the work state is 3.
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
                        return Observable.create(new ObservableOnSubscribe<MeasureDataTable>() {
                            // These fields belong to one subscription. Hour and minute start at 0
                            // until the record's night times are parsed.
                            private boolean isRun;
                            private int DYNAMIC_MEASURE_DAY_START_TIME_HOUR = 0;
                            private int DYNAMIC_MEASURE_DAY_START_TIME_MINUTES = 0;
                            private int DYNAMIC_MEASURE_DAY_END_TIME_HOUR = 0;
                            boolean isMeasureing = false;

                            @Override
                            public void subscribe(ObservableEmitter<MeasureDataTable> emitter) throws InterruptedException {
                                MeasureDataTable measureDataTable = MeasureDataTable.findLastDynamicDataDontEnd(DeviceInfo.getInstance().getDeviceMAC(), "" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid());
                                if (measureDataTable != null) {
                                    isRun = true;
                                    try {
                                        // nightStop marks the start of the day window and
                                        // nightStart its end. Only the hour of nightStart is used.
                                        // A value without ":" or with non-numeric parts fails here
                                        // and ends the stream with error 108.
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
                                    MeasureDataTable dontEndDemo = new MeasureDataTable();
                                    // A marker record with type -999 is sent first. The next two
                                    // stages pass it through without device commands, turning it
                                    // into a type-52 response, so the caller hears that listening
                                    // started before any data arrives.
                                    dontEndDemo.setMeaType(-999);
                                    emitter.onNext(dontEndDemo);
                                    Calendar calendar = Calendar.getInstance();
                                    while (true) {
                                        Calendar calendarCurrent = Calendar.getInstance();
                                        // The record's start time is in epoch milliseconds.
                                        // 24*60*60*1000 = 86,400,000 ms, so one day after the
                                        // start the record is emitted a final time and isRun ends
                                        // the loop.
                                        if (System.currentTimeMillis() >= (measureDataTable.getStartTime() + (24 * 60 * 60 * 1000))) {
                                            isRun = false;
                                            emitter.onNext(measureDataTable);
                                            emitter.onComplete();
                                        } else {
                                            long currentTime = System.currentTimeMillis();
                                            // Night is any time before the day start (nightStop
                                            // hour:minute) or from the day end hour (nightStart
                                            // hour) onward. With nightStop "06:30" and nightStart
                                            // "22:00", 06:15 and 23:00 count as night, while 06:30
                                            // through 21:59 count as day.
                                            if ((calendarCurrent.get(Calendar.HOUR_OF_DAY) <= DYNAMIC_MEASURE_DAY_START_TIME_HOUR &&
                                                    (calendarCurrent.get(Calendar.HOUR_OF_DAY) != DYNAMIC_MEASURE_DAY_START_TIME_HOUR || calendarCurrent.get(Calendar.MINUTE) < DYNAMIC_MEASURE_DAY_START_TIME_MINUTES)) ||
                                                    calendarCurrent.get(Calendar.HOUR_OF_DAY) >= DYNAMIC_MEASURE_DAY_END_TIME_HOUR) {//夜晚的
                                                long tmpNextTime = DateFormatUtil.getNextMeasureTimeMillis(System.currentTimeMillis(), measureDataTable.getNightInterval());
                                                // Enter the measuring window only when the next slot
                                                // is at least one interval after the record's start
                                                // and more than interval minus 90 s away. For a
                                                // 30-minute interval, that means more than 1710 s
                                                // away. While inside the window, poll every 10 s.
                                                if (((tmpNextTime - measureDataTable.getStartTime()) / 1000) >= measureDataTable.getNightInterval() * 60
                                                        && (tmpNextTime - currentTime) / 1000 > measureDataTable.getNightInterval() * 60 - 90) {
                                                    isMeasureing = true;
                                                    Thread.sleep(10 * 1000);
                                                    LOG.d(TAG, "夜晚睡眠：" + 10 + "s");
                                                } else {
                                                    // The first poll after the window closes emits the
                                                    // record once, which triggers one sync round
                                                    // downstream. It then sleeps interval*60-20 s, e.g.
                                                    // 1780 s for 30 minutes, and wakes 20 s before the
                                                    // next interval. The interval must be at least 1
                                                    // minute, since a smaller value makes the sleep
                                                    // negative, which Thread.sleep rejects.
                                                    if (isMeasureing) {
                                                        emitter.onNext(measureDataTable);
                                                        isMeasureing = false;
                                                        Thread.sleep((measureDataTable.getNightInterval() * 60 - 20) * 1000L);
                                                        LOG.d(TAG, "夜晚睡眠：" + (measureDataTable.getNightInterval() * 60 - 20) + "s");
                                                    } else {
                                                        Thread.sleep(10 * 1000);
                                                        LOG.d(TAG, "夜晚睡眠：" + 10 + "s");
                                                    }
                                                }
                                            } else {//白天的
                                                long tmpNextTime = DateFormatUtil.getNextMeasureTimeMillis(System.currentTimeMillis(), measureDataTable.getDayInterval());

                                                LOG.d(TAG, "白天 tmpNextTime=" + DateFormatUtil.format(tmpNextTime, "yyyy/MM/dd HH:mm:ss") + "   " + ((tmpNextTime - measureDataTable.getStartTime()) / 1000) + "   " + ((tmpNextTime - currentTime) / 1000));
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
                                        if (!isRun) {
                                            break;
                                        }
                                    }
                                } else {
                                    // Without an unfinished dynamic record for this device and
                                    // user, there is nothing to poll.
                                    emitter.onError(new OkHttpError(3495, "找不到没有结束的动态测量记录"));
                                }
                            }
                        });
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Function<MeasureDataTable, ObservableSource<MeasureDataTable>>() {
                    @Override
                    public ObservableSource<MeasureDataTable> apply(final MeasureDataTable measureDataTable) {
                        // Every item from the polling stage, the marker and each tick, replaces
                        // this one shared listener field. Only the most recently installed
                        // listener is removed here, in the next stage, and in onError or
                        // onComplete.
                        if (mAddDynamicValueListenerCmdListener != null) {
                            LOG.d(TAG, "删除1  mAddDynamicValueListenerCmdListener");
                            DraraLorManager.getInstance().removeListener(mAddDynamicValueListenerCmdListener);
                        }
                        return Observable.create(new ObservableOnSubscribe<MeasureDataTable>() {
                            @Override
                            public void subscribe(ObservableEmitter<MeasureDataTable> emitter) throws NoInitException {
                                // The marker passes through unchanged without querying the device.
                                if (null != measureDataTable && -999 == measureDataTable.getMeaType()) {
                                    LOG.d(TAG, "只是未了标记成功1");
                                    emitter.onNext(measureDataTable);
                                    emitter.onComplete();
                                } else {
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
                                                    // Only state 1 lets the record move on to the sync
                                                    // stage.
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
                                                        // Any sync state other than 0, 1 or 2 is ignored.
                                                        // The stage emits nothing and keeps waiting for
                                                        // another reply.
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
                                    GetSyncStateCmd getSyncStateCmd = new GetSyncStateCmd("" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid(), measureDataTable.getMeaType(), 1);
                                    DraraLorManager.getInstance().sendCmd(getSyncStateCmd, 3000);
                                }
                            }
                        });
                    }
                }).flatMap(new Function<MeasureDataTable, ObservableSource<MeasureResultResponse>>() {
                    @Override
                    public ObservableSource<MeasureResultResponse> apply(final MeasureDataTable measureDataTable) {
                        if (mAddDynamicValueListenerCmdListener != null) {
                            LOG.d(TAG, "删除2  mAddDynamicValueListenerCmdListener");
                            DraraLorManager.getInstance().removeListener(mAddDynamicValueListenerCmdListener);
                        }
                        return Observable.create(new ObservableOnSubscribe<MeasureResultResponse>() {
                            @Override
                            public void subscribe(ObservableEmitter<MeasureResultResponse> emitter) throws NoInitException {
                                if (null != measureDataTable && -999 == measureDataTable.getMeaType()) {
                                    LOG.d(TAG, "只是未了标记成功2");
                                    // The subscriber turns type 52 into the "listening succeeded"
                                    // callback.
                                    emitter.onNext(new MeasureResultResponse(52, 0));
                                    emitter.onComplete();
                                } else {
                                    // The record's type is kept for the continuous fallback in the
                                    // parse callback.
                                    final int tmpMeasureType = measureDataTable.getMeaType();
                                    mAddDynamicValueListenerCmdListener = new CmdListener() {
                                        SyncFileInfoBean syncFileInfoBean;
                                        // The sync outcome starts at 3448 and is read when cmd 92
                                        // arrives. 3449 means the announced file matches this
                                        // record's number, 3450 means an unfinished continuous
                                        // file was met (any file, not only the matching one), 3453
                                        // means an MD5 check failed, 3451 means parsing has
                                        // started, and 100 means parsing succeeded. 3448, 3449 and
                                        // 3453 end the stream with an error.
                                        int syncMeasureDataResult = 3448;
                                        MeasureResultResponse measureResultResponse;
                                        String filePath = FileUtils.getSyncDataDir().getAbsolutePath();
                                        // This is volatile because the parse callback reads it as
                                        // well as this listener.
                                        private volatile boolean isMeasureStop;
                                        // This list belongs to one listener instance, so it only
                                        // covers a single sync round.
                                        private ArrayList<String> mFailMeasureNumberList = new ArrayList<>();
                                        int retrySendHandshake = 0;
                                        boolean isSyncAllFinish = false;

                                        // Resolves "..", links and similar in both paths, so a
                                        // user id or measure number sent by the device cannot
                                        // place the file outside the sync directory. The separator
                                        // is appended so that a sibling folder sharing the name
                                        // prefix, e.g. "sync2" next to "sync", does not pass. An
                                        // IOException counts as outside.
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
                                            // Failures of 81, 60, 91 or 92 end this stage.
                                            // Failures of other commands, except the handshake
                                            // below, are ignored.
                                            if (81 == cmd || 60 == cmd || 91 == cmd || 92 == cmd) {
                                                emitter.onError(new OkHttpError(retCode, "[" + retCode + "]" + errorMsg));
                                            }

                                            // Handshake timeouts are resent at most six times. The
                                            // seventh only logs, and no error is emitted. Cmd 50
                                            // resets the count.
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
                                            if (91 == cmd) {
                                                LOG.d(TAG, "同步总开始");
                                            } else if (3 == cmd) {//同步文件信息
                                                if (response != null && response instanceof SyncFileInfoBean) {
                                                    syncFileInfoBean = (SyncFileInfoBean) response;
                                                    LOG.d(TAG, "准备同步的文件信息：" + syncFileInfoBean.toString());
                                                    //查询数据库，是否同步过了
                                                    String saveFileDir = filePath + "/" + syncFileInfoBean.getUserId() + "/";
                                                    String saveFileName = syncFileInfoBean.getMeasureNum() + ".txt";
                                                    // A file whose path escapes the sync directory is
                                                    // answered with state 2 and skipped.
                                                    if (!isInsideSyncDir(saveFileDir, saveFileName)) {
                                                        LOG.i(TAG, "不同步该文件  文件路径非法");
                                                        sendSyncThisFileState(2);
                                                        return;
                                                    }
                                                    if (syncFileInfoBean.getMeasureNum()
                                                            .equalsIgnoreCase(measureDataTable.getMeaNumber())) {
                                                        // This is set before the skip checks below. If the
                                                        // matching file is then skipped (type 0 or 4,
                                                        // already synced, or no local row), the result stays
                                                        // 3449 and cmd 92 reports a sync error.
                                                        this.syncMeasureDataResult = 3449;
                                                    }
                                                    //判断当前再同步过程中当前的批次号有没有同步失败过，失败过就不再同步这个批次
                                                    if (mFailMeasureNumberList != null && mFailMeasureNumberList.contains(syncFileInfoBean.getMeasureNum())) {
                                                        LOG.i(TAG, "不同步该文件  上次同步失败过  " + syncFileInfoBean.getMeasureNum());
                                                        sendSyncThisFileState(2);
                                                        return;
                                                    }
                                                    // Types 0 and 4 are always skipped. Types other than
                                                    // 0, 3, 4 and 7 get no reply at all, so the device
                                                    // is not told to move on.
                                                    if (syncFileInfoBean.getMeasureType() == 4 || syncFileInfoBean.getMeasureType() == 0) {
                                                        LOG.i(TAG, "不同步该文件");
                                                        sendSyncThisFileState(2);//不需要同步 直接发送下一个
                                                        return;
                                                    } else if (syncFileInfoBean.getMeasureType() == 7) {//连续测量
                                                        // 0 means not yet synced, 1 means synced, and
                                                        // anything else means there is no local row. Only 0
                                                        // starts a transfer.
                                                        int continueSyncState = MeasureDataTable.isAlwaysSync(syncFileInfoBean.getMeasureNum());
                                                        if (continueSyncState == 0) {
                                                            //未同步
                                                            if (syncFileInfoBean.getMeasureState() == 2) {//测量完成了
                                                                isMeasureStop = true;
                                                                LOG.i(TAG, "该文件还未同步且已完成测量，开始同步");
                                                                // out is a single field of the manager. It is opened
                                                                // here on file info, written on cmd 4, and closed on
                                                                // cmd 5, so only one file can be in progress at a
                                                                // time. Unfinished continuous files are never
                                                                // opened, while dynamic files below are synced even
                                                                // when unfinished.
                                                                out = BinaryFileManager.createFile(saveFileDir,
                                                                        saveFileName);
                                                                sendSyncThisFileState(0);
                                                                return;
                                                            }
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
                                                // Each cmd 4 reply must be a byte array; any other
                                                // type throws ClassCastException here. The bytes go
                                                // to whichever stream the last accepted file info
                                                // opened.
                                                BinaryFileManager.writeData(out, (byte[]) response, ((byte[]) response).length);
                                            } else if (5 == cmd) {// 同步完成
                                                // Data is only handled if a file info was accepted
                                                // earlier in this round; otherwise the stage fails
                                                // with 3447.
                                                if (response != null && response instanceof SyncFileInfoBean && null != syncFileInfoBean) {
                                                    // The stream is closed before the MD5 check so that
                                                    // all written bytes are on disk when the file is
                                                    // read back.
                                                    BinaryFileManager.close(out);
                                                    //检验md5
                                                    SyncFileInfoBean tmpSyncFileInfoBean = (SyncFileInfoBean) response;
                                                    LOG.i(TAG, "同步文件结束：tmpSyncFileInfoBean=" + tmpSyncFileInfoBean.toString() + "     syncFileInfoBean=" + syncFileInfoBean.toString());
                                                    // The path is rebuilt from the stored file info, not
                                                    // from the cmd 5 reply, so it names the same file
                                                    // that was opened and written.
                                                    String saveFileDir = filePath + "/" + syncFileInfoBean.getUserId() + "/";
                                                    String saveFileName = syncFileInfoBean.getMeasureNum() + ".txt";
                                                    if (!isInsideSyncDir(saveFileDir, saveFileName)) {
                                                        emitter.onError(new OkHttpError(3447, "同步文件信息出错"));
                                                        return;
                                                    }

                                                    if (MD5Utils.checkMD5(syncFileInfoBean.getMeaMd5(), saveFileDir + saveFileName)) {
                                                        LOG.i(TAG, "同步文件结束：校验成功");
                                                    } else {
                                                        // Remembering the measure number makes a later
                                                        // announcement of the same number in this round skip
                                                        // at the check above. Returning here leaves the
                                                        // database and parsing untouched for that file.
                                                        mFailMeasureNumberList.add(syncFileInfoBean.getMeasureNum());
                                                        this.syncMeasureDataResult = 3453;
                                                        sendSyncThisFileResult(2);
                                                        LOG.i(TAG, "同步文件结束：校验失败");
                                                        return;
                                                    }


                                                    // Finished files get their stop time and file path
                                                    // stored. Unfinished ones only get their sync state
                                                    // written, as false.
                                                    if (syncFileInfoBean.getMeasureType() == 7) {//连续测量
                                                        LOG.i(TAG, "测量状态：" + isMeasureStop + ",测量批次号：" + syncFileInfoBean.getMeasureNum());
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
                                                    // Only the file matching this record gets a callback
                                                    // that reports values. Other synced files are parsed
                                                    // without one.
                                                    if (measureDataTable.getMeaNumber().equalsIgnoreCase(tmpSyncFileInfoBean.getMeasureNum())) {
                                                        syncCallback = new DynamicDataSync.SyncCallback() {
                                                            @Override
                                                            public void refreshUI(String measureNumber, boolean result) {
                                                                //解析结束
                                                                if (result) {
                                                                    ArrayList<DynamicMeasureDetailDataTable> mList = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureDataTable.getMeaNumber(),
                                                                            "" + DraraLorAccountManager.getInstance().getLoginUserInfo().getPid());
                                                                    // If a continuous measurement left no detail rows,
                                                                    // rows are built from its temp table and then read
                                                                    // again. The first row becomes the reported value.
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
                                                                        measureResultResponse = new MeasureResultResponse(7, mList.get(0).getSys(), mList.get(0).getDia(), mList.get(0).getHr(), -1, -1, mList.get(0).getSts());
                                                                    }
                                                                    // 100 marks a successful parse, so a cmd 92 arriving
                                                                    // later emits the response instead of waiting.
                                                                    syncMeasureDataResult = 100;
                                                                    if (isMeasureStop) {
                                                                        MeasureDataTable.updateParseDataState(measureDataTable.getMeaNumber(),
                                                                                true, 0, 0, 0);
                                                                    }
                                                                    // The parse can finish before or after cmd 92. When
                                                                    // 92 came first, it emitted nothing because the
                                                                    // result was 3451, so the response is sent here
                                                                    // instead. The stage completes only when the
                                                                    // measurement has stopped.
                                                                    if (isSyncAllFinish) {
                                                                        emitter.onNext(measureResultResponse);
                                                                        if (isMeasureStop) {
                                                                            emitter.onNext(new MeasureResultResponse(8, 0));
                                                                            emitter.onComplete();
                                                                        }
                                                                    }
                                                                    return;
                                                                }
                                                                emitter.onError(new OkHttpError(3452, "同步失败(解析文件失败)"));
                                                            }


                                                            @Override
                                                            public void startSyncRefreshUI(String measureNumber) {
                                                                // 3451 holds back cmd 92's emit until the parse
                                                                // result is known.
                                                                syncMeasureDataResult = 3451;
                                                            }
                                                        };
                                                    }
                                                    // The device gets its result only after parsing of
                                                    // the file has been started.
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
                                                // 3450, emits the current response and completes
                                                // this stage.
                                                if (syncMeasureDataResult == 3448) {
                                                    emitter.onError(new OkHttpError(3448, "设备上不存在该文件"));
                                                } else if (syncMeasureDataResult == 3449) {
                                                    emitter.onError(new OkHttpError(3449, "同步失败"));
                                                } else if (syncMeasureDataResult == 3453) {
                                                    emitter.onError(new OkHttpError(3453, "同步失败(MD5校验失败)"));
                                                } else if (syncMeasureDataResult != 3451) {
                                                    emitter.onNext(measureResultResponse);
                                                    emitter.onComplete();
                                                }
                                            }
                                            //重置握手重试次数并发送握手包
                                            else if (50 == cmd) {
                                                try {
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
                        mAddDyanmicDisposable = d;
                        LOG.d(TAG, "   onSubscribe");
                    }

                    @Override
                    public void onNext(MeasureResultResponse measureResultResponse) {
                        // Type 52 is the listening marker and type 8 means the measurement ended.
                        // Every other type is a measured value.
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
                        // Calling the observer's own onComplete removes the listener and disposes
                        // the chain, which also stops the polling upstream. With no listener set,
                        // any non-null item leads here at once.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the currently registered stage listener is removed, and then the
                        // whole chain is disposed.
                        LOG.d(TAG, "   onError");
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

}
