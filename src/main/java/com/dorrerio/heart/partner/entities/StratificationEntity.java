/*
 * Groups a UserBean and a TargetBean, two separate nested classes that hold the same 23 boolean
 * flags, each flag with one getter and one setter. No method reads one bean to fill the other or
 * compares them, so any matching of a user's flags against the target's flags is done by the code
 * that consumes this object. Every flag defaults to false, and both bean references are null until
 * their setters run.
 */
package com.dorrerio.heart.partner.entities;

public class StratificationEntity {

    /**
     * Null until setUser is called; getUser returns the same reference, so flags changed through
     * it show in this object without calling setUser again.
     */
    private UserBean user;
    /**
     * Typed separately from user even though both beans hold identical flags; because they share
     * no supertype, code that treats the two alike has to handle each class on its own.
     */
    private TargetBean target;

    public UserBean getUser() {
        return user;
    }

    /**
     * Stores the reference as passed; replacing it drops the previous UserBean from this object
     * only, not from any other holder of it.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public TargetBean getTarget() {
        return target;
    }

    /**
     * Accepts null, after which getTarget returns null; nothing checks that user and target are
     * both present.
     */
    public void setTarget(TargetBean target) {
        this.target = target;
    }

    /**
     * Static nested, so it can be built without a StratificationEntity and attached through
     * setUser. Its field list is kept in step with TargetBean by hand only, since the two classes
     * share no base type.
     */
    public static class UserBean {

        /**
         * The digits are part of the name only; the field is a boolean and holds no number.
         */
        private boolean firstRelateHypertension50;
        /**
         * Names that start with is keep that prefix in their accessors, giving isIsRetinalDiseases
         * and setIsRetinalDiseases. Under JavaBeans naming, the property read from that getter is
         * isRetinalDiseases, which matches the field, so bean-based and field-based tools agree on
         * this key.
         */
        private boolean isRetinalDiseases;
        private boolean isAtrialFibrillation;
        private boolean isHeartFailure;
        private boolean diabetes;
        private boolean smoke;
        private boolean sugarDamaged;
        private boolean fat;
        /**
         * Used exactly as spelled, repeated word included, in both accessors and in TargetBean, so
         * any mapping by name needs this full spelling.
         */
        private boolean leftHypertrophyleftHypertrophy;
        private boolean anginaPector;
        private boolean bloodFat;
        /**
         * The lowercase e before capitals gives the accessors isEGFR and setEGFR. JavaBeans
         * decapitalization leaves a name whose first two letters are capitals unchanged, so the
         * property seen through the accessors is EGFR while the field is eGFR, and tools that map
         * by field and tools that map by accessor see different keys.
         */
        private boolean eGFR;
        private boolean pulseVelocity;
        private boolean bloodPressure;
        private boolean atherosclerosis;
        private boolean hyperhomocysteinemia;
        private boolean hematencephalon;
        private boolean infarction;
        private boolean cerebralIschemia;
        private boolean myocardialInfarction;
        private boolean coronaryRevascularization;
        private boolean revascularization;
        private boolean urineMicroalbumin;

        /**
         * The accessors run in a different order from the fields; each touches only its own field,
         * so neither order affects behaviour.
         */
        public boolean isSmoke() {
            return smoke;
        }

        public void setSmoke(boolean smoke) {
            this.smoke = smoke;
        }

        public boolean isSugarDamaged() {
            return sugarDamaged;
        }

        public void setSugarDamaged(boolean sugarDamaged) {
            this.sugarDamaged = sugarDamaged;
        }

        public boolean isBloodFat() {
            return bloodFat;
        }

        public void setBloodFat(boolean bloodFat) {
            this.bloodFat = bloodFat;
        }

        public boolean isFirstRelateHypertension50() {
            return firstRelateHypertension50;
        }

        public void setFirstRelateHypertension50(boolean firstRelateHypertension50) {
            this.firstRelateHypertension50 = firstRelateHypertension50;
        }

        /**
         * Renaming this getter to isRetinalDiseases would change the bean property from
         * isRetinalDiseases to retinalDiseases and break any mapping that relies on the current
         * key.
         */
        public boolean isIsRetinalDiseases() {
            return isRetinalDiseases;
        }

        public void setIsRetinalDiseases(boolean isRetinalDiseases) {
            this.isRetinalDiseases = isRetinalDiseases;
        }

        public boolean isIsAtrialFibrillation() {
            return isAtrialFibrillation;
        }

        public void setIsAtrialFibrillation(boolean isAtrialFibrillation) {
            this.isAtrialFibrillation = isAtrialFibrillation;
        }

        public boolean isIsHeartFailure() {
            return isHeartFailure;
        }

        public void setIsHeartFailure(boolean isHeartFailure) {
            this.isHeartFailure = isHeartFailure;
        }

        public boolean isDiabetes() {
            return diabetes;
        }

        public void setDiabetes(boolean diabetes) {
            this.diabetes = diabetes;
        }

        public boolean isFat() {
            return fat;
        }

        public void setFat(boolean fat) {
            this.fat = fat;
        }

        public boolean isLeftHypertrophyleftHypertrophy() {
            return leftHypertrophyleftHypertrophy;
        }

        public void setLeftHypertrophyleftHypertrophy(boolean leftHypertrophyleftHypertrophy) {
            this.leftHypertrophyleftHypertrophy = leftHypertrophyleftHypertrophy;
        }

        public boolean isAtherosclerosis() {
            return atherosclerosis;
        }

        public void setAtherosclerosis(boolean atherosclerosis) {
            this.atherosclerosis = atherosclerosis;
        }

        public boolean isPulseVelocity() {
            return pulseVelocity;
        }

        public void setPulseVelocity(boolean pulseVelocity) {
            this.pulseVelocity = pulseVelocity;
        }

        public boolean isBloodPressure() {
            return bloodPressure;
        }

        public void setBloodPressure(boolean bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        /**
         * Reads eGFR; because of the capital E in the accessor name, bean tooling reports this as
         * the property EGFR.
         */
        public boolean isEGFR() {
            return eGFR;
        }

        public void setEGFR(boolean eGFR) {
            this.eGFR = eGFR;
        }

        public boolean isUrineMicroalbumin() {
            return urineMicroalbumin;
        }

        public void setUrineMicroalbumin(boolean urineMicroalbumin) {
            this.urineMicroalbumin = urineMicroalbumin;
        }

        public boolean isHematencephalon() {
            return hematencephalon;
        }

        public void setHematencephalon(boolean hematencephalon) {
            this.hematencephalon = hematencephalon;
        }

        public boolean isInfarction() {
            return infarction;
        }

        public void setInfarction(boolean infarction) {
            this.infarction = infarction;
        }

        public boolean isCerebralIschemia() {
            return cerebralIschemia;
        }

        public void setCerebralIschemia(boolean cerebralIschemia) {
            this.cerebralIschemia = cerebralIschemia;
        }

        public boolean isMyocardialInfarction() {
            return myocardialInfarction;
        }

        public void setMyocardialInfarction(boolean myocardialInfarction) {
            this.myocardialInfarction = myocardialInfarction;
        }

        public boolean isAnginaPector() {
            return anginaPector;
        }

        public void setAnginaPector(boolean anginaPector) {
            this.anginaPector = anginaPector;
        }

        public boolean isCoronaryRevascularization() {
            return coronaryRevascularization;
        }

        public void setCoronaryRevascularization(boolean coronaryRevascularization) {
            this.coronaryRevascularization = coronaryRevascularization;
        }

        public boolean isRevascularization() {
            return revascularization;
        }

        public void setRevascularization(boolean revascularization) {
            this.revascularization = revascularization;
        }

        /**
         * Like every accessor in this bean it has no side effect, so flags can be set in any order
         * and end in the same state.
         */
        public boolean isHyperhomocysteinemia() {
            return hyperhomocysteinemia;
        }

        public void setHyperhomocysteinemia(boolean hyperhomocysteinemia) {
            this.hyperhomocysteinemia = hyperhomocysteinemia;
        }
    }

    /**
     * Mirror of UserBean with the same 23 flags and the same accessor names. Nothing in this file
     * copies values between the two, so each bean is filled on its own, and a flag added to one
     * must also be added to the other to keep them parallel.
     */
    public static class TargetBean {

        private boolean firstRelateHypertension50;
        private boolean isRetinalDiseases;
        private boolean isAtrialFibrillation;
        private boolean isHeartFailure;
        private boolean diabetes;
        /**
         * Neither this class nor UserBean declares equals or hashCode, so two beans with identical
         * flags compare unequal under equals; a comparison has to read each flag.
         */
        private boolean smoke;
        private boolean sugarDamaged;
        private boolean fat;
        private boolean leftHypertrophyleftHypertrophy;
        private boolean anginaPector;
        private boolean bloodFat;
        /**
         * Same naming as in UserBean: the accessors isEGFR and setEGFR expose the property EGFR
         * over the field eGFR.
         */
        private boolean eGFR;
        private boolean pulseVelocity;
        private boolean bloodPressure;
        private boolean atherosclerosis;
        private boolean hyperhomocysteinemia;
        private boolean hematencephalon;
        private boolean infarction;
        private boolean cerebralIschemia;
        private boolean myocardialInfarction;
        private boolean coronaryRevascularization;
        private boolean revascularization;
        private boolean urineMicroalbumin;

        public boolean isSmoke() {
            return smoke;
        }

        public void setSmoke(boolean smoke) {
            this.smoke = smoke;
        }

        public boolean isSugarDamaged() {
            return sugarDamaged;
        }

        public void setSugarDamaged(boolean sugarDamaged) {
            this.sugarDamaged = sugarDamaged;
        }

        public boolean isBloodFat() {
            return bloodFat;
        }

        public void setBloodFat(boolean bloodFat) {
            this.bloodFat = bloodFat;
        }

        public boolean isFirstRelateHypertension50() {
            return firstRelateHypertension50;
        }

        public void setFirstRelateHypertension50(boolean firstRelateHypertension50) {
            this.firstRelateHypertension50 = firstRelateHypertension50;
        }

        /**
         * Same double is prefix as in UserBean; the two beans' accessor names must stay identical
         * so that code reading both by the same key still lines up.
         */
        public boolean isIsRetinalDiseases() {
            return isRetinalDiseases;
        }

        public void setIsRetinalDiseases(boolean isRetinalDiseases) {
            this.isRetinalDiseases = isRetinalDiseases;
        }

        public boolean isIsAtrialFibrillation() {
            return isAtrialFibrillation;
        }

        public void setIsAtrialFibrillation(boolean isAtrialFibrillation) {
            this.isAtrialFibrillation = isAtrialFibrillation;
        }

        public boolean isIsHeartFailure() {
            return isHeartFailure;
        }

        public void setIsHeartFailure(boolean isHeartFailure) {
            this.isHeartFailure = isHeartFailure;
        }

        public boolean isDiabetes() {
            return diabetes;
        }

        public void setDiabetes(boolean diabetes) {
            this.diabetes = diabetes;
        }

        public boolean isFat() {
            return fat;
        }

        public void setFat(boolean fat) {
            this.fat = fat;
        }

        public boolean isLeftHypertrophyleftHypertrophy() {
            return leftHypertrophyleftHypertrophy;
        }

        public void setLeftHypertrophyleftHypertrophy(boolean leftHypertrophyleftHypertrophy) {
            this.leftHypertrophyleftHypertrophy = leftHypertrophyleftHypertrophy;
        }

        public boolean isAtherosclerosis() {
            return atherosclerosis;
        }

        public void setAtherosclerosis(boolean atherosclerosis) {
            this.atherosclerosis = atherosclerosis;
        }

        public boolean isPulseVelocity() {
            return pulseVelocity;
        }

        public void setPulseVelocity(boolean pulseVelocity) {
            this.pulseVelocity = pulseVelocity;
        }

        public boolean isBloodPressure() {
            return bloodPressure;
        }

        public void setBloodPressure(boolean bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public boolean isEGFR() {
            return eGFR;
        }

        public void setEGFR(boolean eGFR) {
            this.eGFR = eGFR;
        }

        public boolean isUrineMicroalbumin() {
            return urineMicroalbumin;
        }

        public void setUrineMicroalbumin(boolean urineMicroalbumin) {
            this.urineMicroalbumin = urineMicroalbumin;
        }

        public boolean isHematencephalon() {
            return hematencephalon;
        }

        public void setHematencephalon(boolean hematencephalon) {
            this.hematencephalon = hematencephalon;
        }

        public boolean isInfarction() {
            return infarction;
        }

        public void setInfarction(boolean infarction) {
            this.infarction = infarction;
        }

        public boolean isCerebralIschemia() {
            return cerebralIschemia;
        }

        public void setCerebralIschemia(boolean cerebralIschemia) {
            this.cerebralIschemia = cerebralIschemia;
        }

        public boolean isMyocardialInfarction() {
            return myocardialInfarction;
        }

        public void setMyocardialInfarction(boolean myocardialInfarction) {
            this.myocardialInfarction = myocardialInfarction;
        }

        public boolean isAnginaPector() {
            return anginaPector;
        }

        public void setAnginaPector(boolean anginaPector) {
            this.anginaPector = anginaPector;
        }

        public boolean isCoronaryRevascularization() {
            return coronaryRevascularization;
        }

        public void setCoronaryRevascularization(boolean coronaryRevascularization) {
            this.coronaryRevascularization = coronaryRevascularization;
        }

        public boolean isRevascularization() {
            return revascularization;
        }

        public void setRevascularization(boolean revascularization) {
            this.revascularization = revascularization;
        }

        public boolean isHyperhomocysteinemia() {
            return hyperhomocysteinemia;
        }

        /**
         * Last accessor of the bean; like the rest, it stores the value without validation, and an
         * unset flag reads as false, the same as an explicit false.
         */
        public void setHyperhomocysteinemia(boolean hyperhomocysteinemia) {
            this.hyperhomocysteinemia = hyperhomocysteinemia;
        }
    }
}
