/*
 * Shows a paged, pull-to-refresh list of step records. loadData asks NetService.getMotionList for
 * one page, adds the results to the shared mItems list, and reports the total page count to the
 * base class. The adapter then renders each record from mItems with its date, a marker for today,
 * the step count and whether the target was exceeded.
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
public class SportHistoryActivity extends BaseStateRefreshingLoadingActivity<SportStepEntity> {

    @Override
    public int getContentViewId() {
        return R.layout.activity_comment_refreash_loading;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        return "历史记录";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected MultiItemTypeAdapter<SportStepEntity> getAdapter() {
        // The adapter is backed by mItems, the same list that loadData clears and fills. It
        // renders whatever that list holds when the base class refreshes the view.
        return new BaseAdapter<SportStepEntity>(this, R.layout.item_sport_step, mItems) {
            @Override
            protected void convert(CommonHolder holder, SportStepEntity entity, int i) {
                holder.setTextNotHide(R.id.tv_time, String.format("%s", TimeUtil.getMdCh(entity.getCreateTime())));
                // Compares formatted year-month-day strings, so the time of day does not matter.
                // Any record created earlier today shows the marker; yesterday's does not.
                holder.setVisible(R.id.tv_time_tag, TextUtils.equals(TimeUtil.getYmdCh(System.currentTimeMillis()), TimeUtil.getYmdCh(entity.getCreateTime())));
                holder.setTextNotHide(R.id.tv_step, String.valueOf(entity.getData()));
                // The comparison is strict: 8000 steps against a target of 8000 shows the not-met
                // text, while 8001 shows met.
                boolean uppStandard = entity.getData() > entity.getTagart();
                holder.setTextNotHide(R.id.tv_up_standard, uppStandard ? "已达标" : "未达标");
                // The same flag is mirrored into the view's selected state, so state-dependent
                // drawables or colours can follow it.
                holder.setSelected(R.id.tv_up_standard, uppStandard);
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance()
                .getMotionList(page)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<SportStepEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Reports a failed load to the base class and shows the server's display
                        // message. mItems is left as it was.
                        SportHistoryActivity.this.loadingComplete(false, 10000);
                        SportHistoryActivity.this.showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<SportStepEntity> entity) {
                        // Page 1 means a refresh, so the old rows are cleared and replaced. Later
                        // pages append: page 2's rows follow page 1's.
                        if (page == 1) {
                            mItems.clear();
                        }
                        // When the page has no content, the list stays the same but loading still
                        // completes with the reported total page count.
                        if (CommonUtil.isNotEmpty(entity.getContent())) {
                            mItems.addAll(entity.getContent());
                        }
                        SportHistoryActivity.this.loadingComplete(true, entity.getTotalPages());
                    }
                });
    }
}
