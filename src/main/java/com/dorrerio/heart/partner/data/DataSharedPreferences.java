/*
 * Keeps the app's login, profile and settings state in the default SharedPreferences and turns
 * entity objects into JSON with Gson on the way in and out. Fixed keys hold the token, user
 * profile, measure-time window, upload credential info, push id, device info and name, and
 * advertisement, while generic helpers take any key the caller supplies. Every write goes through
 * apply(), so a read that follows sees the new value at once, even though the disk write finishes
 * later. Saving the user or measure string also clears the cached state held by AppContent.
 * clearLoginInfo combines these steps to log out.
 */
package com.dorrerio.heart.partner.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draralor.bluetooth.bean.DeviceInfo;
import com.google.gson.Gson;
import com.dorrerio.heart.partner.application.App;
import com.dorrerio.heart.partner.application.AppContent;
import com.dorrerio.heart.partner.entities.AdvertisionEntity;
import com.dorrerio.heart.partner.entities.BloodMeasureTimeEntity;
import com.dorrerio.heart.partner.entities.OssUploadParams;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.Net;

public class DataSharedPreferences {
    /**
     * Public, unlike the other keys, so other code can reach the advertisement entry directly by
     * this key.
     */
    public final static String ADVERTION = "ADVERTION";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String USER_INFO = "USER_INFO";
    private static final String STS_INFO = "STS_INFO";
    private static final String LOGIN_NAME = "LOGIN_NAME";
    private final static String JPUSH_ID = "JPUSH_ID";
    private static final String DECICE_INFO = "DECICE_INFO";
    private static final String DECICE_NAME = "DECICE_NAME";

    /**
     * Looks up the default preferences through the App singleton on every call, so App must exist
     * before any method here runs.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext());
    }

    /**
     * After storing, AppContent is cleared so that no cached data from the previous profile
     * outlives the new JSON; clearLoginInfo passes "" here to wipe the profile.
     */
    public static void saveUserString(String json) {
        getPreferences().edit().putString(USER_INFO, json).apply();
        AppContent.getInstance().clear();
    }

    /**
     * Clears AppContent the same way as saveUserString, so changing the measure window also drops
     * cached state.
     */
    public static void saveMeasureString(String json) {
        getPreferences().edit().putString("MEASURERTIME", json).apply();
        AppContent.getInstance().clear();
    }

    /**
     * A missing key reads as "", which getUserBean turns into null.
     */
    private static String getUserString() {
        return getPreferences().getString(USER_INFO, "");
    }

    private static String getMeasureString() {
        return getPreferences().getString("MEASURERTIME", "");
    }

    public static void saveUserBean(UserEntity bean) {
        saveUserString(new Gson().toJson(bean));
    }

    /**
     * Gson returns null for empty input, so this gives null before the first save and after
     * clearLoginInfo; callers must check for null.
     */
    public static UserEntity getUserBean() {

        return new Gson().fromJson(getUserString(), UserEntity.class);
    }

    public static void saveMeasureTime(BloodMeasureTimeEntity bean) {
        saveMeasureString(new Gson().toJson(bean));
    }

    /**
     * Null when no window has been saved yet, for the same reason as getUserBean.
     */
    public static BloodMeasureTimeEntity getMeasureTime() {

        return new Gson().fromJson(getMeasureString(), BloodMeasureTimeEntity.class);
    }

    /**
     * Unlike the user and measure setters, this leaves AppContent untouched.
     */
    public static void saveStsInfoString(String json) {
        getPreferences().edit().putString(STS_INFO, json).apply();
    }

    private static String getStsInfoString() {
        return getPreferences().getString(STS_INFO, "");
    }

    public static void saveStsInfo(OssUploadParams bean) {
        saveStsInfoString(new Gson().toJson(bean));
    }

    /**
     * Null when nothing has been stored under STS_INFO.
     */
    public static OssUploadParams getStsInfo() {
        return new Gson().fromJson(getStsInfoString(), OssUploadParams.class);
    }

    public static void saveToken(String token) {
        getPreferences().edit().putString(USER_TOKEN, token).apply();
    }

    public static String getToken() {
        return getPreferences().getString(USER_TOKEN, "");
    }

    public static void saveLoginName(String loginName) {
        getPreferences().edit().putString(LOGIN_NAME, loginName).apply();
    }

    public static String getLoginName() {
        return getPreferences().getString(LOGIN_NAME, "");
    }

    /**
     * The generic accessors fall back to "" for strings and 0 for ints when the key is missing;
     * the boolean and long readers take the fallback from the caller.
     */
    public static void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static void saveBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultVal) {
        return getPreferences().getBoolean(key, defaultVal);
    }

    public static void saveLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultVal) {
        return getPreferences().getLong(key, defaultVal);
    }

    public static void setJPushId(String value) {
        getPreferences().edit().putString(JPUSH_ID, value).apply();
    }

    public static String getJPushId() {
        return getPreferences().getString(JPUSH_ID, "");
    }

    /**
     * Returns null until saveDeciceInfo has run once, because the empty default parses to null.
     */
    public static DeviceInfo getDeciceInfo(){

        String deviceInfo=getPreferences().getString(DECICE_INFO,"");

        return new Gson().fromJson(deviceInfo,DeviceInfo.class);
    }

    public static void saveDeciceInfo(DeviceInfo deviceInfo){
        getPreferences().edit().putString(DECICE_INFO,new Gson().toJson(deviceInfo)).apply();

    }

    /**
     * Logout order: the token is blanked first, then the network and content singletons are
     * cleared, then the profile is set to "", which clears AppContent a second time. Login name,
     * push id, device info and calibration flags are left in place.
     */
    public static void clearLoginInfo() {
        saveToken("");
        Net.getInstance().clear();
        AppContent.getInstance().clear();
        saveUserString("");
    }
    /**
     * Null when no advertisement has been saved.
     */
    public static AdvertisionEntity getAdvertision(){
        String content = getPreferences().getString(ADVERTION, "");
        return new Gson().fromJson(content, AdvertisionEntity.class);
    }

    public static void saveAdvertision(AdvertisionEntity bean) {
        getPreferences().edit().putString(ADVERTION, new Gson().toJson(bean)).apply();
    }

    /**
     * The caller's tag is used directly as the key, so each distinct tag has its own flag; a tag
     * that was never saved reads as false.
     */
    public static void saveCalibration(String TAG,boolean value){
        getPreferences().edit().putBoolean(TAG,value).apply();
    }

    public static boolean getBeCalibration(String TAG){
        return getPreferences().getBoolean(TAG,false);
    }

    public static void savedeciceName(String name){
        getPreferences().edit().putString(DECICE_NAME,name).apply();
    }

    public static String getdeciceName(){
        return getPreferences().getString(DECICE_NAME,"");
    }

}
