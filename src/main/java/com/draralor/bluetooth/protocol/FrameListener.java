/*
 * Receives each response parsed from a frame whose checksum matched.
 */
package com.draralor.bluetooth.protocol;

import com.draralor.bluetooth.protocol.codec.CmdResponseData;

public interface FrameListener {
    void onFrameReceived(CmdResponseData responseData);
}
