/*
 * Decodes date frames of type 6 that carry exactly 6 data bytes into a cmdType 5 response; any
 * other frame returns null so the chain moves on.
 */
package com.draralor.bluetooth.protocol.codec.handler;

import com.draralor.bluetooth.protocol.PacketFrame;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;

public class DateCmdParseHandler extends BaseCmdParseHandler {
  @Override public CmdResponseData parseCmd(PacketFrame data) {
    if(data.getType() == 6){
      // 日期
      byte[] param = data.getData();
      if(param.length != 6)
        return null;
      // Byte 0 is skipped. Bytes are signed, so values above 127 arrive negative.
      byte primary = param[1];
      byte secondary = param[2];
      byte year = param[3];
      byte month = param[4];
      byte day = param[5];
      CmdResponseData responseData = new CmdResponseData();
      responseData.setCmdType(5);
      responseData.setPrimary(primary);
      responseData.setSecondary(secondary);
      // Year is an offset from 2000, for example a byte of 24 gives 2024.
      responseData.setYear(year + 2000);
      responseData.setMonth(month);
      responseData.setDay(day);
      return responseData;
    }
    return null;
  }
}
