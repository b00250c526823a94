/*
 * Stand-in for com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity (base library
 * com.leo.afbaselibrary, no registry serves it): a state screen inside pull-to-refresh
 * (mLayoutRefresh). onRefresh() is the load: the first load and the error retry run it, a pull runs
 * it, autoRefresh() shows the spinner and runs it; loadingComplete(int) also stops the spinner.
 */
package com.leo.afbaselibrary.uis.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.afbaselibrary.R;

public abstract class BaseStateRefreshingActivity extends BaseStateLoadingActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mLayoutRefresh;

    @Override
    View wrapContent(View content) {
        View state = super.wrapContent(content);
        mLayoutRefresh = (SwipeRefreshLayout) LayoutInflater.from(this)
                .inflate(R.layout.afbase_refresh, null, false);
        mLayoutRefresh.addView(state);
        mLayoutRefresh.setOnRefreshListener(this);
        return mLayoutRefresh;
    }

    @Override
    protected void loadData() {
        onRefresh();
    }

    public void autoRefresh() {
        mLayoutRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void loadingComplete(int state) {
        super.loadingComplete(state);
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(false);
        }
    }
}
