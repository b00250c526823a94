/*
 * One statistics row for a single measured quantity, chosen by valueType from the VALUE_TYPE
 * constants: its max and min with the time each occurred, its mean and its standard deviation,
 * linked to a table header by uuid.
 */
package com.draralor.utils.report.bean;

/**
 * 动态测量统计情况表
 *
 */
public class TmpDynamicMeasureStatisticTable {
	public static final int VALUE_TYPE_SYS = 0;
	public static final int VALUE_TYPE_DIA = 1 ;
	public static final int VALUE_TYPE_HR = 2 ;//心率
	/**
	 * valueType starts at 0, which is VALUE_TYPE_SYS, until setValueType is called.
	 */
	public static final int VALUE_TYPE_MAP = 3 ;

	//对应的表头uuid
	private String uuid;
	private int valueType;

	private int maxValue;

	private String maxTime;

	//平均数
	private int aveValue;

	private int minValue;

	private String minTime;

	//标准差
	private int standardDeviationValue;
	public int getAveValue() {
		return aveValue;
	}
	public String getMaxTime() {
		return maxTime;
	}
	public int getMaxValue() {
		return maxValue;
	}
	public String getMinTime() {
		return minTime;
	}
	public int getMinValue() {
		return minValue;
	}
	public int getStandardDeviationValue() {
		return standardDeviationValue;
	}
	public String getUuid() {
		return uuid;
	}
	public int getValueType() {
		return valueType;
	}
	public void setAveValue(int aveValue) {
		this.aveValue = aveValue;
	}
	public void setMaxTime(String maxTime) {
		this.maxTime = maxTime;
	}
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}
	public void setMinTime(String minTime) {
		this.minTime = minTime;
	}
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}
	/**
	 * The float is cast to int, which drops the fraction toward zero: 7.9 is stored and returned
	 * as 7, and -0.5 as 0.
	 */
	public void setStandardDeviationValue(float standardDeviationValue) {
		this.standardDeviationValue = (int) standardDeviationValue;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setValueType(int valueType) {
		this.valueType = valueType;
	}
}
