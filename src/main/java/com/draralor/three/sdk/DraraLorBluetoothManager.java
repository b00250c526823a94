/*
 * Runs Bluetooth work for a watch (scanning, connecting, disconnecting, turning the radio on and
 * watching link changes). It does this by registering BluetoothConnectListener callbacks on
 * BluetoothController and CmdListener callbacks on DraraLorManager. Each operation wraps its
 * callbacks in an RxJava Observable whose emitter turns controller events into stream signals; the
 * work runs on the io scheduler, and results reach the caller's listener on the Android main
 * thread, tagged with a ThreeSDKContants business type. A connect is a chain: check Bluetooth is
 * on, connect or reuse a live link to the same MAC, wait four seconds, read the work state, sync
 * time unless busy, then read the version. Fields keep the listeners last registered so a repeated
 * call removes the earlier one first, and the isScaning and isConnecting flags turn away a second
 * scan or connect while one is running.
 */
package com.draralor.three.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.draralor.bean.BaseErrorCode;
import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.BraceletParseHelper;
import com.draralor.bluetooth.vita.bean.cmd.device.GetDeviceVersion;
import com.draralor.bluetooth.vita.bean.cmd.device.GetWorkStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.device.SyncTimeCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.device.WatchVersionBean;
import com.draralor.network.bean.OkHttpError;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.listener.BluetoothConnectListener;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.sdk.listener.CmdListener;
import com.draralor.utils.LOG;
import com.draralor.utils.SettingUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Only one instance exists, reached through getInstance. Every caller therefore shares the flags
 * and listener fields below, so a call from one screen replaces or removes listeners another
 * screen registered through the same method.
 */
public class DraraLorBluetoothManager {

    private static final String TAG = DraraLorBluetoothManager.class.getSimpleName();

    /**
     * Guard that makes scanBluetoothDevice answer ERROR_BLUETOOTH_SCANING instead of starting a
     * second scan. It is written from the caller's thread, the io thread, the main thread and
     * controller callbacks.
     */
    private boolean isScaning = false;

    /**
     * Guard for connectDevice. It is true from the start of a connect until the chain's onNext,
     * onError or onComplete. The disconnect and Bluetooth-off events seen by the
     * addConnectListener and addBluetoothConnectListener listeners also clear it, so a dropped
     * link frees the way for a new connect.
     */
    private boolean isConnecting = false;

    /**
     * Maps a business type to the listener that addBluetoothConnectListener registered for it. A
     * later call with the same type can then find and remove the old registration before adding a
     * new one, so each type keeps at most one listener.
     */
    SparseArray<BluetoothConnectListener> mConnectionListeners = new SparseArray<>();

    // 蓝牙事件的连接监听
    BluetoothConnectListener mBluetoothConnectListener;

    // 蓝牙事件的扫描监听
    BluetoothConnectListener mScanBluetoothConnectListener;
    /**
     * Listener registered by enableBluetooth. Each call replaces it, and it is removed when the
     * wait completes or fails.
     */
    BluetoothConnectListener mEnableBluetoothConnectListener;
    /**
     * Removed from BluetoothController, when set, after disConnect's delayed stream completes or
     * fails.
     */
    BluetoothConnectListener mDisconnectBluetoothConnectListener;
    /**
     * Listener registered by addConnectListener. It is paired with mAddListener so
     * removeConnectListener can tell whether its caller still owns the current registration.
     */
    BluetoothConnectListener mAddBluetoothConnectListener;
    // The listener given to the last addConnectListener call
    DraraLorListener mAddListener;

    // 指令的监听
    CmdListener mCmdListener;
    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the single instance, on
     * the first getInstance call. Class initialization is thread-safe.
     */
    private static class Singleton {
        private static DraraLorBluetoothManager singleton = new DraraLorBluetoothManager();
    }
    long lastConnectTime = 0;

    /**
     * addBluetoothConnectListener监听
     */
    private void addBluetoothConnectListener(int bussinessType, DraraLorListener listener) {
        // The Observable never emits onNext or onComplete. It only carries disconnect and
        // Bluetooth-off callbacks, turned into OkHttpError, to the listener's onError on the main
        // thread. Since subscribe runs on io, the controller listener is registered on a
        // background thread and not before this method returns. An error ends the stream, but the
        // controller listener itself stays registered until the next call with the same business
        // type.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                // 去除业务原来的监听，防止多次添加，多次回调结果
                if (mConnectionListeners.get(bussinessType) != null) {
                    // The old listener for this business type is taken off BluetoothController
                    // before the new one is built. Without this, each call would add one more
                    // listener and the caller would get repeated error callbacks.
                    BluetoothController.getInstance().removeListener(mConnectionListeners.get(bussinessType));
                }
                // 连接监听
                BluetoothConnectListener bluetoothConnectListener = new BluetoothConnectListener() {

                    @Override
                    public void onScanDevice(DeviceInfo deviceInfo) {

                    }

                    @Override
                    public void onConnected(DeviceInfo deviceInfo) {

                    }

                    @Override
                    public void onDisconnected(int i, String msg) {
                        // Any disconnect ends the stream as an error of type
                        // ERROR_DEVICE_DISCONNECT. The controller's code is folded into the
                        // message as "(i)msg": for example, i = 8 with msg "lost" gives "(8)lost".
                        emitter.onError(new OkHttpError(BaseErrorCode.ERROR_DEVICE_DISCONNECT, "(" + i + ")" + msg));
                    }

                    @Override
                    public void onEnableBluetooth(boolean isOnOff) {
                        // Only Bluetooth turning off is reported; turning on is ignored.
                        if (!isOnOff) {
                            emitter.onError(new OkHttpError(BaseErrorCode.ERROR_BLUETOOTH_DISABLE, "蓝牙关闭了"));
                        }
                    }

                    @Override
                    public void onStopScan() {

                    }
                };
                BluetoothController.getInstance().addListener(bluetoothConnectListener);
                // Stored after registering, so the next call with this business type can remove
                // it.
                mConnectionListeners.put(bussinessType, bluetoothConnectListener);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer deviceInfo) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A dropped link or Bluetooth turning off also ends any connect in
                        // progress, so the connect guard is released here.
                        isConnecting = false;
                        if (listener != null) {
                            int type = BaseErrorCode.ERROR_DEVICE_DISCONNECT;
                            // Errors built above are OkHttpError and keep their own type. Any
                            // other throwable is reported as ERROR_DEVICE_DISCONNECT, with its own
                            // message.
                            if (e != null && e instanceof OkHttpError) {
                                type = ((OkHttpError) e).getType();
                            }
                            listener.onError(bussinessType, type, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Private so the holder's instance stays the only one.
     */
    private DraraLorBluetoothManager() {

    }

    /**
     * Returns the one shared instance, built on the first call through the holder class.
     */
    public static DraraLorBluetoothManager getInstance() {
        return Singleton.singleton;
    }

    /**
     * 监听手表连接情况
     */
    public void addConnectListener(final DraraLorListener listener) {
        // Only one addConnectListener registration is kept. The previous controller listener is
        // removed synchronously here, while the new one is added later, on the io thread, inside
        // subscribe.
        if (mAddBluetoothConnectListener != null) {
            BluetoothController.getInstance().removeListener(mAddBluetoothConnectListener);
        }
        // Recorded at once, so a removeConnectListener call with this listener matches even before
        // the io thread has registered the new controller listener.
        mAddListener = listener;
        int businessType = ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_ADD_BLUETOOTH_LISTENER;
        // This stream never completes or errors from the emitter. Each connect, disconnect or
        // Bluetooth-off event becomes an onNext carrying a DeviceInfo. In the observer, that
        // DeviceInfo's isConnectState chooses between the listener's onSuccess and onError.
        Observable.create(new ObservableOnSubscribe<DeviceInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<DeviceInfo> emitter) {
                mAddBluetoothConnectListener = new BluetoothConnectListener() {

                    @Override
                    public void onScanDevice(DeviceInfo deviceInfo) {
                    }

                    @Override
                    public void onConnected(DeviceInfo deviceInfo) {
                        // The connected DeviceInfo from the controller is stamped with connect
                        // state 100 before it goes to onNext, where isConnectState picks the
                        // success path.
                        deviceInfo.setConnectState(100);
                        emitter.onNext(deviceInfo);
                    }

                    @Override
                    public void onDisconnected(int i, String msg) {
                        // A drop frees the connect guard, so a new connectDevice call is accepted
                        // afterwards.
                        isConnecting = false;
                        // A fresh DeviceInfo with empty name and MAC carries the drop: state 104
                        // plus the controller's code and message. onNext passes these on through
                        // getErrorCode and getErrorMsg.
                        DeviceInfo deviceInfo = new DeviceInfo("", "");
                        deviceInfo.setConnectState(104);
                        deviceInfo.setErrorCode(i);
                        deviceInfo.setErrorMsg(msg);
                        emitter.onNext(deviceInfo);
                    }

                    @Override
                    public void onEnableBluetooth(boolean isOnOff) {
                        // Only the off transition produces an event. It carries state 3400, the
                        // code ERROR_BLUETOOTH_DISABLE and a fixed message, and it also frees the
                        // connect guard.
                        if (!isOnOff) {
                            isConnecting = false;
                            DeviceInfo deviceInfo = new DeviceInfo("", "");
                            deviceInfo.setConnectState(3400);
                            deviceInfo.setErrorCode(BaseErrorCode.ERROR_BLUETOOTH_DISABLE);
                            deviceInfo.setErrorMsg("蓝牙被关闭了");
                            emitter.onNext(deviceInfo);
                        }
                    }

                    @Override
                    public void onStopScan() {

                    }
                };
                // Registered on the io thread. Between the removal above and this line, no
                // addConnectListener listener is attached.
                BluetoothController.getInstance().addListener(mAddBluetoothConnectListener);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceInfo deviceInfo) {
                        // Null events and a null listener are skipped. With a null listener,
                        // events are still consumed and nothing is reported.
                        if (listener != null && deviceInfo != null) {
                            if (deviceInfo.isConnectState()) {
                                listener.onSuccess(businessType, deviceInfo);
                            } else {
                                listener.onError(businessType, deviceInfo.getErrorCode(), deviceInfo.getErrorMsg());
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Fallback for errors: an OkHttpError keeps its type and message, and
                            // any other throwable is reported as ERROR_DEVICE_DISCONNECT with a
                            // fixed message.
                            if (e instanceof OkHttpError) {
                                int type = ((OkHttpError) e).getType();
                                listener.onError(businessType, type, e.getMessage());
                            } else {
                                listener.onError(businessType, BaseErrorCode.ERROR_DEVICE_DISCONNECT, "已经断开连接");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Removes the connect listener, unless another one was added after it.
     */
    public void removeConnectListener(DraraLorListener listener) {
        // The comparison is by identity, so only the exact object last passed to
        // addConnectListener clears the registration; an equal but different listener does
        // nothing. A null argument matches only after addConnectListener(null).
        if (listener == mAddListener && mAddBluetoothConnectListener != null) {
            BluetoothController.getInstance().removeListener(mAddBluetoothConnectListener);
            // Both fields are cleared together, so a second call with the same listener does
            // nothing.
            mAddBluetoothConnectListener = null;
            mAddListener = null;
        }
    }

    /**
     * 连接蓝牙设备
     */
    public void connectDevice(final String connectMac, final DraraLorBluetoothListener listener) {
        // A call made while a connect is running is rejected at once with
        // ERROR_BLUETOOTH_CONNECTING and leaves the running chain untouched. Only that chain's
        // end, or a disconnect or Bluetooth-off event seen by the connection listeners, clears the
        // guard.
        if (isConnecting) {
            if (listener != null) {
                listener.onError(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_CONNECT_BLUETOOTH_DEVICE, BaseErrorCode.ERROR_BLUETOOTH_CONNECTING,
                        "正在为你连接中，请不要重复点击");
            }
            return;
        }
        // 重置为假
        isScaning = false;
        // 标记正在连接
        isConnecting = true;

        // Five stages joined by flatMap: Bluetooth-enabled check, connect, work-state query, time
        // sync and version query. Each stage emits the same DeviceInfo once and completes. An
        // error in any stage skips the remaining stages and reaches the observer's onError, which
        // drops the link. The command stages share mCmdListener, and each stage removes the
        // previous stage's listener before registering its own.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> deviceObservableEmitter) throws Exception {
                // 检查蓝牙开启状态
                if (BluetoothController.getInstance().isBluetoothEnabled()) {
                    // The value 1 only triggers the next flatMap. With Bluetooth off the chain
                    // fails before any connect is attempted, with ERROR_BLUETOOTH_DISABLE.
                    deviceObservableEmitter.onNext(1);
                    deviceObservableEmitter.onComplete();
                } else {
                    deviceObservableEmitter.onError(new OkHttpError(BaseErrorCode.ERROR_BLUETOOTH_DISABLE, "蓝牙没有开启"));
                }

            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<Integer, ObservableSource<DeviceInfo>>() {
                    @Override
                    public ObservableSource<DeviceInfo> apply(Integer i) throws Exception {
                        // Connect stage. The inner Observable is delayed four seconds, so both the
                        // already-connected path and a fresh connect wait four seconds after
                        // emitting before the work-state command goes out. Errors from this stage
                        // are not delayed by delay(long, TimeUnit) and reach onError at once.
                        return Observable.create(new ObservableOnSubscribe<DeviceInfo>() {
                            @Override
                            public void subscribe(final ObservableEmitter<DeviceInfo> deviceObservableEmitter) {

                            // 连接设备
                            // 检查这个设备是否已经连接上
                            if (DeviceInfo.getInstance().isConnectState() &&
                                    connectMac.equalsIgnoreCase(DeviceInfo.getInstance().getDeviceMAC())) {
                                // Already linked to the requested MAC (case ignored): no connect
                                // is made and no listener is registered. A new DeviceInfo with the
                                // current device name and the requested MAC goes on to the status
                                // queries.
                                DeviceInfo deviceInfo = new DeviceInfo(DeviceInfo.getInstance().getDeviceName(), connectMac);
                                deviceObservableEmitter.onNext(deviceInfo);
                                deviceObservableEmitter.onComplete();
                            } else {
                                // 去除业务原来的监听，防止多次添加，多次回调结果
                                if (mBluetoothConnectListener != null) {
                                    // Any listener left from an earlier connect is removed, so a
                                    // stale emitter cannot receive this connect's callbacks.
                                    BluetoothController.getInstance().removeListener(mBluetoothConnectListener);
                                }
                                // 连接监听
                                mBluetoothConnectListener = new BluetoothConnectListener() {
                                    boolean isFirst = true;

                                    @Override
                                    public void onScanDevice(DeviceInfo deviceInfo) {

                                    }

                                    @Override
                                    public void onConnected(DeviceInfo deviceInfo) {
                                        // When the link is up, BraceletParseHelper.reInit is
                                        // called. The work state is set to -1, which the later
                                        // busy checks (greater than 0) treat as not busy. The
                                        // shared DeviceInfo type is also set to -1, and the
                                        // version stage may later replace it.
                                        BraceletParseHelper.reInit();
                                        deviceInfo.setWorkState(-1);
                                        DeviceInfo.getInstance().setType(-1);
                                        deviceObservableEmitter.onNext(deviceInfo);
                                        deviceObservableEmitter.onComplete();
                                    }

                                    @Override
                                    public void onDisconnected(int i, String msg) {
                                        // Once the stage has ended (the emitter is disposed after
                                        // completion or a downstream error), later disconnects
                                        // seen by this listener are ignored.
                                        if (!deviceObservableEmitter.isDisposed()) {
                                            deviceObservableEmitter.onError(new OkHttpError(i, msg));
                                        }
                                    }

                                    @Override
                                    public void onEnableBluetooth(boolean isOnOff) {

                                    }

                                    @Override
                                    public void onStopScan() {

                                    }
                                };
                                BluetoothController.getInstance().addListener(mBluetoothConnectListener);
                                // The connect starts only after the listener is attached, so a
                                // fast callback is not missed.
                                BluetoothController.getInstance().connect(connectMac);
                            }
                            }
                        }).delay(4, TimeUnit.SECONDS);

                    }
                }).flatMap(new Function<DeviceInfo, ObservableSource<DeviceInfo>>() {
                    @Override
                    public ObservableSource<DeviceInfo> apply(final DeviceInfo deviceInfo) {
                        // The connect listener is removed once the link is up. From here on,
                        // failures reach this chain only through CmdListener callbacks.
                        if (mBluetoothConnectListener != null) {
                            BluetoothController.getInstance().removeListener(mBluetoothConnectListener);
                        }
                        LOG.d(TAG, "开始获取工作状态");
                        // Drops any command listener left on DraraLorManager from an earlier
                        // connect before a new one is made.
                        if (mCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCmdListener);
                        }
                        // 获取工作状态
                        return Observable.create(new ObservableOnSubscribe<DeviceInfo>() {
                            @Override
                            public void subscribe(final ObservableEmitter<DeviceInfo> deviceObservableEmitter) throws NoInitException {
                                // Kept in the shared field so the next stage, or the final
                                // observer, can remove it.
                                mCmdListener = new CmdListener() {

                                    @Override
                                    public void onSuccess(int cmdTag, Object object) {
                                        // Every CmdListener on DraraLorManager receives all
                                        // command results, so each step filters by cmdTag. A
                                        // work-state reply is accepted under tag 80 or 51, and
                                        // other tags are ignored here.
                                        if (80 == cmdTag || 51 == cmdTag) {
                                            LOG.d(TAG, "获取工作状态收到回复");
                                            // Replies that arrive after the stage has ended are
                                            // ignored.
                                            if (!deviceObservableEmitter.isDisposed()) {
                                                if (object != null && object instanceof DeviceWorkInfo) {
                                                    LOG.d(TAG, "获取工作状态成功" + cmdTag + object.toString());

                                                    // 解析成功
                                                    deviceInfo.setWorkState(((DeviceWorkInfo) object).getState());
                                                    // The DeviceInfo from the connect stage now carries
                                                    // the state the watch reported. The time-sync and
                                                    // version stages read this state to decide whether
                                                    // to skip.
                                                    deviceObservableEmitter.onNext(deviceInfo);
                                                    deviceObservableEmitter.onComplete();
                                                } else {
                                                    // A reply under these tags that is not a
                                                    // DeviceWorkInfo fails the stage with code 3118 and
                                                    // the tag appended to the message. For example, a
                                                    // null payload under tag 51 gives a message ending
                                                    // in "51".
                                                    LOG.d(TAG, "获取工作状态异常");
                                                    // 解析失败
                                                    deviceObservableEmitter.onError(new OkHttpError(3118, "获取工作状态数据异常" + cmdTag));
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(int cmdTag, int i, String msg) {
                                        if (80 == cmdTag || 51 == cmdTag) {
                                            LOG.d(TAG, "开始获取工作状态异常");
                                            // Errors for tags 80 and 51 fail the whole connect,
                                            // and the final onError then drops the link.
                                            deviceObservableEmitter.onError(new OkHttpError(i, msg));
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mCmdListener);
                                // The listener is added before sendCmd, so a quick reply is still
                                // caught.
                                DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 4000);
                            }
                        });
                    }
                }).flatMap(new Function<DeviceInfo, ObservableSource<DeviceInfo>>() {
                    @Override
                    public ObservableSource<DeviceInfo> apply(final DeviceInfo deviceInfo) {
                        // Removes the work-state listener. This stage may then reassign
                        // mCmdListener for the time sync.
                        if (mCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCmdListener);
                        }
                        // 如果在忙的话，跳过同步时间
                        if (deviceInfo != null && deviceInfo.getWorkState() > 0) {
                            LOG.d(TAG, "设备忙跳过同步时间");
                            return Observable.just(deviceInfo);
                        }
                        // 同步系统时间
                        LOG.d(TAG, "开始同步时间");
                        return Observable.create(new ObservableOnSubscribe<DeviceInfo>() {
                            @Override
                            public void subscribe(final ObservableEmitter<DeviceInfo> deviceObservableEmitter) throws NoInitException {
                                // Only tag 40 is handled. A success forwards the DeviceInfo
                                // unchanged, and an error fails the chain, which then drops the
                                // link.
                                mCmdListener = new CmdListener() {

                                    @Override
                                    public void onError(int cmdTag, int i, String msg) {
                                        if (40 == cmdTag) {
                                            deviceObservableEmitter.onError(new OkHttpError(i, msg));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int cmdTag, Object object) {
                                        if (40 == cmdTag) {
                                            LOG.d(TAG, "同步时间成功");
                                            if (!deviceObservableEmitter.isDisposed()) {
                                                deviceObservableEmitter.onNext(deviceInfo);
                                                deviceObservableEmitter.onComplete();
                                            }
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mCmdListener);
                                // Sent after the listener is attached, for the same reason as in
                                // the work-state stage.
                                DraraLorManager.getInstance().sendCmd(new SyncTimeCmd(), 4000);
                            }
                        });
                    }
                }).flatMap(new Function<DeviceInfo, ObservableSource<DeviceInfo>>() {
                    @Override
                    public ObservableSource<DeviceInfo> apply(final DeviceInfo deviceInfo) {
                        // Removes the time-sync listener. If the sync was skipped, the field still
                        // holds the work-state listener, which is removed again here.
                        if (mCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCmdListener);
                        }
                        LOG.d(TAG, "开始获取版本号");
                        // 获取版本号
                        return Observable.create(new ObservableOnSubscribe<DeviceInfo>() {
                            @Override
                            public void subscribe(final ObservableEmitter<DeviceInfo> deviceObservableEmitter) throws NoInitException {

                                // When the watch is busy, the type and version saved for this MAC
                                // (written by this stage after an earlier version read) are used
                                // instead of querying. They are set on both the passed DeviceInfo
                                // and the shared singleton. A saved type of 0 falls through to a
                                // version query even while busy.
                                if (deviceInfo != null && deviceInfo.getWorkState() > 0) {
                                    LOG.d(TAG, "设备忙跳过获取版本号" + "  macAddress=" + connectMac
                                            + "    type=" + SettingUtils.getHardwareType(connectMac));
                                    if (SettingUtils.getHardwareType(connectMac) != 0) {
                                        // 使用已保存的设备类型和版本
                                        LOG.d(TAG, "设备赋值");
                                        deviceInfo.setType(SettingUtils.getHardwareType(connectMac));
                                        deviceInfo.setVersion(SettingUtils.getHardwareSoftVersion(connectMac));
                                        DeviceInfo.getInstance().setType(SettingUtils.getHardwareType(connectMac));
                                        DeviceInfo.getInstance().setVersion(SettingUtils.getHardwareSoftVersion(connectMac));
                                        deviceObservableEmitter.onNext(deviceInfo);
                                        deviceObservableEmitter.onComplete();
                                        // Returning here means no version command is sent and no
                                        // listener is registered.
                                        return;
                                    }
                                }
                                mCmdListener = new CmdListener() {

                                    @Override
                                    public void onError(int cmdTag, int i, String msg) {
                                        // Errors under tags 102 and 16 fail the stage, but only
                                        // tag 16 counts as a success reply.
                                        if (102 == cmdTag
                                                || 16 == cmdTag) {
                                            deviceObservableEmitter.onError(new OkHttpError(i, msg));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int cmdTag, Object object) {
                                        // Any tag-16 reply completes the stage, even one whose
                                        // payload is not a WatchVersionBean. In that case only a
                                        // log line is written and nothing is stored.
                                        if (16 == cmdTag) {
                                            if (object != null && object instanceof WatchVersionBean) {
                                                WatchVersionBean watchVersionBean = (WatchVersionBean) object;
                                                String watchSoftVersion = watchVersionBean.getWatchSoft();
                                                String parameterSoftVersion = watchVersionBean.getParameterSoft();
                                                String hardWareVersion = watchVersionBean.getWatchHardware();
                                                // The three version strings are joined with "@". For
                                                // example, soft "A1", parameter "02" and hardware
                                                // "H3" give "A1@02@H3". StringBuffer appends a null
                                                // part as the text "null".
                                                StringBuffer stringBuffer = new StringBuffer();
                                                stringBuffer.append(watchSoftVersion);
                                                stringBuffer.append("@");
                                                stringBuffer.append(parameterSoftVersion);
                                                stringBuffer.append("@");
                                                stringBuffer.append(hardWareVersion);
                                                // Set only on the shared singleton, not on the
                                                // DeviceInfo passed down the chain.
                                                DeviceInfo.getInstance().setVersion(stringBuffer.toString());
                                                LOG.d(TAG, "获取版本号成功:" + stringBuffer.toString());

                                                // The type comes from the first character of the
                                                // parameter version: "0" gives type 5 and anything
                                                // else gives type 3. For example, "02" gives 5 and
                                                // "1.3" gives 3. An empty or null parameter version
                                                // leaves the type as it was before.
                                                if (!TextUtils.isEmpty(parameterSoftVersion)) {
                                                    String s = parameterSoftVersion.substring(0, 1);
                                                    if (TextUtils.equals(s, "0")) {
                                                        DeviceInfo.getInstance().setType(5);
                                                    } else {
                                                        DeviceInfo.getInstance().setType(3);
                                                    }
                                                }
                                                // Saved per MAC so a later connect that finds the
                                                // watch busy can fill in the type and version from
                                                // the busy branch above.
                                                SettingUtils.putHardwareType(connectMac, DeviceInfo.getInstance().getType());
                                                SettingUtils.putHardwareSoftVersion(connectMac, stringBuffer.toString());
                                            } else {
                                                LOG.d(TAG, "获取版本号失败");
                                            }
                                            // Passes on the DeviceInfo received from the earlier
                                            // stage, not the singleton that was just updated.
                                            deviceObservableEmitter.onNext(deviceInfo);
                                            deviceObservableEmitter.onComplete();
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mCmdListener);
                                DraraLorManager.getInstance().sendCmd(new GetDeviceVersion(), 4000);
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceInfo deviceInfo) {
                        // Each stage emits one item, so this runs once, just before onComplete.
                        // The connect guard is released here and again in onComplete.
                        isConnecting = false;
                        if (deviceInfo != null) {
                            LOG.d(TAG, "连接上 onNext" + deviceInfo.toString() + "  状态：" + deviceInfo.getWorkState());
                            // 连接上这里需要给出两个值，一个设备名，一个设备地址，其他的不需要
                            DeviceInfo.getInstance().setDeviceName(deviceInfo.getDeviceName());
                            DeviceInfo.getInstance().setDeviceMAC(deviceInfo.getDeviceMAC());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isConnecting = false;
                        // Any stage failing tears the link down, including a failed work-state
                        // read, time sync or version read after a successful connect.
                        BluetoothController.getInstance().disConnect();
                        if (listener != null) {
                            // An OkHttpError keeps its code and message. Any other throwable is
                            // reported as ERROR_CONNECT_DEVICE.
                            if (e instanceof OkHttpError) {
                                int type = ((OkHttpError) e).getType();
                                listener.onError(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_CONNECT_BLUETOOTH_DEVICE, type, e.getMessage());
                            } else {
                                listener.onError(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_CONNECT_BLUETOOTH_DEVICE, BaseErrorCode.ERROR_CONNECT_DEVICE, "连接失败");
                            }
                        }
                        // Removes whichever stage's command listener is still registered.
                        if (mCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCmdListener);
                        }
                        LOG.d(TAG, "onError ");
                    }

                    @Override
                    public void onComplete() {
                        LOG.d(TAG, "  onComplete  重置isConnecting");
                        isConnecting = false;
                        if (listener != null) {
                            // Success carries only a message string. Name, MAC, type and version
                            // are read from DeviceInfo.getInstance().
                            listener.onSuccess(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_CONNECT_BLUETOOTH_DEVICE, "连接成功");
                        }
                        if (mCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCmdListener);
                        }
                        LOG.d(TAG, "onComplete");
                    }
                });

    }

    /**
     * 断开设备
     */
    public void disConnect(DraraLorBluetoothListener listener) {
        LOG.d(TAG, "  disConnect");
        // Only a connected device is disconnected. Otherwise success is reported at once, without
        // calling the controller.
        if (DeviceInfo.getInstance().isConnectState()) {
            // disConnect runs on the io thread, and the stream's signals are then held for one
            // second before success is reported on the main thread. The success does not wait for
            // any disconnect callback from BluetoothController.
            Observable.create(new ObservableOnSubscribe<Integer>() {

                @Override
                public void subscribe(ObservableEmitter<Integer> e) {
                    BluetoothController.getInstance().disConnect();
                    e.onNext(1);
                    e.onComplete();
                }
            }).delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Integer deviceInfo) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The disconnect listener, when set, is removed on both outcomes.
                            if (mDisconnectBluetoothConnectListener != null) {
                                BluetoothController.getInstance().removeListener(mDisconnectBluetoothConnectListener);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (listener != null) {
                                listener.onSuccess(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_DISCONNECT_BLUETOOTH_DEVICE, null);
                            }
                            if (mDisconnectBluetoothConnectListener != null) {
                                BluetoothController.getInstance().removeListener(mDisconnectBluetoothConnectListener);
                            }
                        }
                    });
        } else {
            // Also reported as success when nothing was connected.
            if (listener != null) {
                listener.onSuccess(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_DISCONNECT_BLUETOOTH_DEVICE, null);
            }
        }
    }

    /**
     * 等待蓝牙开关开启
     */
    public void enableBluetooth(final Context context, final boolean isTipUser, final DraraLorListener listener) {
        // The stream completes when the controller reports Bluetooth on and fails when it reports
        // off; it never emits onNext. The controller listener is registered on the io thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(final ObservableEmitter<Integer> observableEmitter) {
                // Replaces the listener left by an earlier call, so only the latest wait gets the
                // state change.
                if (mEnableBluetoothConnectListener != null) {
                    BluetoothController.getInstance().removeListener(mEnableBluetoothConnectListener);
                }
                mEnableBluetoothConnectListener = new BluetoothConnectListener() {

                    @Override
                    public void onScanDevice(DeviceInfo deviceInfo) {
                    }

                    @Override
                    public void onConnected(DeviceInfo deviceInfo) {
                    }

                    @Override
                    public void onDisconnected(int i, String msg) {

                    }

                    @Override
                    public void onEnableBluetooth(boolean isOnOff) {
                        LOG.d(TAG, "蓝牙开启 isSuccess=" + isOnOff);
                        // On ends the wait successfully. Off is reported as ERROR_ENABLE_TIME_OUT
                        // unless the stream has already ended.
                        if (isOnOff) {
                            observableEmitter.onComplete();
                        } else if (!observableEmitter.isDisposed()) {
                            observableEmitter.onError(new OkHttpError(BaseErrorCode.ERROR_ENABLE_TIME_OUT, "开启超时了"));
                        }
                    }

                    @Override
                    public void onStopScan() {
                    }
                };
                // Registered before enableBluetooth is called, so a quick state change is not
                // missed.
                BluetoothController.getInstance().addListener(mEnableBluetoothConnectListener);
                // 开启蓝牙
                BluetoothController.getInstance().enableBluetooth(context, isTipUser);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer deviceInfo) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // An OkHttpError keeps its type. Any other throwable is reported as
                            // ERROR_ENABLE_TIME_OUT.
                            if (e instanceof OkHttpError) {
                                int type = ((OkHttpError) e).getType();
                                listener.onError(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_ENABLE_BLUETOOTH, type, e.getMessage());
                            } else {
                                listener.onError(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_ENABLE_BLUETOOTH, BaseErrorCode.ERROR_ENABLE_TIME_OUT, "开启蓝牙超时");
                            }
                        }
                        // The enable listener is also removed on failure, as on completion.
                        if (mEnableBluetoothConnectListener != null) {
                            BluetoothController.getInstance().removeListener(mEnableBluetoothConnectListener);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The enable listener is removed once the wait ends.
                        if (mEnableBluetoothConnectListener != null) {
                            BluetoothController.getInstance().removeListener(mEnableBluetoothConnectListener);
                        }
                        if (listener != null) {
                            listener.onSuccess(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_ENABLE_BLUETOOTH, null);
                        }
                    }
                });
    }

    /**
     * 设备是否连接
     */
    public boolean isDeviceConnectState() {
        // Reads the shared DeviceInfo singleton. connectDevice checks the same object to skip
        // reconnecting to the same MAC.
        return DeviceInfo.getInstance().isConnectState();
    }

    /**
     * 搜索蓝牙设备
     */
    public void scanBluetoothDevice(final boolean isAutoConnect, final DraraLorBluetoothListener listener) {
        // Only one scan may run at a time. The flag is cleared on the scan's error or completion,
        // or when connectDevice starts or an auto-connect scan hands its device to connectDevice.
        if (isScaning) {
            // The second call is rejected and the running scan carries on unchanged.
            if (listener != null) {
                listener.onError(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH,
                        BaseErrorCode.ERROR_BLUETOOTH_SCANING, "正在为你扫描，请不要重复点击");
            }
            return;
        }
        // Drops the previous scan's listener before the new scan starts.
        if (mScanBluetoothConnectListener != null) {
            BluetoothController.getInstance().removeListener(mScanBluetoothConnectListener);
        }
        // Set before the io thread checks Bluetooth, so a second call made in the meantime is
        // rejected.
        isScaning = true;
        Observable.create(new ObservableOnSubscribe<DeviceInfo>() {

            @Override
            public void subscribe(final ObservableEmitter<DeviceInfo> observableEmitter) {
                // With Bluetooth off the stream fails at once and no scan is started. The flag is
                // released here and again in the observer's onError.
                if (!BluetoothController.getInstance().isBluetoothEnabled()) {
                    observableEmitter.onError(new OkHttpError(BaseErrorCode.ERROR_BLUETOOTH_DISABLE, "没有开启蓝牙"));
                    isScaning = false;
                    return;
                }
                // isFirst makes the auto-connect hand-off happen at most once per scan.
                mScanBluetoothConnectListener = new BluetoothConnectListener() {
                    // 第一次扫描到设备
                    boolean isFirst = true;

                    @Override
                    public void onScanDevice(DeviceInfo deviceInfo) {
                        // Every scanned device, including the one picked for auto-connect, reaches
                        // listener.onScanDevice through onNext.
                        observableEmitter.onNext(deviceInfo);
                        if (isAutoConnect && isFirst && deviceInfo != null
                                && !TextUtils.isEmpty(deviceInfo.getDeviceMAC())) {
                            // Auto-connect: the first device with a non-empty MAC stops the scan
                            // and starts connectDevice with the same listener. Connect results
                            // then arrive on that listener under the connect business type.
                            BluetoothController.getInstance().stopScan();
                            isScaning = false;
                            connectDevice(deviceInfo.getDeviceMAC(), listener);
                            isFirst = false;
                        }
                    }

                    @Override
                    public void onConnected(DeviceInfo deviceInfo) {
                    }

                    @Override
                    public void onDisconnected(int i, String msg) {
                        // Only auto-connect scans end on a disconnect. It is reported as a scan
                        // error with the controller's code and message.
                        if (isAutoConnect) {
                            observableEmitter.onError(new OkHttpError(i, msg));
                        }
                    }

                    @Override
                    public void onEnableBluetooth(boolean isOnOff) {

                    }

                    @Override
                    public void onStopScan() {
                        // When scanning stops with devices found, a plain scan completes. An
                        // auto-connect scan neither completes nor fails here, leaving its outcome
                        // to the connect it started. With no devices found, either kind fails with
                        // ERROR_SCAN_TIME_OUT.
                        if (BluetoothController.getInstance().scannedDevices != null
                                && BluetoothController.getInstance().scannedDevices.size() > 0) {
                            if (!isAutoConnect) {
                                observableEmitter.onComplete();
                            }
                        } else {
                            observableEmitter.onError(new OkHttpError(BaseErrorCode.ERROR_SCAN_TIME_OUT, "扫描超时了"));
                        }
                    }
                };
                // Registered before startScan, so early results are not lost.
                BluetoothController.getInstance().addListener(mScanBluetoothConnectListener);
                // 开始扫描
                BluetoothController.getInstance().startScan(null);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceInfo deviceInfo) {
                        // Forwards each device on the main thread, in scan order.
                        if (listener != null) {
                            listener.onScanDevice(deviceInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any scan error frees the guard so a new scan can start.
                        isScaning = false;
                        if (listener != null) {
                            if (e instanceof OkHttpError) {
                                int type = ((OkHttpError) e).getType();
                                listener.onError(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH, type, e.getMessage());
                            } else {
                                listener.onError(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH,
                                        BaseErrorCode.ERROR_SCAN_BLUETOOTH_FAIL, "扫描失败");
                            }
                        }
                        // The scan listener is removed on error and on completion, so it gets no
                        // more controller events.
                        BluetoothController.getInstance().removeListener(mScanBluetoothConnectListener);
                    }

                    @Override
                    public void onComplete() {
                        isScaning = false;
                        // Auto-connect scans report success through connectDevice instead, so no
                        // scan success is sent for them.
                        if (!isAutoConnect) {
                            if (listener != null) {
                                listener.onSuccess(ThreeSDKContants.THREE_SDK_BUSINESS_TYPE_SCAN_BLUETOOTH, null);
                            }
                        }
                        BluetoothController.getInstance().removeListener(mScanBluetoothConnectListener);
                    }
                });
    }

    /**
     * 停止搜索手环
     */
    public void stopScan() {
        // Only asks the controller to stop. isScaning is left unchanged; it is cleared when the
        // running scan's stream ends.
        BluetoothController.getInstance().stopScan();
    }


}
