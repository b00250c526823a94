package com.dorrerio.heart.partner.entities;

/**
 * EventBus event that carries only a code: 4001 means the user's data changed, 4002 and 4003 ask
 * MainActivity to select a tab.
 */
public class EventEntity {
    private int type;

    public EventEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
