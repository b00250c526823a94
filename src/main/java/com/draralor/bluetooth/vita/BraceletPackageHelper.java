package com.draralor.bluetooth.vita;

/**
 * 手环指令打包
 * <p>
 * Frames between the app and the bracelet (decoded by BraceletParseHelper, which documents the
 * same framing):
 * <pre>
 * bare command      A5 | seq | code | chk | 5A                       5 bytes
 * command with data A6 | seq | code | len | data[len] | chk | 5A     len + 6 bytes
 * </pre>
 * seq is the sender's frame number (the SDK sends 0), code the command code, len the number of
 * data bytes (0-255), chk the XOR of every byte from seq to the last data byte. Multi-byte numbers
 * are big-endian. Bytes between frames that are not a header are skipped by the receiver.
 * <p>
 * Every packer works in place: the caller hands a buffer of exactly the frame's length with the
 * command's leading data (if any) at offset 0; the packer appends the fields given as arguments,
 * moves the data behind the header and adds the trailer.
 */
public class BraceletPackageHelper {

    public static final int HEAD_CMD = 0xA5;
    public static final int HEAD_DATA = 0xA6;
    public static final int TAIL = 0x5A;

    /**
     * Data length of each command with data, indexed by its code (frame length = data + 6).
     */
    public static int[] payloadLengths = new int[256];

    static {
        payloadLengths[20] = 1;     // 是否允许同步文件
        payloadLengths[21] = 1;     // 文件同步结果
        payloadLengths[0x26] = 2;   // 停止测量
        payloadLengths[0x28] = 7;   // 同步时间
        payloadLengths[0x31] = 1;   // 握手响应
        payloadLengths[0x38] = 55;  // 开始测量
        payloadLengths[0x3C] = 22;  // 获取同步状态
        payloadLengths[0x3F] = 28;  // 设置动态测量模式
        payloadLengths[0x41] = 23;  // 开始同步数据
        payloadLengths[0x46] = 45;  // 用户信息
        payloadLengths[0x47] = 254; // 校准系数
    }

    /**
     * 获取版本信息 (code 102)
     */
    public static void packCMDGetVersionInfo(byte[] buffer, char seq) {
        packCmd(buffer, seq, 102);
    }

    /**
     * 获取工作状态 (code 80)
     */
    public static void packCMDGetWorkState(byte[] buffer, char seq) {
        packCmd(buffer, seq, 80);
    }

    /**
     * 获取同步状态 (code 81)
     */
    public static void packCMDSyncStatus(byte[] buffer, char seq) {
        packCmd(buffer, seq, 81);
    }

    /**
     * 是否允许同步文件 (code 20): 0 accept, 1 already have it, 2 skip
     */
    public static void packCODEAllowSync(byte[] buffer, char seq, char syncOrNot) {
        buffer[0] = (byte) syncOrNot;
        packData(buffer, seq, 20);
    }

    /**
     * 文件同步结果 (code 21): 0 success, 1 failure
     */
    public static void packCODESyncCurrect(byte[] buffer, char seq, char result) {
        buffer[0] = (byte) result;
        packData(buffer, seq, 21);
    }

    /**
     * 停止测量 (code 0x26): stop flag, measure type
     */
    public static void packCODEFinishMeasure(byte[] buffer, char seq, char stopFlag, char mType) {
        buffer[0] = (byte) stopFlag;
        buffer[1] = (byte) mType;
        packData(buffer, seq, 0x26);
    }

    /**
     * 获取同步状态 (code 0x3C): user id (20 bytes, already in the buffer), measure type, file type
     */
    public static void packCODEGetSyncStateWithID(byte[] buffer, char seq, char measureType, char fileType) {
        buffer[20] = (byte) measureType;
        buffer[21] = (byte) fileType;
        packData(buffer, seq, 0x3C);
    }

    /**
     * 开始同步数据 (code 0x41): user id (20 bytes, already in the buffer), measure type, file type,
     * delete the file after syncing
     */
    public static void packCODESyncDataWithID(byte[] buffer, char seq, char measureType, char fileType, char isDelete) {
        buffer[20] = (byte) measureType;
        buffer[21] = (byte) fileType;
        buffer[22] = (byte) isDelete;
        packData(buffer, seq, 0x41);
    }

    /**
     * 握手响应 (code 0x31)
     */
    public static void packCODEHandshakeResponse(byte[] buffer, char seq) {
        buffer[0] = 0;
        packData(buffer, seq, 0x31);
    }

    /**
     * 开始测量 (code 0x38): measure number (20 bytes) and bp tag (32 bytes) already in the buffer,
     * then type, posture, medication
     */
    public static void packCODEMeasureBegin(byte[] buffer, char seq, char type, char posture, char medication) {
        buffer[52] = (byte) type;
        buffer[53] = (byte) posture;
        buffer[54] = (byte) medication;
        packData(buffer, seq, 0x38);
    }

    /**
     * 用户信息 (code 0x46): user id (20 bytes) and full name (24 bytes) already in the buffer, then
     * one extra byte
     */
    public static void packCODEUserInfo(byte[] buffer, char seq, char extra) {
        buffer[44] = (byte) extra;
        packData(buffer, seq, 0x46);
    }

    /**
     * 设置动态测量模式 (code 0x3F): user id (20 bytes, already in the buffer), day interval code,
     * night interval code, night begin hour and minute, night end hour and minute, minutes measured
     * before (16 bits)
     */
    public static void packCODENBPMode(byte[] buffer, char seq, char dayCode, char nightCode, char nightBeginHour,
            char nightBeginMinute, char nightEndHour, char nightEndMinute, int measureBeforeTime) {
        buffer[20] = (byte) dayCode;
        buffer[21] = (byte) nightCode;
        buffer[22] = (byte) nightBeginHour;
        buffer[23] = (byte) nightBeginMinute;
        buffer[24] = (byte) nightEndHour;
        buffer[25] = (byte) nightEndMinute;
        buffer[26] = (byte) (measureBeforeTime >> 8);
        buffer[27] = (byte) measureBeforeTime;
        packData(buffer, seq, 0x3F);
    }

    /**
     * 校准系数 (code 0x47), one 260-byte block: the block's data (dataLen bytes, at most 244) is in
     * the buffer; the frame's data is packet counter ((total << 4) | 1-based number), dataLen, then
     * the block's data padded with zeros to 252 bytes.
     */
    public static void packCODESendCoefBeforeMeasureFle(byte[] buffer, char seq, byte packetCounter, byte dataLen) {
        System.arraycopy(buffer, 0, buffer, 2, payloadLengths[0x47] - 2);
        buffer[0] = packetCounter;
        buffer[1] = dataLen;
        packData(buffer, seq, 0x47);
    }

    /**
     * 同步时间 (code 0x28): year (16 bits), month (1-12), day, hour, minute, second
     */
    public static void packCODESyncDate(byte[] buffer, char seq, int year, char month, char day, char hour, char minute, char second) {
        buffer[0] = (byte) (year >> 8);
        buffer[1] = (byte) year;
        buffer[2] = (byte) month;
        buffer[3] = (byte) day;
        buffer[4] = (byte) hour;
        buffer[5] = (byte) minute;
        buffer[6] = (byte) second;
        packData(buffer, seq, 0x28);
    }

    private static void packCmd(byte[] buffer, char seq, int code) {
        buffer[0] = (byte) HEAD_CMD;
        buffer[1] = (byte) seq;
        buffer[2] = (byte) code;
        buffer[3] = (byte) (buffer[1] ^ buffer[2]);
        buffer[4] = (byte) TAIL;
    }

    private static void packData(byte[] buffer, char seq, int code) {
        int len = payloadLengths[code];
        System.arraycopy(buffer, 0, buffer, 4, len);
        buffer[0] = (byte) HEAD_DATA;
        buffer[1] = (byte) seq;
        buffer[2] = (byte) code;
        buffer[3] = (byte) len;
        byte chk = 0;
        for (int i = 1; i < 4 + len; i++) {
            chk ^= buffer[i];
        }
        buffer[4 + len] = chk;
        buffer[5 + len] = (byte) TAIL;
    }
}
