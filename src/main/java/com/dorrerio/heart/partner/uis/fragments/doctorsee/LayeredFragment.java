/*
 * Shows a patient's stratification screen. loadData fetches a StratificationEntity and keeps its
 * user and target parts in two fields. UpdateUi then gives every MedicalLayeredLayout row one pair
 * of flags, one from each part, with 1, 2 or 3 as the first argument. Every row reports clicks to
 * this fragment, and numberListnenr opens QuestionnaireActivity with the clicked number.
 * getBitmapByView draws the scroll view's whole content into a bitmap and works only once layout
 * has run.
 */
package com.dorrerio.heart.partner.uis.fragments.doctorsee;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.StratificationEntity;
import com.dorrerio.heart.partner.nets.CustomApiCallback;
import com.dorrerio.heart.partner.nets.NetService;
import com.dorrerio.heart.partner.uis.activities.questionnaire.QuestionnaireActivity;
import com.dorrerio.heart.partner.uis.widgets.MedicalLayeredLayout;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateLoadingFragment;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import butterknife.BindView;

//分层管理
public class LayeredFragment extends BaseStateLoadingFragment implements LazyFragmentPagerAdapter.Laziable,
        MedicalLayeredLayout.OnNumberClickListnenr {


    /**
     * Root scroll container. getBitmapByView measures its children and draws it, so its content
     * sets the size and contents of the captured image.
     */
    @BindView(R.id.nsv_scrollview)
    NestedScrollView nsvScrollview;
    @BindView(R.id.smoking)
    MedicalLayeredLayout smoking;
    @BindView(R.id.glucose)
    MedicalLayeredLayout glucose;
    @BindView(R.id.dyslipidemia)
    MedicalLayeredLayout dyslipidemia;
    @BindView(R.id.cardiovascular)
    MedicalLayeredLayout cardiovascular;
    @BindView(R.id.obesity)
    MedicalLayeredLayout obesity;
    @BindView(R.id.hyperhomocysteinemia)
    MedicalLayeredLayout hyperhomocysteinemia;
    @BindView(R.id.leftventricular)
    MedicalLayeredLayout leftventricular;
    @BindView(R.id.carotidatherosclerosis)
    MedicalLayeredLayout carotidatherosclerosis;
    @BindView(R.id.pwv)
    MedicalLayeredLayout pwv;
    @BindView(R.id.abi)
    MedicalLayeredLayout abi;
    @BindView(R.id.egfr)
    MedicalLayeredLayout egfr;
    @BindView(R.id.amountegg)
    MedicalLayeredLayout amountegg;
    @BindView(R.id.cerebralhemorrhage)
    MedicalLayeredLayout cerebralhemorrhage;
    @BindView(R.id.cerebralinfarction)
    MedicalLayeredLayout cerebralinfarction;
    @BindView(R.id.transientattack)
    MedicalLayeredLayout transientattack;
    @BindView(R.id.myocardialinfarction)
    MedicalLayeredLayout myocardialinfarction;
    @BindView(R.id.anginapectoris)
    MedicalLayeredLayout anginapectoris;
    @BindView(R.id.coronaryrevascularization)
    MedicalLayeredLayout coronaryrevascularization;
    @BindView(R.id.chronicheartfailure)
    MedicalLayeredLayout chronicheartfailure;
    @BindView(R.id.roomshock)
    MedicalLayeredLayout roomshock;
    @BindView(R.id.egfr2)
    MedicalLayeredLayout egfr2;
    @BindView(R.id.peripheralvasculardisease)
    MedicalLayeredLayout peripheralvasculardisease;
    @BindView(R.id.retina)
    MedicalLayeredLayout retina;
    @BindView(R.id.diabetes)
    MedicalLayeredLayout diabetes;

    /**
     * The empty public constructor lets the framework recreate the fragment. newInstance passes no
     * arguments, so nothing has to be restored from a Bundle.
     */
    public LayeredFragment() {
    }

    public static LayeredFragment newInstance() {
        return new LayeredFragment();
    }

    @Override
    public int getContentViewId() {
        // The base class inflates this layout. It must contain every id bound in
        // LayeredFragment_ViewBinding, or binding throws before any data is shown.
        return R.layout.fragment_layered;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void loadData() {
        // Requests the stratification data on each load and composes the call with the base
        // class's lifecycle binding before subscribing.
        NetService.getInstance().stratification()
                .compose(this.<StratificationEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<StratificationEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the error's display message is shown and loadingComplete gets
                        // 3, while success passes 0. The base class decides what these codes do.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(StratificationEntity data) {
                        // Both parts are stored before UpdateUi runs because it reads them from
                        // the fields. A null user or target would make UpdateUi throw on its first
                        // row.
                        user = data.getUser();
                        taget = data.getTarget();
                        UpdateUi();
                        // loadingComplete is called only after every row has been filled, so the
                        // finished state appears with data already in place.
                        loadingComplete(0);
                    }
                });
    }

    /**
     * Set only in onResultNext and read only by UpdateUi; null until the first successful load.
     */
    private StratificationEntity.UserBean user;
    private StratificationEntity.TargetBean taget;

    /**
     * Must run after user and taget are set. For each row it registers this fragment as the click
     * listener, then passes a number 1, 2 or 3, the label, and the user flag followed by the
     * target flag from the same getter.
     */
    private void UpdateUi() {
        // The six rows from here through hyperhomocysteinemia pass 1.
        smoking.setOnNumberClickListnenr(this);
        smoking.setViewBoolean(1, "吸烟",
                user.isSmoke(), taget.isSmoke());
        glucose.setOnNumberClickListnenr(this);
        glucose.setViewBoolean(1, "糖耐量受损",
                user.isSugarDamaged(), taget.isSugarDamaged());
        dyslipidemia.setOnNumberClickListnenr(this);
        dyslipidemia.setViewBoolean(1, "血脂异常",
                user.isBloodFat(), taget.isBloodFat());
        cardiovascular.setOnNumberClickListnenr(this);
        cardiovascular.setViewBoolean(1, "早发心血管病家族史",
                user.isFirstRelateHypertension50(),
                taget.isFirstRelateHypertension50());
        obesity.setOnNumberClickListnenr(this);
        obesity.setViewBoolean(1, "肥胖/腹型肥胖",
                user.isFat(), taget.isFat());
        hyperhomocysteinemia.setOnNumberClickListnenr(this);
        hyperhomocysteinemia.setViewBoolean(1, "高同型半胱氨酸血症",
                user.isHyperhomocysteinemia(), taget.isHyperhomocysteinemia());
        // The next six rows, through amountegg, pass 2.
        leftventricular.setOnNumberClickListnenr(this);
        leftventricular.setViewBoolean(2, "左心室肥厚",
                user.isLeftHypertrophyleftHypertrophy(), taget.isLeftHypertrophyleftHypertrophy());
        carotidatherosclerosis.setOnNumberClickListnenr(this);
        carotidatherosclerosis.setViewBoolean(2, "颈动脉样硬化",
                user.isAtherosclerosis(), taget.isAtherosclerosis());
        pwv.setOnNumberClickListnenr(this);
        pwv.setViewBoolean(2, "PWV≥12m/s",
                user.isPulseVelocity(), taget.isPulseVelocity());
        abi.setOnNumberClickListnenr(this);
        abi.setViewBoolean(2, "ABI<0.9",
                user.isBloodPressure(), taget.isBloodPressure());

        egfr.setOnNumberClickListnenr(this);
        egfr.setViewBoolean(2, "eGFR 30~59 MI（min\n1.73m2）",
                user.isEGFR(), taget.isEGFR());

        amountegg.setOnNumberClickListnenr(this);
        amountegg.setViewBoolean(2, "微量白蛋百尿",
                user.isUrineMicroalbumin(), taget.isUrineMicroalbumin());

        // The remaining twelve rows, through diabetes, pass 3, making 24 rows in all.
        cerebralhemorrhage.setOnNumberClickListnenr(this);
        cerebralhemorrhage.setViewBoolean(3, "脑出血",
                user.isHematencephalon(), taget.isHematencephalon());
        cerebralinfarction.setOnNumberClickListnenr(this);
        cerebralinfarction.setViewBoolean(3, "脑梗死",
                user.isInfarction(), taget.isInfarction());

        transientattack.setOnNumberClickListnenr(this);
        transientattack.setViewBoolean(3, "短暂性脑缺血发作",
                user.isCerebralIschemia(), taget.isCerebralIschemia());

        myocardialinfarction.setOnNumberClickListnenr(this);
        myocardialinfarction.setViewBoolean(3, "心肌梗死",
                user.isMyocardialInfarction(), taget.isMyocardialInfarction());

        anginapectoris.setOnNumberClickListnenr(this);
        anginapectoris.setViewBoolean(3, "心绞痛",
                user.isAnginaPector(), taget.isAnginaPector());

        coronaryrevascularization.setOnNumberClickListnenr(this);
        coronaryrevascularization.setViewBoolean(3, "冠脉血运重建（支架\n或搭桥木）",
                user.isCoronaryRevascularization(), taget.isCoronaryRevascularization());

        chronicheartfailure.setOnNumberClickListnenr(this);
        chronicheartfailure.setViewBoolean(3, "慢性心力衰竭",
                user.isIsHeartFailure(), taget.isIsHeartFailure());

        roomshock.setOnNumberClickListnenr(this);
        roomshock.setViewBoolean(3, "房颤",
                user.isIsAtrialFibrillation(), taget.isIsAtrialFibrillation());

        // egfr2 reads the same isEGFR getters as egfr, so the two rows always receive identical
        // flags.
        egfr2.setOnNumberClickListnenr(this);
        egfr2.setViewBoolean(3, "eGFR 30~59 MI（min\n1.73m2）",
                user.isEGFR(), taget.isEGFR());

        peripheralvasculardisease.setOnNumberClickListnenr(this);
        peripheralvasculardisease.setViewBoolean(3, "外周血管疾病",
                user.isRevascularization(), taget.isRevascularization());

        retina.setOnNumberClickListnenr(this);
        retina.setViewBoolean(3, "视网膜出血、渗出或\n视乳房水肿",
                user.isIsRetinalDiseases(), taget.isIsRetinalDiseases());

        diabetes.setOnNumberClickListnenr(this);
        diabetes.setViewBoolean(3, "糖尿病",
                user.isDiabetes(), taget.isDiabetes());

    }

    /**
     * Captures the full scroll content, not just the visible part. Call it only after layout,
     * because a zero width or zero summed height makes Bitmap.createBitmap throw.
     */
    public Bitmap getBitmapByView() {
        // 获取scrollview实际高度
        int h = 0;
        // The scroll view's own height is only the viewport, so the children's heights are summed.
        // For example, one child 2400 px tall in a view 1080 px wide gives a 1080×2400 bitmap.
        for (int i = 0; i < nsvScrollview.getChildCount(); i++) {
            h += nsvScrollview.getChildAt(i).getHeight();
        }

        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(nsvScrollview.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // The canvas is filled with opaque light grey before drawing, so areas the views leave
        // undrawn show grey instead of black. RGB_565 has no alpha and uses two bytes per pixel,
        // so the 1080×2400 example takes about 5.2 MB.
        canvas.drawColor(0xFFF6F6F6);
        nsvScrollview.draw(canvas);
        return bitmap;
    }

    @Override
    public void numberListnenr(int number) {
        // Every row shares this callback. The reported number is passed under the key value_1, and
        // the activity's result comes back with request code 4001.
        Bundle bundle = new Bundle();
        bundle.putInt("value_1", number);
        startActivityForResult(QuestionnaireActivity.class, 4001, bundle);
    }
}
