/*
 * Stand-in for com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment (base library
 * com.leo.afbaselibrary, no registry serves it): a paged list, as
 * uis.activities.BaseStateRefreshingLoadingActivity. The adapter from getAdapter() shows mItems in
 * mRecyclerView (set up in init); loadData(page) runs from page 1 on the first load and on refresh,
 * and for the next page when the list is scrolled to its end, until the page count given by
 * loadingComplete(success, totalPages) is reached.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.activities.StateFrame;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStateRefreshLoadingFragment<T> extends BaseStateRefreshFragment
        implements MultiItemTypeAdapter.OnItemClickListener<T> {
    protected List<T> mItems = new ArrayList<>();
    protected MultiItemTypeAdapter<T> mAdapter;
    protected RecyclerView mRecyclerView;

    private int currentPage;
    private int requestedPage;
    private int totalPages = 1;
    private boolean loading;

    protected abstract MultiItemTypeAdapter<T> getAdapter();

    protected abstract void loadData(int page);

    protected boolean isShowDivider() {
        return true;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    View wrapContent(View content) {
        mRecyclerView = content.findViewById(R.id.pre_recycler_view);
        if (mRecyclerView != null) {
            return super.wrapContent(content);
        }
        mRecyclerView = (RecyclerView) LayoutInflater.from(content.getContext())
                .inflate(R.layout.afbase_recycler, null, false);
        return StateFrame.stack(content, super.wrapContent(mRecyclerView));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
        if (isShowDivider()) {
            boolean horizontal = layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                    horizontal ? DividerItemDecoration.HORIZONTAL : DividerItemDecoration.VERTICAL));
        }
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int count = manager == null ? 0 : manager.getChildCount();
                boolean atEnd = count > 0
                        && manager.getPosition(manager.getChildAt(count - 1)) >= manager.getItemCount() - 1;
                if ((dx > 0 || dy > 0) && atEnd && !loading && currentPage >= 1 && currentPage < totalPages) {
                    loading = true;
                    requestedPage = currentPage + 1;
                    loadData(requestedPage);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loading = true;
        requestedPage = 1;
        loadData(1);
    }

    /**
     * Ends a load of loadData(page): on success the page becomes the current one and totalPages the
     * page count; the list shows mItems, or the empty state, or the error state when a first page
     * failed with nothing to show.
     */
    public void loadingComplete(boolean success, int totalPages) {
        loading = false;
        this.totalPages = totalPages;
        if (success) {
            currentPage = requestedPage;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        loadingComplete(!mItems.isEmpty() ? 0 : success ? 1 : 3);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position) {
    }
}
