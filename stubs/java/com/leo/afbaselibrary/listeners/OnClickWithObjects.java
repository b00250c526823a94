/*
 * Stand-in for com.leo.afbaselibrary.listeners.OnClickWithObjects of the base library
 * com.leo.afbaselibrary (no public artifact): a click listener that carries the objects given at
 * creation (for example the row item) to onClick.
 */
package com.leo.afbaselibrary.listeners;

import android.view.View;

public abstract class OnClickWithObjects implements View.OnClickListener {
    private final Object[] extras;

    public OnClickWithObjects(Object... extras) {
        this.extras = extras;
    }

    @Override
    public void onClick(View view) {
        onClick(view, extras);
    }

    public abstract void onClick(View view, Object[] extras);
}
