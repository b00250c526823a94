/*
 * Holds the settings for a dynamic measuring mode as a command payload: a daytime interval in
 * minutes, a night interval, the night window as separate hour and minute fields, a user id and a
 * lead time before measuring. The fields are package-private, so classes in this package can read
 * them directly as well as through the getters and setters. Nothing here checks ranges or whether
 * the night start comes before the night end.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure.data;

import com.draralor.bean.BaseCmdData;

/**
 * 设置动态测量模式
 * 
 */
public class SetDynamicMeasureModeCmdData extends BaseCmdData {

	/**
	 * 白天时间间隔 分钟
	 */
	int dayDividerTime;

	/** 夜间时间间隔 */
	int nightDividerTime;

	/** 夜间开始时间 时 */
	int nightBeginTimeHour;

	/** 夜间开始时间 分 */
	int nightBeginTimeMinuter;

	/** 夜间结束时间 时 */
	int nightEndTimeHour;

	/** 夜间结束时间 分 */
	int nightEndTimeMinuter;

	/** 用户ID */
	String userId;

	/** 提前测量时间 */
	int measureBeforeTime;

	/**
	 * Leaves every int at 0 and the user id null, so the values are filled in afterwards through
	 * the setters.
	 */
	public SetDynamicMeasureModeCmdData() {
	}

	/**
	 * Takes the night window as four separate numbers rather than time objects, e.g. a window from
	 * 22:30 to 06:00 is passed as 22, 30, 6, 0. Each value is stored exactly as given, with no
	 * conversion.
	 */
	public SetDynamicMeasureModeCmdData(int dayDividerTime, int nightDividerTime, int nightBeginTimeHour, int nightBeginTimeMinuter, int nightEndTimeHour, int nightEndTimeMinuter,
			String userId, int measureBeforeTime) {

		this.dayDividerTime = dayDividerTime;
		this.nightDividerTime = nightDividerTime;
		this.nightBeginTimeHour = nightBeginTimeHour;
		this.nightBeginTimeMinuter = nightBeginTimeMinuter;
		this.nightEndTimeHour = nightEndTimeHour;
		this.nightEndTimeMinuter = nightEndTimeMinuter;
		this.userId = userId;
		this.measureBeforeTime = measureBeforeTime;

	}

	public int getDayDividerTime() {
		return dayDividerTime;
	}

	public int getMeasureBeforeTime() {
		return measureBeforeTime;
	}

	public int getNightBeginTimeHour() {
		return nightBeginTimeHour;
	}

	public int getNightBeginTimeMinuter() {
		return nightBeginTimeMinuter;
	}

	public int getNightDividerTime() {
		return nightDividerTime;
	}

	public int getNightEndTimeHour() {
		return nightEndTimeHour;
	}

	public int getNightEndTimeMinuter() {
		return nightEndTimeMinuter;
	}

	public String getUserId() {
		return userId;
	}

	public void setDayDividerTime(int dayDividerTime) {
		this.dayDividerTime = dayDividerTime;
	}

	public void setMeasureBeforeTime(int measureBeforeTime) {
		this.measureBeforeTime = measureBeforeTime;
	}

	public void setNightBeginTimeHour(int nightBeginTimeHour) {
		this.nightBeginTimeHour = nightBeginTimeHour;
	}

	public void setNightBeginTimeMinuter(int nightBeginTimeMinuter) {
		this.nightBeginTimeMinuter = nightBeginTimeMinuter;
	}

	public void setNightDividerTime(int nightDividerTime) {
		this.nightDividerTime = nightDividerTime;
	}

	public void setNightEndTimeHour(int nightEndTimeHour) {
		this.nightEndTimeHour = nightEndTimeHour;
	}

	public void setNightEndTimeMinuter(int nightEndTimeMinuter) {
		this.nightEndTimeMinuter = nightEndTimeMinuter;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
