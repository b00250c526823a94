/*
 * Shared base of the register and forgot-password screens. It validates the mobile number,
 * requests a text code whose kind comes from the subclass's codeType, runs a countdown on the code
 * button and toggles the agreement check. Every other clicked view goes to the subclass's submit,
 * which calls checkForm first. The countdown state lives in maxCount and is driven by messages
 * posted to the WeakHandler created in initViews.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.AgreementActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.WeakHandler;

/**
 * 注册和忘记密码共用的部分：手机号、验证码（倒计时后可重新获取）、两次密码，并同意用户协议和隐私政策。
 */
public abstract class PasswordCodeActivity extends BaseSwipeBackActivity implements IWeakHandler {

    EditText etMobile;
    EditText etCode;
    TextView tvCode;
    EditText etPassword;
    EditText etPasswordRepeat;
    TextView tvAgreementNor;

    private WeakHandler mHandler;
    /**
     * Seconds left in the code countdown. It is 60 while idle, counts down during a countdown and
     * is set back to 60 when it reaches 0.
     */
    private int maxCount = 60;

    /** The kind of code this screen asks the server to text. */
    protected abstract Constants.LogRegisterOrForgetType codeType();

    /** Sends the checked form: the screen's own button. */
    protected abstract void submit();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        mHandler = new WeakHandler(this);
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        // Ids not listed here fall through to submit, so the subclass's own submit button needs no
        // case of its own.
        switch (view.getId()) {
            case R.id.tv_code://获取验证码
                if (!checkMobile()) {
                    return;
                }
                sendCode();
                break;
            case R.id.tv_agreement_nor://同意协议
                // The selected state of this view is the agreement flag that checkForm reads.
                tvAgreementNor.setSelected(!tvAgreementNor.isSelected());
                break;
            case R.id.tv_agreement: // 用户协议
                AgreementActivity.start(this, Constants.AgreementType.USERAGREEMENT);
                break;
            case R.id.tv_privacy: // 隐私政策
                AgreementActivity.start(this, Constants.AgreementType.PRIVACYPOLICY);
                break;
            default:
                submit();
                break;
        }
    }

    private boolean checkMobile() {
        if (CommonUtil.editTextIsEmpty(etMobile)) {
            showToast("请输入手机号");
            return false;
        }
        // Only a minimum length is enforced: a 10-character entry is rejected, while 11 or more
        // characters of any kind pass.
        if (CommonUtil.getEditText(etMobile).length() < 11) {
            showToast("手机号格式不正确");
            return false;
        }
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each message shows the current count, then decrements it and posts the next message one
        // second later. Starting at 60, the labels read 60 down to 1 over 60 seconds. The message
        // after the one that showed 1 finds maxCount at 0, re-enables the button and restores 60
        // for the next send.
        if (maxCount == 0) {
            tvCode.setEnabled(true);
            tvCode.setText(R.string.screens_get_code);
            maxCount = 60;
        } else {
            tvCode.setEnabled(false);
            tvCode.setText(String.format("%s秒后可重新获取", maxCount--));
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void sendCode() {
        showProgressDialog(getString(R.string.wait));
        // The enum constant's name is sent as the code type, for example REGISTER from
        // RegisterActivity and FORGET from ResetPasswordActivity.
        NetService.getInstance().getVerifyCode(CommonUtil.getEditText(etMobile), codeType().name())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(String data) {
                        hideProgress();
                        showToast("验证码发送成功");
                        // The countdown starts only after the server confirms the send, so a
                        // failure leaves the button enabled for another try.
                        mHandler.sendEmptyMessage(0);
                    }
                });
    }

    /** Checks the form, showing what is missing; passwordTip is shown when the password is empty. */
    boolean checkForm(String passwordTip) {
        // Checks run in this order and stop at the first failure, so only one toast appears:
        // mobile, code, password, repeat match, then the agreement.
        if (!checkMobile()) {
            return false;
        }
        if (CommonUtil.editTextIsEmpty(etCode)) {
            showToast("请输入验证码");
            return false;
        }
        if (CommonUtil.editTextIsEmpty(etPassword)) {
            showToast(passwordTip);
            return false;
        }
        if (!TextUtils.equals(CommonUtil.getEditText(etPassword), CommonUtil.getEditText(etPasswordRepeat))) {
            showToast("两次输入的密码不一致");
            return false;
        }
        if (!tvAgreementNor.isSelected()) {
            showToast("请先阅读并同意用户协议和隐私政策");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Pending countdown messages are removed so none reach the handler after the activity is
        // gone.
        mHandler.removeMessages(0);
        super.onDestroy();
    }
}
