/*
 * Sign-in screen with two ways in. A phone number of exactly 11 characters enables tv_login;
 * onViewClicked, wired to each clickable view by LoginActivity_ViewBinding, checks the number
 * again, and sendCode asks NetService for a PHONECODE code and then opens InputCodeActivity with
 * the number. The WeChat path authorises through ShareSDK and hands the account's id, name and
 * icon to BindMobileActivity. Both paths show a progress dialog and hide it on every outcome.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.AgreementActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.BarUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 登录：手机号获取验证码后到 InputCodeActivity 输入验证码登录；微信登录后到 BindMobileActivity 绑定手机号。
 * Extra "value_1" (boolean, from JumpUtils.openLogin) is true when the sign-in has expired.
 */
public class LoginActivity extends BaseActivity {

    /**
     * These are filled by LoginActivity_ViewBinding, which needs them visible within the package.
     */
    EditText etMobile;
    TextView tvLogin;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        if (getIntent().getBooleanExtra("value_1", false)) {
            showToast("登录已过期，请重新登录");
        }
        // The watcher runs only on changes, so the button has to start disabled for the empty
        // field.
        tvLogin.setEnabled(false);
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入满 11 位手机号时才可获取验证码
                tvLogin.setEnabled(CommonUtil.getEditText(etMobile).length() == 11);
            }
        });
    }

    public void onViewClicked(View view) {
        // A click that beFastClick reports as coming too soon after the last one is ignored.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login://获取验证码
                // These checks repeat the button rule for clicks that still get here; only fewer
                // than 11 characters is rejected.
                if (CommonUtil.editTextIsEmpty(etMobile)) {
                    showToast("请输入手机号");
                    return;
                }
                if (CommonUtil.getEditText(etMobile).length() < 11) {
                    showToast("手机号格式不正确");
                    return;
                }
                sendCode(CommonUtil.getEditText(etMobile));
                break;
            case R.id.tv_wechat_login://微信登录
                wechatLogin();
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                startActivity(ResetPasswordActivity.class);
                break;
            case R.id.tv_agreement: // 用户协议
                AgreementActivity.start(this, Constants.AgreementType.USERAGREEMENT);
                break;
            case R.id.tv_privacy: // 隐私政策
                AgreementActivity.start(this, Constants.AgreementType.PRIVACYPOLICY);
                break;
        }
    }

    private void sendCode(String phone) {
        showProgressDialog(getString(R.string.wait));
        // The type is sent as the enum constant's name, and bindLifeCycle ends the request along
        // with the activity.
        NetService.getInstance().getVerifyCode(phone, Constants.VerifyCodeType.PHONECODE.name()).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Every outcome hides the progress dialog shown at the start.
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(String data) {
                        hideProgress();
                        showToast("验证码发送成功");
                        //value_1 手机号，value_2 手机号登录
                        Bundle bundle = new Bundle();
                        bundle.putString("value_1", phone);
                        bundle.putBoolean("value_2", true);
                        startActivity(InputCodeActivity.class, bundle);
                    }
                });
    }

    /**
     * 微信授权后带着微信的 id、昵称和头像去绑定手机号，绑定时的验证码登录会关联这个微信。
     */
    private void wechatLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The account's id, name and icon are read inside the listener; runOnUiThread then
                // runs the dialog and navigation steps on the main thread, whatever thread the
                // listener is called on.
                PlatformDb db = platform.getDb();
                String wechatId = db.getUserId();
                String nickName = db.getUserName();
                String avatarUrl = db.getUserIcon();
                runOnUiThread(() -> {
                    hideProgress();
                    Bundle bundle = new Bundle();
                    bundle.putString("wechatId", wechatId);
                    bundle.putString("nickName", nickName);
                    bundle.putString("avatarUrl", avatarUrl);
                    startActivity(BindMobileActivity.class, bundle);
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Failure and cancel only hide the dialog and tell the user, so the button can
                // simply be pressed again.
                runOnUiThread(() -> {
                    hideProgress();
                    showToast("微信登录失败");
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                runOnUiThread(() -> {
                    hideProgress();
                    showToast("已取消微信登录");
                });
            }
        });
        // The dialog is shown before showUser, and each of the three listener methods hides it;
        // the listener is set first, so it is in place before any result can come.
        showProgressDialog(getString(R.string.wait));
        wechat.showUser(null);
    }
}
