/*
 * Mutable profile of one person's risk inputs: a risk level and score, yes-or-no history flags, a
 * daily cigarette count, the last pressure reading, and two lipid values each with a unit string.
 * A single all-argument constructor fills every field and defaults the two unit strings when given
 * none. After construction, each field is read or replaced through its own accessor pair.
 */
package com.dorrerio.heart.partner.entities;

import android.text.TextUtils;

public class HealthEntity {
    /**
     * RiskLevel and FirstRelateHypertension start with a capital letter, so the constructor and
     * setters assign them without this.
     */
    private String RiskLevel;//风险等级
    private boolean smoke;//吸烟
    private boolean snore;//打鼾
    private boolean hypertension;//高血压
    private boolean smokeHistory;//吸烟史

    private int smokeNumPerDay;//每天吸烟支数

    private boolean FirstRelateHypertension;//一级亲属患高血压

    private boolean diabetes;//糖尿病

    private boolean isTread;
    private boolean isStroke;//患过脑卒中
    private boolean isHeartFailure;//患过心力衰竭
    private boolean isAtrialFibrillation;//房颤
    private boolean isRetinalDiseases;//视网膜病

    private int lastSystolicBlood;//上次测量的收缩压
    private int lastDiastolicBlood;//上次测量的舒张压

    private int riskScore;//风险评分
    private float tc = 0;//总胆固醇
    /**
     * MMOL_L here is only a fallback; the constructor keeps it only when its unit argument is null
     * or empty.
     */
    private String tcunit = "MMOL_L";//总胆固醇单位

    private float ldlc = 0;//低密度脂蛋白胆固醇
    private String ldlcunit = "MMOL_L";//低密度脂蛋白胆固醇单位

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so callers must pass all
     * twenty values in this order. Because it is the only constructor, the 0 initializers of tc
     * and ldlc are always overwritten by the arguments.
     */
    public HealthEntity(String riskLevel, boolean smoke, boolean snore, boolean hypertension, boolean smokeHistory, int smokeNumPerDay, boolean firstRelateHypertension, boolean diabetes, boolean isTread, boolean isStroke, boolean isHeartFailure, boolean isAtrialFibrillation, boolean isRetinalDiseases, int lastSystolicBlood, int lastDiastolicBlood, int riskScore, float tc, String tcunit, float ldlc, String ldlcunit) {
        RiskLevel = riskLevel;
        this.smoke = smoke;
        this.snore = snore;
        this.hypertension = hypertension;
        this.smokeHistory = smokeHistory;
        this.smokeNumPerDay = smokeNumPerDay;
        FirstRelateHypertension = firstRelateHypertension;
        this.diabetes = diabetes;
        this.isTread = isTread;
        this.isStroke = isStroke;
        this.isHeartFailure = isHeartFailure;
        this.isAtrialFibrillation = isAtrialFibrillation;
        this.isRetinalDiseases = isRetinalDiseases;
        this.lastSystolicBlood = lastSystolicBlood;
        this.lastDiastolicBlood = lastDiastolicBlood;
        this.riskScore = riskScore;
        this.tc = tc;
        // TextUtils.isEmpty is true for null and for a zero-length string, so passing either
        // leaves tcunit at MMOL_L. Any other string, even a single space, replaces it.
        if (!TextUtils.isEmpty(tcunit)) {
            this.tcunit = tcunit;
        }
        this.ldlc = ldlc;
        // The same rule applies to ldlcunit: null or empty keeps MMOL_L.
        if (!TextUtils.isEmpty(ldlcunit)) {
            this.ldlcunit = ldlcunit;
        }
    }

    public String getRiskLevel() {
        return RiskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        RiskLevel = riskLevel;
    }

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

    public int getSmokeNumPerDay() {
        return smokeNumPerDay;
    }

    public void setSmokeNumPerDay(int smokeNumPerDay) {
        this.smokeNumPerDay = smokeNumPerDay;
    }

    /**
     * The accessor pair for FirstRelateHypertension is named isFirstRelateHypertension50 and
     * setFirstRelateHypertension50. No other method touches that field after construction.
     */
    public boolean isFirstRelateHypertension50() {
        return FirstRelateHypertension;
    }

    public void setFirstRelateHypertension50(boolean firstRelateHypertension) {
        FirstRelateHypertension = firstRelateHypertension;
    }

    public boolean isDiabetes() {
        return diabetes;
    }

    public void setDiabetes(boolean diabetes) {
        this.diabetes = diabetes;
    }

    /**
     * Accessors for the is-prefixed boolean fields drop the prefix in the setter name; for
     * example, setStroke writes isStroke.
     */
    public boolean isTread() {
        return isTread;
    }

    public void setTread(boolean tread) {
        isTread = tread;
    }

    public boolean isStroke() {
        return isStroke;
    }

    public void setStroke(boolean stroke) {
        isStroke = stroke;
    }

    public boolean isHeartFailure() {
        return isHeartFailure;
    }

    public void setHeartFailure(boolean heartFailure) {
        isHeartFailure = heartFailure;
    }

    public boolean isAtrialFibrillation() {
        return isAtrialFibrillation;
    }

    public void setAtrialFibrillation(boolean atrialFibrillation) {
        isAtrialFibrillation = atrialFibrillation;
    }

    public boolean isRetinalDiseases() {
        return isRetinalDiseases;
    }

    public void setRetinalDiseases(boolean retinalDiseases) {
        isRetinalDiseases = retinalDiseases;
    }

    public int getLastSystolicBlood() {
        return lastSystolicBlood;
    }

    public void setLastSystolicBlood(int lastSystolicBlood) {
        this.lastSystolicBlood = lastSystolicBlood;
    }

    public int getLastDiastolicBlood() {
        return lastDiastolicBlood;
    }

    public void setLastDiastolicBlood(int lastDiastolicBlood) {
        this.lastDiastolicBlood = lastDiastolicBlood;
    }

    public int getRiskScore() {
        return riskScore;
    }

    public void setRiskScore(int riskScore) {
        this.riskScore = riskScore;
    }

    public float getTc() {
        return tc;
    }

    public void setTc(float tc) {
        this.tc = tc;
    }

    public String getTcunit() {
        return tcunit;
    }

    /**
     * Unlike the constructor, this setter stores whatever it is given, so null or an empty string
     * here replaces the MMOL_L default.
     */
    public void setTcunit(String tcunit) {
        this.tcunit = tcunit;
    }

    public float getLdlc() {
        return ldlc;
    }

    public void setLdlc(float ldlc) {
        this.ldlc = ldlc;
    }

    public String getLdlcunit() {
        return ldlcunit;
    }

    /**
     * As with setTcunit, no fallback is applied, so null or empty is stored as given.
     */
    public void setLdlcunit(String ldlcunit) {
        this.ldlcunit = ldlcunit;
    }
}
