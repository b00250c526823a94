package com.draralor.bluetooth.iknetbluetoothlibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draralor.bluetooth.protocol.BpmGattModel;
import com.draralor.bluetooth.protocol.CommandBuilder;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;
import com.draralor.sdk.DraraLorBase;
import com.draralor.utils.LOG;

import java.util.ArrayList;
import java.util.List;

/**
 * 标定器（参考血压计）管理: setListener starts a Bluetooth LE search for a calibrator (a device whose
 * name contains "BPM", any case), the first one found is connected through BpmGattModel, and once
 * it is ready (listener.onConnected) startMeasure starts a measurement. Pressure while measuring,
 * battery, and the result or failure come back from its frames (FrameReceiver). Callbacks run on
 * the main thread.
 */
public class CalibratorBluetoothManager {

    private static final String TAG = CalibratorBluetoothManager.class.getSimpleName();

    /**
     * Name part that marks a calibrator in a scan.
     */
    private static final String CALIBRATOR_NAME = "BPM";

    /**
     * How long a search runs before it reports that nothing was found.
     */
    private static final long SCAN_TIME = 12 * 1000L;

    public interface Listener {
        void onFoundFinish(List<BluetoothDevice> list);

        void onScanBTInfo(BluetoothDevice device, String name, int rssi);

        void onConnected(boolean isConnected, BluetoothDevice device);

        void onDisconnected(BluetoothDevice device);

        void onMeasureError();

        void onMeasureResult(NibpResult result);

        void onRunning(String pressure);

        void onPower(String power);
    }

    private Listener listener;
    private final List<BluetoothDevice> foundDevices = new ArrayList<>();
    private BluetoothDevice device;
    private boolean isScanning = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // BpmGattModel: calibrator ready
                case 7:
                    AutoCalibrateBluetoothService.activeConnection = device;
                    if (listener != null) {
                        listener.onConnected(true, device);
                    }
                    break;
                // BpmGattModel: one frame from the calibrator
                case 8:
                    onFrame((CmdResponseData) msg.obj);
                    break;
                // BpmGattModel: disconnected
                case 9:
                    AutoCalibrateBluetoothService.activeConnection = null;
                    if (listener != null) {
                        listener.onDisconnected(device);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
            if (listener != null) {
                listener.onFoundFinish(new ArrayList<>(foundDevices));
            }
        }
    };

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice found, final int rssi, byte[] scanRecord) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDeviceFound(found, rssi);
                }
            });
        }
    };

    private CalibratorBluetoothManager() {
    }

    public static CalibratorBluetoothManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Stops a search still running and forgets the listener and the devices found.
     */
    public void reset() {
        stopScan();
        listener = null;
        foundDevices.clear();
    }

    /**
     * Sets the listener and starts searching for a calibrator.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        startScan();
    }

    /**
     * Asks the connected calibrator to measure.
     */
    public void startMeasure() {
        BpmGattModel.getInstance().writeData(CommandBuilder.buildFirstCommand());
    }

    private void startScan() {
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        foundDevices.clear();
        if (adapter == null || !adapter.isEnabled()) {
            scanTimeout.run();
            return;
        }
        isScanning = adapter.startLeScan(scanCallback);
        LOG.d(TAG, "search for a calibrator: " + isScanning);
        handler.postDelayed(scanTimeout, SCAN_TIME);
    }

    private void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (isScanning) {
            isScanning = false;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.stopLeScan(scanCallback);
            }
        }
    }

    /**
     * The first calibrator found ends the search and is connected.
     */
    private void onDeviceFound(BluetoothDevice found, int rssi) {
        String name = found.getName();
        if (!isScanning || name == null || !name.toUpperCase().contains(CALIBRATOR_NAME) || foundDevices.contains(found)) {
            return;
        }
        foundDevices.add(found);
        if (listener != null) {
            listener.onScanBTInfo(found, name, rssi);
        }
        scanTimeout.run();
        device = found;
        BpmGattModel.getInstance().setContext(DraraLorBase.getInstance().appContext);
        BpmGattModel.getInstance().setHandler(handler);
        BpmGattModel.getInstance().connectTo(found);
    }

    /**
     * Frame types (CmdResponseData.getCmdType): 1 pressure, 2 battery, 3 measure result.
     */
    private void onFrame(CmdResponseData response) {
        if (listener == null || response == null) {
            return;
        }
        switch (response.getCmdType()) {
            case 1:
                listener.onRunning(String.valueOf(response.getPressureValue()));
                break;
            case 2:
                listener.onPower(String.valueOf(response.getElectricity()));
                break;
            case 3:
                if (response.isSuccess()) {
                    listener.onMeasureResult(new NibpResult(response.getSys(), response.getDia()));
                } else {
                    listener.onMeasureError();
                }
                break;
            default:
                break;
        }
    }

    private static class InstanceHolder {
        private static CalibratorBluetoothManager INSTANCE = new CalibratorBluetoothManager();
    }
}
