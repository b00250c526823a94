/*
 * Shows the user's medical history: a profile header read from DataSharedPreferences on every
 * resume, and a set of MedicalLayout rows filled from a HistoryDataEntity that NetService fetches
 * on refresh. Each row shows the user's own value beside the matching value from the entity's
 * target part. Every row reports taps back to this activity through numberListnenr. A row tap and
 * the tv_again button both open QuestionnaireActivity with request code 4001, and a RESULT_OK
 * return triggers autoRefresh.
 */
package com.dorrerio.heart.partner.uis.activities.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.data.DataSharedPreferences;
import com.dorrerio.heart.partner.entities.HistoryDataEntity;
import com.dorrerio.heart.partner.entities.UserEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.questionnaire.QuestionnaireActivity;
import com.dorrerio.heart.partner.uis.widgets.MedicalLayout;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * Implements MedicalLayout.OnNumberClickListnenr so that this one instance serves as the tap
 * listener for every row set up in UpdateUi.
 */
public class HistoryDataActivity extends BaseStateRefreshingActivity implements MedicalLayout.OnNumberClickListnenr {
    ImageView ivImg;
    TextView tvName;
    TextView tvSet;
    TextView tvAge;
    MedicalLayout stature;
    MedicalLayout weight;
    MedicalLayout waist;
    MedicalLayout bmi;
    MedicalLayout smoking;
    MedicalLayout snoring;
    MedicalLayout hypertension;
    MedicalLayout firstRelateHypertension;
    MedicalLayout diabetes;
    MedicalLayout systolicBlood;
    MedicalLayout diastolicBlood;
    MedicalLayout tc;
    MedicalLayout ldlc;
    MedicalLayout tg;
    MedicalLayout hdlc;
    MedicalLayout emptystomach;
    MedicalLayout serum;
    MedicalLayout bloodprotein;
    MedicalLayout postprandial;
    MedicalLayout microalbumin;
    MedicalLayout hyperhomocysteine;
    MedicalLayout anginapectoris;
    MedicalLayout myocardialinfarction;
    MedicalLayout coronaryartery;
    MedicalLayout ransientischemicattack;
    MedicalLayout arterialdisease;
    MedicalLayout lefthypertrophyform;
    MedicalLayout atheromatousplaque;
    MedicalLayout bloodpressure;
    MedicalLayout pulsevelocity;
    private UserEntity userinfo;
    /**
     * target and user are written only by a successful fetch, and UpdateUi reads them without
     * checks, so it must not run before onResultNext.
     */
    private HistoryDataEntity.TargetBean target;
    private HistoryDataEntity.UserBean user;

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again on every resume rather than once, so profile changes stored while
        // this screen was in the background appear when it returns. With no stored user, the
        // header keeps its previous text.
        userinfo = DataSharedPreferences.getUserBean();
        if (userinfo != null) {
            tvName.setText(DataSharedPreferences.getUserBean().getNickName());
            GlideUtils.loadAvatarImage(this, userinfo.getAvatarUrl(), ivImg);
            // Any value other than exactly "M", a null sex included, displays 女.
            String sex = TextUtils.equals(userinfo.getSex(), "M") ? "男" : "女";
            tvSet.setText(sex);
            tvAge.setText(TimeUtil.getAge(userinfo.getBirthday()) + "岁");
        }
    }

    @Override
    public void onRefresh() {
        // Both outcomes end in loadingComplete, with 3 on the error path and 0 on the success
        // path.
        NetService.getInstance().historydata()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<HistoryDataEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(HistoryDataEntity entity) {
                        // These fields are set before UpdateUi because it reads user and target
                        // rather than taking the entity as an argument.
                        user = entity.getUser();
                        target = entity.getTarget();
                        UpdateUi();
                        loadingComplete(0);
                    }
                });
    }

    /**
     * Fills each row by first attaching the listener, then passing the row's first argument
     * (values 0 to 4 here), its label, the user value and the target. Ranged targets arrive as one
     * comma-joined string, which is split so that index 0 and index 1 become separate arguments:
     * "3.0,5.2" passes "3.0" and "5.2". Such a string must contain a comma, or reading index 1
     * throws ArrayIndexOutOfBoundsException. A null target string throws NullPointerException.
     */
    private void UpdateUi() {
        stature.setOnNumberClickListnenr(this);
        // Height has no target, so an empty string is passed in its place.
        stature.setViewInt(0, "身高", user.getHeight(), "");
        weight.setOnNumberClickListnenr(this);
        weight.setViewInt(0, "体重", user.getWeight(), target.getWeight());
        waist.setOnNumberClickListnenr(this);
        waist.setViewInt(0, "腰围", user.getWaistline(), target.getWaistline());
        bmi.setOnNumberClickListnenr(this);
        // Only the part before the first comma of the BMI target is shown; a target with no comma
        // is used whole.
        bmi.setViewInt(0, "BMI", user.getBmi(), target.getBmi().split(",")[0]);
        smoking.setOnNumberClickListnenr(this);
        smoking.setViewBoolean(1, "吸烟", user.isSmoke(), target.isSmoke());
        snoring.setOnNumberClickListnenr(this);
        snoring.setViewBoolean(1, "打鼾", user.isSnore(), target.isSnore());
        hypertension.setOnNumberClickListnenr(this);
        hypertension.setViewBoolean(1, "高血压病史", user.isHypertension(), target.isHypertension());
        firstRelateHypertension.setOnNumberClickListnenr(this);
        firstRelateHypertension.setViewBoolean(1, "一级亲属是否于50岁\n以前患心血管疾病", user.isFirstRelateHypertension50(), target.isFirstRelateHypertension50());
        diabetes.setOnNumberClickListnenr(this);
        diabetes.setViewBoolean(1, "糖尿病病史", user.isDiabetes(), target.isDiabetes());
        systolicBlood.setOnNumberClickListnenr(this);
        systolicBlood.setViewInt(1, "收缩压", user.getSystolicBlood(), target.getSystolicBlood());
        diastolicBlood.setOnNumberClickListnenr(this);
        diastolicBlood.setViewInt(1, "舒张压", user.getDiastolicBlood(), target.getDiastolicBlood());
        tc.setOnNumberClickListnenr(this);
        tc.setIntervalInt(1, "总胆固醇 TC（血脂\n化验单）", user.getTc(), target.getTc().split(",")[0], target.getTc().split(",")[1]);
        ldlc.setOnNumberClickListnenr(this);
        ldlc.setIntervalInt(1, "低密度脂蛋白胆固醇\nLDL-C（血脂化验单)", user.getLdlc(), target.getLdlc().split(",")[0], target.getLdlc().split(",")[1]);
        tg.setOnNumberClickListnenr(this);
        tg.setIntervalInt(2, "甘油三酯 TG", user.getTg(), target.getTg().split(",")[0], target.getTg().split(",")[1]);
        hdlc.setOnNumberClickListnenr(this);
        hdlc.setHdlcInt(2, "高密度脂蛋白胆固醇\nHDL-C)", user.getHdlc(), target.getHdlc().split(",")[0], target.getHdlc().split(",")[1]);
        emptystomach.setOnNumberClickListnenr(this);
        emptystomach.setEmptyBlood(2, "空腹血糖", user.getEmptyBlood(), target.getEmptyBlood().split(",")[0], target.getEmptyBlood().split(",")[1]);
        serum.setOnNumberClickListnenr(this);
        serum.setEmptyBlood(2, "血肌酐", user.getBloodCreatinine(), target.getBloodCreatinine().split(",")[0], target.getBloodCreatinine().split(",")[1]);
        bloodprotein.setOnNumberClickListnenr(this);
        bloodprotein.setbloodprotein(2, "糖化血红蛋白", user.getGlycatedHemoglobin(), target.getGlycatedHemoglobin().split(",")[0], target.getGlycatedHemoglobin().split(",")[1]);
        postprandial.setOnNumberClickListnenr(this);
        postprandial.setIntervalInt(2, "餐后血糖", user.getPostBlood(), target.getPostBlood().split(",")[0], target.getPostBlood().split(",")[1]);
        microalbumin.setOnNumberClickListnenr(this);
        microalbumin.setIntervalInt(2, "尿微量白蛋白", user.getUrineMicroalbumin(), target.getUrineMicroalbumin().split(",")[0], target.getUrineMicroalbumin().split(",")[1]);
        hyperhomocysteine.setOnNumberClickListnenr(this);
        hyperhomocysteine.setIntervalInt(2, "高同型半胱氨酸血症", user.getHyperhomocysteine(), target.getHyperhomocysteine().split(",")[0], target.getHyperhomocysteine().split(",")[1]);
        anginapectoris.setOnNumberClickListnenr(this);
        anginapectoris.setViewBoolean(3, "心绞痛", user.isAnginaPector(), target.isAnginaPector());
        myocardialinfarction.setOnNumberClickListnenr(this);
        myocardialinfarction.setViewBoolean(3, "稳定或不稳定心肌梗死", user.isMyocardialInfarction(), target.isMyocardialInfarction());
        coronaryartery.setOnNumberClickListnenr(this);
        coronaryartery.setViewBoolean(3, "冠状动脉血运重建\n（支架或搭桥）", user.isCoronaryRevascularization(), target.isCoronaryRevascularization());
        ransientischemicattack.setOnNumberClickListnenr(this);
        ransientischemicattack.setViewBoolean(3, "短暂性脑缺血发作", user.isCerebralIschemia(), target.isCerebralIschemia());
        arterialdisease.setOnNumberClickListnenr(this);
        arterialdisease.setViewBoolean(3, "外周动脉疾病或血管\n重建术", user.isRevascularization(), target.isRevascularization());
        lefthypertrophyform.setOnNumberClickListnenr(this);
        lefthypertrophyform.setViewBoolean(4, "左心室肥厚", user.isLeftHypertrophy(), target.isLeftHypertrophyleftHypertrophy());
        atheromatousplaque.setOnNumberClickListnenr(this);
        atheromatousplaque.setViewBoolean(4, "颈总动脉内中膜增厚\n或动脉粥样斑块", user.isAtheromatousPlaque(), target.isAtheromatousPlaque());
        bloodpressure.setOnNumberClickListnenr(this);
        bloodpressure.setViewBoolean(4, "踝/臂血压指数<0.9", user.isBloodPressure(), target.isBloodPressure());
        pulsevelocity.setOnNumberClickListnenr(this);
        pulsevelocity.setViewBoolean(4, "颈-股动脉脉搏波速度\n（PWV）≥12 m/s", user.isPulseVelocity(), target.isPulseVelocity());
    }

    public void onViewClicked(View view) {
        // Taps for which beFastClick returns true are dropped before the id is examined.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_again:
                // This uses the same request code as numberListnenr, so both ways into the
                // questionnaire come back through onActivityResult.
                startActivityForResult(QuestionnaireActivity.class, 4001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not examined, so any activity started for a result that finishes with
        // RESULT_OK triggers autoRefresh. Cancelled or other results leave the data as it is.
        if (resultCode == Activity.RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected void statusbarLightMode() {
        // Uses colorPrimary with light mode on, whereas HistoryActivity uses colorAccent with
        // light mode off.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_history_data;
    }

    @Override
    protected String getTitleText() {
        return "病史资料";
    }

    @Override
    public void numberListnenr(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("value_1", value);
        startActivityForResult(QuestionnaireActivity.class, 4001, bundle);
    }
}
