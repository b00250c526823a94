/*
 * Shows a tooltip popup with text next to an anchor TextView, with an arrow image on the side
 * facing the anchor. The constructor inflates the layout, sets the text, then measures the content
 * once and caches its size. showCustomLocation uses the cached height to choose whether the popup
 * opens below or above the anchor. showCustomLocation and showAsDropDown dim the host activity
 * window to alpha 0.4, and every dismiss restores it to 1. The Context must be an Activity,
 * because the constructor casts it to get the window.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;

public class AnnotationPupupWindow extends PopupWindow {

    protected Context ctx;

    private Window window;
    private View view;

    private TextView tvAll;
    private ImageView ivImageviewTop;
    private ImageView ivImageviewDown;

    /**
     * 当前PopupWindow对象弹出后，所要显示的内容View的宽度、高度
     */
    private int popupWidth;
    private int popupHeight;

    public AnnotationPupupWindow(Context ctx, String text) {
        super(ctx);
        this.ctx = ctx;
        // A Context that is not an Activity throws ClassCastException here.
        window = ((Activity) ctx).getWindow();
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // 设置此参数获得焦点，否则无法点击
        this.setFocusable(true);
        this.setInputMethodMode(INPUT_METHOD_FROM_FOCUSABLE);
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        view = LayoutInflater.from(ctx).inflate(R.layout.pop_annotation_layout, null);
        this.setContentView(view);
        tvAll = view.findViewById(R.id.tv_all);
        ivImageviewTop = view.findViewById(R.id.iv_icon_top);
        ivImageviewDown = view.findViewById(R.id.iv_icon_down);
        tvAll.setText(text);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //获取到内容View测量后的宽、高
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
        // The two-element array is reused by each showCustomLocation call to receive the anchor's
        // screen x and y.
        location = new int[2];
    }

    int[] location;

    /**
     * The width argument picks a mode. With 0, the popup is the anchor's width plus 80 px, starts
     * at the anchor's left edge, and puts the arrow near the anchor's right end. With 1, the popup
     * is two thirds of the screen width, starts at the anchor's horizontal centre, and puts the
     * arrow at half the anchor's width.
     */
    public void showCustomLocation(TextView view, int width) {
        view.getLocationOnScreen(location);
        //锚点下方剩余的高度
        int showHeight = 0;
        //获取屏幕的宽度值
        DisplayMetrics dm = new DisplayMetrics();
        this.window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        //获取锚点下方的剩余高度
        showHeight = screenHeight - (location[1] + view.getMeasuredHeight());
        int winY;
        // The comparison is strict, so an exact fit still opens the popup above the anchor.
        if (showHeight > popupHeight) {
            winY = location[1] + view.getMeasuredHeight();
            ivImageviewTop.setVisibility(View.VISIBLE);
            ivImageviewDown.setVisibility(View.GONE);
        } else {
            winY = location[1] - popupHeight;
            ivImageviewTop.setVisibility(View.GONE);
            ivImageviewDown.setVisibility(View.VISIBLE);
        }
        if (width == 0) {
            this.setWidth(view.getMeasuredWidth() + 80);
            //设置箭头
            LinearLayout.LayoutParams lp_top = (LinearLayout.LayoutParams) ivImageviewTop.getLayoutParams();
            // The arrow offset is the anchor width minus 5 dp minus 17 px: a 300 px anchor at
            // density 3 gives 300-15-17 = 268.
            lp_top.setMargins(view.getMeasuredWidth() - dp2px(5.0f) - 17, 0, 0, 0);
            ivImageviewTop.setLayoutParams(lp_top);
            LinearLayout.LayoutParams lp_down = (LinearLayout.LayoutParams) ivImageviewDown.getLayoutParams();
            lp_down.setMargins(view.getMeasuredWidth() - dp2px(5.0f) - 17, 0, 0, 0);
            ivImageviewDown.setLayoutParams(lp_down);
            showAtLocation(view, Gravity.NO_GRAVITY, location[0], winY);
        } else if (width == 1) {
            this.setWidth(screenWidth * 2 / 3);
            //设置箭头
            LinearLayout.LayoutParams lp_top = (LinearLayout.LayoutParams) ivImageviewTop.getLayoutParams();
            // Same offset taken from half the anchor width: 150-15-17 = 118 for a 300 px anchor at
            // density 3.
            lp_top.setMargins(view.getMeasuredWidth() / 2 - dp2px(5.0f) - 17, 0, 0, 0);
            ivImageviewTop.setLayoutParams(lp_top);
            LinearLayout.LayoutParams lp_down = (LinearLayout.LayoutParams) ivImageviewDown.getLayoutParams();
            lp_down.setMargins(view.getMeasuredWidth() / 2 - dp2px(5.0f) - 17, 0, 0, 0);
            ivImageviewDown.setLayoutParams(lp_down);
            showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getMeasuredWidth() / 2, winY);
        }
        // Dims the host activity window; dismissPopup sets the alpha back to 1.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.4f;
        window.setAttributes(lp);
    }

    /**
     * Calls super.dismiss directly, because the overridden dismiss calls this method and going
     * through it would recurse.
     */
    public void dismissPopup() {
        super.dismiss();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    /** 重写dismiss方法，关闭时恢复窗口透明度 */
    @Override
    public void dismiss() {
        // Routing every dismiss call through dismissPopup means the window alpha is restored
        // however the popup is closed.
        dismissPopup();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Forwards to the three-argument overload with zero offsets, so this path also dims the
        // window.
        this.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        //获取屏幕的宽度值
        DisplayMetrics dm = new DisplayMetrics();
        this.window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The window is dimmed only after the popup is shown.
        super.showAsDropDown(anchor, xoff, yoff);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.4f;
        window.setAttributes(lp);
    }

    public interface OnClickListener {
        void onEnsureClick(int type, String text);
    }

    /**
     * Converts dp to px using the context's display density and truncates: 5 dp at density 3 gives
     * 15.
     */
    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, ctx.getResources().getDisplayMetrics());
    }
}
