/*
 * Builds a command asking whether data is waiting to be synced, with the type code set by the
 * constructor used.
 */
package com.draralor.bluetooth.vita.bean.cmd.sync;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.data.GetSyncStateCmdData;

/**
 * 获取是否有需要同步的数据
 * 
 */
public class GetSyncStateCmd extends BaseCmd {


    /**
     * Sets type 81 and attaches no payload.
     */
    public GetSyncStateCmd() {
        super();
        type = 81;
    }
     /**
      * Uses type 60 and attaches a payload instead.
      */
     public GetSyncStateCmd(String userId, int measureType, int fileType) {
        super();
        type = 60;
        data = new GetSyncStateCmdData(userId,measureType,fileType);
    }

}
