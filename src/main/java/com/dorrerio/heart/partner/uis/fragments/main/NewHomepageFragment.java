/*
 * Shows the home dashboard of blood pressure and risk figures, and routes taps to the app's other
 * screens. onRefresh fetches one home-page record for the current period type and keeps its
 * profile, questionnaire, measurement and task parts in fields. updateUI then fills the views from
 * those fields and builds a fresh line chart through updateHomeData and getLineChartData. The
 * fields persist between loads, so the click handlers and the risk-tag listener read the last
 * loaded questionnaire and view texts. An EventBus subscription, registered in init and dropped in
 * onDestroy, lets other screens force a reload, and the month and all tabs change the type sent
 * with the next request.
 */
package com.dorrerio.heart.partner.uis.fragments.main;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.HomePageInfoEntity;
import com.dorrerio.heart.partner.entities.QuestionnaireInfoEntity;
import com.dorrerio.heart.partner.entities.SingleListEntity;
import com.dorrerio.heart.partner.entities.TaskScheduleEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.entities.UserProfileEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.others.StringAxisValueFormatter;
import com.dorrerio.heart.partner.uis.activities.ExplainActivity;
import com.dorrerio.heart.partner.uis.activities.MainActivity;
import com.dorrerio.heart.partner.uis.activities.blood.DynamicTestListActivity;
import com.dorrerio.heart.partner.uis.activities.blood.HandleMeasureActivity;
import com.dorrerio.heart.partner.uis.activities.blood.NewDeviceMeasureOnceActivity;
import com.dorrerio.heart.partner.uis.activities.blood.NewMeasureDynamicActivity;
import com.dorrerio.heart.partner.uis.activities.history.DoctorSeeActivity;
import com.dorrerio.heart.partner.uis.activities.history.HistoryDataActivity;
import com.dorrerio.heart.partner.uis.activities.history.RegularReportActivity;
import com.dorrerio.heart.partner.uis.activities.questionnaire.QuestionnaireActivity;
import com.dorrerio.heart.partner.uis.activities.task.NewAbnormalActivity;
import com.dorrerio.heart.partner.uis.activities.user.ProfileActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.dorrerio.heart.partner.utils.DiseaseTipsUtils;
import com.dorrerio.heart.partner.utils.JumpUtils;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class NewHomepageFragment extends BaseStateRefreshFragment {
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tobe)
    TextView tvAverageBloodPressure;
    @BindView(R.id.tv_Average_heart_rate)
    TextView tvAverageHeartRate;
    /**
     * Holds only the chart: updateUI removes whatever is inside and adds a newly built LineChart
     * on each load.
     */
    @BindView(R.id.ll_tag)
    FrameLayout flCahtLayout;
    @BindView(R.id.tv_bloodpressure)
    TextView tvTagBloodPressure;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_one_risk)
    TextView tvTenrisk;
    @BindView(R.id.tv_one_desired)
    TextView tvTendesired;
    @BindView(R.id.tv_thirty_risk)
    TextView tvThirtyrisk;
    @BindView(R.id.tv_thirty_desired)
    TextView tvThirtydesired;
    /**
     * tvTenRisk and tvThan are given the same text, built from the ten-year percent value.
     */
    @BindView(R.id.tv_ten_risk)
    TextView tvTenRisk;
    @BindView(R.id.tv_thirty_risk)
    TextView tvThirtyThan;
    /**
     * This view is filled with the ten-year risk value, not a percent value.
     */
    @BindView(R.id.tv_ten_percent)
    TextView tvTenPercent;
    @BindView(R.id.tv_ten_risks)
    TextView tvThan;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_vascular_age)
    TextView tvVascularAge;
    @BindView(R.id.tv_adherence)
    TextView tvAdherence;
    @BindView(R.id.tv_remaining)
    TextView tvRemaining;
    @BindView(R.id.tv_has_risk)
    TextView tvHasRisk;
    @BindView(R.id.iv_remaining_tips)
    ImageView ivRemainingTips;
    @BindView(R.id.rv_factors)
    RecyclerView rvFactors;
    @BindView(R.id.ll_ten)
    LinearLayout llTen;
    @BindView(R.id.ll_value_risk_thirty)
    LinearLayout llValueRiskThirty;

    /**
     * Cached user from shared preferences, reread on every onResume so the header reflects the
     * stored user each time the fragment resumes.
     */
    private UserEntity userinfo;
    /**
     * These four parts of the last home-page response are replaced together in onResultNext.
     * updateUI dereferences all of them directly, so it must only run after a successful load.
     */
    private SingleListEntity singleList;
    private UserProfileEntity userProfile;
    private QuestionnaireInfoEntity questionnaireInfo;
    private TaskScheduleEntity taskSchedule;
    /**
     * Adapter for the horizontal risk-factor tags, recreated each time updateUI finds risk
     * factors.
     */
    private MultiItemTypeAdapter<String> mAdapter;
    /**
     * Period sent with each home-page request. "ONE" matches the month tab that init selects, and
     * the tab clicks switch between it and "ALL".
     */
    private String type = "ONE";
    /**
     * True when both the ten-year and thirty-year percent values are zero. It hides both risk
     * panels and is passed as value_1 to ExplainActivity.
     */
    private boolean isshow;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The guard is needed because EventBus throws if the same subscriber is registered twice;
        // onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //适配全面屏
        StatusBarUtil.setHeadViewPadding(getActivity(), llHeader);
        // Marks the month tab as active, matching the initial type "ONE".
        tvMonth.setSelected(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // If no user is stored, the name and avatar keep whatever they showed before.
        userinfo = DataSharedPreferences.getUserBean();
        if (userinfo != null) {
            tvName.setText(DataSharedPreferences.getUserBean().getNickName());
            GlideUtils.loadAvatarImage(getContext(), userinfo.getAvatarUrl(), ivUserPhoto);
        }
    }


    @Override
    public void onRefresh() {
        // Requests the home page with -1L, the current period type and the current time in
        // milliseconds.
        NetService.getInstance().gethomepage(-1L, type, System.currentTimeMillis())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<HomePageInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Loading ends with 3 on error and 0 on success. On error updateUI is not
                        // called, so the views keep the previous response.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(HomePageInfoEntity homePageInfo) {
                        // All four parts are stored before updateUI runs, because updateUI reads
                        // them from the fields rather than from homePageInfo.
                        userProfile = homePageInfo.getUserProfileEntity();
                        questionnaireInfo = homePageInfo.getQuestionnaireInfoEntity();
                        singleList = homePageInfo.getSingleListEntities();
                        taskSchedule = homePageInfo.getTaskScheduleEntity();
                        updateUI();
                        loadingComplete(0);
                    }
                });
    }

    private void updateUI() {
        CommonUtil.setDin_bold_otfs(tvAverageBloodPressure, tvAverageHeartRate, tvTagBloodPressure);

        // Building a new chart on every update means no settings or data carry over between loads.
        // Its layout params must be set before updateHomeData, which reads them to resize the
        // height.
        LineChart mChart = new LineChart(getContext());
        mChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flCahtLayout.removeAllViews();
        flCahtLayout.addView(mChart);
        updateHomeData(mChart, singleList.getSingle());
        //最近测量
        tvAverageBloodPressure.setText(String.format("%s/%s", singleList.getSystolicBloodAvg(), singleList.getDiastolicBloodAvg()));
        tvAverageHeartRate.setText(String.format("%s", singleList.getHeartRateAvg()));
        tvTagBloodPressure.setText(String.format("%s/%s", singleList.getSystolicBloodTarget(), singleList.getDiastolicBloodTarget()));
        // tvStandard is selected only when the targets are not met.
        tvStandard.setText(singleList.isStandards() ? "达标" : "不达标");
        tvStandard.setSelected(!singleList.isStandards());
        //上次评估
        tvLevel.setTextColor(Constants.RiskLevel.getColors(questionnaireInfo.getRiskLevel()));
        tvLevel.setText(Constants.RiskLevel.getAlias(questionnaireInfo.getRiskLevel()));
        tvVascularAge.setText(String.format("%s岁", questionnaireInfo.getVascularAge()));
        //高风险
        String state = DiseaseTipsUtils.getstate(userProfile);
        if (!TextUtils.isEmpty(state)) {
            tvHasRisk.setVisibility(View.GONE);
            rvFactors.setVisibility(View.VISIBLE);
            List<String> disease = CommonUtil.splitToList(state, "、");
            LinearLayoutManager factorsLayoutManager = new LinearLayoutManager(getContext());
            factorsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAdapter = getHighRiskAdapter();
            mAdapter.setmItems(disease);
            DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, rvFactors, factorsLayoutManager);
            // Tapping any tag opens ExplainActivity with the same bundle as the risk-panel clicks
            // in onViewClicked, built from the view texts at tap time.
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("value_1", isshow);
                    bundle.putString("value_2", CommonUtil.getEditText(tvTenrisk));
                    bundle.putString("value_3", CommonUtil.getEditText(tvThirtyrisk));
                    bundle.putString("value_4", CommonUtil.getEditText(tvVascularAge));
                    bundle.putString("value_5", questionnaireInfo.getRiskLevel());
                    startActivity(ExplainActivity.class, bundle);
                }
            });
        } else {
            tvHasRisk.setVisibility(View.VISIBLE);
            rvFactors.setVisibility(View.GONE);
        }
        //十年风险
        tvTenrisk.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTenRisk()) + "%");
        // The ten-year and thirty-year risk texts set here are later read back from their views
        // into the ExplainActivity bundle as value_2 and value_3.
        tvTendesired.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTenDesired()) + "%");
        // tvThirtyThan is bound to the same view as tvThirtyrisk, so it is set first and the
        // thirty-year risk below is what stays shown.
        tvThirtyThan.setText(Html.fromHtml(String.format("优于%s同龄人", getContent(questionnaireInfo.getThirtyPercentValue() + "%"))));
        tvThirtyrisk.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getThirtyRisk()) + "%");
        tvThirtydesired.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getThirtyDesired()) + "%");
        //超过同龄多少人
        tvTenPercent.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTenRisk()) + "%");

        // getContent wraps the percent in a coloured font tag, and Html.fromHtml renders it, so
        // only the number is coloured inside the sentence.
        tvThan.setText(Html.fromHtml(String.format("优于%s同龄人", getContent(questionnaireInfo.getTenPercentValue() + "%"))));
        tvTenRisk.setText(Html.fromHtml(String.format("优于%s同龄人", getContent(questionnaireInfo.getTenPercentValue() + "%"))));
        // Example: ten and thirty percent both 0 hide both panels. Ten percent 12 with a birthday
        // giving age 45 shows only llTen, while age 40 or younger shows only the thirty-year
        // panel.
        isshow = questionnaireInfo.getTenPercentValue() == 0 && questionnaireInfo.getThirtyPercentValue() == 0;
        if (isshow) {
            llValueRiskThirty.setVisibility(View.GONE);
            llTen.setVisibility(View.GONE);
        } else {
            // Age comes from the stored user's birthday, read again from shared preferences rather
            // than from userinfo.
            if (TimeUtil.getAgeByBirth(DataSharedPreferences.getUserBean().getBirthday()) > 40) {
                llValueRiskThirty.setVisibility(View.GONE);
                llTen.setVisibility(View.VISIBLE);
            } else {
                llValueRiskThirty.setVisibility(View.VISIBLE);
                llTen.setVisibility(View.GONE);
            }
        }
        //依从性
        tvAdherence.setText(String.format("%s", taskSchedule.getAdherence() + "%"));
        tvRemaining.setText(String.format("%s", taskSchedule.getRemaining()));
        // The tips icon appears only when some tasks remain: remaining 2 shows it, and 0 hides it.
        ivRemainingTips.setVisibility(taskSchedule.getRemaining() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_month, R.id.tv_all, R.id.ll_user_photo, R.id.tv_manually, R.id.tv_single_measurement,
            R.id.tv_dynamic_measurement, R.id.tv_scenario_measurement, R.id.tv_to_review, R.id.tv_historical_data, R.id.ll_regular_report,
            R.id.ll_dynamic_report, R.id.ll_task, R.id.scv_ten, R.id.scv_thirty, R.id.ll_ten,
            R.id.iv_doctorseeactivity, R.id.iv_review_results, R.id.ll_improve_risk})
    public void onViewClicked(View view) {
        // Returns early when beFastClick reports a rapid repeat tap, so a burst of taps acts once.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_month:

                tvMonth.setSelected(true);
                tvAll.setSelected(false);
                // type is set before autoRefresh because onRefresh reads it when building the
                // request.
                type = "ONE";
                autoRefresh();
                break;
            case R.id.tv_all:
                tvMonth.setSelected(false);
                tvAll.setSelected(true);
                type = "ALL";
                autoRefresh();
                break;
            case R.id.ll_user_photo:
                startActivity(ProfileActivity.class);
                break;
            case R.id.tv_manually://手动测量
                startActivity(HandleMeasureActivity.class);
                break;
            case R.id.tv_single_measurement://单次测量
                // Device-based measurement screens are opened through JumpUtils.beBindDevice with
                // the target activity class, instead of being started directly.
                JumpUtils.getInstance().beBindDevice((BaseActivity) getActivity(), NewDeviceMeasureOnceActivity.class);
                break;
            case R.id.tv_dynamic_measurement://动态测量
                JumpUtils.getInstance().beBindDevice((BaseActivity) getActivity(), NewMeasureDynamicActivity.class);
                break;
            // The tab switch below casts the host to MainActivity, so this fragment must sit
            // inside MainActivity or the cast throws ClassCastException. The same applies to
            // ll_task.
            case R.id.tv_scenario_measurement://测量场景
                ((MainActivity) getActivity()).setIndex(1);
                break;
            case R.id.iv_doctorseeactivity:
                startActivity(DoctorSeeActivity.class);
                break;
            case R.id.tv_to_review://去测评
                startActivity(QuestionnaireActivity.class);
                break;
            case R.id.tv_historical_data://历史数据
                startActivity(NewAbnormalActivity.class);
                break;
            case R.id.ll_regular_report://定期报告
                startActivity(RegularReportActivity.class);
                break;
            case R.id.ll_dynamic_report://动态报告
                startActivity(DynamicTestListActivity.class);
                break;
            case R.id.ll_task:
                ((MainActivity) getActivity()).setIndex(2);
                break;
            case R.id.iv_review_results://历史测评
                startActivity(HistoryDataActivity.class);
                break;
            // All four risk-related views share one handler. The bundle carries isshow, the
            // current ten-year, thirty-year and vascular-age texts, and the raw risk level.
            case R.id.ll_improve_risk:
            case R.id.scv_ten:
            case R.id.scv_thirty:
            case R.id.ll_ten:
                Bundle bundle = new Bundle();
                bundle.putBoolean("value_1", isshow);
                bundle.putString("value_2", CommonUtil.getEditText(tvTenrisk));
                bundle.putString("value_3", CommonUtil.getEditText(tvThirtyrisk));
                bundle.putString("value_4", CommonUtil.getEditText(tvVascularAge));
                bundle.putString("value_5", questionnaireInfo.getRiskLevel());
                startActivity(ExplainActivity.class, bundle);
                break;
        }
    }

    /**
     * Binds each factor string to tv_tags in tag_choose_item. The adapter starts empty, and
     * updateUI sets its items.
     */
    protected MultiItemTypeAdapter<String> getHighRiskAdapter() {
        return new BaseAdapter<String>(getContext(), R.layout.tag_choose_item, new ArrayList<String>()) {
            @Override
            protected void convert(CommonHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_tags, item);
            }
        };
    }

    /**
     * Example: "85%" becomes <font color="#17D3B1">85%</font>, which Html.fromHtml turns into
     * coloured text.
     */
    private String getContent(String data) {
        StringBuffer sb = new StringBuffer();
        sb.append("<font color=\"");
        sb.append("#17D3B1");
        sb.append("\">");
        sb.append(data);
        sb.append("</font>");
        return sb.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//刷新页面数据
    public void onEventupdate(EventEntity eventEntity) {
        // Only events of type 4001 trigger a reload, delivered on the main thread; null events and
        // other types are ignored.
        if (eventEntity != null && eventEntity.getType() == 4001) {
            autoRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_new;
    }

    /**
     * Builds date labels and two series, systolic and diastolic, from the measurements. It sizes
     * the chart height and Y range from the highest systolic value and scales X so about seven
     * points fit the width. A null list is treated as empty.
     */
    public void updateHomeData(LineChart mChart, List<SingleListEntity.SingleBean> data) {
        List<SingleListEntity.SingleBean> datas = null;
        if (data == null) {
            datas = new ArrayList<>();
        } else {
            datas = data;
        }
        List<CharSequence> labels = new ArrayList<>();
        List<Entry> upSystolicBlood = new ArrayList<>();//高压
        List<Entry> diastolicBlood = new ArrayList<>();//低压
        // count is the number of label slots shown without dragging. Shorter lists are padded with
        // blank labels to reach it, so three measurements still give seven slots.
        float count = 7f;
        int max = 0;
        for (int i = 0; i < datas.size(); i++) {
            SingleListEntity.SingleBean homeDataBean = datas.get(i);
            labels.add(TimeUtil.getYmdWithSlash(homeDataBean.getMeasurementTime()));
            upSystolicBlood.add(new Entry((float) i, homeDataBean.getSystolicBlood()));
            diastolicBlood.add(new Entry((float) i, homeDataBean.getDiastolicBlood()));
            // Only systolic values feed max, so the Y range is sized from them.
            max = Math.max(homeDataBean.getSystolicBlood(), max);
        }
        if (datas.size() < count) {
            for (int i = datas.size(); i < count; i++) {
                labels.add("");
            }
        }
        // Rounds max up to whole 40-unit steps, adds one spare step, and keeps at least 5 steps.
        // Max 135 gives quotient 3 and remainder 15, so length 5 and top 200. Max 200 gives length
        // 6 and top 240. An empty list gives max 0 and length 1, raised to 5.
        int length = 5;
        int section = 40;
        int less = max % section;
        int chu = max / section;
        if (less == 0) {
            length = chu + 1;
        } else {
            length = chu + 2;
        }
        if (length < 5) {
            length = 5;
        }
        int max1 = length * section;

        ViewGroup.LayoutParams params = mChart.getLayoutParams();
        if (params != null) {
            // Each Y step gets 32 dp of height, so a length of 6 makes the chart 192 dp tall.
            params.height = ScreenUtil.dp2px(32) * (length);
            mChart.setLayoutParams(params);
        }


        // Example: 14 labels give scale 2, so half the points fit the width and dragging reveals
        // the rest. Seven or fewer labels keep scale 1.
        Matrix m = new Matrix();
        float scale = 1;
        if (labels.size() > count) {
            scale = labels.size() / count;
        }
        m.postScale(scale, 1);//两个参数分别是x,y轴的缩放比例。例如：将x轴的数据放大为之前的1.5倍
        mChart.getViewPortHandler().refresh(m, mChart, true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);//是否可以拖拽
        mChart.setScaleEnabled(false);//是否可以缩放
        mChart.setTouchEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);//双击缩放
        mChart.setHighlightPerDragEnabled(false);//点中
        mChart.setDragDecelerationEnabled(true);


        // The left axis is hidden, and both data sets depend on the right axis, whose range is set
        // below.
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);//是否启用轴对线
        mChart.getDescription().setEnabled(false);//设置描述信息
        mChart.getLegend().setEnabled(false);

        // This text is drawn when the chart has no data set, which is the case for an empty list.
        mChart.setNoDataText("没有测量数据~");

        mChart.setExtraOffsets(12f, 2f, 0f, 12f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(labels));
        //设置X轴
        xAxis.setAxisMinimum(0);
        // The maximum is the last label index. Math.max keeps it at 0 for an empty label list,
        // though padding always yields at least seven labels.
        xAxis.setAxisMaximum(Math.max(labels.size() - 1, 0));
        xAxis.setTextSize(9f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);

        xAxis.setDrawAxisLine(false);
        // One label per entry, with granularity 1, so no fractional indices get labels.
        xAxis.setLabelCount(labels.size(), false);

        xAxis.setSpaceMin(0.5f);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);


        YAxis axisRight = mChart.getAxisRight();
        axisRight.setTextSize(9f);
        axisRight.setTextColor(Color.WHITE);
        axisRight.setDrawGridLines(true);
        axisRight.setGridColor(0x22ffffff);
        axisRight.setGridLineWidth(1f);
        axisRight.setDrawAxisLine(false);


        axisRight.setDrawLimitLinesBehindData(true);//限制线绘制在折线后面
        axisRight.setGranularityEnabled(true);
        axisRight.setDrawZeroLine(false);
        //   设置Y轴的最大值
        axisRight.setAxisMaximum(max1);
        axisRight.setAxisMinimum(0);
        // With length+1 labels spread over 0 to max1, labels fall near each 40-unit step, such as
        // 0, 40, …, 200 for length 5.
        axisRight.setLabelCount(length + 1, false);


        // A chart built by updateUI never has data here. A chart passed in again through this
        // public method has its old values cleared when the list is empty.
        if (CommonUtil.isEmpty(datas)) {
            if (mChart.getData() != null &&
                    ((LineData) mChart.getData()).getDataSetCount() > 0) {
                mChart.clearValues();
            }
        } else {
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            LineDataSet bloodSet = null;

            // The systolic line is added first and the diastolic line second, each with its own
            // colour and a 2f width.
            bloodSet = getLineChartData(upSystolicBlood, "", 0xFFfa6400,2f);
            LineDataSet diastolicSet = getLineChartData(diastolicBlood, "", 0xFFffffff,2f);

            sets.add(bloodSet);
            sets.add(diastolicSet);
            LineData data1 = new LineData(sets);
            mChart.setData(data1);
            mChart.invalidate();
        }
    }

    /**
     * Configures one linear series plotted against the right axis, with circles and value labels
     * in the line colour and highlighting turned off.
     */
    private LineDataSet getLineChartData(List<Entry> data, String labal, int color, float lineWidth) {

        LineDataSet set1 = new LineDataSet(data, labal);

        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setColor(color);
        set1.setLineWidth(lineWidth);
        set1.setMode(LineDataSet.Mode.LINEAR);

        set1.setDrawCircleHole(true);
        set1.setCircleColor(color);
        set1.setCircleRadius(3f);
        set1.setHighlightEnabled(false);
        set1.setDrawValues(true);//数字
        set1.setValueTextColor(color);

        set1.setFillColor(color);
        set1.setFillAlpha(38);
        // Value labels are truncated to whole numbers, so 128.7 shows as "128".
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return "" + (int) value;
            }
        });

        set1.setDrawFilled(false);
        return set1;
    }

}
