/*
 * Holds the Bluetooth LE settings: service, read, write and descriptor UUID strings, a scan
 * period, a scan start delay, a connect timeout and a key. The no-argument constructor keeps the
 * defaults below, and the full constructor replaces every one of them. BluetoothProtocolHelper
 * casts its config to this type and matches the service and write UUIDs against the connected
 * device.
 */
package com.draralor.bluetooth.bean;

import com.draralor.config.BaseConfig;

public class BluetoothConfig extends BaseConfig {

  /**
   * Defaults for the timing fields. The scan values are written as multiples of 1000 and share the
   * unit of the connect timeout.
   */
  private static final long DEVICE_CONNECT_TIME_OUT_DEFAULT = 5000L;
  private static final long SCAN_DELAY_TIME_DEFAULT = 5 * 1000L;
  private static final long SCAN_PERIOD_TIME_DEFAULT = 12 * 1000L;



  /**
   * These are stored as plain strings. BluetoothProtocolHelper compares them with exact
   * String.equals against UUID.toString(), which produces lowercase hyphenated text, so any value
   * set later must use that same form to match.
   */
  public static final String UUID_READ_DEFAULT =  "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
  public static final String UUID_SERVICE_DEFAULT =  "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
  public static final String UUID_WRITE_DEFAULT =  "6e400002-b5a3-f393-e0a9-e50e24dcca9e";

  /**
   * 0x2902 in the Bluetooth base UUID, which is the standard Client Characteristic Configuration
   * descriptor used to switch notifications on.
   */
  public static final String UUID_CCCD_DEFAULT =  "00002902-0000-1000-8000-00805f9b34fb";


  private String uuidService = UUID_SERVICE_DEFAULT;
  private String uuidRead = UUID_READ_DEFAULT;
  private String uuidWrite = UUID_WRITE_DEFAULT;
  private String uuidCccd = UUID_CCCD_DEFAULT;
  private long scanTime = SCAN_PERIOD_TIME_DEFAULT;
  private long scanDelayStartTime = SCAN_DELAY_TIME_DEFAULT;
  private long connectTimeOut = DEVICE_CONNECT_TIME_OUT_DEFAULT;
  /**
   * Has no default and stays null unless a constructor argument or setKey supplies it.
   */
  private String key;



  public BluetoothConfig() {

  }

  /**
   * Assigns every field as given, with no null or range checks, so a null UUID here replaces its
   * default.
   */
  public BluetoothConfig(String uuidService, String uuidRead, String uuidWrite, String uuidCccd, long scanTime,
    long scanDelayStartTime, long connectTimeOut, String key) {
    this.uuidService = uuidService;
    this.uuidRead = uuidRead;
    this.uuidWrite = uuidWrite;
    this.scanTime = scanTime;
    this.scanDelayStartTime = scanDelayStartTime;
    this.connectTimeOut = connectTimeOut;
    this.key = key;
    this.uuidCccd = uuidCccd;
  }

  public long getConnectTimeOut() {
    return connectTimeOut;
  }

  public String getKey() {
    return key;
  }

  public long getScanDelayStartTime() {
    return scanDelayStartTime;
  }

  public long getScanTime() {
    return scanTime;
  }

  public String getUuidCccd() {
    return uuidCccd;
  }

  public String getUuidRead() {
    return uuidRead;
  }

  public String getUuidService() {
    return uuidService;
  }

  public String getUuidWrite() {
    return uuidWrite;
  }

  /**
   * Does no validation and always reports success.
   */
  @Override public boolean initConfig() {
    return true;
  }

  public void setConnectTimeOut(long connectTimeOut) {
    this.connectTimeOut = connectTimeOut;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setScanDelayStartTime(long scanDelayStartTime) {
    this.scanDelayStartTime = scanDelayStartTime;
  }

  public void setScanTime(long scanTime) {
    this.scanTime = scanTime;
  }

  public void setUuidCccd(String uuidCccd) {
    this.uuidCccd = uuidCccd;
  }

  public void setUuidRead(String uuidRead) {
    this.uuidRead = uuidRead;
  }

  public void setUuidService(String uuidService) {
    this.uuidService = uuidService;
  }

  public void setUuidWrite(String uuidWrite) {
    this.uuidWrite = uuidWrite;
  }

  /**
   * Prints every field, key included.
   */
  @Override public String toString() {
    return "BluetoothConfig{" +
      "uuidService='" + uuidService + '\'' +
      ", uuidRead='" + uuidRead + '\'' +
      ", uuidWrite='" + uuidWrite + '\'' +
      ", uuidCccd='" + uuidCccd + '\'' +
      ", scanTime=" + scanTime +
      ", scanDelayStartTime=" + scanDelayStartTime +
      ", connectTimeOut=" + connectTimeOut +
      ", key='" + key + '\'' +
      '}';
  }
}
