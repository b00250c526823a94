/*
 * Stand-in for com.leo.afbaselibrary.uis.activities.BaseHeaderActivity (base library
 * com.leo.afbaselibrary, no registry serves it): a screen under a header (back, title from
 * getTitleText(), pre_tv_title_time, pre_v_right). getTitleText() runs in init, before initViews and
 * before the first load of the loading bases. Layout rules: see BaseActivity.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.afbaselibrary.R;

public abstract class BaseHeaderActivity extends BaseActivity {
    protected TextView tvTitle;

    protected abstract String getTitleText();

    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * Called when the title is tapped.
     */
    protected void onTitleClicked(View title) {
    }

    @Override
    void setUpContentView(int layoutId) {
        setContentView(buildHeaderFrame(this, layoutId, this::wrapContent));
        tvTitle = findViewById(R.id.pre_tv_title);
        tvTitle.setOnClickListener(this::onTitleClicked);
    }

    /**
     * Inflates the header frame with the layout, wrapped by wrapContent, in its body.
     */
    static View buildHeaderFrame(BaseActivity activity, int layoutId, ContentWrapper wrapper) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View frame = inflater.inflate(R.layout.afbase_activity_header, null, false);
        ViewGroup body = frame.findViewById(R.id.afbase_body);
        View content = inflater.inflate(layoutId, body, false);
        body.addView(wrapper.wrapContent(content), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.findViewById(R.id.afbase_back).setOnClickListener(v -> activity.onBackPressed());
        TextView titleTime = frame.findViewById(R.id.pre_tv_title_time);
        titleTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                titleTime.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        return frame;
    }

    interface ContentWrapper {
        View wrapContent(View content);
    }

    /**
     * What goes into the header frame's body around the screen's layout; the bases below add
     * their state, refresh, list, page or tab views.
     */
    View wrapContent(View content) {
        return content;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle.setText(getTitleText());
        initViews(savedInstanceState);
    }
}
