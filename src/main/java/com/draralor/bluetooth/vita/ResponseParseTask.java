/*
 * Decodes framed response bytes from a Bluetooth device and posts each decoded result to a
 * ServiceHandler. run hands the raw bytes to parseBuffer. parseBuffer feeds them one at a time
 * into the static BraceletParseHelper unpacker and passes each complete frame to parseResponse.
 * parseResponse switches on the frame's first byte, decodes the big-endian fields that follow, and
 * wraps the result in a BaseResponse. That response goes out in a Message whose what is
 * HANDLER_RECIVER_DATA and whose arg1 is the command byte. A few commands return early, either
 * after posting twice or after choosing whether to post at all.
 */
package com.draralor.bluetooth.vita;

import android.os.Message;

import com.draralor.bean.BaseErrorCode;
import com.draralor.bean.BaseResponse;
import com.draralor.bluetooth.vita.bean.response.device.DeviceWorkInfo;
import com.draralor.bluetooth.vita.bean.response.device.WatchVersionBean;
import com.draralor.bluetooth.vita.bean.response.measure.CalibrateResponseBean;
import com.draralor.bluetooth.vita.bean.response.measure.EcgWaveResponseBean;
import com.draralor.bluetooth.vita.bean.response.measure.MeasureResultBean;
import com.draralor.bluetooth.vita.bean.response.measure.NibpDataBean;
import com.draralor.bluetooth.vita.bean.response.sync.SyncFileInfoBean;
import com.draralor.bluetooth.vita.bean.response.sync.SyncStateBean;
import com.draralor.sdk.ServiceHandler;
import com.draralor.utils.Constant;
import com.draralor.utils.LOG;
import com.draralor.utils.StringUtils;
import com.draralor.utils.Utils;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * One task parses one received byte chunk, so it can be queued on an executor or thread; all
 * output leaves through handler messages, and nothing is returned.
 */
public class ResponseParseTask implements Runnable {

    private static final String TAG = ResponseParseTask.class.getSimpleName();

    /**
     * Receives every decoded Message; parseResponse calls it directly, so it must be set before
     * run executes.
     */
    ServiceHandler handler;
    /**
     * Raw bytes as received, possibly holding several frames or only part of one; run parses them
     * once.
     */
    byte[] data;


    public ResponseParseTask(byte[] data, ServiceHandler handler) {
        this.data = data;
        this.handler = handler;
    }

    private void logMessage(String text) {
        LOG.i(TAG,"---"+text);
    }


    /**
     * Reads a NUL-terminated UTF-8 string from a fixed-width field. If there is no zero byte, the
     * whole buffer is decoded. For example, bytes 41 42 00 43 give "AB", and everything after the
     * first zero is ignored.
     */
    private String readCString(byte[] buffer) {
        int size = buffer.length;
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] == 0x0) {
                size = i;
                break;
            }
        }
        return new String(Arrays.copyOfRange(buffer, 0, size), Charset.forName("utf-8"));
    }

    /**
     * Takes its input as parameters rather than from the fields, so it can also be called without
     * run. Frame-assembly state is not kept here: UnPack is static, so any partial frame is held
     * by BraceletParseHelper between calls.
     */
    public void parseBuffer(byte[] data, ServiceHandler handler) {
        LOG.i(TAG, "解析所有数据" + StringUtils.bytearrayToHexString(data));
        for (int i = 0; i < data.length; i++) {
            // UnPack is fed one byte at a time. Its return code reports the frame state after that
            // byte. The char cast passes the byte's sign-extended value.
            byte rpt = (byte) BraceletParseHelper.UnPack((char) data[i]);
            // 1: a complete frame is available
            if (rpt == 1)
            {
                // A fresh 255-byte buffer is filled for every frame, so parseResponse always sees
                // an array of at least 255 bytes; bytes past the frame's own length are whatever
                // getDataArray leaves there.
                byte[] dataArray = new byte[255];

                BraceletParseHelper.getDataArray(dataArray);
                parseResponse(dataArray);
            } else if (rpt == -2) {
                // On this return code the frame is copied out of the helper but never parsed, so
                // no message is posted for it.
                byte[] dataArray = new byte[255];

                BraceletParseHelper.getDataArray(dataArray);
            }
        }
    }

    /**
     * Expects data[0] to be the command byte, followed by fields at fixed offsets. Multi-byte
     * integers are big-endian. Unless a case returns early, exactly one message is sent at the
     * end. An unrecognised command still sends a message, with obj left null.
     */
    public void parseResponse(byte[] data) {
        Message msg = new Message();
        // Holds the sign-extended command byte. Case 0x2D later replaces it with the sub-code.
        msg.arg1 = data[0];
        msg.what = Constant.HANDLER_RECIVER_DATA;
        BaseResponse mBaseResponse = null;
        switch (data[0]) {
            case 0x10:

                // Each version's first byte packs two numbers, one per nibble, followed by two
                // whole bytes. For example, 0x21 0x03 0x04 gives the string 2.1.3.4.
                byte Software_main_version = (byte) ((data[1] >> 4) & 0x0f);
                byte Software_second_version = (byte) (data[1] & 0x0f);
                byte Software_third_version = data[2];
                byte Software_fourth_version = data[3];
                byte Arithmetic_main_version = (byte) ((data[4] >> 4) & 0x0f);
                byte Arithmetic_second_version = (byte) (data[4] & 0x0f);
                byte Arithmetic_third_version = data[5];
                byte Arithmetic_fourth_version = data[6];
                byte Hardware_main_version = (byte) ((data[7] >> 4) & 0x0f);
                byte Hardware_second_version = (byte) (data[7] & 0x0f);
                byte Hardware_third_version = data[8];
                byte Hardware_fourth_version = data[9];
                logMessage("软件版本：V" + Software_main_version
                        + "." + Software_second_version + "." + Software_third_version
                        + "." + Software_fourth_version +"\n");

                logMessage("算法版本：V" + Arithmetic_main_version
                        + "." + Arithmetic_second_version + "." + Arithmetic_third_version
                        + "." + Arithmetic_fourth_version+"\n");

                logMessage("硬件版本：V" + Hardware_main_version
                        + "." + Hardware_second_version + "." + Hardware_third_version
                        + "." + Hardware_fourth_version);

                String mSoftVersion = Software_main_version
                        + "." + Software_second_version + "." + Software_third_version
                        + "." + Software_fourth_version;

                String mArithmeticVersion = Arithmetic_main_version
                        + "." + Arithmetic_second_version + "." + Arithmetic_third_version
                        + "." + Arithmetic_fourth_version;
                String mHardVersion = Hardware_main_version
                        + "." + Hardware_second_version + "." + Hardware_third_version
                        + "." + Hardware_fourth_version;
                WatchVersionBean watchVersionBean = new WatchVersionBean(mSoftVersion, mArithmeticVersion, mHardVersion);
                mBaseResponse = new BaseResponse(BaseErrorCode.SUCCESS,
                        "", msg.arg1, watchVersionBean);
                msg.obj = mBaseResponse;
                break;
            case 0x33:
                // Bit flags for the work mode. The loop below only logs the bits and records the
                // index of the highest set one.
                byte flag = data[1];
                byte steps = data[2];
                int heartRate = (data[3] & 0xff) << 8 | (data[4] & 0xff);
                int measureStatus = -1;
                // Bits are tested from 0 up, so measureStatus ends as the highest set index,
                // including bits 4, 6 and 7, which are not logged. For example, flag 0x09 sets
                // bits 0 and 3, which gives measureStatus 3. A zero flag leaves measureStatus at
                // -1.
                for (int i = 0; i < 8; i++) {
                    if (((flag >> i) & 1) == 1) {
                        switch (i) {
                            case 0:
                                logMessage("待机状态。\n");

                                break;
                            case 1:
                                logMessage("单次测量。\n");

                                break;
                            case 2:
                                logMessage("同步中。\n");

                                break;
                            case 3:
                                logMessage("动态测量。\n");
                                break;
                            case 5:
                                logMessage("连续测量。\n");

                                break;
                        }
                        // the highest set bit gives the work mode
                        measureStatus = i;
                    }
                }
                // Bytes 5 to 24 form a 20-byte NUL-terminated text field.
                String bootloaderVersion = readCString(Arrays.copyOfRange(data, 5, 25));
                DeviceWorkInfo deviceWorkInfo = new DeviceWorkInfo(measureStatus, steps, heartRate, bootloaderVersion);
                logMessage("工作状态： " + deviceWorkInfo.toString());
                mBaseResponse = new BaseResponse(BaseErrorCode.SUCCESS,
                        "", msg.arg1, deviceWorkInfo);
                msg.obj = mBaseResponse;
                break;
            case 0x34:
                byte resultFlag = data[1];
                // Three 16-bit unsigned pressure and rate values. For example, 0x00 0x78 gives
                // 120.
                int systolic = (data[2] & 0xff) << 8 | (data[3] & 0xff);
                int diastolic = (data[4] & 0xff) << 8 | (data[5] & 0xff);
                int pulseRate = (data[6] & 0xff) << 8 | (data[7] & 0xff);
                for (int i = 0; i < 8; i++) {
                    if (((resultFlag >> i) & 1) == 1) {
                        switch (i) {
                            case 0:
                                logMessage("是过程数据，实时。\n");
                                break;
                            case 1:
                                logMessage("是结果数据，实时。\n");
                                break;
                            case 2:
                                logMessage("是过程数据，同步。\n");
                                break;
                            case 3:
                                logMessage("是结果数据，同步。\n");
                                break;
                        }
                    }
                }
                logMessage("收缩压：" + systolic + "\n");
                logMessage("舒张压：" + diastolic + "\n");
                logMessage("心率：" + pulseRate);
                // The resultFlag bits are only logged; they are not stored in the bean, so
                // receivers cannot tell process data from result data.
                MeasureResultBean measureResultBean = new MeasureResultBean();
                measureResultBean.setSys(systolic);
                measureResultBean.setDia(diastolic);
                measureResultBean.setHr(pulseRate);
                mBaseResponse = new BaseResponse(BaseErrorCode.SUCCESS, "", msg.arg1, measureResultBean);
                msg.obj = mBaseResponse;
                break;
            case 0x2D:
                // Here the sub-code in data[1] becomes both arg1 and the BaseResponse code, so
                // receivers see the sub-code, not 0x2D.
                msg.arg1 = data[1];

                msg.obj = new BaseResponse(BaseErrorCode.SUCCESS, "",
                        data[1], null);
                // Only the listed sub-codes are forwarded. Any other value is dropped silently,
                // because the return below skips the final send.
                switch (data[1]) {

                    case 13:
                    case 38:
                    case 40:
                    case 56:
                    case 59:
                    case 65:
                    case 73:
                    case 82:
                    case 62:
                    case 63:
                    case 70:
                    case 71:
                        this.handler.sendMessage(msg);
                        break;
                }

                return;
            case (byte) 0x2E:
                logMessage("手环接收到错误的指令： 0x"
                        + Integer.toHexString(data[1]) + "\n");
                // Reports the offending byte from data[1] as the response code, with an
                // illegal-command error instead of success.
                msg.obj = new BaseResponse(BaseErrorCode.ERROR_CMD_ILLEGAL,
                        "", data[1], null);
                break;
            case 0x32:
                // One unsigned byte, from 0 to 255, boxed as an Integer payload.
                int bodyMoveExceedTime = data[1] & 0xff;
                BaseResponse baseResponse = new BaseResponse(BaseErrorCode.SUCCESS,
                        "", msg.arg1, Integer.valueOf(bodyMoveExceedTime));
                msg.obj = baseResponse;
                break;
            case 0x43:
                int stateValue = data[1] & 0xff;
                // Any state other than 1 or 2 is reported as 0. For example, 5 becomes 0.
                int measureState = (stateValue == 1 || stateValue == 2) ? stateValue : 0;
                msg.obj = new BaseResponse(BaseErrorCode.SUCCESS, "", msg.arg1, Integer.valueOf(measureState));
                logMessage("返回的测量状态：" + measureState);
                break;
            case 0x5B:
                logMessage("开始同步(总同步)");
                // The payload 91 equals the command byte 0x5B, and the 92 below equals 0x5C.
                mBaseResponse = new BaseResponse(BaseErrorCode.SUCCESS, "", msg.arg1, Integer.valueOf(91));
                msg.obj = mBaseResponse;
                break;
            case 0x5C:
                logMessage("结束同步(总同步)");
                mBaseResponse = new BaseResponse(BaseErrorCode.SUCCESS, "", msg.arg1, Integer.valueOf(92));
                msg.obj = mBaseResponse;
                break;
            case 0x06:
                // A 16-bit two's complement value. Subtracting 0x10000 from values at or above
                // 0x8000 gives the negative reading. For example, 0xFFFE gives 65534 - 65536 = -2.
                int temp = ((data[1] & 0xff) << 8) | (data[2] & 0xff);
                if (temp >= 0x8000) {
                    temp = temp - 0xFFFF - 0x0001;
                }
                mBaseResponse = new BaseResponse(BaseErrorCode.SUCCESS, "",
                        msg.arg1, Integer.valueOf(temp));
                msg.obj = mBaseResponse;
                break;
            case 0x04:
                // data[1] holds the payload length and the payload starts at index 2. copyOfRange
                // pads with zeros if the length runs past the array end.
                int contentLength = data[1] & 0xff;
                byte[] content = Arrays.copyOfRange(data, 2, contentLength + 2);
                mBaseResponse = new BaseResponse(BaseErrorCode.SUCCESS, "",
                        msg.arg1, content);
                msg.obj = mBaseResponse;
                String lg = "收到同步数据的数据长度为：" + contentLength;
                logMessage(lg);
                break;
            case 0x03:
                // The file name field is bytes 1 to 20, cut at the first zero. The type code,
                // length, version, test id and packet byte follow at fixed offsets.
                byte[] fileNameBuffer = Arrays.copyOfRange(data, 1, 21);
                int index = fileNameBuffer.length;
                for (int i = 0; i < fileNameBuffer.length; i++) {
                    if (fileNameBuffer[i] == 0x0) {
                        index = i;
                        break;
                    }
                }
                String fileName = new String(Arrays.copyOfRange(fileNameBuffer, 0, index), Charset.forName("utf-8"));
                byte fileType = data[21];
                int mType = 0;
                // A type byte not listed here leaves mType at 0, the same value as type 0x02.
                switch (fileType) {
                    case 0x01:
                        mType = 4;
                        break;
                    case 0x08:
                        mType = 3;
                        break;
                    case 0x04:
                        mType = 7;
                        break;
                    case 0x02:
                        mType = 0;
                        break;

                }

                logMessage("同步文件开始");
                // A 24-bit unsigned big-endian size. For example, 01 02 03 gives 65536 + 512 + 3 =
                // 66051.
                long length = ((data[22] & 0xff) << 16) + ((data[23] & 0xff) << 8) + (data[24] & 0xff);
                String version = readCString(Arrays.copyOfRange(data, 25, 45));
                // Unlike the version field, these 32 bytes are not cut at a zero byte, so trailing
                // NULs stay in the string.
                String testId = new String(Arrays.copyOfRange(data, 45, 77), Charset.forName("utf-8"));
                byte packtetCount = data[77];
                logMessage("同步文件开始:"+packtetCount);
                byte dataType;
                // packet types 1 and 2 are swapped, others pass through
                switch (packtetCount)
                {
                    case 1:
                        dataType = 2;
                        break;
                    case 2:
                        dataType = 1;
                        break;
                    default:
                        dataType = packtetCount;
                        break;
                }

                msg.obj = new BaseResponse(BaseErrorCode.SUCCESS, "",
                        msg.arg1, new SyncFileInfoBean(fileName, mType, length, version, testId, dataType));
                break;
            case 0x05:
                fileNameBuffer = Arrays.copyOfRange(data, 1, 21);
                index = fileNameBuffer.length;
                for (int i = 0; i < fileNameBuffer.length; i++) {
                    if (fileNameBuffer[i] == 0x0) {
                        index = i;
                        break;
                    }
                }
                fileName = new String(Arrays.copyOfRange(fileNameBuffer, 0, index), Charset.forName("utf-8"));
                // Bytes 21 to 40 are decoded whole, without trimming at a zero byte.
                String extraInfo = new String(Arrays.copyOfRange(data, 21, 41), Charset.forName("utf-8"));
                msg.obj = new BaseResponse(BaseErrorCode.SUCCESS, "",
                        msg.arg1, new SyncFileInfoBean(fileName, extraInfo));
                String mLog = "同步文件结束";
                logMessage(mLog);
                break;
            case 0x0A:
                byte syncFlag = data[1];
                // Each set bit among 0 to 2 builds a new response, so when several are set the
                // highest one wins. If none of those bits is set, obj stays null but the message
                // is still sent.
                for (int i = 0; i < 8; i++) {
                    if (((syncFlag >> i) & 1) == 1) {
                        switch (i) {
                            case 0:
                                logMessage("没有数据需要同步");
                                msg.obj = new BaseResponse(BaseErrorCode.SUCCESS, "", msg.arg1, new SyncStateBean(i, 0));
                                break;
                            case 1:
                                // A 16-bit file count, used only when bit 1 is set.
                                int fileCount = (data[2] & 0xff) << 8 | (data[3] & 0xff);
                                msg.obj = new BaseResponse(BaseErrorCode.SUCCESS, "", msg.arg1, new SyncStateBean(i, fileCount));
                                logMessage("有数据需要同步, 文件数量是：" + fileCount);
                                break;
                            case 2:
                                msg.obj = new BaseResponse(BaseErrorCode.SUCCESS, "", msg.arg1, new SyncStateBean(i, 0));
                                logMessage("正在测量，不能同步");
                                break;
                        }
                    }
                }
                break;
            case 0x0E:
                // two pairs of 12-bit signed samples
                int rxECGH = (data[1] & 0xf) << 8 | data[2] & 0xff;
                // The packing of data[1] is shared. Its low nibble is the top of the H sample
                // (above data[2]), and its high nibble is the bottom of the L sample (below
                // data[3]). For example, 0x3A 0x12 gives H = 0xA12, and with data[3] = 0x45 it
                // gives L = 0x453.
                int rxECGL = (data[1] & 0xf0) >> 4 | (data[3] << 4 & 0x0fff);
                int lxECGH = (data[4] & 0xf) << 8 | data[5] & 0xff;
                int lxECGL = (data[4] & 0xf0) >> 4 | (data[6] << 4 & 0x0fff);
                // Sign-extends each 12-bit value. Subtracting 0x1000 when bit 11 is set turns
                // 0xA12 (2578) into -1518.
                if (rxECGH >= 0x800) {
                    rxECGH = rxECGH - 0x1000;
                }
                if (lxECGH >= 0x800) {
                    lxECGH = lxECGH - 0x1000;
                }
                if (rxECGL >= 0x800) {
                    rxECGL = rxECGL - 0x1000;
                }
                if (lxECGL >= 0x800) {
                    lxECGL = lxECGL - 0x1000;
                }

                msg.obj = new BaseResponse(BaseErrorCode.SUCCESS, "",
                        msg.arg1, new EcgWaveResponseBean(rxECGH, rxECGL));
                // Two messages are sent per frame, one for each sample pair, in order. The second
                // is a separate Message because one instance cannot be queued twice.
                this.handler.sendMessage(msg);
                Message msg1 = new Message();
                msg1.what = Constant.HANDLER_RECIVER_DATA;
                msg1.arg1 = 0x0E;
                msg1.obj = new BaseResponse(BaseErrorCode.SUCCESS, "",
                        msg.arg1, new EcgWaveResponseBean(lxECGH, lxECGL));
                this.handler.sendMessage(msg1);

                logMessage("手环接收到波形： " + Utils.bytearrayToHexString(data) + "\n");

                // Returns to skip the shared send at the end, which would otherwise post msg a
                // second time.
                return;

            case 0x07:
                // Casting to short reads each pair as a signed 16-bit value, so 0xFFFF becomes -1.
                short sys =(short) (((data[1] & 0xff) << 8) | (data[2] & 0xff));
                short dia = (short) (((data[3] & 0xff) << 8) | (data[4] & 0xff));
                msg.obj = new BaseResponse(BaseErrorCode.SUCCESS, "",
                        msg.arg1, new NibpDataBean(sys,dia));

                break;

            case 0x48:

                // data[2] packs two 4-bit counts, so each ranges from 0 to 15.
                int currentPkgIdx = (data[2] >> 4) & 0x0f;
                int totalPkgNum = (data[2] & 0xf) & 0xff;
                int datalen = data[1] & 0xff;
                // data[1] is the byte count of the float payload. A count that is not a multiple
                // of 4 drops the whole frame without posting anything.
                if (datalen % 4 != 0) {
                    LOG.i(TAG,"有效字节数不是4的倍数");
                    return;
                }
                int len = (data[1] & 0xff) / 4;
                LOG.i(TAG,"0x48指令 总包数："+currentPkgIdx+",分包数："+totalPkgNum+",有效数据个数："+len);
                float[] dots = new float[len];

                for (int i = 0; i < len; i++) {
                    int bufferIndex = 3 + i * 4;
                    // Each float is four big-endian bytes starting at index 3, read as IEEE 754
                    // bits. For example, 3F 80 00 00 gives 1.0f. The largest count, 252, stays
                    // within the 255-byte frame buffer.
                    int temp2 = (data[bufferIndex] & 0xff) << 24
                            | (data[bufferIndex + 1] & 0xff) << 16
                            | (data[bufferIndex + 2] & 0xff) << 8
                            | data[bufferIndex + 3] & 0xff;
                    dots[i] = Float.intBitsToFloat(temp2);
                }

                mBaseResponse = new BaseResponse(BaseErrorCode.SUCCESS, "", msg.arg1, new CalibrateResponseBean(dots, currentPkgIdx, totalPkgNum));
                msg.obj = mBaseResponse;
                break;
        }
        // Shared send for every case that breaks. A command with no matching case also reaches
        // this line, with obj null.
        this.handler.sendMessage(msg);
    }

    @Override
    public void run() {
        parseBuffer(this.data, this.handler);
    }

}
