/*
 * Shows a six-digit SMS code input. A row of equal-width boxes is laid out first, and a
 * transparent EditText without a cursor, of the same height, is stacked over it to take the taps
 * and typing. Every text change first redraws the boxes through showCode and then tells the
 * listener. The EditText's length filter caps the text at six digits, so onSucess comes whenever
 * the text reaches six digits and onInput comes otherwise.
 */
package com.dorrerio.heart.partner.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for an SMS code. The digits are typed into one hidden field (et_code) that lies over
 * the boxes; each box shows one digit, the box of the next digit is marked.
 */
public class PhoneCode extends FrameLayout {
    /**
     * Sets both the number of boxes and the length filter's limit, so the boxes and the digits
     * always match.
     */
    private static final int LENGTH = 6;
    private static final int COLOR_LINE = 0xFFCCCCCC;
    private static final int COLOR_CURRENT = 0xFF2D7BF4;
    public EditText et_code;
    private final TextView[] mBoxes = new TextView[LENGTH];
    private OnInputListener mOnInputListener;

    public interface OnInputListener {
        /**
         * All six digits are in.
         */
        void onSucess(String code);

        /**
         * A digit was typed or removed and the code is not complete.
         */
        void onInput();
    }

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        int size = dp(44);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            // A width of 0 with weight 1 splits the row's width evenly among the six boxes, and
            // the height is 44dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.leftMargin = params.rightMargin = dp(4);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        et_code = new EditText(context);
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        et_code.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background leave only the boxes' digits visible through the field.
        et_code.setTextColor(Color.TRANSPARENT);
        et_code.setCursorVisible(false);
        et_code.setLongClickable(false);
        // The field is added after the box row, so it is drawn on top and gets the touches; its
        // 44dp height matches the boxes.
        addView(et_code, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode();
                // The boxes are redrawn even when no listener is set.
                if (mOnInputListener == null)
                    return;
                if (s.length() == LENGTH)
                    mOnInputListener.onSucess(s.toString());
                else
                    mOnInputListener.onInput();
            }
        });
        // Draws the empty boxes once, with the first box marked, before anything is typed.
        showCode();
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    public String getPhoneCode() {
        return et_code.getText().toString();
    }

    private void showCode() {
        String code = getPhoneCode();
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // Each box gets a new frame on every redraw, because the stroke color differs from box
            // to box.
            GradientDrawable frame = new GradientDrawable();
            frame.setCornerRadius(dp(4));
            frame.setColor(Color.WHITE);
            // The marked box is the one for the next digit, capped at the last box. With 3 digits,
            // index 3 (the fourth box) is marked; with 6 digits, index 5 stays marked.
            frame.setStroke(dp(1), i == Math.min(code.length(), LENGTH - 1) ? COLOR_CURRENT : COLOR_LINE);
            mBoxes[i].setBackground(frame);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen; the cast drops the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
