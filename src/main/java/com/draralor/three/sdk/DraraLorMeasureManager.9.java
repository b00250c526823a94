package com.draralor.three.sdk;
import android.text.TextUtils;
import android.util.SparseArray;

import com.draralor.bean.NoInitException;
import com.draralor.bluetooth.BluetoothController;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.cmd.device.GetDeviceVersion;
import com.draralor.bluetooth.vita.bean.cmd.device.GetWorkStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendCalibrateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendHandShakeCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendUserInfoCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SetDynamicMeasureModeCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.StartMeasureCmd;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.device.WatchVersionBean;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.bluetooth.vita.bean.response.measure.MeasureResponse;
import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.network.bean.Request;
import com.draralor.network.RxRequestHelper;
import com.draralor.protocol.R;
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
 * Starts a dynamic measurement through a chain of steps, each waiting for its device or server
 * reply. The steps are: work state, version (only when the type is unknown), interval check and
 * calibration fetch, user info, measure mode, start measure, and optionally calibration upload.
 */
public class DraraLorMeasureManager {

    private static final String TAG = DraraLorMeasureManager.class.getSimpleName();
    /**
     * This is the single command listener for whichever step is running. Each step removes the
     * previous step's listener before installing its own, so at most one step reacts to device
     * replies at a time. The field is overwritten on every step and on every call.
     */
    CmdListener mMeasureDynamicCmdListener;
    SparseArray<BluetoothConnectListener> mConnectionListeners = new SparseArray<>();

    /**
     * The outcome goes to listener under code 10114. onSuccess carries the measure number; onError
     * carries the OkHttpError type, or 4100 for any other throwable. The first failing step ends
     * the chain, and later steps are not run.
     */
    public void startDynamicMeasure(final String userName, final int dayInterval, final int nightInterval, final int nightBeginHour, final int nightBeginMinuter, final int nightEndHour, final int nightEndMinuter, int powerMinValue, final DraraLorBluetoothListener listener) {
        // A non-positive minimum falls back to 50: 0 or -5 gives 50, and 30 stays 30.
        final int minPower = powerMinValue > 0 ? powerMinValue : 50;

        Observable.create(new ObservableOnSubscribe<Integer>() {
                              @Override
                              public void subscribe(final ObservableEmitter<Integer> emitter) throws NoInitException {
                                  // These checks run before any listener is registered, so a
                                  // failed precondition leaves nothing to remove.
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
                                  // This drops a command listener left from an earlier call, so
                                  // two calls never both react to the same replies.
                                  if (mMeasureDynamicCmdListener != null)
                                      DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                                  mMeasureDynamicCmdListener = new CmdListener() {
                                      @Override
                                      public void onError(int command, int errorCode, String msg) {
                                          // The listener sees every command. Only 80 and 51, the
                                          // work-state replies, are handled here; other commands
                                          // are ignored.
                                          if (80 == command || 51 == command) {
                                              OkHttpError okHttpError = new OkHttpError(
                                                      errorCode, msg);
                                              emitter.onError(okHttpError);
                                          }
                                      }

                                      @Override
                                      public void onSuccess(int command, Object data) {
                                          if (80 == command || 51 == command) {
                                              // If the chain has already been disposed, a late
                                              // reply is dropped.
                                              if (emitter.isDisposed()) return;
                                              if (data == null || !(data instanceof DeviceWorkInfo)) {
                                                  OkHttpError okHttpError = new OkHttpError(3118, "获取工作状态数据异常" + command);
                                                  emitter.onError(okHttpError);
                                                  return;
                                              }
                                              LOG.d(TAG, "获取工作状态成功" + command + data.toString());
                                              DeviceWorkInfo deviceWorkInfo = (DeviceWorkInfo) data;
                                              int state = deviceWorkInfo.getState();
                                              // Only state 0 may start a measurement. Any other
                                              // state becomes an error whose code and text come
                                              // from DeviceInfo.
                                              if (0 == state) {
                                                  int callBackLowPower = minPower;
                                                  // Voltage is compared with minPower as a percentage:
                                                  // with minPower 50, a voltage of 45 fails with 3490.
                                                  if (deviceWorkInfo.getVoltage() < callBackLowPower) {
                                                      OkHttpError okHttpError = new OkHttpError(3490, "电量低于" + callBackLowPower + "%，无法启动测量，请先充电");
                                                      emitter.onError(okHttpError);
                                                      return;
                                                  }
                                                  // Storage is treated as MB. Below 400 the start is
                                                  // refused with 3491.
                                                  if (deviceWorkInfo.getStorage() < 400) {
                                                      OkHttpError okHttpError = new OkHttpError(3491, "设备存储空间低于400MB，无法启动测量，请删除部分数据");
                                                      emitter.onError(okHttpError);
                                                      return;
                                                  }
                                                  // The 0 emitted here passes unchanged through the
                                                  // version step and arrives as startMeasureType in
                                                  // the calibration step.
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
                        // This removes the work-state listener before the version step installs
                        // its own.
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);

                        // A type of -1 means the type is unknown and triggers a version query. Any
                        // other value skips the query.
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
                                        // Commands 102 and 16 both answer the version request.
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
                                            // The type comes from the first character of
                                            // parameterSoft: "0" gives 5, and any other character
                                            // gives 3. An empty parameterSoft leaves the type
                                            // unchanged.
                                            if (!TextUtils.isEmpty(parameterSoft)) {
                                                String versionTag = parameterSoft.substring(0, 1);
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
                        // This removes the previous step's listener. This step itself talks only
                        // to the server.
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                        return Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
                            @Override
                            public void subscribe(final ObservableEmitter<ChangeCaliValueBean> emitter) {

                                // The night interval is checked before the day interval, so when
                                // both are invalid the 3444 error is the one reported.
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
                                // The calibration request carries "3" and the device data source
                                // as URL parameters. Replies are observed on the main thread, so
                                // parsing below runs there.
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
                                                        // A reply is accepted only with status 1 and a
                                                        // non-empty bptag. Anything else, or any exception
                                                        // while parsing, ends in 3406.
                                                        if (changeCaliValueBean != null && 1 == changeCaliValueBean.getStatus() && (!TextUtils.isEmpty(changeCaliValueBean.getBptag()))) {
                                                            String str = changeCaliValueBean.getPm();
                                                            // pm is a comma-separated list of floats: "1.5,2,3"
                                                            // gives {1.5f, 2f, 3f}. A non-numeric entry throws
                                                            // and is caught below.
                                                            String[] arrayValue = str.split(",");
                                                            LOG.i(TAG, "参数个数：arrayValue.length=" + arrayValue.length + "  size=" + changeCaliValueBean.getSize() + "   bean.getBptag()=" + changeCaliValueBean.getBptag());
                                                            float[] arrayValueFloat = new float[arrayValue.length];
                                                            for (int i = 0; i < arrayValue.length; i++) {
                                                                arrayValueFloat[i] = Float.valueOf(arrayValue[i]);
                                                            }
                                                            changeCaliValueBean.setCaliArray(arrayValueFloat);
                                                            // The valid count comes from getSize(), not from the
                                                            // parsed array length. The two can differ; both are
                                                            // logged above.
                                                            changeCaliValueBean.setCaliValidCount(changeCaliValueBean.getSize());
                                                            if (5 == startMeasureType) {
                                                                changeCaliValueBean.setNeedContinue(true);
                                                            }
                                                            emitter.onNext(changeCaliValueBean);
                                                            // Returning here keeps the 3406 error below from
                                                            // also being emitted.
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
                                                // Network failures pass through unchanged; only
                                                // OkHttpError keeps its own code at the final
                                                // observer.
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
                        // This removes any leftover listener before the user-info step installs
                        // its own.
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
                                        // Command 70 acknowledges the user info and passes the
                                        // calibration bean on unchanged.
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
                                        // Command 63 acknowledges the measure mode.
                                        if (63 == command) {
                                            LOG.i(TAG, "测量模式发送成功");
                                            emitter.onNext(changeCaliValueBean);
                                            emitter.onComplete();
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureDynamicCmdListener);

                                String pid = DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + "";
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
                                        // For a new measurement, the 56 acknowledgement does not
                                        // end this step; the step waits for 67. In continue mode,
                                        // 56 alone completes the step.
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
                                            // A reply value of 2 marks the bean so the next step
                                            // sends calibration to the device. Any other Integer
                                            // goes straight on without calibration.
                                            if (2 == (int) data) {
                                                changeCaliValueBean.setNeedSendBpToDevice(true);
                                            }
                                            emitter.onNext(changeCaliValueBean);
                                            emitter.onComplete();
                                        } else if (50 == command) {
                                            try {
                                                LOG.d(TAG, "收到心跳包 " + data.toString());
                                                retrySendHandshake = 0;
                                                DraraLorManager.getInstance().sendCmd(new SendHandShakeCmd(retrySendHandshake), 1000);
                                            } catch (NoInitException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };
                                DraraLorManager.getInstance().addListener(mMeasureDynamicCmdListener);

                                // The new measure number is the current time in milliseconds
                                // followed by seven characters from getRandomString(7).
                                String measureNumber = System.currentTimeMillis() + StringUtils.getRandomString(7);
                                StringBuffer stringBuffer = new StringBuffer(changeCaliValueBean.getBptag());
                                // The tag is followed by getBptagNumber() as at least two digits,
                                // zero padded: tag "AB" with number 7 gives "AB07", and 123 gives
                                // "AB123". The format uses the default locale, so a locale with
                                // its own digits changes the digit characters.
                                stringBuffer.append(String.format(Locale.getDefault(), "%02d", changeCaliValueBean.getBptagNumber()));
                                int measureMode;
                                // Continue mode reuses the number stored for this device MAC and
                                // sends a fixed 32-character tag with mode 1. If nothing is
                                // stored, the step fails with 3429 before any start command is
                                // sent.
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
                                    // The record spans one day: 1000 * 60 * 60 * 24 = 86,400,000
                                    // ms, which still fits in an int. The number is stored before
                                    // the device confirms the start, so it stays stored even if
                                    // the start later fails.
                                    long currentTimeMillis = System.currentTimeMillis();
                                    insertDynamicOrContinueTable(false,
                                            DraraLorAccountManager.getInstance().getLoginUserInfo().getPid() + ""
                                            , measureNumber,
                                            currentTimeMillis, currentTimeMillis + 1000 * 60 * 60 * 24,
                                            dayInterval, nightInterval, nightBeginHour, nightBeginMinuter, nightEndHour, nightEndMinuter);
                                    measureMode = 3;
                                }
                                LOG.i(TAG, "发送开始测量   measureNumber" + measureNumber);
                                // The bean carries the number so the final response can hand it to
                                // the listener.
                                changeCaliValueBean.setMeasureNumber(measureNumber);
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
                        // Calibration is uploaded only when the start reply asked for it.
                        // Otherwise the chain ends here with a type 56 response carrying the
                        // measure number.
                        if (!changeCaliValueBean.isNeedSendBpToDevice()) {
                            return Observable.just(new MeasureResponse(56, changeCaliValueBean.getMeasureNumber()));
                        }
                        return Observable.create(new ObservableOnSubscribe<MeasureResponse>() {
                            @Override
                            public void subscribe(final ObservableEmitter<MeasureResponse> emitter) throws NoInitException {

                                mMeasureDynamicCmdListener = new CmdListener() {

                                    @Override
                                    public void onError(int command, int errorCode, String msg) {
                                        // Command 71 is the calibration upload reply.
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
                        // Only type 56 responses reach the caller, with the measure number as
                        // data.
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
                        // Both the connection listener registered under 10114 and the current
                        // command listener are removed on error and on completion alike.
                        if (mConnectionListeners.get(10114) != null)
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10114));
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                    }

                    @Override
                    public void onComplete() {
                        if (mMeasureDynamicCmdListener != null)
                            DraraLorManager.getInstance().removeListener(mMeasureDynamicCmdListener);
                        if (mConnectionListeners.get(10114) != null)
                            BluetoothController.getInstance().removeListener(mConnectionListeners.get(10114));
                        LOG.d(TAG, "开启成功  onComplete");
                    }
                });
    }

}
