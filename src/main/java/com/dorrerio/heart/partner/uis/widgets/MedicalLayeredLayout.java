/*
 * One row of a medical record: it inflates a layout holding a type name, a current yes/no value, a
 * reference yes/no value and an underlined edit link. setViewBoolean fills the row and remembers
 * its index. Tapping the edit link passes that index to the registered listener, and nothing
 * happens if no listener is set. When the current value differs from the reference, the
 * current-value view is put in its selected state.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;

public class MedicalLayeredLayout extends LinearLayout {

    private TextView tvTypename;
    private TextView tvState;
    private TextView tvReference;
    private TextView tvEdit;
    /**
     * Stays 0 until setViewBoolean is called, so a click before that reports index 0.
     */
    private int index;

    public interface OnNumberClickListnenr {
        void numberListnenr(int index);
    }

    public OnNumberClickListnenr onNumberClickListnenr;

    public void setOnNumberClickListnenr(OnNumberClickListnenr onNumberClickListnenr) {
        this.onNumberClickListnenr = onNumberClickListnenr;
    }

    public MedicalLayeredLayout(Context context) {
        super(context);
        iniview(context);
    }


    public MedicalLayeredLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniview(context);
    }

    public MedicalLayeredLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniview(context);
    }

    private void iniview(Context context) {
        // The layout is inflated straight into this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.ui_layered_medical, this);
        tvTypename = (TextView) findViewById(R.id.tv_typename);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvReference = (TextView) findViewById(R.id.tv_reference);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        // setFlags replaces every paint flag, which clears anti-aliasing, so it is turned back on
        // in the next line.
        tvEdit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置下划线
        tvEdit.getPaint().setAntiAlias(true);//去锯齿
        tvEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onNumberClickListnenr != null) {
                    // The index is read at click time, so the click reports the value from the
                    // latest setViewBoolean call.
                    onNumberClickListnenr.numberListnenr(index);
                }
            }
        });
    }

    /**
     * @param index     标示
     * @param text      名字
     * @param state     当前值，显示在 tvState
     * @param reference 参考值，显示在 tvReference；与当前值不同时 tvState 置为选中
     */
    public void setViewBoolean(int index, String text, boolean state, boolean reference) {
        this.index = index;
        tvTypename.setText(text);
        tvState.setText(state ? "是" : "否");
        tvReference.setText(reference ? "是" : "否");
        // Selection follows whether the two values differ, e.g. state true with reference false
        // selects tvState; equal values clear the selection left by an earlier call.
        if (reference == state) {
            tvState.setSelected(false);
        } else {
            tvState.setSelected(true);
        }
    }
}
