/*
 * Keeps one shared helper for the bracelet link: init hands the config to the connection manager
 * and keeps its Bluetooth settings, setBluetoothGatt and setHandler store the link and the message
 * handler, sendCmd queues a SendCmdTask, and parseResult queues a ResponseParseTask. Each queue is
 * a single-thread executor, so sends run one at a time in submission order, and so do parses. Each
 * task captures gatt, config or handler when it is submitted, so these must be set before the
 * first send or parse.
 */
package com.draralor.bluetooth.vita;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.draralor.bean.BaseCmd;
import com.draralor.bean.IBaseProtocolHelper;
import com.draralor.bluetooth.bean.BluetoothConfig;
import com.draralor.config.BaseConfig;
import com.draralor.config.Config;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.ServiceHandler;
import com.draralor.sdk.listener.UpdateListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BraceletProtocolHelper implements IBaseProtocolHelper {

	private static final String TAG = BraceletProtocolHelper.class.getSimpleName();
	
	private BraceletProtocolHelper() {

	}

	/**
	 * The holder class is loaded only on the first getInstance call, and class loading creates the
	 * instance once.
	 */
	private static class SingletonHolder {
		private static BraceletProtocolHelper INSTANCE = new BraceletProtocolHelper();
	}

	public static BraceletProtocolHelper getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private ServiceHandler handler;

	/**
	 * Two separate single-thread executors keep outgoing writes and incoming parsing ordered
	 * without one blocking the other.
	 */
	ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
	ExecutorService parseExecutor = Executors.newSingleThreadExecutor();
	private BluetoothGatt gatt;
	private BluetoothConfig config;

	@Override
	public void init(Context context, Config config) {

		DraraLorManager.getInstance().getBluetoothConnectManager().init(context,config);
		// The cast throws ClassCastException unless the wrapped config is a BluetoothConfig.
		this.config = (BluetoothConfig) config.getConfig();

	}

	@Override
	public void stop(Context context) {

	}

	@Override
	public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
		// A null argument keeps the previously stored link rather than clearing it.
		if (bluetoothGatt != null) {
			this.gatt = bluetoothGatt;

		}

	}

	@Override
	public void setConfig(BaseConfig config) {

	}

	@Override
	public void checkNeedUpdate(String hardwareVersion, String softwareVersion, Context context, UpdateListener listener) {

	}

	@Override
	public void updateHardwareSoft(Context context, UpdateListener listener) {

	}

	@Override
	public void setHandler(ServiceHandler mHandler) {
		this.handler = mHandler;

	}

	@Override
	public void parseResult(byte[] result) {

		parseExecutor.submit(new ResponseParseTask(result, handler));

	}

	@Override
	public void removeTimeOutCmd(int sendCmdType, ServiceHandler handler) {
		if (handler != null) {
			// Maps the sent command type to the handler message code it cancels, e.g. type 16
			// removes pending messages with what 102; other types leave the queue unchanged.
			switch (sendCmdType) {
			case 10:
				handler.removeMessages(60);
				break;
			case 16:
				handler.removeMessages(102);
				break;

			case 50:
				handler.removeMessages(49);
				break;
			case 51:
				handler.removeMessages(80);
				break;

			default:
				break;
			}
		}

	}

	@Override
	public boolean dontRemoveTimeOutCmd(int sendCmdType, ServiceHandler handler) {
		return false;

	}

	@Override
	public void sendCmd(BaseCmd cmd) {
		sendExecutor.submit(new SendCmdTask(cmd, gatt,config));
	}

}
