/*
 * Stand-in for the preview library's picture description: what a preview page shows (its URL or
 * local path).
 */
package com.previewlibrary.entity;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    String getUrl();
}
