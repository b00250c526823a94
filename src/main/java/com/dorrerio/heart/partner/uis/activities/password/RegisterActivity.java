package com.dorrerio.heart.partner.uis.activities.password;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draralor.sdk.listener.DraraLorListener;
import com.draralor.three.sdk.DraraLorAccountManager;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.LoginResultEntity;
import com.dorrerio.heart.partner.entities.RegisterIdEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.AgreementActivity;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.user.FillBasicInformationActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.WeakHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册：手机号、验证码、两次密码，并同意用户协议和隐私政策。注册成功即登录。
 */
public class RegisterActivity extends BaseSwipeBackActivity implements IWeakHandler {

    EditText etMobile;
    EditText etCode;
    TextView tvCode;
    EditText etPassword;
    EditText etPasswordRepeat;
    TextView tvRegister;
    TextView tvAgreementNor;

    private WeakHandler mHandler;
    private int maxCount = 60;

    @Override
    protected String getTitleText() {
        return "注册";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        mHandler = new WeakHandler(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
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
            case R.id.tv_register:
                requestRegister();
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
        NetService.getInstance().getVerifyCode(CommonUtil.getEditText(etMobile), Constants.LogRegisterOrForgetType.REGISTER.name())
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

    private void requestRegister() {
        if (!checkMobile()) {
            return;
        }
        if (CommonUtil.editTextIsEmpty(etCode)) {
            showToast("请输入验证码");
            return;
        }
        if (CommonUtil.editTextIsEmpty(etPassword)) {
            showToast("请输入密码");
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
        String phone = CommonUtil.getEditText(etMobile);
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().register(phone, CommonUtil.getEditText(etPassword), CommonUtil.getEditText(etCode),
                null, null, null, null, null, null)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<LoginResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(LoginResultEntity entity) {
                        if (entity.getUser() == null) {
                            hideProgress();
                            throw new ResultException(9000, "空指针");
                        }
                        UserEntity userEntity = entity.getUser();
                        DataSharedPreferences.saveUserBean(userEntity);
                        DataSharedPreferences.saveToken(entity.getToken());
                        DraraLorAccountManager.getInstance().registerAndlogin(phone, phone, new DraraLorListener() {
                            @Override
                            public void onSuccess(int code, Object msg) {
                                hideProgress();
                                if (!userEntity.isAssessment()) {
                                    RegisterActivity.this.startActivity(FillBasicInformationActivity.class);
                                    ActivityUtil.finishAll();
                                } else {
                                    RegisterActivity.this.startActivity(MainActivity.class);
                                    EventBus.getDefault().post(new RegisterIdEntity());
                                    ActivityUtil.finishAllNotMain();
                                }
                            }

                            @Override
                            public void onError(int code, int errorCode, String msg) {
                                hideProgress();
                                showToast("登录失败:" + msg + "code:" + errorCode);
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroy() {
        mHandler.removeMessages(0);
        super.onDestroy();
    }
}
