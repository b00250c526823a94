package com.draralor.bluetooth.iknetbluetoothlibrary;

import com.draralor.bluetooth.protocol.BpmGattModel;

/**
 * 标定器连接的关闭
 */
public class BaseBleManager {

    private BaseBleManager() {
    }

    public static BaseBleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Drops the calibrator's GATT connection.
     */
    public void disconnect() {
        BpmGattModel.getInstance().disconnect();
    }

    /**
     * Ends a search still running and forgets the calibrator listener.
     */
    public void close() {
        CalibratorBluetoothManager.getInstance().reset();
    }

    private static class InstanceHolder {
        private static BaseBleManager INSTANCE = new BaseBleManager();
    }
}
