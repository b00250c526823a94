/*
 * Stand-in for Android-PickerView's list adapter (com.bigkoo.pickerview.adapter.ArrayWheelAdapter):
 * a wheel showing the items of a list (by their toString).
 */
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
