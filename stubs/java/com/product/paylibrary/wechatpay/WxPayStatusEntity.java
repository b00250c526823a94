/*
 * Stand-in for the pay library's WeChat Pay result (com.product.paylibrary.wechatpay.WxPayStatusEntity),
 * posted on EventBus when a WeChat payment ends.
 */
package com.product.paylibrary.wechatpay;

public class WxPayStatusEntity {

    private final String message;

    public WxPayStatusEntity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
