package com.draralor.bluetooth.protocol.codec.handler;

import com.draralor.bluetooth.protocol.PacketFrame;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;

/**
 * Decodes type 3 frames that carry exactly 3 data bytes into a cmdType 2 response. Other frames
 * return null so the chain moves on.
 */
public class ElectricityCmdParseHandler extends BaseCmdParseHandler {
  @Override public CmdResponseData parseCmd(PacketFrame data) {
    if (data.getType() == 3) {
      // 电量
      byte[] param = data.getData();
      if(param.length != 3)
        return null;
      // Only byte 2 is read. It is signed, so a raw value above 127 is stored as a negative
      // number.
      byte electricity = param[2];
      CmdResponseData responseData = new CmdResponseData();
      responseData.setCmdType(2);
      responseData.setElectricity(electricity);
      return responseData;
    }
    return null;
  }
}
