/*
 * Builds fixed six-byte command frames: head 0x02, 0x40, 0xDC, a category byte, a parameter byte
 * and an XOR checksum.
 */
package com.draralor.bluetooth.protocol;

public class CommandBuilder {

    private static byte calculateChecksum(byte[] frame) {
        byte checksum = frame[1];

        // XORs bytes 1 through length-2, leaving out the head and the trailing checksum slot.
        for (int i = 2; i < frame.length - 1; ++i) {
            checksum = (byte) (checksum ^ frame[i]);
        }

        return checksum;
    }

    public static byte[] buildFirstCommand() {

        // For category 0x01 and parameter 0xA1, 0x40^0xDC^0x01^0xA1 = 0x3C, giving 02 40 DC 01 A1
        // 3C; 0xA2 would give 0x3F.
        return buildCommand((byte) 0x01, (byte) 0xA1);
    }

    private static byte[] buildCommand(byte cmdType, byte cmdSubType) {
        byte[] cmd = {(byte) 0x02, (byte) 0x40, (byte) 0xDC, cmdType, // 类别
                cmdSubType, 0x00, // 参数
        };

        cmd[cmd.length - 1] = calculateChecksum(cmd);

        return cmd;
    }

    public static byte[] buildSecondCommand() {

        return buildCommand((byte) 0x01, (byte) 0xA2);
    }

    public static byte[] buildThirdCommand() {

        return buildCommand((byte) 0x01, (byte) 0xA3);
    }
}
