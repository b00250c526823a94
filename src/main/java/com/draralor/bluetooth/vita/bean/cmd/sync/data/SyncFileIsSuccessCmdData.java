/*
 * Carries the file-sync outcome code. The constructor stores the value as given, without checking
 * that it is 1 or 2.
 */
package com.draralor.bluetooth.vita.bean.cmd.sync.data;

import com.draralor.bean.BaseCmdData;

/**
 * 文件同步结果：1 成功，2 失败（MD5 不符）
 */
public class SyncFileIsSuccessCmdData extends BaseCmdData {

	private int isSuccess;

	public SyncFileIsSuccessCmdData(int isSuccess) {
	    this.isSuccess = isSuccess;
	}

	public int getIsSuccess() {
	    return isSuccess;
	}

	@Override
	public String toString() {
	    return "SyncFileIsSuccessCmdData{" +
	        "isSuccess=" + isSuccess +
	        '}';
	}
}
