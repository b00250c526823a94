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
import com.draralor.utils.SettingUtils;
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
 * Runs one continuous measurement as a single Rx chain. The steps are: read the work state, read
 * the version if the device type is unknown, fetch calibration from the server, send user info,
 * handshake and start, send calibration if the device asks, then stream data. Every callback and
 * listener uses request id 10111.
 */
public class DraraLorMeasureManager {

    private static final String TAG = DraraLorMeasureManager.class.getSimpleName();

    /**
     * Only one command listener is live at a time. Each step of the chain removes the previous
     * step's listener before registering its own, so a late reply to a finished step cannot reach
     * an emitter that has already ended. The field is shared by every call to
     * startContinueMeasure, so a new call replaces the listener of one still running.
     */
    CmdListener mMeasureContinueCmdListener;

    /**
     * 连接失败监听
     */
    SparseArray<BluetoothConnectListener> mConnectionListeners = new SparseArray<>();

    /**
     * 开始连续测量
     *
     * @param userName 页面输入的测量人姓名
     * @param listener 测量回调
     */
    public void startContinueMeasure(final String userName, final DraraLorBluetoothListener listener) {
        Observable.create(new ObservableOnSubscribe<Integer>() {// 第一步：获取设备工作状态
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {
                // Checked in order: Bluetooth on (3400), device connected (3405), user logged in
                // (3424). Each check returns right after onError, so no command listener is
                // registered and no command is sent.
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
                // Registered only after all three checks pass, so an early failure leaves no
                // connection listener to clean up.
                addBluetoothConnectListener(10111, listener);
                // Drops a listener left by an earlier call. Without this, two listeners would both
                // answer the same work-state reply.
                if (mMeasureContinueCmdListener != null) {
                    DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                }
                mMeasureContinueCmdListener = new CmdListener() {
                    @Override
                    public void onError(int cmdId, int errorCode, String error) {
                        // Both 80 and 51 count as the work-state reply. Other command ids are
                        // ignored, so unrelated device traffic does not end this step.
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
                                        // Resuming is allowed only when the device is measuring
                                        // for nobody (empty id) or for the logged-in user. The id
                                        // is compared with the pid as text, ignoring case. This
                                        // phone must also hold a cached measure number for the
                                        // connected MAC. Otherwise the step fails with 3415 or
                                        // 3454.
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
                                            // The state value is passed down the chain unchanged.
                                            // Step three turns 5 into needContinue, which makes
                                            // step five resume the running measurement instead of
                                            // starting a new one.
                                            emitter.onNext(5);
                                            emitter.onComplete();
                                        }
                                    } else if (0 == state) {                   //空闲
                                        emitter.onNext(0);
                                        emitter.onComplete();
                                    } else {
                                        // Any state other than 0 or 5 fails with the code and text
                                        // that DeviceInfo gives for that state.
                                        emitter.onError(new OkHttpError(DeviceInfo.getDeviceStateErrorCode(state), DeviceInfo.getDeviceState(state)));
                                    }
                                } else {
                                    // 3118 is used when the reply carries no DeviceWorkInfo.
                                    emitter.onError(new OkHttpError(3118, "\u83b7\u53d6\u5de5\u4f5c\u72b6\u6001\u6570\u636e\u5f02\u5e38" + cmdId));
                                }
                            }
                        }

                    }
                };
                // The listener is added before the command is sent, so a fast reply is not missed.
                // Every later step keeps the same order.
                DraraLorManager.getInstance().addListener(mMeasureContinueCmdListener);
                DraraLorManager.getInstance().sendCmd(new GetWorkStateCmd(), 3000L);

            }
        }).subscribeOn(Schedulers.io())//申明操作在IO线程
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {// 第二步：获取设备版本信息
                    @Override
                    public ObservableSource<Integer> apply(final Integer integer) {
                        // Every flatMap step starts by removing the previous step's listener.
                        // Without this, the work-state listener would still react to 80/51 replies
                        // while later steps run.
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }
                        // -1 means the device type is not known yet. Only then is the version
                        // queried. In both branches the work state from step one is forwarded
                        // unchanged.
                        if (-1 != DeviceInfo.getInstance().getType()) {  //已经知道设备类型 则不需要重新获取
                            LOG.d(TAG, "知道设备类型" + DeviceInfo.getInstance().getType());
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
                                                    // The version is stored as kernel@app@hardware, for
                                                    // example "a@b@c". A null part is appended by
                                                    // StringBuffer as the text "null".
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
                                                        // The type is chosen from the first character of
                                                        // parameterSoft: "0.1.2" gives 5, and "1.0" gives 3.
                                                        // An empty parameterSoft leaves the type unchanged,
                                                        // so the next call queries the version again.
                                                        String strFirst = parameterSoft.substring(0, 1);
                                                        String company = "0";
                                                        if (TextUtils.equals(strFirst, company)) {
                                                            DeviceInfo.getInstance().setType(5);
                                                        } else {
                                                            DeviceInfo.getInstance().setType(3);
                                                        }
                                                    }

                                                    // Forwards the work state from step one, not the
                                                    // version.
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
                                                        // The result is accepted only with status 1 and a
                                                        // non-empty bptag. Any other response, or any
                                                        // exception while parsing, falls through to the 3406
                                                        // error below.
                                                        if (caliValueBean != null && 1 == caliValueBean.getStatus() && !TextUtils.isEmpty(caliValueBean.getBptag())) {
                                                            // pm is a comma-separated list of floats, for
                                                            // example "1.5,2,3" gives {1.5f, 2f, 3f}. An entry
                                                            // that is not a number throws and ends in the 3406
                                                            // error.
                                                            String[] arrayValue = caliValueBean.getPm().split(",");
                                                            LOG.i(TAG, "\u53c2\u6570\u4e2a\u6570\uff1aarrayValue.length=" + arrayValue.length + "  size=" + caliValueBean.getSize() + "   bean.getBptag()=" + caliValueBean.getBptag());
                                                            float[] floatValue = new float[arrayValue.length];
                                                            for (int i = 0; i < arrayValue.length; i++) {
                                                                floatValue[i] = Float.valueOf(arrayValue[i]);
                                                            }
                                                            caliValueBean.setCaliArray(floatValue);
                                                            // The valid count comes from size, not from the
                                                            // parsed array length. Both are logged together so a
                                                            // mismatch shows in the log.
                                                            caliValueBean.setCaliValidCount(caliValueBean.getSize());
                                                            if (5 == integer) { // 此时设备上有测量标识
                                                                caliValueBean.setNeedContinue(true);
                                                            }
                                                            emitter.onNext(caliValueBean);
                                                            // The return skips the failure below. The inner
                                                            // observable never completes, but flatMap still
                                                            // passes this single item on to step four.
                                                            return;
                                                        }

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                                // Reached when the body or its data is missing, the
                                                // status is not 1, bptag is empty, or parsing threw.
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
                                mMeasureContinueCmdListener = new CmdListener() {
                                    @Override
                                    public void onError(int cmdId, int errorCode, String errorStr) {
                                        // Only the reply to command 70 settles this step. Errors
                                        // for other ids are ignored here.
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
                                // getLoginUserInfo was checked for null in step one. That check
                                // only holds if the login has not changed since then.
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
                                mMeasureContinueCmdListener = new CmdListener() {
                                    // Counts consecutive handshake timeouts. A heartbeat (50)
                                    // resets it to 0, so only timeouts with no heartbeat between
                                    // them add up.
                                    int retrySendHandshake = 0;

                                    @Override
                                    public void onError(int cmdId, int errorCode, String error) {
                                        if (cmdId == 56 || cmdId == 67) {
                                            emitter.onError(new OkHttpError(errorCode, error));
                                        } else if (cmdId == 49) {
                                            retrySendHandshake++;
                                            // Up to 6 handshakes are resent after timeouts. The
                                            // 7th consecutive timeout fails with 3423, and the
                                            // message wraps the original code, for example
                                            // "(code)message".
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
                                        // A 56 reply settles this step only when resuming. For a
                                        // new measurement the step waits for the 67 reply instead.
                                        if (cmdId == 56) {
                                            if (changeCaliValueBean.isNeedContinue()) {
                                                emitter.onNext(changeCaliValueBean);
                                                emitter.onComplete();
                                            }
                                        } else if (cmdId == 67) {
                                            if (data != null && data instanceof Integer) {
                                                // A reply value of 2 sets needSendBpToDevice, so
                                                // step six sends the calibration. Any other integer
                                                // skips step six. A missing or non-integer value
                                                // fails with 3413.
                                                if (2 == ((Integer) data).intValue()) {
                                                    changeCaliValueBean.setNeedSendBpToDevice(true);
                                                }
                                                emitter.onNext(changeCaliValueBean);
                                                emitter.onComplete();
                                                return;
                                            }
                                            emitter.onError(new OkHttpError(3413, "\u5f00\u542f\u6d4b\u91cf\u5931\u8d25"));
                                        } else if (cmdId == 50) {
                                            // Each heartbeat is answered with a handshake. The
                                            // retry counter restarts, so the 6 retries apply per
                                            // silent stretch.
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
                                // The measure number is the current milliseconds followed by 7
                                // random characters. With a 13-digit millisecond value that gives
                                // 20 characters.
                                String measureNumber = System.currentTimeMillis() + StringUtils.getRandomString(7);
                                StringBuffer bpTag = new StringBuffer(changeCaliValueBean.getBptag());
                                // The tag sent to the device is bptag followed by bptagNumber
                                // padded to two digits. For example, "TAG" and 7 give "TAG07".
                                bpTag.append(String.format(Locale.getDefault(), "%02d", Integer.valueOf(changeCaliValueBean.getBptagNumber())));
                                int startType;
                                // When resuming, the cached number is reused so the device and
                                // this phone refer to the same measurement. startType 1 means
                                // resume and 2 means a new start.
                                if (changeCaliValueBean.isNeedContinue()) {
                                    // 继续设备上已有的测量：沿用本地缓存的测量编号，标定标识用占位值
                                    measureNumber = SettingUtils.getContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC());
                                    bpTag.delete(0, bpTag.length());
                                    bpTag.append("12345678901234567890123456789012");
                                    startType = 1;
                                } else {
                                    // 新测量：缓存测量编号并记录一条持续16小时的测量
                                    SettingUtils.putContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC(), measureNumber);
                                    long currentTimeMillis = System.currentTimeMillis();
                                    insertDynamicOrContinueTable(true, String.valueOf(DraraLorAccountManager.getInstance().getLoginUserInfo().getPid()), measureNumber,
                                            currentTimeMillis, 57600000L + currentTimeMillis, 1, 1, 22, 0, 7, 0);
                                    startType = 2;
                                }
                                // Kept on the bean so step seven can report the measure number
                                // before any data.
                                changeCaliValueBean.setMeasureNumber(measureNumber);
                                // Starting uses a 5000 ms timeout, against 3000 ms for the earlier
                                // commands.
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
                        // The device did not ask for calibration, so this step passes the bean on
                        // without sending anything.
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
                                // Calibration gets the longest timeout in the chain, 12000 ms.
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
                        return Observable.create(new ObservableOnSubscribe<MeasureResponse>() {
                            @Override
                            public void subscribe(final ObservableEmitter<MeasureResponse> emitter) {

                                // The first item is type 56 carrying the measure number. onNext
                                // hands it to listener.onSuccess before any measured value.
                                int type = 56;
                                emitter.onNext(new MeasureResponse(type, changeCaliValueBean.getMeasureNumber()));

                                // Nothing in this listener calls onComplete or onError. The stream
                                // stays open, and data keeps flowing to the listener until the
                                // listener is removed or an earlier step fails.
                                mMeasureContinueCmdListener = new CmdListener() {
                                    private int retrySendHandshake = 0;

                                    @Override
                                    public void onError(int cmdId, int errorCode, String error) {

                                        if (cmdId == 49) {
                                            retrySendHandshake++;
                                            // Up to 4 handshakes are resent here. After that the
                                            // timeout is only logged, and no error ends the
                                            // measurement stream.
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
                                            // Waveforms go to the listener directly, not through
                                            // the emitter, so observeOn below does not move them
                                            // to the main thread.
                                            if (data != null && listener != null) {
                                                EcgWaveResponseBean ecgWave = (EcgWaveResponseBean) data;
                                                listener.onMeasuringWave(10111, ecgWave.getEcg(), ecgWave.getPpg());
                                            }
                                        } else if (cmdId == 6) {
                                            // Heart rate (6) and blood pressure (7) go through the
                                            // emitter, so onNext below checks them on the main
                                            // thread.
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
                                        listener.onSuccess(10111, value.getData());
                                        break;
                                    case 7:
                                        NibpDataBean nibpDataBean;
                                        if (value.getData() != null && value.getData() instanceof NibpDataBean) {
                                            nibpDataBean = (NibpDataBean) value.getData();
                                            // A pair that fails validation is reported as -2 for
                                            // both sys and dia. -1 marks fields that this item
                                            // does not carry.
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
                                            // A heart rate that the formatter shows as "--" is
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
                            // Errors that are not OkHttpError are reported with code 4100.
                            listener.onError(10111, ((e != null && e instanceof OkHttpError) ? ((OkHttpError) e).getType() : 4100), e.getMessage());
                        }
                        // On failure both listeners are removed: the connection listener for 10111
                        // and whichever step listener is current.
                        if (mConnectionListeners.get(10111) != null) {
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10111));
                        }
                        if (mMeasureContinueCmdListener != null) {
                            DraraLorManager.getInstance().removeListener(mMeasureContinueCmdListener);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // The same cleanup as onError, in case the chain completes.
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

}
