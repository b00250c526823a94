package com.draralor.sdk.listener;

/**
 * Same two callbacks as DraraLorListener, but declared as an unrelated type.
 */
public interface CmdListener {

    public void onSuccess(int type, Object data);

    public void onError(int type, int status, String errorMsg);

}
