/*
 * Tabbed screen of abnormal blood pressure readings with three tabs: past week, past month and
 * past year. getData fills mItems with tab titles and type codes and builds the pager. getContent
 * then creates one AbnormalFragment per tab from that tab's type code. The right header button
 * opens the history list.
 */
package com.dorrerio.heart.partner.uis.activities.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.TabPagerEntity;
import com.dorrerio.heart.partner.uis.activities.history.HistoryListActivity;
import com.dorrerio.heart.partner.uis.fragments.task.AbnormalFragment;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * @description 血压异常分析
 */
public class NewAbnormalActivity extends BaseTabActivity<TabPagerEntity> {
    TextView preVRight;
    LinearLayout llHead;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The header is padded for the status bar, which statusbarLightMode makes transparent.
        StatusBarUtil.setHeadViewPadding(this, llHead);
        preVRight.setText("历史");
    }

    @Override
    protected void getData() {
        mItems.add(new TabPagerEntity("近一周", "WEEK"));
        mItems.add(new TabPagerEntity("近一月", "MONTH"));
        mItems.add(new TabPagerEntity("近一年", "YEAR"));
        // A limit of Integer.MAX_VALUE keeps all three tab pages alive once they are created, so
        // switching tabs does not rebuild them.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
        mTabLayout.setTextSize(ScreenUtil.sp2px(14));
        // Index 1 opens the "近一月" (past month) tab first.
        mPager.setCurrentItem(1);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.pre_v_right) {
            startActivity(HistoryListActivity.class);
        }
    }

    @Override
    public Fragment getContent(int position) {
        return AbnormalFragment.newInstance(mItems.get(position).getType());
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_abnormal_new;
    }

    @Override
    protected String getTitleText() {
        return "血压异常分析";
    }

}
