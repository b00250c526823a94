/*
 * Decodes type 12 frames that carry exactly 12 data bytes into a cmdType 3 measurement result. Bit
 * 5 of byte 0 chooses between success and failure. On success it fills sys, dia and hr from
 * big-endian byte pairs; on failure it fills the error code and message from byte 8. Bytes 5, 6,
 * 9, 10 and 11 are not read.
 */
package com.draralor.bluetooth.protocol.codec.handler;

import com.draralor.bluetooth.protocol.PacketFrame;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;
import com.draralor.utils.LOG;

public class MeasureResultCmdParseHandler extends BaseCmdParseHandler {
  @Override public CmdResponseData parseCmd(PacketFrame data) {
    if(data.getType() == 12){
      byte[] param = data.getData();
      if(param.length != 12)
        return null;
      byte myStatus = param[0];

      byte sysHigh  = param[1];
      byte sysLow = param[2];
      byte diaHigh = param[3];
      byte diaLow  = param[4];
      byte hrHigh  = param[7];
      byte hrLow = param[8];

      // A cleared bit 5 means success. For example, a status of 0x20 gives 1 and takes the failure
      // branch, while 0x00 gives 0.
      int result = (myStatus>>5) & 1;
      CmdResponseData responseData = new CmdResponseData();
      responseData.setCmdType(3);
      if (result == 0) {
        LOG.d("MeasureResultCmdParseHandler","recvCmdParse成功");
        responseData.setSuccess(true);
        // The high byte is shifted while still sign-extended, and the low byte is masked to 0 to
        // 255. For example, 0x00 and 0x78 give 120. The short cast keeps the result in 16 bits.
        int sys = (((sysHigh << 8)) + (sysLow & 0xFF));
        responseData.setSys((short)sys);
        int dia = (((diaHigh << 8)) + (diaLow & 0xFF));
        responseData.setDia((short)dia);
        int hr = (((hrHigh << 8)) + (hrLow & 0xFF));
        responseData.setHr((short)hr);
      }else {
        LOG.d("MeasureResultCmdParseHandler","recvCmdParse失败");
        responseData.setSuccess(false);
        // On failure, byte 8 (the hr low byte on success) holds the error code; it is signed, so
        // values above 127 give negative codes and the fallback message.
        responseData.setErrCode(hrLow);
        responseData.setErrMsg(CmdResponseData.getErrorDescription(hrLow));
      }
      return responseData;
    }
    return null;
  }
}
