package com.dorrerio.heart.partner.entities;

/**
 * First page of the basic information: sex ("M" or "F") and birthday in epoch milliseconds.
 */
public class GenderEntity {
    private String sex;
    private long birthday;

    public GenderEntity(String sex, long birthday) {
        this.sex = sex;
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
