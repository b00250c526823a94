/*
 * Wraps the list passed to the constructor without copying it, so later changes the caller makes
 * to that list show through the getter. The package-private field is also directly readable within
 * the package.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

public class SingleByMonthListEntity {

    List<MeasureItemEntity> singleByWeekEntities;

    public SingleByMonthListEntity(List<MeasureItemEntity> singleByWeekEntities) {
        this.singleByWeekEntities = singleByWeekEntities;
    }

    public List<MeasureItemEntity> getSingleByWeekEntities() {
        return singleByWeekEntities;
    }

    public void setSingleByWeekEntities(List<MeasureItemEntity> singleByWeekEntities) {
        this.singleByWeekEntities = singleByWeekEntities;
    }

}
