/*
 * Chain-of-responsibility contract for decoding packet frames: a handler parses a frame or passes
 * it on.
 */
package com.draralor.bluetooth.protocol.codec;

import com.draralor.bluetooth.protocol.PacketFrame;

// 责任链模式
public interface CmdParseHandler {
  CmdParseHandler setNext(CmdParseHandler handler);

  CmdResponseData parse(PacketFrame packetFrame);

}
