/*
 * Stand-in for com.leo.afbaselibrary.nets.exceptions.ApiException of the base library
 * com.leo.afbaselibrary (no public artifact): a failed request, with the server's (or a local) error
 * code and the message to show to the user.
 */
package com.leo.afbaselibrary.nets.exceptions;

public class ApiException extends Exception {
    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        this(null, code, displayMessage);
    }

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
