/*
 * Holds one set of values as a mutable bean that extends BaseCmdData and implements Serializable.
 * Its 27 fields are plain numbers, booleans, Strings and arrays, and each has one getter and one
 * setter. The long constructor fills 14 of them at once, and the rest can only be filled through
 * setters. toString writes most fields for logging, but it leaves two out.
 */
package com.draralor.bluetooth.vita.bean.response.measure;

import com.draralor.bean.BaseCmdData;

import java.io.Serializable;
import java.util.Arrays;

public class ChangeCaliValueBean extends BaseCmdData implements Serializable {

    /**
     * pid is a long here, while MeasureResultBean keeps its pid as a String, so a value passed
     * between them must be converted, for example 42L to "42".
     */
    private long pid;
    private String bptag;
    private int bptagNumber ;
    private long cid;
    private long sts;
    private long ets;
    private int age;
    private int agent;
    private int height;
    private float weight;
    private int drug;
    private int posture;
    private int sys;
    private int dia;
    private long fid;
    private int ctype;
    private int status;
    /**
     * caliValidCount is stored apart from caliArray and is not derived from it, so code must not
     * assume it equals caliArray.length.
     */
    private float[] caliArray;
    private int caliValidCount;
    private String pm;
    private int size;
    private String ide;
    private int dataSource;
    /**
     * Both flags are set by neither constructor, so they read false until their setters run.
     */
    private boolean needSendBpToDevice;
    private boolean needContinue;
    /**
     * measureNumber is never written by toString, so it does not show in log output.
     */
    private String measureNumber;
    /**
     * sendPack is kept as the array reference it was given, and toString leaves it out.
     */
    private byte[] sendPack;

    /**
     * weight arrives as an int and is widened into the float field, so 70 is read back as 70.0 and
     * a fractional weight can only come through setWeight. pid, cid, fid, ctype, status, pm, size,
     * ide, dataSource, both flags, measureNumber and sendPack are not set here and keep 0, null or
     * false. caliArray is stored by reference, not copied.
     */
    public ChangeCaliValueBean(String bptag, int bptagNumber, long sts, long ets, int age, int agent, int height, int weight,
                               int drug, int posture, int sys, int dia, float[] caliArray, int caliValidCount) {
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
     * Leaves every field at its default (0, 0.0, null or false), so the setters must fill whatever
     * a reader needs.
     */
    public ChangeCaliValueBean() {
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

    /**
     * Hands back the same array the bean holds, so edits made through it change the bean.
     */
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

    public String getMeasureNumber() {
        return measureNumber;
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

    public byte[] getSendPack() {
        return sendPack;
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

    /**
     * Always returns a float, even when the value came in as an int through the long constructor.
     */
    public float getWeight() {
        return weight;
    }

    public boolean isNeedContinue() {
        return needContinue;
    }

    public boolean isNeedSendBpToDevice() {
        return needSendBpToDevice;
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

    public void setMeasureNumber(String measureNumber) {
        this.measureNumber = measureNumber;
    }

    public void setNeedContinue(boolean needContinue) {
        this.needContinue = needContinue;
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

    /**
     * Stores the given array reference, so later changes to that array show through getSendPack.
     */
    public void setSendPack(byte[] sendPack) {
        this.sendPack = sendPack;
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

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null bptag, pm or ide prints as 'null'.
        // caliArray goes through Arrays.toString. measureNumber and sendPack are not written.
        return "ChangeCaliValueBean{" +
                "pid=" + pid +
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
                ", needContinue=" + needContinue +
                '}';
    }
}
