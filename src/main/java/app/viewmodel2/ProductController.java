/*
 * At creation, picks the device controller for the current product: k_2 for product type 2,
 * MultiCallbackHandler for other types or when no product is set. The controller is stopped when
 * the model is cleared.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import product.DeviceModel;
import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.device.model.ModelView;
import app.listener.MultiCallbackHandler;

public final class ProductController extends ViewModel {

  public MutableLiveData deviceLive;
  public final ModelView controller;

  public ProductController() {
    DeviceRegistry deviceRegistry = AppPrefs.instance;
    DeviceModel product = deviceRegistry.getProduct();
    // The product is read only once, so a later product change takes effect only in a new view
    // model.
    this.controller = product != null && product.getType() == 2
        ? new com.bumptech.glide.k_2()
        : new MultiCallbackHandler();
  }

  @Override
  public final void onCleared() {
    this.controller.onStop();
  }
}
