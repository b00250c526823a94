/*
 * Single reading of sys, dia and hr with a time string and a numeric timestamp; the two times are
 * set independently and nothing keeps them consistent.
 */
package com.draralor.utils.report.bean;

/**
 * 测量信息
 * 
 */
public class TmpInfoModel {
	private int sys;

	private int dia;
	private int hr;

	/**
	 * 测量时间
	 */
	private String time;

	private long timestamp;

	public TmpInfoModel() {

	}

	/**
	 * Leaves timestamp at 0; use the five-argument form when the numeric time is needed.
	 */
	public TmpInfoModel(int sys, int dia, int hr, String time) {
		this.sys = sys;
		this.dia = dia;
		this.hr = hr;
		this.time = time;
	}

	public TmpInfoModel(int sys, int dia, int hr, String time, long timestamp) {
		this.sys = sys;
		this.dia = dia;
		this.hr = hr;
		this.time = time;
		this.timestamp = timestamp;
	}

	public int getDia() {
		return dia;
	}

	public int getHr() {
		return hr;
	}

	public int getSys() {
		return sys;
	}

	public String getTime() {
		return time;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setDia(int dia) {
		this.dia = dia;
	}

	public void setHr(int hr) {
		this.hr = hr;
	}

	public void setSys(int sys) {
		this.sys = sys;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * For sys 120, dia 80 and hr 70 with no timestamp this gives "time:<time> ,sys:120 ,dia:80
	 * ,hr:70 ,timestamp:0".
	 */
	@Override
	public String toString() {
		return "time:" + time + " ,sys:" + sys + " ,dia:" + dia + " ,hr:" + hr
				+ " ,timestamp:" + timestamp;
	}
}
