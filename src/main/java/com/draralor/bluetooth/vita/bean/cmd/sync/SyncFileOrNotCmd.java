/*
 * Builds a type 20 command telling the device whether to start data transfer, with the flag
 * wrapped as its payload.
 */
package com.draralor.bluetooth.vita.bean.cmd.sync;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.data.SyncFileOrNotCmdData;

/**
 * 是否开启数据传输
 * 
 */
public class SyncFileOrNotCmd extends BaseCmd {

	public SyncFileOrNotCmd(int isSync) {
		super();
		type = 20;
		data = new SyncFileOrNotCmdData(isSync);
	}

}
