/*
 * Walks the user through a three-page profile form on a ViewPager. loadData fetches the current
 * profile into beans and only then builds the pager through getData, so getContent can prefill
 * each page from it. Each page's listener moves the pager and the SurveyLinearLayout step
 * indicator together. The last page's forward action calls completeData, which reads the three
 * page beans into a field map and posts it. On success the user is saved locally, activities are
 * finished through ActivityUtil, MainActivity is started and a RegisterIdEntity is posted.
 */
package com.dorrerio.heart.partner.uis.activities.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.GenderEntity;
import com.dorrerio.heart.partner.entities.HeightEntity;
import com.dorrerio.heart.partner.entities.LoginHealthEntity;
import com.dorrerio.heart.partner.entities.RegisterIdEntity;
import com.dorrerio.heart.partner.entities.TabEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.entities.UserProfileEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.BasicInformationFragment1;
import com.dorrerio.heart.partner.uis.activities.questionnaire.BasicInformationFragment2;
import com.dorrerio.heart.partner.uis.activities.questionnaire.LoginBasicInformationFragment3;
import com.dorrerio.heart.partner.uis.widgets.SurveyLinearLayout;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FillBasicInformationActivity extends BaseStateLoadingActivity implements ViewPager.OnPageChangeListener, ITabContent {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.sl_layout)
    SurveyLinearLayout slLayout;

    protected PagerAdapter mAdapter;
    protected List<TabEntity> mItems = new ArrayList<>();
    private BasicInformationFragment1 fragment1;
    private BasicInformationFragment2 fragment2;
    private LoginBasicInformationFragment3 fragment3;
    /**
     * Set only in loadData's success callback; getContent reads it, so the pager must not be built
     * before then.
     */
    private UserProfileEntity beans;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setHeadViewPadding(this, llHead);
    }

    private void getData() {
        // Three tabs, indices 0 to 2; TabPagerAdapter is given this activity as ITabContent and
        // gets each page from getContent.
        mItems.add(new TabEntity(0));
        mItems.add(new TabEntity(1));
        mItems.add(new TabEntity(2));
        mAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
        vpViewpager.setAdapter(mAdapter);
    }

    /**
     * Index 0 gives the gender and birthday page, 1 the height, weight and waistline page, and any
     * other index the health page. Each fragment is kept in a field so completeData can read all
     * three beans.
     */
    @Override
    public Fragment getContent(int index) {
        if (0 == index) {
            fragment1 = BasicInformationFragment1.newInstance();
            fragment1.setBean(new GenderEntity(beans.getSex(), beans.getBirthday()));
            // Forward from the first page sets both the step indicator and the pager to page 1.
            fragment1.setOnBabySelectedListener(index1 -> {
                slLayout.setIndex(1);
                vpViewpager.setCurrentItem(1);
            });
            return fragment1;
        } else if (1 == index) {
            fragment2 = BasicInformationFragment2.newInstance(false);
            fragment2.setBean(new HeightEntity(beans.getHeight(), beans.getWeight(), beans.getWaistline()));
            fragment2.setOnBabySelectedListener(index12 -> {
                // Moves relative to the current page: 0 means back (1 → 0), any other value
                // forward (1 → 2), while the indicator gets the matching absolute index.
                int ref = vpViewpager.getCurrentItem();
                if (index12 == 0) {
                    slLayout.setIndex(0);
                    vpViewpager.setCurrentItem(--ref);
                } else {
                    slLayout.setIndex(2);
                    vpViewpager.setCurrentItem(++ref);
                }
            });
            return fragment2;
        } else {
            fragment3 = LoginBasicInformationFragment3.newInstance(false);
            fragment3.setBean(new LoginHealthEntity(beans.getRiskLevel(), beans.isSmoke(), beans.isSnore(), beans.isHypertension(), beans.isSmokeHistory(),
                    beans.getSmokeNumPerDay(), beans.isFirstRelateHypertension50(), beans.isDiabetes(), beans.isIsTread(),
                    beans.isIsStroke(), beans.isIsHeartFailure(), beans.isIsAtrialFibrillation(), beans.isIsRetinalDiseases(), beans.getLastSystolicBlood(), beans.getLastDiastolicBlood(), beans.getRiskScore()));
            fragment3.setOnBabySelectedListener(index13 -> {
                int ref = vpViewpager.getCurrentItem();
                if (index13 == 0) {
                    slLayout.setIndex(1);
                    vpViewpager.setCurrentItem(--ref);
                } else {
                    // Forward on the last page submits, using the beans of the fragments stored in
                    // getContent.
                    completeData(fragment1.getBean(), fragment2.getBean(), fragment3.getBean());
                }
            });
            return fragment3;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void loadData() {
        NetService.getInstance().getProfile().compose(bindLifeCycle()).subscribe(new CustomApiCallback<UserProfileEntity>() {
            @Override
            protected void onResultError(ApiException e) {
                showToast(e.getDisplayMessage());
                // Failure and success pass different codes to loadingComplete, and only success
                // builds the pager.
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(UserProfileEntity result) {
                FillBasicInformationActivity.this.beans = result;
                getData();
                loadingComplete(0);
            }
        });
    }

    /**
     * 完成填写
     */
    private void completeData(GenderEntity genderEntity, HeightEntity heightEntity, LoginHealthEntity loginHealthEntity) {
        // The dialog is hidden in both request callbacks.
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> map = new HashMap<>();
        // An empty or null sex is sent as "F"; every other value is copied from the page beans
        // unchanged.
        map.put("sex", TextUtils.isEmpty(genderEntity.getSex()) ? "F" : genderEntity.getSex());
        map.put("birthday", genderEntity.getBirthday());
        map.put("height", heightEntity.getHeight());
        map.put("weight", heightEntity.getWeight());
        map.put("waistline", heightEntity.getWaistline());
        map.put("smoke", loginHealthEntity.isSmoke());
        map.put("smokeHistory", loginHealthEntity.isSmokeHistory());
        map.put("smokeNumPerDay", loginHealthEntity.getSmokeNumPerDay());
        map.put("snore", loginHealthEntity.isSnore());
        map.put("hypertension", loginHealthEntity.isHypertension());
        map.put("isTread", loginHealthEntity.isTread());
        map.put("isStroke", loginHealthEntity.isStroke());
        map.put("isAtrialFibrillation", loginHealthEntity.isAtrialFibrillation());
        map.put("isHeartFailure", loginHealthEntity.isHeartFailure());
        map.put("isRetinalDiseases", loginHealthEntity.isRetinalDiseases());
        map.put("FirstRelateHypertension50", loginHealthEntity.isFirstRelateHypertension50());
        map.put("diabetes", loginHealthEntity.isDiabetes());
        NetService.getInstance().completeData(map).compose(bindLifeCycle()).subscribe(new CustomApiCallback<UserEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();

                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(UserEntity user) {
                hideProgress();
                showToast("已提交");
                // The user returned by the server is stored before the activities are finished and
                // the main screen starts.
                DataSharedPreferences.saveUserBean(user);
                ActivityUtil.finishAll();
                startActivity(MainActivity.class);
                // Posts a RegisterIdEntity on the default EventBus for any subscriber once the
                // main screen has been started.
                EventBus.getDefault().post(new RegisterIdEntity());

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(FillBasicInformationActivity.this, false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_fill_basic_information;
    }

    @Override
    protected String getTitleText() {
        return "基本信息填写";
    }
}
