/*
 * Drives one BLE link to a measuring device. connectTo opens a GATT connection, and the callback
 * discovers services, picks a write and a notify characteristic from one service, enables
 * notifications and reports readiness to the Handler. Incoming notification bytes are queued into
 * FrameReceiver's static receive buffer, and frames parsed there come back through a listener as
 * Handler messages. setContext and setHandler must run before connectTo, because the connect call,
 * the callback and the listener read those fields. The Handler gets what 7 when the link is
 * usable, 8 with each parsed response and 9 after disconnect.
 */
package com.draralor.bluetooth.protocol;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import com.draralor.bluetooth.bean.BluetoothConfig;
import com.draralor.bluetooth.iknetbluetoothlibrary.AutoCalibrateBluetoothService;
import com.draralor.bluetooth.iknetbluetoothlibrary.util.CommonUtil2;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;
import com.draralor.bluetooth.utils.ClsUtils;
import com.draralor.utils.LOG;

import java.lang.reflect.Method;
import java.util.UUID;

public class BpmGattModel {
    /**
     * The flag is static, so it is shared by all instances. It lets only the first successful
     * service discovery after a reset choose characteristics, and it is cleared on disconnect, on
     * GATT failure and in disconnect().
     */
    private static boolean serviceReady = false;
    private BluetoothDevice device;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private FrameReceiver frameReceiver;
    private BluetoothGatt gatt;
    private Context context;
    private Handler handler;
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            LOG.v("BluetoothBPMGATTConnModel", this + "   status:" + status + "    newState=" + newState);
            // Holds the device name, not a UUID, and is only logged.
            String uuid = gatt.getDevice().getName();
            if (newState == BluetoothProfile.STATE_CONNECTED) {

                // Discovery runs on the field gatt, the object that connectGatt returned in
                // connectTo; its result arrives in onServicesDiscovered.
                LOG.v("BluetoothBPMGATTConnModel", this + "   启动发现服务:" + BpmGattModel.this.gatt.discoverServices());

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LOG.v("BluetoothBPMGATTConnModel", this + "   断开连接：" + uuid);
                // Clearing the flag before disconnect() lets the next connection run
                // characteristic selection again.
                serviceReady = false;
                disconnect();
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {

                LOG.v("BluetoothBPMGATTConnModel", this + "   onConnectionStateChange:启动服务成功");

            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {

                LOG.v("BluetoothBPMGATTConnModel", this + "onServicesDiscovered:启动服务成功");
                // A repeated discovery callback while the flag is set only logs, so
                // characteristics and notifications are not set up twice.
                if (!serviceReady) {
                    serviceReady = true;
                    LOG.d("BluetoothBPMGATTConnModel", "recvCmdParse.getIsStop().get()=" + frameReceiver.getIsStop().get());
                    // An earlier disconnect() may have stopped the parser; restarting it lets the
                    // bytes queued by onCharacteristicChanged be consumed.
                    if (frameReceiver.getIsStop().get()) {
                        frameReceiver.start();
                    }
                    // look for a service that offers both a write and a notify characteristic
                    reconn:
                    for (BluetoothGattService s : gatt.getServices()) {

                        int numchar = s.getCharacteristics().size();

                        // A service needs at least two characteristics to hold both a write and a
                        // notify one.
                        if (numchar < 2) continue;
                        BluetoothGattCharacteristic chat;
                        // Both fields are reset for each service scanned, so a found pair always
                        // comes from a single service.
                        notifyCharacteristic = null;
                        writeCharacteristic = null;
                        for (int k = 0; k < numchar; k++) {
                            chat = s.getCharacteristics().get(k);
                            // Characteristics without descriptors are skipped, and the properties
                            // must equal the flag exactly: a characteristic whose properties are
                            // WRITE plus READ matches neither branch.
                            if (null != chat.getDescriptors() && chat.getDescriptors().size() != 0) {
                                if (writeCharacteristic == null && chat.getProperties() == BluetoothGattCharacteristic.PROPERTY_WRITE) {
                                    writeCharacteristic = chat;
                                } else if (notifyCharacteristic == null && chat.getProperties() == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                                    notifyCharacteristic = chat;
                                }
                            }
                            if (null != notifyCharacteristic && null != writeCharacteristic) {
                                // The label also exits the outer service loop, which keeps the
                                // first complete pair.
                                break reconn;
                            }
                        }

                    }

                    // Also reached when the last service scanned with two or more characteristics
                    // held only one of the pair, because the fields are reset at the start of each
                    // service.
                    if (null == notifyCharacteristic || null == writeCharacteristic) {
                        LOG.v("BluetoothBPMGATTConnModel", this + "未找到可用的characteristic");
                        disconnect();
                    } else {
                        LOG.v("BluetoothBPMGATTConnModel", this + "BPM找到可用的characteristic  连接成功  BluetoothBPMGATTConnModel.this=" + BpmGattModel.this);
                        gatt.setCharacteristicNotification(notifyCharacteristic, true);
                        // The device sends notifications only once its CCCD is written.
                        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(UUID.fromString(BluetoothConfig.UUID_CCCD_DEFAULT));
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                        }

                        // Readiness is sent once the descriptor write has been requested, without
                        // waiting for it to complete; the message carries the device name.
                        handler.obtainMessage(7, -1, -1, device.getName()).sendToTarget();
                    }
                } else {
                    LOG.v("BluetoothBPMGATTConnModel", "已经开启过了");
                }

            } else if (status == BluetoothGatt.GATT_FAILURE) {

                LOG.v("BluetoothBPMGATTConnModel", "启动服务失败");
                // Lets a later successful discovery run selection again; statuses other than
                // success and failure change nothing.
                serviceReady = false;


            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            switch (status) {
                case BluetoothGatt.GATT_SUCCESS:
                    LOG.v("BluetoothBPMGATTConnModel", this + "写入成功：" + CommonUtil2.toHexString(characteristic.getValue()));
                    break;
                case BluetoothGatt.GATT_FAILURE:
                    LOG.v("BluetoothBPMGATTConnModel", this + "写入失败：" + CommonUtil2.toHexString(characteristic.getValue()));
                    break;
                default:
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            // A notification may carry any part of a frame; its bytes are queued one by one, and
            // FrameReceiver's thread reassembles frames from them.
            byte[] b = characteristic.getValue();
            try {
                LOG.v("BluetoothBPMGATTConnModel", "onCharacteristicChanged:" + CommonUtil2.toHexString(b) + ",字节个数：" +
                        "" + b.length);
                for (byte b2 : b) {
                    FrameReceiver.receiveBuffer.add(b2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private BpmGattModel() {
    }

    public static BpmGattModel getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void connectTo(BluetoothDevice remoteDevice) {
        if (null == remoteDevice) {
            LOG.v("BluetoothBPMGATTConnModel", "BPM尝试去连接 connectTo  失败  null==remoteDevice");
            return;
        }
        // For the same device while the service holds an active connection, no new GATT link is
        // made and only the readiness message 7 is sent again.
        if (null != device && device.equals(remoteDevice) && null != AutoCalibrateBluetoothService.activeConnection) {
            LOG.v("BluetoothBPMGATTConnModel", "BPM尝试去连接 connectTo  直接测量");
            handler.obtainMessage(7, -1, -1, device.getName()).sendToTarget();
        } else {
            // The bond of a bonded device is removed through ClsUtils first; an exception there is
            // only logged, and the connect still goes ahead.
            if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                try {
                    LOG.v("BluetoothBPMGATTConnModel", "BPM尝试去连接 connectTo  BOND_BONDED");
                    ClsUtils.removeBond(remoteDevice.getClass(), remoteDevice);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
            LOG.v("BluetoothBPMGATTConnModel", "BPM尝试去连接 connectTo ");
            // The previous BluetoothGatt is closed before being replaced, which releases that
            // client.
            if (null != this.gatt) {
                this.gatt.close();
            }
            // autoConnect false asks for a direct connection; progress arrives in gattCallback.
            this.gatt = remoteDevice.connectGatt(context, false, gattCallback);
            device = remoteDevice;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
        // Only the first call wires the parser: it clears stale listeners, asks the current loop
        // to stop, adds one listener and submits a new loop. Later calls only swap the Handler,
        // which the listener reads through BpmGattModel.this on each frame.
        if (frameReceiver == null) {
            frameReceiver = FrameReceiver.getInstance();
            frameReceiver.clearListeners();
            frameReceiver.stop();
            frameReceiver.addListener(new FrameListener() {
                @Override
                public void onFrameReceived(CmdResponseData response) {
                    LOG.d("BluetoothBPMGATTConnModel", "接收成功安禾蓝牙信息" + response.toString());
                    // Each parsed response goes out as what 8, arg1 1, arg2 0, on whichever
                    // Handler is current.
                    BpmGattModel.this.handler.obtainMessage(8, 1, 0, response).sendToTarget();
                }
            });
            frameReceiver.start();
        }
    }

    public void writeData(byte data[]) {
        // Writes are ignored until onServicesDiscovered has chosen a write characteristic.
        if (null == writeCharacteristic || data == null) {
            return;
        }
        LOG.v("BluetoothBPMGATTConnModel", "写入数据：" + CommonUtil2.toHexString(data));
        writeCharacteristic.setValue(data);
        boolean res = gatt.writeCharacteristic(writeCharacteristic);
        LOG.v("BluetoothBPMGATTConnModel", "写入操作：" + res);
        // false means the write could not be queued, for instance while another GATT operation is
        // pending; the link is then torn down.
        if (!res) {
            disconnect();
        }

    }

    public void disconnect() {
        LOG.v("BluetoothBPMGATTConnModel", "BPM尝试断开连接disconnect  ");
        // The steps run in order: disconnect, clear the flag, stop the parser, drop cached
        // services, close, then send what 9. If gatt, frameReceiver, handler or device is still
        // null, the exception is caught and the remaining steps are skipped.
        try {
            gatt.disconnect();
            serviceReady = false;
            frameReceiver.stop();
            refreshGatt();
            gatt.close();
            handler.obtainMessage(9, -1, -1, device.getName()).sendToTarget();
        } catch (Exception e) {
            LOG.v("BluetoothBPMGATTConnModel", "异常情况");
        }
    }

    // BluetoothGatt.refresh() is a hidden API, so it is called through reflection
    public synchronized boolean refreshGatt() {
        try {
            Method refresh = BluetoothGatt.class.getMethod("refresh");
            if (refresh != null && gatt != null) {
                // Returns whatever the hidden method reports; the result is false when gatt is
                // null or reflection throws.
                boolean success = (Boolean) refresh.invoke(gatt);
                LOG.i("BluetoothBPMGATTConnModel", "Refreshing result: " + success);
                return success;
            }
        } catch (Exception e) {
            LOG.e("BluetoothBPMGATTConnModel", "An exception occured while refreshing device" + e);
        }
        return false;
    }


    private static class InstanceHolder {
        /**
         * The instance is created on the first getInstance call, through the lazy class
         * initialisation of the holder.
         */
        private static BpmGattModel INSTANCE = new BpmGattModel();
    }
}
