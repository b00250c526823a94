/*
 * Reports itself as always focused and ignores focus-change callbacks, so a marquee scroll keeps
 * running even when the view never really gains focus.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {
    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //由于默认的textview没有获取焦点所以文本不会滚动，因此需要重写一个textview，重写isfocused，直接返回true，或者直接setFocus也可以
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * The empty body skips TextView's own focus handling, so losing real focus does not stop the
     * scroll.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

    }
}
