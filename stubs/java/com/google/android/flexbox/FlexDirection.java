/*
 * Stand-in for flexbox's FlexDirection constants (com.google.android.flexbox.FlexDirection): the main axis direction.
 * Only the value the app uses is defined.
 */
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}
