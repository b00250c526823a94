/*
 * Carries one message's title, content, type, id, unread flag, relatedId, web string and time, and
 * implements Parcelable so Android can pass it between components. A Parcel holds values by
 * position, not by name, so writeToParcel and the Parcel constructor must handle the fields in the
 * same order and with the same types. CREATOR is the entry point Android uses to rebuild instances
 * from a Parcel.
 */
package com.dorrerio.heart.partner.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageEntity implements Parcelable {

    private String title;
    private String content;
    private String type;
    private long messageId;
    private boolean unread;
    private long relatedId;
    private String web;
    private long time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MessageEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.type);
        dest.writeLong(this.messageId);
        // The boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte(this.unread ? (byte) 1 : (byte) 0);
        dest.writeLong(this.relatedId);
        dest.writeString(this.web);
        dest.writeLong(this.time);
    }

    /**
     * Reads fields back in exactly the write order. Swapping two reads of the same type would
     * silently exchange their values, and swapping reads of different types would misread the
     * stream.
     */
    protected MessageEntity(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.type = in.readString();
        this.messageId = in.readLong();
        // Any nonzero byte reads as true, so the 1 written for true comes back as true.
        this.unread = in.readByte() != 0;
        this.relatedId = in.readLong();
        this.web = in.readString();
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<MessageEntity> CREATOR = new Parcelable.Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel source) {
            return new MessageEntity(source);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new MessageEntity[size];
        }
    };
}
