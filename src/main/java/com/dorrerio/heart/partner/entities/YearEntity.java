/*
 * Groups a list of SingleByMonthListEntity items with an effectiveMonth string and a hasopen flag,
 * each set and read independently through its own accessors.
 */
package com.dorrerio.heart.partner.entities;

import java.util.List;

public class YearEntity {

    private String effectiveMonth;
    private boolean hasopen;

    /**
     * Null until setMonthList runs; getMonthList returns that same list reference, so changes made
     * through it affect this object.
     */
    private List<SingleByMonthListEntity> monthList;

    public List<SingleByMonthListEntity> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<SingleByMonthListEntity> monthList) {
        this.monthList = monthList;
    }

    public String getEffectiveMonth() {
        return effectiveMonth;
    }

    public void setEffectiveMonth(String effectiveMonth) {
        this.effectiveMonth = effectiveMonth;
    }

    public boolean isHasopen() {
        return hasopen;
    }

    public void setHasopen(boolean hasopen) {
        this.hasopen = hasopen;
    }
}
