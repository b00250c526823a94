package com.dorrerio.heart.partner.entities;

/**
 * A pushed message: the notification's title and text, and the message it opens.
 */
public class PushMessageEntity {
    private String title;
    private String content;
    private MessageEntity message;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public MessageEntity getMessage() {
        return message;
    }
}
