/*
 * Stand-in for com.leo.afbaselibrary.uis.adapters.TabPagerAdapter of the base library
 * com.leo.afbaselibrary (no public artifact): a fragment pager with one page per item; the page is
 * ITabContent.getContent(position) and the page title is the item's text (String.valueOf(item),
 * so a tab item's toString() gives its title).
 */
package com.leo.afbaselibrary.uis.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.leo.afbaselibrary.listeners.ITabContent;

import java.util.List;

public class TabPagerAdapter<T> extends FragmentPagerAdapter {
    private final List<T> items;
    private final ITabContent content;

    public TabPagerAdapter(FragmentManager fm, List<T> items, ITabContent content) {
        super(fm);
        this.items = items;
        this.content = content;
    }

    @Override
    public Fragment getItem(int position) {
        return content.getContent(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(items.get(position));
    }
}
