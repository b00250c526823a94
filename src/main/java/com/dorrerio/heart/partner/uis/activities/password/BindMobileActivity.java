/*
 * Screen where the user enters an 11-character phone number to bind, carrying forwarded
 * social-account extras. The bind button stays disabled until the text is exactly 11 characters.
 * Tapping it checks the input again and asks CheckCodePresenter for a BINDCODE verification code.
 * When the presenter reports that the code was sent, the screen opens InputCodeActivity with the
 * number under "value_1" plus the three forwarded extras.
 */
package com.dorrerio.heart.partner.uis.activities.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.utils.CheckCodePresenter;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;

public class BindMobileActivity extends BaseSwipeBackActivity {

    /**
     * Built in initViews; it is handed the bind button along with this activity.
     */
    private CheckCodePresenter checkCodePresenter;
    /**
     * wechatId, nickName and avatarUrl are set in getTitleText and are only passed on to
     * InputCodeActivity.
     */
    private String wechatId;
    private String nickName;
    private String avatarUrl;

    @Override
    protected String getTitleText() {
        // The extras are read here rather than in initViews, so these fields stay null until the
        // base class asks for the title.
        wechatId = getIntent().getStringExtra("wechatId");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        return "绑定手机号";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);
        // Starts disabled because the field begins empty; the text watcher below enables it.
        tvBind.setEnabled(false);
        checkCodePresenter = new CheckCodePresenter(this, tvBind);
        // Runs after the presenter reports a successful send; the length is checked again here,
        // and below 11 characters nothing opens.
        checkCodePresenter.setSendCodeComplete(() -> {
            //发送验证码成功后
            //判断手机号位数，小于 11 位不跳转
            if (CommonUtil.getEditText(etName).length() < 11)
                return;
            Bundle bundle = new Bundle();
            //传递参数参数值 为手机号
            bundle.putString("value_1", CommonUtil.getEditText(etName));
            // InputCodeActivity reads these under the same keys; a missing extra is forwarded as
            // null.
            bundle.putString("wechatId", wechatId);
            bundle.putString("nickName", nickName);
            bundle.putString("avatarUrl", avatarUrl);
            startActivity(InputCodeActivity.class, bundle);

        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Enables the button only at exactly 11 characters: 10 or 12 characters both leave it
            // disabled.
            @Override
            public void afterTextChanged(Editable s) {

                //当输入字符等于11位时 ，激活按钮
                if (CommonUtil.getEditText(etName).length() == 11) {
                    tvBind.setEnabled(true);
                } else {
                    //绑定按钮为不可点击
                    tvBind.setEnabled(false);
                }


            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_mobile;
    }

    /**
     * Package-visible so BindMobileActivity_ViewBinding, in the same package, can assign it.
     */
    EditText etName;
    TextView tvBind;

    public void onViewClicked(View view) {
        // beFastClick from the base class can drop the click before any validation runs.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_bind:
                if (CommonUtil.editTextIsEmpty(etName)) {
                    showToast("请输入手机号");
                    return;
                }

                // Rejects fewer than 11 characters; no upper limit or digit check is made here.
                if (CommonUtil.getEditText(etName).length() < 11) {
                    showToast("手机号格式不正确");
                    return;
                }
                // The presenter sends the request; on success, control continues in the send-code
                // callback set up in initViews.
                checkCodePresenter.getCode(CommonUtil.getEditText(etName), CheckCodePresenter.VerifyCodeType.BINDCODE);
                break;
        }
    }
}
