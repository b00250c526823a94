/*
 * Holds one received frame's type, data and checksum, and compares the received checksum with the
 * XOR of the fixed 0x40 and 0xDD bytes, the type and the data.
 */
package com.draralor.bluetooth.protocol;

public class PacketFrame {

    private byte headByte = (byte) 0x02;// 0
    private byte modeByte = 0x40;// 1
    private byte cmdByte = (byte) 0xdd;
    private byte type;// 3
    private byte[] data;// (4)
    private byte checksum;// (4+length)

    public void setType(byte type) {
        this.type = type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public boolean isChecksumValid() {
        // modeByte ^ cmdByte ^ type ^ data
        byte temp = (byte) (modeByte ^ cmdByte ^ type);

        // For type 0x02 and data 10 20: 0x40^0xDD = 0x9D, ^0x02 = 0x9F, ^0x10 = 0x8F, ^0x20 =
        // 0xAF, so the checksum must be 0xAF. setData must run first.
        for (int i = 0; i < data.length; i++) {
            temp ^= data[i];
        }

        if (temp == checksum)
            return true;
        else
            return false;
    }

    public byte getType() {
        return type;
    }

    public void setChecksum(byte checksum) {
        this.checksum = checksum;
    }

    public byte[] getData() {
        return data;
    }

}
