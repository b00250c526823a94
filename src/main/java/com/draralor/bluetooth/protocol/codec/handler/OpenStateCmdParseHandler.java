/*
 * Decodes one-byte type 1 frames into a cmdType 4 power-state response; other frames return null
 * so the chain moves on.
 */
package com.draralor.bluetooth.protocol.codec.handler;

import com.draralor.bluetooth.protocol.PacketFrame;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;

public class OpenStateCmdParseHandler extends BaseCmdParseHandler {

  @Override public CmdResponseData parseCmd(PacketFrame data) {
    if (data.getType() == 1) {
      // 开关机
      byte[] param = data.getData();
      if (param.length != 1)
        return null;
      byte openStatusByte = param[0];
      CmdResponseData responseData = new CmdResponseData();
      responseData.setCmdType(4);
      // Zero means off; any other value, negative bytes included, means on.
      if (openStatusByte == 0) {
        responseData.setOpen(false);
      } else {
        responseData.setOpen(true);
      }
      return responseData;
    }
    return null;
  }
}
