/*
 * Shows the user's health summary (avatar, sex, age, risk level and condition tags) above three
 * tabbed pages, and shares a screenshot of it to WeChat. Each refresh fetches home-page info
 * through NetService. A successful response fills the header through updateUI. On the first
 * success it then builds the tab pager through getData and initPager; on later successes it tells
 * the existing fragments to reload. getContent supplies the tab fragments and keeps each instance,
 * so openWeChat can stack a snapshot of the app bar above a snapshot of the page chosen by the
 * type field. A horizontal scroll listener switches the header label once the first tag list has
 * been scrolled past.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.HomePageInfoEntity;
import com.dorrerio.heart.partner.entities.QuestionnaireInfoEntity;
import com.dorrerio.heart.partner.entities.TabPagerEntity;
import com.dorrerio.heart.partner.entities.UserProfileEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.fragments.doctorsee.BloodPressureFragment;
import com.dorrerio.heart.partner.uis.fragments.doctorsee.EvaluateResultsFragment;
import com.dorrerio.heart.partner.uis.fragments.doctorsee.LayeredFragment;
import com.dorrerio.heart.partner.uis.widgets.FixedLengthPagerTabStrip;
import com.dorrerio.heart.partner.uis.widgets.RiskDoctorLinearLayout;
import com.dorrerio.heart.partner.utils.DiseaseTipsUtils;
import com.dorrerio.heart.partner.utils.ScreenUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoctorSeeActivity extends BaseStateRefreshingActivity implements ITabContent {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.pre_pager)
    ViewPager mPager;
    @BindView(R.id.pre_tab_layout)
    FixedLengthPagerTabStrip mTabLayout;
    /**
     * Created only in initPager, so it stays null until the first successful refresh.
     */
    protected PagerAdapter mAdapter;
    /**
     * Tab descriptors. The list is empty until the first successful refresh, and onRefresh uses
     * its size to choose between building the pager and refreshing the fragments.
     */
    protected List<TabPagerEntity> mItems = new ArrayList<>();
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rl_level)
    RiskDoctorLinearLayout rlLevel;
    @BindView(R.id.tv_present_score)
    TextView tvPresentScore;
    @BindView(R.id.hsv_scrollview)
    HorizontalScrollView hsvScrollview;
    @BindView(R.id.rv_damage)
    RecyclerView rvDamage;
    @BindView(R.id.rv_core)
    RecyclerView rvCore;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_core)
    TextView tvCore;

    /**
     * Set from each successful response and read by updateUI and getContent(1). It is null before
     * the first success.
     */
    private UserProfileEntity userProfile;
    private QuestionnaireInfoEntity questionnaireInfo;
    /**
     * Attached to rvDamage and built by getHighRiskAdapter; updateUI fills it with the tags from
     * gesHighRisk.
     */
    private MultiItemTypeAdapter<String> childadapter;
    /**
     * Attached to rvCore and built by getChildLabelAdapter; updateUI fills it with the tags from
     * DiseaseTipsUtils.getstate.
     */
    private MultiItemTypeAdapter<String> highriskadapter;
    @BindView(R.id.ll_core)
    LinearLayout llCore;
    @BindView(R.id.ll_all)
    LinearLayout llAll;

    /**
     * Assigned only when getContent creates the page; openWeChat reads whichever one matches type.
     */
    private LayeredFragment fragment1;
    private EvaluateResultsFragment fragment2;
    private BloodPressureFragment fragment3;
    /**
     * Page position last reported by onPageScrolled. openWeChat uses 0 and 1 for the first two
     * fragments, and any other value for the third.
     */
    private int type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_doctor_see;
    }

    @Override
    protected String getTitleText() {
        return "给医生看";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, llHead);
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Once the
        // header starts collapsing, the gesture goes to the scrolling content instead.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) mLayoutRefresh.setEnabled(true);
            else mLayoutRefresh.setEnabled(false);
        });
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the leftmost visible page. While a swipe from page 0 to
                // page 1 is in progress it reports 0, and once the swipe settles it reports 1.
                type = i;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Both tag lists scroll horizontally with nested scrolling turned off, so the enclosing
        // HorizontalScrollView moves them together.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDamage.setLayoutManager(manager);
        childadapter = getHighRiskAdapter();
        rvDamage.setAdapter(childadapter);
        rvDamage.setNestedScrollingEnabled(false);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCore.setLayoutManager(manager1);
        highriskadapter = getChildLabelAdapter();
        rvCore.setAdapter(highriskadapter);
        rvCore.setNestedScrollingEnabled(false);

        // View.setOnScrollChangeListener exists only from API 23. Below that level the label keeps
        // whatever updateUI set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hsvScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The width is recomputed on every scroll event. Example: two children 100px
                    // wide, where 15dp is 45px, give 290. Once scrollX reaches 290 the label
                    // switches and tvCore is hidden while keeping its space.
                    rvDamageWidth = getBitmapByView(rvDamage);
                    Log.d("onScrollChange", "scrollX:" + scrollX + "    RecycleViewWidth:" + rvDamageWidth + "    oldScrollX:" + oldScrollX);
                    if (scrollX >= rvDamageWidth) {
                        tvCore.setVisibility(View.INVISIBLE);
                        tvTips.setText("危险因素");
                    } else {
                        tvCore.setVisibility(View.VISIBLE);
                        tvTips.setText("您已患有");
                    }
                }
            });
        }

    }

    @Override
    public void onRefresh() {
        NetService.getInstance().gethomepageinfo(-1L)
                .compose(this.<HomePageInfoEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<HomePageInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        // On failure the message is shown and loading ends with a different state
                        // code than on success; the header and tabs keep their previous contents.
                        showToast(exception.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(HomePageInfoEntity data) {
                        // The share action is labelled only after data has arrived, because
                        // openWeChat needs laid-out header and tab views.
                        preVRight.setText("分享");
                        userProfile = data.getUserProfileEntity();
                        questionnaireInfo = data.getQuestionnaireInfoEntity();
                        updateUI();
                        // The first success builds the tabs. getContent then hands
                        // EvaluateResultsFragment the just-assigned data, so these fields must be
                        // set before getData runs.
                        if (mItems.size() == 0)
                            getData();
                        else refreshFragment();
                        loadingComplete(0);
                    }
                });
    }

    /**
     * Walks every fragment the support manager holds and dispatches by type.
     * EvaluateResultsFragment receives the new data directly, while the other two are asked to
     * reload.
     */
    private void refreshFragment() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof LayeredFragment) {
                LayeredFragment layeredFragment = (LayeredFragment) fragment;
                layeredFragment.loadData();
            } else if (fragment instanceof EvaluateResultsFragment) {
                EvaluateResultsFragment evaluateResultsFragment = (EvaluateResultsFragment) fragment;
                evaluateResultsFragment.updateUI(userProfile, questionnaireInfo);
            } else if (fragment instanceof BloodPressureFragment) {
                BloodPressureFragment pressureFragment = (BloodPressureFragment) fragment;
                pressureFragment.loadData();
            }
        }
    }

    /**
     * Requires userProfile and questionnaireInfo to be non-null; it is called only after both are
     * assigned from a response.
     */
    private void updateUI() {
        GlideUtils.loadAvatarImage(DoctorSeeActivity.this, userProfile.getAvatarUrl(), ivImg);
        // Only the exact value "M" maps to the first label; anything else, including null, gets
        // the other one.
        tvSex.setText(TextUtils.equals(userProfile.getSex(), "M") ? "男" : "女");
        tvAge.setText(TimeUtil.getAge(userProfile.getBirthday()) + "岁");

        rlLevel.setLevel(questionnaireInfo.getRiskLevel());
        tvPresentScore.setText(String.format("%s", Constants.RiskLevel.getAlias(questionnaireInfo.getRiskLevel())));
        tvPresentScore.setTextColor(Constants.RiskLevel.getColors(questionnaireInfo.getRiskLevel()));

        String tips = DiseaseTipsUtils.getstate(userProfile);
        // Splitting on the enumeration comma turns "a、b" into two tags. An empty tips string
        // yields a single blank item, but llCore is hidden just below, so that item is not shown.
        String[] mSelectList1 = tips.split("、");
        List<String> list = Arrays.asList(mSelectList1);
        highriskadapter.setmItems(list);
        if (TextUtils.isEmpty(tips)) {
            llCore.setVisibility(View.GONE);
        } else {
            llCore.setVisibility(View.VISIBLE);
        }
        String tips2 = DiseaseTipsUtils.gesHighRisk(questionnaireInfo.getTestData().isAnginaPector(),
                questionnaireInfo.getTestData().isMyocardialInfarction(), questionnaireInfo.getTestData().isCoronaryRevascularization(),
                questionnaireInfo.getTestData().isCerebralIschemia(), questionnaireInfo.getTestData().isRevascularization());
        String[] mSelectList = tips2.split("、");
        List<String> list2 = Arrays.asList(mSelectList);
        childadapter.setmItems(list2);
        DiseaseTipsUtils.gesOrganDamage(questionnaireInfo.getTestData().isLeftHypertrophy(),
                questionnaireInfo.getTestData().isAtheromatousPlaque(), questionnaireInfo.getTestData().isBloodPressure(),
                questionnaireInfo.getTestData().isPulseVelocity());

        // Restores the default shown when both tag sets are present, because a previous refresh
        // may have hidden rvDamage or changed the label.
        rvDamage.setVisibility(View.VISIBLE);
        tvTips.setText("您已患有");
        tvCore.setVisibility(View.VISIBLE);
        // Four cases. Neither set present hides the whole block. Only the gesHighRisk tags hides
        // the rvCore row. Only the getstate tags hides rvDamage, switches the label and keeps
        // tvCore's space with INVISIBLE. Both present shows everything.
        if (TextUtils.isEmpty(tips2) && TextUtils.isEmpty(tips)) {
            llAll.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(tips2) && TextUtils.isEmpty(tips)) {
            llAll.setVisibility(View.VISIBLE);
            llCore.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(tips2) && !TextUtils.isEmpty(tips)) {
            llAll.setVisibility(View.VISIBLE);
            tvTips.setText("危险因素");
            tvCore.setVisibility(View.INVISIBLE);
            rvDamage.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(tips2) && !TextUtils.isEmpty(tips)) {
            llAll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both adapter factories differ only in item layout. Each starts with an empty list that
     * updateUI replaces through setmItems.
     */
    protected MultiItemTypeAdapter<String> getHighRiskAdapter() {
        return new BaseAdapter<String>(this, R.layout.tag_choose_item2, new ArrayList<String>()) {
            @Override
            protected void convert(CommonHolder holder, String s, int position) {
                holder.setText(R.id.tv_tags, s);
            }
        };
    }

    protected MultiItemTypeAdapter<String> getChildLabelAdapter() {
        return new BaseAdapter<String>(this, R.layout.tag_choose_item, new ArrayList<String>()) {
            @Override
            protected void convert(CommonHolder holder, String s, int position) {
                holder.setText(R.id.tv_tags, s);
            }
        };
    }

    /**
     * Reached only while mItems is empty, so the three tabs, with ids "0", "1" and "2", are added
     * once.
     */
    private void getData() {

        mItems.add(new TabPagerEntity("危险分层", "0"));
        mItems.add(new TabPagerEntity("危险因素", "1"));
        mItems.add(new TabPagerEntity("血压数据", "2"));
        // An unlimited offscreen limit keeps all three fragments alive. That way refreshFragment
        // finds all of them and openWeChat can snapshot any page.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
        mTabLayout.setTextSize(ScreenUtil.sp2px(14));
    }

    protected void initPager() {
        if (mItems == null || mItems.size() == 0) {
            return;
        }
        // Passing this as the ITabContent makes the adapter ask getContent for each position's
        // fragment.
        mAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), mItems, this);
        mPager.setAdapter(mAdapter);
        mTabLayout.setTabAddWay(PagerSlidingTabStrip.TabAddWay.ITEM_WARP);
        mTabLayout.setViewPager(mPager);
    }

    @Override
    public Fragment getContent(int position) {
        // Any position other than 0 or 1 yields BloodPressureFragment. Each call replaces the
        // stored reference, so openWeChat uses the latest instance.
        if (position == 0) {
            fragment1 = LayeredFragment.newInstance();
            return fragment1;
        } else if (position == 1) {
            fragment2 = EvaluateResultsFragment.newInstance();
            // The current data is pushed in at creation; later updates go through refreshFragment.
            fragment2.updateUI(userProfile, questionnaireInfo);
            return fragment2;
        } else {
            fragment3 = BloodPressureFragment.newInstance();
            return fragment3;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns RESULT_OK, whatever its request code, triggers a full
        // refresh.
        if (resultCode == RESULT_OK)
            autoRefresh();
    }

    @OnClick(R.id.pre_v_right)
    public void onViewClicked(View view) {
        // beFastClick drops rapid repeat taps before any screenshot work starts.
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.pre_v_right:
                openWeChat();
                break;
        }
    }

    private void openWeChat() {
        // The app bar is captured first and becomes the top of the shared image; the selected
        // page's snapshot goes below it.
        Bitmap bitmap_t = getBitmapView(appBar);
        Bitmap bitmap_f = type == 0 ? fragment1.getBitmapByView() : type == 1 ? fragment2.getBitmapByView() : fragment3.getBitmapByView();
        Bitmap bitmap = addBitmap(bitmap_t, bitmap_f);
        if (bitmap != null) {
            showShare(bitmap);
        } else {
            showToast("截图失败，请重试！");
        }
    }

    /**
     * The canvas takes the wider width and the summed height. Example: 1080x600 over 1000x1500
     * gives 1080x2100, with the second image drawn at y=600. A narrower image leaves a transparent
     * strip on its right.
     */
    private Bitmap addBitmap(Bitmap first, Bitmap second) {
        int width = Math.max(first.getWidth(), second.getWidth());
        int height = first.getHeight() + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * RGB_565 has no alpha channel, so the canvas is filled light grey first; transparent parts of
     * the view then show grey rather than black. The view must be laid out, because a zero width
     * or height makes createBitmap throw.
     */
    public Bitmap getBitmapView(ViewGroup view) {
        int h = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFF6F6F6);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Shares the combined bitmap as an image through ShareSDK's WeChat friends platform, with the
     * same fixed title and text.
     */
    private void showShare(Bitmap bytes) {
        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
        sp.setImageData(bytes);
        sp.setTitle("风险因素");
        sp.setText("风险因素");
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.share(sp);
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    /**
     * Cached from the latest scroll event by the listener set up in init.
     */
    private int rvDamageWidth;

    /**
     * Despite the name, returns a width in pixels: each attached child's width plus 15dp per
     * child.
     */
    private int getBitmapByView(ViewGroup layout) {
        int width = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            width += layout.getChildAt(i).getWidth() + ScreenUtils.dp2px(this, 15);
        }
        return width;
    }
}
