package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;

import androidx.room.RoomDatabase;

import com.galvozo.devicemanager.db.BlockRecordDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Room database for block records; ABBlockDb_Impl supplies the DAO and the open helper.
 */
abstract class ABBlockDb extends RoomDatabase {

    abstract public BlockRecordDao blockRecordDao();

    /**
     * Shared database instance; volatile so a write by one thread is seen by readers on others.
     */
    public static volatile ABBlockDb INSTANCE;
    public static final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public ABBlockDb() {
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
