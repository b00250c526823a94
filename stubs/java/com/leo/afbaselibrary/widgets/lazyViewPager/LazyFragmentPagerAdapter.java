/*
 * Stand-in for com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter of the base
 * library com.leo.afbaselibrary (no public artifact); only its marker Laziable is used: a page
 * fragment that loads its content lazily.
 */
package com.leo.afbaselibrary.widgets.lazyViewPager;

public abstract class LazyFragmentPagerAdapter {

    private LazyFragmentPagerAdapter() {
    }

    public interface Laziable {
    }
}
