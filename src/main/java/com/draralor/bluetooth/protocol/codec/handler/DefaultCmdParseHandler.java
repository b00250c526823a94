/*
 * Catch-all handler: it answers any frame with a bare cmdType 0 response and never returns null,
 * which makes it fit the end of a chain.
 */
package com.draralor.bluetooth.protocol.codec.handler;

import com.draralor.bluetooth.protocol.PacketFrame;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;

public class DefaultCmdParseHandler extends BaseCmdParseHandler {

  @Override
  public CmdResponseData parseCmd(PacketFrame data) {
    CmdResponseData responseData = new CmdResponseData();
    responseData.setCmdType(0);
    return responseData;
  }
}
