/*
 * Stores a user's profile as a mutable bean: identity strings, birthday, body measures, risk
 * values, yes-or-no health flags, smoking details and the values of the last measurement. Only the
 * implicit no-argument constructor exists, so strings start null, numbers start at 0 and flags
 * start false. Every accessor reads or writes one field and nothing more; none checks ranges or
 * keeps related fields consistent.
 */
package com.dorrerio.heart.partner.entities;

public class UserProfileEntity {

    private String nickName;

    private String sex;

    /**
     * Stored as a raw long with no conversion in this class.
     */
    private long birthday;

    private String avatarUrl;

    /**
     * The field name starts with a capital letter; it is reached only through getRiskLevel and
     * setRiskLevel.
     */
    private String RiskLevel;

    private float height;
    private float weight;
    /**
     * riskScore and RiskLevel are stored separately, and nothing here derives one from the other
     * or keeps them in step.
     */
    private int riskScore;

    private float waistline;

    /**
     * smoke, smokeHistory and smokeNumPerDay are set independently, so smokeNumPerDay can be
     * nonzero while both flags are false.
     */
    private boolean smoke;

    private boolean smokeHistory;

    private boolean snore;
    private boolean hypertension;
    private boolean diabetes;
    /**
     * Boolean fields named with an is prefix get accessors named isIsX and setIsX, for example
     * isIsTread and setIsTread.
     */
    private boolean isTread;
    private boolean isStroke;
    private boolean isHeartFailure;
    private boolean isAtrialFibrillation;
    private boolean isRetinalDiseases;
    private int smokeNumPerDay;
    /**
     * The four last-measurement fields are set one by one, and no method here ties them to a
     * single reading.
     */
    private int lastSystolicBlood;
    private int lastDiastolicBlood;
    private int lastHeartRate;
    private long lastMeasureTime;
    /**
     * Reached only through isFirstRelateHypertension50 and setFirstRelateHypertension50, whose
     * names carry a 50 that the field name lacks.
     */
    private boolean FirstRelateHypertension;


    public int getLastHeartRate() {
        return lastHeartRate;
    }

    public void setLastHeartRate(int lastHeartRate) {
        this.lastHeartRate = lastHeartRate;
    }

    public long getLastMeasureTime() {
        return lastMeasureTime;
    }

    public void setLastMeasureTime(long lastMeasureTime) {
        this.lastMeasureTime = lastMeasureTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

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

    public String getRiskLevel() {
        return RiskLevel;
    }

    /**
     * The parameter differs from the field only in letter case, so the assignment below reaches
     * the field without a this prefix.
     */
    public void setRiskLevel(String riskLevel) {
        RiskLevel = riskLevel;
    }

    public float getWaistline() {
        return waistline;
    }

    public void setWaistline(float waistline) {
        this.waistline = waistline;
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
     * Returns FirstRelateHypertension even though the method name differs from the field name.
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
}
