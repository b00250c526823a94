/*
 * Mutable set of health goals that pairs each current value with a target for blood pressure,
 * waist, bmi, ldlc, three blood-sugar readings, smoking and three drinks, with float proportion
 * fields placed after several groups. It declares no constructor, so instances start from Java
 * defaults: 0 for numbers and null for the two bmi strings. They are then filled field by field
 * through plain getter and setter pairs that compute and check nothing.
 */
package com.dorrerio.heart.partner.entities;

public class HealthGoalsEntity {
    /**
     * The systolic and diastolic pairs are declared apart, with diastolic near the end. Only
     * proportionBloodPressure follows the systolic pair, and nothing in the class links that
     * proportion to either pair.
     */
    private int systolicBlood;//收缩压
    private int targetSystolicBlood;//收缩压目标
    /**
     * Proportion fields are float with no range enforced, so a setter accepts any float, negatives
     * included, and a reader cannot tell an unset 0 from a real one.
     */
    private float proportionBloodPressure;//血压

    private float waist;//腰围
    private float targetWaist;//腰围目标

    /**
     * bmi and targetBmi are String while every other measure is numeric, so comparing them or
     * computing a proportion needs parsing first. Both are null until set.
     */
    private String bmi;//体重指数
    private String targetBmi;//体重指数目标
    /**
     * proportionObesity is the only proportion after the waist and bmi pairs.
     */
    private float proportionObesity;//肥胖

    /**
     * ldlc, its target and its proportion are all float. Unlike HealthEntity, which pairs its ldlc
     * with a unit string, this class keeps no unit.
     */
    private float ldlc;//低密度脂蛋白胆固醇
    private float targetLdlc;//低密度脂蛋白胆固醇目标
    private float proportionLdlc;//低密度脂蛋白胆固醇水平

    private float hemoglobin;//糖化血红蛋白
    private float targetHemoglobin;//糖化血红蛋白目标

    private float emptyBloodSugar;//空腹血糖
    private float targetEmptyBloodSugar;//空腹血糖目标

    private float postprandialBloodGlucose;//餐后血糖
    private float targetPostprandialBloodGlucose;//餐后血糖目标
    /**
     * One proportion field follows the hemoglobin, emptyBloodSugar and postprandialBloodGlucose
     * pairs. It is set on its own and is not derived from them.
     */
    private float proportionBloodSugar;//血糖异常

    /**
     * Smoking and drink amounts are int with targets of the same type, except redWine. redWine is
     * float while targetRedWine stays int, so comparing the two widens the target to float.
     */
    private int smokingNumber;//吸烟支数
    private int targetSmokingNumber;//吸烟支数目标
    private float proportionSmoking;//吸烟

    private int beer;//啤酒
    private int targetBeer;//啤酒目标
    /**
     * proportionWine follows the beer pair only, and redWine and whiteWine come after it. The
     * class does not tie it to any of the three drinks.
     */
    private float proportionWine;//饮酒

    private int diastolicBlood;//舒张压
    private int targetDiastolicBlood;//舒张压目标

    private float redWine;//红酒
    private int targetRedWine;//红酒目标

    private int whiteWine;//白酒
    private int targetWhiteWine;//白酒目标

    public int getSystolicBlood() {
        return systolicBlood;
    }

    public void setSystolicBlood(int systolicBlood) {
        this.systolicBlood = systolicBlood;
    }

    public int getTargetSystolicBlood() {
        return targetSystolicBlood;
    }

    public void setTargetSystolicBlood(int targetSystolicBlood) {
        this.targetSystolicBlood = targetSystolicBlood;
    }

    public float getProportionBloodPressure() {
        return proportionBloodPressure;
    }

    public void setProportionBloodPressure(float proportionBloodPressure) {
        this.proportionBloodPressure = proportionBloodPressure;
    }

    public float getWaist() {
        return waist;
    }

    public void setWaist(float waist) {
        this.waist = waist;
    }

    public float getTargetWaist() {
        return targetWaist;
    }

    public void setTargetWaist(float targetWaist) {
        this.targetWaist = targetWaist;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getTargetBmi() {
        return targetBmi;
    }

    public void setTargetBmi(String targetBmi) {
        this.targetBmi = targetBmi;
    }

    public float getProportionObesity() {
        return proportionObesity;
    }

    public void setProportionObesity(float proportionObesity) {
        this.proportionObesity = proportionObesity;
    }

    public float getLdlc() {
        return ldlc;
    }

    public void setLdlc(float ldlc) {
        this.ldlc = ldlc;
    }

    public float getTargetLdlc() {
        return targetLdlc;
    }

    public void setTargetLdlc(float targetLdlc) {
        this.targetLdlc = targetLdlc;
    }

    public float getProportionLdlc() {
        return proportionLdlc;
    }

    public void setProportionLdlc(float proportionLdlc) {
        this.proportionLdlc = proportionLdlc;
    }

    public float getHemoglobin() {
        return hemoglobin;
    }

    public void setHemoglobin(float hemoglobin) {
        this.hemoglobin = hemoglobin;
    }

    public float getTargetHemoglobin() {
        return targetHemoglobin;
    }

    public void setTargetHemoglobin(float targetHemoglobin) {
        this.targetHemoglobin = targetHemoglobin;
    }

    public float getEmptyBloodSugar() {
        return emptyBloodSugar;
    }

    public void setEmptyBloodSugar(float emptyBloodSugar) {
        this.emptyBloodSugar = emptyBloodSugar;
    }

    public float getTargetEmptyBloodSugar() {
        return targetEmptyBloodSugar;
    }

    public void setTargetEmptyBloodSugar(float targetEmptyBloodSugar) {
        this.targetEmptyBloodSugar = targetEmptyBloodSugar;
    }

    public float getPostprandialBloodGlucose() {
        return postprandialBloodGlucose;
    }

    public void setPostprandialBloodGlucose(float postprandialBloodGlucose) {
        this.postprandialBloodGlucose = postprandialBloodGlucose;
    }

    public float getTargetPostprandialBloodGlucose() {
        return targetPostprandialBloodGlucose;
    }

    public void setTargetPostprandialBloodGlucose(float targetPostprandialBloodGlucose) {
        this.targetPostprandialBloodGlucose = targetPostprandialBloodGlucose;
    }

    public float getProportionBloodSugar() {
        return proportionBloodSugar;
    }

    public void setProportionBloodSugar(float proportionBloodSugar) {
        this.proportionBloodSugar = proportionBloodSugar;
    }

    public int getSmokingNumber() {
        return smokingNumber;
    }

    public void setSmokingNumber(int smokingNumber) {
        this.smokingNumber = smokingNumber;
    }

    public int getTargetSmokingNumber() {
        return targetSmokingNumber;
    }

    public void setTargetSmokingNumber(int targetSmokingNumber) {
        this.targetSmokingNumber = targetSmokingNumber;
    }

    public float getProportionSmoking() {
        return proportionSmoking;
    }

    public void setProportionSmoking(float proportionSmoking) {
        this.proportionSmoking = proportionSmoking;
    }

    public int getBeer() {
        return beer;
    }

    public void setBeer(int beer) {
        this.beer = beer;
    }

    public int getTargetBeer() {
        return targetBeer;
    }

    public void setTargetBeer(int targetBeer) {
        this.targetBeer = targetBeer;
    }

    public float getProportionWine() {
        return proportionWine;
    }

    public void setProportionWine(float proportionWine) {
        this.proportionWine = proportionWine;
    }

    public int getDiastolicBlood() {
        return diastolicBlood;
    }

    public void setDiastolicBlood(int diastolicBlood) {
        this.diastolicBlood = diastolicBlood;
    }

    public int getTargetDiastolicBlood() {
        return targetDiastolicBlood;
    }

    public void setTargetDiastolicBlood(int targetDiastolicBlood) {
        this.targetDiastolicBlood = targetDiastolicBlood;
    }

    public float getRedWine() {
        return redWine;
    }

    /**
     * Passing 1.5 keeps 1.5 here, whereas setTargetRedWine can hold only whole numbers such as 1
     * or 2.
     */
    public void setRedWine(float redWine) {
        this.redWine = redWine;
    }

    public int getTargetRedWine() {
        return targetRedWine;
    }

    public void setTargetRedWine(int targetRedWine) {
        this.targetRedWine = targetRedWine;
    }

    public int getWhiteWine() {
        return whiteWine;
    }

    public void setWhiteWine(int whiteWine) {
        this.whiteWine = whiteWine;
    }

    public int getTargetWhiteWine() {
        return targetWhiteWine;
    }

    public void setTargetWhiteWine(int targetWhiteWine) {
        this.targetWhiteWine = targetWhiteWine;
    }
}
