/*
 * One task of the day with its type, title, target count and current progress. beSelected has a
 * getter but no setter, so it only holds what mapping put there.
 */
package com.dorrerio.heart.partner.entities;

/**
 * One task of the day.
 */
public class TaskItemEntity {
    private String type;
    private String title;
    private int count;
    private int current;
    private boolean beSelected;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    public boolean isBeSelected() {
        return beSelected;
    }
}
