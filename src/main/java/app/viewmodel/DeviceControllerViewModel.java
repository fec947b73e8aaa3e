/*
 * Picks a device connector when created, based on the current product's type, and releases it when
 * the view model is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import app.bus.ActionDispatcher;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceConnector;
import product.DeviceModel;

public final class DeviceControllerViewModel extends ViewModel {

    public final DeviceConnector controller;
    public MutableLiveData status;
    /** The earbuds' power text as the controller posts it (app.ime.CallbackRouter kind 26). */
    public final MutableLiveData powerData = new MutableLiveData();

    public DeviceControllerViewModel() {
        HashMap deviceMap = DeviceManager.deviceMap;
        DeviceModel currentProduct = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        // Type 2 products get their own connector class; with no current product, or any other
        // type, it falls back to an ActionDispatcher built with code 20.
        if (currentProduct != null && currentProduct.getType() == 2) {
            controller = new com.bumptech.glide.k_2();
        } else {
            controller = new ActionDispatcher(20);
        }
    }

    @Override
    public final void onCleared() {

        // The only teardown, run once when the view model is cleared.
        this.controller.release();
    }
}
