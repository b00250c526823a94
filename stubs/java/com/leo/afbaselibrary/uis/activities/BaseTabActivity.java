/*
 * Stand-in for com.leo.afbaselibrary.uis.activities.BaseTabActivity (base library
 * com.leo.afbaselibrary, no registry serves it): a header screen with a tab strip (mTabLayout) over a
 * pager (mPager). After init the subclass's getData() fills mItems (one per tab) and calls
 * initPager(), which builds the pages from getContent(position).
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabActivity<T> extends BaseSwipeBackActivity implements ITabContent {
    protected List<T> mItems = new ArrayList<>();
    protected ViewPager mPager;
    protected PagerSlidingTabStrip mTabLayout;

    protected abstract void getData();

    @Override
    View wrapContent(View content) {
        mPager = content.findViewById(R.id.pre_pager);
        mTabLayout = content.findViewById(R.id.pre_tab_layout);
        if (mPager != null && mTabLayout != null) {
            return content;
        }
        View tabs = LayoutInflater.from(this).inflate(R.layout.afbase_tabs, null, false);
        mPager = tabs.findViewById(R.id.pre_pager);
        mTabLayout = tabs.findViewById(R.id.pre_tab_layout);
        return StateFrame.stack(content, tabs);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getData();
    }

    protected void initPager() {
        mPager.setAdapter(new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this));
        mTabLayout.setViewPager(mPager);
    }
}
