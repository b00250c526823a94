/*
 * Stand-in for com.leo.afbaselibrary.uis.fragments.BaseStateLoadingFragment (base library
 * com.leo.afbaselibrary, no registry serves it): a fragment whose layout sits in a state layout.
 * loadData() runs once after init (while the loading state shows); loadingComplete(int): 0 content,
 * 1 empty, 3 (any other) error, whose tap loads again.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.view.View;

import com.leo.afbaselibrary.uis.activities.StateFrame;

public abstract class BaseStateLoadingFragment extends BaseFragment {
    /**
     * The state layout; null while the fragment has no view.
     */
    protected View stateLayout;

    protected void loadData() {
    }

    @Override
    View wrapContent(View content) {
        StateFrame frame = StateFrame.wrap(content);
        frame.setOnRetryListener(v -> {
            showState(StateFrame.STATE_LOADING);
            loadData();
        });
        stateLayout = frame;
        return frame;
    }

    @Override
    void onSetUp() {
        super.onSetUp();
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
    public void onDestroyView() {
        super.onDestroyView();
        stateLayout = null;
    }
}
