/*
 * Shows a paged list of past weight entries, each with its date, a marker for today's entry, the
 * weight, and a reached or not-reached label worked out from BMI. loadData fetches one page from
 * NetService. Page 1 replaces mItems and later pages append, and the adapter built in getAdapter
 * renders whatever mItems holds. The class is marked deprecated.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.WeightStepEntity;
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
public class WightHistoryActivity extends BaseStateRefreshingLoadingActivity<WeightStepEntity> {
    @Override
    protected MultiItemTypeAdapter<WeightStepEntity> getAdapter() {
        return new BaseAdapter<WeightStepEntity>(this, R.layout.item_wight_step, mItems) {
            @Override
            protected void convert(CommonHolder holder, WeightStepEntity weightStepEntity, int position) {
                // Only month and day are shown; the full year-month-day form is used just in the
                // today test below.
                holder.setTextNotHide(R.id.tv_time, String.format("%s", TimeUtil.getMdCh(weightStepEntity.getDate())));
                // The tag shows only when the entry's date formats to the same year-month-day
                // string as the current time.
                holder.setVisible(R.id.tv_time_tag, TextUtils.equals(TimeUtil.getYmdCh(System.currentTimeMillis()),
                        TimeUtil.getYmdCh(weightStepEntity.getDate())));
                holder.setTextNotHide(R.id.tv_step, weightStepEntity.getWeight());
                // getWeight must be a plain integer string; a decimal or empty value makes
                // parseInt throw NumberFormatException while the row binds.
                double weight = Integer.parseInt(weightStepEntity.getWeight());
                // BMI from the weight and the user's height, kept in tenths of a cm as the other screens read it
                double bmi = weight / Math.pow(DataSharedPreferences.getUserBean().getHeight() / 1000d, 2.0);
                // Example: weight 65 and height 1700 give 65 / 1.7² ≈ 22.5, inside 18.5 to 23.9,
                // so reached. A height of 0 makes BMI Infinity or NaN, which fails both bounds.
                boolean reached = bmi <= 23.9D && bmi >= 18.5D;
                holder.setTextNotHide(R.id.tv_up_standard, reached ? "已达标" : "未达标");
                // The selected state follows the same flag as the label text, so the layout can
                // style the two cases differently.
                holder.setSelected(R.id.tv_up_standard, reached);
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().getWeightList(page)
                .compose(this.<PageListEntity<WeightStepEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<WeightStepEntity>>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        // On failure loading ends with the failure flag and the server's display
                        // message is toasted, while mItems stays as it was.
                        loadingComplete(false, 10000);
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<WeightStepEntity> data) {
                        // Clearing only on page 1 makes a refresh replace the list while further
                        // pages append.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        // Completion is reported even for a page with no content, passing the
                        // server's total page count.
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
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
