/*
 * Resets a forgotten password with the shared phone, code and password form, asking for codes of
 * the FORGET type. On success it shows a toast and finishes, returning to the screen that opened
 * it.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;

/**
 * 忘记密码：手机号、验证码和两次新密码，重置后回到上一页。
 */
public class ResetPasswordActivity extends PasswordCodeActivity {

    TextView tvEnsure;

    @Override
    protected String getTitleText() {
        return "忘记密码";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected Constants.LogRegisterOrForgetType codeType() {
        return Constants.LogRegisterOrForgetType.FORGET;
    }

    @Override
    protected void submit() {
        // The empty-password toast asks for a new password; the other checks are the shared ones
        // in checkForm.
        if (!checkForm("请输入新密码")) {
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // Arguments go as mobile, code, password, an order that differs from register's phone,
        // password, code.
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
}
