/*
 * Shows three report tabs, BLOODPRESSURE, DYNAMIC and HEALTHASSESSMENT, each backed by a
 * MyReportFragment created for that tab's report type name. getData fills mItems with each type's
 * alias and enum name before initPager builds the pager, and getContent maps a pager position to
 * the matching item's type.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.TabPagerEntity;
import com.dorrerio.heart.partner.uis.fragments.MyReportFragment;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class MyReportActivity extends BaseTabActivity<TabPagerEntity> {

    @Override
    protected void getData() {
        mItems.add(new TabPagerEntity(Constants.ReportType.BLOODPRESSURE.getAlias(),Constants.ReportType.BLOODPRESSURE.name()));
        mItems.add(new TabPagerEntity(Constants.ReportType.DYNAMIC.getAlias(),Constants.ReportType.DYNAMIC.name()));
        mItems.add(new TabPagerEntity(Constants.ReportType.HEALTHASSESSMENT.getAlias(),Constants.ReportType.HEALTHASSESSMENT.name()));

        // Integer.MAX_VALUE keeps the fragment of every tab alive offscreen, so all three stay
        // loaded and switching tabs does not recreate them.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
        mTabLayout.setTextSize(ScreenUtil.sp2px(14));

    }

    @Override
    public Fragment getContent(int position) {
        // Each position's fragment gets the enum name stored as that item's type, such as
        // "DYNAMIC" for the second tab.
        return MyReportFragment.newInstance(mItems.get(position).getType());
    }
    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_my_report;
    }

    @Override
    protected String getTitleText() {
        return "我的报告";
    }
}
