/*
 * The signed-in user as it is received and saved. It holds contact and profile data, body sizes,
 * blood-pressure targets and last readings, flags for setup steps, tc and hdlc values with their
 * units, and the smoking and diabetes answers. Setters exist only for calibration, the tc and hdlc
 * fields, the last readings, the smoking fields and diabetes. Those are the only parts that can be
 * changed on an instance the app already holds.
 */
package com.dorrerio.heart.partner.entities;

/**
 * The signed-in user, also kept as JSON by DataSharedPreferences.saveUserBean. height and waistline
 * are in tenths of a centimetre and weight in grams, as the server sends them.
 */
public class UserEntity {
    private String mobile;
    private String nickName;
    private String avatarUrl;
    private String sex;
    /**
     * An absent value also maps to 0, so 0 cannot be told apart from a missing birthday.
     */
    private long birthday;
    /**
     * Example: 1755 here means 175.5 cm. Divide by 10.0f, not 10, or integer division drops the
     * half and gives 175.
     */
    private int height;
    /**
     * Example: 65500 here means 65.5 kg. Integer division by 1000 would give 65.
     */
    private int weight;
    private int waistline;
    private int targetSystolicBlood;
    private int targetDiastolicBlood;
    private long registeredTime;
    /**
     * This beVip is text, while MemberEntity's beVip is a boolean, so the value cannot be copied
     * across without converting it.
     */
    private String beVip;
    private boolean calibration;
    private boolean assessment;
    private boolean bindPhone;
    /**
     * tc and hdlc are floats whose units are given in tcunit and hdlcunit. Check that the units
     * match before comparing or converting the values.
     */
    private float tc;
    private String tcunit;
    private float hdlc;
    private String hdlcunit;
    /**
     * The last readings have setters, so a new measurement can be written onto the held user.
     * Before any reading exists they are 0.
     */
    private int lastSystolicBlood;
    private int lastDiastolicBlood;
    private boolean smoke;
    private boolean smokeHistory;
    /**
     * 0 is both the default for an absent value and a real count of zero.
     */
    private int smokeNumPerDay;
    private boolean diabetes;

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getWaistline() {
        return waistline;
    }

    public int getTargetSystolicBlood() {
        return targetSystolicBlood;
    }

    public int getTargetDiastolicBlood() {
        return targetDiastolicBlood;
    }

    public long getRegisteredTime() {
        return registeredTime;
    }

    public String getBeVip() {
        return beVip;
    }

    public boolean isCalibration() {
        return calibration;
    }

    /**
     * Of the three flags calibration, assessment and bindPhone, only calibration can be changed on
     * an instance.
     */
    public void setCalibration(boolean calibration) {
        this.calibration = calibration;
    }

    public boolean isAssessment() {
        return assessment;
    }

    public boolean isBindPhone() {
        return bindPhone;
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

    public void setTcunit(String tcunit) {
        this.tcunit = tcunit;
    }

    public float getHdlc() {
        return hdlc;
    }

    public void setHdlc(float hdlc) {
        this.hdlc = hdlc;
    }

    public String getHdlcunit() {
        return hdlcunit;
    }

    public void setHdlcunit(String hdlcunit) {
        this.hdlcunit = hdlcunit;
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

    public boolean isSmoke() {
        return smoke;
    }

    public void setSmoke(boolean smoke) {
        this.smoke = smoke;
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

    public boolean isDiabetes() {
        return diabetes;
    }

    public void setDiabetes(boolean diabetes) {
        this.diabetes = diabetes;
    }
}
