/*
 * Stand-in for flexbox's JustifyContent constants (com.google.android.flexbox.JustifyContent): the main-axis placement of items in a line.
 * Only the value the app uses is defined.
 */
package com.google.android.flexbox;

public @interface JustifyContent {
    int FLEX_START = 0;
}
