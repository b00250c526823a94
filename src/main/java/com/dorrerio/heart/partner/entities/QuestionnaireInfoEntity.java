/*
 * Holds one questionnaire result as a flat set of mutable fields: target values, risk figures,
 * per-measure Platform strings, goal numbers and advice text, plus a nested TestDataBean with the
 * raw answers and lab values. No method computes or checks anything; each getter returns its field
 * and each setter overwrites it. Any derived figures, such as riskScore or vascularAge, must
 * therefore be filled in from outside. Unset strings and testData stay null and unset numbers stay
 * 0, so a missing number cannot be told apart from a real zero.
 */
package com.dorrerio.heart.partner.entities;

public class QuestionnaireInfoEntity {

    /**
     * objectId and createTime are longs, and both read 0 until set.
     */
    private long objectId;
    private long createTime;
    /**
     * Most targets are strings, but targetWaistline is an int. It is therefore the only target
     * that defaults to 0 rather than null, and it cannot hold text.
     */
    private String targetBmi;
    private int targetWaistline;
    private String targetHdlc;
    private String targetTg;
    private String targetLdlc;
    private String targetTc;
    private String targetPostBlood;
    private String targetEmptyBloodsugar;
    private String targetGlycatedHemoglobin;
    /**
     * tenDesired and thirtyDesired are strings kept apart from the tenRisk and thirtyRisk fields
     * below; setting one pair does not change the other.
     */
    private String tenDesired;
    private String thirtyDesired;
    /**
     * riskScore and vascularAge are ints, so a fractional value has to be converted to a whole
     * number before a setter can take it.
     */
    private int riskScore;
    private int vascularAge;
    /**
     * This float is separate from TestDataBean.hyperhomocysteine, and this class never copies one
     * into the other.
     */
    private float hyperhomocysteine;

    /**
     * There is one String per measure, each with its own getter and setter further down. None of
     * them is linked to the matching target or test value.
     */
    private String systolicBloodPlatform;
    private String siastolicBloodPlatform;
    private String glycatedHemoglobinPlatform;
    private String emptyBloodsugarPlatform;
    private String postBloodPlatform;
    private String tcPlatform;
    private String ldlcPlatform;
    private String tgPlatform;
    private String hdlcPlatform;
    private String waistlinePlatform;
    private String bmiPlatform;
    /**
     * Each horizon keeps a risk string, a count and a percent value. The percent values are ints,
     * so a percentage keeps no fractional part.
     */
    private String tenRisk;
    private int tenNum;
    private int tenPercentValue;
    private String thirtyRisk;
    private int thirtyNum;
    private int thirtyPercentValue;
    /**
     * riskLevel, healthAdvice and missionStatement are free strings; this class defines no set of
     * allowed values for them.
     */
    private String riskLevel;
    private String healthAdvice;
    private String missionStatement;
    /**
     * The goal blood pressures are ints while goalBloodsugar is a float, so only the sugar goal
     * can hold a decimal.
     */
    private int goalSystolicBlood;
    private int goalDiastolicBlood;
    private float goalBloodsugar;

    /**
     * Holds the nested answers and lab values. It is null until setTestData is called, so callers
     * must check it before reading through it.
     */
    private TestDataBean testData;

    /**
     * The accessors below follow the bean pattern: getX or isX returns the field and setX replaces
     * it, with no range checks.
     */
    public float getHyperhomocysteine() {
        return hyperhomocysteine;
    }

    public void setHyperhomocysteine(float hyperhomocysteine) {
        this.hyperhomocysteine = hyperhomocysteine;
    }

    /**
     * Returns the stored int; there is no age field here to check it against.
     */
    public int getVascularAge() {
        return vascularAge;
    }

    public void setVascularAge(int vascularAge) {
        this.vascularAge = vascularAge;
    }

    /**
     * Returns targetBmi as stored text; nothing here parses it into a number.
     */
    public String getTargetBmi() {
        return targetBmi;
    }

    public void setTargetBmi(String targetBmi) {
        this.targetBmi = targetBmi;
    }

    /**
     * Returns an int, so 0 means either a real target of 0 or a value that was never set.
     */
    public int getTargetWaistline() {
        return targetWaistline;
    }

    public void setTargetWaistline(int targetWaistline) {
        this.targetWaistline = targetWaistline;
    }

    public String getTargetHdlc() {
        return targetHdlc;
    }

    public void setTargetHdlc(String targetHdlc) {
        this.targetHdlc = targetHdlc;
    }

    public String getTargetTg() {
        return targetTg;
    }

    public void setTargetTg(String targetTg) {
        this.targetTg = targetTg;
    }

    public String getTargetLdlc() {
        return targetLdlc;
    }

    public void setTargetLdlc(String targetLdlc) {
        this.targetLdlc = targetLdlc;
    }

    public String getTargetTc() {
        return targetTc;
    }

    public void setTargetTc(String targetTc) {
        this.targetTc = targetTc;
    }

    public String getTargetPostBlood() {
        return targetPostBlood;
    }

    public void setTargetPostBlood(String targetPostBlood) {
        this.targetPostBlood = targetPostBlood;
    }

    public String getTargetEmptyBloodsugar() {
        return targetEmptyBloodsugar;
    }

    public void setTargetEmptyBloodsugar(String targetEmptyBloodsugar) {
        this.targetEmptyBloodsugar = targetEmptyBloodsugar;
    }

    public String getTargetGlycatedHemoglobin() {
        return targetGlycatedHemoglobin;
    }

    public void setTargetGlycatedHemoglobin(String targetGlycatedHemoglobin) {
        this.targetGlycatedHemoglobin = targetGlycatedHemoglobin;
    }

    public String getTenDesired() {
        return tenDesired;
    }

    public void setTenDesired(String tenDesired) {
        this.tenDesired = tenDesired;
    }

    public String getThirtyDesired() {
        return thirtyDesired;
    }

    public void setThirtyDesired(String thirtyDesired) {
        this.thirtyDesired = thirtyDesired;
    }

    /**
     * No calculation happens here; the score is only what setRiskScore last stored.
     */
    public int getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(int riskScore) {
        this.riskScore = riskScore;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * tenRisk is a string, kept separate from the ints tenNum and tenPercentValue.
     */
    public String getTenRisk() {
        return tenRisk;
    }

    public void setTenRisk(String tenRisk) {
        this.tenRisk = tenRisk;
    }

    /**
     * tenNum and tenPercentValue are independent ints. The class does not derive one from the
     * other, so both must be set.
     */
    public int getTenNum() {
        return tenNum;
    }

    public void setTenNum(int tenNum) {
        this.tenNum = tenNum;
    }

    public int getTenPercentValue() {
        return tenPercentValue;
    }

    public void setTenPercentValue(int tenPercentValue) {
        this.tenPercentValue = tenPercentValue;
    }

    public String getThirtyRisk() {
        return thirtyRisk;
    }

    public void setThirtyRisk(String thirtyRisk) {
        this.thirtyRisk = thirtyRisk;
    }

    public int getThirtyNum() {
        return thirtyNum;
    }

    public void setThirtyNum(int thirtyNum) {
        this.thirtyNum = thirtyNum;
    }

    /**
     * Like tenPercentValue, this is a whole-number int with no range check, so values outside 0 to
     * 100 are kept as given.
     */
    public int getThirtyPercentValue() {
        return thirtyPercentValue;
    }

    public void setThirtyPercentValue(int thirtyPercentValue) {
        this.thirtyPercentValue = thirtyPercentValue;
    }

    /**
     * Returns the raw string; it is not mapped to any fixed set of levels.
     */
    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getHealthAdvice() {
        return healthAdvice;
    }

    public void setHealthAdvice(String healthAdvice) {
        this.healthAdvice = healthAdvice;
    }

    public String getMissionStatement() {
        return missionStatement;
    }

    public void setMissionStatement(String missionStatement) {
        this.missionStatement = missionStatement;
    }

    public int getGoalSystolicBlood() {
        return goalSystolicBlood;
    }

    public void setGoalSystolicBlood(int goalSystolicBlood) {
        this.goalSystolicBlood = goalSystolicBlood;
    }

    public int getGoalDiastolicBlood() {
        return goalDiastolicBlood;
    }

    public void setGoalDiastolicBlood(int goalDiastolicBlood) {
        this.goalDiastolicBlood = goalDiastolicBlood;
    }

    /**
     * A float getter, so a value such as 5.6 comes back as 5.6, unlike the int pressure goals.
     */
    public float getGoalBloodsugar() {
        return goalBloodsugar;
    }

    public void setGoalBloodsugar(float goalBloodsugar) {
        this.goalBloodsugar = goalBloodsugar;
    }

    /**
     * Returns the stored TestDataBean object itself, so changes made through it alter this
     * questionnaire's data.
     */
    public TestDataBean getTestData() {
        return testData;
    }

    /**
     * Stores the reference as given; passing null clears the nested data.
     */
    public void setTestData(TestDataBean testData) {
        this.testData = testData;
    }

    /**
     * Each Platform getter returns its string unchanged and reads none of the target or test
     * values.
     */
    public String getSystolicBloodPlatform() {
        return systolicBloodPlatform;
    }

    public void setSystolicBloodPlatform(String systolicBloodPlatform) {
        this.systolicBloodPlatform = systolicBloodPlatform;
    }

    public String getSiastolicBloodPlatform() {
        return siastolicBloodPlatform;
    }

    public void setSiastolicBloodPlatform(String siastolicBloodPlatform) {
        this.siastolicBloodPlatform = siastolicBloodPlatform;
    }

    public String getGlycatedHemoglobinPlatform() {
        return glycatedHemoglobinPlatform;
    }

    public void setGlycatedHemoglobinPlatform(String glycatedHemoglobinPlatform) {
        this.glycatedHemoglobinPlatform = glycatedHemoglobinPlatform;
    }

    public String getEmptyBloodsugarPlatform() {
        return emptyBloodsugarPlatform;
    }

    public void setEmptyBloodsugarPlatform(String emptyBloodsugarPlatform) {
        this.emptyBloodsugarPlatform = emptyBloodsugarPlatform;
    }

    public String getPostBloodPlatform() {
        return postBloodPlatform;
    }

    public void setPostBloodPlatform(String postBloodPlatform) {
        this.postBloodPlatform = postBloodPlatform;
    }

    public String getTcPlatform() {
        return tcPlatform;
    }

    public void setTcPlatform(String tcPlatform) {
        this.tcPlatform = tcPlatform;
    }

    public String getLdlcPlatform() {
        return ldlcPlatform;
    }

    public void setLdlcPlatform(String ldlcPlatform) {
        this.ldlcPlatform = ldlcPlatform;
    }

    public String getTgPlatform() {
        return tgPlatform;
    }

    public void setTgPlatform(String tgPlatform) {
        this.tgPlatform = tgPlatform;
    }

    public String getHdlcPlatform() {
        return hdlcPlatform;
    }

    public void setHdlcPlatform(String hdlcPlatform) {
        this.hdlcPlatform = hdlcPlatform;
    }

    /**
     * waistlinePlatform is a string even though targetWaistline and TestDataBean.waistline are
     * ints.
     */
    public String getWaistlinePlatform() {
        return waistlinePlatform;
    }

    public void setWaistlinePlatform(String waistlinePlatform) {
        this.waistlinePlatform = waistlinePlatform;
    }

    public String getBmiPlatform() {
        return bmiPlatform;
    }

    public void setBmiPlatform(String bmiPlatform) {
        this.bmiPlatform = bmiPlatform;
    }


    /**
     * A static nested class, so it can be created without an outer QuestionnaireInfoEntity and
     * attached later with setTestData.
     */
    public static class TestDataBean {
        /**
         * height, weight and the lab values are floats. waistline, smokeNumPerDay, bloodCreatinine
         * and urineMicroalbumin are ints and hold whole numbers only.
         */
        private float height;
        private float weight;
        private int waistline;
        /**
         * Yes/no answers are primitive booleans, so an unanswered question reads false, the same
         * as an explicit no.
         */
        private boolean smoke;
        private boolean snore;
        private boolean hypertension;
        private boolean smokeHistory;
        private int smokeNumPerDay;
        private boolean firstRelateHypertension50;
        private boolean diabetes;
        /**
         * For fields that begin with is, the bean prefix is added in front of the full field name,
         * which gives accessors such as isIsTread and setIsTread.
         */
        private boolean isTread;
        private boolean isStroke;
        private boolean isHeartFailure;
        private boolean isAtrialFibrillation;
        private boolean isRetinalDiseases;
        private float tc;
        private float ldlc;
        private float tg;
        private float hdlc;
        private float emptyBlood;
        private int bloodCreatinine;
        private float glycatedHemoglobin;
        private float postBlood;
        private float hyperhomocysteine;
        private int urineMicroalbumin;
        private boolean anginaPector;
        private boolean myocardialInfarction;
        private boolean coronaryRevascularization;
        private boolean cerebralIschemia;
        private boolean revascularization;
        private boolean leftHypertrophy;
        private boolean atheromatousPlaque;
        private boolean bloodPressure;
        private boolean pulseVelocity;

        /**
         * Separate unit strings exist only for bloodCreatinine, tg, tc, hdlc and ldlc. The numbers
         * themselves carry no unit, so a reader must pair each value with its unit field.
         */
        private String bloodCreatinineunit;
        private String tgunit;
        private String tcunit;
        private String hdlcunit;
        private String ldlcunit;

        public float getHyperhomocysteine() {
            return hyperhomocysteine;
        }

        public void setHyperhomocysteine(float hyperhomocysteine) {
            this.hyperhomocysteine = hyperhomocysteine;
        }

        /**
         * height and weight are separate floats. No BMI is computed from them here, and targetBmi
         * is held apart as a string.
         */
        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public int getWaistline() {
            return waistline;
        }

        public void setWaistline(int waistline) {
            this.waistline = waistline;
        }

        /**
         * smoke, smokeHistory and smokeNumPerDay are set independently, so they can disagree.
         */
        public boolean isSmoke() {
            return smoke;
        }

        public void setSmoke(boolean smoke) {
            this.smoke = smoke;
        }

        public boolean isSnore() {
            return snore;
        }

        public void setSnore(boolean snore) {
            this.snore = snore;
        }

        public boolean isHypertension() {
            return hypertension;
        }

        public void setHypertension(boolean hypertension) {
            this.hypertension = hypertension;
        }

        public boolean isSmokeHistory() {
            return smokeHistory;
        }

        public void setSmokeHistory(boolean smokeHistory) {
            this.smokeHistory = smokeHistory;
        }

        /**
         * Stored as given with no link to smoke or smokeHistory; a count above 0 with both flags
         * false is not rejected.
         */
        public int getSmokeNumPerDay() {
            return smokeNumPerDay;
        }

        public void setSmokeNumPerDay(int smokeNumPerDay) {
            this.smokeNumPerDay = smokeNumPerDay;
        }

        public boolean isFirstRelateHypertension50() {
            return firstRelateHypertension50;
        }

        public void setFirstRelateHypertension50(boolean firstRelateHypertension50) {
            this.firstRelateHypertension50 = firstRelateHypertension50;
        }

        public boolean isDiabetes() {
            return diabetes;
        }

        public void setDiabetes(boolean diabetes) {
            this.diabetes = diabetes;
        }

        public boolean isIsTread() {
            return isTread;
        }

        public void setIsTread(boolean isTread) {
            this.isTread = isTread;
        }

        public boolean isIsStroke() {
            return isStroke;
        }

        public void setIsStroke(boolean isStroke) {
            this.isStroke = isStroke;
        }

        public boolean isIsHeartFailure() {
            return isHeartFailure;
        }

        public void setIsHeartFailure(boolean isHeartFailure) {
            this.isHeartFailure = isHeartFailure;
        }

        public boolean isIsAtrialFibrillation() {
            return isAtrialFibrillation;
        }

        public void setIsAtrialFibrillation(boolean isAtrialFibrillation) {
            this.isAtrialFibrillation = isAtrialFibrillation;
        }

        public boolean isIsRetinalDiseases() {
            return isRetinalDiseases;
        }

        public void setIsRetinalDiseases(boolean isRetinalDiseases) {
            this.isRetinalDiseases = isRetinalDiseases;
        }

        /**
         * The lipid values are floats, read in the unit held by the matching unit string.
         */
        public float getTc() {
            return tc;
        }

        public void setTc(float tc) {
            this.tc = tc;
        }

        public float getLdlc() {
            return ldlc;
        }

        public void setLdlc(float ldlc) {
            this.ldlc = ldlc;
        }

        public float getTg() {
            return tg;
        }

        public void setTg(float tg) {
            this.tg = tg;
        }

        public float getHdlc() {
            return hdlc;
        }

        public void setHdlc(float hdlc) {
            this.hdlc = hdlc;
        }

        /**
         * emptyBlood, postBlood and glycatedHemoglobin have no unit field, so their scale depends
         * entirely on whoever sets them.
         */
        public float getEmptyBlood() {
            return emptyBlood;
        }

        public void setEmptyBlood(float emptyBlood) {
            this.emptyBlood = emptyBlood;
        }

        /**
         * A whole number; its unit is held in bloodCreatinineunit, not in this value.
         */
        public int getBloodCreatinine() {
            return bloodCreatinine;
        }

        public void setBloodCreatinine(int bloodCreatinine) {
            this.bloodCreatinine = bloodCreatinine;
        }

        public float getGlycatedHemoglobin() {
            return glycatedHemoglobin;
        }

        public void setGlycatedHemoglobin(float glycatedHemoglobin) {
            this.glycatedHemoglobin = glycatedHemoglobin;
        }

        public float getPostBlood() {
            return postBlood;
        }

        public void setPostBlood(float postBlood) {
            this.postBlood = postBlood;
        }

        /**
         * An int with no paired unit field, unlike the lipid values.
         */
        public int getUrineMicroalbumin() {
            return urineMicroalbumin;
        }

        public void setUrineMicroalbumin(int urineMicroalbumin) {
            this.urineMicroalbumin = urineMicroalbumin;
        }

        /**
         * The condition flags from here down to pulseVelocity are plain booleans with no grouping;
         * each is set on its own.
         */
        public boolean isAnginaPector() {
            return anginaPector;
        }

        public void setAnginaPector(boolean anginaPector) {
            this.anginaPector = anginaPector;
        }

        public boolean isMyocardialInfarction() {
            return myocardialInfarction;
        }

        public void setMyocardialInfarction(boolean myocardialInfarction) {
            this.myocardialInfarction = myocardialInfarction;
        }

        public boolean isCoronaryRevascularization() {
            return coronaryRevascularization;
        }

        public void setCoronaryRevascularization(boolean coronaryRevascularization) {
            this.coronaryRevascularization = coronaryRevascularization;
        }

        public boolean isCerebralIschemia() {
            return cerebralIschemia;
        }

        public void setCerebralIschemia(boolean cerebralIschemia) {
            this.cerebralIschemia = cerebralIschemia;
        }

        public boolean isRevascularization() {
            return revascularization;
        }

        public void setRevascularization(boolean revascularization) {
            this.revascularization = revascularization;
        }

        public boolean isLeftHypertrophy() {
            return leftHypertrophy;
        }

        public void setLeftHypertrophy(boolean leftHypertrophy) {
            this.leftHypertrophy = leftHypertrophy;
        }

        public boolean isAtheromatousPlaque() {
            return atheromatousPlaque;
        }

        public void setAtheromatousPlaque(boolean atheromatousPlaque) {
            this.atheromatousPlaque = atheromatousPlaque;
        }

        /**
         * bloodPressure and pulseVelocity are plain flags, not numeric readings.
         */
        public boolean isBloodPressure() {
            return bloodPressure;
        }

        public void setBloodPressure(boolean bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public boolean isPulseVelocity() {
            return pulseVelocity;
        }

        public void setPulseVelocity(boolean pulseVelocity) {
            this.pulseVelocity = pulseVelocity;
        }

        /**
         * Unit strings are stored as given; nothing here converts the paired value when a unit
         * changes.
         */
        public String getBloodCreatinineunit() {
            return bloodCreatinineunit;
        }

        public void setBloodCreatinineunit(String bloodCreatinineunit) {
            this.bloodCreatinineunit = bloodCreatinineunit;
        }

        public String getTgunit() {
            return tgunit;
        }

        /**
         * Replaces only the unit string; the stored tg value stays as it was.
         */
        public void setTgunit(String tgunit) {
            this.tgunit = tgunit;
        }

        public String getTcunit() {
            return tcunit;
        }

        public void setTcunit(String tcunit) {
            this.tcunit = tcunit;
        }

        public String getHdlcunit() {
            return hdlcunit;
        }

        public void setHdlcunit(String hdlcunit) {
            this.hdlcunit = hdlcunit;
        }

        /**
         * Like the other unit accessors, this returns null until it is set.
         */
        public String getLdlcunit() {
            return ldlcunit;
        }

        /**
         * Stores the unit as given; null or an empty string is accepted.
         */
        public void setLdlcunit(String ldlcunit) {
            this.ldlcunit = ldlcunit;
        }
    }
}
