package app.viewmodel2;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.v0_2;

import app.device.DeviceRegistry;
import app.device.model.RcspEventCallbackImpl;

public final class DeviceCallbackViewModel extends v0_2 {

  public final RcspEventCallbackImpl rcspCallback = new RcspEventCallbackImpl();
  public c0_2 deviceLive;
  public c0_2 statusLive;

  @Override
  public final void b() {
    // Unregisters from both the RCSP controller and the device registry.
    RcspEventCallbackImpl callbackImpl = this.rcspCallback;
    callbackImpl.rcspController.removeBTRcspEventCallback(callbackImpl);
    DeviceRegistry.removeListener(callbackImpl);
  }

  public final c0_2 getStatusLive() {
    // Created lazily on the first call. Later calls return the same instance.
    if (this.statusLive == null) {
      this.statusLive = new c0_2();
    }
    return this.statusLive;
  }
}
