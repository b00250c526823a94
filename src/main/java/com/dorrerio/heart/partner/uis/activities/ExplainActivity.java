/*
 * Risk explanation screen that shows cardiovascular risk figures passed as intent extras and
 * highlights one of five risk levels. getTitleText copies the extras into fields, and initViews
 * then reads those fields, so they hold values only once getTitleText has run. Figures are
 * inserted into HTML strings and tinted with getContent. The improve button posts an EventEntity
 * with code 4003 over EventBus and closes the screen.
 */
package com.dorrerio.heart.partner.uis.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.utils.TimeUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class ExplainActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_v1)
    TextView tvV1;
    @BindView(R.id.tv_v2)
    TextView tvV2;
    @BindView(R.id.tv_v3)
    TextView tvV3;
    @BindView(R.id.tv_tv1)
    TextView tvTv1;
    @BindView(R.id.tv_tv2)
    TextView tvTv2;
    @BindView(R.id.tv_tv3)
    TextView tvTv3;
    @BindView(R.id.tv_tv4)
    TextView tvTv4;
    @BindView(R.id.tv_tv5)
    TextView tvTv5;

    /**
     * When true, the two risk-model lines tvV1 and tvV2 are hidden and only the vascular age line
     * is shown.
     */
    private boolean isshow;
    private String ten;
    private String trink;
    private String vascularAge;
    private String live;

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(ExplainActivity.this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        isshow = getIntent().getBooleanExtra("value_1", false);
        // Extras map as follows: value_2 to the 10-year risk, value_3 to the 30-year figure,
        // value_4 to vascular age and value_5 to the risk level key.
        ten = getIntent().getStringExtra("value_2");
        trink = getIntent().getStringExtra("value_3");
        vascularAge = getIntent().getStringExtra("value_4");
        live = getIntent().getStringExtra("value_5");
        return "风险说明";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (isshow) {
            tvV1.setVisibility(View.GONE);
            tvV2.setVisibility(View.GONE);

        } else {
            tvV1.setVisibility(View.VISIBLE);
            tvV2.setVisibility(View.VISIBLE);
            // Age comes from the stored user's birthday. Over 40 only the 10-year risk is shown;
            // at 40 or under the 30-year figure from trink is added, so a 41-year-old sees one
            // figure and a 35-year-old sees two.
            if (TimeUtil.getAgeByBirth(DataSharedPreferences.getUserBean().getBirthday()) > 40) {
                tvV1.setText(Html.fromHtml(String.format("根据美国framingham心血管病风险评估模型计算您的10年心血管病风险为：%s", getContent(ten))));
                tvV2.setText("这个风险可以帮助您预测未来10年您患动脉粥样硬化性心血管病（如心绞痛，心脏搭桥，心脏支架，脑梗塞等）的大概风险。");
            } else {
                tvV1.setText(Html.fromHtml(String.format("根据美国framingham心血管病风险评估模型计算您的10年心血管病风险为：%s 30年心血管病风险：%s", getContent(ten),getContent(trink))));
                tvV2.setText("这个风险可以帮助您预测未来10年，30年您患动脉粥样硬化性心血管病（如心绞痛，心脏搭桥，心脏支架，脑梗塞等）的大概风险。");
            }

        }
        // The vascular age line is set whatever isshow is.
        tvV3.setText(Html.fromHtml(String.format("根据国际通用心血管病预防指南计算您的您的血管年龄为：%s", getContent(vascularAge))));


        // Each of the five labels is always tinted with its own level's color, independent of
        // which level is current.
        tvTv1.setTextColor(Constants.RiskLevel.getColors("NORMAL"));
        tvTv2.setTextColor(Constants.RiskLevel.getColors("LOW_RISK"));
        tvTv3.setTextColor(Constants.RiskLevel.getColors("MIDDLE_RISK"));
        tvTv4.setTextColor(Constants.RiskLevel.getColors("HIGH_RISK"));
        tvTv5.setTextColor(Constants.RiskLevel.getColors("EXTREMELY_HIGH_RISK"));
        // Only the label whose key equals live gets the rounded background; a value matching none
        // of the five keys leaves every label unmarked.
        if (live.equals("NORMAL")) {
            tvTv1.setBackgroundResource(R.drawable.radius_4dp_cccccc);
        } else if (live.equals("LOW_RISK")) {
            tvTv2.setBackgroundResource(R.drawable.radius_4dp_cccccc);

        } else if (live.equals("MIDDLE_RISK")) {
            tvTv3.setBackgroundResource(R.drawable.radius_4dp_cccccc);

        } else if (live.equals("HIGH_RISK")) {
            tvTv4.setBackgroundResource(R.drawable.radius_4dp_cccccc);

        } else if (live.equals("EXTREMELY_HIGH_RISK")) {
            tvTv5.setBackgroundResource(R.drawable.radius_4dp_cccccc);

        }
    }

    /**
     * Wraps the figure in a font tag that Html.fromHtml renders in color; the text is inserted as
     * is, so "12%" becomes <font color="#17D3B1">12%</font>.
     */
    private String getContent(String text) {
        return "<font color=\"#17D3B1\">" + text + "</font>";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_explain;
    }

    @OnClick(R.id.tv_improve)
    public void onViewClicked(View v) {
        // beFastClick from the base class reports a click that follows another too quickly; such
        // clicks are ignored.
        if (beFastClick()) {
            return;
        }

        if (v.getId() == R.id.tv_improve) {
            // The event is posted before finish so subscribers get code 4003 while this screen is
            // closing.
            EventBus.getDefault().post(new EventEntity(4003));
            finish();
        }
    }
}
