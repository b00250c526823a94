package com.dorrerio.heart.partner.uis.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrerio.heart.partner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures to upload, each with a delete button (R.id.img_delete), followed by an add
 * cell while there are fewer than maxCount. Items are local paths or http addresses (pictures
 * uploaded earlier), read by their toString.
 */
public class UploadImageAdapter extends BaseAdapterWithHF<Object, BaseAdapterWithHF.ViewHolder> {
    private int maxCount = 9;

    public UploadImageAdapter(Context context) {
        super(context);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * The add cell, shown only while more pictures fit.
     */
    @Override
    public int getFooterCount() {
        return getItemRealCount() < maxCount ? 1 : 0;
    }

    /**
     * Adds pictures in order until maxCount is reached; the rest are dropped.
     */
    @Override
    public void addDatas(List<? extends Object> datas) {
        if (datas == null) {
            return;
        }
        for (Object data : datas) {
            if (mDatas.size() >= maxCount) {
                break;
            }
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The local files among the pictures, in order; addresses are left out.
     */
    public List<File> getUploadDatas() {
        List<File> files = new ArrayList<>();
        for (Object data : mDatas) {
            String path = data.toString();
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                files.add(new File(path));
            }
        }
        return files;
    }

    /**
     * Every picture's path or address, in order.
     */
    public List<String> getAllDatas() {
        List<String> paths = new ArrayList<>();
        for (Object data : mDatas) {
            paths.add(data.toString());
        }
        return paths;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_upload_image, parent, false));
        setOnItemViewClick(holder.itemView, holder);
        setOnItemViewClick(holder.itemView.findViewById(R.id.img_delete), holder);
        return holder;
    }

    @Override
    protected ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_upload_image, parent, false));
        holder.itemView.findViewById(R.id.img_delete).setVisibility(View.GONE);
        ((ImageView) holder.itemView.findViewById(R.id.img_picture)).setImageResource(android.R.drawable.ic_input_add);
        setOnItemViewClick(holder.itemView, holder);
        return holder;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position, Object item) {
        ImageView picture = holder.itemView.findViewById(R.id.img_picture);
        Glide.with(mContext).load(item.toString()).into(picture);
    }
}
