/*
 * Lets the user enter cholesterol values with their units, blood pressure, and smoking and
 * diabetes answers, then resubmits them and refreshes the stored profile. loadData creates an
 * empty UserEntity, resets the toggle views and attaches text watchers that copy each field into
 * it. onViewClicked writes the toggle answers and units into the same object. Tapping next runs
 * completeData, which checks the object, sends it through anewComplestData and, on success, chains
 * into getuserbean. That second request fetches the profile, saves it to DataSharedPreferences,
 * posts an EventEntity with code 4001 on the default EventBus and closes the screen.
 */
package com.dorrerio.heart.partner.uis.activities.questionnaire;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.EventEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 重新提交评估
 */

public class ToReviewActivity extends BaseStateLoadingActivity {

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.et_tc)
    EditText etTc;
    @BindView(R.id.tv_tcunitd)
    TextView tvTcunitd;
    @BindView(R.id.tv_tcunitl)
    TextView tvTcunitl;
    @BindView(R.id.et_hdlc)
    EditText etHdlc;
    @BindView(R.id.tv_hdlcd)
    TextView tvHdlcd;
    @BindView(R.id.tv_hdlcl)
    TextView tvHdlcl;
    @BindView(R.id.et_systolic_blood)
    EditText etSystolicBlood;
    @BindView(R.id.et_diastolic_blood)
    EditText etDiastolicBlood;
    @BindView(R.id.tv_smoking_ser)
    TextView tvSmokingSer;
    @BindView(R.id.tv_smoking_nor)
    TextView tvSmokingNor;
    @BindView(R.id.fl_smoking_history)
    FrameLayout flSmokingHistory;
    @BindView(R.id.fl_smoking_sum)
    FrameLayout flSmokingSum;
    @BindView(R.id.tv_smoking_history_ser)
    TextView tvSmokingHistorySer;
    @BindView(R.id.tv_smoking_history_nor)
    TextView tvSmokingHistoryNor;
    @BindView(R.id.et_smoking_num)
    EditText etSmokingNum;
    @BindView(R.id.tv_diabetes_ser)
    TextView tvDiabetesSer;
    @BindView(R.id.tv_diabetes_nor)
    TextView tvDiabetesNor;
    /**
     * Starts empty on every load, so nothing from the saved profile is filled in; every submitted
     * value comes from what the user types or taps here.
     */
    private UserEntity bean;

    @Override
    protected void loadData() {
        // The entity must exist before iniSetViews runs, because the watchers it attaches write
        // into it on every edit.
        bean = new UserEntity();
        iniSetViews();
        loadingComplete(0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setHeadViewPadding(this, llHead);
    }

    private void iniSetViews() {
        // These calls only set which view looks chosen: the first unit of each pair and each "no"
        // answer. The entity's unit fields are not written until a unit view is tapped.
        tvTcunitd.setSelected(true);
        tvTcunitl.setSelected(false);
        tvHdlcd.setSelected(true);
        tvHdlcl.setSelected(false);
        tvSmokingSer.setSelected(false);
        tvSmokingNor.setSelected(true);
        tvSmokingHistorySer.setSelected(false);
        tvSmokingHistoryNor.setSelected(true);
        tvDiabetesSer.setSelected(false);
        tvDiabetesNor.setSelected(true);
        etTc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cholesterol values go through setValueNumF, while the blood pressures and
                // the daily count below use setValueNum. Each edit overwrites the earlier value,
                // so the entity holds the parse of the field's current text.
                bean.setTc(CommonUtil.setValueNumF(CommonUtil.getEditText(etTc)));
            }
        });
        etHdlc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setHdlc(CommonUtil.setValueNumF(CommonUtil.getEditText(etHdlc)));
            }
        });
        etSystolicBlood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setLastSystolicBlood(CommonUtil.setValueNum(CommonUtil.getEditText(etSystolicBlood)));
            }
        });
        etDiastolicBlood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setLastDiastolicBlood(CommonUtil.setValueNum(CommonUtil.getEditText(etDiastolicBlood)));
            }
        });
        etSmokingNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setSmokeNumPerDay(CommonUtil.setValueNum(CommonUtil.getEditText(etSmokingNum)));
            }
        });
    }


    @Override
    protected String getTitleText() {
        return "重新评估";
    }

    @Override
    protected void statusbarLightMode() {
        StatusBarUtil.setTransparent(this, false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_to_review;
    }

    @OnClick({R.id.tv_tcunitd, R.id.tv_tcunitl, R.id.tv_hdlcd, R.id.tv_hdlcl, R.id.tv_smoking_ser, R.id.tv_smoking_nor, R.id.tv_smoking_history_ser, R.id.tv_smoking_history_nor, R.id.tv_diabetes_ser, R.id.tv_diabetes_nor, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                completeData();
                break;
            case R.id.tv_tcunitd:
                tvTcunitd.setSelected(true);
                tvTcunitl.setSelected(false);
                // tv_tcunitd stores MMOL_L and tv_tcunitl stores MG_DL, each as the enum's name
                // string; the HDL-C pair below uses the same mapping.
                bean.setTcunit(Constants.UnitType.MMOL_L.name());
                break;
            case R.id.tv_tcunitl:
                tvTcunitd.setSelected(false);
                tvTcunitl.setSelected(true);
                bean.setTcunit(Constants.UnitType.MG_DL.name());
                break;
            case R.id.tv_hdlcd:
                tvHdlcd.setSelected(true);
                tvHdlcl.setSelected(false);
                bean.setHdlcunit(Constants.UnitType.MMOL_L.name());
                break;
            case R.id.tv_hdlcl:
                tvHdlcd.setSelected(false);
                tvHdlcl.setSelected(true);
                bean.setHdlcunit(Constants.UnitType.MG_DL.name());
                break;
            case R.id.tv_smoking_ser:
                bean.setSmoke(true);
                tvSmokingSer.setSelected(true);
                tvSmokingNor.setSelected(false);
                // A current smoker skips the history row and must give a count.
                flSmokingHistory.setVisibility(View.GONE);
                flSmokingSum.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_smoking_nor:
                bean.setSmoke(false);
                tvSmokingSer.setSelected(false);
                tvSmokingNor.setSelected(true);
                flSmokingHistory.setVisibility(View.VISIBLE);
                // smoke is false at this point, so the count row shows only if smokeHistory is
                // already true.
                flSmokingSum.setVisibility(bean.isSmoke() || bean.isSmokeHistory() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_smoking_history_ser:
                bean.setSmokeHistory(true);
                tvSmokingHistorySer.setSelected(true);
                tvSmokingHistoryNor.setSelected(false);
                flSmokingSum.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_smoking_history_nor:
                bean.setSmokeHistory(false);
                tvSmokingHistorySer.setSelected(false);
                tvSmokingHistoryNor.setSelected(true);
                // The typed count stays in the entity even while its row is hidden, and it is
                // still put into the submitted map.
                flSmokingSum.setVisibility(View.GONE);
                break;
            case R.id.tv_diabetes_ser:
                bean.setDiabetes(true);
                tvDiabetesSer.setSelected(true);
                tvDiabetesNor.setSelected(false);
                break;
            case R.id.tv_diabetes_nor:
                bean.setDiabetes(false);
                tvDiabetesSer.setSelected(false);
                tvDiabetesNor.setSelected(true);
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast, so the user sees
     * one missing field at a time. A value of 0 counts as not entered.
     */
    private void completeData() {
        if (bean.getTc() == 0) {
            showToast("总胆固醇TC不能为空");
            return;
        }
        if (bean.getHdlc() == 0) {
            showToast("高密度脂蛋白胆固醇HDL-C不能为空");
            return;
        }
        if (bean.getLastSystolicBlood() == 0) {
            showToast("收缩压不能为空");
            return;
        }
        if (bean.getLastDiastolicBlood() == 0) {
            showToast("舒张压不能为空");
            return;
        }
        // The count is needed only for current or past smokers. For example, smoke=false and
        // smokeHistory=false with a count of 0 passes, while smokeHistory=true with 0 stops here.
        if ((bean.isSmoke() || bean.isSmokeHistory()) && bean.getSmokeNumPerDay() == 0) {
            showToast("请输入吸烟数量");
            return;
        }
        // The progress dialog opened here stays up across both requests. It is hidden in either
        // error callback or when the profile response arrives.
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> params = new HashMap<>();
        params.put("tc", bean.getTc());
        // A unit field is still unset if no unit view was tapped, so both units pass through
        // getNoneNullStr before going into the map.
        params.put("tcunit", CommonUtil.getNoneNullStr(bean.getTcunit()));
        params.put("hdlc", bean.getHdlc());
        params.put("hdlcunit", CommonUtil.getNoneNullStr(bean.getHdlcunit()));
        params.put("systolicBlood", bean.getLastSystolicBlood());
        params.put("diastolicBlood", bean.getLastDiastolicBlood());
        params.put("diabetes", bean.isDiabetes());
        params.put("smoke", bean.isSmoke());
        params.put("smokeHistory", bean.isSmokeHistory());
        params.put("smokeNumPerDay", bean.getSmokeNumPerDay());
        // On success the response body is not read; it only serves as the signal to reload the
        // profile.
        NetService.getInstance().anewComplestData(params)
                .compose(this.bindLifeCycle())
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
     * Runs only after a successful resubmission, so the locally saved user is replaced by the
     * profile the server returns.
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
                        // A null profile takes the failure path: nothing is saved, no event is
                        // posted, the screen stays open, and a ResultException with code 9001 is
                        // thrown from the callback.
                        if (data != null) {
                            DataSharedPreferences.saveUserBean(data);
                            showToast("已提交");
                            // Code 4001 is posted before finish, so subscribers to EventEntity
                            // learn of the new submission.
                            EventBus.getDefault().post(new EventEntity(4001));
                            finish();
                        } else {
                            throw new ResultException(9001, "返回参数异常");
                        }
                    }
                });
    }
}
