/*
 * Draws a three-segment level bar. Each constructor inflates a layout into this LinearLayout with
 * three marker images, three segment views and an optional bottom text row. setLevel picks a
 * segment by number and setValue by a measured value. Both first hide all markers and deselect all
 * segments and then mark at most one, so an earlier mark never lingers. setBottomText reveals the
 * text row and fills its three labels.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;

public class BloodSugarLinearLayout extends LinearLayout {
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private View v1;
    private View v2;
    private View v3;
    private LinearLayout llBottomText;
    private TextView tvText1;
    private TextView tvText2;
    private TextView tvText3;
    private TextView tvMinvalue;
    private TextView tvVlaue1;
    private TextView tvValue2;

    public BloodSugarLinearLayout(Context context) {
        super(context);
        iniview(context);
    }

    public BloodSugarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniview(context);
    }

    public BloodSugarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniview(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void iniview(Context context) {
        // Inflating with this as the root attaches the layout's views as children, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ui_level_bloodsugar, this);
        iv1 = findViewById(R.id.iv_1);
        iv2 = findViewById(R.id.iv_2);
        iv3 = findViewById(R.id.iv_3);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        llBottomText = findViewById(R.id.ll_bottom_text);
        tvText1 = findViewById(R.id.tv_text1);
        tvText2 = findViewById(R.id.tv_text2);
        tvText3 = findViewById(R.id.tv_text3);
        tvMinvalue = findViewById(R.id.tv_minvalue);
        tvVlaue1 = findViewById(R.id.tv_vlaue1);
        tvValue2 = findViewById(R.id.tv_value2);

    }

    /**
     * Levels 1 to 3 map to segments 1 to 3. Any other value, including 0, leaves every marker
     * hidden and every segment unselected.
     */
    public void setLevel(int level) {
        iv1.setVisibility(GONE);
        iv2.setVisibility(GONE);
        iv3.setVisibility(GONE);
        v1.setSelected(false);
        v2.setSelected(false);
        v3.setSelected(false);
        if (level == 1) {
            iv1.setVisibility(VISIBLE);
            v1.setSelected(true);
        } else if (level == 2) {
            iv2.setVisibility(VISIBLE);
            v2.setSelected(true);
        } else if (level == 3) {
            iv3.setVisibility(VISIBLE);
            v3.setSelected(true);
        }
    }

    public void setBloodSugarValue(int bloodSugarValue) {

    }

    /**
     * For example, 6 marks the first segment, 6.8 the second, and 7 or more the third.
     */
    public void setValue(float value) {
        iv1.setVisibility(GONE);
        iv2.setVisibility(GONE);
        iv3.setVisibility(GONE);
        v1.setSelected(false);
        v2.setSelected(false);
        v3.setSelected(false);
        // Below 6.5 is the first segment, 6.5 up to but not including 7 the second, and 7 or more
        // the third. A NaN value fails both comparisons and marks the third segment.
        if (value < 6.5) {
            iv1.setVisibility(VISIBLE);
            v1.setSelected(true);
        } else if (value < 7) {
            iv2.setVisibility(VISIBLE);
            v2.setSelected(true);
        } else {
            iv3.setVisibility(VISIBLE);
            v3.setSelected(true);
        }
    }

    public void setBottomText(String s, String s2, String s3) {
        // The row is only ever made visible here; nothing in this class hides it again.
        llBottomText.setVisibility(VISIBLE);
        tvText1.setText(s);
        tvText2.setText(s2);
        tvText3.setText(s3);
    }
}
