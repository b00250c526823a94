/*
 * Shows a paged list of past entries from NetService.getWineList, each with its date, a marker for
 * today's entry, its recorded amount, and a reached or not-reached label. loadData fetches one
 * page. Page 1 replaces mItems and later pages append, and the adapter from getAdapter renders
 * mItems. The class is marked deprecated.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.SportStepEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

@Deprecated
public class WineHistoryActivity extends BaseStateRefreshingLoadingActivity<SportStepEntity> {

    @Override
    protected MultiItemTypeAdapter<SportStepEntity> getAdapter() {
        return new BaseAdapter<SportStepEntity>(this, R.layout.item_wine_step, mItems) {
            @Override
            protected void convert(CommonHolder holder, SportStepEntity sportStepEntity, int position) {
                // Entries are dated by getCreateTime, shown as month and day.
                holder.setTextNotHide(R.id.tv_time, String.format("%s", TimeUtil.getMdCh(sportStepEntity.getCreateTime())));
                // The tag shows only when the creation time formats to today's year-month-day
                // string.
                holder.setVisible(R.id.tv_time_tag, TextUtils.equals(TimeUtil.getYmdCh(System.currentTimeMillis()),
                        TimeUtil.getYmdCh(sportStepEntity.getCreateTime())));
                holder.setTextNotHide(R.id.tv_step, String.valueOf(sportStepEntity.getData()));
                // Staying below the target counts as reached
                boolean reached = sportStepEntity.getData() < sportStepEntity.getTagart();
                // The test is strict: an amount equal to the target, say 3 against 3, gets the
                // not-reached label, while 2 against 3 is reached.
                holder.setTextNotHide(R.id.tv_up_standard, reached ? "已达标" : "未达标");
                holder.setSelected(R.id.tv_up_standard, reached);
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().getWineList(page)
                .compose(this.<PageListEntity<SportStepEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<SportStepEntity>>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        // On failure loading ends with the failure flag, the message is toasted
                        // and mItems is left unchanged.
                        loadingComplete(false, 10000);
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<SportStepEntity> data) {
                        // Only page 1 clears, so a refresh replaces the list and later pages add
                        // to it.
                        if (page == 1) {
                            mItems.clear();
                        }
                        // A page without content adds nothing, yet completion is still reported
                        // with the total page count.
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comment_refreash_loading;
    }

    @Override
    protected String getTitleText() {
        return "历史记录";
    }

    @Override
    protected void statusbarLightMode() {
        // Sets the status bar color to colorPrimary and turns on light mode through both helpers.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
