/*
 * Holds one Bluetooth device's identity, pairing code, binding, connection and work state, and
 * exposes a shared instance through a lazily initialised holder class. Static helpers turn a
 * device work state into a user message or an error code, and turn a device type into a
 * data-source number. getDataSource reads the shared instance's type, so setType must be called on
 * getInstance() before it gives anything but its default. Equality and hashing depend only on the
 * MAC, so objects with different names but the same MAC count as equal in hash collections.
 */
package com.draralor.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

import com.draralor.utils.LOG;

import java.util.Objects;

public class DeviceInfo {
    /**
     * deviceId and deviceName start as empty strings, but cleanDeviceInfo later sets them to null,
     * so readers must handle both.
     */
    private String deviceId = "";
    private String deviceName = "";
    /**
     * The pairing code has a non-empty default, and cleanDeviceInfo leaves it unchanged.
     */
    private String paireCode = "1234";
    private String userId;
    private int type;
    private boolean isBind = false;
    private int bindState;
    private int connectState;
    private int workState;
    private int errorCode;
    private String errorMsg;
    private String deviceMAC;
    public static final int CLA_BLUETOOTH = 1;
    public static final int BLE_BLUETOOTH = 2;
    /**
     * Defaults to BLE_BLUETOOTH; CLA_BLUETOOTH is the only other type constant defined here.
     */
    private int bluetoothType = BLE_BLUETOOTH;
    private BluetoothDevice bluetoothDevice;
    private boolean isEnabledConnect;
    private String version;

    public static final int DEVICE_PAD = 1;
    public static final int DEVICE_WATCH = 2;
    public static final int DEVICE_H1 = 3;
    public static final int DEVICE_F1 = 4;
    public static final int DEVICE_D1 = 5;
    public static final int DEVICE_ZF1 = 6;

    /**
     * The free states are numbered out of order (init 7, success 6), so compare against these
     * constants rather than by range.
     */
    public static final int BIND_STATUS_NONE = 0;
    public static final int BIND_STATUS_INIT_BIND = 1;
    public static final int BIND_STATUS_SUCCESS_BIND = 2;
    public static final int BIND_STATUS_INIT_FREE = 7;
    public static final int BIND_STATUS_SUCCESS_FREE = 6;

    public static final int DEVICE_SOURCE_D1 = 410;
    public static final int DEVICE_SOURCE_H1 = 412;
    public static final int DEVICE_SOURCE_ZF1 = 414;



    /**
     * The JVM initialises the holder class on its first use, so the shared instance is created
     * once, and only when it is first requested.
     */
    public static DeviceInfo getInstance() {
        return Singleton.singleton;
    }

    private static class Singleton {
        private static DeviceInfo singleton = new DeviceInfo();
    }

    /**
     * The no-argument form is private so that only the holder can use it; callers build other
     * instances with the (name, mac) constructor.
     */
    private DeviceInfo() {
    }

    public DeviceInfo(String name, String mac) {
        deviceName = name;
        deviceMAC = mac;
    }

    public int getBluetoothType() {
        return bluetoothType;
    }

    public void setBluetoothType(int bluetoothType) {
        this.bluetoothType = bluetoothType;
    }

    public String getDeviceMAC() {
        return deviceMAC;
    }

    public void setDeviceMAC(String deviceMAC) {
        this.deviceMAC = deviceMAC;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * States 0 to 7 map to Chinese messages: 0 is idle, and 1 to 7 give a busy reason such as
     * measuring, syncing or charging. Any other value returns an empty string.
     */
    public static String getDeviceState(int state) {
        String errorMsg = "";
        switch (state) {
            case 0:
                errorMsg = "空闲状态";
                break;
            case 1:
                errorMsg = "单次测量中，请稍等再试";
                break;
            case 2:
                errorMsg = "同步数据中,请稍等再试";
                break;
            case 3:
                errorMsg = "动态测量中,不能进行其他测量";
                break;
            case 4:
                errorMsg = "正在充电中,不能进行测量";
                break;
            case 5:
                errorMsg = "连续测量中,不能进行其他测量";
                break;
            case 6:
                errorMsg = "动态连续测量中,不能进行其他测量";
                break;
            case 7:
                errorMsg = "忙碌中，请稍等（其它原因）";
                break;
        }
        return errorMsg;
    }

    public static int getDeviceStateErrorCode(int state) {
        // States 0 and 7 and any unknown value keep 103. States 5 and 6 share 3429, so, for
        // example, state 4 gives 3428 and state 6 gives 3429.
        int errorCode = 103;
        switch (state) {
            case 1:
                errorCode = 3425;
                break;
            case 2:
                errorCode = 3426;
                break;
            case 3:
                errorCode = 3427;
                break;
            case 4:
                errorCode = 3428;
                break;
            case 5:
            case 6:
                errorCode = 3429;
                break;
        }
        return errorCode;
    }


    public static String getDeviceName(int sourceValue) {
        String sourceName = "Vita_H1";
        // Sources 406, 407, 409 and 410 (DEVICE_SOURCE_D1) give "Discovery 1"; every other value,
        // including 412 and 414, gives "Vita_H1".
        switch (sourceValue) {
            case 406:
            case 407:
            case 409:
            case 410:
                sourceName = "Discovery 1";
                break;
        }
        return sourceName;
    }


    /**
     * 获取测量源
     *
     * @return
     */
    public static int getDataSource() {
        // H1 returns 412 at once, D1 gives 410 and ZF1 gives 414. Any other type, including an
        // unset 0, falls back to 412.
        int source = DEVICE_SOURCE_H1;
        if (getInstance().getType() == DEVICE_H1) {
            return source;
        } else if (getInstance().getType() == DEVICE_D1) {
            source = DEVICE_SOURCE_D1;
        } else if (getInstance().getType() == DEVICE_ZF1) {
            source = DEVICE_SOURCE_ZF1;
        }
        return source;
    }


    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPaireCode() {
        return paireCode;
    }

    public void setPaireCode(String paireCode) {
        this.paireCode = paireCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBind() {
        return isBind;
    }

    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int state) {
        this.connectState = state;
    }

    public boolean isConnectState() {
        // Only a connectState of exactly 100 counts as connected, so the initial 0 and the 104 set
        // by cleanDeviceInfo both read as disconnected.
        return (100 == connectState);
    }

    public int getWorkState() {
        return workState;
    }

    public void setWorkState(int state) {
        this.workState = state;
    }

    public void setBind(boolean isBind) {
        this.isBind = isBind;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public boolean isEnabledConnect() {
        return isEnabledConnect;
    }

    public void setEnabledConnect(boolean enabledConnect) {
        isEnabledConnect = enabledConnect;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the MAC. Changing the MAC while the object sits in a
        // HashSet or HashMap leaves it in the wrong bucket.
        return Objects.hash(deviceMAC);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceInfo that = (DeviceInfo) o;
        // Two instances whose MACs are both null compare equal.
        return Objects.equals(deviceMAC, that.deviceMAC);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Acts on the argument, not on this, and does nothing for null. It leaves paireCode, type,
     * bindState, workState, the error fields, bluetoothDevice and version untouched. Nulling the
     * MAC changes the object's hash and equality.
     */
    public void cleanDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        LOG.i("DeviceInfo", "---清空日志");
        deviceInfo.setBind(false);
        deviceInfo.setConnectState(104);
        deviceInfo.setDeviceId(null);
        deviceInfo.setDeviceMAC(null);
        deviceInfo.setDeviceName(null);
        deviceInfo.setUserId(null);
    }

    @Override
    public String toString() {
        // The label says BlueToothInfo, and the MAC, type, bindState and error fields are left out
        // of the text.
        return "BlueToothInfo [deviceId=" + deviceId + ", deviceName=" + deviceName + ", paireCode=" + paireCode
                + ", userId=" + userId + ", isBind=" + isBind + ", connectState=" + connectState + ", workState="
                + workState + "]";
    }
}
