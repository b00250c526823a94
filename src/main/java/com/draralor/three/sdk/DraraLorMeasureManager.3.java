package com.draralor.three.sdk;
import android.text.TextUtils;

import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.cmd.device.GetWorkStateCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.database.table.MeasureDataTable;
import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.sdk.listener.CmdListener;
import com.draralor.utils.LOG;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/*
 * This file holds one section of the DraraLorMeasureManager class. This section covers
 * calibration calculation and upload, clearing measure listeners, reading stored measure
 * data, and querying the device work state. The members below are declared in other
 * sections and are used here:
 *
 *   public static DraraLorMeasureManager getInstance()
 *   private Observable<BaseNetResponse> uploadCali(int i, int i1, int i2, int i3, int i4, int i5, double d, String s, int i6, int i7, int i8, long l, long l1, String s1, boolean z)
 *   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T
 */
public class DraraLorMeasureManager {

    private static final String TAG = DraraLorMeasureManager.class.getSimpleName();


    CmdListener mGetWorkStateListener;
    CmdListener mMeasureContinueCmdListener;
    CmdListener mMeasureDynamicCmdListener;


    ChangeCaliValueBean mChangeCaliValueBean = new ChangeCaliValueBean();
    boolean isNeedUploadCalibrate = false;
    private StringBuffer mCalibrateSb = new StringBuffer();



    private Disposable mGetWorkStateDisposable;

    /**
     * This removes both measure listeners from DraraLorManager and clears the fields. Calling it
     * twice does nothing more.
     */
    public void cleanMeasureListener() {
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
     * This runs up to three upload steps for the stored calibration values in order, then reports
     * 10007 to the listener on the main thread. Inputs are checked first, and each failed check
     * ends the chain with its own OkHttpError code.
     */
    public void computeCalibarteNibp(int sex, int height, float weight, int age, int oldSys, int oldDia, DraraLorListener listener) {

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Login is checked before any input, so a logged-out caller gets 3424 even when
                // the values are also out of range.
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
                // Only these three codes are accepted; any other value fails with 3440.
                if (sex != 107 && sex != 108 && sex != 109) {
                    e.onError(new OkHttpError(3440, "性别不合法（不是107,108,109）"));
                    return;
                }


                // Nothing is uploaded without a bptag and at least one valid value. Code 3410 is
                // reported before any network call.
                if (mChangeCaliValueBean == null ||
                        TextUtils.isEmpty(mChangeCaliValueBean.getBptag()) ||
                        mChangeCaliValueBean.getCaliArray() == null ||
                        mChangeCaliValueBean.getCaliArray().length <= 0 ||
                        (mChangeCaliValueBean.getCaliValidCount() <= 0 )) {
                    e.onError(new OkHttpError(3410, "没有标定值，请先去标定再来计算"));
                    return;
                }
                StringBuffer sb = new StringBuffer();
                float[] caliArray =  mChangeCaliValueBean.getCaliArray();
                // 标定值以逗号拼接
                if (caliArray != null && caliArray.length >=  mChangeCaliValueBean.getCaliValidCount()) {
                    // This is always true here, because the check above already rejected an empty
                    // array.
                    if (caliArray.length >= 1) {
                        sb.append(String.valueOf(caliArray[0]));
                        for (int i = 1; i <  mChangeCaliValueBean.getCaliValidCount(); i++) {
                            sb.append(",");
                            sb.append(String.valueOf(caliArray[i]));
                        }
                    }
                }
                mCalibrateSb.delete(0, mCalibrateSb.length());
                mCalibrateSb.append(sb.toString().trim());
                // Once step 3 has finished, this flag makes every later run skip all three uploads
                // and emit 3, which the two flatMap stages pass straight through. Only the final
                // onComplete clears it, after the 3-second delay, so a second call inside that
                // window reports success without uploading.
                if (isNeedUploadCalibrate) {
                    e.onNext(3);
                    e.onComplete();
                    return;
                }



                // Step 1 of three uploads. Each step must complete, or fail with OkHttpError type
                // 120, before the next flatMap stage starts. The emitted 1 or 2 only tells the
                // next stage that the previous step ran.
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

                                // Type 120 counts as success here and in step 2, so a repeated
                                // step does not stop the chain. Step 3 makes no such exception.
                                if (throwable instanceof OkHttpError) {
                                    OkHttpError error = (OkHttpError) throwable;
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
                if (integer == 3) {
                    return Observable.just(integer);
                } else {
                    return Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                            // Steps 2 and 3 read the joined values from mCalibrateSb, since sb is
                            // local to the first subscribe.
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

                                            // Unlike steps 1 and 2, every failure here, including
                                            // type 120, fails the whole calculation and leaves
                                            // isNeedUploadCalibrate false.
                                            e.onError(throwable);

                                        }

                                        @Override
                                        public void onComplete() {
                                            // This is set before emitting, so a rerun before the
                                            // final reset skips the uploads.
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
                            // Codes from OkHttpError reach the caller unchanged; any other
                            // throwable becomes the generic 1007.
                            if (e != null && e instanceof OkHttpError) {
                                listener.onError(10007, ((OkHttpError) e).getType(), e.getMessage());
                            } else {
                                listener.onError(10007, 1007, "计算标定失败");
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                        // The calibration values are dropped only after a full success. After a
                        // failure, the same values can be sent again by calling this method again.
                        mChangeCaliValueBean = new ChangeCaliValueBean();
                        isNeedUploadCalibrate = false;
                        if (listener != null) {
                            listener.onSuccess(10007, null);
                        }
                    }
                });


    }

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
            // A login failure and any error from the lookup both leave through sneakyRethrow
            // instead of being returned as null or an empty list.
            throw sneakyRethrow(thrown);
        }
    }


    /**
     * 获取设备工作状态
     *
     * @param listener 结果回调
     */
    public void getDeviceWorkState(DraraLorBluetoothListener listener) {
        // This cancels a query still pending from an earlier call, so only the newest call's
        // listener receives a result.
        if (mGetWorkStateDisposable != null && !mGetWorkStateDisposable.isDisposed()) {
            mGetWorkStateDisposable.dispose();
            mGetWorkStateDisposable = null;
        }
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

                // This replaces the command listener from an earlier call, so one reply is not
                // handled twice.
                if (mGetWorkStateListener != null) {
                    DraraLorManager.getInstance().removeListener(mGetWorkStateListener);
                }
                mGetWorkStateListener = new CmdListener() {
                    @Override
                    public void onError(int cmd, int errCode, String msg) {
                        // Replies to command 80 or 51 are both taken as the answer to
                        // GetWorkStateCmd. Other commands reaching this shared listener are
                        // ignored.
                        if (80 == cmd || 51 == cmd) {
                            emitter.onError(new OkHttpError(errCode, msg));
                        }
                    }

                    @Override
                    public void onSuccess(int cmd, Object object) {
                        if (80 == cmd || 51 == cmd) {
                            if (!emitter.isDisposed()) {
                                if (object != null && object instanceof DeviceWorkInfo) {
                                    LOG.d(TAG, "获取工作状态成功" + cmd + object.toString());
                                    int index = ((DeviceWorkInfo) object).getState();

                                    emitter.onNext(index);
                                    emitter.onComplete();
                                } else {
                                    emitter.onError(new OkHttpError(3118, "获取工作状态数据异常" + cmd));
                                }
                            }
                        }
                    }
                };
                // The listener is registered before the command is sent, so a fast reply is not
                // missed.
                DraraLorManager.getInstance().addListener(mGetWorkStateListener);
                //获取设备工作状态
                DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The disposable is kept so a later call can cancel this one at the start
                        // of getDeviceWorkState.
                        mGetWorkStateDisposable = d;
                        LOG.d(TAG, " mGetWorkStateDisposable  onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull Integer index) {
                        LOG.d(TAG, index + "   index");
                        // With no listener there is nobody to notify, so cleanup runs straight
                        // away. Otherwise onComplete follows from the emitter and does the same
                        // cleanup.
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
                                listener.onError(10119, 1007, "计算报告失败");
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
}
