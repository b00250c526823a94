/*
 * Stand-in for com.leo.afbaselibrary.uis.fragments.BaseStateLoadingDialogFragment (base library
 * com.leo.afbaselibrary, no registry serves it): a dialog fragment whose layout (getContentViewId(),
 * asked for once the dialog exists) sits in a state layout, bound through its X_ViewBinding; then
 * init(Bundle), then loadData() once; loadingComplete(int): 0 content, 1 empty, 3 (any other) error,
 * whose tap loads again. Requests composed with bindLifeCycle() end when the view is destroyed.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.leo.afbaselibrary.uis.activities.StateFrame;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseStateLoadingDialogFragment extends DialogFragment {
    /**
     * The state layout; null while the dialog has no view.
     */
    protected View stateLayout;

    private Unbinder unbinder;
    private BehaviorSubject<Object> viewDestroyed = BehaviorSubject.create();

    public abstract int getContentViewId();

    public void init(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewDestroyed.hasValue()) {
            viewDestroyed = BehaviorSubject.create();
        }
        StateFrame frame = StateFrame.wrap(inflater.inflate(getContentViewId(), container, false));
        frame.setOnRetryListener(v -> {
            frame.showState(StateFrame.STATE_LOADING);
            loadData();
        });
        stateLayout = frame;
        unbinder = ButterKnife.bind(this, frame);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroyView() {
        viewDestroyed.onNext(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        stateLayout = null;
        super.onDestroyView();
    }

    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        BehaviorSubject<Object> end = viewDestroyed;
        return upstream -> upstream.takeUntil(end);
    }

    public void loadingComplete(int state) {
        if (stateLayout != null) {
            ((StateFrame) stateLayout).showState(state);
        }
    }

    public void showToast(String message) {
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
