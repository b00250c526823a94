package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * Five numbered labels joined by four connectors (v1 between the first and second, and so on), for
 * the five pages of the questionnaire; setIndex marks one label as current, like
 * SurveyLinearLayout does for three.
 */
public class PerfectLinearLayout extends LinearLayout {
    private TextView[] labels;
    private View[] connectors;

    public PerfectLinearLayout(Context context) {
        super(context);
        iniview(context);
    }

    public PerfectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniview(context);
    }

    public PerfectLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniview(context);
    }

    /**
     * Inflates into this layout itself, so the ids below are found among its own children. The
     * first label starts current.
     */
    private void iniview(Context ctx) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(ctx).inflate(R.layout.ui_perfect_indicators, this);
        labels = new TextView[]{findViewById(R.id.tv_tv1), findViewById(R.id.tv_tv2), findViewById(R.id.tv_tv3),
                findViewById(R.id.tv_tv4), findViewById(R.id.tv_tv5)};
        connectors = new View[]{findViewById(R.id.v1), findViewById(R.id.v2), findViewById(R.id.v3), findViewById(R.id.v4)};
        setIndex(0);
    }

    /**
     * The current label is 30dp and selected; the others are 18dp. Labels and connectors up to the
     * current one are solid white, the rest translucent white (alpha 0x4d). Any index other than 0
     * to 3, negative included, makes the fifth label current.
     */
    public void setIndex(int index) {
        int current = index >= 0 && index < labels.length ? index : labels.length - 1;
        for (int i = 0; i < labels.length; i++) {
            TextView label = labels[i];
            boolean done = i <= current;
            label.setSelected(i == current);
            int size = ScreenUtil.dp2px(i == current ? 30 : 18);
            label.setLayoutParams(new LayoutParams(size, size));
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(done ? 0xffffffff : 0x4dffffff);
            label.setBackground(circle);
            label.setTextColor(done ? 0xff14d2b8 : 0xffffffff);
        }
        for (int i = 0; i < connectors.length; i++) {
            connectors[i].setBackgroundColor(i < current ? 0xffffffff : 0x4dffffff);
        }
    }
}
