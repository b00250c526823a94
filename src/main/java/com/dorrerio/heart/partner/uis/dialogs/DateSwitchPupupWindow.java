/*
 * Shows a drop-down popup with three time-period filters: all, morning and evening. Tapping an
 * option marks it selected and clears the other two. It then reports an index (0, 1 or 2) and the
 * matching Constants.TimeType name to the listener passed in, and dismisses. Showing dims the host
 * activity window to 0.4 alpha, and dismissing restores full alpha, so both rely on the window
 * taken in the constructor.
 */
package com.dorrerio.heart.partner.uis.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;

/**
 * desc: 时段筛选popwindow
 */
public class DateSwitchPupupWindow extends PopupWindow {

    private OnClickListener onClickListener;

    protected Context ctx;
    private Window window;
    private View view;
    private TextView tvAll;
    private TextView tvMorning;
    private TextView tvEvening;

    public DateSwitchPupupWindow(Context ctx, OnClickListener onClickListener) {
        super(ctx);
        this.ctx = ctx;
        this.onClickListener = onClickListener;
        // ctx must be an Activity or this cast throws.
        this.window = ((Activity) ctx).getWindow();
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_FROM_FOCUSABLE);
        // A fully transparent background; the dimming comes from the window alpha set in
        // showAsDropDown instead.
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        view = LayoutInflater.from(ctx).inflate(R.layout.pop_home_layout, null);
        this.setContentView(view);
        tvAll = view.findViewById(R.id.tv_all);
        tvMorning = view.findViewById(R.id.tv_morning);
        tvEvening = view.findViewById(R.id.tv_evening);

        // All starts preselected. Because the same views are reused, the last choice stays
        // highlighted the next time this instance is shown.
        tvAll.setSelected(true);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setSelected(true);
                tvMorning.setSelected(false);
                tvEvening.setSelected(false);
                // A null listener only skips the callback; the selection change and dismissal
                // still happen.
                if (null != onClickListener) {
                    onClickListener.onEnsureClick(0, Constants.TimeType.ALL.name());
                }
                dismiss();
            }
        });
        tvMorning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setSelected(false);
                tvMorning.setSelected(true);
                tvEvening.setSelected(false);
                if (null != onClickListener) {
                    onClickListener.onEnsureClick(1, Constants.TimeType.MORNING.name());
                }
                dismiss();
            }
        });
        tvEvening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setSelected(false);
                tvMorning.setSelected(false);
                tvEvening.setSelected(true);
                if (null != onClickListener) {
                    // Evening is reported as index 2 with the NIGHT name.
                    onClickListener.onEnsureClick(2, Constants.TimeType.NIGHT.name());
                }
                dismiss();
            }
        });
    }

    /**
     * Closes the popup and undoes the 0.4 dimming set when it was shown.
     */
    public void dismissPopup() {
        super.dismiss();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Routes every dismiss call through dismissPopup so that the alpha is always restored.
        dismissPopup();
    }

    @Override
    public void showAsDropDown(View view) {
        showAsDropDown(view, 0, 0);
    }

    @Override
    public void showAsDropDown(View view, int xOff, int yOff) {
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        super.showAsDropDown(view, xOff, yOff);
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the activity behind the popup to 40 percent alpha.
        params.alpha = 0.4f;
        window.setAttributes(params);
    }

    /**
     * Receives the option index and its TimeType name.
     */
    public interface OnClickListener {
        void onEnsureClick(int valueInt, String valueStr);
    }
}
