/*
 * Declares operations on stored BaseDevice rows: insert, update, delete by row or by address,
 * delete all, and lookup by address or as an observable list.
 */
package com.galvozo.devicemanager.db;

import androidx.lifecycle.LiveData;

import java.util.List;

/** Access to the base_device table (BaseDeviceDao_Impl). */
public interface BaseDeviceDao {
    void insertBaseDevice(BaseDevice device);

    void deleteBaseDevice(String address);

    void deleteAll();

    void deleteBaseDevice(BaseDevice device);

    void updateBaseDevice(BaseDevice device);

    LiveData<List<BaseDevice>> getBaseDevices();

    BaseDevice getBaseDevice(String address);
}
