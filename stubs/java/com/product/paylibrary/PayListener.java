/*
 * Stand-in for the pay library's result listener (com.product.paylibrary.PayListener).
 */
package com.product.paylibrary;

import com.product.paylibrary.entitys.PayWay;

public interface PayListener {

    void onPaySuccess(PayWay payWay);

    void onPayFailure(PayWay payWay, String errorMsg);

    void onPayCancel(PayWay payWay);

    void onPayConfirm(PayWay payWay);
}
