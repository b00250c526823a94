/*
 * Stand-in for a Bluetooth LE peripheral in radio range of the phone, built on Robolectric's
 * Bluetooth shadows (ShadowBluetoothAdapter's LE scan callbacks, ShadowBluetoothDevice's GATT
 * connections, ShadowBluetoothGatt's services and writes). While switched on it advertises its name
 * to every running LE scan every 100 ms of the main looper's clock; a GATT connection gets one
 * service with a write and a notify characteristic. What the app writes reaches onWrite, what the
 * device says goes out as notifications of at most 20 bytes once the app has enabled them in the
 * notify characteristic's CCCD. All of the device's own timing runs on
 * the main looper, so it keeps the same clock as the app.
 */
package stubs.bracelet;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public abstract class BleStandIn {

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final BluetoothDevice device;
    private final UUID serviceUuid;
    private final UUID writeUuid;
    private final UUID notifyUuid;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private boolean on;
    /** Set once the phone writes "enable notification" to the notify characteristic's CCCD on this link. */
    private boolean subscribed;

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (!on) {
                return;
            }
            if (gatt == null) {
                byte[] record = device.getName().getBytes();
                for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter()).getLeScanCallbacks())) {
                    callback.onLeScan(device, -50, record);
                }
            }
            main.postDelayed(this, 100);
        }
    };

    protected BleStandIn(String name, String mac, String service, String write, String notify) {
        serviceUuid = UUID.fromString(service);
        writeUuid = UUID.fromString(write);
        notifyUuid = UUID.fromString(notify);
        device = adapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
    }

    protected static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Switches the device on: it advertises until a phone connects. */
    public void switchOn() {
        on = true;
        main.removeCallbacks(advertise);
        main.post(advertise);
    }

    /** Switches the device off: the connection drops and it stops advertising. */
    public void switchOff() {
        on = false;
        main.removeCallbacks(advertise);
        main.post(() -> {
            if (gatt != null) {
                BluetoothGatt old = gatt;
                gatt = null;
                onDisconnect();
                shadowOf(old).notifyDisconnection(device.getAddress());
            }
        });
    }

    public boolean isConnected() {
        return gatt != null;
    }

    private void onConnect(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        write.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        notifyCharacteristic = new BluetoothGattCharacteristic(notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notifyCharacteristic);
        shadow.addDiscoverableService(service);
        final BluetoothGattCallback callback = shadow.getGattCallback();
        shadow.setGattCallback(new Relay(callback));
        // The link comes up after connectGatt has returned, as on a phone.
        main.post(() -> {
            if (!on) {
                return;
            }
            gatt = newGatt;
            app = callback;
            subscribed = false;
            onLinkUp();
            shadow.notifyConnection(device.getAddress());
        });
    }

    /** Sends bytes to the phone as notifications of at most 20 bytes, once the phone has subscribed. */
    protected void notifyPhone(byte[] bytes) {
        main.post(() -> {
            if (gatt == null || !subscribed) {
                return;
            }
            for (int i = 0; i < bytes.length; i += 20) {
                byte[] chunk = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 20));
                notifyCharacteristic.setValue(chunk);
                app.onCharacteristicChanged(gatt, notifyCharacteristic);
            }
        });
    }

    /** Bytes the phone wrote to the write characteristic (on the writer's thread). */
    protected abstract void onWrite(byte[] bytes);

    protected void onLinkUp() {
    }

    protected void onDisconnect() {
    }

    /** Hands every GATT callback on to the app, and the app's writes to this device. */
    private class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback target;

        Relay(BluetoothGattCallback target) {
            this.target = target;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                target.onConnectionStateChange(g, status, newState);
                return;
            }
            if (gatt == g) {
                gatt = null;
                onDisconnect();
            }
            // the link's end reaches the app later, as on a phone (not inside its own disconnect call)
            main.post(() -> target.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            target.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (c.getUuid().equals(writeUuid) && c.getValue() != null) {
                onWrite(c.getValue().clone());
            }
            target.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            target.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getCharacteristic() == notifyCharacteristic && d.getUuid().equals(CCCD)) {
                subscribed = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            target.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            target.onDescriptorRead(g, d, status);
        }
    }
}
