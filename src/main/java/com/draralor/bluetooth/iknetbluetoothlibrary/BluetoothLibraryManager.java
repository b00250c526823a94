/*
 * Gives the calibrator library one shared instance, which forwards discoverability requests to
 * BluetoothController.
 */
package com.draralor.bluetooth.iknetbluetoothlibrary;

import android.content.Context;

import com.draralor.bluetooth.BluetoothController;

/**
 * 标定器蓝牙库入口
 */
public class BluetoothLibraryManager {

    private BluetoothLibraryManager() {
    }

    public static BluetoothLibraryManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Asks the system to make this phone discoverable, as BluetoothController does.
     */
    public void requestDiscoverable(Context context) {
        BluetoothController.requestDiscoverable(context);
    }

    private static class InstanceHolder {
        /**
         * Created once, on the first getInstance call, with no lock needed because the holder
         * class is initialized only once.
         */
        private static BluetoothLibraryManager INSTANCE = new BluetoothLibraryManager();
    }
}
