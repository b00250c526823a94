/*
 * Stand-in for the pay library's Alipay helper (com.product.paylibrary.alipay.AliPayUtils). It is
 * a billing stand-in: no payment service exists here, so every order stays unpaid. pay() answers
 * the way the real channel does, with a result map in a message (what = 1) to the caller's
 * handler, and checkResult() reads that map and reports the unpaid order to the listener.
 */
package com.product.paylibrary.alipay;

import android.app.Activity;
import android.os.Handler;

import com.product.paylibrary.PayListener;
import com.product.paylibrary.entitys.PayWay;

import java.util.HashMap;
import java.util.Map;

public class AliPayUtils {

    public static final int MSG_PAY_RESULT = 1;
    private static final String MEMO = "memo";

    private final Handler handler;

    public AliPayUtils(Activity activity, Handler handler) {
        this.handler = handler;
    }

    public void pay(String orderInfo) {
        Map<String, String> result = new HashMap<>();
        result.put(MEMO, "Alipay is not available on this device; the order was not paid");
        handler.obtainMessage(MSG_PAY_RESULT, result).sendToTarget();
    }

    public void checkResult(Map result, PayListener listener) {
        Object memo = result == null ? null : result.get(MEMO);
        listener.onPayFailure(PayWay.ALI_PAY, memo == null ? null : memo.toString());
    }
}
