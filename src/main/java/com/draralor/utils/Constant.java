/*
 * Shared integer codes: protocol type identifiers, a base command header byte, message codes for
 * received data, errors and command acknowledgements, and the command response timeout in
 * milliseconds.
 */
package com.draralor.utils;

/**
 * 通用标记及常量.
 */
public class Constant {

	public static final int        PROTOCOL_TYPE_ZTE_IO        = 10001;
	public static final int        PROTOCOL_TYPE_BLUETOOTH_VITA = 10002;                  // VITA
	public static final int        PROTOCOL_TYPE_BLUETOOTH_OTHER = 10003;                  // 其他蓝牙设备
	public static final int        PROTOCOL_TYPE_BLUETOOTH_ZF1 = 10004;
	
	public final static byte       TYPE_CMD_BASE               = (byte) 0;  // 基本命令头标识
	
	/**
	 * The three message codes are distinct from each other and from the protocol type codes.
	 */
	public final static int HANDLER_RECIVER_DATA = 20000;
	public final static int HANDLER_ERROR = 20001;
	public final static int HANDLER_RECIVER_CMD_ACK = 20002;
	
	public final static long MAX_SEND_CMD_TIME_OUT_TIME =  2000; // 发送命令超过此时间后认为超时未响应
}
