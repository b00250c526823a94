/*
 * Stand-in for Android-PickerView's option picker (com.bigkoo.pickerview.OptionsPickerView, 3.x
 * API): a bottom sheet with one wheel of the items given to setPicker (shown by their toString).
 * Confirm reports the chosen index as options1 to the OnOptionsSelectListener (options2 and
 * options3 are always 0: only one wheel is used).
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final WheelView wheel;
    private final Dialog dialog;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        wheel = new WheelView(context);
        dialog = PickerDialog.create(context, "", wheel,
                confirmButton -> listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, confirmButton));
    }

    public void setPicker(List<T> items) {
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(0);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(context, listener);
        }
    }
}
