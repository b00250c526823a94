/*
 * Registers an account from the shared phone, code and password form and then signs the user in. A
 * successful register response stores the returned user and token. A second sign-in call through
 * the account manager then runs with the phone number. Only when that also succeeds does the app
 * move on: to the basic-information form for users without an assessment, or to the main screen
 * otherwise. The progress dialog stays up across both calls, and each final callback hides it.
 */
package com.dorrerio.heart.partner.uis.activities.password;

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
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.user.FillBasicInformationActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册：手机号、验证码、两次密码，并同意用户协议和隐私政策。注册成功即登录。
 */
public class RegisterActivity extends PasswordCodeActivity {

    TextView tvRegister;

    @Override
    protected String getTitleText() {
        return "注册";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected Constants.LogRegisterOrForgetType codeType() {
        return Constants.LogRegisterOrForgetType.REGISTER;
    }

    @Override
    protected void submit() {
        if (!checkForm("请输入密码")) {
            return;
        }
        // The phone is read once into a local, so the sign-in call inside the nested callback uses
        // the number that was registered even if the field changes meanwhile.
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
                        // Without a user there is nothing to store, so the progress is hidden and
                        // a ResultException with code 9000 is thrown instead of continuing.
                        if (entity.getUser() == null) {
                            hideProgress();
                            throw new ResultException(9000, "空指针");
                        }
                        UserEntity userEntity = entity.getUser();
                        // User and token are saved before the sign-in call, so they are already
                        // stored if that call fails and the error toast shows.
                        DataSharedPreferences.saveUserBean(userEntity);
                        DataSharedPreferences.saveToken(entity.getToken());
                        DraraLorAccountManager.getInstance().registerAndlogin(phone, phone, new DraraLorListener() {
                            @Override
                            public void onSuccess(int code, Object msg) {
                                hideProgress();
                                // Users without an assessment go to FillBasicInformationActivity
                                // and every open activity is finished. The others reach
                                // MainActivity, a RegisterIdEntity event is posted, and every
                                // activity except the main one is finished.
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
                                // At this point the register request has already succeeded and
                                // only the sign-in failed. The screen is not finished, so the user
                                // stays on the form.
                                showToast("登录失败:" + msg + "code:" + errorCode);
                            }
                        });
                    }
                });
    }
}
