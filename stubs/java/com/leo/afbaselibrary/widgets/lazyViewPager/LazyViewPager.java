/*
 * Stand-in for com.leo.afbaselibrary.widgets.lazyViewPager.LazyViewPager of the base library
 * com.leo.afbaselibrary (no public artifact): a view pager for pages that load their content when
 * they are shown; here the support ViewPager.
 */
package com.leo.afbaselibrary.widgets.lazyViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
