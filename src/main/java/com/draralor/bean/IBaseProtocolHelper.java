/*
 * Declares the operations of a protocol helper tied to Android Bluetooth. Implementations are set
 * up with init and torn down with stop, and they receive a config, a ServiceHandler and a
 * BluetoothGatt through setters. They send BaseCmd objects and parse raw reply bytes. They handle
 * time outs keyed by command type, and they check for and install hardware software updates,
 * reporting through an UpdateListener.
 */
package com.draralor.bean;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.draralor.config.BaseConfig;
import com.draralor.config.Config;
import com.draralor.sdk.ServiceHandler;
import com.draralor.sdk.listener.UpdateListener;

/**
 * 基本的接口
 */
public interface IBaseProtocolHelper {
	public void init(Context context, Config config);

	public void stop(Context context);

	public void setConfig(BaseConfig targetConfig);

	public void setHandler(ServiceHandler serviceHandler);

	public void setBluetoothGatt(BluetoothGatt gatt);

	public void checkNeedUpdate(String hardwareType, String hardwareVersion, Context context,
			UpdateListener listener);

	public void updateHardwareSoft(final Context context, final UpdateListener listener);

	public void sendCmd(BaseCmd baseCmd);

	public void parseResult(byte[] data);

	public void removeTimeOutCmd(int cmdType, ServiceHandler serviceHandler);

	public boolean dontRemoveTimeOutCmd(int cmdType, ServiceHandler serviceHandler);
}
