/*
 * Payload holding the single int flag that says whether data transfer should start.
 */
package com.draralor.bluetooth.vita.bean.cmd.sync.data;

import com.draralor.bean.BaseCmdData;

public class SyncFileOrNotCmdData extends BaseCmdData {
	
	private int syncOrNot;

	public SyncFileOrNotCmdData(int syncOrNot) {
	    this.syncOrNot = syncOrNot;
	}

	public int getSyncOrNot() {
	    return syncOrNot;
	}

	public void setSyncOrNot(int syncOrNot) {
	    this.syncOrNot = syncOrNot;
	}

	/**
	 * Prints the flag in braces, e.g. SyncFileOrNotCmdData{syncOrNot=1} when syncOrNot is 1.
	 */
	@Override
	public String toString() {
	    return "SyncFileOrNotCmdData{" +
	        "syncOrNot=" + syncOrNot +
	        '}';
	}
}
