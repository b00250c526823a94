package com.draralor.three.sdk;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.iknetbluetoothlibrary.NibpResult;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.sdk.listener.DraraLorListener;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Automatic blood pressure calibration flow: it checks the inputs and the calibration state,
// reads the calibrator, and uploads the calibration values in three steps before reporting back.
public class DraraLorMeasureManager {

    ChangeCaliValueBean mChangeCaliValueBean=new ChangeCaliValueBean();
    boolean isNeedUploadCalibrate=false;
    private StringBuffer mCalibrateSb=new StringBuffer();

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
        // Results come only from calibrator callbacks, so this source stays open until one of them
        // emits. There is no timeout in this chain.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Checks run in this order and the first failure wins. Bluetooth comes first, then
                // age, height, weight and sex, then calibration values, then login. The range
                // bounds are inclusive, so 0 and 999 are accepted.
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

                // Calibration values must already be present: a non-empty bptag, a non-empty array
                // and a valid count above zero. Otherwise the run stops before the calibrator is
                // touched.
                if(mChangeCaliValueBean==null||TextUtils.isEmpty(mChangeCaliValueBean.getBptag())||(mChangeCaliValueBean.getCaliArray()==null)||(mChangeCaliValueBean.getCaliArray().length<=0)||(mChangeCaliValueBean.getCaliValidCount()<=0)){
                    emitter.onError(new OkHttpError(3410,"没有标定值，请先去标定再来计算"));
                    return;
                }
                if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    emitter.onError(new OkHttpError(3424, "请登录后再使用"));
                    return;
                }

                // The shared calibrator instance is reset before this run's listener replaces any
                // earlier one.
                com.draralor.bluetooth.iknetbluetoothlibrary.CalibratorBluetoothManager.getInstance().reset();
                com.draralor.bluetooth.iknetbluetoothlibrary.CalibratorBluetoothManager.getInstance().setListener(new com.draralor.bluetooth.iknetbluetoothlibrary.CalibratorBluetoothManager.Listener() {

                    // This flag is the only guard against a second result. Once a result or a
                    // measure error has arrived, later results are ignored. Disconnect and scan
                    // callbacks do not check it.
                    boolean isSuccess=false;

                    @Override
                    public void onFoundFinish(List<BluetoothDevice> list) {
                        if(list==null||list.size()<=0){
                            emitter.onError(new OkHttpError(3457,"请确定标定器是否打开"));
                        }
                    }

                    @Override
                    public void onScanBTInfo(BluetoothDevice bluetoothDevice, String s, int i) {

                    }

                    @Override
                    public void onConnected(boolean b, BluetoothDevice bluetoothDevice) {
                        if(b){
                            // Measuring starts only after a successful connect. A failed connect
                            // emits nothing, so the run waits for another callback.
                            com.draralor.bluetooth.iknetbluetoothlibrary.CalibratorBluetoothManager.getInstance().startMeasure();
                        }
                    }

                    @Override
                    public void onDisconnected(BluetoothDevice bluetoothDevice) {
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
                            // The measured sys and dia are stored on the shared bean, where the
                            // three uploads read them.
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
                        // Joins the first caliValidCount values with commas. For {1.5, 2.0, 3.25}
                        // with a valid count of 2, this gives "1.5,2.0". If the array is shorter
                        // than the valid count, nothing is appended and an empty string is
                        // uploaded.
                        if((caliArray!=null)&&(caliArray.length>=mChangeCaliValueBean.getCaliValidCount())&&(caliArray.length>=1)){
                            sb.append(String.valueOf(caliArray[0]));
                            for(int i=1;i<mChangeCaliValueBean.getCaliValidCount();i++){
                                sb.append(",").append(String.valueOf(caliArray[i]));
                            }
                        }
                        // The shared buffer is cleared and refilled on each run, so steps 2 and 3
                        // send the same string as step 1.
                        mCalibrateSb.delete(0,mCalibrateSb.length());
                        mCalibrateSb.append(sb.toString().trim());
                        // Only true between a finished step 3 and the success callback, which are
                        // 3 seconds apart. A call that starts in that gap emits 3, which the later
                        // stages pass straight through, so no uploads run.
                        if(isNeedUploadCalibrate){
                            emitter.onNext(3);
                            emitter.onComplete();
                        }else {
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
                                        // Type 120 from the server counts as a success here and in
                                        // step 2, so the chain moves on. In step 3 every error
                                        // fails the whole run.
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
                // A value of 3 means the uploads were skipped or are already done. It is passed on
                // unchanged.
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
                                // The flag is set only after the third upload completes. It is
                                // cleared again in the success callback.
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
                    // An OkHttpError passes its own type as the error code. Any other error is
                    // reported as 1007. Both use callback code 10116.
                    if(e!=null&&e instanceof OkHttpError){
                        listener.onError(10116,((OkHttpError)e).getType(),e.getMessage());
                    }else {
                        listener.onError(10116, 1007,"自动计算标定失败");
                    }
                }
            }

            // The delay holds back completion by 3 seconds after the last upload. Errors are not
            // delayed and reach the listener at once.
            @Override
            public void onComplete() {
                // The bean is replaced with an empty one after every success. Any later call fails
                // with 3410 until calibration values are filled in again.
                mChangeCaliValueBean=new ChangeCaliValueBean();
                isNeedUploadCalibrate=false;
                if(listener!=null){
                    listener.onSuccess(10116,null);
                }
            }
        });

    }

}
