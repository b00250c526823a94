/*
 * Paged history list on BaseStateRefreshingLoadingActivity. loadData asks NetService for one page
 * of salt records, merges it into the shared mItems list and reports completion. The adapter
 * renders mItems into item_salt_step rows. Page 1 replaces the list and later pages append to it,
 * and bindLifeCycle ties each request to the activity's lifecycle.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.SaltItemEntity;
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
public class SaltHistoryActivity extends BaseStateRefreshingLoadingActivity<SaltItemEntity> {


    @Override
    protected MultiItemTypeAdapter<SaltItemEntity> getAdapter() {
        // The adapter is built over the same mItems that loadData fills, so the rows show whatever
        // that list holds after each load.
        return new BaseAdapter<SaltItemEntity>(this, R.layout.item_salt_step, mItems) {
            @Override
            protected void convert(CommonHolder holder, SaltItemEntity saltBean, int position) {
                holder.setTextNotHide(R.id.tv_time, String.format("%s", TimeUtil.getMdCh(saltBean.getCreateTime())));
                // The today tag appears only when the record's year-month-day text equals today's.
                // For example, a record from earlier today matches, and one from yesterday at the
                // same clock time does not.
                holder.setVisible(R.id.tv_time_tag, TextUtils.equals(TimeUtil.getYmdCh(System.currentTimeMillis()),
                        TimeUtil.getYmdCh(saltBean.getCreateTime())));
                // Shows only the first character of the test-paper value.
                holder.setTextNotHide(R.id.tv_number, String.valueOf(saltBean.getTestPaper().charAt(0)));
                // Meets the standard only when the level equals the name of SaltFeelType.NORMAL;
                // any other level, or null, gives false.
                boolean isUpStandard = TextUtils.equals(saltBean.getLevel(), Constants.SaltFeelType.NORMAL.name());
                holder.setTextNotHide(R.id.tv_up_standard, isUpStandard ? "已达标" : "未达标");
                holder.setTextNotHide(R.id.tv_feel, Constants.SaltFeelType.getAlias(saltBean.getLevel()));
                // The selected state follows the same flag, so the view's selected styling matches
                // the text.
                holder.setSelected(R.id.tv_up_standard, isUpStandard);
            }
        };
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().getSaltList(page).compose(bindLifeCycle()).subscribe(new CustomApiCallback<PageListEntity<SaltItemEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                // A failed request is reported to the base class as unsuccessful, and the
                // exception's display message appears as a toast.
                loadingComplete(false, 10000);
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(PageListEntity<SaltItemEntity> data) {
                // Page 1 is a fresh load, so the list is cleared first and records are not
                // duplicated; later pages append.
                if (page == 1)
                    mItems.clear();
                // When the page's content is empty nothing is added, but completion is still
                // reported.
                if (CommonUtil.isNotEmpty(data.getContent()))
                    mItems.addAll(data.getContent());
                // Success is reported with the server's total page count.
                loadingComplete(true, data.getTotalPages());
            }
        });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(SaltHistoryActivity.this,
                ContextCompat.getColor(SaltHistoryActivity.this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(SaltHistoryActivity.this, true);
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
    protected boolean isShowDivider() {
        return false;
    }
}
