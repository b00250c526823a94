/*
 * Stores and reads app settings through PreferenceUtils under fixed key names. Values tied to one
 * device are kept under a key made by appending the mac argument to a prefix, so each device has
 * its own entry. Reading a value back needs the same mac string that was used to write it.
 */
package com.draralor.utils;

/**
 * 设置配置项
 */

public class SettingUtils {

    /**
     * These key names are public, so other code can reach the same entries directly.
     */
    public static final String LICENSE = "license";  // 令牌

    public static final String HARDWARE_SOFT_VERSION = "hardwareSoftVersion";// 硬件的版本号

    public static final String HARDWARE_TYPE = "hardwareType";// 硬件的版本

    private static final String KEY_BLUETOOTH_SCAN_TYPE = "vita_bluetooth_scan_type";// 蓝牙扫描方式

    private static final String CONTINUE_MEASURE_NUMBER = "vita_continue_measure_number";// 连续测量编号

    private static final String DYNAMIC_MEASURE_NUMBER = "vita_dynamic_measure_number";// 动态血压测量编号

    public static void setBluetoohScanType(int type) {
        PreferenceUtils.putInt(KEY_BLUETOOTH_SCAN_TYPE, type);
    }

    public static int getBluetoohScanType() {
        // Returns 0 when no scan type has been saved.
        return PreferenceUtils.getInt(KEY_BLUETOOTH_SCAN_TYPE, 0);
    }

    public static void putLicense(String license) {
        PreferenceUtils.putString(LICENSE, license);
    }

    public static String getLicense() {
        return PreferenceUtils.getString(LICENSE);
    }

    public static void putHardwareSoftVersion(String mac, String haardwareVersion) {
        // The key is the prefix followed directly by mac with no separator, for example mac "X"
        // gives "hardwareSoftVersionX"; the other per-device methods build their keys the same
        // way.
        PreferenceUtils.putString(HARDWARE_SOFT_VERSION + mac, haardwareVersion);
    }

    public static String getHardwareSoftVersion(String mac) {
        return PreferenceUtils.getString(HARDWARE_SOFT_VERSION + mac);
    }

    public static void putHardwareType(String mac, int Type) {
        PreferenceUtils.putInt(HARDWARE_TYPE + mac, Type);
    }

    public static int getHardwareType(String mac) {
        return PreferenceUtils.getInt(HARDWARE_TYPE + mac);
    }

    public static void putContinueMeasureNumber(String mac, String text) {
        PreferenceUtils.putString(CONTINUE_MEASURE_NUMBER + mac, text);
    }

    public static String getContinueMeasureNumber(String mac) {
        return PreferenceUtils.getString(CONTINUE_MEASURE_NUMBER + mac);
    }

    public static void putDynamicMeasureNumber(String mac, String text) {
        PreferenceUtils.putString(DYNAMIC_MEASURE_NUMBER + mac, text);
    }

    public static String getDynamicMeasureNumber(String mac) {
        return PreferenceUtils.getString(DYNAMIC_MEASURE_NUMBER + mac);
    }

}
