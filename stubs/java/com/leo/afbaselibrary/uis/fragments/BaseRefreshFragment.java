/*
 * Stand-in for com.leo.afbaselibrary.uis.fragments.BaseRefreshFragment (base library
 * com.leo.afbaselibrary, no registry serves it): a fragment inside pull-to-refresh (mLayoutRefresh)
 * whose pull runs onRefresh(); autoRefresh() shows the spinner and runs it, refreshComplete() stops
 * the spinner. No automatic first load.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.afbaselibrary.R;

public abstract class BaseRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mLayoutRefresh;

    @Override
    View wrapContent(View content) {
        mLayoutRefresh = (SwipeRefreshLayout) LayoutInflater.from(content.getContext())
                .inflate(R.layout.afbase_refresh, null, false);
        mLayoutRefresh.addView(content);
        mLayoutRefresh.setOnRefreshListener(this);
        return mLayoutRefresh;
    }

    public void autoRefresh() {
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(true);
        }
        onRefresh();
    }

    public void refreshComplete() {
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setRefreshing(false);
        }
    }
}
