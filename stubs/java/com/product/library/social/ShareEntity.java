/*
 * Stand-in for the social library's share description (com.product.library.social.ShareEntity):
 * what a share carries.
 */
package com.product.library.social;

public interface ShareEntity {

    String getShareTitle();

    String getShareText();

    String getShareTitleUrl();

    String getShareSiteUrl();

    Integer getShareImageData();

    String getShareImageUrl();

    String[] getShareImageArray();
}
