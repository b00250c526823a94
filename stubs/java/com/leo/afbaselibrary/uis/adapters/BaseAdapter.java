/*
 * Stand-in for com.leo.afbaselibrary.uis.adapters.BaseAdapter of the base library
 * com.leo.afbaselibrary (no public artifact): a MultiItemTypeAdapter with a single row layout,
 * bound by convert.
 */
package com.leo.afbaselibrary.uis.adapters;

import android.content.Context;

import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends MultiItemTypeAdapter<T> {

    public BaseAdapter(Context context, final int layoutId, List<T> items) {
        super(context, items);
        addItemViewDelegate(0, new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(CommonHolder holder, T t, int position) {
                BaseAdapter.this.convert(holder, t, position);
            }
        });
    }

    @Override
    protected abstract void convert(CommonHolder holder, T item, int position);
}
