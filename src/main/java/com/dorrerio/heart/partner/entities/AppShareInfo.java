/*
 * Share payload handed to the social library through its ShareEntity interface. Callers fill in
 * title, text and link through the setters. The interface getters swap in fixed fallbacks when a
 * field is null or empty. Parcelable lets the object move between Android components, and the
 * write order must match the order the Parcel constructor reads.
 */
package com.dorrerio.heart.partner.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorrerio.heart.partner.R;
import com.product.library.social.ShareEntity;

public class AppShareInfo implements ShareEntity, Parcelable {

    private String shareTitle;
    private String shareContent;
    private String shareLink;

    @Override
    public String getShareTitle() {
        // A null or empty title is replaced by a fixed default title.
        return !TextUtils.isEmpty(shareTitle) ? shareTitle : "小伶英语";
    }

    @Override
    public String getShareText() {
        // A null or empty text is replaced by a fixed default share message.
        return !TextUtils.isEmpty(shareContent) ? shareContent : "分享小伶英语App给你";
    }

    @Override
    public String getShareTitleUrl() {
        // Falls back to a single space rather than an empty string; getShareSiteUrl uses the same
        // link and fallback.
        return !TextUtils.isEmpty(shareLink) ? shareLink : " ";
    }

    @Override
    public String getShareSiteUrl() {
        return !TextUtils.isEmpty(shareLink) ? shareLink : " ";
    }

    /**
     * The launcher icon is the only image source, since getShareImageUrl and getShareImageArray
     * both return null.
     */
    @Override
    public Integer getShareImageData() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public String getShareImageUrl() {
        return null;
    }

    @Override
    public String[] getShareImageArray() {
        return null;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title, content, link: any reordering here must be mirrored in the Parcel constructor, or
        // the fields come back swapped.
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareLink);
    }

    public AppShareInfo() {
    }

    protected AppShareInfo(Parcel in) {
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.shareLink = in.readString();
    }

    /**
     * The Parcelable contract requires a static CREATOR; it rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<AppShareInfo> CREATOR = new Parcelable.Creator<AppShareInfo>() {
        @Override
        public AppShareInfo createFromParcel(Parcel source) {
            return new AppShareInfo(source);
        }

        @Override
        public AppShareInfo[] newArray(int size) {
            return new AppShareInfo[size];
        }
    };
}
