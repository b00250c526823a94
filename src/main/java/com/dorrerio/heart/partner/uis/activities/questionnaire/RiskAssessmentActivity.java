/*
 * Runs a three-page risk questionnaire in a ViewPager, seeded from the user's profile, and submits
 * the answers. loadData fetches the profile into beans and only then calls getData, which creates
 * the pages; this order matters because getContent reads beans for every page it builds. The
 * adapter receives this activity as its ITabContent, and getContent creates each fragment, hands
 * it part of the profile and wires its listener to move the pager and update tvTitleTips. Forward
 * on the last page calls completeData. It checks the fragments' beans, posts them, then re-fetches
 * the profile through getuserbean, saves it, posts an event and closes the activity.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.BloodPressureInfoEntity;
import com.dorrerio.heart.partner.entities.DiabetesSmokingEntity;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.GenderEntity;
import com.dorrerio.heart.partner.entities.TabEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class RiskAssessmentActivity extends BaseStateLoadingActivity implements ViewPager.OnPageChangeListener, ITabContent {
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_title_tips)
    TextView tvTitleTips;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    /**
     * References are kept because completeData reads all three pages' beans when the last page
     * submits, not only the page that was clicked.
     */
    private BasicInformationFragment1 fragment1;
    private RiskAssessmentFragment2 fragment2;
    private RiskAssessmentFragment3 fragment3;
    /**
     * One TabEntity per page, so the three entries added in getData fix the page count at three.
     */
    protected List<TabEntity> mItems = new ArrayList<>();
    protected PagerAdapter mAdapter;
    /**
     * Profile from loadData; it is null until the first response arrives, which is why the pages
     * are built only after that response.
     */
    private UserEntity beans;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this, false);
        StatusBarUtil.setHeadViewPaddingNoInit(this, llAll);
    }

    /**
     * Called once, from the profile callback, after beans is assigned.
     */
    private void getData() {
        mItems.add(new TabEntity(0));
        mItems.add(new TabEntity(1));
        mItems.add(new TabEntity(2));

        mAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
        vpViewpager.setAdapter(mAdapter);
    }


    @Override
    public Fragment getContent(int position) {

        // Each page gets a new entity built from beans, and the fragment edits that entity in
        // place.
        if (position == 0) {
            fragment1 = BasicInformationFragment1.newInstance();
            fragment1.setBean(new GenderEntity(beans.getSex(), beans.getBirthday()));
            // The sex argument is ignored: page 0 only moves forward, setting the title to step 2
            // of 3 and the pager to page 1.
            fragment1.setOnBabySelectedListener(sex -> {
                tvTitleTips.setText("健康评估问卷2/3");
                vpViewpager.setCurrentItem(1);
            });
            return fragment1;
        } else if (position == 1) {
            fragment2 = RiskAssessmentFragment2.newInstance();
            fragment2.setBean(new BloodPressureInfoEntity(beans.getTc(),beans.getTcunit(),beans.getHdlc(),
                    beans.getHdlcunit(),beans.getLastSystolicBlood(),beans.getLastDiastolicBlood()));
            // type 0 goes back and any other value goes forward, relative to the current item. For
            // example, on page 1, type 0 shows step 1 of 3 and moves to page 0, while type 1 shows
            // step 3 of 3 and moves to page 2.
            fragment2.setOnBabySelectedListener(type -> {
                int item = vpViewpager.getCurrentItem();
                if (type == 0) {
                    tvTitleTips.setText("健康评估问卷1/3");
                    vpViewpager.setCurrentItem(item - 1);
                } else {
                    tvTitleTips.setText("健康评估问卷3/3");
                    vpViewpager.setCurrentItem(item + 1);
                }
            });
            return fragment2;
        } else {
            fragment3 = RiskAssessmentFragment3.newInstance();
            fragment3.setBean(new DiabetesSmokingEntity(beans.isSmoke(),beans.isSmokeHistory(),beans.getSmokeNumPerDay(),
                    beans.isDiabetes()));

            // On the last page, type 0 goes back to page 1. Any other type submits the three beans
            // instead of paging.
            fragment3.setOnBabySelectedListener(type -> {
                int item = vpViewpager.getCurrentItem();
                if (type == 0) {
                    tvTitleTips.setText("健康评估问卷2/3");
                    vpViewpager.setCurrentItem(item - 1);
                } else {
                    completeData(fragment1.getBean(),fragment2.getBean(), fragment3.getBean());
                }
            });
            return fragment3;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_risk_assessment;
    }

    @Override
    protected String getTitleText() {
        return "风险评估";
    }


    /**
     * On error, the message is toasted and loadingComplete(3) is passed. On success, the profile
     * is stored, the pages are built and loadingComplete(0) is passed.
     */
    @Override
    protected void loadData() {
        NetService.getInstance().profile()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        RiskAssessmentActivity.this.showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(UserEntity newBeans) {
                        hideProgress();

                        // Throwing here happens before beans is assigned, so no pages are built
                        // from a missing profile.
                        if (newBeans == null) {
                            throw new ResultException(9001, "返回参数异常");
                        }
                        beans = newBeans;
                        getData();
                        loadingComplete(0);
                    }
                });

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Only the four numeric fields of page 2 are checked, in order, and a value of 0 counts as
     * blank. Checking stops at the first blank field with its own toast, and no request is sent.
     * For example, with TC filled in and HDL-C left at 0, only the HDL-C message appears.
     */
    private void completeData(GenderEntity entity1,BloodPressureInfoEntity entity2, DiabetesSmokingEntity entity3) {
        if(entity2.getTc()==0){
            showToast("总胆固醇TC不能为空");
            return;
        }
        if(entity2.getHdlc()==0){
            showToast("高密度脂蛋白胆固醇HDL-C不能为空");
            return;
        }
        if(entity2.getLastSystolicBlood()==0){
            showToast("收缩压不能为空");
            return;
        }
        if(entity2.getLastDiastolicBlood()==0){
            showToast("舒张压不能为空");
            return;
        }

        // The dialog stays up through both requests. It is hidden on a submit error, or in
        // getuserbean once the profile reload ends.
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> data = new HashMap<>();
        // An empty sex is sent as "F".
        data.put("sex", TextUtils.isEmpty(entity1.getSex()) ? "F" : entity1.getSex());
        data.put("birthday", entity1.getBirthday());

        data.put("tc", entity2.getTc());
        data.put("tcunit",CommonUtil.getNoneNullStr(entity2.getTcunit()));
        data.put("hdlc", entity2.getHdlc());
        data.put("hdlcunit", CommonUtil.getNoneNullStr(entity2.getHdlcunit()));
        data.put("systolicBlood", entity2.getLastSystolicBlood());
        data.put("diastolicBlood", entity2.getLastDiastolicBlood());


        data.put("diabetes", entity3.isDiabetes());
        data.put("smoke", entity3.isSmoke());
        data.put("smokeHistory", entity3.isSmokeHistory());
        data.put("smokeNumPerDay", entity3.getSmokeNumPerDay());
        // On success, progress is not hidden here; getuserbean takes over and hides it when the
        // reload finishes.
        NetService.getInstance().anewComplestData(data).compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement element) {
                        getuserbean();
                    }
                });
    }

    /**
     * Reloads the profile after a successful submit so that the saved copy comes from the server.
     * It saves that copy, toasts, posts EventEntity(4001) and finishes, in that order, so the
     * stored profile is already replaced when the event goes out.
     */
    private void getuserbean() {
        NetService.getInstance().profile()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(UserEntity newBeans) {
                        hideProgress();

                        if (newBeans == null) {
                            throw new ResultException(9001, "返回参数异常");
                        }
                        DataSharedPreferences.saveUserBean(newBeans);
                        showToast("已提交");
                        EventBus.getDefault().post(new EventEntity(4001));
                        finish();
                    }
                });

    }


}
