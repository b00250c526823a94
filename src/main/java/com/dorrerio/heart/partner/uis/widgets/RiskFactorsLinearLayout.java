/*
 * iniview builds one vertical segment per entry of LEVELS, each holding a coloured bar and its
 * alias, and keeps the bars and names in two arrays indexed like LEVELS. setLevel walks those
 * arrays and styles each segment as current or not. It runs once at the end of iniview, so every
 * level starts dimmed.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.constants.Constants;
import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * A bar of the five risk levels of Constants.RiskLevel, from NORMAL on the left to
 * EXTREMELY_HIGH_RISK on the right, each in its colour with its name under it. setLevel marks the
 * level with that name; the others are dimmed.
 */
public class RiskFactorsLinearLayout extends LinearLayout {
    /**
     * This order sets both the left-to-right order of the segments and the index into bars and
     * names.
     */
    private static final Constants.RiskLevel[] LEVELS = {Constants.RiskLevel.NORMAL, Constants.RiskLevel.LOW_RISK,
            Constants.RiskLevel.MIDDLE_RISK, Constants.RiskLevel.HIGH_RISK, Constants.RiskLevel.EXTREMELY_HIGH_RISK};

    private View[] bars;
    private TextView[] names;

    public RiskFactorsLinearLayout(Context context) {
        super(context);
        iniview(context);
    }

    public RiskFactorsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniview(context);
    }

    public RiskFactorsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniview(context);
    }

    private void iniview(Context context) {
        setOrientation(HORIZONTAL);
        bars = new View[LEVELS.length];
        names = new TextView[LEVELS.length];
        for (int i = 0; i < LEVELS.length; i++) {
            LinearLayout segment = new LinearLayout(context);
            segment.setOrientation(VERTICAL);
            segment.setGravity(Gravity.CENTER_HORIZONTAL);
            // A width of 0 with weight 1 gives the five segments equal shares of the width, less a
            // 1dp margin on each side.
            LayoutParams segmentParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            segmentParams.setMargins(ScreenUtil.dp2px(1), 0, ScreenUtil.dp2px(1), 0);
            addView(segment, segmentParams);

            bars[i] = new View(context);
            bars[i].setBackgroundColor(LEVELS[i].getColor());
            // Each bar is 8dp high and as wide as its segment.
            segment.addView(bars[i], new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(8)));

            names[i] = new TextView(context);
            names[i].setText(LEVELS[i].getAlias());
            names[i].setTextSize(12);
            names[i].setGravity(Gravity.CENTER);
            LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = ScreenUtil.dp2px(4);
            segment.addView(names[i], nameParams);
        }
        setLevel(null);
    }

    /**
     * level is a Constants.RiskLevel name. An unknown or null name leaves every level dimmed.
     */
    public void setLevel(String level) {
        for (int i = 0; i < LEVELS.length; i++) {
            // The level is compared with the enum constant's name, not with the alias shown under
            // the bar, and a null level matches none.
            boolean current = TextUtils.equals(LEVELS[i].name(), level);
            // The current level keeps full alpha and its name turns bold in the level's colour;
            // the other levels drop to 30% alpha with grey, normal-weight names.
            bars[i].setAlpha(current ? 1f : 0.3f);
            bars[i].setSelected(current);
            names[i].setTextColor(current ? LEVELS[i].getColor() : 0xFF999999);
            names[i].setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
