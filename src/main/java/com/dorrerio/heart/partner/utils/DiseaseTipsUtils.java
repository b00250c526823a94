/*
 * Builds the Chinese tip texts for a cardiovascular risk report from a user's conditions and
 * measurements, and maps single readings to radar-chart scores. getstate, gesHighRisk and
 * gesOrganDamage join the labels of true flags with "、" in a fixed order, and gesOrganDamagec
 * wraps each label in 【】 instead. standard and evaluateStandard test the same main risk factors
 * against the same thresholds, the second also counting failures and building a sentence graded by
 * risk level. The get* scorers return 20 for the worst band and 100 for in-range values, with 40,
 * 60 or 80 for bands between, and calculateBmi derives the BMI value that getBmi and the BMI
 * checks take.
 */
package com.dorrerio.heart.partner.utils;

import android.text.SpannableString;
import android.text.TextUtils;

import com.dorrerio.heart.partner.constants.Constants;
import com.dorrerio.heart.partner.entities.UserProfileEntity;

/**
 * 疾病提示工具类
 */
public class DiseaseTipsUtils {
    /**
     * Joins the labels of the profile's true flags in a fixed order (smoking, snoring,
     * hypertension, stroke, atrial fibrillation, heart failure, retinal disease, diabetes),
     * putting "、" only between labels because it is added only once the buffer is non-empty. With
     * smoking and diabetes set the result is "吸烟、糖尿病"; with no flag set it is "". The entity must
     * not be null.
     */
    public static String getstate(UserProfileEntity entity) {
        StringBuffer buffer = new StringBuffer();
        if (entity.isSmoke()) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("吸烟");
        }

        if (entity.isSnore()) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("打鼾");
        }

        if (entity.isHypertension()) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("高血压");
        }

        if (entity.isIsStroke()) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("脑卒中");
        }
        if (entity.isIsAtrialFibrillation()) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("房颤");
        }
        if (entity.isIsHeartFailure()) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("心力衰竭");
        }
        if (entity.isIsRetinalDiseases()) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("视网膜疾病");
        }

        if (entity.isDiabetes()) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("糖尿病");
        }
        return buffer.toString();
    }

    /**
     * 冠心病高危因素
     */
    public static String gesHighRisk(boolean isStableAngina, boolean isMyocardialInfarction, boolean isRevascularization, boolean isTransientIschemicAttack, boolean isPeripheralArteryDisease) {
        // Same joining scheme as getstate, driven by the five parameters in order; all false
        // yields an empty string.
        StringBuffer buffer1 = new StringBuffer();
        if (isStableAngina) {
            if (buffer1.length() >= 1) {
                buffer1.append("、");
            }
            buffer1.append("心绞痛");
        }

        if (isMyocardialInfarction) {
            if (buffer1.length() >= 1) {
                buffer1.append("、");
            }
            buffer1.append("稳定或不稳定心肌梗死");
        }

        if (isRevascularization) {
            if (buffer1.length() >= 1) {
                buffer1.append("、");
            }
            buffer1.append("冠血运重建");
        }

        if (isTransientIschemicAttack) {
            if (buffer1.length() >= 1) {
                buffer1.append("、");
            }
            buffer1.append("短暂性脑缺血发作");
        }
        if (isPeripheralArteryDisease) {
            if (buffer1.length() >= 1) {
                buffer1.append("、");
            }
            buffer1.append("外周动脉疾病或血管重建术");
        }
        return buffer1.toString();
    }

    /**
     * 靶器官损害
     */
    public static String gesOrganDamage(boolean isHypertensionWithLvh, boolean isCarotidThickening,
                                        boolean isAbiLow, boolean isPwvHigh) {
        // Separator is added only after the first label, so a single true flag yields that label
        // alone with no leading "、".
        StringBuffer buffer = new StringBuffer();
        if (isHypertensionWithLvh) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("高血压合并左心室肥厚");
        }
        if (isCarotidThickening) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("颈总动脉内中膜增厚或动脉粥样硬化斑块");
        }
        if (isAbiLow) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("踝/臂血压指数<0.9");
        }
        if (isPwvHigh) {
            if (buffer.length() >= 1) {
                buffer.append("、");
            }
            buffer.append("颈-股动脉脉搏波速度（PWV）≥12 m/s");
        }
        return buffer.toString();
    }

    /**
     * @param maleOrFeman 男或者女
     * @param custWaist   当前腰围
     * @return 当前腰围是否在合理范围内   20  代表  有腹围 风险  100 则没有风险
     */
    public static int getWaist(String maleOrFeman, int custWaist) {
        // TextUtils.equals is null-safe, so a null or any value other than "M" uses the 85
        // threshold. For example "M" with 88 returns 100, while "F" with 88 returns 20.
        if (TextUtils.equals("M", maleOrFeman)) {
            if (custWaist >= 90) {
                return 20;
            }
            return 100;
        } else if (custWaist >= 85) {
            return 20;
        }
        return 100;
    }

    /*
     * 判断主要危险因素是否达标，达标的不写，不达标的依次以【】标签拼接
     * */
    public static String standard(String maleOrFeman, int systolicBloodPressure, int diastolic, float bloods, int waist, float hemoglobin, boolean isSmoke, float bmi) {
        // Each failed check appends its 【】 label, so the result is empty when everything passes
        // and the labels appear in the order checked.
        StringBuffer buffer = new StringBuffer();
        // Passing range is 100 to 129 inclusive; 130 and 99 both fail.
        if (systolicBloodPressure < 100 || systolicBloodPressure > 129) {
            buffer.append("【收缩压】");
        }
        if (diastolic < 60 || diastolic > 85) {
            buffer.append("【舒张压】");
        }
        if (bloods < 7) {
            //空腹血糖<7.00 达标
        } else {
            buffer.append("【血糖】");
        }
        // Same sex split and thresholds as getWaist, so the two must be changed together.
        if (TextUtils.equals("M", maleOrFeman)) {
            if (waist >= 90) {
                buffer.append("【腹围】");
            }
        } else {
            if (waist >= 85) {
                buffer.append("【腹围】");
            }
        }
        // Adds 【血脂】 at 4.14 or above, the same cut-off evaluateStandard applies to bloodFat.
        if (hemoglobin < 4.14f) {

        } else {
            buffer.append("【血脂】");
        }
        if (isSmoke) {
            buffer.append("【吸烟】");
        }
        if (bmi < 24) {

        } else {
            buffer.append("【BMI】");
        }
        return buffer.toString();
    }

    /**
     * 靶器官损害（以【】标签拼接）
     */
    public static String gesOrganDamagec(boolean isHypertensionWithLvh, boolean isCarotidThickening,
                                         boolean isAbiLow, boolean isPwvHigh) {
        StringBuffer buffer = new StringBuffer();
        if (isHypertensionWithLvh) {
            buffer.append("【高血压合并左心室肥厚】");
        }
        if (isCarotidThickening) {
            buffer.append("【颈总动脉内中膜增厚或动脉粥样硬化斑块】");
        }
        if (isAbiLow) {
            buffer.append("【踝/臂血压指数<0.9】");
        }
        if (isPwvHigh) {
            buffer.append("【颈-股动脉脉搏波速度（PWV）≥12 m/s】");
        }
        return buffer.toString();
    }


    /**
     * @param levelRetalculation 剩余危险水平
     * @param name               性别
     * @param systolic           收缩压
     * @param diastolic          舒张压
     * @param bloods             血糖
     * @param waist              腹围
     * @param bloodFat           血脂
     * @param isSmoke            吸烟
     * @param bmi                BMI
     * @return 主要危险因素提示
     */
    public static SpannableString evaluateStandard(String levelRetalculation, String name, int systolic, int diastolic, float bloods, int waist, float bloodFat, boolean isSmoke, float bmi) {
        // Counts the failed factors, using the same thresholds as standard, while the buffer
        // collects their names separated by ","; the count is then placed in the text.
        int miantIndex = 0;
        StringBuffer buffer = new StringBuffer();
        if (systolic < 100 || systolic > 129) {
            miantIndex++;
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append("收缩压");
        }
        if (diastolic < 60 || diastolic > 85) {
            miantIndex++;
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append("舒张压");
        }
        if (bloods < 7) {//空腹血糖<7.00 达标
        } else {
            miantIndex++;
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append("血糖");
        }
        if (TextUtils.equals("M", name)) {
            if (waist >= 90) {
                miantIndex++;
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append("腹围");
            }
        } else {
            if (waist >= 85) {
                miantIndex++;
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append("腹围");
            }
        }
        if (bloodFat < 4.14f) {

        } else {
            miantIndex++;
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append("血脂");
        }
        if (isSmoke) {
            miantIndex++;
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append("吸烟");
        }
        if (bmi < 24) {

        } else {
            miantIndex++;
            if (buffer.length() > 0) {
                buffer.append(",");
            }
            buffer.append("BMI");
        }
        String levelmain;
        // levelRetalculation must not be null, because a switch on a null String throws
        // NullPointerException; any unlisted value falls to 【极差】.
        switch (levelRetalculation) {
            case "MIDDLE_RISK":
                levelmain = "【良好】";
                break;
            case "HIGH_RISK":
                levelmain = "【一般】";
                break;
            case "EXTREMELY_HIGH_RISK":
                levelmain = "【差】";
                break;
            default:
                levelmain = "【极差】";
                break;
        }
        String standard = "";
        // With no failed factor the sentence omits the list and count. Otherwise the count follows
        // the list directly, so systolic 135 plus smoking gives "收缩压,吸烟2项指标未达标".
        if (miantIndex == 0) {
            standard = "控制危险因素时是心血管疾病防治的核心。根据目前的资料判断您各项指标正常，风险分级为" + levelmain
                    + "雷达图展示了您各项危险因素目前状态和应该达到状态，积极管控危险因素后，您的风险将降低10%。";
        } else {
            standard = "控制危险因素时是心血管疾病防治的核心。根据目前的资料判断您有：" + buffer.toString() + miantIndex + "项指标未达标，风险分级为"
                    + levelmain + "雷达图展示了您各项危险因素目前状态和应该达到状态，积极管控危险因素后，您的风险将降低10%。";
        }

        // Passes the level's colours, the full sentence and the level label to
        // CommonUtil.matcherSearchText, which produces the returned SpannableString.
        return CommonUtil.matcherSearchText(Constants.RiskLevel.getColors(levelRetalculation), standard, levelmain);
    }

    /**
     * @param custBMI 当前bmi
     * @return 是否在合理范围内   20  代表有风险  100 则没有风险
     */
    public static int getBmi(float custBMI) {

        // Bands: 28 or above scores 20, 24 up to 28 scores 60, below 24 scores 100; for example
        // 25.3 gives 60.
        if (custBMI >= 28) {
            return 20;
        }
        if (custBMI >= 24) {
            return 60;
        }
        return 100;

    }

    /**
     * @param glycatedHemoglobin 当前糖化血红蛋白
     * @return 是否在合理范围内   20  代表有风险  100 则没有风险
     */
    public static int getGlycatedHemoglobin(float glycatedHemoglobin) {
        // Checked from the top down, so each band's upper test only confirms what the earlier
        // return already excluded: above 7.23 scores 20, then 40, 60, 80, and values below 4.14
        // score 100.
        if (glycatedHemoglobin > 7.23f) {
            return 20;
        }
        if (7.23f >= glycatedHemoglobin && glycatedHemoglobin >= 6.20f) {
            return 40;
        }
        if (6.19f >= glycatedHemoglobin && glycatedHemoglobin >= 5.16f) {
            return 60;
        }
        if (5.15f >= glycatedHemoglobin && glycatedHemoglobin >= 4.14f) {
            return 80;
        } else {
            return 100;
        }
    }


    /**
     * @param bloods 血糖
     * @return 是否在合理范围内   20  代表有风险  100 则没有风险
     */
    public static int getGoalBloodsugar(int bloods) {
        // Bands in order: 0 or 100 and above score 20, 90 to 99 scores 40, 86 to 89 scores 80, 60
        // to 85 scores 100, and anything below 60 also scores 20.
        if (bloods == 0) {
            return 20;
        } else if (bloods >= 100) {
            return 20;
        } else if (bloods >= 90 && bloods <= 99) {
            return 40;
        } else if (bloods > 85 && bloods <= 89) {
            return 80;
        } else if (bloods >= 60 && bloods <= 85) {
            return 100;
        } else {
            return 20;
        }
    }

    /**
     * @param diastolic 舒张压
     * @return 是否在合理范围内   20  代表有风险  100 则没有风险
     */
    public static int getGoalDiastolicBlood(float diastolic) {

        if (diastolic >= 7) {
            return 20;
        }
        return 100;
    }


    /**
     * @param systolicBloodPressure 收缩压
     * @return 是否在合理范围内   20  代表有风险  100 则没有风险
     */
    public static int getGoalSystolicBlood(int systolicBloodPressure) {
        // Zero scores 20 like an out-of-range value; 150 and above also score 20, 140 to 149
        // scores 40, 130 to 139 scores 80, 100 to 129 scores 100, and below 100 scores 20.
        if (systolicBloodPressure == 0) {
            return 20;
        } else if (systolicBloodPressure >= 150) {
            return 20;
        } else if (systolicBloodPressure >= 140 && systolicBloodPressure <= 149) {
            return 40;
        } else if (systolicBloodPressure >= 130 && systolicBloodPressure <= 139) {
            return 80;
        } else if (systolicBloodPressure >= 100 && systolicBloodPressure <= 129) {
            return 100;
        } else {
            return 20;
        }
    }


    /**
     * @param weight 当前体重
     * @param high   当前身高
     * @return BMI
     */
    public static float calculateBmi(float weight, float high) {
        float bmi = 0;
        // Both inputs are divided by 1000 before the weight / height² formula; for example weight
        // 70000 and high 1750 give 70 / (1.75 × 1.75) ≈ 22.86.
        bmi = (weight / 1000) / ((high / 1000) * (high / 1000));
        return bmi;
    }
}
