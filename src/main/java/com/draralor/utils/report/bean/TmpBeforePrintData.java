/*
 * Mutable holder of eight numeric settings: a dec value, a gap value and a min/max ratio pair for
 * each of sys and dia, read and written only through plain getters and setters.
 */
package com.draralor.utils.report.bean;

public class TmpBeforePrintData {

	/**
	 * Setters store each value as given, with no range or ordering check, and any field not yet
	 * set reads as 0.
	 */
	private float diaDec;
	private float sysDec;

	private int sysGap;
	private int diaGap;

	private float minSysRatio;
	private float maxSysRatio;

	private float minDiaRatio;
	private float maxDiaRatio;

	public float getDiaDec() {
		return diaDec;
	}

	public int getDiaGap() {
		return diaGap;
	}

	public float getMaxDiaRatio() {
		return maxDiaRatio;
	}

	public float getMaxSysRatio() {
		return maxSysRatio;
	}

	public float getMinDiaRatio() {
		return minDiaRatio;
	}

	public float getMinSysRatio() {
		return minSysRatio;
	}

	public float getSysDec() {
		return sysDec;
	}

	public int getSysGap() {
		return sysGap;
	}

	public void setDiaDec(float diaDec) {
		this.diaDec = diaDec;
	}

	public void setDiaGap(int diaGap) {
		this.diaGap = diaGap;
	}

	public void setMaxDiaRatio(float maxDiaRatio) {
		this.maxDiaRatio = maxDiaRatio;
	}

	public void setMaxSysRatio(float maxSysRatio) {
		this.maxSysRatio = maxSysRatio;
	}

	public void setMinDiaRatio(float minDiaRatio) {
		this.minDiaRatio = minDiaRatio;
	}

	public void setMinSysRatio(float minSysRatio) {
		this.minSysRatio = minSysRatio;
	}

	public void setSysDec(float sysDec) {
		this.sysDec = sysDec;
	}

	public void setSysGap(int sysGap) {
		this.sysGap = sysGap;
	}

}
