/*
 * Stand-in for Android-PickerView's number adapter (com.bigkoo.pickerview.adapter.NumericWheelAdapter):
 * a wheel showing the whole numbers from min to max.
 */
package com.bigkoo.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, max - min + 1);
    }

    @Override
    public Integer getItem(int index) {
        return min + index;
    }
}
