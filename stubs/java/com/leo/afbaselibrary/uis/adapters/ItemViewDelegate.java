/*
 * Stand-in for com.leo.afbaselibrary.uis.adapters.ItemViewDelegate of the base library
 * com.leo.afbaselibrary (no public artifact): one kind of row of a MultiItemTypeAdapter (its layout,
 * which items it shows, and how it binds them).
 */
package com.leo.afbaselibrary.uis.adapters;

import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(CommonHolder holder, T t, int position);
}
