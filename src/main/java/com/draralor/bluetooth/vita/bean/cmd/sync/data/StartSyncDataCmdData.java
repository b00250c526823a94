/*
 * Payload for starting a data sync. It carries the same user, business and transport codes as the
 * sync-state query, plus a flag for deleting files after transfer. Two constructors let the
 * building command send it with or without a user id.
 */
package com.draralor.bluetooth.vita.bean.cmd.sync.data;

import com.draralor.bean.BaseCmdData;

/**
 * 开始同步数据
 * 
 *
 */
public class StartSyncDataCmdData extends BaseCmdData {
    /**
     * 用户id
     **/
    private String userId;

    /**
     * 业务 ,1-平台，2-app 3-手表自动工作模式 默认是1平台
     **/
    private int measureType;
    /**
     * 通讯方式 1:蓝牙 2.wifi 默认是蓝牙
     **/
    private int fileType;

    /**
     * 是否删除传输后的文件，1表示删除，0表示不删除
     **/
    private int isDeleteFile;

    /**
     * Leaves userId null, for the command variant that sends no user. For example, (1, 2, 0) asks
     * for platform data over wifi and keeps the files.
     */
    public StartSyncDataCmdData(int measureType, int fileType, int isDeleteFile) {
        super();
        this.measureType = measureType;
        this.fileType = fileType;
        this.isDeleteFile = isDeleteFile;
    }

    
    /**
     * Same as the shorter constructor, but it also stores the user id.
     */
    public StartSyncDataCmdData(String userId, int measureType, int fileType, int isDeleteFile) {
        super();
        this.userId = userId;
        this.measureType = measureType;
        this.fileType = fileType;
        this.isDeleteFile = isDeleteFile;
    }


    public int getFileType() {
        return fileType;
    }

    /**
     * Returns the flag as an int rather than a boolean. The field comment gives 1 and 0, but other
     * values pass through unchecked.
     */
    public int getIsDeleteFile() {
        return isDeleteFile;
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

    public void setIsDeleteFile(int isDeleteFile) {
        this.isDeleteFile = isDeleteFile;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
