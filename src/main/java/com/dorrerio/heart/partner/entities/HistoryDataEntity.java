/*
 * Holds two parallel sets of health answers and measurements as plain mutable beans: a UserBean
 * and a TargetBean, reached through the outer object's user and target properties. No code here
 * parses, validates or compares any value. Yes/no answers are primitive booleans that start as
 * false. Measurements such as lipids, blood sugar and blood pressure are Strings kept exactly as
 * set. Accessor names follow JavaBean rules, so a getter-based mapper or serializer sees property
 * names derived from the accessors, and in a few places these differ from the field names.
 */
package com.dorrerio.heart.partner.entities;

public class HistoryDataEntity {

    /**
     * Null until setUser runs, because no constructor assigns it. The setter stores the reference
     * it is given, so later changes made through that UserBean also show through getUser().
     */
    private UserBean user;
    /**
     * Follows the same rules as user: it is null until setTarget runs, and the stored TargetBean
     * is the same object the caller passed in.
     */
    private TargetBean target;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public TargetBean getTarget() {
        return target;
    }

    public void setTarget(TargetBean target) {
        this.target = target;
    }

    /**
     * Static nested, so it can be built with new HistoryDataEntity.UserBean() without an outer
     * instance and then handed to setUser.
     */
    public static class UserBean {

        /**
         * Flags are primitive booleans that default to false, so a flag that was never set cannot
         * be told apart from an explicit "no".
         */
        private boolean smoke;
        private boolean snore;
        private boolean hypertension;
        private boolean smokeHistory;
        /**
         * The daily cigarette count is text here but an int in LoginHealthEntity. Moving it
         * between the two needs a parse by the caller, and a value such as "abc" makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String smokeNumPerDay;
        private boolean firstRelateHypertension50;
        private boolean diabetes;
        private boolean isTread;
        private boolean isStroke;
        private boolean isHeartFailure;
        private boolean isAtrialFibrillation;
        private boolean isRetinalDiseases;
        /**
         * Measurements from here on are stored exactly as given, with no trimming, unit conversion
         * or range check. An unset one reads back as null, so callers must null-check and parse
         * before doing arithmetic; "72.5" and " 72.5 " are kept as different values.
         */
        private String height;
        private String weight;
        private String waistline;
        private String tc;
        private String ldlc;
        private String tg;
        private String hdlc;
        private String emptyBlood;
        private String postBlood;
        private String glycatedHemoglobin;
        private String bloodCreatinine;
        /**
         * Unit text for bloodCreatinine. The value and its unit are set independently, so either
         * can be null while the other is filled. TargetBean has no such field, so its
         * bloodCreatinine carries no unit of its own.
         */
        private String bloodCreatinineunit;
        private String urineMicroalbumin;
        private boolean anginaPector;
        private boolean myocardialInfarction;
        private boolean coronaryRevascularization;
        private boolean cerebralIschemia;
        private boolean leftHypertrophy;
        private boolean atheromatousPlaque;
        private boolean bloodPressure;
        private boolean pulseVelocity;
        private boolean  revascularization;
        /**
         * Stored, not computed: nothing here derives it from height and weight. After
         * setHeight("170") and setWeight("65"), getBmi() still returns null until setBmi is
         * called.
         */
        private String bmi;
        private String systolicBlood;
        private String diastolicBlood;

        /**
         * Kept under the same name in TargetBean, so name-based copying between the two beans
         * pairs this value.
         */
        private String hyperhomocysteine;

        public String getHyperhomocysteine() {
            return hyperhomocysteine;
        }

        public void setHyperhomocysteine(String hyperhomocysteine) {
            this.hyperhomocysteine = hyperhomocysteine;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWaistline() {
            return waistline;
        }

        public void setWaistline(String waistline) {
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

        public String getSmokeNumPerDay() {
            return smokeNumPerDay;
        }

        public void setSmokeNumPerDay(String smokeNumPerDay) {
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

        /**
         * The field name already starts with "is", so the accessors become isIsTread and
         * setIsTread, and bean introspection reports the property as isTread. The stroke,
         * heart-failure, atrial-fibrillation and retinal flags below follow the same pattern.
         * LoginHealthEntity names its matching accessors isTread and setTread, giving the property
         * tread, so copying by property name between the two classes does not pair these five
         * flags.
         */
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

        public String getTc() {
            return tc;
        }

        public void setTc(String tc) {
            this.tc = tc;
        }

        public String getLdlc() {
            return ldlc;
        }

        public void setLdlc(String ldlc) {
            this.ldlc = ldlc;
        }

        public String getTg() {
            return tg;
        }

        public void setTg(String tg) {
            this.tg = tg;
        }

        public String getHdlc() {
            return hdlc;
        }

        public void setHdlc(String hdlc) {
            this.hdlc = hdlc;
        }

        public String getEmptyBlood() {
            return emptyBlood;
        }

        public void setEmptyBlood(String emptyBlood) {
            this.emptyBlood = emptyBlood;
        }

        public String getBloodCreatinine() {
            return bloodCreatinine;
        }

        public void setBloodCreatinine(String bloodCreatinine) {
            this.bloodCreatinine = bloodCreatinine;
        }

        public String getGlycatedHemoglobin() {
            return glycatedHemoglobin;
        }

        public void setGlycatedHemoglobin(String glycatedHemoglobin) {
            this.glycatedHemoglobin = glycatedHemoglobin;
        }

        public String getPostBlood() {
            return postBlood;
        }

        public void setPostBlood(String postBlood) {
            this.postBlood = postBlood;
        }

        public String getUrineMicroalbumin() {
            return urineMicroalbumin;
        }

        public void setUrineMicroalbumin(String urineMicroalbumin) {
            this.urineMicroalbumin = urineMicroalbumin;
        }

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

        public String getBloodCreatinineunit() {
            return bloodCreatinineunit;
        }

        public void setBloodCreatinineunit(String bloodCreatinineunit) {
            this.bloodCreatinineunit = bloodCreatinineunit;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getSystolicBlood() {
            return systolicBlood;
        }

        public void setSystolicBlood(String systolicBlood) {
            this.systolicBlood = systolicBlood;
        }

        public String getDiastolicBlood() {
            return diastolicBlood;
        }

        public void setDiastolicBlood(String diastolicBlood) {
            this.diastolicBlood = diastolicBlood;
        }
    }

    /**
     * Holds the same kind of values as UserBean but fewer of them. It has no smoking history,
     * cigarette count, height, creatinine unit or the five is-prefixed flags, so code that handles
     * both beans alike must skip those. With no height stored, its bmi cannot be checked against
     * its own fields.
     */
    public static class TargetBean {

        private boolean smoke;
        private boolean snore;
        private boolean hypertension;
        private boolean firstRelateHypertension50;
        private boolean diabetes;
        /**
         * As in UserBean, measurements are unparsed Strings that read back null until set, and
         * flags default to false.
         */
        private String tc;
        private String ldlc;
        private String tg;
        private String hdlc;
        private String emptyBlood;
        private String bloodCreatinine;
        private String glycatedHemoglobin;
        private String postBlood;
        private String urineMicroalbumin;
        private boolean anginaPector;
        private boolean myocardialInfarction;
        private boolean coronaryRevascularization;
        private boolean cerebralIschemia;
        /**
         * The property name is leftHypertrophyleftHypertrophy, not UserBean's leftHypertrophy.
         * Copying by property name from a UserBean therefore leaves this flag false; it is filled
         * only through setLeftHypertrophyleftHypertrophy.
         */
        private boolean leftHypertrophyleftHypertrophy;
        private boolean atheromatousPlaque;
        private boolean bloodPressure;
        private boolean pulseVelocity;
        private boolean revascularization;
        private String weight;
        private String waistline;
        private String bmi;
        private String systolicBlood;
        private String diastolicBlood;
        private String hyperhomocysteine;

        public String getHyperhomocysteine() {
            return hyperhomocysteine;
        }

        public void setHyperhomocysteine(String hyperhomocysteine) {
            this.hyperhomocysteine = hyperhomocysteine;
        }

        public String getWaistline() {
            return waistline;
        }

        public void setWaistline(String waistline) {
            this.waistline = waistline;
        }

        public boolean isSmoke() {
            return smoke;
        }

        public void setSmoke(boolean smoke) {
            this.smoke = smoke;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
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

        public String getTc() {
            return tc;
        }

        public void setTc(String tc) {
            this.tc = tc;
        }

        public String getLdlc() {
            return ldlc;
        }

        public void setLdlc(String ldlc) {
            this.ldlc = ldlc;
        }

        public String getTg() {
            return tg;
        }

        public void setTg(String tg) {
            this.tg = tg;
        }

        public String getHdlc() {
            return hdlc;
        }

        public void setHdlc(String hdlc) {
            this.hdlc = hdlc;
        }

        public String getEmptyBlood() {
            return emptyBlood;
        }

        public void setEmptyBlood(String emptyBlood) {
            this.emptyBlood = emptyBlood;
        }

        public String getBloodCreatinine() {
            return bloodCreatinine;
        }

        public void setBloodCreatinine(String bloodCreatinine) {
            this.bloodCreatinine = bloodCreatinine;
        }

        public String getGlycatedHemoglobin() {
            return glycatedHemoglobin;
        }

        public void setGlycatedHemoglobin(String glycatedHemoglobin) {
            this.glycatedHemoglobin = glycatedHemoglobin;
        }

        public String getPostBlood() {
            return postBlood;
        }

        public void setPostBlood(String postBlood) {
            this.postBlood = postBlood;
        }

        public String getUrineMicroalbumin() {
            return urineMicroalbumin;
        }

        public void setUrineMicroalbumin(String urineMicroalbumin) {
            this.urineMicroalbumin = urineMicroalbumin;
        }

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

        /**
         * A getter-based mapper exposes this as leftHypertrophyleftHypertrophy, which is also the
         * key that incoming data must use to fill it.
         */
        public boolean isLeftHypertrophyleftHypertrophy() {
            return leftHypertrophyleftHypertrophy;
        }

        public void setLeftHypertrophyleftHypertrophy(boolean leftHypertrophyleftHypertrophy) {
            this.leftHypertrophyleftHypertrophy = leftHypertrophyleftHypertrophy;
        }

        public boolean isAtheromatousPlaque() {
            return atheromatousPlaque;
        }

        public void setAtheromatousPlaque(boolean atheromatousPlaque) {
            this.atheromatousPlaque = atheromatousPlaque;
        }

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

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getSystolicBlood() {
            return systolicBlood;
        }

        public void setSystolicBlood(String systolicBlood) {
            this.systolicBlood = systolicBlood;
        }

        public String getDiastolicBlood() {
            return diastolicBlood;
        }

        public void setDiastolicBlood(String diastolicBlood) {
            this.diastolicBlood = diastolicBlood;
        }
    }
}
