package com.draralor.three.sdk;

import android.text.TextUtils;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.BraceletPackageHelper;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.database.table.DynamicMeasureDetailDataTable;
import com.draralor.network.RxRequestHelper;
import com.draralor.network.bean.BaseNetResponse;
import com.draralor.network.bean.OkHttpError;
import com.draralor.network.bean.Request;
import com.draralor.sdk.DraraLorBase;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.utils.ArrayUtils;
import com.draralor.utils.JsonParseUtil;
import com.draralor.utils.LOG;
import com.draralor.utils.SettingUtils;
import com.draralor.utils.report.ReportCalculateUtils;
import com.draralor.utils.report.bean.DynamicReportNetDataBean;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.Arrays;
import java.util.List;

/**
 * Runs measurement tasks on the io scheduler and reports back to a DraraLorListener on the main
 * thread. Each call uses one fixed code for both success and error, so the listener can tell which
 * call answered.
 */
public class DraraLorMeasureManager {
    private static final String TAG = DraraLorMeasureManager.class.getSimpleName();

    //******************************血压标定**************************************/
    /**
     * 用于获取血压标定信息并打包成下发给设备的数据
     *
     * @param listener  回调
     */
    public void getLastCalibrateInfo(final DraraLorListener listener) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<ChangeCaliValueBean>() {
            @Override
            public void subscribe(ObservableEmitter<ChangeCaliValueBean> e) throws Exception {
                // The login check comes before any network request, so logged-out callers get 3424
                // without a round trip.
                if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    e.onError(new OkHttpError(3424, "请登录后再使用"));
                } else {
                    RxRequestHelper mRxAsyncHttpClient = DraraLorBase.getInstance().mRxAsyncHttpClient;
                    Request.RequestBuilder builder = new Request.RequestBuilder()
                            .setRequestType(1)
                            .setUrlParams(new String[]{"3", "" + DeviceInfo.getInstance().getDataSource()})
                            .setUrlId(com.draralor.protocol.R.string.three_get_cali)
                            .setIsTimeout(true);
                    // The outer emitter is fed from this inner subscription, on the main thread.
                    mRxAsyncHttpClient.createObservable(builder)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseNetResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(BaseNetResponse response) {
                                    if (response != null && response.getData() != null) {
                                        try {
                                            String calibrateInfo = response.getData().toString();
                                            ChangeCaliValueBean valueBean = JsonParseUtil.fromJson(calibrateInfo, ChangeCaliValueBean.class);
                                            // Only status 1 with a non-empty tag is accepted.
                                            // Anything else falls through to error 3406.
                                            if (valueBean != null && 1 == valueBean.getStatus() && !TextUtils.isEmpty(valueBean.getBptag())) {
                                                // If pm is null, or holds a value Float.valueOf
                                                // cannot parse, the exception is caught and ends in
                                                // error 3406.
                                                String[] arrayValue = valueBean.getPm().split(","); //标定参数的个数
                                                LOG.i(TAG, "参数个数：arrayValue.length=" + arrayValue.length + "  size=" + valueBean.getSize());
                                                float[] floatValue = new float[arrayValue.length];
                                                for (int i = 0; i < arrayValue.length; i++) {
                                                    floatValue[i] = Float.valueOf(arrayValue[i]);
                                                }
                                                // A 30-character tag is padded to 32 characters.
                                                // Other lengths are sent as they are.
                                                if (!TextUtils.isEmpty(valueBean.getBptag()) && 30 == valueBean.getBptag().length()) {
                                                    valueBean.setBptag(valueBean.getBptag() + "00");
                                                }
                                                int sort = 0;
                                                // 每包最多 244 字节数据，首包含 12 字节用户信息
                                                int total = (floatValue.length * 4 + 12 - 1) / 244 + 1;
                                                byte[] sendCalibrateInfos = null;

                                                for (int i = 0; i < total; i++) {
                                                    byte[] calibrateInfo1 = new byte[260];

                                                    byte remaining;
                                                    byte current_len;

                                                    if (i == 0) {
                                                        int len_lest = (floatValue.length - sort) * 4 + 2 + 12;
                                                        // The cap of 246 is 244 data bytes plus 2. A shorter
                                                        // final payload keeps its exact length, which is
                                                        // always a multiple of 4 beyond the header.
                                                        if (len_lest > 246) {
                                                            len_lest = 246;
                                                        }
                                                        int value_len = len_lest - 2;
                                                        // The cast keeps the low 8 bits only. A full
                                                        // packet's 244 becomes -12 as a Java byte, with the
                                                        // same bit pattern.
                                                        current_len = (byte) value_len;
                                                        // The high nibble is the packet count and the low
                                                        // nibble is the 1-based packet index. Both are
                                                        // masked to four bits, so only counts up to 15 fit.
                                                        remaining = (byte) (((total << 4) & 0xF0) + ((i + 1) & 0x0F));
                                                        byte age = (byte) (valueBean.getAge());
                                                        calibrateInfo1[0] = age;
                                                        // Agents other than 107 and 108 leave this byte 0.
                                                        if (107 == valueBean.getAgent()) {
                                                            calibrateInfo1[1] = 0x04;
                                                        } else if (108 == valueBean.getAgent()) {
                                                            calibrateInfo1[1] = 0x02;
                                                        }
                                                        // Height, weight, sys and dia are each stored as a
                                                        // big-endian 16-bit value. Weight is truncated to
                                                        // int first, and bits above 16 are dropped.
                                                        calibrateInfo1[2] = (byte) ((valueBean.getHeight() & 0xFF00) >> 8);
                                                        calibrateInfo1[3] = (byte) (valueBean.getHeight() & 0xFF);
                                                        calibrateInfo1[4] = (byte) (((int) valueBean.getWeight() & 0xFF00) >> 8);
                                                        calibrateInfo1[5] = (byte) ((int) valueBean.getWeight() & 0xFF);

                                                        // The drug value is used as a bit index. Values 0 to
                                                        // 7 set one bit, and 8 to 31 leave the byte 0 after
                                                        // the mask.
                                                        byte druge = (byte) ((1 << (valueBean.getDrug())) & 0xFF);
                                                        calibrateInfo1[6] = druge;
                                                        byte posture = (byte) ((1 << (valueBean.getPosture())) & 0xFF);
                                                        calibrateInfo1[7] = posture;
                                                        calibrateInfo1[8] = (byte) ((valueBean.getSys() & 0xFF00) >> 8);
                                                        calibrateInfo1[9] = (byte) (valueBean.getSys() & 0xFF);
                                                        calibrateInfo1[10] = (byte) ((valueBean.getDia() & 0xFF00) >> 8);
                                                        calibrateInfo1[11] = (byte) (valueBean.getDia() & 0xFF);

                                                        // Floats are written big-endian from offset 12. A
                                                        // full first packet holds (244-12)/4 = 58 of them.
                                                        for (int k = 12; k < value_len; k += 4) {
                                                            int intBits = Float.floatToIntBits(floatValue[sort]);
                                                            calibrateInfo1[k + 0] = (byte) (intBits >> 24);
                                                            calibrateInfo1[k + 1] = (byte) (intBits >> 16);
                                                            calibrateInfo1[k + 2] = (byte) (intBits >> 8);
                                                            calibrateInfo1[k + 3] = (byte) (intBits);
                                                            sort++;
                                                        }
                                                    } else {
                                                        // Later packets have no user header, so a full one
                                                        // holds 244/4 = 61 floats.
                                                        int len_lests = (floatValue.length - sort) * 4 + 2;
                                                        if (len_lests > 246) {
                                                            len_lests = 246;
                                                        }
                                                        int value_len = len_lests - 2;
                                                        current_len = (byte) value_len;
                                                        remaining = (byte) (((total << 4) & 0xF0) + ((i + 1) & 0x0F));

                                                        for (int k = 0; k < value_len; k += 4) {
                                                            int intBits = Float.floatToIntBits(floatValue[sort]);
                                                            calibrateInfo1[k + 0] = (byte) (intBits >> 24);
                                                            calibrateInfo1[k + 1] = (byte) (intBits >> 16);
                                                            calibrateInfo1[k + 2] = (byte) (intBits >> 8);
                                                            calibrateInfo1[k + 3] = (byte) (intBits);
                                                            sort++;
                                                        }
                                                    }

                                                    // The copy below is taken after this call, so
                                                    // whatever the packer writes into the buffer is
                                                    // kept.
                                                    BraceletPackageHelper.packCODESendCoefBeforeMeasureFle(calibrateInfo1, '\0', remaining, current_len);

                                                    if (i == 0) {
                                                        sendCalibrateInfos = Arrays.copyOf(calibrateInfo1, 260);
                                                    } else {
                                                        // Packets are concatenated in order. The third
                                                        // argument is the combined length so far, 260 bytes
                                                        // per packet.
                                                        sendCalibrateInfos = ArrayUtils.add(sendCalibrateInfos, Arrays.copyOf(calibrateInfo1, 260), 260 * (i + 1));
                                                    }
                                                }
                                                valueBean.setSendPack(sendCalibrateInfos);
                                                e.onNext(valueBean);
                                                // Returning here is what keeps a successful result
                                                // from also emitting 3406 below.
                                                return;
                                            }
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                    // Reached for a null response or data, a rejected bean, or any
                                    // exception while parsing or packing.
                                    e.onError(new OkHttpError(3406, "请求标定失败"));
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Network failures pass through unchanged, keeping their
                                    // OkHttpError type if they have one.
                                    e.onError(throwable);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangeCaliValueBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ChangeCaliValueBean calibrateInfo) {
                        if (listener != null) {
                            listener.onSuccess(10112, calibrateInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Only an OkHttpError has a type code to forward. Any other failure is
                            // reported as 1007.
                            if (e != null && e instanceof OkHttpError) {
                                listener.onError(10112, ((OkHttpError) e).getType(), e.getMessage());
                            } else {
                                listener.onError(10112, 1007, "计算标定失败");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //******************************血压标定**************************************/

    /**
     * 获取绑定设备 测量持续测量后的序号
     * @return String
     * @throws OkHttpError
     */
    public String getMeasureContinueMeasureNumber() throws OkHttpError {
        // The connection is checked before the MAC, so a disconnected device reports 3405 even
        // when no MAC is stored.
        if (!DeviceInfo.getInstance().isConnectState()) {
            throw new OkHttpError(3405, "请先连接设备");
        }
        if (TextUtils.isEmpty(DeviceInfo.getInstance().getDeviceMAC())) {
            throw new OkHttpError(3401, "设备信息地址出错，请断开设备后重连设备");
        }
        // The stored number is looked up by device MAC.
        return SettingUtils.getContinueMeasureNumber(DeviceInfo.getInstance().getDeviceMAC());
    }


    /**
     * 计算动态血压或持续测量报告
     */
    public void productDynamicOrContinueReport(long tstartTime, long tstopTime, long tgetUpTime, String nightEndAndStartTime, final List<DynamicMeasureDetailDataTable> dynamicMeasureDetailDataTableList, final DraraLorListener listener) {
        // Checks run in order: login, then a non-empty list, then the time range. The first
        // failure is the only error reported.
        Observable.create(new ObservableOnSubscribe<DynamicReportNetDataBean>() {
            @Override
            public void subscribe(ObservableEmitter<DynamicReportNetDataBean> e) throws Exception {
                if (DraraLorAccountManager.getInstance().getLoginUserInfo() == null) {
                    e.onError(new OkHttpError(3424, "请登录后再使用"));
                } else {
                    if (dynamicMeasureDetailDataTableList != null && dynamicMeasureDetailDataTableList.size() > 0) {
                        // Equal start and stop times are rejected as well. tgetUpTime and
                        // nightEndAndStartTime are not checked here.
                        if (tstopTime <= tstartTime) {
                            e.onError(new OkHttpError(3492, "结束时间不能早于或者等于开始时间"));
                        } else {
                            //计算报告结果
                            ReportCalculateUtils reportCalculateUtils = new ReportCalculateUtils();
                            // The report is calculated on the io thread, so a large list does not
                            // block the caller.
                            DynamicReportNetDataBean dynamicReportNetDataBean = reportCalculateUtils.calculateReport(tstartTime, tstopTime, tgetUpTime, nightEndAndStartTime, dynamicMeasureDetailDataTableList);
                            e.onNext(dynamicReportNetDataBean);

                        }
                    } else {
                        e.onError(new OkHttpError(3494, "数据列表不能为空或者没有数据"));
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DynamicReportNetDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DynamicReportNetDataBean data) {
                        if (listener != null) {
                            listener.onSuccess(10117, data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (listener != null) {
                            if (e != null && e instanceof OkHttpError) {
                                // The same code 10117 is used for success and every error, with
                                // the error type telling failures apart.
                                listener.onError(10117, ((OkHttpError) e).getType(), e.getMessage());
                            } else {
                                listener.onError(10117, 1007, "计算报告失败");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
