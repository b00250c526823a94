package com.dorrerio.heart.partner.entities;

/**
 * A tab: the title shown on it and the type its page is built for. The tab strip shows a tab by
 * its text, so toString gives the title.
 */
public class TabPagerEntity {
    private String title;
    private String type;

    public TabPagerEntity(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return title;
    }
}
