/*
 * Connects the earbuds and drives their find mode by sending a ConnectMode through
 * DeviceFindHelper.findDevice. It also tells whether the device in deviceInfoLive is connected.
 * The other find-screen methods are aliases that end in connect, which wraps the caller's callback
 * in a DeviceConnectCallback. Clearing sends NORMAL and releases the media manager.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import product.DeviceModel;
import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.MediaManagerHolder;
import app.device.model.DeviceFindHelper;
import app.device.model.ResultCallback;
import app.device.mode.ConnectMode;
import app.listener.DeviceConnectCallback;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.yinpage.data.DeviceInfo;

public final class DeviceConnectViewModel extends ViewModel {

  public final androidx.lifecycle.MutableLiveData deviceInfoLive = new androidx.lifecycle.MutableLiveData();
  public final DeviceFindHelper deviceController = new DeviceFindHelper();

  @Override
  public final void onCleared() {
    DeviceFindHelper deviceControllerVar = this.deviceController;
    // Sends NORMAL with no callback, so a ringing earbud stops when this model is cleared.
    deviceControllerVar.findDevice(ConnectMode.NORMAL, null);
    MediaManagerHolder.instance.release();
  }

  public final boolean isDeviceConnected2() {
    DeviceRegistry deviceRegistry = AppPrefs.instance;
    DeviceModel product = deviceRegistry.getProduct();
    DeviceInfo deviceInfo = (DeviceInfo) this.deviceInfoLive.getValue();
    // With no device info or no product set, for example before deviceInfoLive gets a value, the
    // result is false.
    if (deviceInfo == null) {
      return false;
    }
    if (product == null) {
      return false;
    }
    // Type 1 products are checked through the RCSP controller by Bluetooth device; all other types
    // are checked by MAC address in DeviceRegistry.
    if (product.getType() != 1) {
      return deviceRegistry.isDeviceConnected(deviceInfo.getMac());
    }
    return RCSPController.getInstance()
        .isDeviceConnected(BluetoothUtil.getBluetoothDevice(deviceInfo.getMac()));
  }

  public final void connect(ConnectMode intent, ResultCallback deviceCallback) {
    // The caller's callback travels inside DeviceConnectCallback with this model and kind 7, so
    // the result reaches it after findDevice.
    DeviceConnectCallback connectCallback =
        new DeviceConnectCallback(this, 7, deviceCallback);

    this.deviceController.findDevice(intent, connectCallback);
  }

  /** The find screen's names for deviceController, isDeviceConnected2 and connect. */
  public final DeviceFindHelper helper = deviceController;

  public final boolean isConnected() {
    return isDeviceConnected2();
  }

  /**
   * setPlayMode is only another name for connect.
   */
  public final void setPlayMode(ConnectMode mode, ResultCallback deviceCallback) {
    connect(mode, deviceCallback);
  }

  /** The find-ring state under its other enum name: RINGING starts the earbuds' sound, NORMAL stops it. */
  public final void setState(app.device.mode.DeviceFindState state, ResultCallback deviceCallback) {
    connect(state == app.device.mode.DeviceFindState.RINGING ? ConnectMode.RINGING : ConnectMode.NORMAL, deviceCallback);
  }
}
