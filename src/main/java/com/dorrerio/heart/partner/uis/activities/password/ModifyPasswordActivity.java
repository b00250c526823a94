/*
 * Changes the password of the signed-in account from three text fields: the old password, the new
 * one and its repeat. A click on the confirm button runs local checks in a fixed order and then
 * sends one change-password request. The other handled button opens ResetPasswordActivity for
 * users who no longer know the old password. The screen closes only after the server accepts the
 * change.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;

/**
 * 修改密码：原密码和两次新密码；忘记原密码时去重置密码。
 */
public class ModifyPasswordActivity extends BaseSwipeBackActivity {

    TextView tvSure;
    EditText etOldPassword;
    LinearLayout llOldPwd;
    EditText etNewPassword;
    EditText etNewRepeate;

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_password;
    }

    /**
     * Clicks that beFastClick flags are dropped before the id is read, so a quick double tap does
     * not send two requests or open the reset screen twice.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sure:
                requestChangePassword();
                break;
            case R.id.tv_reset://忘记原密码
                startActivity(ResetPasswordActivity.class);
                break;
        }
    }

    /**
     * Checks stop at the first failure with one toast: old password empty, new password empty,
     * then new and repeat unequal. The repeat is not checked for emptiness on its own, because an
     * empty repeat can only match an empty new password, and the second check already rejects
     * that.
     */
    private void requestChangePassword() {
        if (CommonUtil.editTextIsEmpty(etOldPassword)) {
            showToast("请输入原密码");
            return;
        }
        if (CommonUtil.editTextIsEmpty(etNewPassword)) {
            showToast("请输入新密码");
            return;
        }
        if (!TextUtils.equals(CommonUtil.getEditText(etNewPassword), CommonUtil.getEditText(etNewRepeate))) {
            showToast("两次输入的密码不一致");
            return;
        }
        showProgressDialog(getString(R.string.wait));
        // The button stays disabled while the request is pending, and both callbacks enable it
        // again, so a failure leaves the form usable for another try.
        tvSure.setEnabled(false);
        NetService.getInstance().changePassword(CommonUtil.getEditText(etOldPassword), CommonUtil.getEditText(etNewPassword))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        tvSure.setEnabled(true);
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(String data) {
                        tvSure.setEnabled(true);
                        hideProgress();
                        showToast("密码修改成功");
                        finish();
                    }
                });
    }
}
