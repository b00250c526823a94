package com.dorrerio.heart.partner.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the window draws under a transparent status bar, and a screen's header
 * gets the status bar's height on top so its content stays below the bar.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar transparent with the window laid out under it; lightStatusBar asks for
     * dark icons on a light header.
     */
    public static void setTransparent(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar)
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Makes the status bar transparent, then moves the header's content below it.
     */
    public static void setHeadViewPadding(Activity activity, View header) {
        setTransparent(activity, false);
        setHeadViewPaddingNoInit(activity, header);
    }

    /**
     * Adds the status bar's height to the header's top padding (and to its height when that is
     * fixed).
     */
    public static void setHeadViewPaddingNoInit(Activity activity, View header) {
        if (header == null)
            return;
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            header.setLayoutParams(params);
        }
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + statusBarHeight,
                header.getPaddingRight(), header.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
