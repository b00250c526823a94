/*
 * Shows one stored supine hypertension result: objectId comes from the launching intent, and
 * onRefresh fetches the test info for it and fills the systolic, diastolic, heart rate, result and
 * advice views. The TextView fields are filled by SupineHypertensionDetailsActivity_ViewBinding,
 * and init styles the three numeric views with a font loaded from the app assets.
 */
package com.dorrerio.heart.partner.uis.activities.scenario;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.TestInfoEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class SupineHypertensionDetailsActivity extends BaseStateRefreshingActivity {


    TextView preVRight;
    TextView tvSystolicLood;
    TextView tvDiastolicBlood;
    TextView tvHeartRate;
    TextView tvResult;
    TextView tvAdvice;

    /**
     * Id of the record to load; it is 0 when the intent lacks the "value_1" extra.
     */
    private long objectId;
    private Typeface typeface;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The font is created once per screen and shared by the three numeric views; the asset
        // path must match a file in assets, or createFromAsset throws.
        this.typeface = Typeface.createFromAsset(getAssets(), "fouts/din_bold.otf");
        tvSystolicLood.setTypeface(typeface);
        tvDiastolicBlood.setTypeface(typeface);
        tvHeartRate.setTypeface(typeface);
        preVRight.setVisibility(View.GONE);

    }

    @Override
    protected String getTitleText() {
        // The id is read here rather than in init, so onRefresh sends 0 unless getTitleText has
        // run before it.
        objectId = getIntent().getLongExtra("value_1", 0);
        return "仰卧位高血压";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_supine_hypertension_details;
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().getTestInfo(objectId,  Constants.TestType.SUPINEHYPERTENSION.name())
                .compose(this.<TestInfoEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<TestInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // The error path shows a toast and then reports state 3 to the base class,
                        // where success reports 0.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(TestInfoEntity result) {
                        // Only the first entry of data is shown; with empty data, the three
                        // numbers keep whatever text they already had.
                        if (CommonUtil.isNotEmpty(result.getData())) {
                            TestInfoEntity.DataBean dataBean = result.getData().get(0);
                            tvSystolicLood.setText(dataBean.getSystolicBlood() + "");
                            tvDiastolicBlood.setText(dataBean.getDiastolicBlood() + "");
                            tvHeartRate.setText(dataBean.getHeartRate() + "");
                        }
                        tvResult.setText(CommonUtil.getNoneNullStr(result.getResult()));
                        tvAdvice.setText(CommonUtil.getNoneNullStr(result.getAdvice()));
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }

}
