/*
 * Stand-in for com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter of the base library
 * com.leo.afbaselibrary (no public artifact): a RecyclerView adapter whose rows are drawn by the
 * ItemViewDelegate registered for a view type; each row's delegate is the first whose
 * isForViewType accepts it. The item list is kept as the very instance the caller passes.
 */
package com.leo.afbaselibrary.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<CommonHolder> {
    protected Context mContext;
    protected List<T> mItems;
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    private OnItemClickListener<T> onItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> items) {
        this.mContext = context;
        this.mItems = items;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        delegates.put(viewType, delegate);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the shown items with the given list (kept as it is) and redraws.
     */
    public void setmItems(List<T> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        T item = mItems.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position " + position);
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonHolder.createViewHolder(mContext, parent, delegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, holder, mItems.get(pos), pos);
                }
            });
        }
        convert(holder, mItems.get(position), position);
    }

    /**
     * Binds a row through the delegate of its view type.
     */
    protected void convert(CommonHolder holder, T item, int position) {
        ItemViewDelegate<T> delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            delegate = delegates.get(getItemViewType(position));
        }
        delegate.convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position);
    }
}
