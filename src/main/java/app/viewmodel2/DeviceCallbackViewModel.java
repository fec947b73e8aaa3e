/*
 * Device list view model that owns an RCSP event callback. On clearing it unregisters that
 * callback and its registry listener. Its status LiveData is created lazily.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.DeviceRegistry;
import app.device.model.RcspEventCallbackImpl;

public final class DeviceCallbackViewModel extends viewmodel.DeviceListViewModel {

  public final RcspEventCallbackImpl rcspCallback = new RcspEventCallbackImpl();
  public MutableLiveData deviceLive;
  public MutableLiveData statusLive;

  @Override
  public final void onCleared() {
    // The callback is removed both from its own controller and from DeviceRegistry, so no reports
    // reach a cleared model.
    RcspEventCallbackImpl callbackImpl = this.rcspCallback;
    callbackImpl.rcspController.removeBTRcspEventCallback(callbackImpl);
    DeviceRegistry.removeListener(callbackImpl);
    releaseConnectModel();
  }

  public final MutableLiveData getStatusLive() {
    // Created on the first call; every later call returns the same instance.
    if (this.statusLive == null) {
      this.statusLive = new MutableLiveData();
    }
    return this.statusLive;
  }

  /** The home screen's current page index (the same live data as getStatusLive). */
  public final MutableLiveData getCurrentPage() {
    return getStatusLive();
  }
}
