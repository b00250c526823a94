/*
 * Singleton that finds nearby Bluetooth devices, opens a GATT connection to one of them and
 * reports each step to the registered BluetoothConnectListener objects. init must run first: it
 * gets the adapter, registers BluetoothStateReceiver and creates a main-looper Handler whose
 * messages, handled in handleScanMessage, start scans, end them on timeout, end a stalled connect
 * and check a silent enable. startScan tries BLE scanning (mode 1) and, if no device turns up
 * before the timeout, falls back to classic discovery (mode 2); the first mode that finds a device
 * is saved through SettingUtils and reused on later scans. Found devices pass through
 * addScannedDevice, and a device whose MAC matches scanTarget triggers connect. connect opens GATT
 * on a pool thread, and gattCallback then discovers services, subscribes to the configured read
 * characteristic and hands the gatt and each incoming packet to the protocol helper chosen by
 * protocolType.
 */
package com.draralor.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.draralor.bean.IBaseProtocolHelper;
import com.draralor.bluetooth.bean.BluetoothConfig;
import com.draralor.bluetooth.bean.DeviceInfo;
import com.draralor.bluetooth.utils.ClsUtils;
import com.draralor.config.Config;
import com.draralor.sdk.ProtocolHelperFactory;
import com.draralor.sdk.listener.BluetoothConnectListener;
import com.draralor.utils.LOG;
import com.draralor.utils.SettingUtils;
import com.draralor.utils.ThreadPools;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implements LeScanCallback so that the same object, this, can be passed to both startLeScan and
 * stopLeScan; stopping needs the exact callback that started the scan.
 */
public class BluetoothController implements BluetoothAdapter.LeScanCallback {
    private static final String  TAG = BluetoothController.class.getSimpleName();
    /**
     * What codes for the handler. START_SCAN1 and SCAN_TIMEOUT1 belong to BLE scan mode 1, and
     * START_SCAN2 and SCAN_TIMEOUT2 belong to classic discovery mode 2.
     */
    private static final int MESSAGE_START_SCAN1    = 10002;
    private static final int MESSAGE_START_SCAN2     = 10003;
    private static final int MESSAGE_SCAN_TIMEOUT1 = 10004;
    private static final int MESSAGE_SCAN_TIMEOUT2  = 10005;
    /**
     * Armed by connect with config.getConnectTimeOut(). It is removed on a GATT disconnect, on a
     * missing service or characteristic, and on successful service discovery, so it only fires
     * when an attempt stalls.
     */
    private static final int MESSAGE_CONNECT_TIMEOUT  = 10006;

    /**
     * Posted 4000 ms after a silent enable so that listeners learn whether the adapter came on. A
     * STATE_ON broadcast or an already-enabled adapter removes it first.
     */
    private static final int MESSAGE_ENABLEBLUETOOTH = 10008;

    Context appContext;
    BluetoothConfig config;
    Handler handler;
    BluetoothStateReceiver stateReceiver;
    BluetoothAdapter  bluetoothAdapter;
    /**
     * Stays -1 until init copies config.getType(). It selects the protocol helper both when a
     * connection completes and for every notified packet.
     */
    int protocolType=-1;
    /**
     * Set while a connection attempt is in progress. It makes startScan refuse to start, and it
     * stops repeated scan results for the target from calling connect again.
     */
    boolean isConnecting = false;

    /**
     * At most one client is held at a time: connect closes the previous one before storing the new
     * one, and disConnect closes it and sets it to null.
     */
    private BluetoothGatt bluetoothGatt;

    private ArrayList<BluetoothConnectListener> listeners=new ArrayList<>();
    /**
     * Guards every loop over listeners and every change to the list. Those run on the main thread,
     * the pool thread and the threads that deliver GATT and broadcast callbacks.
     */
    private Lock listenerLock=new ReentrantLock();//使用独占锁
    boolean isScanning = false;
    /**
     * Cleared at the start of each scan. Entries are added only when contains() finds no equal
     * DeviceInfo, so what counts as a duplicate depends on DeviceInfo equality.
     */
    public  ArrayList<DeviceInfo> scannedDevices=new ArrayList<>();
    /**
     * MAC to connect to automatically when a scan reports it. When it is null, scans only build
     * the device list. stopScan and release reset it.
     */
    DeviceInfo scanTarget;
    /**
     * Built by connect and passed to onConnected. Its name is copied from scannedDevices when the
     * MAC was seen in the current scan, and stays empty otherwise.
     */
    DeviceInfo connectingDevice;

    //0:未确定  1 使用scanmode1   2使用scanmode2
    private int scanMode=0;
    /**
     * init loads it from the saved setting. START_SCAN1 and START_SCAN2 then overwrite it with 1
     * or 2 as each mode starts, so it always names the mode that is running.
     */
    private int configuredScanMode=0;//当前配置的 扫描模式
    /**
     * Private, so the only instance is the one that InstanceHolder creates.
     */
    private BluetoothController(){

    }


    /**
     * Holder idiom: the JVM creates the instance on the first call and makes that creation
     * thread-safe without locking here.
     */
    public static BluetoothController getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 设置蓝牙可访问
     *
     * @param context
     */
    public static void requestDiscoverable(Context context) {
        // Asks the system to make this device discoverable for 120 seconds. enableBluetooth uses
        // this for its prompting path.
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 120);
        // An Activity receives the outcome in onActivityResult with request code 800. Any other
        // context must add FLAG_ACTIVITY_NEW_TASK to start an activity, and it gets no result
        // back.
        if (context instanceof Activity) {
            LOG.d(TAG, "蓝牙开启 startActivityForResult");
            ((Activity) context).startActivityForResult(discoverableIntent, 800);
        } else {
            LOG.d(TAG, "蓝牙开启 context startActivityForResult");
            discoverableIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(discoverableIntent);
        }
    }

    /**
     * Shared sink for both scan modes. It fixes the scan mode on the first hit and then reports
     * each new device once per scan.
     */
    private void addScannedDevice(String name,String mac){
        //当第一次添加 代表存到了设备  则将使用的方式确认 保存
        if (scanMode == 0) {
            // Example: no mode has been saved (0), the BLE scan times out, and discovery starts
            // with configuredScanMode 2. The first ACTION_FOUND then saves 2, so the next
            // startScan sends START_SCAN2 straight away.
            scanMode = configuredScanMode;
            LOG.i(TAG, "扫描方式已经确定使用  方式"+scanMode);
            SettingUtils.setBluetoohScanType(scanMode);
        }
        DeviceInfo deviceInfo=new DeviceInfo(name,mac);
        // A device seen again in the same scan is neither added nor reported, so onScanDevice
        // fires once per device per scan.
        if(!scannedDevices.contains(deviceInfo)){
            scannedDevices.add(deviceInfo);
            if(listeners!=null){
                listenerLock.lock();//添加独占锁
                try {
                    for (BluetoothConnectListener listener:listeners){
                        if(listener!=null){
                            listener.onScanDevice(deviceInfo);
                        }
                    }
                } catch (Exception e) {
                    // A listener that throws ends the loop for the remaining listeners. The
                    // exception is printed, and the lock is still released in finally.
                    e.printStackTrace();
                } finally{
                    listenerLock.unlock();//释放独占锁
                }
            }
        }
    }


    /**
     * Runs on the main looper for every message posted to handler. It always returns true,
     * including for codes it does not handle.
     */
    private boolean handleScanMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_START_SCAN1:
                if(handler!=null) {
                    // Recorded before the scan starts so that addScannedDevice saves mode 1 if
                    // this scan produces the first device.
                    configuredScanMode=1;
                    // Removing the pending timeout before sending a new one keeps a restarted scan
                    // from ending early on an old timeout. config.getScanTime() is the window in
                    // milliseconds.
                    handler.removeMessages(MESSAGE_SCAN_TIMEOUT1);
                    handler.sendEmptyMessageDelayed(MESSAGE_SCAN_TIMEOUT1, config.getScanTime());
                    // Stops any BLE scan still registered with this callback before starting a
                    // fresh one.
                    bluetoothAdapter.stopLeScan(this);
                    bluetoothAdapter.startLeScan(this);
                    LOG.d(TAG, "MESSAGE_START_SCAN1 开始扫描方式1");
                }
                break;
            case MESSAGE_SCAN_TIMEOUT1:
                //如果此前没用可用扫描方式
                if (scanMode == 0) {
                    LOG.d(TAG, "MESSAGE_SCAN_TIMEOUT1 扫描方式1  超时   尝试开始使用第二种方式扫描");
                    if (bluetoothAdapter != null) {
                        bluetoothAdapter.stopLeScan(this);//关闭之前的扫描
                    }
                    if (null != handler) {
                        handler.removeMessages(MESSAGE_SCAN_TIMEOUT1);
                        // Sent without delay, so discovery follows the BLE stop directly.
                        handler.sendEmptyMessage(MESSAGE_START_SCAN2);
                    }
                } else {
                    LOG.d(TAG, "MESSAGE_SCAN_TIMEOUT1 扫描方式1  超时");
                    // Clearing isScanning lets the next startScan call through.
                    isScanning = false;
                    if (bluetoothAdapter != null) {
                        bluetoothAdapter.stopLeScan(this);
                    }

                    if (listeners != null) {
                        listenerLock.lock();//添加独占锁
                        try {
                            for (BluetoothConnectListener listener : listeners
                                    ) {
                                if (listener != null) {
                                    listener.onStopScan();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            listenerLock.unlock();//释放独占锁
                        }
                    }
                }

                break;
            case MESSAGE_START_SCAN2:
                if(handler!=null) {
                    // Marks discovery as the running mode for addScannedDevice.
                    configuredScanMode=2;
                    handler.removeMessages(MESSAGE_SCAN_TIMEOUT2);
                    // TIMEOUT1 is also removed so that a pending BLE timeout cannot fire during
                    // discovery.
                    handler.removeMessages(MESSAGE_SCAN_TIMEOUT1);
                    handler.sendEmptyMessageDelayed(MESSAGE_SCAN_TIMEOUT2, config.getScanTime());
                    // Discovery results arrive as ACTION_FOUND broadcasts in
                    // BluetoothStateReceiver, not through onLeScan.
                    bluetoothAdapter.startDiscovery();
                    LOG.d(TAG, "MESSAGE_START_SCAN2 开始扫描方式2");
                }
                break;
            case MESSAGE_SCAN_TIMEOUT2:
                // Discovery has no further fallback, so this timeout always ends the scan whatever
                // scanMode holds.
                isScanning = false;
                DeviceInfo.getInstance().setConnectState(104);
                LOG.d(TAG, "MESSAGE_SCAN_TIMEOUT2 扫描方式2  超时");
                if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                if (listeners != null) {
                    listenerLock.lock();//添加独占锁
                    try {
                        for (BluetoothConnectListener listener : listeners
                                ) {
                            if (listener != null) {
                                listener.onStopScan();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        listenerLock.unlock();//释放独占锁
                    }
                }
                break;
            case MESSAGE_CONNECT_TIMEOUT:
                DeviceInfo.getInstance().setConnectState(104);
                LOG.d(TAG, "连接设备超时");
                // Cleared here because disConnect only clears isConnecting when a GATT client
                // exists, and a timeout can fire before connectGatt has returned one.
                isConnecting = false;
                disConnect();
                if (listeners != null) {
                    listenerLock.lock();//添加独占锁
                    try {
                        for (BluetoothConnectListener listener : listeners
                                ) {
                            if (listener != null) {
                                // Listeners get code 3402 only from this timeout path.
                                listener.onDisconnected(3402, "连接设备超时了");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        listenerLock.unlock();//释放独占锁
                    }
                }
                break;
            case MESSAGE_ENABLEBLUETOOTH:
                if (listeners != null) {
                    listenerLock.lock();//添加独占锁
                    try {
                        // The adapter state is read once before the loop, so every listener
                        // receives the same answer.
                        boolean isOk = isBluetoothEnabled();
                        for (BluetoothConnectListener listener : listeners
                                ) {
                            if (listener != null) {
                                listener.onEnableBluetooth(isOk);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        listenerLock.unlock();//释放独占锁
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Registers the receiver only once, guarded by the null check. It uses the application context
     * so the receiver is not tied to an activity. release unregisters it and sets it to null so a
     * later init registers it again.
     */
    private void registerReceiver2() {
        if (stateReceiver == null) {
            LOG.i(TAG, "registerBluetoothReceiver");
            stateReceiver = new BluetoothStateReceiver();
            IntentFilter filter = new IntentFilter("com.action.ACTION_BLUETOOTH_CONNECT");
            filter.addAction("com.action.ACTION_BLUETOOTH_CONNECT2");
            filter.addAction("com.action.ACTION_BLUETOOTH_DATA_READ");
            filter.addAction("com.action.ACTION_BLUETOOTH_RUNNING");
            filter.addAction("com.action.ACTION_BLUETOOTH_POWER");
            filter.addAction("com.action.ACTION_ERROR_MEASURE");

            //获取蓝牙设备到广播
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            //蓝牙设备搜索完成!
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
            //蓝牙设备状态改变的动作
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // The onReceive branches that act cover ACTION_FOUND and ACTION_STATE_CHANGED. The
            // other actions in this filter have no branch that does anything.
            appContext.getApplicationContext().registerReceiver(stateReceiver, filter);
        }

    }

    /**
     * Call before anything else; connect returns early while config is null. When config is null,
     * protocolType and this.config keep whatever values they held before.
     */
    public void init(Context context, Config config) {
        this.appContext = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        registerReceiver2();
        if (config != null) {
            this.protocolType = config.getType();
            // Any config that is not a BluetoothConfig falls back to a default BluetoothConfig.
            if (config.getConfig() != null && config.getConfig() instanceof BluetoothConfig) {
                this.config = (BluetoothConfig) config.getConfig();
            } else {
                this.config = new BluetoothConfig();
            }
        }
        //扫描方式 默认是方式1  当方式1 不支持时 将会使用方式2   当同一个手机 多次使用 优先使用上一次的方式
        configuredScanMode = SettingUtils.getBluetoohScanType();
        // A saved mode is used directly. A value of 0 makes startScan try BLE first and lets the
        // first hit decide.
        scanMode = configuredScanMode;
        // Built on the main looper, so every scheduled step and the listener calls made from
        // handleScanMessage run on the main thread.
        handler = new Handler(appContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleScanMessage(msg);
            }
        };
    }

    /**
     * 开启蓝牙
     *
     * @param isTipUser true 弹框提示开启蓝牙 false 隐形开启蓝牙
     */
    public void enableBluetooth(Context context, boolean isTipUser) {
        // If the adapter is already on, listeners hear true at once. If it is off and isTipUser is
        // true, the system is asked through requestDiscoverable. Otherwise enable() is called, and
        // a check 4 seconds later reports the state unless a STATE_ON broadcast answers first.
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                LOG.d(TAG, "enableBluetooth 蓝牙已经开启 ");

                if (handler != null) {
                    // Removes a check still pending from an earlier silent enable so that it
                    // cannot report a second time.
                    handler.removeMessages(MESSAGE_ENABLEBLUETOOTH);
                }
                if (listeners != null) {
                    listenerLock.lock();//添加独占锁
                    try {
                        for (BluetoothConnectListener listener : listeners
                                ) {
                            if (listener != null) {
                                listener.onEnableBluetooth(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        listenerLock.unlock();//释放独占锁
                    }
                }

            } else {
                if (isTipUser) {
                    LOG.d(TAG, "蓝牙开启 isTipUser=" + isTipUser);
                    requestDiscoverable(context);
                } else {
                    LOG.d(TAG, "蓝牙隐形开启 isTipUser=" + isTipUser);
                    //藍芽隱形開啟
                    if (handler != null) {
                        handler.removeMessages(MESSAGE_ENABLEBLUETOOTH);
                        // Example: enable() is called at t=0. If no STATE_ON broadcast arrives,
                        // MESSAGE_ENABLEBLUETOOTH at t=4000 ms reports isBluetoothEnabled(),
                        // possibly false.
                        handler.sendEmptyMessageDelayed(MESSAGE_ENABLEBLUETOOTH, 4000);
                    }
                    try {
                        // Any exception from enable() is printed and swallowed. The delayed check
                        // posted just above still reports the outcome.
                        bluetoothAdapter.enable();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * 开始搜索蓝牙服务
     *
     * @param target
     */
    public void startScan(DeviceInfo target) {
        // Starts a scan that reports devices through onScanDevice. When target is not null, the
        // scan also connects to the device with the target's MAC.
        LOG.d(TAG, "startScanBluetoothDeivce isScaning=" + isScanning + "   isConnecting=" + isConnecting);
        // A scan or connection already in progress is not interrupted. Listeners only receive
        // onStopScan, and target is ignored.
        if (isScanning || isConnecting) {
            if (listeners != null) {
                listenerLock.lock();//添加独占锁
                try {
                    for (BluetoothConnectListener listener : listeners
                            ) {
                        if (listener != null) {
                            listener.onStopScan();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    listenerLock.unlock();//释放独占锁
                }
            }
        } else {
            scannedDevices.clear();
            isScanning = true;
            this.scanTarget = target;
            // Any existing GATT connection is dropped before scanning.
            disConnect();
            long delay = 0L;
            // Example: the adapter is off and scanMode is 1. enable() runs on its own thread,
            // START_SCAN1 fires at 2000 ms, and its timeout fires at 2000 ms plus scanTime.
            if (!bluetoothAdapter.isEnabled()) {
                delay = 2000L;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        bluetoothAdapter.enable();
                    }
                }).start();
            }
            // Modes 0 and 1 start with BLE, which can fall back to discovery on timeout only in
            // mode 0. Mode 2 goes straight to discovery.
            if (scanMode == 0 || scanMode == 1) {
                if(handler!=null) {
                    handler.sendEmptyMessageDelayed(MESSAGE_START_SCAN1, delay);
                }
            } else {
                if(handler!=null) {
                    handler.sendEmptyMessageDelayed(MESSAGE_START_SCAN2, delay);
                }
            }
        }
    }

    /**
     * Adding the same listener again has no effect, because contains() checks the list first.
     */
    public void addListener(BluetoothConnectListener listener) {
        listenerLock.lock();//添加独占锁
        try {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            listenerLock.unlock();//释放独占锁
        }
    }

    /**
     * Needs init. The order matters: the timeout is armed, then stopScan clears the scan state,
     * then connectingDevice is built, and only then is isConnecting set to true.
     */
    public void connect(final String mac) {
        LOG.i(TAG, "开始连接蓝牙地址  mac=" + mac);
        if (config == null) {
            LOG.i(TAG, "connectBluetooth 没有初始化");
            return;
        }
        handler.sendEmptyMessageDelayed(MESSAGE_CONNECT_TIMEOUT, config.getConnectTimeOut());
        stopScan();

        connectingDevice = new DeviceInfo("", mac);
        // MACs are compared ignoring case. If several entries match, the last one's name wins.
        for (DeviceInfo device : scannedDevices
                ) {
            if (device.getDeviceMAC().equalsIgnoreCase(mac)) {
                connectingDevice.setDeviceName(device.getDeviceName());
            }
        }
        isConnecting = true;

        // An adapter or MAC that is not usable ends the attempt at once, and listeners get code
        // 3404.
        if (bluetoothAdapter == null || TextUtils.isEmpty(mac)) {
            LOG.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            isConnecting = false;
            DeviceInfo.getInstance().setConnectState(104);
            if (listeners != null) {
                listenerLock.lock();//添加独占锁
                try {
                    for (BluetoothConnectListener listener : listeners
                            ) {
                        if (listener != null) {
                            listener.onDisconnected(3404, "设备连接信息非法");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    listenerLock.unlock();//释放独占锁
                }
            }
            return;
        } else {
            // GATT setup runs on a pool thread and not on the caller's thread.
            ThreadPools.execute(new Runnable() {
                @Override
                public void run() {
                    // Upper-cased with Locale.US because getRemoteDevice only accepts addresses
                    // with upper-case hex digits.
                    final BluetoothDevice mDevice = bluetoothAdapter.getRemoteDevice(mac.toUpperCase(Locale.US));
                    if (mDevice == null) {
                        LOG.e(TAG, "Device not found.  Unable to connect.");
                        return;
                    }
                    //当前设备绑定状态
                    if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        try {
                            ClsUtils.removeBond(mDevice.getClass(), mDevice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // We want to directly connect to the device, so we are setting the autoConnect parameter to false.
                    LOG.i(TAG, "mDevice.connectGatt   开始连接");
                    // The previous client is closed before it is replaced, so only one GATT client
                    // stays open.
                    if (bluetoothGatt != null) {
                        bluetoothGatt.close();
                    }
                    // Every connection event from here on arrives in gattCallback.
                    bluetoothGatt = mDevice.connectGatt(appContext, false, gattCallback);
                }
            });
        }
    }

    public void clearListeners() {
        listenerLock.lock();//添加独占锁
        try {
            listeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            listenerLock.unlock();//释放独占锁
        }
    }

    /**
     * Finds the first entry equal to listener and removes it by index. A null listener throws
     * inside the try, where the exception is printed and the lock is released.
     */
    public void removeListener(BluetoothConnectListener listener) {
        listenerLock.lock();//添加独占锁
        try {
            int index = -1;
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                BluetoothConnectListener resource = listeners.get(i);
                if (listener.equals(resource)) {
                    index = i;
                    break;
                }
            }
            if (-1 != index) {
                LOG.d(TAG, "removeListener  BluetoothConnectListener index=" + index);
                listeners.remove(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            listenerLock.unlock();//释放独占锁
        }
    }

    /**
     * Always returns true and always calls onStopScan, even when no scan was running. It also
     * clears isConnecting, but it neither touches an open GATT connection nor removes the connect
     * timeout.
     */
    public boolean stopScan() {
        isScanning = false;
        isConnecting = false;
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            bluetoothAdapter.stopLeScan(this);
        }
        if (handler != null) {
            handler.removeMessages(MESSAGE_SCAN_TIMEOUT1);
            handler.removeMessages(MESSAGE_SCAN_TIMEOUT2);
            handler.removeMessages(MESSAGE_START_SCAN1);
            handler.removeMessages(MESSAGE_START_SCAN2);
        }
        scanTarget = null;
        if (listeners != null) {
            listenerLock.lock();//添加独占锁
            try {
                for (BluetoothConnectListener listener : listeners
                        ) {
                    if (listener != null) {
                        listener.onStopScan();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                listenerLock.unlock();//释放独占锁
            }
        }
        return true;
    }

    /**
     * Unregisters the receiver, stops both scan modes and closes GATT, then clears every field and
     * pending message and finally the listeners. init must run again before the controller is
     * usable.
     */
    public void release() {
        if (appContext != null && stateReceiver != null) {
            try {
                appContext.getApplicationContext().unregisterReceiver(stateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            stateReceiver = null;
        }
        isScanning = false;
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            bluetoothAdapter.stopLeScan(this);
        }
        disConnect();
        isConnecting = false;
        config = null;
        // With appContext and config cleared, gattCallback methods that check config return early
        // if events still arrive.
        appContext = null;
        scanTarget = null;
        bluetoothAdapter = null;
        if (handler != null) {
            handler.removeMessages(MESSAGE_START_SCAN1);
            handler.removeMessages(MESSAGE_START_SCAN2);
            handler.removeMessages(MESSAGE_SCAN_TIMEOUT1);
            handler.removeMessages(MESSAGE_SCAN_TIMEOUT2);
            // Every message code is removed before handler is set to null, so no scheduled step
            // runs after release.
            handler.removeMessages(MESSAGE_CONNECT_TIMEOUT);
            handler.removeMessages(MESSAGE_ENABLEBLUETOOTH);
            handler = null;
        }
        clearListeners();
    }

    /**
     * Does nothing without a GATT client. Otherwise it disconnects, refreshes the cache, closes
     * the client and clears it. Any exception is logged and not thrown, so callers can always call
     * it.
     */
    public void disConnect() {
        try {
            if (bluetoothGatt != null) {
                isConnecting = false;
                LOG.i(TAG, "主动断开蓝牙");
                bluetoothGatt.disconnect();
                // Must run before close and before the field is cleared, because refreshGatt uses
                // the live bluetoothGatt reference.
                refreshGatt();
                bluetoothGatt.close();
                bluetoothGatt = null;
                LOG.e(TAG, "disConnect");
                DeviceInfo.getInstance().setConnectState(104);
            }
        } catch (Exception e) {
            LOG.i(TAG, "disConnect e=" + e.getMessage());
        }
    }

    /**
     * Calls BluetoothGatt's refresh method by reflection. It returns false when no client exists
     * or when any step throws. It is synchronized on the controller.
     */
    public synchronized boolean refreshGatt() {
        boolean isSuccess = false;
        try {
            final Method refresh = BluetoothGatt.class.getMethod("refresh");
            if (refresh != null && bluetoothGatt != null) {
                isSuccess = (Boolean) refresh.invoke(bluetoothGatt);
                LOG.i(TAG, "Refreshing result: " + isSuccess);
            }
        } catch (Exception e) {
            LOG.e(TAG, "An exception occured while refreshing device" + e);
        }
        return isSuccess;
    }

    /**
     * Returns false both before init and after release, when the adapter is null.
     */
    public boolean isBluetoothEnabled() {
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.isEnabled();
        }
        return false;
    }

    /**
     * Connected leads to service discovery. Successful discovery checks the configured service and
     * read characteristic, subscribes, passes the gatt to the protocol helper and reports
     * onConnected. Notifications on the read characteristic then go to helper.parseResult.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    // If discovery cannot start, the callback returns with the connect timeout
                    // still pending, and MESSAGE_CONNECT_TIMEOUT then ends the attempt.
                    if (!bluetoothGatt.discoverServices()) {
                        return;
                    }
                    LOG.i(TAG, "discoverServices已经开始了");
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    if(handler!=null) {
                        // Once the link is down the timeout is no longer needed, so it is removed
                        // before listeners are told.
                        handler.removeMessages(MESSAGE_CONNECT_TIMEOUT);
                    }
                    DeviceInfo.getInstance().setConnectState(104);
                    LOG.e(TAG, "BluetoothGattCallback newState == BluetoothProfile.STATE_DISCONNECTED");
                    isConnecting = false;
                    if (listeners != null) {
                        listenerLock.lock();//添加独占锁
                        try {
                            for (BluetoothConnectListener listener : listeners
                                    ) {
                                if (listener != null) {
                                    int errorCode;
                                    String errorMsg;

                                    // Example: status 133 gives code 3419 and the message
                                    // "(133)…", while status 8 gives code 3404 and "(8)设备断开连接".
                                    // The status number is always shown in the message.
                                    if (133 == status) {
                                        errorCode = 3419;
                                        errorMsg = "(" + status + ")设备连接失败，请重新关闭蓝牙，再重新打开下";
                                    } else {
                                        errorCode = 3404;
                                        errorMsg = "(" + status + ")设备断开连接";
                                    }
                                    listener.onDisconnected(errorCode, errorMsg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            listenerLock.unlock();//释放独占锁
                        }
                    }
                    // The client is closed only after listeners have been told of the disconnect.
                    disConnect();
                    LOG.i(TAG, "BluetoothGattCallback蓝牙连接失败");
                    break;
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            if (config == null) {
                LOG.e(TAG, "---没有初始化过");
                return;
            }
            LOG.i(TAG, "---连接成功 status，" + status + "   gatt=" + gatt.toString());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                isConnecting = false;
                // When isConnectState() is already true, the callback stops here, before any
                // subscription, helper update or onConnected call.
                if (DeviceInfo.getInstance().isConnectState())
                    return;

                BluetoothGattService service=gatt.getService(UUID.fromString(config.getUuidService()));
                // The connect timeout is removed first so that it cannot report a second
                // disconnect after this one.
                if(null==service){
                    LOG.i(TAG, "---连接失败 找不到对应服务特征值");
                    if (handler != null) {
                        handler.removeMessages(MESSAGE_CONNECT_TIMEOUT);
                    }
                    disConnect();
                    DeviceInfo.getInstance().setConnectState(104);
                    if (listeners != null) {
                        listenerLock.lock();//添加独占锁
                        try {
                            for (BluetoothConnectListener listener : listeners
                                    ) {
                                if (listener != null) {
                                    listener.onDisconnected(3404, "找不到对应服务特征值");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            listenerLock.unlock();//释放独占锁
                        }
                    }
                    return;
                }
                final BluetoothGattCharacteristic characteristic=service.getCharacteristic(UUID.fromString(config.getUuidRead()));
                // As with a missing service, the GATT connection is closed on this path.
                if(null==characteristic){
                    LOG.i(TAG, "---连接失败 找不到对应读取特征值");
                    if (handler != null) {
                        handler.removeMessages(MESSAGE_CONNECT_TIMEOUT);
                    }
                    disConnect();
                    DeviceInfo.getInstance().setConnectState(104);
                    if (listeners != null) {
                        listenerLock.lock();//添加独占锁
                        try {
                            for (BluetoothConnectListener listener : listeners
                                    ) {
                                if (listener != null) {
                                    listener.onDisconnected(3404, "找不到对应读取特征值");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            listenerLock.unlock();//释放独占锁
                        }
                    }
                    return;
                }
                LOG.i(TAG, "---连接成功");
                // The connected state is set before the notification subscription is written.
                DeviceInfo.getInstance().setConnectState(100);

                //激活通知
                gatt.setCharacteristicNotification(characteristic, true);
                //订阅通知
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(config.getUuidCccd()));
                // getDescriptor returns null when the characteristic has no descriptor with the
                // configured CCCD UUID. The subscription write is then skipped.
                if (descriptor != null) {
                    // writeDescriptor is asynchronous, and its outcome is not checked here.
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }


                // The same protocolType later picks the helper that parses packets in
                // onCharacteristicChanged, so the helper that can write and the one that parses
                // are found the same way.
                IBaseProtocolHelper helper= ProtocolHelperFactory.getProtocolHelper(protocolType);
                if(null!=helper) {
                    helper.setBluetoothGatt(gatt);
                }
                // Success removes the connect timeout and both scan timeouts, so none of them can
                // fire after the connection is made.
                handler.removeMessages(MESSAGE_CONNECT_TIMEOUT);
                handler.removeMessages(MESSAGE_SCAN_TIMEOUT2);
                handler.removeMessages(MESSAGE_SCAN_TIMEOUT1);
                LOG.i(TAG, "---连接成功，停止蓝牙连接服务");

                if (listeners != null) {
                    listenerLock.lock();//添加独占锁
                    try {
                        for (BluetoothConnectListener listener : listeners
                                ) {
                            if (listener != null) {
                                listener.onConnected(connectingDevice);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        listenerLock.unlock();//释放独占锁
                    }
                }
            } else {
                // A non-success status is only logged. isConnecting stays true and the connect
                // timeout remains pending, so MESSAGE_CONNECT_TIMEOUT ends the attempt.
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // Reads are not used, so this callback only logs.
            LOG.e(TAG, "运行：onCharacteristicRead()->BluetoothGattCallback回调");
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // config is null before init and after release; notifications are then dropped.
            if (config == null) {
                LOG.e(TAG, "---没有初始化过");
                return;
            }

            // The UUID comparison ignores case, so the configured read UUID may use either case.
            if (characteristic.getUuid().toString().equalsIgnoreCase(config.getUuidRead())) {
                // The helper is looked up again for every packet, and the raw characteristic bytes
                // are passed to it unchanged.
                final byte[] packet = characteristic.getValue();
                IBaseProtocolHelper helper=ProtocolHelperFactory.getProtocolHelper(protocolType);
                if(null!=helper){
                    helper.parseResult(packet);
                }
            }
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
        }
    };

    /**
     * Gets discovery results (scan mode 2) and adapter on/off changes. It applies the same key
     * filter and target auto-connect as onLeScan.
     */
    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String testName = intent.getStringExtra("android.bluetooth.device.extra.NAME");
                String testUUID = intent.getStringExtra("android.bluetooth.device.extra.UUID");
                LOG.i(TAG, "扫描方式2 到的蓝牙名称为：" + device.getName() + ",扫描到的蓝牙地址为：" + device.getAddress() + "   testName=" + testName + "   testUUID=" + testUUID);
                //添加订阅关键词设备
                String filterDeviceName = device.getName();
                if (filterDeviceName == null) {
                    filterDeviceName = "";
                }

                // Example: with key "BP", a device named "MyBP01" is listed, and one with no name
                // ("") is skipped. With no config or an empty key, every found device is listed.
                if (config == null || TextUtils.isEmpty(config.getKey()) || filterDeviceName.contains(config.getKey())) {
                    addScannedDevice(device.getName(), device.getAddress());
                }

                // isConnecting stops repeated results for the same device from calling connect
                // twice. MACs are compared ignoring case.
                if (scanTarget != null && scanTarget.getDeviceMAC() != null && scanTarget.getDeviceMAC().equalsIgnoreCase(device.getAddress()) && !isConnecting) {
                    isConnecting = true;
                    String mac = scanTarget.getDeviceMAC();
                    if (handler != null) {
                        handler.removeMessages(MESSAGE_SCAN_TIMEOUT2);
                    }
                    connect(mac);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // 蓝牙开关的监听
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // STATE_OFF and STATE_TURNING_OFF end any connection attempt and report 3400.
                // STATE_ON removes the pending enable check and reports true. Other states are
                // ignored.
                switch (blueState) {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LOG.i(TAG, "---连接失败 蓝牙关闭");
                        DeviceInfo.getInstance().setConnectState(104);
                        isConnecting = false;
                        // Returning here skips the rest of onReceive, which only holds this break.
                        if (listeners == null)
                            return;
                        listenerLock.lock();//添加独占锁
                        try {
                            for (BluetoothConnectListener listener : listeners
                                    ) {
                                if (listener != null) {
                                    listener.onDisconnected(3400, "蓝牙被关闭了");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            listenerLock.unlock();//释放独占锁
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:
                        if (handler != null) {
                            handler.removeMessages(MESSAGE_ENABLEBLUETOOTH);
                        }
                        if (listeners != null) {
                            listenerLock.lock();//添加独占锁
                            try {
                                for (BluetoothConnectListener listener : listeners
                                        ) {
                                    if (listener != null) {
                                        listener.onEnableBluetooth(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                listenerLock.unlock();//释放独占锁
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                //扫描开始
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
            } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)) {
            } else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                int connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // STATE_CONNECTED only logs and STATE_CONNECTING does nothing. Both
                // STATE_DISCONNECTING and STATE_DISCONNECTED clear isConnecting and report 3400.
                switch (connectState) {
                    case BluetoothAdapter.STATE_CONNECTED:
                        LOG.i(TAG, device != null ? "STATE_CONNECTED到的蓝牙名称为：" + device.getName() + ",扫描到的蓝牙地址为：" + device.getAddress() : "STATE_CONNECTED   ：");
                        break;
                    case BluetoothAdapter.STATE_CONNECTING:
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTING:
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        LOG.i(TAG, device != null ? "STATE_DISCONNECTED到的蓝牙名称为：" + device.getName() + ",扫描到的蓝牙地址为：" + device.getAddress() : "STATE_DISCONNECTED   ：");
                        LOG.i(TAG, "---设备断开连接");
                        DeviceInfo.getInstance().setConnectState(104);
                        isConnecting = false;
                        if (listeners == null)
                            return;
                        listenerLock.lock();//添加独占锁
                        try {
                            for (BluetoothConnectListener listener : listeners
                                    ) {
                                if (listener != null) {
                                    listener.onDisconnected(3400, "蓝牙关闭了");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            listenerLock.unlock();//释放独占锁
                        }
                        break;
                }
            }
        }
    }

    /**
     * Callback for scan mode 1. It reports devices that pass the key filter and connects when the
     * MAC matches scanTarget.
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The raw scan record is turned into text with the platform's default charset, for the log
        // only.
        LOG.i(TAG, "扫描方式1 到的蓝牙名称为：" + device.getName() + ",扫描到的蓝牙地址为：" + device.getAddress() + "  byte=" + new String(scanRecord));
        String filterDeviceName = "";
        // A device with a name is matched against the key ignoring case. Example: key "bp" accepts
        // a device named "BP-01".
        if (!TextUtils.isEmpty(device.getName())) {
            filterDeviceName = device.getName();
            if (config == null || TextUtils.isEmpty(config.getKey()) || filterDeviceName.toLowerCase().contains(config.getKey().toLowerCase())) {
                addScannedDevice(device.getName(), device.getAddress());
            }
        } else {
            if (TextUtils.isEmpty(filterDeviceName)) {
                // With no name, the scan record decoded with the default charset is used for both
                // matching and the listed name.
                filterDeviceName = new String(scanRecord);
                if (!TextUtils.isEmpty(filterDeviceName)) {
                    if (config == null || TextUtils.isEmpty(config.getKey()) || filterDeviceName.toLowerCase().contains(config.getKey().toLowerCase())) {
                        addScannedDevice(filterDeviceName, device.getAddress());
                    }
                }
            }
        }

        // isConnecting is set before connect runs so that later results for the same device skip
        // this branch. connect's stopScan clears the flag, and connect then sets it again.
        if (scanTarget != null && scanTarget.getDeviceMAC() != null && scanTarget.getDeviceMAC().equalsIgnoreCase(device.getAddress()) && !isConnecting) {
            isConnecting = true;
            String mac = scanTarget.getDeviceMAC();
            if (handler != null) {
                handler.removeMessages(MESSAGE_SCAN_TIMEOUT1);
            }
            connect(mac);
        }
    }

    /**
     * Created when getInstance first loads this class.
     */
    private static class InstanceHolder {
        private static BluetoothController instance = new BluetoothController();
    }
}
