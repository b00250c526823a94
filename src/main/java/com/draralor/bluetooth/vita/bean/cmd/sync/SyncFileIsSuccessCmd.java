/*
 * Builds a type 21 command reporting whether received data arrived successfully, passing isSucess
 * into the payload unchanged.
 */
package com.draralor.bluetooth.vita.bean.cmd.sync;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.data.SyncFileIsSuccessCmdData;

/**
 * 数据是否接收成功
 * 
 */
public class SyncFileIsSuccessCmd extends BaseCmd {

	public SyncFileIsSuccessCmd(int isSucess) {
		super();
		type = 21;
		data = new SyncFileIsSuccessCmdData(isSucess);
	}
}
