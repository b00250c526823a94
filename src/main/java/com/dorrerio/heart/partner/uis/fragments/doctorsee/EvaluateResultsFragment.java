/*
 * Shows a patient's latest health readings beside their targets on a results screen, and can also
 * render that screen as one bitmap. The caller first passes the two data objects to the
 * two-argument updateUI, which only stores them. When the base fragment calls init, the
 * no-argument updateUI reads both objects and writes every label. The view fields it writes are
 * assigned by EvaluateResultsFragment_ViewBinding. getBitmapByView draws the laid-out scroll
 * content into an image.
 */
package com.dorrerio.heart.partner.uis.fragments.doctorsee;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.QuestionnaireInfoEntity;
import com.dorrerio.heart.partner.entities.UserProfileEntity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

public class EvaluateResultsFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable {
    /**
     * The view fields are package-visible rather than private so that the binding class in this
     * package can assign them and later set them to null.
     */
    NestedScrollView nsvScrollview;
    TextView tvSystolicBlood;
    TextView tvTargetSystolicBlood;
    TextView tvDiastolicBlood;
    TextView tvTargetDiastolicBlood;
    TextView tvHemoglobin;
    TextView tvTargetHemoglobin;
    TextView tvEmptyBloodsugar;
    TextView tvTargetEmptyBloodsugar;
    TextView tvPostprandialRandomBloodsugar;
    TextView tvTargetPostprandialRandomBloodsugar;
    TextView tvTc;
    TextView tvTargetTc;
    TextView tvLdlc;
    TextView tvTargetLdlc;
    TextView tvTg;
    TextView tvTargetTg;
    TextView tvHdlc;
    TextView tvTargetHdlc;
    TextView tvWaistline;
    TextView tvTargetWaistline;
    TextView tvBmi;
    TextView tvTargetBmi;
    TextView tvSystolicBloodAbove;
    TextView tvDiastolicBloodAbove;
    TextView tvHemoglobinAbove;
    TextView tvEmptyBloodsugarAbove;
    TextView tvPostprandialRandomBloodsugarAbove;
    TextView tvTcAbove;
    TextView tvLdlcAbove;
    TextView tvTgAbove;
    TextView tvHdlcAbove;
    TextView tvWaistlineAbove;
    TextView tvBmiAbove;
    //传过来的参数
    private UserProfileEntity userProfile;
    private QuestionnaireInfoEntity questionnaireInfo;

    /**
     * This only stores the references and touches no view, so the screen changes only on the next
     * call to updateUI(). Both must be set before init runs, because updateUI() dereferences them
     * without a null check.
     */
    public void updateUI(UserProfileEntity userProfile, QuestionnaireInfoEntity questionnaireInfo) {
        this.userProfile = userProfile;
        this.questionnaireInfo = questionnaireInfo;
    }

    /**
     * No arguments bundle is attached, so the data has to arrive through updateUI(userProfile,
     * questionnaireInfo).
     */
    public static EvaluateResultsFragment newInstance() {
        return new EvaluateResultsFragment();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Fills all labels once, when the content view is set up.
        updateUI();
    }

    public void updateUI() {
        //心血管指标
        tvSystolicBloodAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getSystolicBloodPlatform()) + "%");
        tvDiastolicBloodAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getSiastolicBloodPlatform()) + "%");
        tvHemoglobinAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getGlycatedHemoglobinPlatform()) + "%");
        tvEmptyBloodsugarAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getEmptyBloodsugarPlatform()) + "%");
        tvPostprandialRandomBloodsugarAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getPostBloodPlatform()) + "%");
        tvTcAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTcPlatform()) + "%");
        tvLdlcAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getLdlcPlatform()) + "%");
        tvTgAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTgPlatform()) + "%");
        tvHdlcAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getHdlcPlatform()) + "%");
        tvWaistlineAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getWaistlinePlatform()) + "%");
        tvBmiAbove.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getBmiPlatform()) + "%");

        // Blood pressure compares the profile's last reading with the questionnaire goal, and the
        // view is selected only when the reading is strictly above it: 140 against a goal of 140
        // is not selected, 141 is.
        tvSystolicBlood.setText(String.format("%s", CommonUtil.setCurrentValue(userProfile.getLastSystolicBlood())));
        // The displayed target and the highlight both use the questionnaire goal.
        tvTargetSystolicBlood.setText(CommonUtil.getNoneNullStr("" + questionnaireInfo.getGoalSystolicBlood()));
        tvSystolicBlood.setSelected(userProfile.getLastSystolicBlood() > questionnaireInfo.getGoalSystolicBlood());
        tvDiastolicBlood.setText(String.format("%s", CommonUtil.setCurrentValue(userProfile.getLastDiastolicBlood())));
        tvTargetDiastolicBlood.setText(CommonUtil.getNoneNullStr("" + questionnaireInfo.getGoalDiastolicBlood()));
        tvDiastolicBlood.setSelected(userProfile.getLastDiastolicBlood() > questionnaireInfo.getGoalDiastolicBlood());
        tvHemoglobin.setText(String.format("%s", CommonUtil.setCurrentValue(questionnaireInfo.getTestData().getGlycatedHemoglobin())));
        // Most target strings hold two comma-separated parts: part 0 is parsed as the numeric
        // threshold and part 1 is the text shown. For "6.5,<6.5" the label shows "<6.5" and a
        // reading of 6.5 or more is selected. A string with no comma throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part 0 throws NumberFormatException.
        tvTargetHemoglobin.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetGlycatedHemoglobin().split(",")[1]));
        tvHemoglobin.setSelected(questionnaireInfo.getTestData().getGlycatedHemoglobin() >= Float.parseFloat(questionnaireInfo.getTargetGlycatedHemoglobin().split(",")[0]));
        tvEmptyBloodsugar.setText(String.format("%s", CommonUtil.setCurrentValue(questionnaireInfo.getTestData().getEmptyBlood())));
        // Fasting blood sugar instead uses a "min-max" range, shows the whole string, and is
        // selected outside either bound. With "4.4-7.0", a reading of 7.2 or 4.0 is selected and
        // 7.0 is not. A bound written with a minus sign would split wrongly.
        tvTargetEmptyBloodsugar.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetEmptyBloodsugar()));
        float minEmpty = Float.parseFloat(questionnaireInfo.getTargetEmptyBloodsugar().split("-")[0]);
        float maxEmpty = Float.parseFloat(questionnaireInfo.getTargetEmptyBloodsugar().split("-")[1]);
        tvEmptyBloodsugar.setSelected(questionnaireInfo.getTestData().getEmptyBlood() < minEmpty || questionnaireInfo.getTestData().getEmptyBlood() > maxEmpty);

        tvPostprandialRandomBloodsugar.setText(String.format("%s", CommonUtil.setCurrentValue(questionnaireInfo.getTestData().getPostBlood())));
        tvTargetPostprandialRandomBloodsugar.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetPostBlood().split(",")[1]));
        // Postprandial sugar is selected only when strictly above part 0, while TC, LDL-C, TG and
        // BMI below use >=.
        tvPostprandialRandomBloodsugar.setSelected(questionnaireInfo.getTestData().getPostBlood() > Float.parseFloat(questionnaireInfo.getTargetPostBlood().split(",")[0]));
        tvTc.setText(String.format("%s", CommonUtil.setCurrentValue(questionnaireInfo.getTestData().getTc())));
        tvTargetTc.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetTc().split(",")[1]));
        tvTc.setSelected(questionnaireInfo.getTestData().getTc() >= Float.parseFloat(questionnaireInfo.getTargetTc().split(",")[0]));
        tvLdlc.setText(String.format("%s", CommonUtil.setCurrentValue(questionnaireInfo.getTestData().getLdlc())));
        tvTargetLdlc.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetLdlc().split(",")[1]));
        tvLdlc.setSelected(questionnaireInfo.getTestData().getLdlc() >= Float.parseFloat(questionnaireInfo.getTargetLdlc().split(",")[0]));
        tvTg.setText(String.format("%s", CommonUtil.setCurrentValue(questionnaireInfo.getTestData().getTg())));
        tvTargetTg.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetTg().split(",")[1]));
        tvTg.setSelected(questionnaireInfo.getTestData().getTg() >= Float.parseFloat(questionnaireInfo.getTargetTg().split(",")[0]));
        tvHdlc.setText(String.format("%s", CommonUtil.setCurrentValue(questionnaireInfo.getTestData().getHdlc())));
        tvTargetHdlc.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetHdlc().split(",")[1]));
        // HDL-C is the one inverted check: it is selected when the reading is below the threshold.
        tvHdlc.setSelected(questionnaireInfo.getTestData().getHdlc() < Float.parseFloat(questionnaireInfo.getTargetHdlc().split(",")[0]));
        // Waistline values are divided by 10 only for display. The comparison uses both undivided
        // values, so the scale factor cancels out.
        tvWaistline.setText(String.format("%s", CommonUtil.setCurrentValue((questionnaireInfo.getTestData().getWaistline() / 10))));
        tvTargetWaistline.setText(CommonUtil.getNoneNullStr(String.format("<%s", questionnaireInfo.getTargetWaistline() / 10)));
        tvWaistline.setSelected(questionnaireInfo.getTestData().getWaistline() >= questionnaireInfo.getTargetWaistline());
        // BMI is (weight / 1000) / (height / 1000)². For weight 70000 and height 1750, that is 70
        // / 3.0625 ≈ 22.86. A height of 0 gives an infinite value, or NaN when the weight is also
        // 0.
        double bmi = questionnaireInfo.getTestData().getWeight() / 1000.0f / Math.pow(questionnaireInfo.getTestData().getHeight() / 1000.0f, 2);
        String bmiStrAbs = CommonUtil.getOneFloat(bmi);
        tvBmi.setText(String.format("%s", bmiStrAbs));
        tvTargetBmi.setText(CommonUtil.getNoneNullStr(questionnaireInfo.getTargetBmi().split(",")[1]));
        // The highlight compares the formatted string parsed back to a float, not the raw double,
        // so it agrees with the value shown.
        tvBmi.setSelected(Float.parseFloat(bmiStrAbs) >= Float.parseFloat(questionnaireInfo.getTargetBmi().split(",")[0]));
    }

    /**
     * Needs a laid-out view: a width of 0, or no children (sum 0), makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap getBitmapByView() {
        int h = 0;
        // 获取nsvScrollview 实际高度
        for (int i = 0; i < nsvScrollview.getChildCount(); i++) {
            // The children's heights are summed because the scroll view's own height covers only
            // the visible part, while the image must hold the full scrolled content.
            h += nsvScrollview.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(nsvScrollview.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha channel, so the background is filled first. Areas the view leaves
        // undrawn then come out as this light gray.
        canvas.drawColor(Color.parseColor("#F6F6F6"));
        nsvScrollview.draw(canvas);
        return bitmap;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_evaluate_results;
    }

}
