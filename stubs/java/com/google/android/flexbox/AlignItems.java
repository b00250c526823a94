/*
 * Stand-in for flexbox's AlignItems constants (com.google.android.flexbox.AlignItems): the cross-axis alignment of items in a line.
 * Only the value the app uses is defined.
 */
package com.google.android.flexbox;

public @interface AlignItems {
    int STRETCH = 4;
}
