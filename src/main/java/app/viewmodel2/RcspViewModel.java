package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.BluetoothScanManager;
import app.device.DeviceRegistry;
import app.device.model.DeviceScanModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

public final class RcspViewModel extends viewmodel.DeviceAddViewModel {

  public MutableLiveData deviceLive;
  public final DeviceScanModel eventHandler = scanModel;

  @Override
  public final void onCleared() {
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
