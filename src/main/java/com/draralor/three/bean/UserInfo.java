/*
 * Holds one user's profile and login fields, and is Serializable. The full constructor also
 * derives fullName from surname and firstname. The two-argument constructor sets only loginname
 * and password. The no-argument one leaves every field at its default, so callers fill it through
 * setters. Setters store values as given and change nothing else.
 */
package com.draralor.three.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
    String loginname;
    String surname;
    String firstname;
    int sex;
    int hegiht;
    float weight;
    long birthdate;
    long pid;
    String fullName;
    String password;
    String vtoken;

    public UserInfo(String loginname, String surname, String firstname, int sex, int hegiht, float weight, long birthdate, long pid) {
        this.loginname = loginname;
        this.surname = surname;
        this.firstname = firstname;
        this.sex = sex;
        this.hegiht = hegiht;
        this.weight = weight;
        this.birthdate = birthdate;
        this.pid = pid;
        // TextUtils.isEmpty treats null and "" alike. Surname "Li" and firstname "Ming" give
        // "LiMing", with no separator. Only "Ming" gives "Ming". If both are empty, fullName stays
        // null.
        if (!TextUtils.isEmpty(this.firstname) && !TextUtils.isEmpty(this.surname)) {
            this.fullName = surname + firstname;
        } else {
            if (!TextUtils.isEmpty(this.firstname)) {
                this.fullName = firstname;
            } else if (!TextUtils.isEmpty(this.surname)) {
                this.fullName = surname;
            }
        }
    }

    /**
     * Every other field keeps its default: null for strings and 0 for numbers, so fullName is
     * null.
     */
    public UserInfo(String loginname, String password) {
        this.loginname = loginname;
        this.password = password;
    }

    public UserInfo() {

    }

    public long getBirthdate() {
        return birthdate;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getFullName() {
        return fullName;
    }

    public int getHegiht() {
        return hegiht;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getPassword() {
        return password;
    }

    public long getPid() {
        return pid;
    }

    public int getSex() {
        return sex;
    }

    public String getSurname() {
        return surname;
    }

    public String getVtoken() {
        return vtoken;
    }

    public float getWeight() {
        return weight;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * Does not update fullName; call setFullName to keep it in step.
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHegiht(int hegiht) {
        this.hegiht = hegiht;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Like setFirstname, this leaves fullName unchanged.
     */
    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setVtoken(String vtoken) {
        this.vtoken = vtoken;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Lists every field except password, while vtoken is included.
        return "UserInfo{" +
                "loginname='" + loginname + '\'' +
                ", surname='" + surname + '\'' +
                ", firstname='" + firstname + '\'' +
                ", sex=" + sex +
                ", hegiht=" + hegiht +
                ", weight=" + weight +
                ", birthdate=" + birthdate +
                ", pid=" + pid +
                ", fullName='" + fullName + '\'' +
                ", vtoken='" + vtoken + '\'' +
                '}';
    }

}
