package com.draralor.three.sdk;

import android.text.TextUtils;
import android.util.SparseArray;

import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.cmd.device.GetDeviceVersion;
import com.draralor.bluetooth.vita.bean.cmd.device.GetWorkStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendHandShakeCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendUserInfoCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.StartMeasureCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.device.WatchVersionBean;
import com.draralor.bluetooth.vita.bean.response.measure.CalibrateResponseBean;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.bluetooth.vita.bean.response.measure.EcgWaveResponseBean;
import com.draralor.bluetooth.vita.bean.response.measure.MeasureResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.listener.BluetoothConnectListener;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.CmdListener;
import com.draralor.utils.LOG;
import com.draralor.utils.StringUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.Arrays;
import java.util.Locale;

/**
 * Drives the blood-pressure calibration sequence over Bluetooth: it checks the device work state,
 * reads the version when the device type is unknown, sends the user info, starts the measurement,
 * and then collects the calibration parameter packets.
 */
public class DraraLorMeasureManager {
    private static final String TAG = DraraLorMeasureManager.class.getSimpleName();

    /**
     * Holds the listener for the step that is currently running. Each step removes it and installs
     * its own, so only one step's listener is registered at any time.
     */
    CmdListener mCalibrateCmdListener;

    /**
     * Keyed by measurement type. This flow uses 10006 and removes that entry's Bluetooth listener
     * when it completes or fails.
     */
    SparseArray<BluetoothConnectListener> mConnectionListeners = new SparseArray<>();

    // 标定结果缓存
    ChangeCaliValueBean mChangeCaliValueBean = new ChangeCaliValueBean();
    boolean isNeedUploadCalibrate = false;

    /**
     * 启动标定测量流程
     *
     * @param listener 蓝牙连接监听器
     */
    public void startCalibarteNibp(String userName, DraraLorBluetoothListener listener) {
        // Each run starts with an empty calibration cache, so values from an earlier run are never
        // reported as the result of this one.
        mChangeCaliValueBean = new ChangeCaliValueBean();
        isNeedUploadCalibrate = false;

        // Each step emits a marker (5, 6, 7, 8) only to trigger the next flatMap. The values
        // themselves are never read.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws NoInitException {

                // The preconditions are checked in a fixed order: Bluetooth off gives 3400, not
                // connected gives 3405, not logged in gives 3424. When a check fails, no listener
                // has been registered yet.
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

                // Drops the listener left by an earlier run, so a late reply cannot reach that
                // run's emitter.
                if (mCalibrateCmdListener != null) {
                    DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                }
                mCalibrateCmdListener = new CmdListener() {
                    @Override
                    public void onError(int cmd, int errorCode, String errorMessage) {
                        // Commands 80 and 0x33 are both treated as the work-state reply. Only
                        // state 0 lets the flow continue; any other state fails with that state's
                        // error code and text.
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
                // Every command in this flow is sent with a 3000 ms timeout, except the handshake,
                // which uses 1000 ms.
                DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000L);
            }

        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer integer) {
                        // Unregisters the previous step before the next command goes out, so a
                        // late reply to the earlier command is not handled twice.
                        if (mCalibrateCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                        }
                        // A type of -1 means the type is unknown. Any other value skips the
                        // version query.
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

                                                // The stored version has the form
                                                // "soft@algorithm@hardware".
                                                StringBuffer sb = new StringBuffer();
                                                sb.append(softVersion);
                                                sb.append("@");
                                                sb.append(algorithmVersion);
                                                sb.append("@");
                                                sb.append(hardwareVersion);
                                                DeviceInfo.getInstance().setVersion(sb.toString());
                                                LOG.d(TAG, "获取版本号成功:" + sb.toString());

                                                // The first character of the algorithm version
                                                // selects the type: "0" gives 5, and anything else
                                                // gives 3. An empty algorithm version leaves the
                                                // type unchanged.
                                                if (!TextUtils.isEmpty(algorithmVersion)) {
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
                        // The pid is sent as a decimal string.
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

                        // The data id is the current milliseconds followed by 7 random characters.
                        String dataId = System.currentTimeMillis() + StringUtils.getRandomString(7);

                        mChangeCaliValueBean.setSts(System.currentTimeMillis());

                        // The bptag is the current milliseconds followed by 17 random characters.
                        // It is cached for the result, and "01" (the two-digit format of 1) is
                        // appended before it is sent, e.g. "<millis><17 chars>01".
                        String bptag = System.currentTimeMillis() + StringUtils.getRandomString(17);
                        mChangeCaliValueBean.setBptag(bptag);
                        StringBuffer sb = new StringBuffer(bptag).append(String.format(Locale.getDefault(), "%02d", 1));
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
                return Observable.create(new ObservableOnSubscribe<MeasureResponse>() {
                    @Override
                    public void subscribe(ObservableEmitter<MeasureResponse> emitter) {

                        mCalibrateCmdListener = new CmdListener() {
                            private float[] caliArray;
                            // Bitmask of the packets received: bit n-1 is set when packet n
                            // arrives.
                            private volatile int caliIndex;

                            // Counts the floats actually received. This can be fewer than
                            // caliArray.length: with total 2 and packets of 61 and 40 values, the
                            // count is 101 while the array holds 122.
                            private int caliValueTotalCount;
                            private volatile boolean isCaliSuccess;
                            // Reset to 0 by every 0x32 reply, so the limit applies to consecutive
                            // handshake timeouts only.
                            int retrySendHandshake = 0;

                            @Override
                            public void onError(int cmd, int errorCode, String errorMessage) {
                                // A handshake timeout is resent up to 4 times. The fifth
                                // consecutive timeout fails the flow with 3423, and the device's
                                // code appears in parentheses in the message.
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
                                // Every 0x32 reply is answered with another handshake, which keeps
                                // the measurement going.
                                if (0x32 == cmd) {
                                    try {
                                        retrySendHandshake = 0;
                                        DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);
                                    } catch (NoInitException e) {
                                        e.printStackTrace();
                                    }
                                } else if (14 == cmd) {
                                    // ECG/PPG wave packets are only forwarded to the caller under
                                    // type 10006. They do not affect completion.
                                    if (data != null && listener != null) {
                                        EcgWaveResponseBean ecgWaveResponseBean = (EcgWaveResponseBean) data;
                                        listener.onMeasuringWave(10006, ecgWaveResponseBean.getEcg(), ecgWaveResponseBean.getPpg());
                                    }
                                } else if (72 == cmd) {
                                    if (!(data instanceof CalibrateResponseBean)) {
                                        return;
                                    }
                                    LOG.d(TAG, "已经解析到    标定参数" + data.toString());
                                    CalibrateResponseBean calData = (CalibrateResponseBean) data;
                                    int total = calData.getTotal();
                                    int number = calData.getNumber();

                                    // Rejects packet numbers outside 1..total and any total for
                                    // which total * 61 would overflow an int. For example, total 3
                                    // needs 183 floats.
                                    if (total <= 0 || total > Integer.MAX_VALUE / 61 || number < 1 || number > total) {
                                        LOG.e(TAG, "标定参数包序号无效 total=" + total + ",number=" + number);
                                        return;
                                    }

                                    // The buffer is allocated only when packet 1 arrives. Packets
                                    // that arrive before it find caliArray null and are dropped by
                                    // the check below.
                                    if (number == 1) {
                                        caliArray = new float[total * 61];
                                    }

                                    float[] calibrate = calData.getValidData();
                                    // Each packet owns a 61-float slot. Packet 3, for example,
                                    // starts at offset 122.
                                    int offset = (number - 1) * 61;
                                    // Skips any packet whose data would not fit in its slot
                                    // position inside the buffer.
                                    if (caliArray == null || calibrate == null || offset > caliArray.length
                                            || calibrate.length > caliArray.length - offset) {
                                        LOG.e(TAG, "标定参数包数据无效 number=" + number);
                                        return;
                                    }
                                    caliValueTotalCount += calibrate.length;
                                    System.arraycopy(calibrate, 0, caliArray, offset, calibrate.length);
                                    // 每收到一包，置位对应的比特
                                    caliIndex += 1 << (number - 1);

                                    // Completeness is checked only when the last-numbered packet
                                    // arrives.
                                    int num = (total == number) ? 1 : 0;

                                    if (num == 1) {
                                        for (int i = 0; i < total; i++) {
                                            // Every bit from 0 to total-1 must be set. With total
                                            // 3, caliIndex must have the low bits 0b111.
                                            if ((caliIndex >> i & 1) != 1) {
                                                num = 0;
                                            }
                                        }
                                        isCaliSuccess = num == 1 ? true : false;
                                    }
                                    // Completes without calling onNext, because the result is
                                    // passed through mChangeCaliValueBean rather than through the
                                    // stream.
                                    if (isCaliSuccess) {

                                        mChangeCaliValueBean.setCaliValidCount(caliValueTotalCount);
                                        mChangeCaliValueBean.setCaliArray(caliArray);
                                        LOG.i(TAG, "有效数据个数：" + caliValueTotalCount + ",caliIndex = " + caliIndex + "参数：" + Arrays.toString(caliArray));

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

                    // Runs on the main thread. It unregisters both listeners before reporting the
                    // failure.
                    @Override
                    public void onError(Throwable e) {
                        LOG.e(TAG, "标定出错了  " + e.toString());
                        if (mCalibrateCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                        }

                        if (mConnectionListeners.get(10006) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10006));
                        }
                        if (listener != null) {
                            // Errors that are not OkHttpError are reported with code 4100.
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
                        if (listener != null) {
                            // The end time is stamped before the check. Success is reported only
                            // when a calibration array exists; otherwise the caller gets no
                            // callback.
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
}
