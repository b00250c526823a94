/*
 * Carries the parameters for starting one measurement as a serializable command payload: a type
 * code, a meaNumber string, a bpTag string, and posture and medication codes as ints.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure.data;

import com.draralor.bean.BaseCmdData;

import java.io.Serializable;

public class StartMeasureCmdData extends BaseCmdData implements Serializable {

	int type;
	String meaNumber;

	String bpTag;

	int posture;

	int medication;

	/**
	 * Requires every value up front because there is no no-argument constructor. The strings are
	 * stored as passed, including null.
	 */
	public StartMeasureCmdData(int type, String meaNumber, String bpTag,int posture,int medication) {
		super();
		this.type = type;
		this.meaNumber = meaNumber;
		this.bpTag = bpTag;
		this.posture = posture;
		this.medication = medication;
	}

	public String getBpTag() {
		return bpTag;
	}

	public String getMeaNumber() {
		return meaNumber;
	}

	public int getMedication() {
		return medication;
	}

	public int getPosture() {
		return posture;
	}

	public int getType() {
		return type;
	}

	public void setBpTag(String bpTag) {
		this.bpTag = bpTag;
	}

	public void setMeaNumber(String meaNumber) {
		this.meaNumber = meaNumber;
	}

	public void setMedication(int medication) {
		this.medication = medication;
	}

	public void setPosture(int posture) {
		this.posture = posture;
	}

	public void setType(int type) {
		this.type = type;
	}

}
