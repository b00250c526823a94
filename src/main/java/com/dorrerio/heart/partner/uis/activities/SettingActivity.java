/*
 * Settings screen showing the version status and a login or logout button, with links to agreement
 * pages, password change, a contact phone dialog and a manual update check. requestUpdate fetches
 * the latest version; isFristTime separates the silent startup check from checks the user starts,
 * which add progress, toasts and the download prompt. Logging out calls the server and then clears
 * local login data whatever the server answers.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.VersionEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.password.LoginActivity;
import com.dorrerio.heart.partner.uis.activities.password.ModifyPasswordActivity;
import com.dorrerio.heart.partner.uis.dialogs.TipDialog;
import com.dorrerio.heart.partner.utils.JumpUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseSwipeBackActivity {

    TextView tvVersionTips;
    TextView tvLogout;

    /**
     * Stays true until the first response that carries data or the first tap on the check. That
     * first check only updates the label; later checks also toast or open the download prompt.
     */
    private boolean isFristTime = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Startup check: showDialog is false and isFristTime is true, so no progress or toast is
        // shown.
        requestUpdate(false);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this,true);
    }

    @Override
    protected void onResume() {
        // Refreshed on every resume so the button reflects a login or logout that happened while
        // another screen was open.
        super.onResume();
        if (!isUserLogined()) {
            tvLogout.setBackgroundResource(R.drawable.bg_login_four_btn);
            tvLogout.setText("去登录");
        } else {
            tvLogout.setText("退出登录");
            tvLogout.setBackgroundResource(R.drawable.bg_logout_four_btn);
        }
    }



    private void requestUpdate(boolean showDialog) {
        // Progress appears when a dialog is requested or on a repeat check.
        if(showDialog || !isFristTime) showProgressDialog(getString(R.string.wait));
        NetService.getInstance().getLatestVersion(this)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<VersionEntity>() {
                    @Override
                    public void onResultError(ApiException e) {
                        if(showDialog || !isFristTime) showToast(e.getDisplayMessage());
                        // Progress is hidden on every error; a toast appears when a dialog was
                        // requested or on a repeat check.
                        hideProgress();
                    }

                    @Override
                    public void onResultNext(VersionEntity data) {
                        hideProgress();
                        // With showDialog true the server's answer alone decides: null toasts that
                        // the app is up to date, anything else goes to the download prompt without
                        // a version comparison.
                        if(showDialog){
                            if(data == null){
                                showToast("已是最新版本");
                            }else{
                                DownloadApkUtil.getInstance(SettingActivity.this).isDownloadNewVersion(SettingActivity.this, data);
                            }
                        }else{
                            if(data == null) return;
                            // A versionCode that cannot be parsed leaves 0, which is never above
                            // the installed code, so the label then shows the current version.
                            // Example: "25" with installed 24 shows "有新版本" in the accent color;
                            // "abc" shows the installed version in light gray.
                            int nextVersion = 0;
                            try {
                                nextVersion = Integer.valueOf(data.getVersionCode());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (nextVersion > AFUtil.getVersionCode(SettingActivity.this)) {
                                tvVersionTips.setVisibility(View.VISIBLE);
                                tvVersionTips.setText("有新版本");
                                tvVersionTips.setTextColor(ContextCompat.getColor(SettingActivity.this,R.color.colorAccent));
                                if(!isFristTime){
                                    DownloadApkUtil.getInstance(SettingActivity.this).isDownloadNewVersion(SettingActivity.this, data);
                                }
                            } else {
                                tvVersionTips.setText(AFUtil.getVersion(SettingActivity.this));
                                tvVersionTips.setTextColor(Color.LTGRAY);
                                tvVersionTips.setVisibility(View.VISIBLE);
                                if(!isFristTime) {
                                    showToast("已是最新版本");
                                }
                            }
                        }
                        // Under showDialog false a null response returns early and skips this
                        // line; under showDialog true it runs even for null data.
                        isFristTime = false;
                    }
                });
    }

    private void logout() {
        // Progress and the disabled button block further logout taps until logoutSuccess
        // re-enables it.
        showProgressDialog(getString(R.string.wait));
        tvLogout.setEnabled(false);
        NetService.getInstance().logout()
                .compose(this.<String>bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        // A failed server logout still signs out locally.
                        logoutSuccess();
                    }

                    @Override
                    protected void onResultNext(String data) {
                        logoutSuccess();
                    }
                });
    }

    private void logoutSuccess() {
        // Local login data and the analytics profile are cleared before the login screen opens and
        // the remaining screens close.
        DataSharedPreferences.clearLoginInfo();
        MobclickAgent.onProfileSignOff();
        tvLogout.setEnabled(true);
        hideProgress();
        JumpUtils.getInstance().openLogin(SettingActivity.this, false);
        ActivityUtil.finishAllNotLogin();
    }

    private boolean isUserLogined() {
        // Login state is read from the stored token, so clearLoginInfo in logoutSuccess flips the
        // button back to "去登录".
        return !TextUtils.isEmpty(DataSharedPreferences.getToken());
    }

    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any case runs.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_about_us: // 关于我们
                AgreementActivity.start(this, Constants.AgreementType.ABOUTUS);
                break;
            case R.id.ll_modify_password:
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.ll_check_version:
                // A tap is a repeat check even before the startup check has answered: it shows
                // progress and errors, then updates the label and toasts or opens the download
                // prompt.
                isFristTime = false;
                requestUpdate(false);
                break;
            case R.id.tv_private_policy: // 隐私政策
                AgreementActivity.start(this, Constants.AgreementType.PRIVACYPOLICY);
                break;
            case R.id.tv_user_agreement: // 用户协议
                AgreementActivity.start(this, Constants.AgreementType.USERAGREEMENT);
                break;
            case R.id.tv_connect_us: // 联系我们
                TipDialog tipDialog = new TipDialog(SettingActivity.this);
                tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String data) {
                        // Dials the value passed as the last argument to show, using the base
                        // context.
                        AFUtil.toCall(SettingActivity.this.getBaseContext(), data);
                    }

                    @Override
                    public void onCancelClick(String data) {
                    }
                });
                tipDialog.show("400-000-0000", "确认呼叫", "取消", "400-000-0000");
                break;
            case R.id.tv_logout:
                // The same button logs out or opens LoginActivity, depending on whether a token is
                // stored.
                if (isUserLogined()) {
                    logout();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "系统设置";
    }
}
