/*
 * Stand-in for com.leo.afbaselibrary.nets.entities.PayResultEntity of the base library
 * com.leo.afbaselibrary (no public artifact): the order data of a purchase (filled by Gson): the
 * payment channel and the signed order string.
 */
package com.leo.afbaselibrary.nets.entities;

public class PayResultEntity {
    private String payType;
    private String sign;

    public String getPayType() {
        return payType;
    }

    public String getSign() {
        return sign;
    }
}
