package com.dorrerio.heart.partner.entities;

/**
 * Id of a record the server has just created.
 */
public class ObjectIdEntity {
    private long objectId;

    public long getObjectId() {
        return objectId;
    }
}
