/*
 * Runs a five-page risk assessment questionnaire in a ViewPager. loadData fetches the home page
 * info, stores the user profile and the questionnaire test data, and only then calls getData,
 * whose adapter takes each page from getContent, seeded with a bean copied from those two objects.
 * Back and forward actions inside each page, and the five header tabs, move the pager and keep
 * slLayout's index in step. Forward on the last page gathers every page's bean into one map,
 * falling back to the fetched data for pages never built. It then submits the map, reloads the
 * profile, opens HistoryDataActivity and finishes.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.CoreInfoEntity;
import com.dorrerio.heart.partner.entities.DiseaseInfoEntity;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.HealthEntity;
import com.dorrerio.heart.partner.entities.HeightEntity;
import com.dorrerio.heart.partner.entities.HomePageInfoEntity;
import com.dorrerio.heart.partner.entities.HypertensionInfoEntity;
import com.dorrerio.heart.partner.entities.QuestionnaireInfoEntity;
import com.dorrerio.heart.partner.entities.TabEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.entities.UserProfileEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.history.HistoryDataActivity;
import com.dorrerio.heart.partner.uis.widgets.PerfectLinearLayout;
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
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:调查问卷
 */
public class QuestionnaireActivity extends BaseStateLoadingActivity implements ViewPager.OnPageChangeListener, ITabContent {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.sl_layout)
    PerfectLinearLayout slLayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    /**
     * Both stay null until loadData succeeds; getContent and completeData dereference them, so no
     * page may be built before that response arrives.
     */
    private UserProfileEntity basicInformation;
    private QuestionnaireInfoEntity.TestDataBean questionnaireInfo;

    /**
     * One entry per pager page; getData adds exactly five, and getContent maps positions 0 to 4
     * onto the five fragments.
     */
    protected List<TabEntity> mItems = new ArrayList<>();
    protected PagerAdapter mAdapter;
    /**
     * Each holds the fragment last created for its position; completeData reads the current beans
     * from these, and a null reference means that page was never built.
     */
    private BasicInformationFragment2 fragment2;
    private BasicInformationFragment3 fragment3;
    private BasicInformationFragment4 fragment4;
    private BasicInformationFragment5 fragment5;
    private BasicInformationFragment6 fragment6;

    /**
     * Page shown when the pager is first filled; read from the launching intent in getTitleText
     * and overwritten by header tab clicks, but not by the back and forward actions inside the
     * pages.
     */
    private int index;

    @Override
    public int getContentViewId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setHeadViewPadding(this, llHead);
    }

    /**
     * Called only from loadData's success path, after basicInformation and questionnaireInfo are
     * set, because the adapter's pages read them as they are created.
     */
    private void getData() {
        mItems.add(new TabEntity(0));
        mItems.add(new TabEntity(1));
        mItems.add(new TabEntity(2));
        mItems.add(new TabEntity(3));
        mItems.add(new TabEntity(4));

        // This activity is passed as the ITabContent, so its getContent supplies the fragment for
        // each of the five items.
        mAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
        vpViewpager.setAdapter(mAdapter);
        // Opens on the page given by index, e.g. value_1 = 2 opens the third page, with the header
        // indicator set to match.
        vpViewpager.setCurrentItem(index, true);
        slLayout.setIndex(index);
    }

    /**
     * Each branch creates a fresh fragment, seeds it with a bean copied from the fetched data, and
     * registers a listener whose argument 0 means go back and any other value means go forward.
     * Any position other than 0 to 3 falls through to the last page.
     */
    @Override
    public Fragment getContent(int position) {
        if (position == 0) {
            fragment2 = BasicInformationFragment2.newInstance(true);
            // Height, weight and waistline are passed here exactly as the profile stores them,
            // unlike completeData's fallback, which scales them.
            fragment2.setBean(new HeightEntity(basicInformation.getHeight(),basicInformation.getWeight(),basicInformation.getWaistline()));
            // The first page has no previous page, so its listener ignores the argument and always
            // moves to page 1.
            fragment2.setOnBabySelectedListener(index -> {
                slLayout.setIndex(1);
                vpViewpager.setCurrentItem(1);
            });
            return fragment2;
        } else if (position == 1) {
            fragment3 = BasicInformationFragment3.newInstance(true);
            // The lipid values tc and ldlc with their units come from questionnaireInfo, while the
            // other health fields come from the profile.
            fragment3.setBean(new HealthEntity(basicInformation.getRiskLevel(), basicInformation.isSmoke(), basicInformation.isSnore(), basicInformation.isHypertension(),
                    basicInformation.isSmokeHistory(), basicInformation.getSmokeNumPerDay(), questionnaireInfo.isFirstRelateHypertension50(), basicInformation.isDiabetes(),
                    basicInformation.isIsTread(),basicInformation.isIsStroke(),basicInformation.isIsHeartFailure(),basicInformation.isIsAtrialFibrillation(),basicInformation.isIsRetinalDiseases(),
                    basicInformation.getLastSystolicBlood(),basicInformation.getLastDiastolicBlood(),basicInformation.getRiskScore(),
                    questionnaireInfo.getTc(),questionnaireInfo.getTcunit(),questionnaireInfo.getLdlc(),questionnaireInfo.getLdlcunit()));
            fragment3.setOnBabySelectedListener(index -> {
                // The pager moves relative to the current item while the header index is set
                // absolutely; the two agree while this page is shown at position 1, e.g.
                // currentItem 1 with argument 0 moves to page 0 and header index 0.
                int currentItem = vpViewpager.getCurrentItem();
                if (index == 0) {
                    slLayout.setIndex(0);
                    vpViewpager.setCurrentItem(currentItem - 1);
                } else {
                    slLayout.setIndex(2);
                    vpViewpager.setCurrentItem(currentItem + 1);
                }
            });
            return fragment3;
        } else if (position == 2) {
            fragment4 = BasicInformationFragment4.newInstance();
            fragment4.setBean(new CoreInfoEntity(questionnaireInfo.getTg(), questionnaireInfo.getTgunit(), questionnaireInfo.getHdlc(),
                    questionnaireInfo.getHdlcunit(), questionnaireInfo.getEmptyBlood(), questionnaireInfo.getBloodCreatinine()
                    , questionnaireInfo.getBloodCreatinineunit(), questionnaireInfo.getGlycatedHemoglobin(),
                    questionnaireInfo.getPostBlood(), questionnaireInfo.getUrineMicroalbumin(), questionnaireInfo.getHyperhomocysteine()));
            // Same relative-move pattern as page 1, with header indices 1 and 3 on either side of
            // page 2.
            fragment4.setOnBabySelectedListener(index -> {
                int currentItem = vpViewpager.getCurrentItem();
                if (index == 0) {
                    slLayout.setIndex(1);
                    vpViewpager.setCurrentItem(currentItem - 1);
                } else {
                    slLayout.setIndex(3);
                    vpViewpager.setCurrentItem(currentItem + 1);
                }
            });
            return fragment4;
        } else if (position == 3) {
            fragment5 = BasicInformationFragment5.newInstance();
            fragment5.setBean(new DiseaseInfoEntity(questionnaireInfo.isAnginaPector(), questionnaireInfo.isMyocardialInfarction(),
                    questionnaireInfo.isCoronaryRevascularization(), questionnaireInfo.isCerebralIschemia(), questionnaireInfo.isRevascularization()));
            fragment5.setOnBabySelectedListener(index -> {
                int currentItem = vpViewpager.getCurrentItem();
                if (index == 0) {
                    slLayout.setIndex(2);
                    vpViewpager.setCurrentItem(currentItem - 1);
                } else {
                    slLayout.setIndex(4);
                    vpViewpager.setCurrentItem(currentItem + 1);
                }
            });
            return fragment5;
        } else {
            fragment6 = BasicInformationFragment6.newInstance();
            fragment6.setBean(new HypertensionInfoEntity(questionnaireInfo.isLeftHypertrophy(), questionnaireInfo.isAtheromatousPlaque(),
                    questionnaireInfo.isBloodPressure(), questionnaireInfo.isPulseVelocity()));
            fragment6.setOnBabySelectedListener(index -> {
                int currentItem = vpViewpager.getCurrentItem();
                if (index == 0) {
                    slLayout.setIndex(3);
                    vpViewpager.setCurrentItem(currentItem - 1);
                } else {
                    // Forward on the last page submits instead of moving. A fragment that was
                    // never created yields a null bean, and completeData then uses the fetched
                    // values for that section.
                    HeightEntity bean2 = fragment2 != null ? fragment2.getBean() : null;
                    HealthEntity bean3 = fragment3 != null ? fragment3.getBean() : null;
                    CoreInfoEntity bean4 = fragment4 != null ? fragment4.getBean() : null;
                    DiseaseInfoEntity bean5 = fragment5 != null ? fragment5.getBean() : null;
                    HypertensionInfoEntity bean6 = fragment6 != null ? fragment6.getBean() : null;
                    completeData(bean2, bean3, bean4, bean5, bean6);
                }
            });
            return fragment6;
        }
    }

    /**
     * Builds the submit map section by section: each of the five sections comes wholly from the
     * page bean when present, otherwise wholly from basicInformation or questionnaireInfo. Both
     * branches put the same keys, so the server gets the same key set in every case. The progress
     * dialog opened here stays up through the profile reload in getuserbean and is hidden in the
     * callbacks of either request.
     */
    private void completeData(HeightEntity bean2, HealthEntity bean3, CoreInfoEntity bean4, DiseaseInfoEntity bean5, HypertensionInfoEntity bean6) {
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> map = new HashMap<>();
        if(bean2!=null){
            map.put("height", bean2.getHeight());
            map.put("weight", bean2.getWeight());
            map.put("waistline", bean2.getWaistline());
        } else {
            // The fallback scales the stored numbers and replaces a result under a threshold with
            // a fixed default. A stored height of 1750 gives 175.0, while 500 gives 50.0, which is
            // below 80, so 176 is sent. Weight is divided by 1000 with 65 used below 20 (70000
            // gives 70.0), and waistline by 10 with 90 used below 50. Values from bean2 are sent
            // without this scaling.
            map.put("height",(basicInformation.getHeight()/10f)<80?176f:(basicInformation.getHeight()/10f));
            map.put("weight", (basicInformation.getWeight()/1000f)<20?65f:(basicInformation.getWeight()/1000f));
            map.put("waistline", (basicInformation.getWaistline()/10f)<50?90f:(basicInformation.getWaistline()/10f));
        }
        if (bean3 != null) {
            map.put("smoke", bean3.isSmoke());
            map.put("snore", bean3.isSnore());
            map.put("hypertension", bean3.isHypertension());
            map.put("smokeHistory", bean3.isSmokeHistory());
            map.put("smokeNumPerDay", bean3.getSmokeNumPerDay());
            map.put("FirstRelateHypertension50", bean3.isFirstRelateHypertension50());
            map.put("diabetes", bean3.isDiabetes());
            map.put("isTread", bean3.isTread());
            map.put("isStroke", bean3.isStroke());
            map.put("isHeartFailure", bean3.isHeartFailure());
            map.put("isAtrialFibrillation", bean3.isAtrialFibrillation());
            map.put("isRetinalDiseases", bean3.isRetinalDiseases());
            map.put("tc", bean3.getTc());
            map.put("tcunit", CommonUtil.getNoneNullStr(bean3.getTcunit()));
            map.put("ldlc", bean3.getLdlc());
            map.put("ldlcunit", CommonUtil.getNoneNullStr(bean3.getLdlcunit()));
            map.put("systolicBlood", bean3.getLastSystolicBlood());
            map.put("diastolicBlood", bean3.getLastDiastolicBlood());
        }else{
            map.put("smoke", basicInformation.isSmoke());
            map.put("snore", basicInformation.isSnore());
            map.put("hypertension", basicInformation.isHypertension());
            map.put("smokeHistory", basicInformation.isSmokeHistory());
            map.put("smokeNumPerDay", basicInformation.getSmokeNumPerDay());
            map.put("FirstRelateHypertension50", questionnaireInfo.isFirstRelateHypertension50());
            map.put("diabetes", basicInformation.isDiabetes());
            map.put("isTread", basicInformation.isIsTread());
            map.put("isStroke", basicInformation.isIsStroke());
            map.put("isHeartFailure", basicInformation.isIsHeartFailure());
            map.put("isAtrialFibrillation", basicInformation.isIsAtrialFibrillation());
            map.put("isRetinalDiseases", basicInformation.isIsRetinalDiseases());
            map.put("tc", questionnaireInfo.getTc());
            map.put("tcunit", CommonUtil.getNoneNullStr(questionnaireInfo.getTcunit()));
            map.put("ldlc", questionnaireInfo.getLdlc());
            map.put("ldlcunit", CommonUtil.getNoneNullStr(questionnaireInfo.getLdlcunit()));
            map.put("systolicBlood", basicInformation.getLastSystolicBlood());
            map.put("diastolicBlood", basicInformation.getLastDiastolicBlood());
        }
        if (bean4 != null) {
            map.put("tg", bean4.getTg());
            map.put("tgunit", CommonUtil.getNoneNullStr(bean4.getTgunit()));
            map.put("hdlc", bean4.getHdlc());
            map.put("hdlunit", CommonUtil.getNoneNullStr(bean4.getHdlcunit()));
            map.put("emptyBlood", bean4.getEmptyBlood());
            map.put("bloodCreatinine", bean4.getBloodCreatinine());
            map.put("bloodCreatinineunit", CommonUtil.getNoneNullStr(bean4.getBloodCreatinineunit()));
            map.put("glycatedHemoglobin", bean4.getGlycatedHemoglobin());
            map.put("postBlood", bean4.getPostBlood());
            map.put("urineMicroalbumin", bean4.getUrineMicroalbumin());
            map.put("hyperhomocysteine", bean4.getHyperhomocysteine());
        }else{
            map.put("tg", questionnaireInfo.getTg());
            map.put("tgunit", CommonUtil.getNoneNullStr(questionnaireInfo.getTgunit()));

            map.put("hdlc", questionnaireInfo.getHdlc());
            map.put("hdlunit", CommonUtil.getNoneNullStr(questionnaireInfo.getHdlcunit()));

            map.put("emptyBlood", questionnaireInfo.getEmptyBlood());
            map.put("bloodCreatinine", questionnaireInfo.getBloodCreatinine());
            map.put("bloodCreatinineunit", CommonUtil.getNoneNullStr(questionnaireInfo.getBloodCreatinineunit()));

            map.put("glycatedHemoglobin", questionnaireInfo.getGlycatedHemoglobin());
            map.put("postBlood", questionnaireInfo.getPostBlood());
            map.put("urineMicroalbumin", questionnaireInfo.getUrineMicroalbumin());
            map.put("hyperhomocysteine", questionnaireInfo.getHyperhomocysteine());
        }
        if (bean5 != null) {
            map.put("anginaPector", bean5.isAnginaPector());
            map.put("myocardialInfarction", bean5.isMyocardialInfarction());
            map.put("coronaryRevascularization", bean5.isCoronaryRevascularization());
            map.put("cerebralIschemia", bean5.isCerebralIschemia());
            map.put("revascularization", bean5.isRevascularization());
        }else{
            map.put("anginaPector", questionnaireInfo.isAnginaPector());
            map.put("myocardialInfarction", questionnaireInfo.isMyocardialInfarction());
            map.put("coronaryRevascularization", questionnaireInfo.isCoronaryRevascularization());
            map.put("cerebralIschemia", questionnaireInfo.isCerebralIschemia());
            map.put("revascularization", questionnaireInfo.isRevascularization());
        }
        if (bean6 != null) {
            map.put("leftHypertrophy", bean6.isLeftHypertrophy());
            map.put("atheromatousPlaque", bean6.isAtheromatousPlaque());
            map.put("bloodPressure", bean6.isBloodPressure());
            map.put("pulseVelocity", bean6.isPulseVelocity());
        }else{
            map.put("leftHypertrophy", questionnaireInfo.isLeftHypertrophy());
            map.put("atheromatousPlaque", questionnaireInfo.isAtheromatousPlaque());
            map.put("bloodPressure", questionnaireInfo.isBloodPressure());
            map.put("pulseVelocity", questionnaireInfo.isPulseVelocity());
        }
        // A successful submit does not finish the screen by itself. It chains to getuserbean so
        // that the stored user is refreshed before the screen is left. On failure the dialog is
        // hidden and the API's display message is shown.
        NetService.getInstance().submit(map)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        getuserbean();
                    }
                });


    }

    /**
     * Reloads the user profile after a successful submit. On success it persists the profile,
     * posts an event and leaves for the history screen.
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
                    protected void onResultNext(UserEntity data) {
                        hideProgress();
                        if (data == null) {
                            // A null profile is reported by throwing ResultException with code
                            // 9001 from inside the callback; the progress dialog has already been
                            // hidden above.
                            throw new ResultException(9001, "返回参数异常");
                        } else {
                            DataSharedPreferences.saveUserBean(data);
                            showToast("已提交");
                            // Posts EventEntity 4001 on the default EventBus for any registered
                            // subscribers.
                            EventBus.getDefault().post(new EventEntity(4001));
                            Intent intent = new Intent(QuestionnaireActivity.this, HistoryDataActivity.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, an existing HistoryDataActivity in the
                            // task is brought forward with the activities above it cleared, rather
                            // than a second copy being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // RESULT_OK is set before finish so that the calling activity receives
                            // it.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }


    @Override
    protected String getTitleText() {
        // Reads the starting page here; getData later relies on index having been set, and it
        // defaults to page 0 when value_1 is absent.
        index = getIntent().getIntExtra("value_1", 0);
        return "风险评估";
    }

    @Override
    protected void loadData() {
        // On failure a toast is shown and loadingComplete receives 3; on success it receives 0
        // after the pager has been built.
        NetService.getInstance().gethomepageinfo(-1L)
                .compose((this).bindLifeCycle())
                .subscribe(new CustomApiCallback<HomePageInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(HomePageInfoEntity data) {
                        // Both fields must be assigned before getData, since building the pages
                        // dereferences them.
                        basicInformation = data.getUserProfileEntity();
                        questionnaireInfo = data.getQuestionnaireInfoEntity().getTestData();
                        getData();
                        loadingComplete(0);
                    }
                });

    }


    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Header tabs tv_tv1 to tv_tv5 select pages 0 to 4, and the click is dropped when beFastClick
     * reports a repeat. Each choice updates index, the header indicator and the pager together.
     */
    @OnClick({R.id.tv_tv1, R.id.tv_tv2, R.id.tv_tv3, R.id.tv_tv4, R.id.tv_tv5})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tv1:
                index = 0;
                slLayout.setIndex(index);
                vpViewpager.setCurrentItem(index);
                break;
            case R.id.tv_tv2:
                index = 1;
                slLayout.setIndex(index);
                vpViewpager.setCurrentItem(index);
                break;
            case R.id.tv_tv3:
                index = 2;
                slLayout.setIndex(index);
                vpViewpager.setCurrentItem(index);
                break;
            case R.id.tv_tv4:
                index = 3;
                slLayout.setIndex(index);
                vpViewpager.setCurrentItem(index);
                break;
            case R.id.tv_tv5:
                index = 4;
                slLayout.setIndex(index);
                vpViewpager.setCurrentItem(index);
                break;
            default:
                break;
        }
    }
}
