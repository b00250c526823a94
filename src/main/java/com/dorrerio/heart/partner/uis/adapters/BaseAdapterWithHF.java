/*
 * Base RecyclerView adapter that puts the items of mDatas first and getFooterCount footer cells
 * after them. View types, holder creation and binding are chosen by comparing a position with the
 * item count. Subclasses supply the item holders and binding, and also the footer holders when
 * they report footers. Clicks wired through setOnItemViewClick go to one listener, which also
 * receives the adapter itself.
 */
package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items with footer cells after them. Positions given to the
 * listener are adapter positions; the model is the item, or null for a footer.
 */
public abstract class BaseAdapterWithHF<T, VH extends BaseAdapterWithHF.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * View type values. Items always come before footers, so any position at or past the item
     * count is a footer.
     */
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener<T, VH> onItemClickListener;

    public BaseAdapterWithHF(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Defaults to no footers. A subclass that returns more must also override
     * onCreateFooterViewHolder, which otherwise throws.
     */
    public int getFooterCount() {
        return 0;
    }

    /**
     * The number of items, without footers.
     */
    public int getItemRealCount() {
        return mDatas.size();
    }

    @Override
    public int getItemCount() {
        return getItemRealCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and 1 footer the count is 4: positions 0 to 2 are items and position 3 is
        // the footer.
        if (position < getItemRealCount()) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_FOOTER ? onCreateFooterViewHolder(parent) : onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, position);
        } else {
            // Only item positions index mDatas, so a footer position never reaches get.
            onBindItemViewHolder(holder, position, mDatas.get(position));
        }
    }

    protected VH onCreateFooterViewHolder(ViewGroup parent) {
        throw new IllegalStateException("No footer view");
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent);

    protected void onBindFooterViewHolder(VH holder, int position) {
    }

    protected abstract void onBindItemViewHolder(VH holder, int position, T item);

    /**
     * Makes a click on view tell the listener about the cell holder is showing at the time.
     */
    protected void setOnItemViewClick(View view, final VH holder) {
        view.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so a recycled
            // or moved holder reports the cell it shows now. NO_POSITION, which RecyclerView gives
            // while a holder is not in the adapter, is ignored.
            int position = holder.getAdapterPosition();
            if (onItemClickListener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            T model = position < getItemRealCount() ? mDatas.get(position) : null;
            onItemClickListener.onItemClick(v, position, model, BaseAdapterWithHF.this);
        });
    }

    public void setOnItemClickListener(OnItemClickListener<T, VH> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list itself, not a copy.
     */
    public List<T> getDatas() {
        // Changes made through this list are not announced to the RecyclerView, so callers must
        // notify it themselves.
        return mDatas;
    }

    public void addDatas(List<? extends T> datas) {
        // A null list is ignored and nothing is redrawn.
        if (datas != null) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void deleteItemData(T item) {
        // Removes only the first equal item, and redraws only if one was found.
        if (mDatas.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T, VH extends ViewHolder> {
        void onItemClick(View view, int position, T model, BaseAdapterWithHF<T, VH> adapter);
    }
}
