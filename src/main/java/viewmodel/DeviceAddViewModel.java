package viewmodel;

import androidx.lifecycle.ViewModel;

import app.device.model.DeviceScanModel;

/**
 * The device add page's view model under the name of the scan list's clicks
 * (app.viewmodel2.RcspViewModel is it): scanModel scans for earbuds and connects the picked one.
 */
public abstract class DeviceAddViewModel extends ViewModel {
    public final DeviceScanModel scanModel = new DeviceScanModel();
}
