/*
 * Drives blood-pressure calibration through the DraraLor SDK as chains of callbacks and reports
 * the outcome to a CalibrationEndedListener. autoCalibration skips the SDK when the current user's
 * mobile equals the saved one; otherwise startCalibration runs two stages, starting calibration on
 * the device and then computing it from the saved user profile. If the compute stage fails with a
 * login error, the account is registered and logged in and calibration is retried.
 * calibrateInfoEffective separately queries the last calibration result.
 */
package com.dorrerio.heart.partner.utils;

import android.text.TextUtils;

import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.vita.bean.MeasureResultResponse;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.sdk.listener.DraraLorBluetoothListener;
import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorAccountManager;
import com.draralor.three.sdk.DraraLorMeasureManager;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.UserEntity;

/**
 * Runs blood-pressure calibration through the DraraLor SDK. It stores in preferences the mobile
 * number of the user last marked calibrated.
 */
public class DeviceCalibrationUtils {
    /**
     * Preference key for the calibrated mobile; autoCalibration reads it and the login-retry path
     * writes it, so both use this same key.
     */
    private static String USERCALIBRATIONTAG = "";

    /**
     * Receives the outcome; onFailed carries the SDK's message or tag text.
     */
    public interface CalibrationEndedListener {
        void onFailed(String message);

        void onSuccess();
    }

    /**
     * A user with no saved mobile, or a different user, triggers a full calibration.
     */
    public static void autoCalibration(CalibrationEndedListener listener) {
        // 当前手机号已校准过时直接返回成功
        if (!TextUtils.equals(DataSharedPreferences.getUserBean().getMobile(), DataSharedPreferences.getString(USERCALIBRATIONTAG))) {
            startCalibration(listener);
        } else {
            listener.onSuccess();
        }
    }

    /**
     * Starts device calibration under the user's nickname. On success it stops the measurement and
     * computes calibration from the saved user's sex, height, weight and age. First-stage errors
     * go straight to onFailed.
     */
    public static void startCalibration(final CalibrationEndedListener listener) {
        final UserEntity user = DataSharedPreferences.getUserBean();
        DraraLorMeasureManager.getInstance().startCalibarteNibp(user.getNickName(), new DraraLorBluetoothListener() {
            @Override
            public void onSuccess(int type, Object data) {
                DraraLorMeasureManager.getInstance().stopMeasure(4, 1, null);
                // Users whose sex is "F" get one code and everyone else the other; the two
                // trailing fixed values are passed unchanged for every user.
                DraraLorMeasureManager.getInstance().computeCalibarteNibp(TextUtils.equals("F", user.getSex()) ? 108 : 107,
                        user.getHeight(), user.getWeight(), TimeUtil.getAgeByBirth(user.getBirthday()), 90, 60, new DraraLorBluetoothListener() {
                            @Override
                            public void onSuccess(int type, Object data) {
                                // Success here does not save the mobile, so a later
                                // autoCalibration calibrates again unless the login-retry path has
                                // saved it.
                                listener.onSuccess();
                            }

                            @Override
                            public void onError(int type, int code, String message) {
                                // 未登录时先注册并登录 SDK 账号
                                if (message.contains("登录")) {
                                    // Registers and logs in with the current mobile. On success
                                    // calibration is run again, and once it succeeds the mobile
                                    // is saved, so later autoCalibration calls skip calibration,
                                    // and success is reported. Any other error message goes
                                    // straight to onFailed.
                                    String mobile = DataSharedPreferences.getUserBean().getMobile();
                                    DraraLorAccountManager.getInstance().registerAndlogin(mobile, mobile, new DraraLorListener() {
                                        @Override
                                        public void onSuccess(int type, Object data) {
                                            // The retry runs startCalibration anew with a wrapper
                                            // listener, so another login error would register and
                                            // retry again before the outer listener hears
                                            // anything.
                                            startCalibration(new CalibrationEndedListener() {
                                                @Override
                                                public void onFailed(String message) {
                                                    listener.onFailed(message);
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    DataSharedPreferences.saveString(DeviceCalibrationUtils.USERCALIBRATIONTAG, mobile);
                                                    listener.onSuccess();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(int type, int code, String message) {
                                            listener.onFailed(message);
                                        }
                                    });
                                } else {
                                    listener.onFailed(message);
                                }
                            }

                            // Scan, value and wave events are not used by this flow.
                            @Override
                            public void onScanDevice(DeviceInfo deviceInfo) {

                            }

                            @Override
                            public void onMeasuringValue(int type, MeasureResultResponse response) {

                            }

                            @Override
                            public void onMeasuringWave(int type, int value, int index) {

                            }
                        });
            }

            @Override
            public void onError(int type, int code, String message) {
                listener.onFailed(message);
            }

            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {

            }

            @Override
            public void onMeasuringValue(int type, MeasureResultResponse response) {

            }

            @Override
            public void onMeasuringWave(int type, int value, int index) {

            }
        });
    }

    /**
     * Asks the SDK for the last calibration. A ChangeCaliValueBean with type 1 counts as success;
     * any other type fails with the bean's bptag text. If the data is not a ChangeCaliValueBean,
     * neither listener method is called.
     */
    public static void calibrateInfoEffective(CalibrationEndedListener listener) {
        DraraLorMeasureManager.getInstance().getLastCalibrateInfo(new DraraLorBluetoothListener() {
            @Override
            public void onSuccess(int type, Object data) {
                if (data instanceof ChangeCaliValueBean) {
                    if (type == 1) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed(((ChangeCaliValueBean) data).getBptag());
                    }
                }
            }

            @Override
            public void onError(int type, int code, String message) {
                listener.onFailed(message);
            }

            @Override
            public void onScanDevice(DeviceInfo deviceInfo) {

            }

            @Override
            public void onMeasuringValue(int type, MeasureResultResponse response) {

            }

            @Override
            public void onMeasuringWave(int type, int value, int index) {

            }
        });
    }
}
