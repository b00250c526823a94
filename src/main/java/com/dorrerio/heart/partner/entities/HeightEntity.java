/*
 * Mutable holder of height, weight and waistline as floats for the second page of the basic
 * information. It is built with all three values at once and then changed one at a time through
 * its setters.
 */
package com.dorrerio.heart.partner.entities;

/**
 * Second page of the basic information: height, weight and waistline.
 */
public class HeightEntity {
    /**
     * UserEntity keeps these as ints in tenths of a centimetre and in grams. This class does not
     * fix its own units, so check them before copying values between the two.
     */
    private float height;
    private float weight;
    private float waistline;

    public HeightEntity(float height, float weight, float waistline) {
        this.height = height;
        this.weight = weight;
        this.waistline = waistline;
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

    public float getWaistline() {
        return waistline;
    }

    public void setWaistline(float waistline) {
        this.waistline = waistline;
    }
}
