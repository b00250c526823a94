/*
 * Holds one mutable int, beginOrEnd, which is set in the constructor, read or replaced through the
 * getter and setter, and printed by toString.
 */
package com.draralor.bluetooth.vita.bean.response.sync;

public class SyncALlStateBean {
    private int beginOrEnd;

    public SyncALlStateBean(int beginOrEnd) {
        this.beginOrEnd = beginOrEnd;
    }

    public int getBeginOrEnd() {
        return beginOrEnd;
    }

    public void setBeginOrEnd(int beginOrEnd) {
        this.beginOrEnd = beginOrEnd;
    }


    @Override
    public String toString() {
        return "SyncALlStateBean{" +
                "beginOrEnd=" + beginOrEnd +
                '}';
    }
}
