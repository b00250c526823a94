package com.dorrerio.heart.partner.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorrerio.heart.partner.R;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs. On the first show the content comes from getLayoutRes, the views are
 * bound through the subclass's _ViewBinding, the window gets its size and gravity, and then
 * initView runs. Later shows reuse the views, so subclasses that change texts call initView again
 * after super.show().
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context, R.style.normal_dialog_transparent);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = window.getAttributes();
            Double width = setWithPercent();
            params.width = width == null ? WindowManager.LayoutParams.MATCH_PARENT : (int) (metrics.widthPixels * width);
            Double height = setHeightPercent();
            params.height = height == null ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (metrics.heightPixels * height);
            params.gravity = Boolean.TRUE.equals(isGravityCenter()) ? Gravity.CENTER : Gravity.BOTTOM;
            window.setAttributes(params);
        }
        initView();
    }

    public abstract int getLayoutRes();

    public abstract void initView();

    /**
     * Width as a share of the screen width; null fills the width.
     */
    public Double setWithPercent() {
        return null;
    }

    /**
     * Height as a share of the screen height; null wraps the content.
     */
    public Double setHeightPercent() {
        return null;
    }

    /**
     * True centres the dialog; otherwise it sits at the bottom of the screen.
     */
    public Boolean isGravityCenter() {
        return false;
    }
}
