/*
 * Gathers app-wide constants: drawing defaults, STS timing values in milliseconds, and nested
 * enums and string holders that pair a code with display text. Most enums carry an alias set in
 * the constructor. Several add static lookups that take a constant's name() as a string and return
 * its alias, color or drawable, each with its own fallback when nothing matches. The lookups use
 * TextUtils.equals, so matching is exact and case-sensitive unless the caller uppercases first, as
 * most TaskType checks do. Alias setters change shared enum state for the whole process.
 */
package com.dorrerio.heart.partner.constants;

import android.text.TextUtils;

import com.dorrerio.heart.partner.R;

/**
 * Fields declared in this interface are implicitly public static final, and nested types are
 * implicitly static, so callers read them without any instance.
 */
public interface Constants {


    boolean ANTI_ALIAS = true;

    /**
     * DEFAULT_VALUE sits at half of DEFAULT_MAX_VALUE, 50 of 100.
     */
    int DEFAULT_VALUE = 50;
    int DEFAULT_MAX_VALUE = 100;

    int DEFAULT_START_ANGLE = 270;
    int DEFAULT_SWEEP_ANGLE = 360;

    int DEFAULT_SIZE = 150;

    int DEFAULT_ANIM_TIME = 1000;

    int DEFAULT_ARC_WIDTH = 15;

    int DEFAULT_UNIT_SIZE = 30;
    int DEFAULT_HINT_SIZE = 15;
    int DEFAULT_VALUE_SIZE = 15;

    int DEFAULT_WAVE_HEIGHT = 40;

    boolean OssAuth_LOG_PRINT = true;

    /**
     * The value is in milliseconds: 1000 * 60 * 10 = 600000, ten minutes. The product is computed
     * in int and then widened to long, and it fits in int.
     */
    long StsSignExpireReserved = 1000 * 60 * 10;//移动端设置的sts过期时间

    /**
     * 1000 * 60 * 4 = 240000 ms, four minutes, which is shorter than StsSignExpireReserved.
     */
    long StsSignTryInterval = 1000 * 60 * 4;//上次获取的sts接近过期判断时间

    enum UnitType {
        MMOL_L("mmol/L"),
        UMOL_L("umol/l"),
        MG_DL("mg/dl"),
        MG_24H("mg/24h");

        private String alias;

        UnitType(String alias) {
            this.alias = alias;
        }

        /**
         * Matches enumName against each constant's name(), so "MG_DL" gives "mg/dl". A lowercase,
         * unknown or null name gives the empty string.
         */
        public static String getAlias(String enumName) {
            UnitType[] values = values();
            for (UnitType value : values) {
                // TextUtils.equals treats two nulls as equal, but name() is never null, so a null
                // enumName never matches.
                if (TextUtils.equals(enumName, value.name())) {
                    return value.getAlias();
                }
            }
            return "";
        }

        public String getAlias() {
            return alias;
        }
    }


    //支付返回代号
    interface PayType {
        String ALI_PAY = "ALI_PAY";
        String WECHAT_PAY = "WECHAT_PAY";
    }

    //会员标签类型
    enum VipTagType {
        PREFERENTIAL("特惠"),
        RECOMMEND("推荐");

        private String alias;

        VipTagType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    //会员类型
    enum MemberType {
        VIP("普通会员"),
        SUPERVIP("终身会员"),
        NOT_BUY("未购买"),
        VIP_END("到期");

        private String alias;

        MemberType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Overwrites the alias on the shared constant, so every later getAlias() call anywhere in
         * the process sees the new text; the other enums' setAlias methods behave the same way.
         */
        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    //报告类型 ReportType
    enum ReportType {
        BLOODPRESSURE("血压报告"),
        DYNAMIC("动态血压报告"),
        HEALTHASSESSMENT("健康评估报告");

        private String alias;

        ReportType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    //打卡类型 PunchInType
    enum PunchInType {
        STEP("步数"),
        FASTWALK("快走"),
        SLOWRUN("慢跑"),
        OTHER("其他"),
        SWIM("游泳"),
        RIDE("骑行"),
        BODYBUILDING("健美操"),
        DANCE("跳舞"),
        BALL("球类"),
        WEIGHT("体重"),
        WAIST("腰围"),
        SALTPAPER("测盐试纸"),
        SALTFEEL("盐敏感度"),
        BEER("啤酒"),
        WHITEWINE("白酒"),
        REDWINE("红酒");

        private String alias;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        PunchInType(String alias) {
            this.alias = alias;
        }

        /**
         * Same exact-name lookup as UnitType.getAlias: "SWIM" returns its alias, and anything
         * unmatched returns "".
         */
        public static String getAlias(String type) {
            PunchInType[] values = PunchInType.values();
            for (PunchInType value : values) {
                if (TextUtils.equals(type, value.name())) {
                    return value.getAlias();
                }
            }
            return "";
        }
    }

    //时间
    enum TimeType {
        ALL("全部"),
        MORNING("早上"),
        NIGHT("晚上");

        private String alias;

        TimeType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * Returns "" when type is null or matches no constant.
         */
        public static String getAlias(String type) {
            TimeType[] values = TimeType.values();
            for (TimeType value : values) {
                if (TextUtils.equals(type, value.name())) {
                    return value.getAlias();
                }
            }
            return "";
        }
    }

    //血压情况
    enum MeasurementStatus {
        ING("进行中"),
        INVALID("无效"),
        COMPLETE("完成");

        private String alias;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        MeasurementStatus(String alias) {
            this.alias = alias;
        }
    }

    //血压报告数据类型
    enum MeasureRequestType {
        ALL("全部"),
        NORMAL("正常"),
        ABNORMAL("异常");

        private String alias;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        MeasureRequestType(String alias) {
            this.alias = alias;
        }
    }

    //测量状态
    enum MeasureStatusType {
        /**
         * Each constant bundles display text, a color int used as written and a drawable resource
         * id from R.
         */
        LOW("偏低", 0xFF32C5FF, R.drawable.radius_2dp_32c5ff),
        NORMAL("正常", 0xFF333333, R.drawable.radius_2dp_accent),
        HIGHT("偏高", 0xFFFA6400, R.drawable.radius_2dp_fa6400);

        private String alias;
        private int color;
        private int drawable;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public int getDrawable() {
            return drawable;
        }

        public void setDrawable(int drawable) {
            this.drawable = drawable;
        }

        MeasureStatusType(String alias, int color, int drawable) {
            this.alias = alias;
            this.color = color;
            this.drawable = drawable;
        }

        /**
         * Returns "" for an unmatched type, whereas getColors and getRs below return defaults
         * instead.
         */
        public static String getAlias(String type) {
            MeasureStatusType[] values = MeasureStatusType.values();
            for (MeasureStatusType value : values) {
                if (TextUtils.equals(type, value.name())) {
                    return value.getAlias();
                }
            }
            return "";
        }

        /**
         * Looks up the color for a status name. An unknown or null type falls back to the same
         * color LOW uses.
         */
        public static int getColors(String type) {
            MeasureStatusType[] values = MeasureStatusType.values();
            for (MeasureStatusType value : values) {
                if (TextUtils.equals(value.name(), type)) {
                    return value.color;
                }
            }
            return 0xFF32C5FF;
        }

        /**
         * Resolves the drawable resource id by name. Unmatched input falls back to the drawable
         * NORMAL uses, while getColors falls back to LOW's color.
         */
        public static int getRs(String type) {
            MeasureStatusType[] values = MeasureStatusType.values();
            for (MeasureStatusType value : values) {
                if (TextUtils.equals(value.name(), type)) {
                    return value.drawable;
                }
            }
            return R.drawable.radius_2dp_accent;
        }
    }

    enum TestType {
        CHILD("儿童高血压"),
        POSTURALHYPOTENSION("体位性低血压"),
        POSTHYPOTENSION("餐后低血压"),
        SUPINEHYPERTENSION("仰卧位高血压"),
        CONSULTINGROOM("诊室血压");

        private String alias;

        TestType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    //title
    enum BloodPressure {
        SYSTOLICPRESSURE("收缩压"),
        DIASTOLICPRESSURE("舒张压"),
        HEARTRATE("心率");

        private String alias;

        BloodPressure(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    /**
     * Unlike most enums here, SaltPaperType has no setter and no static lookup, so its aliases
     * stay as constructed.
     */
    enum SaltPaperType {
        PAPERONE("1号"),
        PAPERTWO("2号"),
        PAPERTHREE("3号"),
        PAPERFOUR("4号"),
        PAPERFIVE("5号");

        private String alias;

        SaltPaperType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    //感觉程度 SaltFeel
    enum SaltFeelType {
        LOW("不咸"),
        NORMAL("一般"),
        HIGH("高"),
        EXHIGH("超高");

        private String alias;

        SaltFeelType(String alias) {
            this.alias = alias;
        }

        /**
         * Unmatched names come back unchanged rather than blank: "MEDIUM" returns "MEDIUM", and
         * null returns null.
         */
        public static String getAlias(String name) {
            SaltFeelType[] values = SaltFeelType.values();
            for (SaltFeelType value : values) {
                if (TextUtils.equals(value.name(), name)) {
                    return value.getAlias();
                }
            }
            return name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    //盐敏感度检测——风险等级 SaltRiskLevel
    enum RiskLevelType {
        EXHIGH("H3(极高危）"),
        HIGH("H2(高危）"),
        LOW("H1(正常）");

        private String alias;

        RiskLevelType(String alias) {
            this.alias = alias;
        }

        /**
         * Keeps the alias in a local and stops at the first match.
         */
        public static String getAlias(String name) {
            RiskLevelType[] values = RiskLevelType.values();
            String alias = null;
            for (RiskLevelType value : values) {
                if (TextUtils.equals(value.name(), name)) {
                    alias = value.getAlias();
                    break;
                }
            }
            // If nothing matched, including a null name, the result is LOW's alias rather than
            // blank or null.
            return alias == null ? LOW.getAlias() : alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    //任务类型 TaskType
    enum TaskType {

        ABNORMAL("异常值标定"),
        TESTBOOLD("测血压"),
        MOTION("运动"),
        HEALTHASSESSMENT("健康评估"),
        SMOKE("戒烟"),
        WIGHT("减肥"),
        SUGAR("限盐"),
        WINE("限酒");

        private String alias;

        /**
         * value must be non-null because toUpperCase is called on it. With that conversion,
         * "abnormal" and "ABNORMAL" both return true.
         */
        public static boolean beAbnormal(String value) {
            return TextUtils.equals(value.toUpperCase(), ABNORMAL.name());
        }

        public static boolean beTestBoold(String value) {
            return TextUtils.equals(value.toUpperCase(), TESTBOOLD.name());
        }

        /**
         * This check has no toUpperCase, so only the exact "MOTION" returns true and "motion"
         * returns false. A null value is accepted here and returns false.
         */
        public static boolean beMotion(String value) {
            return TextUtils.equals(value, MOTION.name());
        }

        public static boolean beAssessment(String value) {
            return TextUtils.equals(value.toUpperCase(), HEALTHASSESSMENT.name());
        }

        public static boolean beSmoke(String value) {
            return TextUtils.equals(value.toUpperCase(), SMOKE.name());
        }

        public static boolean beWight(String value) {
            return TextUtils.equals(value.toUpperCase(), WIGHT.name());
        }

        public static boolean beSuger(String value) {
            return TextUtils.equals(value.toUpperCase(), SUGAR.name());
        }

        public static boolean beWine(String value) {
            return TextUtils.equals(value.toUpperCase(), WINE.name());
        }

        TaskType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    /**
     * Constants run from highest to lowest risk, and each carries display text and a color int.
     */
    enum RiskLevel {
        EXTREMELY_HIGH_RISK("极高危", 0xFFFF4925),
        HIGH_RISK("高危", 0xFFFA6400),
        MIDDLE_RISK("中危", 0xFFFC9B4F),
        LOW_RISK("低危", 0xFFFCC14F),
        NORMAL("正常", 0xFF01B09A);

        private String alias;
        private int color;

        RiskLevel(String alias, int color) {
            this.alias = alias;
            this.color = color;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * Unknown levels echo the input: "UNKNOWN" returns "UNKNOWN", and null returns null.
         */
        public static String getAlias(String level) {
            RiskLevel[] values = RiskLevel.values();
            for (RiskLevel value : values) {
                if (TextUtils.equals(value.name(), level)) {
                    return value.getAlias();
                }
            }
            return level;
        }

        /**
         * Falls back to the color NORMAL uses when level matches no constant.
         */
        public static int getColors(String level){
            RiskLevel[] values = RiskLevel.values();
            for (RiskLevel value : values) {
                if (TextUtils.equals(value.name(), level)) {
                    return value.getColor();
                }
            }
            return 0xFF01B09A;
        }
    }

    //登录类型
    enum LoginType {
        /**
         * These are plain constants with no alias field, so name() is their only text.
         */
        PASSWORD,
        WX,
        QQ,
        WB
    }

    //主页面Tab枚举
    interface MainTab {
        /**
         * The values are display strings rather than codes. Because MainTab is an interface, they
         * are implicitly public static final.
         */
        String Homepage = "首页";
        String Second = "场景";
        String Third = "任务";
        String Mine = "我的";
    }

    //验证码
    enum LogRegisterOrForgetType {
        FORGET,
        REGISTER
    }

    enum VerifyCodeType {
        PHONECODE("登录"),//登陆验证码
        BINDCODE("手机号绑定");//修改手机号绑定验证码
        /**
         * Holds the display text given for each constant, read through getValue().
         */
        private String value;

        VerifyCodeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    //协议描述
    enum AgreementType {
        TERMSOFSERVICE("服务条款", "TERMSOFSERVICE"),//服务条款
        PRIVACYPOLICY("隐私政策", "PRIVACYPOLICY"),//隐私政策
        OPERATIONGUIDE("操作指南", "OPERATIONGUIDE"),//操作指南
        USERAGREEMENT("用户协议", "USERAGREEMENT"),//用户协议
        ABOUTUS(" 关于我们", "ABOUTUS");//关于我们
        /**
         * This field is separate from Enum.name(). getName() returns the display text, while
         * name() still returns the constant identifier.
         */
        private String name;
        /**
         * value repeats the constant identifier, and getAgreementNameByValue matches on it.
         */
        private String value;

        AgreementType(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * Null input skips the loop and returns "". Otherwise "PRIVACYPOLICY" returns that
         * constant's display name, and an unmatched value returns "".
         */
        public static String getAgreementNameByValue(String value) {
            if (value != null) {
                AgreementType[] values = AgreementType.values();
                for (AgreementType agreementType : values) {
                    if (TextUtils.equals(value, agreementType.getValue())) {
                        return agreementType.getName();
                    }
                }
            }

            return "";
        }
    }
}
