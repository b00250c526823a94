/*
 * Acts as the Bluetooth implementation of IBaseProtocolHelper and is reached through a single
 * shared instance. init hands setup over to the manager's Bluetooth connect manager. sendCmd walks
 * the stored gatt's services to find the configured service UUID, then that service's
 * characteristics to find the write UUID, and enables notification and writes on each match. Most
 * other interface methods do nothing here.
 */
package com.draralor.bluetooth.helper;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.draralor.bean.BaseCmd;
import com.draralor.bean.IBaseProtocolHelper;
import com.draralor.bluetooth.bean.BluetoothConfig;
import com.draralor.config.BaseConfig;
import com.draralor.config.Config;
import com.draralor.sdk.DraraLorManager;
import com.draralor.sdk.ServiceHandler;
import com.draralor.sdk.listener.UpdateListener;

import java.util.List;

/**
 * 蓝牙协议加载类
 */
public class BluetoothProtocolHelper implements IBaseProtocolHelper {

  BluetoothGatt gatt;
  Config config;

  private BluetoothProtocolHelper() {
  }

  /**
   * Holder-class idiom: the JVM creates the instance once, when InstanceHolder is first loaded, so
   * no locking is needed.
   */
  public static BluetoothProtocolHelper getInstance() {
    return InstanceHolder.instance;
  }

  private static class InstanceHolder {
    private static BluetoothProtocolHelper instance = new BluetoothProtocolHelper();
  }

  @Override
  public void checkNeedUpdate(String llUrl, String version, Context cxt, UpdateListener updateListener) {

  }

  @Override
  public void updateHardwareSoft(Context cxt, UpdateListener updateListener) {

  }

  @Override
  public void sendCmd(BaseCmd baseCmd) {
    // Returns without effect while no gatt is held.
    if (gatt == null) return;
    List<BluetoothGattService> gattServices = gatt.getServices();

    for (BluetoothGattService gattService : gattServices) {
      // Compares UUID.toString(), which is lowercase, with the configured string by exact
      // equality. This assumes config.getConfig() returns a BluetoothConfig; any other type throws
      // ClassCastException.
      if (gattService.getUuid().toString().equals(((BluetoothConfig)config.getConfig()).getUuidService())) {
        List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();

        for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
          if (gattCharacteristic.getUuid().toString().equals(((BluetoothConfig)config.getConfig()).getUuidWrite())) {
            // There is no break, so every characteristic with the write UUID, in every service
            // with the service UUID, has notification enabled and a write issued.
            gatt.setCharacteristicNotification(gattCharacteristic, true);
            gatt.writeCharacteristic(gattCharacteristic);
          }
        }
      }

    }

  }

  @Override
  public void parseResult(byte[] data) {

  }

  @Override
  public void stop(Context cxt) {

  }

  @Override
  public boolean dontRemoveTimeOutCmd(int cmdType, ServiceHandler handler) {

    // Always false.
    return false;
  }

  @Override
  public void removeTimeOutCmd(int cmdType, ServiceHandler handler) {

  }

  @Override
  public void init(Context cxt, Config config) {
    // Only forwards the context and config; this helper keeps neither of them.
    DraraLorManager.getInstance().getBluetoothConnectManager().init(cxt, config);

  }

  @Override
  public void setHandler(ServiceHandler handler) {

  }

  @Override
  public void setBluetoothGatt(BluetoothGatt gatt) {

  }

  @Override
  public void setConfig(BaseConfig config) {

  }
}
