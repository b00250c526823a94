/*
 * Stand-in for com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity (base library
 * com.leo.afbaselibrary, no registry serves it): a header screen whose content sits in a state
 * layout. loadData() runs once after set-up (while the loading state shows); the screen reports with
 * loadingComplete(int): 0 content, 1 empty, 3 (any other) error, whose tap loads again.
 */
package com.leo.afbaselibrary.uis.activities;

import android.view.View;

public abstract class BaseStateLoadingActivity extends BaseSwipeBackActivity {
    /**
     * The state layout; null once the screen is destroyed.
     */
    protected View stateLayout;

    protected void loadData() {
    }

    @Override
    View wrapContent(View content) {
        StateFrame frame = StateFrame.wrap(content);
        frame.setOnRetryListener(v -> autoLoad());
        stateLayout = frame;
        return frame;
    }

    @Override
    void onSetUp() {
        super.onSetUp();
        loadData();
    }

    /**
     * Shows the loading state and loads again.
     */
    public void autoLoad() {
        showState(StateFrame.STATE_LOADING);
        loadData();
    }

    public void loadingComplete(int state) {
        showState(state);
    }

    void showState(int state) {
        if (stateLayout != null) {
            ((StateFrame) stateLayout).showState(state);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stateLayout = null;
    }
}
