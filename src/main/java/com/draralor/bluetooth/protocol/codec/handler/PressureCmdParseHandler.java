/*
 * Decodes type 2 frames that carry exactly two data bytes into a cmdType 1 pressure response;
 * other frames return null so the chain moves on.
 */
package com.draralor.bluetooth.protocol.codec.handler;

import com.draralor.bluetooth.protocol.PacketFrame;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;

public class PressureCmdParseHandler extends BaseCmdParseHandler {
  @Override public CmdResponseData parseCmd(PacketFrame data) {
    if (data.getType() == 2) {
      // 压力
      byte[] param = data.getData();
      // Because the type is 2 at this point, this requires exactly 2 data bytes.
      if (param.length != data.getType())
        return null;
      short highP = param[0];
      short lowP = param[1];
      CmdResponseData responseData = new CmdResponseData();
      responseData.setCmdType(1);
      // Big-endian: for example 0x01 and 0x2C give 256 + 44 = 300. The high byte is sign-extended,
      // and the short cast wraps the result to 16 bits.
      responseData.setPressureValue((short) (((highP << 8)) + (lowP & 0xFF)));
      return responseData;
    }
    return null;
  }
}
