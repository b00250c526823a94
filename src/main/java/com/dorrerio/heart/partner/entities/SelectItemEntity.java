package com.dorrerio.heart.partner.entities;

/**
 * An item to choose: content is the value sent on (such as "M" or an enum name), title the text
 * shown. The pickers show items by their text, so toString gives the title.
 */
public class SelectItemEntity {
    private String content;
    private String title;

    public SelectItemEntity() {
    }

    public SelectItemEntity(String title) {
        this.title = title;
    }

    public SelectItemEntity(String content, String title) {
        this.content = content;
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
