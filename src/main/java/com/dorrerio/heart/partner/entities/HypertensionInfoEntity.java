/*
 * Holds four yes/no hypertension-related flags, all set together by the only constructor and
 * changeable afterwards through setters.
 */
package com.dorrerio.heart.partner.entities;

public class HypertensionInfoEntity {
    private boolean  leftHypertrophy;
    private boolean atheromatousPlaque;
    private boolean bloodPressure;
    private boolean pulseVelocity;

    /**
     * All four parameters are booleans, so swapping two compiles without complaint. The order is
     * leftHypertrophy, atheromatousPlaque, bloodPressure, pulseVelocity, matching UserBean's flags
     * of the same names, whose getters can be passed straight in.
     */
    public HypertensionInfoEntity(boolean leftHypertrophy, boolean atheromatousPlaque, boolean bloodPressure, boolean pulseVelocity) {
        this.leftHypertrophy = leftHypertrophy;
        this.atheromatousPlaque = atheromatousPlaque;
        this.bloodPressure = bloodPressure;
        this.pulseVelocity = pulseVelocity;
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
}
