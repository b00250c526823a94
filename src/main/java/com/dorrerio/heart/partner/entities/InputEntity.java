/*
 * Parcelable request for a text-input screen, passed between components. Both public constructors
 * set every field except showLines. The Parcel constructor and writeToParcel move all eight fields
 * in one fixed order, and CREATOR is what Android uses to rebuild an instance on the receiving
 * side.
 */
package com.dorrerio.heart.partner.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What InputActivity asks for: title, current text, hint, input type, maximum length (0 or less
 * for none), a tip under the field and the number of lines shown. Fields are written and read in
 * the same order.
 */
public class InputEntity implements Parcelable {
    private int id;
    private int inputType;
    private String title;
    private String text;
    private String hint;
    private int maxLength;
    private String tips;
    private int showLines;

    public InputEntity(int id, int inputType, String title, String text, String hint, int maxLength) {
        // Delegates with a null tip. Neither constructor sets showLines, so it stays at its
        // default of 0.
        this(id, inputType, title, text, hint, maxLength, null);
    }

    public InputEntity(int id, int inputType, String title, String text, String hint, int maxLength, String tips) {
        this.id = id;
        this.inputType = inputType;
        this.title = title;
        this.text = text;
        this.hint = hint;
        this.maxLength = maxLength;
        this.tips = tips;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, int, string, string, string, int,
     * string, int. A new field must be added at the same place in both methods, or every later
     * field is read from the wrong bytes.
     */
    protected InputEntity(Parcel in) {
        id = in.readInt();
        inputType = in.readInt();
        title = in.readString();
        text = in.readString();
        hint = in.readString();
        maxLength = in.readInt();
        tips = in.readString();
        showLines = in.readInt();
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<InputEntity> CREATOR = new Creator<InputEntity>() {
        @Override
        public InputEntity createFromParcel(Parcel in) {
            return new InputEntity(in);
        }

        @Override
        public InputEntity[] newArray(int size) {
            return new InputEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(inputType);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(hint);
        dest.writeInt(maxLength);
        dest.writeString(tips);
        dest.writeInt(showLines);
    }

    public int getInputType() {
        return inputType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getTips() {
        return tips;
    }

    public int getShowLines() {
        return showLines;
    }
}
