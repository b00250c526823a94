/*
 * Flat result filled by the parse handlers. cmdType tells which fields were set: 0 default, 1
 * pressure, 2 electricity, 3 measurement result, 4 power state, 5 date. Fields a handler does not
 * touch keep their 0, false or null defaults. Several fields have setters but no getters and can
 * only be seen through toString.
 */
package com.draralor.bluetooth.protocol.codec;

import java.io.Serializable;

public class CmdResponseData implements Serializable {
  private int cmdType;
  private int pressureValue;
  private int electricity;
  private boolean isOpen;
  private boolean isSuccess;
  private int sys;
  private int dia;
  private int hr;
  private int errCode;
  private String errMsg;
  private int primary;
  private int secondary;
  private int year;
  private int month;
  private int day;


  /**
   * Maps error codes 0x01 to 0x08 to fixed messages; any other code, including zero or a negative
   * byte value, falls through to the shared fallback text.
   */
  public static String getErrorDescription(int errorCode) {
    switch (errorCode) {
      case 0x01:
        return "传感器震荡异常";
      case 0x02:
        return "检测不到足够的心跳或算不出血压";
      case 0x03:
        return "测量结果异常";
      case 0x04:
        return "袖带过松或漏气(10 秒内加压不到 30mmHg)";
      case 0x05:
        return "气管被堵住";
      case 0x06:
        return "测量时压力波动大";
      case 0x07:
        return "压力超过上限";
      case 0x08:
        return "标定数据异常或未标定";
      default:
        break;
    }
    return "位置错误";
  }

  public void setErrMsg(String errMsg) {
    this.errMsg = errMsg;
  }
  public void setSuccess(boolean success) {
    isSuccess = success;
  }

  public boolean isSuccess() {
    return isSuccess;
  }

  public int getSys() {
    return sys;
  }

  public void setErrCode(int errCode) {
    this.errCode = errCode;
  }
  public void setOpen(boolean open) {
    isOpen = open;
  }

  public int getDia() {
    return dia;
  }

  public void setSys(int sys) {
    this.sys = sys;
  }

  public int getHr() {
    return hr;
  }

  public void setDia(int dia) {
    this.dia = dia;
  }


  public int getCmdType() {
    return cmdType;
  }

  public void setHr(int hr) {
    this.hr = hr;
  }

  public int getPressureValue() {
    return pressureValue;
  }

  public void setCmdType(int cmdType) {
    this.cmdType = cmdType;
  }


  public void setPressureValue(int pressureValue) {
    this.pressureValue = pressureValue;
  }

  public int getElectricity() {
    return electricity;
  }

  public void setElectricity(int electricity) {
    this.electricity = electricity;
  }

  public void setPrimary(int primary) {
    this.primary = primary;
  }

  public void setSecondary(int secondary) {
    this.secondary = secondary;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public void setMonth(int month) {
    this.month = month;
  }

  public void setDay(int day) {
    this.day = day;
  }


  @Override public String toString() {
    return "CmdResponseData{" +
      "cmdType=" + cmdType +
      ", pressureValue=" + pressureValue +
      ", electricity=" + electricity +
      ", isOpen=" + isOpen +
      ", isSuccess=" + isSuccess +
      ", sys=" + sys +
      ", dia=" + dia +
      ", hr=" + hr +
      ", errCode=" + errCode +
      ", errMsg='" + errMsg + '\'' +
      ", primary=" + primary +
      ", secondary=" + secondary +
      ", year=" + year +
      ", month=" + month +
      ", day=" + day +
      '}';
  }
}
