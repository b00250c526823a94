/*
 * Read-only record of one child in a list: its id, name and birth time. It has no setters, so its
 * values arrive only through reflection-based mapping such as Gson's.
 */
package com.dorrerio.heart.partner.entities;

/**
 * One child of the children's measurement list.
 */
public class ChildListEntity {
    private long objectId;
    private String childName;
    private long childBornDateTime;

    public long getObjectId() {
        return objectId;
    }

    public String getChildName() {
        return childName;
    }

    public long getChildBornDateTime() {
        return childBornDateTime;
    }
}
