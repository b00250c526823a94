/*
 * Stand-in for com.leo.afbaselibrary.nets.exceptions.ResultException of the base library
 * com.leo.afbaselibrary (no public artifact): thrown by result handlers when an answer can't be
 * used; carries a code and the message to show.
 */
package com.leo.afbaselibrary.nets.exceptions;

public class ResultException extends RuntimeException {
    private final int code;

    public ResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
