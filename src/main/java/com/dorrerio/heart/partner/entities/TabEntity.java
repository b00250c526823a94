package com.dorrerio.heart.partner.entities;

/**
 * A page of a wizard (its position), and the EventBus event that asks MainActivity to select the
 * tab at pos or, with exit, to close.
 */
public class TabEntity {
    private int pos;
    private boolean exit;

    public TabEntity(int pos) {
        this.pos = pos;
    }

    public TabEntity(boolean exit) {
        this.exit = exit;
    }

    public int getPos() {
        return pos;
    }

    public boolean isExit() {
        return exit;
    }
}
