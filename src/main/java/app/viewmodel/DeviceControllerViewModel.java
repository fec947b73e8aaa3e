package app.viewmodel;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.v0_2;

import java.util.HashMap;

import app.bus.ActionDispatcher;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.device.control.DeviceConnector;
import app.device.model.DeviceModel;

public final class DeviceControllerViewModel extends v0_2 {

    public final DeviceConnector controller;
    public b0_2 status;

    /**
     * The controller is chosen once, from the product current at construction; later product
     * changes do not switch it.
     */
    public DeviceControllerViewModel() {
        HashMap deviceMap = DeviceManager.deviceMap;
        DeviceModel currentProduct = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        // Type 2 products get one controller; every other product, or no product, gets
        // ActionDispatcher.
        if (currentProduct != null && currentProduct.getType() == 2) {
            controller = new com.bumptech.glide.k_2();
        } else {
            controller = new ActionDispatcher(20);
        }
    }

    @Override
    public final void b() {

        this.controller.startScan();
    }
}
