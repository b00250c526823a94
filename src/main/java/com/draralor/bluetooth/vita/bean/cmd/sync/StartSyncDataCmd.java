/*
 * Builds the command that starts a data transfer. The constructor used decides both the type code
 * and whether a user id is sent.
 */
package com.draralor.bluetooth.vita.bean.cmd.sync;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.data.StartSyncDataCmdData;

/**
 * 获取数据
 * 
 */
public class StartSyncDataCmd extends BaseCmd {

	/**
	 * Type 59, and the payload's user id stays null.
	 */
	public StartSyncDataCmd(int measureType, int fileType, int isDeleteFile) {
		super();
		type = 59;
		data = new StartSyncDataCmdData(measureType, fileType, isDeleteFile);
	}
   /**
    * Type 65, with the user id included in the payload.
    */
   public StartSyncDataCmd(String userId, int measureType,int fileType, int isDeleteFile) {
        super();
        type = 65;
        data = new StartSyncDataCmdData(userId, measureType, fileType, isDeleteFile);
    }
}
