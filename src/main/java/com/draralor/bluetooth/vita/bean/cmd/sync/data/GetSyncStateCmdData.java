/*
 * Payload for the sync-state query, holding a user id, a business type code and a transport code.
 */
package com.draralor.bluetooth.vita.bean.cmd.sync.data;

import com.draralor.bean.BaseCmdData;

public class GetSyncStateCmdData extends BaseCmdData {

	/** 用户id */
	private String userId;

	/** 业务 ,1-平台，2-app 3-手表自动工作模式 默认是1平台 */
	private int measureType;

	/** 通讯方式 1:蓝牙 2.wifi 默认是蓝牙 */
	private int fileType;

	/**
	 * The defaults named in the field comments are not applied here. Every value, including a null
	 * user id, is stored as passed, e.g. measureType 2 and fileType 1 select app over Bluetooth.
	 */
	public GetSyncStateCmdData(String userId, int measureType, int fileType) {
		this.userId = userId;
		this.measureType = measureType;
		this.fileType = fileType;
	}

	public int getFileType() {
		return fileType;
	}

	public int getMeasureType() {
		return measureType;
	}

	public String getUserId() {
		return userId;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setMeasureType(int measureType) {
		this.measureType = measureType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
