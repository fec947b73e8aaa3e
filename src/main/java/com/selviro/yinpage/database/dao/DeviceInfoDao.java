/*
 * Declares adding, looking up by mac, removing and listing every DeviceInfoEntity record in
 * storage.
 */
package com.selviro.yinpage.database.dao;

import com.selviro.yinpage.database.entity.DeviceInfoEntity;

import java.util.List;

public interface DeviceInfoDao {

    void addDevice(DeviceInfoEntity address);

    DeviceInfoEntity getDeviceInfo(String mac);

    void removeDevice(DeviceInfoEntity address);

    List<DeviceInfoEntity> getDeviceInfoList();
}
