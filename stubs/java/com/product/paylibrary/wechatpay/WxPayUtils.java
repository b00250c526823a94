/*
 * Stand-in for the pay library's WeChat Pay helper (com.product.paylibrary.wechatpay.WxPayUtils).
 * It is a billing stand-in: no payment service exists here, so every order stays unpaid.
 * payOrder() answers the way the real channel does, by posting a WxPayStatusEntity on EventBus
 * (from the main thread, after the call returns); checkResult() reports the unpaid order to the
 * listener.
 */
package com.product.paylibrary.wechatpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.product.paylibrary.PayListener;
import com.product.paylibrary.entitys.PayWay;

import org.greenrobot.eventbus.EventBus;

public class WxPayUtils {

    public WxPayUtils(Context context) {
    }

    public void payOrder(String json) {
        final WxPayStatusEntity status = new WxPayStatusEntity("WeChat Pay is not available on this device; the order was not paid");
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(status));
    }

    public void checkResult(WxPayStatusEntity status, PayListener listener) {
        listener.onPayFailure(PayWay.WECHAT_PAY, status.getMessage());
    }
}
