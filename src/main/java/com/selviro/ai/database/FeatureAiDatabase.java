package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import app.core.AppController;
import app.core.DeviceCompatHelper;

/**
 * The AI module's database: saved simultaneous-interpretation sessions, recordings and call
 * translations (call_trans_info, read and written by manager.RecordRepository).
 */
public abstract class FeatureAiDatabase extends RoomDatabase {

    /** DAO of the simul_interp_info table. */
    public abstract DeviceCompatHelper simulDao();

    /** DAO of the record_info table. */
    public abstract AppController recordDao();
}
