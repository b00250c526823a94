/*
 * Holds one record made of createTime, testPaper and level, all set only through setters. The
 * default constructor leaves createTime at 0 and both strings null, and no value is checked.
 */
package com.dorrerio.heart.partner.entities;

public class SaltItemEntity {

    private long createTime;
    private String testPaper;
    private String level;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTestPaper() {
        return testPaper;
    }

    public void setTestPaper(String testPaper) {
        this.testPaper = testPaper;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
