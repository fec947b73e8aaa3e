package app.viewmodel2;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import app.device.BluetoothScanManager;
import app.device.DeviceRegistry;
import app.device.model.DeviceScanModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

public final class RcspViewModel extends v0_2 {

  public c0_2 deviceLive;
  public final DeviceScanModel eventHandler = new DeviceScanModel();

  @Override
  public final void b() {
    DeviceScanModel deviceScanModel = this.eventHandler;
    // Scanning stops and the listener is removed before the map is cleared, so late results cannot
    // refill it.
    deviceScanModel.scanHelper.stop();
    BluetoothScanManager.listeners.remove(deviceScanModel);
    deviceScanModel.deviceMap.clear();
    RCSPController.getInstance().removeBTRcspEventCallback(deviceScanModel.rcspCallback);
    DeviceRegistry.removeListener(deviceScanModel);
  }
}
