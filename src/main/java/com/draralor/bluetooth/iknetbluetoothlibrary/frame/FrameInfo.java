/*
 * Holds one frame's type, length and payload in plain mutable fields with getters and setters,
 * starting as 0, 0 and null.
 */
package com.draralor.bluetooth.iknetbluetoothlibrary.frame;

public class FrameInfo {

    private int frameType = 0;
    private int frameLength = 0;

    public int getFrameType() {
        return frameType;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    private byte[] payload = null;

    /**
     * Keeps the array reference it is given rather than a copy.
     */
    public void setPayload(byte[] pl) {
        this.payload = pl;
    }

    public int getFrameLength() {
        return this.frameLength;
    }

    public void setFrameLength(int length) {
        this.frameLength = length;
    }


    public byte[] getPayload() {
        return this.payload;
    }
}
