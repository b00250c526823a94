/*
 * Stand-in for com.leo.afbaselibrary.uis.activities.BaseActivity of the base library
 * com.leo.afbaselibrary, which no registry serves; written from the app's callers.
 */
package com.leo.afbaselibrary.uis.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;
import com.leo.afbaselibrary.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Set-up of every base screen: content view from getContentViewId(), views bound through the class's
 * X_ViewBinding (ButterKnife.bind), statusbarLightMode(), init(Bundle), then the first load of the
 * loading bases. Requests composed with bindLifeCycle() end when the screen is destroyed.
 *
 * How the bases arrange a screen's own layout (getContentViewId()) with the views they provide
 * (files stubs/res/layout/afbase_*.xml):
 * - BaseActivity: the layout is the whole screen, as it is.
 * - BaseHeaderActivity and below, and BaseRefreshActivity: the base puts a header above the layout
 *   (back, pre_tv_title, pre_tv_title_time, pre_v_right). The layout must NOT contain these three ids.
 * - BaseStateLoadingActivity and below: the layout sits in a state layout (loading / empty / error);
 *   BaseStateRefreshingActivity and below also in a pull-to-refresh layout (mLayoutRefresh).
 * - BaseStateRefreshingLoadingActivity: the base adds the list pre_recycler_view below the layout
 *   (the layout is then only what stands above the list, at its own height). If the layout holds a
 *   RecyclerView with id pre_recycler_view itself, that one is used instead.
 * - BaseHtmlActivity: the same with the WebView pre_web_view.
 * - BaseTabActivity: the same with the tab strip pre_tab_layout (a PagerSlidingTabStrip) over the
 *   ViewPager pre_pager; the layout holds either both or neither.
 * - Other screens that bind pre_recycler_view, pre_web_view, pre_pager or pre_tab_layout (bases
 *   that do not provide them) have them in their own layout.
 * A layout's root must not be a merge tag. The fragment bases do the same without a header.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final long FAST_CLICK_DELAY = 500;
    private static final int PERMISSION_REQUEST = 0x0AFB;

    private Unbinder unbinder;
    private final BehaviorSubject<Object> destroyed = BehaviorSubject.create();
    private LoadingDialog progressDialog;
    private long lastClickTime = -FAST_CLICK_DELAY;
    private CheckPermListener permListener;
    private String permRationale;

    public interface CheckPermListener {
        void agreeAllPermission();
    }

    public abstract int getContentViewId();

    public void init(Bundle savedInstanceState) {
    }

    protected void statusbarLightMode() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.addActivity(this);
        setUpContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        statusbarLightMode();
        init(savedInstanceState);
        onSetUp();
    }

    /**
     * Sets the content view; the header bases wrap the layout in their frame.
     */
    void setUpContentView(int layoutId) {
        setContentView(layoutId);
    }

    /**
     * Runs once after init; the loading bases start their first load here.
     */
    void onSetUp() {
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(this);
        hideProgress();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityUtil.removeActivity(this);
        super.onDestroy();
    }

    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) findViewById(id);
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.showLoading(message);
    }

    public void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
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
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, requestCode, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Runs listener.agreeAllPermission() once all perms are granted, asking for the missing ones
     * first; if any is refused, shows the rationale instead.
     */
    public void checkPermission(CheckPermListener listener, String rationale, String... perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.agreeAllPermission();
            }
            return;
        }
        permListener = listener;
        permRationale = rationale;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST) {
            return;
        }
        CheckPermListener listener = permListener;
        permListener = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            showToast(permRationale);
        } else if (listener != null) {
            listener.agreeAllPermission();
        }
    }
}
