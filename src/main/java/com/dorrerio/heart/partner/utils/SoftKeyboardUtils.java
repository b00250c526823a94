package com.dorrerio.heart.partner.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a screen's content above the soft keyboard: while the keyboard covers the bottom of the
 * window, the root view gets that much bottom padding.
 */
public class SoftKeyboardUtils {
    private final View mDecorView;
    private final View mRoot;
    private final int mPaddingBottom;
    private final ViewTreeObserver.OnGlobalLayoutListener mListener;

    public SoftKeyboardUtils(Activity activity, View root) {
        mDecorView = activity.getWindow().getDecorView();
        mRoot = root;
        mPaddingBottom = root.getPaddingBottom();
        mListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                mDecorView.getWindowVisibleDisplayFrame(visible);
                int covered = mDecorView.getRootView().getHeight() - visible.bottom;
                // Less than a quarter of the window is the navigation bar, not a keyboard.
                int padding = covered > mDecorView.getRootView().getHeight() / 4 ? covered : 0;
                if (mRoot.getPaddingBottom() != mPaddingBottom + padding)
                    mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop(), mRoot.getPaddingRight(), mPaddingBottom + padding);
            }
        };
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    /**
     * Stops following the keyboard (the screen is going away).
     */
    public void disable() {
        mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
    }
}
