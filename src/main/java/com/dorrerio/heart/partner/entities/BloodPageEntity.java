/*
 * Groups the four results the blood page shows: measure window, hardware info, a page of
 * measurement items, and the measured-today flags. The constructor filters two of them. The
 * setters then let callers replace any part as it stands.
 */
package com.dorrerio.heart.partner.entities;

import com.dorrerio.heart.partner.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;

public class BloodPageEntity {
    private BloodMeasureTimeEntity measureTimeEntity;
    private HardwareEntity hardwareEntity;
    private PageListEntity<MeasureItemEntity> measureItemEntity;
    private BloodMeasuredEntity measuredEntity;

    /**
     * measureItemEntity itself must be non-null because getContent is called on it. The page is
     * kept only when CommonUtil.isNotEmpty accepts its content. Otherwise the field stays null, so
     * getMeasureItemEntity returns null for an empty page. A null hardwareEntity also leaves that
     * field null.
     */
    public BloodPageEntity(BloodMeasureTimeEntity measureTimeEntity, HardwareEntity hardwareEntity,
                           PageListEntity<MeasureItemEntity> measureItemEntity, BloodMeasuredEntity measuredEntity) {
        this.measureTimeEntity = measureTimeEntity;
        if (hardwareEntity != null) {
            this.hardwareEntity = hardwareEntity;
        }
        if (CommonUtil.isNotEmpty(measureItemEntity.getContent())) {
            this.measureItemEntity = measureItemEntity;
        }
        this.measuredEntity = measuredEntity;
    }

    public BloodMeasureTimeEntity getMeasureTimeEntity() {
        return measureTimeEntity;
    }

    public BloodMeasuredEntity getMeasuredEntity() {
        return measuredEntity;
    }

    public void setMeasuredEntity(BloodMeasuredEntity measuredEntity) {
        this.measuredEntity = measuredEntity;
    }

    public void setMeasureTimeEntity(BloodMeasureTimeEntity measureTimeEntity) {
        this.measureTimeEntity = measureTimeEntity;
    }

    public HardwareEntity getHardwareEntity() {
        return hardwareEntity;
    }

    public void setHardwareEntity(HardwareEntity hardwareEntity) {
        this.hardwareEntity = hardwareEntity;
    }

    public PageListEntity<MeasureItemEntity> getMeasureItemEntity() {
        return measureItemEntity;
    }

    public void setMeasureItemEntity(PageListEntity<MeasureItemEntity> measureItemEntity) {
        this.measureItemEntity = measureItemEntity;
    }
}
