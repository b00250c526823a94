/*
 * Mutable pair of ints, syncState and fileNum, with constructors, getters, setters and a toString
 * that lists both.
 */
package com.draralor.bluetooth.vita.bean.response.sync;

public class SyncStateBean {
    private int syncState;
    private int fileNum;

    /**
     * Both ints start at 0 until setSyncState and setFileNum are called.
     */
    public SyncStateBean() {

    }

    /**
     * Arguments come in field order: syncState, then fileNum.
     */
    public SyncStateBean(int syncState, int fileNum) {
        this.syncState = syncState;
        this.fileNum = fileNum;
    }

    public int getFileNum() {
        return fileNum;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    @Override
    public String toString() {
        return "SyncStateBean{" +
                "syncState=" + syncState +
                ", fileNum=" + fileNum +
                '}';
    }
}
