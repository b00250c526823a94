/*
 * Stand-in for flexbox's FlexWrap constants (com.google.android.flexbox.FlexWrap): the wrapping of items into lines.
 * Only the value the app uses is defined.
 */
package com.google.android.flexbox;

public @interface FlexWrap {
    int WRAP = 1;
}
