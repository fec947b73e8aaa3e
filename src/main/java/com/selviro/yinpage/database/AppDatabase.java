package com.selviro.yinpage.database;

import androidx.room.RoomDatabase;

import com.selviro.yinpage.database.dao.DeviceInfoDao;
import com.selviro.yinpage.database.dao.EqInfoDao;

/**
 * 数据库
 */
public abstract class AppDatabase extends RoomDatabase {

    // 设备信息
    public abstract DeviceInfoDao deviceInfoDao();

    // EQ信息
    public abstract EqInfoDao eqInfoDao();

}
