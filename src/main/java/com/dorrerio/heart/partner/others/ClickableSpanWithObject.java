/*
 * An abstract clickable text span that holds one object given at construction and passes it, with
 * the clicked view, to the subclass's two-argument onClick.
 */
package com.dorrerio.heart.partner.others;

import android.text.style.ClickableSpan;
import android.view.View;

public abstract class ClickableSpanWithObject<T> extends ClickableSpan {

    private ClickableSpanWithObject() {
        entity = null;
    }

    private T entity;

    public ClickableSpanWithObject(T entity) {
        this.entity = entity;
    }

    @Override
    public void onClick(View widget) {
        onClick(widget, entity);
    }

    public abstract void onClick(View view, T entity);
}
