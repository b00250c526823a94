/*
 * One row of a measurement summary table for a single time slice (day, night or whole day). It
 * carries the number of measurements, the sys and dia load percentages, and the sys, dia and hr
 * abnormal counts. It is tied to a table header by uuid and to a patient by patientId. Fields are
 * filled through setters and read back through getters, and no value is derived inside the class.
 */
package com.draralor.utils.report.bean;

/**
 * 动态测量情况表
 */
public class TmpDynamicMeasureReportTable {
	public static final int TIME_TYPE_DAY = 1;
	public static final int TIME_TYPE_NIGHT = 2;
	/**
	 * ALL_DAY is 0, the default of an int field, so a row whose timeType was never set reads as
	 * the whole-day row.
	 */
	public static final int TIME_TYPE_ALL_DAY = 0;

	// 与表头对应日期的uuid
	private String uuid;

	// 类型包括 白天，夜间，全天
	private int timeType;

	// 测量次数
	private int meausreCount;

	// 收缩压负荷百分比
	private float sysLoad;

	// 舒张压负荷百分比
	private float diaLoad;

	private String patientId;

	// 报警数（收缩压也就是高压）
	private int sysAbnormalCount;

	// 舒张压异常数
	private int diaAbnormalCount;

	// 心率异常数
	private int hrAbnormalCount;

	public int getDiaAbnormalCount() {
		return diaAbnormalCount;
	}

	public float getDiaLoad() {
		return diaLoad;
	}

	public int getHrAbnormalCount() {
		return hrAbnormalCount;
	}

	public int getMeausreCount() {
		return meausreCount;
	}

	public String getPatientId() {
		return patientId;
	}

	public int getSysAbnormalCount() {
		return sysAbnormalCount;
	}

	public float getSysLoad() {
		return sysLoad;
	}

	public int getTimeType() {
		return timeType;
	}

	public String getUuid() {
		return uuid;
	}

	public void setDiaAbnormalCount(int diaAbnormalCount) {
		this.diaAbnormalCount = diaAbnormalCount;
	}

	public void setDiaLoad(float diaLoad) {
		this.diaLoad = diaLoad;
	}

	public void setHrAbnormalCount(int hrAbnormalCount) {
		this.hrAbnormalCount = hrAbnormalCount;
	}

	public void setMeausreCount(int meausreCount) {
		this.meausreCount = meausreCount;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setSysAbnormalCount(int sysAbnormalCount) {
		this.sysAbnormalCount = sysAbnormalCount;
	}

	public void setSysLoad(float sysLoad) {
		this.sysLoad = sysLoad;
	}

	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
