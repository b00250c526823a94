/*
 * Holds the device user id and full name for the user-info command. The class does not check the
 * 20- and 24-byte limits, so whoever encodes the strings must keep within them.
 */
package com.draralor.bluetooth.vita.bean.cmd.measure.data;

import com.draralor.bean.BaseCmdData;

/**
 * 用户信息：设备上的用户编号（最多 20 字节）与姓名（最多 24 字节）
 */
public class SendUserInfoCmdData extends BaseCmdData {

    private String userId;
    private String fullname;

    public SendUserInfoCmdData(String userId, String fullname) {
        this.userId = userId;
        this.fullname = fullname;
    }

    public String getUserId() {
        return userId;
    }

    public String getFullname() {
        return fullname;
    }

    @Override
    public String toString() {
        return "SendUserInfoCmdData{" +
            "userId='" + userId + '\'' +
            ", fullname='" + fullname + '\'' +
            '}';
    }
}
