package com.draralor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draralor.sdk.DraraLorBase;

/**
 * SDK 配置项存储：one SharedPreferences file, reached through the context the SDK keeps from
 * initBase. A missing key reads as null, 0 or the given default.
 */
public class PreferenceUtils {

    private static final String PREFERENCE_NAME = "draralor_sdk";

    private static SharedPreferences getPreferences() {
        return DraraLorBase.getInstance().appContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
