/*
 * Serializable command payload for stopping a measurement, holding a measurement type and a code
 * for why it stopped.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure.data;

import com.draralor.bean.BaseCmdData;

import java.io.Serializable;

/**
 * 停止测量的cmd数据
 * 
 */
public class StopMeasureCmdData extends BaseCmdData implements Serializable {

	/** 测量类型 */
	int mType;
	/** 停止原因 */
	int stopFlag;

	/**
	 * Both codes are stored unchanged. The accessors keep the field's lowercase m, as getmType and
	 * setmType.
	 */
	public StopMeasureCmdData(int mType, int stopFlag) {
		super();
		this.mType = mType;
		this.stopFlag = stopFlag;
	}

	public int getStopFlag() {
		return stopFlag;
	}

	public int getmType() {
		return mType;
	}

	public void setStopFlag(int stopFlag) {
		this.stopFlag = stopFlag;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

}
