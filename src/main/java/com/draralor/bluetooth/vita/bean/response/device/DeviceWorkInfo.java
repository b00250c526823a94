/*
 * Serializable response holding a device's reported working state, voltage and storage as raw
 * ints, plus the id of a continuous measurement. It only stores and prints these values.
 */
package com.draralor.bluetooth.vita.bean.response.device;

import java.io.Serializable;

public class DeviceWorkInfo implements Serializable {

	private int state;

	private int voltage;

	private int storage;

	//连续测量的时候后台生成的测量id
	private String continuousMeaId;

	/**
	 * All four values are required at construction. The numbers are kept exactly as the caller
	 * passes them, with no scaling or unit conversion here.
	 */
	public DeviceWorkInfo(int state, int voltage, int storage, String continuousMeaId) {
		super();
		this.state = state;
		this.voltage = voltage;
		this.storage = storage;
		this.continuousMeaId = continuousMeaId;
	}

	public String getContinuousMeaId() {
		return continuousMeaId;
	}

	public int getState() {
		return state;
	}

	public int getStorage() {
		return storage;
	}

	public int getVoltage() {
		return voltage;
	}

	public void setContinuousMeaId(String continuousMeaId) {
		this.continuousMeaId = continuousMeaId;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStorage(int storage) {
		this.storage = storage;
	}

	public void setVoltage(int voltage) {
		this.voltage = voltage;
	}

	/**
	 * Wraps the id in single quotes, so a null id prints as continuousMeaId='null'.
	 */
	@Override
	public String toString() {
		return "DeviceWorkInfo{" +
				"state=" + state +
				", voltage=" + voltage +
				", storage=" + storage +
				", continuousMeaId='" + continuousMeaId + '\'' +
				'}';
	}
}
