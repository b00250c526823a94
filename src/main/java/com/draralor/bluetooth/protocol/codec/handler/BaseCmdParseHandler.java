/*
 * Base of the parse chain. parse tries this handler's parseCmd first and returns its result when
 * it is non-null; otherwise it hands the same frame to the next handler.
 */
package com.draralor.bluetooth.protocol.codec.handler;

import com.draralor.bluetooth.protocol.PacketFrame;
import com.draralor.bluetooth.protocol.codec.CmdParseHandler;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;

public abstract class BaseCmdParseHandler implements CmdParseHandler {
  private CmdParseHandler next;
  @Override
  public CmdParseHandler setNext(CmdParseHandler handler) {
    next = handler;
    return handler;
  }

  public abstract CmdResponseData parseCmd(PacketFrame data);

  private CmdResponseData parseNext(PacketFrame data) {
    // No null check: the last handler in a chain must never return null from parseCmd, as
    // DefaultCmdParseHandler does.
    return next.parse(data);
  }

  @Override
  public CmdResponseData parse(PacketFrame data) {
    CmdResponseData responseData = parseCmd(data);
    if (responseData != null) {
      return responseData;
    } else {
      return parseNext(data);
    }
  }
}
