/*
 * Callbacks for update progress, success and error, with eight status codes declared alongside.
 */
package com.draralor.sdk.listener;

public interface UpdateListener {

    /**
     * The codes run 0x00 to 0x07 without gaps, so a new code needs an unused value.
     */
    public static final int STATE_READY = 0;
    public static final int STATE_DOWNLOADING = 0x01;
    public static final int STATE_WRITING = 0x02;
    public static final int CHECK_SN_NO = 0x03;
    public static final int CHECK_VERSION = 0x04;
    public static final int CHECK_SERVICE_VERSION = 0x05;
    public static final int CHECK_HAS_ABLE_UPDATE =0x06;
    public static final int STATE_ENTER_IAP =0x07;

    public void onUpdating(int status, int progress, String errorMsg);

    public void onUpdateSuccess(Object obj);

    public void onUpdateError(int status, String errorMsg);

}
