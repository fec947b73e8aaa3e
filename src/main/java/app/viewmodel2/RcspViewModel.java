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
  /**
   * The scan model of the other add-page version (com.youth.banner.adapter.a_2 kind 5, a
   * MultiItemAdapter row whose extra is a DeviceAddObserver, which no screen builds). This page scans
   * and connects with eventHandler (ActionClickListener kind 17), so nothing sets it: a
   * DeviceScanModelImpl would register a second RCSP callback whose kind 3 expects a DeviceScanModel.
   */
  public app.device.control.DeviceScanModelImpl callback;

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
