/*
 * Stand-in for com.leo.afbaselibrary.uis.activities.BaseRefreshActivity (base library
 * com.leo.afbaselibrary, no registry serves it): a screen under the header (with an empty title)
 * inside pull-to-refresh (mLayoutRefresh), whose pull runs onRefresh(). No state layout, no
 * automatic first load.
 */
package com.leo.afbaselibrary.uis.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.afbaselibrary.R;

public abstract class BaseRefreshActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mLayoutRefresh;

    @Override
    void setUpContentView(int layoutId) {
        setContentView(BaseHeaderActivity.buildHeaderFrame(this, layoutId, content -> {
            mLayoutRefresh = (SwipeRefreshLayout) LayoutInflater.from(this)
                    .inflate(R.layout.afbase_refresh, null, false);
            mLayoutRefresh.addView(content);
            mLayoutRefresh.setOnRefreshListener(this);
            return mLayoutRefresh;
        }));
    }
}
