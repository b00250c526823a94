/*
 * getCode shows a progress dialog and asks NetService for a code of the given type. On success it
 * hides the dialog, shows a toast, starts the count-down and then calls the listener; on error it
 * only hides the dialog and shows the message, leaving the button as it was. The count-down ticks
 * once a second on a main-looper Handler, writing the seconds left into the button, and at the end
 * it restores the button's text and enabled state.
 */
package com.dorrerio.heart.partner.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * Sends an SMS code for a phone number and counts its button down (60 s) before it can send
 * again.
 */
public class CheckCodePresenter {
    private static final int COUNT_DOWN_SECONDS = 60;
    private final BaseActivity mActivity;
    private final TextView mButton;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The button's text from before the count-down, put back when the count-down ends.
     */
    private CharSequence mButtonText;
    /**
     * Stays 0 whenever no count-down is running.
     */
    private int mSecondsLeft;
    private OnSendCodeCompleteListener mSendCodeComplete;

    /**
     * The kinds of code the backend sends; the name is what is sent.
     */
    public enum VerifyCodeType {
        PHONECODE,
        BINDCODE
    }

    public interface OnSendCodeCompleteListener {
        void onSendCodeComplete();
    }

    public CheckCodePresenter(BaseActivity activity, TextView button) {
        mActivity = activity;
        mButton = button;
    }

    /**
     * Called after the code was sent.
     */
    public void setSendCodeComplete(OnSendCodeCompleteListener listener) {
        mSendCodeComplete = listener;
    }

    public void getCode(String phone, VerifyCodeType type) {
        mActivity.showProgressDialog(mActivity.getString(R.string.wait));
        NetService.getInstance().getVerifyCode(phone, type.name())
                .compose(mActivity.<String>bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultNext(String data) {
                        mActivity.hideProgress();
                        mActivity.showToast("验证码发送成功");
                        startCountDown();
                        if (mSendCodeComplete != null)
                            mSendCodeComplete.onSendCodeComplete();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        mActivity.hideProgress();
                        mActivity.showToast(ex.getDisplayMessage());
                    }
                });
    }

    private void startCountDown() {
        // The text is saved only when no count-down is running, so a restart does not save the
        // count-down text as the original.
        if (mSecondsLeft == 0)
            mButtonText = mButton.getText();
        // Drops any pending tick, so a restart leaves a single chain of ticks.
        mHandler.removeCallbacksAndMessages(null);
        mSecondsLeft = COUNT_DOWN_SECONDS;
        mButton.setEnabled(false);
        tick();
    }

    private void tick() {
        // The count-down also ends early once the activity is finishing.
        if (mSecondsLeft == 0 || mActivity.isFinishing()) {
            mSecondsLeft = 0;
            mButton.setText(mButtonText);
            mButton.setEnabled(true);
            return;
        }
        // The value is shown before it is decremented, so the first tick shows 60 and the sixtieth
        // shows 1; the next tick, a second later, restores the button.
        mButton.setText(String.format("%s秒后可重新获取", mSecondsLeft--));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }
}
