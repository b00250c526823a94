/*
 * Holds four ints, weight and waist, each paired with an Aim field, and all are 0 until set. A
 * value and its aim are stored side by side, and nothing here compares them or checks their range.
 */
package com.dorrerio.heart.partner.entities;

public class WeightPunchinEntity {

    private int weight;
    private int weightAim;
    private int waist;
    private int waistAim;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeightAim() {
        return weightAim;
    }

    public void setWeightAim(int weightAim) {
        this.weightAim = weightAim;
    }

    public int getWaist() {
        return waist;
    }

    public void setWaist(int waist) {
        this.waist = waist;
    }

    public int getWaistAim() {
        return waistAim;
    }

    public void setWaistAim(int waistAim) {
        this.waistAim = waistAim;
    }
}
