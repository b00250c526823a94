/*
 * Mutable holder for a batch of measurement items together with an id, two timestamps, a measure
 * number and a validity flag, all exposed through plain accessors.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

public class DynamicMeasureRealTimeEntity {
    /**
     * The list is stored and returned as the same reference, so changes a caller makes to it after
     * setDatas or getDatas show up in this object. It stays null until set.
     */
    private List<MeasureItemEntity> datas;
    private long objectId;
    private long createTime;
    private long lastMeasureTime;
    private String measureNumber;
    private boolean effective;

    public List<MeasureItemEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<MeasureItemEntity> datas) {
        this.datas = datas;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getLastMeasureTime() {
        return lastMeasureTime;
    }

    public void setLastMeasureTime(long lastMeasureTime) {
        this.lastMeasureTime = lastMeasureTime;
    }

    public String getMeasureNumber() {
        return measureNumber;
    }

    public void setMeasureNumber(String measureNumber) {
        this.measureNumber = measureNumber;
    }
}
