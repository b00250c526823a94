/*
 * Stand-in for the pay library's payment channels (com.product.paylibrary.entitys.PayWay).
 */
package com.product.paylibrary.entitys;

public enum PayWay {
    WECHAT_PAY, ALI_PAY
}
