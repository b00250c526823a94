package com.draralor.three.sdk;

import android.text.TextUtils;
import android.util.SparseArray;

import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.iknetbluetoothlibrary.BaseBleManager;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.bluetooth.vita.bean.cmd.device.GetWorkStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.StopMeasureCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.bluetooth.vita.bean.response.measure.MeasureResponse;
import com.draralor.database.table.MeasureDataTable;
import com.draralor.network.bean.OkHttpError;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.listener.BluetoothConnectListener;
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
 * Holds the command listeners for each kind of measurement. A new listener replaces the old one,
 * which is removed first, so stale callbacks do not fire into a finished stream.
 */
public class DraraLorMeasureManager {

    CmdListener mMeasureSingleCmdListener;
    CmdListener mCalibrateCmdListener;
    CmdListener mStopMeasureCmdListener;


    /**
     * Keyed by result code; the entry under 10113 is removed when a stop finishes, whether it
     * succeeds or fails.
     */
    SparseArray<BluetoothConnectListener> mConnectionListeners = new SparseArray<>();
    /**
     * Starts non-null; a calibration stop (type 4) fails with 3410 unless it holds a tag, a
     * non-empty array and a valid count above zero.
     */
    ChangeCaliValueBean mChangeCaliValueBean = new ChangeCaliValueBean();

    /**
     * Set only once all three precondition checks pass, and cleared in both terminal callbacks, so
     * an early precondition error leaves it unchanged.
     */
    private boolean isStoping = false;

    private static final String TAG = DraraLorMeasureManager.class.getSimpleName();


    /**
     * Stops a running measurement.
     * @param type measurement type to stop
     * @param stopType how the device should stop
     * @param listener receives the result or the error
     */
    public void stopMeasure(final int type, final int stopType, final DraraLorListener listener) {
        LOG.d(TAG, " stopMeasure  type=  " + type + "    stopType=" + stopType + "  ");
        // First stage: query the device work state and pass it on as an Integer; the second stage
        // chooses the stop path by type and checks that state.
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
                // Type 999 skips the work-state query and passes 0 on, because its second stage
                // only closes the connection.
                if (999 == type) {
                    emitter.onNext(0);
                    return;
                }
                mStopMeasureCmdListener = new CmdListener() {

                    @Override
                    public void onError(int cmd, int code, String msg) {
                        // The listener sees every command reply, so only replies to 80 and 51 are
                        // handled; all others are ignored.
                        if (80 == cmd || 51 == cmd) {
                            emitter.onError(new OkHttpError(code, msg));
                        }
                    }

                    @Override
                    public void onSuccess(int cmd, Object data) {
                        if (80 == cmd || 51 == cmd) {
                            // A reply that arrives after disposal is dropped, not emitted.
                            if (!emitter.isDisposed()) {
                                if (data != null && data instanceof DeviceWorkInfo) {
                                    LOG.d(TAG,"获取工作状态成功" + cmd + data.toString());
                                    int deviceState = ((DeviceWorkInfo) data).getState();
                                    emitter.onNext(deviceState);
                                    emitter.onComplete();
                                } else {
                                    // A reply with null data or a non-DeviceWorkInfo payload is an
                                    // error (3118), not a state of 0.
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
                                if (mMeasureSingleCmdListener != null) {
                                    DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                                }
                                mStopMeasureCmdListener = new CmdListener() {
                                    // whether the device acknowledged the stop command
                                    boolean isStopSuccess = false;
                                    boolean isRecviceNibp = false;
                                    boolean isRecviceEcgWave = false;

                                    @Override
                                    public void onError(int cmd, int code, String msg) {

                                        if (38 == cmd || 52 == cmd) {
                                            // Errors after the stop acknowledgement (38) are
                                            // mapped to 3431; earlier errors keep the device's own
                                            // code.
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
                                            if (38 == cmd) {
                                                this.isStopSuccess = true;
                                            } else if (52 == cmd) {
                                                LOG.d(TAG,"\u5df2\u7ecf\u89e3\u6790\u5230    \u8840\u538b\u7ed3\u679c\u6570\u636e" + data.toString());
                                                MeasureResultResponse resultData = (MeasureResultResponse) data;
                                                int sys = resultData.getSys();
                                                int dia = resultData.getDia();
                                                int hr = resultData.getHr();
                                                // All three values must be positive, or the result
                                                // counts as invalid and ends in error 3431. Pulse is
                                                // copied from hr before the result is emitted.
                                                if (sys > 0 && dia > 0 && hr > 0) {
                                                    resultData.setPulse(hr);
                                                    emitter.onNext(new MeasureResponse(52, resultData));
                                                    isRecviceNibp = true;
                                                } else {
                                                    isRecviceNibp = true;
                                                    emitter.onError(new OkHttpError(3431, "\u6ca1\u6709\u6709\u6548\u7684\u7ed3\u679c\u503c"));
                                                }
                                            }

                                            // Completes only after a 52 reply has been handled.
                                            // After the error path, this onComplete is ignored
                                            // because the emitter has already terminated.
                                            if (isRecviceNibp) {
                                                emitter.onComplete();
                                            }
                                        } else {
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
                                BaseBleManager.getInstance().disconnect();
                                BaseBleManager.getInstance().close();
                            }
                            // 3 (dynamic) or 7 (continuous): check the current work state before stopping
                            else if (type == 3 || type == 7) {
                                // Type 7 needs work state 5 and type 3 needs work state 3;
                                // otherwise no stop command is sent, and the error names the
                                // current state.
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

                                        if (38 == cmd) {
                                            // The stored measure number is read and then cleared
                                            // for this device MAC, so a later stop finds an empty
                                            // value and skips the table update.
                                            String measureNumber ;

                                            if (type == 3) {
                                                measureNumber = SettingUtils.getDynamicMeasureNumber(DeviceInfo.getInstance().getDeviceMAC());
                                                SettingUtils.putDynamicMeasureNumber(DeviceInfo.getInstance().getDeviceMAC(), "");
                                            } else {
                                                measureNumber = SettingUtils.getContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC());
                                                SettingUtils.putContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC(), "");
                                            }

                                            // An empty number means no record to close; the stop
                                            // still reports success with the value 1.
                                            if (!TextUtils.isEmpty(measureNumber)) {
                                                MeasureDataTable.updateMeasureState(measureNumber, 1, System.currentTimeMillis());
                                            }

                                            emitter.onNext(new MeasureResponse(type, Integer.valueOf(1)));
                                            emitter.onComplete();
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mStopMeasureCmdListener);
                                // With stopType 2 the command carries 2 as its type, whether the
                                // measurement is type 3 or type 7.
                                if (2 == stopType) {
                                    DraraLorManager.getInstance().sendCmd(new StopMeasureCmd(2, stopType), 3000L);
                                } else {
                                    DraraLorManager.getInstance().sendCmd(new StopMeasureCmd(type, stopType), 3000L);
                                }

                            }
                            // 4 is calibration
                            else if (4 == type) {
                                if (mCalibrateCmdListener != null) {
                                    DraraLorManager.getInstance().removeListener(mCalibrateCmdListener);
                                }
                                // The stop command goes out before the calibration values are
                                // checked, so the device is stopped even when this path ends in
                                // error 3410.
                                DraraLorManager.getInstance().sendCmd(new StopMeasureCmd(type, stopType), 3000L);
                                if (mChangeCaliValueBean == null || TextUtils.isEmpty(mChangeCaliValueBean.getBptag())
                                        || mChangeCaliValueBean.getCaliArray() == null || mChangeCaliValueBean.getCaliArray().length <= 0
                                        || mChangeCaliValueBean.getCaliValidCount() <= 0) {// no usable calibration values
                                    emitter.onError(new OkHttpError(3410, "\u6ca1\u6709\u6807\u5b9a\u503c\uff0c\u8bf7\u91cd\u65b0\u6d4b\u91cf"));
                                    return;
                                }
                                // Emits an empty string rather than null so that onNext still
                                // calls the listener, which skips null data.
                                emitter.onNext(new MeasureResponse(52, ""));
                                emitter.onComplete();
                            } else {
                                // Any other type reports success before the stop command is sent,
                                // without waiting for a device reply.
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
                        // Success is reported only through onNext; onComplete only cleans up and
                        // clears the stopping flag.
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
                        if (listener != null) {
                            // Every outcome reaches the caller as code 10113. OkHttpError keeps
                            // its own type, and any other throwable becomes 1007.
                            if (e != null && e instanceof OkHttpError) {
                                listener.onError(10113, ((OkHttpError) e).getType(), e.getMessage());
                            } else {
                                listener.onError(10113, 1007, "\u505c\u6b62\u6d4b\u91cf\u5931\u8d25");
                            }
                        }
                        isStoping = false;
                    }

                    @Override
                    public void onNext(MeasureResponse response) {
                        // Responses with null data are not passed to the caller.
                        if (listener != null && response != null && response.getData() != null) {
                            listener.onSuccess(10113, response.getData());
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }



    /**
     * Holder class: the instance is created when this class is first initialized, and the JVM runs
     * that initialization only once.
     */
    private static class Singleton {
        private static DraraLorMeasureManager singleton = new DraraLorMeasureManager();
    }

}
