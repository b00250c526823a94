/*
 * Shows a paged list of past smoking records and is marked @Deprecated. loadData(page) requests
 * one page from getSmokeList. On page 1 it clears mItems, then appends the page's content and
 * reports the total page count to the base class. The adapter turns each SportStepEntity in mItems
 * into a row with its month-day date, a today tag, the recorded number and a met or not-met label.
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
public class SmokeHistoryActivity extends BaseStateRefreshingLoadingActivity<SportStepEntity> {

    @Override
    protected MultiItemTypeAdapter<SportStepEntity> getAdapter() {
        // The adapter wraps mItems directly, so rows change as loadData clears and appends to that
        // list.
        return new BaseAdapter<SportStepEntity>(this, R.layout.item_smoke_step, mItems) {
            @Override
            protected void convert(CommonHolder holder, SportStepEntity item, int position) {

                holder.setTextNotHide(R.id.tv_time, String.format("%s", TimeUtil.getMdCh(item.getCreateTime())));
                // The tag shows only when the record's year-month-day text equals today's,
                // computed from System.currentTimeMillis() on each bind.
                holder.setVisible(R.id.tv_time_tag,
                        TextUtils.equals(TimeUtil.getYmdCh(System.currentTimeMillis()), TimeUtil.getYmdCh(item.getCreateTime())));
                holder.setTextNotHide(R.id.tv_step, String.valueOf(item.getData()));
                // The flag is true only when data is strictly below getTagart(). For example, 5
                // against 10 gives 已达标 and a selected label, while 10 against 10 gives 未达标.
                boolean overStandard = item.getData() < item.getTagart();
                holder.setTextNotHide(R.id.tv_up_standard, overStandard ? "已达标" : "未达标");
                holder.setSelected(R.id.tv_up_standard, overStandard);
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().getSmokeList(page).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<SportStepEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // Reports the failed page to the base class with false and 10000, then
                        // shows the server's message; mItems is left unchanged.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<SportStepEntity> data) {
                        // Page 1 is a fresh load, so old rows are dropped before the new ones are
                        // added; later pages only append.
                        if (page == 1) {
                            mItems.clear();
                        }
                        // An empty or missing page leaves mItems as it was, but completion is
                        // still reported with the total page count.
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comment_refreash_loading;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "历史记录";
    }
}
