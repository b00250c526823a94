/*
 * Wraps a list of SingleByWeekEntity objects set in the constructor and replaceable by the setter;
 * the reference is kept and returned as given, not copied.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

public class SingleByWeekListEntity {
    List<SingleByWeekEntity> singleByWeekEntities;

    public SingleByWeekListEntity(List<SingleByWeekEntity> singleByWeekEntities) {
        this.singleByWeekEntities = singleByWeekEntities;
    }

    public List<SingleByWeekEntity> getSingleByWeekEntities() {
        return singleByWeekEntities;
    }

    public void setSingleByWeekEntities(List<SingleByWeekEntity> singleByWeekEntities) {
        this.singleByWeekEntities = singleByWeekEntities;
    }
}
