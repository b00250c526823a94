package com.dorrerio.heart.partner.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Sets up a list that sits inside a scrolling page: the page scrolls, the list does not scroll on
 * its own.
 */
public class DealScrollRecyclerView {
    private static DealScrollRecyclerView sInstance;

    public static synchronized DealScrollRecyclerView getInstance() {
        if (sInstance == null)
            sInstance = new DealScrollRecyclerView();
        return sInstance;
    }

    public void dealAdapter(RecyclerView.Adapter adapter, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps the page from jumping to the list when the list gets its items.
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
    }
}
