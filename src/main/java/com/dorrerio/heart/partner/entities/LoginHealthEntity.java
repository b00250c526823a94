/*
 * Holds a risk level and risk score together with smoking and medical-history flags and the last
 * blood-pressure pair, built by one all-arguments constructor and mutable through setters. Counts
 * and pressures are ints here, unlike the String measurements in HistoryDataEntity, so moving
 * values between the two needs parsing in one direction and String conversion in the other. Some
 * accessor names differ from their fields, so a getter-based mapper and a field-based mapper see
 * different property names.
 */
package com.dorrerio.heart.partner.entities;

public class LoginHealthEntity {
    /**
     * Capitalised field, but getRiskLevel and setRiskLevel expose it as riskLevel.
     * FirstRelateHypertension likewise appears as firstRelateHypertension50 through its accessors.
     */
    private String RiskLevel;
    private boolean smoke;
    private boolean snore;
    private boolean hypertension;
    private boolean smokeHistory;
    /**
     * As ints, these counts and readings can never be null, so 0 is the only value a caller can
     * use when nothing was recorded. Nothing checks ranges or that systolic exceeds diastolic.
     */
    private int smokeNumPerDay;
    private boolean FirstRelateHypertension;
    private boolean diabetes;
    private boolean isTread;
    private boolean isStroke;
    private boolean isHeartFailure;
    private boolean isAtrialFibrillation;
    private boolean isRetinalDiseases;
    private int lastSystolicBlood;
    private int lastDiastolicBlood;
    private int riskScore;

    /**
     * The sixteen parameters include runs of adjacent booleans and three trailing ints, so a
     * swapped pair compiles silently. For example, passing 120, 80, 35 at the end sets systolic
     * 120, diastolic 80 and riskScore 35.
     */
    public LoginHealthEntity(String riskLevel, boolean smoke, boolean snore, boolean hypertension, boolean smokeHistory, int smokeNumPerDay, boolean firstRelateHypertension, boolean diabetes, boolean isTread, boolean isStroke, boolean isHeartFailure, boolean isAtrialFibrillation, boolean isRetinalDiseases, int lastSystolicBlood, int lastDiastolicBlood, int riskScore) {
        // No this. prefix is needed because Java is case-sensitive, so the field RiskLevel does
        // not clash with the parameter riskLevel.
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
     * The accessor adds "50" where the field name has none. This gives the property the same name
     * as the firstRelateHypertension50 flag in HistoryDataEntity's beans, so name-based copying
     * pairs them.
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
     * The "is" prefix is dropped here, giving the property tread instead of UserBean's isTread.
     * The same applies to the stroke, heart-failure, atrial-fibrillation and retinal accessors
     * below.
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
}
