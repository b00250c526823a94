/*
 * Carries one blood-pressure measurement record: profile and account identifiers, tag data,
 * measurement times, body data, readings and calibration coefficients. It extends BaseCmdData and
 * is Serializable so it can travel as command data. All fields are plain get/set pairs, apart from
 * a custom equals that matches records by identity and measurement.
 */
package com.draralor.bluetooth.bean;

import com.draralor.bean.BaseCmdData;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 改变测量结果
 */

public class ChangeCaliValueBean extends BaseCmdData implements Serializable {

  private long pid ; //档案人 id

  private String account;//用户 account

  private String bptag;  //测量数据生成的标签

  private int bptagNumber;  //测量数据生成的标签个数

  private long cid;//测量 cId

  private long sts;//测量开始时间

  private long ets ;//测量结束时间

  private int age; //年龄

  /**
   * No meaning is recorded here; it is copied by the constructor and accessors only.
   */
  private int agent;

  private int height;  //身高

  private float weight;   //体重

  private int drug; //是否服药

  private int posture;  //体态

  private int sys;//血压-收缩压

  private int dia;//血压-舒张压

  private long fid; //档案组ID

  private int ctype; //测量方式

  private int status; //测量状态

  /**
   * Kept by reference. The constructor, setter and getter all share the caller's array, so later
   * changes to that array show up in this bean.
   */
  private float[] caliArray;  //校正系数

  /**
   * Stored separately and never derived from caliArray.length, so the two can disagree unless
   * callers keep them in step.
   */
  private int caliValidCount; //校正系数有效个数

  private String pm; //测量流水number

  private int size;  //range(bv)起始时间的标签的个数，即包括bptag在内一共多少个标签

  private String ide; //标签起始时间

  /**
   * Defaults to false and is changed only through setNeedSendBpToDevice.
   */
  private boolean needSendBpToDevice;
  private int dataSource; // 数据来源


  public ChangeCaliValueBean() {
  }

  /**
   * Weight arrives as an int and is widened into the float field. pid, account, cid, fid, ctype,
   * status, pm, size, ide, needSendBpToDevice and dataSource keep their default 0, null or false
   * values.
   */
  public ChangeCaliValueBean(String bptag, int bptagNumber, long sts, long ets, int age, int agent, int height,
      int weight, int drug, int posture, int sys, int dia, float[] caliArray, int caliValidCount) {
    this.bptag = bptag;
    this.bptagNumber = bptagNumber;
    this.sts = sts;
    this.ets = ets;
    this.age = age;
    this.agent = agent;
    this.height = height;
    this.weight = weight;
    this.drug = drug;
    this.posture = posture;
    this.sys = sys;
    this.dia = dia;
    this.caliArray = caliArray;
    this.caliValidCount = caliValidCount;
  }

  /**
   * Two beans are equal when the person matches (account ignoring case, or the same pid) and the
   * measurement also matches (pm ignoring case, or equal caliArray contents). For example, pid 7
   * on both, null accounts and pms, and arrays {1.0f, 2.0f} on both gives true. Two fresh beans
   * also match, because pid is 0 on both and Arrays.equals treats two null arrays as equal.
   */
  @Override public boolean equals(Object o) {
    if(o instanceof ChangeCaliValueBean){
      ChangeCaliValueBean m = (ChangeCaliValueBean)o;
      // A null account or pm on the argument counts as no match, and the pid or array checks are
      // still tried.
      if(((m.account != null && m.account.equalsIgnoreCase(this.account))||m.pid == this.pid)
        && ((m.pm != null && m.pm.equalsIgnoreCase(this.pm))
        ||Arrays.equals(m.caliArray,this.caliArray))){
        return true;
      }
    }
    // Reached when either half of the match fails; the result then comes from the superclass.
    return super.equals(o);
  }

  public String getAccount() {
    return account;
  }

  public int getAge() {
    return age;
  }

  public int getAgent() {
    return agent;
  }

  public String getBptag() {
    return bptag;
  }

  public int getBptagNumber() {
    return bptagNumber;
  }

  public float[] getCaliArray() {
    return caliArray;
  }

  public int getCaliValidCount() {
    return caliValidCount;
  }

  public long getCid() {
    return cid;
  }

  public int getCtype() {
    return ctype;
  }

  public int getDataSource() {
    return dataSource;
  }

  public int getDia() {
    return dia;
  }

  public int getDrug() {
    return drug;
  }

  public long getEts() {
    return ets;
  }

  public long getFid() {
    return fid;
  }

  public int getHeight() {
    return height;
  }

  public String getIde() {
    return ide;
  }

  public long getPid() {
    return pid;
  }

  public String getPm() {
    return pm;
  }

  public int getPosture() {
    return posture;
  }

  public int getSize() {
    return size;
  }

  public int getStatus() {
    return status;
  }

  public long getSts() {
    return sts;
  }

  public int getSys() {
    return sys;
  }

  public float getWeight() {
    return weight;
  }

  public boolean isNeedSendBpToDevice() {
    return needSendBpToDevice;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public void setAgent(int agent) {
    this.agent = agent;
  }

  public void setBptag(String bptag) {
    this.bptag = bptag;
  }

  public void setBptagNumber(int bptagNumber) {
    this.bptagNumber = bptagNumber;
  }

  public void setCaliArray(float[] caliArray) {
    this.caliArray = caliArray;
  }

  public void setCaliValidCount(int caliValidCount) {
    this.caliValidCount = caliValidCount;
  }

  public void setCid(long cid) {
    this.cid = cid;
  }

  public void setCtype(int ctype) {
    this.ctype = ctype;
  }

  public void setDataSource(int dataSource) {
    this.dataSource = dataSource;
  }

  public void setDia(int dia) {
    this.dia = dia;
  }

  public void setDrug(int drug) {
    this.drug = drug;
  }

  public void setEts(long ets) {
    this.ets = ets;
  }

  public void setFid(long fid) {
    this.fid = fid;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setIde(String ide) {
    this.ide = ide;
  }

  public void setNeedSendBpToDevice(boolean needSendBpToDevice) {
    this.needSendBpToDevice = needSendBpToDevice;
  }

  public void setPid(long pid) {
    this.pid = pid;
  }

  public void setPm(String pm) {
    this.pm = pm;
  }

  public void setPosture(int posture) {
    this.posture = posture;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setSts(long sts) {
    this.sts = sts;
  }

  public void setSys(int sys) {
    this.sys = sys;
  }

  public void setWeight(float weight) {
    this.weight = weight;
  }

  /**
   * Uses Arrays.toString so the log shows the coefficient values, not the array reference.
   */
  @Override public String toString() {
    return "ChangeCaliValueBean{" +
      "pid=" + pid +
      ", account='" + account + '\'' +
      ", bptag='" + bptag + '\'' +
      ", bptagNumber=" + bptagNumber +
      ", cid=" + cid +
      ", sts=" + sts +
      ", ets=" + ets +
      ", age=" + age +
      ", agent=" + agent +
      ", height=" + height +
      ", weight=" + weight +
      ", drug=" + drug +
      ", posture=" + posture +
      ", sys=" + sys +
      ", dia=" + dia +
      ", fid=" + fid +
      ", ctype=" + ctype +
      ", status=" + status +
      ", caliArray=" + Arrays.toString(caliArray) +
      ", caliValidCount=" + caliValidCount +
      ", pm='" + pm + '\'' +
      ", size=" + size +
      ", ide='" + ide + '\'' +
      ", dataSource=" + dataSource +
      ", needSendBpToDevice=" + needSendBpToDevice +
      '}';
  }
}
