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
 * 忘记密码：手机号、验证码和两次新密码，重置后回到上一页。
 */
public class ResetPasswordActivity extends BaseSwipeBackActivity implements IWeakHandler {

    EditText etMobile;
    EditText etCode;
    TextView tvCode;
    EditText etPassword;
    EditText etPasswordRepeat;
    TextView tvEnsure;
    TextView tvAgreementNor;

    private WeakHandler mHandler;
    private int maxCount = 60;

    @Override
    protected String getTitleText() {
        return "忘记密码";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        mHandler = new WeakHandler(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reset_password;
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_code://获取验证码
                if (!checkMobile()) {
                    return;
                }
                sendCode();
                break;
            case R.id.tv_ensure:
                requestResetPassword();
                break;
            case R.id.tv_agreement_nor://同意协议
                tvAgreementNor.setSelected(!tvAgreementNor.isSelected());
                break;
            case R.id.tv_agreement: // 用户协议
                AgreementActivity.start(this, Constants.AgreementType.USERAGREEMENT);
                break;
            case R.id.tv_privacy: // 隐私政策
                AgreementActivity.start(this, Constants.AgreementType.PRIVACYPOLICY);
                break;
        }
    }

    private boolean checkMobile() {
        if (CommonUtil.editTextIsEmpty(etMobile)) {
            showToast("请输入手机号");
            return false;
        }
        if (CommonUtil.getEditText(etMobile).length() < 11) {
            showToast("手机号格式不正确");
            return false;
        }
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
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
        NetService.getInstance().getVerifyCode(CommonUtil.getEditText(etMobile), Constants.LogRegisterOrForgetType.FORGET.name())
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
                        mHandler.sendEmptyMessage(0);
                    }
                });
    }

    private void requestResetPassword() {
        if (!checkMobile()) {
            return;
        }
        if (CommonUtil.editTextIsEmpty(etCode)) {
            showToast("请输入验证码");
            return;
        }
        if (CommonUtil.editTextIsEmpty(etPassword)) {
            showToast("请输入新密码");
            return;
        }
        if (!TextUtils.equals(CommonUtil.getEditText(etPassword), CommonUtil.getEditText(etPasswordRepeat))) {
            showToast("两次输入的密码不一致");
            return;
        }
        if (!tvAgreementNor.isSelected()) {
            showToast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().resetPassword(CommonUtil.getEditText(etMobile), CommonUtil.getEditText(etCode),
                CommonUtil.getEditText(etPassword))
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
                        showToast("密码重置成功");
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        mHandler.removeMessages(0);
        super.onDestroy();
    }
}
