package com.draralor.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The system's ANDROID_ID; where there is none, a random id made once and then kept.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PreferenceUtils.getString(KEY_DEVICE_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                PreferenceUtils.putString(KEY_DEVICE_ID, deviceId);
            }
        }
        return deviceId;
    }
}
