package com.draralor.three.sdk;

import android.text.TextUtils;
import android.util.SparseArray;

import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.utils.MeasureDataFormatUtil;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.bluetooth.vita.bean.cmd.device.GetDeviceVersion;
import com.draralor.bluetooth.vita.bean.cmd.device.GetWorkStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendCalibrateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendHandShakeCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendUserInfoCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.StartMeasureCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.device.WatchVersionBean;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.bluetooth.vita.bean.response.measure.EcgWaveResponseBean;
import com.draralor.bluetooth.vita.bean.response.measure.MeasureResponse;
import com.draralor.bluetooth.vita.bean.response.measure.NibpDataBean;
import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.network.bean.Request;
import com.draralor.network.RxRequestHelper;
import com.draralor.sdk.DraraLorBase;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.listener.BluetoothConnectListener;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.CmdListener;
import com.draralor.utils.JsonParseUtil;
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
import java.util.Locale;

/**
 * Runs one single measurement as an RxJava chain of device commands and one server request. Each
 * step resolves only when the command listener sees its own command id, so the steps always run in
 * this order: work state, device version, calibration fetch, user info, start measure, optional
 * calibration upload, then live data.
 */
public class DraraLorMeasureManager {
    private static final String TAG = DraraLorMeasureManager.class.getSimpleName();

    /**
     * 测量时 蓝牙监听器集合
     */
    SparseArray<BluetoothConnectListener> mConnectionListeners = new SparseArray<>();

    /**
     * Holds the listener of whichever step is current. Every step removes the previous one before
     * installing its own, so only one step listens at a time. A second call to startSingleMeasure
     * replaces the first call's listener.
     */
    CmdListener mMeasureSingleCmdListener;

    /**
     * 开始单次测量
     */
    public void startSingleMeasure(String userName, final DraraLorBluetoothListener listener) {


        // Preconditions are checked in order. Bluetooth off (3400) is reported before no
        // connection (3405), and both before no login (3424). These checks run on the io scheduler
        // set by subscribeOn below.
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

                    // Registered under 10008, the same key that onError and onComplete use to
                    // remove it.
                    addBluetoothConnectListener(10008, listener);

                    // A listener left over from an earlier run is removed first, so it no longer
                    // reacts to the commands of this one.
                    if (mMeasureSingleCmdListener != null) {
                        DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                    }
                    mMeasureSingleCmdListener = new CmdListener() {
                        @Override
                        public void onError(int i, int i1, String s) {
                            // Commands 80 and 51 both count as the work-state reply. Any other id
                            // belongs to another command and is ignored here.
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
                                    // Only state 0 lets the measurement go on. Any other state
                                    // fails with the code and text that DeviceInfo maps it to.
                                    if (deviceState==0){
                                        // The next step does not read the emitted value; only the
                                        // emission matters.
                                        emitter.onNext(5);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new OkHttpError(DeviceInfo.getDeviceStateErrorCode(deviceState), DeviceInfo.getDeviceState(deviceState)));
                                    }
                                } else {
                                    // Also reached when the reply object is null.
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

                        // Removes the work-state listener before the next command, so a late
                        // work-state reply can no longer reach this chain's emitter.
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
                                        // Commands 102 and 16 both count as the version reply.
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
                                                // The parts are joined as
                                                // firmware@parameter@hardware, for example
                                                // "W1@02@H3". A null part is appended as the text
                                                // "null".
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
                                                // As in the first step, only the emission matters,
                                                // not the value 6.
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

                        // When the version query was skipped, this is the same listener already
                        // removed in the step above.
                        if (mMeasureSingleCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                        }
                        //请求标定
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) {
                                // The response is observed on the main thread. So this emitter,
                                // and every later step's subscribe including its sendCmd call,
                                // runs on the main thread.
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
                                                        // A reply is used only when it has status 1 and a
                                                        // non-empty bptag. Anything else ends in error 3406,
                                                        // including a null pm, a non-numeric entry or any
                                                        // other exception caught below.
                                                        if (caliValueBean != null && 1 == caliValueBean.getStatus() && !TextUtils.isEmpty(caliValueBean.getBptag())) {
                                                            // pm is a comma-separated list of floats. For
                                                            // example, "1.5,2,-0.3" becomes {1.5, 2.0, -0.3}.
                                                            String[] arrayValue = caliValueBean.getPm().split(",");
                                                            LOG.i(TAG, "参数个数：arrayValue.length=" + arrayValue.length + "  size=" + caliValueBean.getSize());
                                                            float[] caliData = new float[arrayValue.length];
                                                            for (int i = 0; i < arrayValue.length; i++) {
                                                                caliData[i] = Float.valueOf(arrayValue[i]);
                                                            }
                                                            caliValueBean.setCaliArray(caliData);
                                                            // The valid count comes from the server's size
                                                            // field, not from the parsed array length. The two
                                                            // can differ, which is why both are logged above.
                                                            caliValueBean.setCaliValidCount(caliValueBean.getSize());
                                                            emitter.onNext(caliValueBean);
                                                            isLegal = true;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // Covers a null response, missing data and every
                                                // exception caught above.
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
                                        // A failure of either command id ends the chain.
                                        if (56 == i || 67 == i) {
                                            emitter.onError(new OkHttpError(i1, s));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(int i, Object o) {
                                        // This condition is the same as 67 == i. Only the 67 reply
                                        // completes this step, while a 56 failure still fails it.
                                        if (56 != i && 67 == i) {

                                            if (o != null && o instanceof Integer) {
                                                int code = (int) o;
                                                // Reply 2 means the calibration values must be sent
                                                // to the device in the next step. Any other integer
                                                // goes straight to measuring.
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


                                // The measurement serial is the current epoch milliseconds
                                // followed by seven random characters.
                                String tagsn = System.currentTimeMillis() + StringUtils.getRandomString(7);
                                // The tag is bptag plus bptagNumber, padded to at least two
                                // digits. For example, "AB" with 3 gives "AB03" and with 12 gives
                                // "AB12"; a number of 123 keeps all three digits.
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

                        // No upload was asked for, so the bean passes straight through.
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


                                // Sent before any device data, so the caller's onSuccess fires as
                                // soon as measuring starts. The final 52 result also reaches
                                // onSuccess with null, so the caller cannot tell the two calls
                                // apart by their arguments.
                                emitter.onNext(new MeasureResponse(52, null));

                                mMeasureSingleCmdListener = new CmdListener() {
                                    // Counts handshake failures since the last heartbeat. Each
                                    // heartbeat resets it to 0.
                                    int retrySendHandshake = 0;
                                    int nibpCount = 0;

                                    @Override
                                    public void onError(int i, int i1, String s) {
                                        // Command 49 means the handshake failed. The first four
                                        // consecutive failures resend it; the fifth ends the
                                        // measurement with 3423 and the device code in
                                        // parentheses, e.g. "(12)message".
                                        if (49 == i) {
                                            retrySendHandshake++;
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
                                                // Each heartbeat is answered with a handshake sent
                                                // with a 1 s timeout.
                                                DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(0), 1000L);
                                            } catch (NoInitException e) {
                                                e.printStackTrace();
                                            }

                                        } else if (14 == i) {
                                            // Wave data is passed to the caller directly from this
                                            // callback, not through the observeOn(mainThread)
                                            // below.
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

                        // In a MeasureResultResponse field, -1 means this update does not carry
                        // that value, and -2 means the value arrived but is invalid.
                        if (response != null && listener != null) {
                            switch (response.getType()) {
                                case 6:

                                    //心率结果
                                    //返回的实时心率数据
                                    if (response.getData() != null) {
                                        if (response.getData() instanceof Integer) {
                                            // A heart rate that formatEcgHr shows as "--" is
                                            // reported as -2.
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

                                            // A pair that fails validateNibpSysDia is reported as
                                            // -2 for both values.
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


                                    // Both the start marker and the final result land here. The
                                    // result's data is not passed on.
                                    listener.onSuccess(10008, null);


                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        LOG.e(TAG, "出错了  " + e.toString());
                        if (listener != null) {
                            // Failures that are not an OkHttpError are reported with type 4100.
                            listener.onError(10008,
                                    e != null && e instanceof OkHttpError ?
                                            ((OkHttpError) e).getType() : 4100,
                                    e.getMessage());

                        }
                        // The listener is only removed from the controller; its entry stays in
                        // mConnectionListeners.
                        if (mConnectionListeners.get(10008) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10008));
                        }
                        if (mMeasureSingleCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureSingleCmdListener);
                        }
                    }

                    @Override
                    public void onComplete() {


                            // onComplete fires only if every step completes. The live-data step
                            // above never calls onComplete, so listeners are removed here only in
                            // that case and otherwise through onError.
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
}
