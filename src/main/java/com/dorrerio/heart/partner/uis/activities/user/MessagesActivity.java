/*
 * Shows a paged list of messages fetched from NetService, marks a message read on the server when
 * it is opened, and handles a message passed in through the launching intent or a new intent. The
 * base refreshing activity calls loadData for each page: page 1 replaces the list, later pages
 * append to it, and loadingComplete receives the server's total page count. A message opened from
 * the list or from an intent goes to JumpUtils and then to onMessageReaded, which clears its
 * unread flag locally on success. Only messages opened from an intent then trigger a full refresh.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.MessageEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.Net;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.JumpUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class MessagesActivity extends BaseStateRefreshingLoadingActivity<MessageEntity> {

    /**
     * Set on the first onResume, so every later resume takes the other branch.
     */
    private boolean notFirstIn;

    @Override
    public int getContentViewId() {
        return R.layout.activity_messages;
    }

    @Override
    protected String getTitleText() {
        return "消息中心";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Runs after super.initViews, so the base setup is done before a message from an intent is
        // opened and marked read.
        dealOpenActivity(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, initViews does not run again, so the
        // message must also be handled here.
        dealOpenActivity(intent);
    }

    @Override
    protected MultiItemTypeAdapter<MessageEntity> getAdapter() {
        return new BaseAdapter<MessageEntity>(this, R.layout.activity_messages_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, MessageEntity item, int position) {
                holder.setTextNotHide(R.id.tv_name, item.getTitle());
                holder.setTextNotHide(R.id.tv_details, item.getContent());
                holder.setText(R.id.tv_time, TimeUtil.getRecentlyTime(item.getTime()));

                // The name's selected state marks unread items, and it turns off once
                // onMessageReaded clears the flag and notifies the adapter.
                holder.setSelected(R.id.tv_name, item.isUnread());
                holder.setVisible(R.id.v_message, false);
                holder.setVisible(R.id.tv_time, false);
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, MessageEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // beFastItemClick is checked after the super call, so a repeat click that comes too fast
        // returns before any jump or read request.
        if (beFastItemClick()) {
            return;
        }
        if (item != null) {
            JumpUtils.getInstance().onMessageClick(this, item);
            // Only unread items send a read request, and with primaryEntry false no list reload
            // follows.
            if (item.isUnread()) {
                onMessageReaded(item, false);
            }
        }
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().messages(page)
                .compose(this.<PageListEntity<MessageEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<MessageEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 10000);
                    }

                    @Override
                    public void onResultNext(PageListEntity<MessageEntity> data) {
                        // Page 1 means a refresh, so old items are cleared before the new content
                        // is added; page 2 appends its items after page 1's.
                        if (1 == page) {
                            mItems.clear();
                        }
                        // A null content list adds nothing, but loadingComplete still runs with
                        // the server's total page count.
                        if (data.getContent() != null) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    /**
     * Sends a read request for the message id. On success it clears the item's unread flag and
     * redraws the whole adapter, and when primaryEntry is true it also calls autoRefresh to reload
     * the list. A null item returns without a request. On error only a toast is shown and the flag
     * stays set.
     */
    protected void onMessageReaded(final MessageEntity item, final boolean primaryEntry) {
        if (item == null) {
            return;
        }
        NetService.getInstance().messageRead(item.getMessageId())
                .compose(this.<String>bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    public void onResultNext(String data) {
                        item.setUnread(false);
                        mAdapter.notifyDataSetChanged();
                        if (primaryEntry) {
                            autoRefresh();
                        }
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }
                });
    }

    private void dealOpenActivity(Intent intent) {
        // The message arrives as a Parcelable extra under "value_1", and an intent without it
        // opens nothing.
        MessageEntity messageEntity = intent.getParcelableExtra("value_1");
        if (messageEntity == null) {
            return;
        }
        JumpUtils.getInstance().onMessageClick(this, messageEntity);
        onMessageReaded(messageEntity, true);
    }

    @Override
    protected void onResume() {
        if (notFirstIn) {
            TextUtils.isEmpty(Net.getInstance().getToken());
        } else {
            notFirstIn = true;
        }
        super.onResume();
    }
}
