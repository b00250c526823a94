package com.draralor.three.sdk;
import android.text.TextUtils;

import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.utils.BinaryFileManager;
import com.draralor.bluetooth.vita.formula.DynamicDataSync;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.bluetooth.vita.bean.cmd.device.GetDeviceVersion;
import com.draralor.bluetooth.vita.bean.cmd.device.GetWorkStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendHandShakeCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.GetSyncStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.StartSyncDataCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.device.WatchVersionBean;
import com.draralor.bluetooth.vita.bean.response.sync.SyncFileInfoBean;
import com.draralor.bluetooth.vita.bean.response.sync.SyncStateBean;
import com.draralor.database.table.ContinuousMeasureTempDataTable;
import com.draralor.database.table.DynamicMeasureDetailDataTable;
import com.draralor.database.table.MeasureDataTable;
import com.draralor.network.bean.OkHttpError;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.CmdListener;
import com.draralor.utils.FileUtils;
import com.draralor.utils.LOG;
import com.draralor.utils.MD5Utils;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.DataOutputStream;
import java.util.ArrayList;

/**
 * Fetches dynamic or continuous measurement data for one measureNumber. It reads from local tables
 * when possible, otherwise it checks device state, version and sync state, then downloads and
 * parses the files.
 */
public class DraraLorMeasureManager {
    private final static String TAG = DraraLorMeasureManager.class.getSimpleName();

    /**
     * Holds the listener of the current stage. At most one of this class's listeners is meant to
     * be registered at a time.
     */
    CmdListener mSyncDataCmdListener;
    /**
     * Shared by all files of a run, and reopened for each accepted file.
     */
    private DataOutputStream out;
    /**
     * Stays true unless a result reached onSuccess.
     */
    private boolean isSyncAllNoResult = true;

    /**
     * Set when a run starts and reset to 0 when it ends. Any non-zero value within 20 minutes
     * blocks a new run.
     */
    private long lastSyncTime = 0;


    /**
     * 同步并获取动态或连续测量数据
     */
    public void getDynamicOrContinueMeasureData(final String measureNumber, final int sendCmdModel, final DraraLorBluetoothListener listener) {
        // Guards against overlapping runs. The window is 20 * 60 * 1000 = 1,200,000 ms. Every
        // terminal callback resets lastSyncTime to 0, so in practice a second call is refused only
        // while a run is unfinished, or for up to 20 minutes if no terminal callback arrives.
        if (System.currentTimeMillis() - lastSyncTime > 20 * 60 * 1000) {
            lastSyncTime = System.currentTimeMillis();
            // concat subscribes to the device chain only after the local source completes without
            // an item. firstElement takes the first result from either source and disposes the
            // rest. So when local data exists, the device is never contacted, and a local error
            // ends the whole call.
            Observable.concat(Observable.create(new ObservableOnSubscribe<MeasureResultResponse>() {
                @Override
                public void subscribe(ObservableEmitter<MeasureResultResponse> emitter) {
                    if (null == DraraLorAccountManager.getInstance().getLoginUserInfo()) {
                        emitter.onError(new OkHttpError(3424, "请登录后再使用"));
                        return;
                    }

                    if (TextUtils.isEmpty(measureNumber)) {
                        emitter.onError(new OkHttpError(3455, "请确定传入的measureNumber不能为空"));
                        return;
                    }
                    MeasureDataTable measureDataTable = MeasureDataTable.findMeasureDataByMeasureNumber(measureNumber);
                    // A record that is already synced is answered from local data and skips
                    // Bluetooth. A record that is not synced, or missing, falls through to
                    // onComplete so the device chain runs.
                    if (measureDataTable != null && measureDataTable.isAlwaysSync()) {
                        ArrayList<DynamicMeasureDetailDataTable> mDynamicMeasureDetailDataTables = new ArrayList<>();
                        if (measureDataTable.isAlwaysParse()) {
                            mDynamicMeasureDetailDataTables = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                            // For meaType 7 with no detail rows, the rows are rebuilt from the
                            // continuous temp rows and then read again. The result may still be
                            // null or empty.
                            if ((mDynamicMeasureDetailDataTables == null || mDynamicMeasureDetailDataTables.size() <= 0) && 7 == measureDataTable.getMeaType()) {
                                ArrayList<ContinuousMeasureTempDataTable> mContinuousMeasureTempDataTables = (ArrayList<ContinuousMeasureTempDataTable>) ContinuousMeasureTempDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                if (mContinuousMeasureTempDataTables != null) {
                                    DynamicDataSync.sampleAndSave(mContinuousMeasureTempDataTables);
                                    mDynamicMeasureDetailDataTables = (ArrayList<DynamicMeasureDetailDataTable>) DynamicMeasureDetailDataTable.findItemAllData(measureNumber, DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "");
                                }
                            }
                            // Emitting is enough to end the call, because firstElement takes this
                            // item. An empty list still counts as a result and stops the device
                            // sync.
                            MeasureResultResponse measureResultResponse = new MeasureResultResponse(mDynamicMeasureDetailDataTables);
                            emitter.onNext(measureResultResponse);
                        } else {
                            // The emitter stays open until the parser calls refreshUI. The outcome
                            // is a result on completion, or 3452 if parsing fails.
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

                            // The duration is in seconds. For example, a stop minus start of
                            // 3,600,000 ms gives 3600. The last argument is 2 for an ended
                            // measurement and 1 otherwise, which matches the measure state 2 used
                            // for finished files below.
                            SyncFileInfoBean syncFileInfoBean = new SyncFileInfoBean(measureDataTable.getPid(), measureDataTable.getMeaType(), (measureDataTable.getStopTime() - measureDataTable.getStartTime()) / 1000, measureDataTable.getMeaNumber(), "", measureDataTable.isMeasureEnd() ? 2 : 1);
                            DynamicDataSync mCalc = new DynamicDataSync(measureDataTable.getMeaFilePath(), syncFileInfoBean, callback);
                            mCalc.startSync();
                            // 解析完成后由回调结束
                            return;
                        }
                    }

                    // Completing with no item hands control to the device chain.
                    emitter.onComplete();

                }
            }), Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {
                    // The Bluetooth and connection checks fail fast, with 3400 and 3405, before
                    // any listener is registered.
                    if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                        emitter.onError(new OkHttpError(3400, "请开启蓝牙再使用"));
                        return;
                    }
                    if (!DeviceInfo.getInstance().isConnectState()) {
                        emitter.onError(new OkHttpError(3405, "本地不存在数据，请先连接设备"));
                        return;
                    }

                    addBluetoothConnectListener(10115, listener);
                    // Every stage reuses this one field. The previous listener is removed before
                    // it is replaced, so each stage owns only its own listener and a stale one
                    // never receives the next command's replies.
                    if (null != mSyncDataCmdListener) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }

                    mSyncDataCmdListener = new CmdListener() {
                        @Override
                        public void onSuccess(int type, Object o) {
                            // Only work-state replies, types 80 and 51, are handled, and only
                            // while the chain is still subscribed.
                            if ((80 == type || 51 == type) && !emitter.isDisposed()) {
                                if (null != o && o instanceof DeviceWorkInfo) {
                                    LOG.d(TAG, "获取工作状态成功" + type + o.toString());
                                    DeviceWorkInfo deviceWorkInfo = (DeviceWorkInfo) o;
                                    int state = deviceWorkInfo.getState();
                                    // Only states 0 and 3 let the sync continue. Any other state
                                    // is turned into its device error code and message.
                                    if (0 == state || 3 == state) {
                                        // The values 5 and 6 only signal success. The next flatMap
                                        // ignores them.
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
                    // Removes the work-state listener before the version query registers a new one
                    // in the same field.
                    if (mSyncDataCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }
                    // A type other than -1 is taken as already known, so the version query is
                    // skipped.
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
                                            StringBuffer mStringBuffer = new StringBuffer();
                                            mStringBuffer.append(watchSoft);
                                            mStringBuffer.append("@");
                                            mStringBuffer.append(parameterSoft);
                                            mStringBuffer.append("@");
                                            mStringBuffer.append(watchHardware);
                                            DeviceInfo.getInstance().setVersion(mStringBuffer.toString());
                                            LOG.d(TAG, "获取版本号成功:" + mStringBuffer.toString());

                                            // The first character of parameterSoft decides the
                                            // type. "0" gives 5, and any other character gives 3.
                                            // An empty parameterSoft leaves the type unchanged.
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
                    // Removes the version listener, or the work-state listener if the version
                    // query was skipped.
                    if (mSyncDataCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }

                    return Observable.create(new ObservableOnSubscribe<MeasureDataTable>() {
                        @Override
                        public void subscribe(final ObservableEmitter<MeasureDataTable> emitter) throws NoInitException {
                            final MeasureDataTable measureDataTable = MeasureDataTable.findMeasureDataByMeasureNumber(measureNumber);
                            // This stage expects a local record for measureNumber. Devices of type
                            // 3 refuse continuous (meaType 7) sync with 3465.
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
                                            // Only state 1 moves on to the transfer. States 0 and
                                            // 2 end the run with 3445 and 3446.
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
                                    // Failures of types 81, 60 and 10 end this stage with the
                                    // device's own code and message.
                                    if (81 == type || 60 == type || 10 == type) {
                                        emitter.onError(new OkHttpError(error, subMsg));
                                    }
                                }
                            };

                            DraraLorManager.getInstance().addListener(mSyncDataCmdListener);
                            DraraLorManager.getInstance().sendCmd(new GetSyncStateCmd(DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "", measureDataTable.getMeaType(), 1), 3000L);

                        }
                    });


                }
            }).flatMap(new Function<MeasureDataTable, ObservableSource<MeasureResultResponse>>() {
                @Override
                public ObservableSource<MeasureResultResponse> apply(final MeasureDataTable measureDataTable) {
                    // Removes the sync-state listener before the file-transfer listener takes the
                    // field.
                    if (mSyncDataCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }

                    return Observable.create(new ObservableOnSubscribe<MeasureResultResponse>() {
                        @Override
                        public void subscribe(final ObservableEmitter<MeasureResultResponse> emitter) throws NoInitException {
                            final int tmpMeasureType = measureDataTable.getMeaType();
                            mSyncDataCmdListener = new CmdListener() {
                                // Tracks how the target measureNumber fared, and is read when type
                                // 92 ends the run. 3448 means the target was never offered. 3449
                                // means it was offered but got no further. 3450 means it is an
                                // unfinished continuous file. 3451 means its parse has started.
                                // 3453 means an MD5 check failed. 100 means it parsed. Later files
                                // in the same run can overwrite it, so only the last value set
                                // counts.
                                int syncMeasureDataResult = 3448;
                                private volatile boolean isMeasureStop;
                                SyncFileInfoBean syncFileInfoBean;
                                // Received files are written to
                                // <syncDataDir>/<userId>/<measureNum>.txt.
                                String filePath = FileUtils.getSyncDataDir().getAbsolutePath();
                                MeasureResultResponse measureResultResponse;
                                // Holds measure numbers that failed MD5 in this run. If the device
                                // offers one again, it is skipped with state 2 instead of being
                                // downloaded again. The list lives only as long as this listener.
                                private ArrayList<String> mFailMeasureNumberList = new ArrayList<>();


                                int retrySendHandshake = 0;
                                boolean isSyncAllFinish = false;

                                @Override
                                public void onSuccess(int type, Object o) {
                                    // The event types are 91 for run start, 3 for file info, 4 for
                                    // a data chunk, 5 for file end, 92 for run end, and 50 for a
                                    // handshake request.
                                    if (91 == type) {
                                        LOG.d(TAG, "同步总开始");

                                    } else if (3 == type) {
                                        if (null != o && o instanceof SyncFileInfoBean) {
                                            syncFileInfoBean = (SyncFileInfoBean) o;
                                            LOG.d(TAG, "准备同步的文件信息：" + syncFileInfoBean.toString());
                                            String parentPath = filePath + "/" + syncFileInfoBean.getUserId() + "/";
                                            String fileName = syncFileInfoBean.getMeasureNum() + ".txt";
                                            // The match is case-insensitive. Offering the target
                                            // only raises the result to 3449, and the transfer
                                            // still has to succeed to reach 100.
                                            if (syncFileInfoBean.getMeasureNum().equalsIgnoreCase(measureNumber)) {
                                                syncMeasureDataResult = 3449;
                                            }
                                            if (null != mFailMeasureNumberList && mFailMeasureNumberList.contains(syncFileInfoBean.getMeasureNum())) {
                                                LOG.i(TAG, "不同步该文件  上次同步失败过  " + syncFileInfoBean.getMeasureNum());
                                                // By use here, state 0 accepts the file, 1 reports
                                                // it as already held, and 2 skips it. State 0 is
                                                // sent only after the output file is open.
                                                sendSyncThisFileState(2);
                                                return;
                                            }
                                            // Files of measure type 4 or 0 are never downloaded.
                                            if (syncFileInfoBean.getMeasureType() == 4 || syncFileInfoBean.getMeasureType() == 0) {
                                                LOG.i(TAG, "不同步该文件");
                                                sendSyncThisFileState(2);
                                                return;
                                            }

                                            // A continuous (type 7) file is downloaded only when
                                            // it is not yet synced locally and the device marks it
                                            // finished with state 2. An unfinished one sets 3450
                                            // and is skipped. A file with no local record is
                                            // skipped.
                                            if (syncFileInfoBean.getMeasureType() == 7) {
                                                int isAlwaysSync = MeasureDataTable.isAlwaysSync(syncFileInfoBean.getMeasureNum());
                                                if (0 == isAlwaysSync) {
                                                    if (syncFileInfoBean.getMeasureState() == 2) {
                                                        LOG.i(TAG, "该文件还未同步且已完成测量，开始同步");
                                                        isMeasureStop = true;
                                                        // The shared out field is opened before accepting
                                                        // the file, so the type 4 chunks that follow have a
                                                        // target. Each accepted file replaces it.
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
                                                // A type 3 file is downloaded whether it is finished
                                                // or not. isMeasureStop records which, and that
                                                // choice decides how the file is saved and parsed
                                                // later.
                                                int isAlwaysSync = MeasureDataTable.isAlwaysSync(syncFileInfoBean.getMeasureNum());
                                                if (0 == isAlwaysSync) {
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
                                        // Each chunk is appended as it arrives to the file opened
                                        // for the current file info.
                                        BinaryFileManager.writeData(out, bytes, bytes.length);

                                    } else if (5 == type) {
                                        if (null != o && o instanceof SyncFileInfoBean && null != syncFileInfoBean) {
                                            // The file is closed before the MD5 check so all
                                            // written bytes are on disk when they are hashed.
                                            BinaryFileManager.close(out);
                                            SyncFileInfoBean tmpSyncFileInfoBean = (SyncFileInfoBean) o;
                                            LOG.i(TAG, "同步文件结束：tmpSyncFileInfoBean=" + tmpSyncFileInfoBean.toString() + "     syncFileInfoBean=" + syncFileInfoBean.toString());
                                            String parentPath = filePath + "/" + syncFileInfoBean.getUserId() + "/";
                                            String fileName = syncFileInfoBean.getMeasureNum() + ".txt";
                                            // The hash is checked against the MD5 from the type 3
                                            // file info, not from the type 5 object.
                                            boolean checkResult = MD5Utils.checkMD5(syncFileInfoBean.getMeaMd5(), parentPath + fileName);
                                            if (checkResult) {
                                                LOG.i(TAG, "同步文件结束：校验成功");
                                                if (syncFileInfoBean.getMeasureType() == 4 || syncFileInfoBean.getMeasureType() == 0) {
                                                } else if (syncFileInfoBean.getMeasureType() == 7 || syncFileInfoBean.getMeasureType() == 3) {
                                                    LOG.i(TAG, "测量状态：" + isMeasureStop + ",测量批次号：" + syncFileInfoBean.getMeasureNum());
                                                    // A finished measurement is marked synced, with its
                                                    // stop time and file path. An unfinished one is
                                                    // marked not synced.
                                                    if (isMeasureStop) {
                                                        MeasureDataTable.setSyncDataStateAndStopTime(syncFileInfoBean.getMeasureNum(), true, syncFileInfoBean.getMeasureTime(), isMeasureStop, parentPath + fileName);
                                                    } else {
                                                        MeasureDataTable.setSyncDataState(syncFileInfoBean.getMeasureNum(), false);
                                                    }
                                                }
                                                // Only the target file gets a callback. Other files
                                                // are parsed without reporting back to this call.
                                                DynamicDataSync.SyncCallback callback = null;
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
                                                                measureResultResponse = new MeasureResultResponse(mDynamicMeasureDetailDataTables);
                                                                syncMeasureDataResult = 100;
                                                                // The parse is recorded only for finished
                                                                // measurements.
                                                                if (isMeasureStop) {
                                                                    MeasureDataTable.updateParseDataState(measureNumber, true, 0, 0, 0);
                                                                }
                                                                // The parse and the type 92 end-of-run event can
                                                                // arrive in either order. If the parse finishes
                                                                // first, the value is 100 and type 92 emits the
                                                                // result. If type 92 comes first, the value is still
                                                                // 3451 and type 92 emits nothing, so the result is
                                                                // emitted here once isSyncAllFinish is true.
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
                                                // The device is acknowledged right after startSync
                                                // returns, without waiting for refreshUI.
                                                sendSyncThisFileResult(1);
                                            } else {
                                                // After an MD5 failure, the file is remembered so a
                                                // repeat offer is skipped, and the error becomes
                                                // 3453.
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
                                            emitter.onNext(measureResultResponse);
                                            emitter.onComplete();
                                        }
                                    } else if (50 == type) {
                                        // A new handshake request restarts the retry count.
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
                                    // Transfer failures end the run with the code prefixed to the
                                    // message, for example error 12 with "x" becomes "[12]x".
                                    if (81 == type || 60 == type || 91 == type || 92 == type) {
                                        emitter.onError(new OkHttpError(error, "[" + error + "]" + subMsg));
                                    }
                                    // Handshake timeouts are retried up to 6 times. The 7th
                                    // consecutive timeout is only logged and nothing more is sent.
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
                            // sendCmdModel is passed to the device unchanged.
                            DraraLorManager.getInstance().sendCmd(new StartSyncDataCmd(DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "", tmpMeasureType, 1, sendCmdModel), 3000L);

                        }
                    });
                }
            })).firstElement().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MaybeObserver<MeasureResultResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The flag is reset for each run because the field outlives a single call.
                    isSyncAllNoResult = true;
                }

                @Override
                public void onSuccess(MeasureResultResponse measureResultResponse) {
                    // Clearing lastSyncTime lets the next call start at once.
                    lastSyncTime = 0;
                    isSyncAllNoResult = false;
                    LOG.d(TAG, "同步成功了  ");
                    if (listener != null) {
                        listener.onSuccess(10115, measureResultResponse != null ? measureResultResponse.getDynamicMeasureDetailDataTables() : null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    lastSyncTime = 0;
                    LOG.e(TAG, "出错了  " + e.toString());
                    if (listener != null) {
                        // An error that is not an OkHttpError is reported with code 4100.
                        listener.onError(10115, e != null && e instanceof OkHttpError ? ((OkHttpError) e).getType() : 4100, e.getMessage());
                    }
                    if (mSyncDataCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mSyncDataCmdListener);
                    }
                }

                @Override
                public void onComplete() {
                    lastSyncTime = 0;
                    // Maybe onComplete means neither source produced a result, so it is reported
                    // as a 3449 failure.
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
                // This call is rejected with 3460. The run already in progress keeps its own
                // listener.
                listener.onError(10115, 3460, "不要频繁获取数据，上次获取未完成");
            }
        }
    }
}
