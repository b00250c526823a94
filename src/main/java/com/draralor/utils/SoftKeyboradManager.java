/*
 * Hides or shows the soft keyboard through one InputMethodManager, cached in a static field from
 * whichever context calls first. The hide methods cast the context to Activity and act on the
 * window of the currently focused view. They return without doing anything when there is no
 * focused view or no window token.
 */
package com.draralor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboradManager {

    private static InputMethodManager mInputMethodManager = null;

    /**
     * 隐藏软件盘
     */
    public static void hideKeyborad(Context context) {
        // The manager is fetched only once; later calls reuse it whatever context they pass in.
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Nothing happens when isActive reports false.
        if (mInputMethodManager.isActive()) {
            View view = ((Activity) context).getCurrentFocus();
            if (view == null) {
                return;
            }
            IBinder binderToken = view.getWindowToken();
            if (binderToken == null) {
                return;
            }
            // HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED on screen; the following
            // call with flags 0 hides it in that case too.
            mInputMethodManager.hideSoftInputFromWindow(binderToken, InputMethodManager.HIDE_NOT_ALWAYS);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏软件盘
     *
     * @param context
     */
    public static void hideKeyboradAlways(Context context) {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (mInputMethodManager.isActive()) {
            View view = ((Activity) context).getCurrentFocus();
            if(view == null){
                return;
            }
            IBinder binderToken = view.getWindowToken();
            if(binderToken == null){
                return;
            }
            mInputMethodManager.hideSoftInputFromWindow(
                    binderToken,
                    0);
        }
    }

    /**
     * 强制打开软件盘
     *
     * @param context
     * @param view
     */
    public static void showKeyborad(Context context, View view) {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (mInputMethodManager.isActive()) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the second
            // call in hideKeyborad or a call to hideKeyboradAlways can do.
            mInputMethodManager.showSoftInput(view,
                    InputMethodManager.SHOW_FORCED);
        }

    }
}
