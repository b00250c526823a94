/*
 * Stand-in for Android-PickerView's wheel data source (com.bigkoo.pickerview.adapter.WheelAdapter):
 * the items a WheelView shows.
 */
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
