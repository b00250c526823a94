/*
 * Bundles five display values: an int coverRes, a name, a subName, an int subSize and an int
 * subStyle. The constructor sets all five at once, and setters can change them afterwards.
 */
package com.dorrerio.heart.partner.entities;

public class TransitionEntity {
    private int coverRes;
    private String name;
    private String subName;
    private int subSize;
    private int subStyle;

    /**
     * This is the only constructor and it takes all five values in field order, so no instance
     * exists without them; the strings are stored without any null check.
     */
    public TransitionEntity(int coverRes, String name, String subName, int subSize, int subStyle) {
        this.coverRes = coverRes;
        this.name = name;
        this.subName = subName;
        this.subSize = subSize;
        this.subStyle = subStyle;
    }

    public int getCoverRes() {
        return coverRes;
    }

    public void setCoverRes(int coverRes) {
        this.coverRes = coverRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getSubSize() {
        return subSize;
    }

    public void setSubSize(int subSize) {
        this.subSize = subSize;
    }

    public int getSubStyle() {
        return subStyle;
    }

    public void setSubStyle(int subStyle) {
        this.subStyle = subStyle;
    }
}
