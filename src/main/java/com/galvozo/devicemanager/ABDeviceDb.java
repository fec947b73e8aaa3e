package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;

import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BaseDeviceDao;

import java.util.concurrent.Executors;

/**
 * Room database for base_device rows; ABDeviceDb_Impl supplies the DAO and the open helper.
 */
abstract class ABDeviceDb extends RoomDatabase {

    abstract public BaseDeviceDao baseDeviceDao();

    /**
     * Shared database instance; volatile so writes are visible across threads.
     */
    public static volatile ABDeviceDb INSTANCE;

    static {
        // Thread pool is created but not kept.
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    public ABDeviceDb() {
        // Main-thread handler; the instance is not kept.
        new Handler(Looper.getMainLooper());
    }

    /**
     * Callback that receives the result of an operation.
     * @param <T> Type of the result
     */
    public interface Callback<T> {
        void onComplete(T result);
    }

}
