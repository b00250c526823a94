/*
 * Wraps a single unread count as an int, which is 0 until setUnreadNumber is called.
 */
package com.dorrerio.heart.partner.entities;

public class UnreadEntity {

    private int unreadNumber;

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }
}
