/*
 * Groups one test summary, one data record and one measure-time record into a single object.
 * Callers build it in one constructor call and can later swap each part through its setter.
 */
package com.dorrerio.heart.partner.entities;

public class GeneralreportEntity {
    private DynamicTestEntity dynamicTestEntity;
    private DynamicDataEntity dynamicDataEntity;
    private BloodMeasureTimeEntity bloodMeasureTimeEntity;

    /**
     * This is the only constructor, so every instance is built with all three parts. Each argument
     * is stored as the same reference with no null check, so a null part stays null until its
     * setter is called.
     */
    public GeneralreportEntity(DynamicTestEntity dynamicTestEntity, DynamicDataEntity dynamicDataEntity, BloodMeasureTimeEntity bloodMeasureTimeEntity) {
        this.dynamicTestEntity = dynamicTestEntity;
        this.dynamicDataEntity = dynamicDataEntity;
        this.bloodMeasureTimeEntity = bloodMeasureTimeEntity;
    }

    public BloodMeasureTimeEntity getBloodMeasureTimeEntity() {
        return bloodMeasureTimeEntity;
    }

    public void setBloodMeasureTimeEntity(BloodMeasureTimeEntity bloodMeasureTimeEntity) {
        this.bloodMeasureTimeEntity = bloodMeasureTimeEntity;
    }

    public DynamicTestEntity getDynamicTestEntity() {
        return dynamicTestEntity;
    }

    public void setDynamicTestEntity(DynamicTestEntity dynamicTestEntity) {
        this.dynamicTestEntity = dynamicTestEntity;
    }

    public DynamicDataEntity getDynamicDataEntity() {
        return dynamicDataEntity;
    }

    public void setDynamicDataEntity(DynamicDataEntity dynamicDataEntity) {
        this.dynamicDataEntity = dynamicDataEntity;
    }
}
