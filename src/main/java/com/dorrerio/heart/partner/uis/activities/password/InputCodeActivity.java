/*
 * Second step of phone verification: shows where the code was sent, runs a 60-second resend
 * countdown on a WeakHandler, and logs in once PhoneCode reports a complete code. Login posts the
 * phone, the code and any forwarded social extras through NetService, stores the returned user and
 * token, then registers and logs in with DraraLorAccountManager using the phone number. When that
 * succeeds, a user whose isAssessment is false goes to FillBasicInformationActivity; any other
 * user goes to MainActivity. Message 0 drives the countdown: initViews starts it, a successful
 * resend restarts it and onDestroy removes it.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.dorrerio.heart.partner.utils.KeyBoardUtils;
import com.dorrerio.heart.partner.utils.PhoneCode;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.WeakHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入验证码
 */
public class InputCodeActivity extends BaseSwipeBackActivity implements IWeakHandler {
    private boolean hasclick = false;
    /**
     * Holds the phone number passed as "value_1"; it is the target for resent codes and the phone
     * sent at login.
     */
    private String emailaddress;
    private WeakHandler mHandler;
    /**
     * Seconds left in the countdown; handleMessage decrements it once per tick and resets it to 60
     * when it reaches 0.
     */
    private int maxCount = 60;
    private DraraLorAccountManager draraLorAccountManager = DraraLorAccountManager.getInstance();
    private String wechatId, nickName, avatarUrl;
    /**
     * True selects PHONECODE for resends and false selects BINDCODE; it comes from "value_2" with
     * a default of false, and BindMobileActivity does not set that extra.
     */
    private boolean bePhoneLogin;

    @Override
    protected String getTitleText() {
        // Intent extras are captured here; sendcode and requestLogin use these fields.
        bePhoneLogin = getIntent().getBooleanExtra("value_2", false);
        wechatId = getIntent().getStringExtra("wechatId");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        mHandler = new WeakHandler(this);
        // Starts the countdown at once, so the resend text is hidden for the first 60 seconds.
        mHandler.sendEmptyMessage(0);
        emailaddress = getIntent().getStringExtra("value_1");
        // Shows the number the code went to; the text states that the code has 6 digits.
        tvShowMobile.setText("已发送6位验证码至 " + emailaddress);
        pc_1.setOnInputListener(new PhoneCode.OnInputListener() {
            // Called by PhoneCode when the code is complete; login starts at once, and
            // requestLogin reads the code back from pc_1 rather than using result.
            @Override
            public void onSucess(String result) {
                hasclick = true;
                requestLogin();
            }

            @Override
            public void onInput() {
                hasclick = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the keyboard on the code input each time the screen resumes.
        KeyBoardUtils.openKeyBoard(this, pc_1.et_code);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input_code;
    }


    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Only the resend text is wired to this handler, and it is visible only after the
            // countdown ends.
            case R.id.tv_send_code:
                //重新发送验证码
                sendcode();
                break;

        }
    }

    PhoneCode pc_1;
    TextView tvShowMobile;
    TextView tvSendCode;
    TextView tvEntit;

    @Override
    public void handleMessage(Message msg) {
        // Trace: the first tick shows 60 and leaves 59, and the tick that shows 1 leaves 0. One
        // second later this branch hides the countdown, shows resend and resets to 60 without
        // scheduling another tick, so the chain stops.
        if (maxCount == 0) {
            tvEntit.setVisibility(View.GONE);
            tvSendCode.setVisibility(View.VISIBLE);
            maxCount = 60;
        } else {
            tvEntit.setVisibility(View.VISIBLE);
            tvSendCode.setVisibility(View.GONE);
            // Post-decrement: the number shown is the value before it is decremented.
            tvEntit.setText(String.format("%s秒后可重新获取", maxCount--));
            // Each tick schedules the next one a second later; onDestroy cancels this chain.
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void sendcode() {
        // The code type follows the login mode, and its enum name is sent as the second argument
        // to getVerifyCode.
        Constants.VerifyCodeType verifyCodeType = bePhoneLogin ? Constants.VerifyCodeType.PHONECODE :
                Constants.VerifyCodeType.BINDCODE;
        String uuid = verifyCodeType.name();
        showProgressDialog(getString(R.string.wait));
        // compose(bindLifeCycle()) attaches the base class's lifecycle binding to this request.
        NetService.getInstance().getVerifyCode(emailaddress, uuid).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    public void onResultNext(String data) {
                        hideProgress();
                        showToast("验证码发送成功");
                        // Disables and deselects the countdown text before the handler shows it
                        // again.
                        tvEntit.setEnabled(false);
                        tvEntit.setSelected(false);
                        // Restarts the countdown from maxCount, which is 60 after the previous
                        // cycle's reset.
                        mHandler.sendEmptyMessage(0);
                    }
                });
    }

    //登录
    private void requestLogin() {
        showProgressDialog(getString(R.string.wait));
        // Empty or null values are left out of the map rather than sent as blank keys;
        // getNoneNullStr is applied only to values already known to be non-empty.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(emailaddress))
            map.put("phone", emailaddress);
        if (!TextUtils.isEmpty(pc_1.getPhoneCode()))
            map.put("code", pc_1.getPhoneCode());
        if (!TextUtils.isEmpty(wechatId))
            map.put("wechatId", CommonUtil.getNoneNullStr(wechatId));
        if (!TextUtils.isEmpty(nickName))
            map.put("nickName", CommonUtil.getNoneNullStr(nickName));
        if (!TextUtils.isEmpty(avatarUrl))
            map.put("avatarUrl", CommonUtil.getNoneNullStr(avatarUrl));
        NetService.getInstance().login(map)
                .subscribe(new CustomApiCallback<LoginResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(LoginResultEntity entity) {
                        // A response without a user hides the progress dialog and throws
                        // ResultException with code 9000, so nothing is saved and no navigation
                        // happens.
                        if (entity.getUser() == null) {
                            hideProgress();
                            throw new ResultException(9000, "空指针");
                        }
                        UserEntity userEntity = entity.getUser();
                        // The user and token are stored before the account-manager login, so they
                        // stay stored even if that login fails.
                        DataSharedPreferences.saveUserBean(userEntity);
                        DataSharedPreferences.saveToken(entity.getToken());
                        // The phone number is passed as both of the first two arguments to
                        // registerAndlogin.
                        draraLorAccountManager.registerAndlogin(emailaddress,
                                emailaddress, new DraraLorListener() {
                                    @Override
                                    public void onSuccess(int code, Object msg) {
                                        hideProgress();
                                        // When isAssessment is false, the user is sent to fill in
                                        // basic information and every activity is finished.
                                        // Otherwise MainActivity opens, a RegisterIdEntity event
                                        // is posted on the default EventBus, and all activities
                                        // except the main one are finished.
                                        if (!userEntity.isAssessment()) {
                                            InputCodeActivity.this.startActivity(FillBasicInformationActivity.class);
                                            ActivityUtil.finishAll();
                                        } else {
                                            InputCodeActivity.this.startActivity(MainActivity.class);
                                            EventBus.getDefault().post(new RegisterIdEntity());
                                            ActivityUtil.finishAllNotMain();
                                        }
                                    }

                                    @Override
                                    public void onError(int code, int errorCode, String msg) {
                                        hideProgress();
                                        // Hides the progress dialog, then shows the message and
                                        // errorCode; the user stays on this screen.
                                        showToast("登录失败:" + msg + "code:" + errorCode);
                                    }
                                });

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Removes the pending tick so the handler does not touch views after the activity is
        // destroyed.
        mHandler.removeMessages(0);
        super.onDestroy();
    }

}
