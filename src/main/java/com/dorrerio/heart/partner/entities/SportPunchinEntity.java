/*
 * Carries a step count and step aim, a weekly count and weekly aim, and seven per-activity int
 * fields, each with one plain getter and setter. No field is derived from another, so the weekly
 * count is not summed from the activity fields here, and callers must fill every value themselves.
 */
package com.dorrerio.heart.partner.entities;

public class SportPunchinEntity {
    /**
     * Count and aim are independent and no progress ratio is computed here, so a caller that
     * divides the count by the aim must handle an aim of 0, which is the default.
     */
    private int todayStepNum;
    private int todayStepAim;
    private int weekSportTimes;
    private int weekSportAim;
    /**
     * This field and the six after it follow one pattern, and the class fixes no unit for them;
     * all are 0 until set.
     */
    private int fastWalkTime;
    private int slowRunTime;
    private int swimTime;
    private int rideTime;
    private int bodyBuildingTime;
    private int danceTime;
    private int ballTime;

    public int getTodayStepNum() {
        return todayStepNum;
    }

    public void setTodayStepNum(int todayStepNum) {
        this.todayStepNum = todayStepNum;
    }

    public int getTodayStepAim() {
        return todayStepAim;
    }

    public void setTodayStepAim(int todayStepAim) {
        this.todayStepAim = todayStepAim;
    }

    public int getWeekSportTimes() {
        return weekSportTimes;
    }

    public void setWeekSportTimes(int weekSportTimes) {
        this.weekSportTimes = weekSportTimes;
    }

    public int getWeekSportAim() {
        return weekSportAim;
    }

    public void setWeekSportAim(int weekSportAim) {
        this.weekSportAim = weekSportAim;
    }

    public int getFastWalkTime() {
        return fastWalkTime;
    }

    public void setFastWalkTime(int fastWalkTime) {
        this.fastWalkTime = fastWalkTime;
    }

    public int getSlowRunTime() {
        return slowRunTime;
    }

    public void setSlowRunTime(int slowRunTime) {
        this.slowRunTime = slowRunTime;
    }

    public int getSwimTime() {
        return swimTime;
    }

    public void setSwimTime(int swimTime) {
        this.swimTime = swimTime;
    }

    public int getRideTime() {
        return rideTime;
    }

    public void setRideTime(int rideTime) {
        this.rideTime = rideTime;
    }

    public int getBodyBuildingTime() {
        return bodyBuildingTime;
    }

    public void setBodyBuildingTime(int bodyBuildingTime) {
        this.bodyBuildingTime = bodyBuildingTime;
    }

    public int getDanceTime() {
        return danceTime;
    }

    public void setDanceTime(int danceTime) {
        this.danceTime = danceTime;
    }

    public int getBallTime() {
        return ballTime;
    }

    public void setBallTime(int ballTime) {
        this.ballTime = ballTime;
    }
}
