/*
 * Stand-in for com.leo.afbaselibrary.utils.BarUtils of the base library com.leo.afbaselibrary
 * (no public artifact): status bar helpers.
 */
package com.leo.afbaselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class BarUtils {

    /**
     * Light mode on gives dark status bar icons (for a light bar), off gives light icons.
     * Returns false where the system has no light status bar (before Android 6).
     */
    public static boolean setStatusBarLightMode(Activity activity, boolean lightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return true;
    }
}
