/*
 * Wraps a single richText string, which is null until set, with a getter and setter.
 */
package com.dorrerio.heart.partner.entities;

public class RichTextEntity {

    private String richText;

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }
}
