package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import app.core.AppController;
import app.core.DeviceCompatHelper;

/**
 * The AI module's database: saved simultaneous-interpretation sessions and saved recordings.
 */
public abstract class FeatureAiDatabase extends RoomDatabase {

    /** DAO of the simul_interp_info table. */
    public abstract DeviceCompatHelper simulDao();

    /** DAO of the record_info table. */
    public abstract AppController recordDao();
}
