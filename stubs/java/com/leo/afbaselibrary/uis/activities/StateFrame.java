/*
 * Part of the stand-in for the base library com.leo.afbaselibrary (no registry serves it): the state
 * layout the loading bases put around their content (stubs/res/layout/afbase_state_layout.xml), and
 * the helpers the bases use to arrange a screen's own layout with the views they provide.
 * States are those of loadingComplete(int): 0 content, 1 empty, any other error (tap to retry);
 * {@link #STATE_LOADING} while a load runs.
 */
package com.leo.afbaselibrary.uis.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.leo.afbaselibrary.R;

public class StateFrame extends FrameLayout {
    public static final int STATE_LOADING = -1;

    private View content;
    private View loading;
    private View empty;
    private View error;

    public StateFrame(Context context) {
        super(context);
    }

    public StateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates a state layout holding the given content, showing the loading state.
     */
    public static StateFrame wrap(View content) {
        StateFrame frame = (StateFrame) LayoutInflater.from(content.getContext())
                .inflate(R.layout.afbase_state_layout, null, false);
        frame.content = content;
        frame.addView(content, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.showState(STATE_LOADING);
        return frame;
    }

    /**
     * A vertical column: top at its own height, fill taking the rest.
     */
    public static View stack(View top, View fill) {
        LinearLayout column = new LinearLayout(fill.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(fill, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return column;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loading = findViewById(R.id.afbase_state_loading);
        empty = findViewById(R.id.afbase_state_empty);
        error = findViewById(R.id.afbase_state_error);
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        error.setOnClickListener(listener);
    }

    public void showState(int state) {
        content.setVisibility(state == 0 ? VISIBLE : INVISIBLE);
        loading.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        empty.setVisibility(state == 1 ? VISIBLE : GONE);
        error.setVisibility(state != 0 && state != 1 && state != STATE_LOADING ? VISIBLE : GONE);
    }
}
