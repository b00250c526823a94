package com.dorrerio.heart.partner.entities;

/**
 * One day of a punch-in history: the value of the day and its target.
 */
public class SportStepEntity {
    private long createTime;
    private int data;
    private int tagart;

    public long getCreateTime() {
        return createTime;
    }

    public int getData() {
        return data;
    }

    public int getTagart() {
        return tagart;
    }
}
