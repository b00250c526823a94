/*
 * Stand-in for com.leo.afbaselibrary.uis.fragments.BaseFragment of the base library
 * com.leo.afbaselibrary, which no registry serves; written from the app's callers.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The view is the layout of getContentViewId() (wrapped by the bases below in their state, refresh
 * or list views; layout rules as in uis.activities.BaseActivity, without a header), bound through the
 * class's X_ViewBinding with ButterKnife.bind; then init(Bundle), then the first load of the loading
 * bases. Requests composed with bindLifeCycle() end when the view is destroyed. Activities started
 * for a result are started from the host activity, which receives the result.
 */
public abstract class BaseFragment extends Fragment {
    private static final long FAST_CLICK_DELAY = 500;

    private Unbinder unbinder;
    private BehaviorSubject<Object> viewDestroyed = BehaviorSubject.create();
    private LoadingDialog progressDialog;
    private long lastClickTime = -FAST_CLICK_DELAY;

    public abstract int getContentViewId();

    public void init(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewDestroyed.hasValue()) {
            viewDestroyed = BehaviorSubject.create();
        }
        View content = inflater.inflate(getContentViewId(), container, false);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        View root = wrapContent(content);
        if (root != content && params != null) {
            root.setLayoutParams(params);
        }
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * The fragment's view around its layout; the bases below add their views.
     */
    View wrapContent(View content) {
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
        onSetUp();
    }

    /**
     * Runs once after init; the loading bases start their first load here.
     */
    void onSetUp() {
    }

    @Override
    public void onDestroyView() {
        viewDestroyed.onNext(this);
        hideProgress();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        viewDestroyed.onNext(this);
        super.onDestroy();
    }

    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        BehaviorSubject<Object> end = viewDestroyed;
        return upstream -> upstream.takeUntil(end);
    }

    public void showToast(String message) {
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        if (getContext() != null) {
            showToast(getString(resId));
        }
    }

    public void showProgressDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.showLoading(message);
    }

    public void showProgressDialog(int resId) {
        if (getContext() != null) {
            showProgressDialog(getString(resId));
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True when the previous accepted click was less than half a second ago.
     */
    public boolean beFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        startActivity(intent(cls, extras));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, requestCode, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle extras) {
        requireActivity().startActivityForResult(intent(cls, extras), requestCode);
    }

    private Intent intent(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(requireContext(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
