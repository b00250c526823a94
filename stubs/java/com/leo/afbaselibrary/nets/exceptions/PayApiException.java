/*
 * Stand-in for com.leo.afbaselibrary.nets.exceptions.PayApiException of the base library
 * com.leo.afbaselibrary (no public artifact): an error answer of a pay order that carries the order
 * data (the answer's data) for the payment channel named by the code.
 */
package com.leo.afbaselibrary.nets.exceptions;

import com.leo.afbaselibrary.nets.entities.PayResultEntity;

public class PayApiException extends ApiException {
    private final PayResultEntity payEntity;

    public PayApiException(int code, String displayMessage, PayResultEntity payEntity) {
        super(code, displayMessage);
        this.payEntity = payEntity;
    }

    public PayResultEntity getPayEntity() {
        return payEntity;
    }
}
