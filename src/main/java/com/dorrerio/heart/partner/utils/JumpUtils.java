/*
 * Single shared helper for screen navigation. It keeps the time of the last tap to ignore repeated
 * taps. Membership is read from the cached user bean, and the calibration flag on that bean
 * decides whether to open device search first. Document preview runs these checks in order,
 * debounce, membership, then URL, before asking for permissions and opening the file.
 */
package com.dorrerio.heart.partner.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.MessageEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.uis.activities.device.DeviceSearchActivity;
import com.dorrerio.heart.partner.uis.activities.password.LoginActivity;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

public class JumpUtils {

    private static JumpUtils jumpUtils;
    /**
     * Time of the previous call to beFastJumpClick, shared by every method of the singleton.
     */
    private long mLastJumpTime;

    public static JumpUtils getInstance() {

        if (jumpUtils == null) {
            jumpUtils = new JumpUtils();
        }
        return jumpUtils;
    }

    /**
     * 快速点击判断
     *
     * @return true 是快速点击， false 不是快速点击
     */
    public boolean beFastJumpClick() {

        // The timestamp is updated even when a tap is rejected, so steady tapping keeps being
        // blocked. With taps at 0, 300 and 650 ms, the second and third are both under 400 ms
        // after the one before.
        long currentJumpTime = System.currentTimeMillis();
        boolean beFastClick = currentJumpTime - mLastJumpTime < 400;
        mLastJumpTime = currentJumpTime;
        return beFastClick;
    }


    public boolean onMessageClick(BaseActivity activity, MessageEntity message) {

        if (!beFastJumpClick() && message != null && message.getType() != null) {
            message.getType();
        }

        return false;
    }

    public void openLogin(BaseActivity activity, boolean isTokenExpired) {

        // Passes the token expiry flag to the login screen under the key "value_1".
        Bundle bundle = new Bundle();
        bundle.putBoolean("value_1", isTokenExpired);
        activity.startActivity(LoginActivity.class, bundle);
    }


    /**
     * 文档在线预览
     *
     * @param url       文件链接
     */
    public void onDocumentPreviewClick(final BaseActivity activity, String url) {

        if (beFastJumpClick()) {
            return;
        }

        // Non-members get a toast and stop here; the debounce above has already used up this tap's
        // timestamp.
        if(!beMember()){
            activity.showToast("请先开通会员");
            return;
        }

        if (TextUtils.isEmpty(url)){
            return;
        }

        String[] permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The document opens only from the permission callback, after both permissions are
        // checked.
        activity.checkPermission(() -> DownloadUtils.getInstance().openDocumentFile(activity, url), "文档预览需要一些权限", permissions);
    }

    /**
     * 打开目标页面
     *
     * @param cls 目标页面
     */
    public void openPageOnlyVip(BaseActivity activity, Class cls) {

        // Only the debounce is checked before the page opens; no membership test is made here.
        if (beFastJumpClick()) {
            return;
        }

        activity.startActivity(cls);
    }

    public boolean beMember(){

        UserEntity beanCache = DataSharedPreferences.getUserBean();
        if (beanCache==null){
            return false;
        }
        String beVip = DataSharedPreferences.getUserBean().getBeVip();

        if (TextUtils.isEmpty(beVip)){
            return false;
        }

        // Upper-cases the stored value before comparing, so "vip" or "SuperVip" match the enum
        // names VIP and SUPERVIP.
        if (TextUtils.equals(Constants.MemberType.SUPERVIP.name(),beVip.toUpperCase())||TextUtils.equals(Constants.MemberType.VIP.name(),beVip.toUpperCase())){//超级会员或者普通会员

            return true;
        }
        return false;
    }

    public boolean beSuperMember(){

        UserEntity userBean = DataSharedPreferences.getUserBean();
        if (userBean==null){
            return false;
        }
        String beVip = DataSharedPreferences.getUserBean().getBeVip();

        if (TextUtils.isEmpty(beVip)){
            return false;
        }

        // Only the SUPERVIP name counts here, so a plain VIP member returns false.
        if (TextUtils.equals(Constants.MemberType.SUPERVIP.name(),beVip.toUpperCase())){//超级会员

            return true;
        }
        return false;
    }


    public void beBindDevice(BaseActivity activity, Class cls){
        UserEntity beanCache = DataSharedPreferences.getUserBean();
        // A user who has not calibrated is sent to device search in place of the requested page.
        boolean calibration = beanCache.isCalibration();
        if(!calibration){
            activity.startActivity(DeviceSearchActivity.class);
        }else {
            activity.startActivity(cls);
        }


    }

}
