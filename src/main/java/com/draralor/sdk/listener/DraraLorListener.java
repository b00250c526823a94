/*
 * Reports a command's outcome by type: data on success, status and message on error.
 */
package com.draralor.sdk.listener;

public interface DraraLorListener {
    public void onSuccess(int type, Object data);

    public void onError(int type, int status, String errorMsg);

}
