package com.dorrerio.heart.partner.entities;

/**
 * One bar of an environment or symptom chart: a label and how often it occurred.
 */
public class EnvironmentList {
    private String title;
    private int count;

    public EnvironmentList(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
