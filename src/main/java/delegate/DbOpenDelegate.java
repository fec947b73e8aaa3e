/*
 * Supplies the Room open-helper callbacks for two single-table databases, selected by kind. kind 2
 * uses the base_device table and ABDeviceDb_Impl; every other value uses block_record and
 * ABBlockDb_Impl. createAllTables builds the table and records an identity hash in
 * room_master_table. onOpen first hands the database to the _Impl object and starts its
 * invalidation tracker, then runs the registered callbacks. onValidateSchema compares the table
 * actually found against the expected columns.
 */
package delegate;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galvozo.devicemanager.ABBlockDb_Impl;
import com.galvozo.devicemanager.ABDeviceDb_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Schema of the comm layer's two Room databases, chosen by kind: 2 the device database
 * (base_device), 1 the block database (block_record). It creates and drops the table, stores the
 * schema hash Room checks on open, hands the opened database to the database object and runs its
 * callbacks, and validates the table found in an existing file.
 */
public final class DbOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The identity hash written for each kind by createAllTables. It is selected by the same kind
     * check as everything else.
     */
    private static final String DEVICE_HASH = "aceb51004628f9518e316da307c8bc22";
    private static final String BLOCK_HASH = "957358835a3d7330cca6470b33503d14";

    public final RoomDatabase database;
    /**
     * Only the value 2 is tested, so any other kind, not just 1, behaves as the block database.
     */
    public final int kind;

    public DbOpenDelegate(RoomDatabase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    private boolean isDeviceDb() {
        return kind == 2;
    }

    /**
     * Fetches the callback list through static accessors on the matching _Impl class. The cast
     * assumes database is that class for this kind, or it throws ClassCastException. The list may
     * be null, so each caller guards it.
     */
    private List<RoomDatabase.Callback> callbacks() {
        return isDeviceDb() ? ABDeviceDb_Impl.getCallbacks((ABDeviceDb_Impl) database)
                : ABBlockDb_Impl.getCallbacks((ABBlockDb_Impl) database);
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        if (isDeviceDb()) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `base_device` (`address` TEXT NOT NULL, `name` TEXT, `random` BLOB, PRIMARY KEY(`address`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `block_record` (`address` TEXT NOT NULL, `block_time` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        }
        // The fixed id 42 with INSERT OR REPLACE keeps a single row, so recreating tables
        // overwrites the hash instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                new Object[]{isDeviceDb() ? DEVICE_HASH : BLOCK_HASH});
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only this kind's table, leaving room_master_table in place. Each callback then
        // gets onDestructiveMigration.
        db.execSQL(isDeviceDb() ? "DROP TABLE IF EXISTS `base_device`" : "DROP TABLE IF EXISTS `block_record`");
        List<RoomDatabase.Callback> callbacks = callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> callbacks = callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        // The _Impl object must hold the opened database and its invalidation tracker before the
        // callbacks below run.
        if (isDeviceDb()) {
            ABDeviceDb_Impl impl = (ABDeviceDb_Impl) database;
            ABDeviceDb_Impl.setDatabase(impl, db);
            ABDeviceDb_Impl.initInvalidationTracker(impl, db);
        } else {
            ABBlockDb_Impl impl = (ABBlockDb_Impl) database;
            ABBlockDb_Impl.setDatabase(impl, db);
            ABBlockDb_Impl.initInvalidationTracker(impl, db);
        }
        List<RoomDatabase.Callback> callbacks = callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        String table = isDeviceDb() ? "base_device" : "block_record";
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        // Primary-key position 1 marks address as the sole key column. The other columns use 0,
        // meaning they are not part of the key.
        columns.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        if (isDeviceDb()) {
            columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("random", new TableInfo.Column("random", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        } else {
            // block_time is NOT NULL, while name and random in the device table may be null.
            columns.put("block_time", new TableInfo.Column("block_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The expected table has no foreign keys and no indices. An extra index in the file
        // therefore makes the comparison fail.
        TableInfo expected = new TableInfo(table, columns, new HashSet<>(0), new HashSet<>(0));
        TableInfo existing = TableInfo.read(db, table);
        // On a mismatch, the result is invalid and its message names the table and entity and
        // prints both the expected and found definitions.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + "(" + (isDeviceDb() ? "BaseDevice" : "BlockRecord")
                    + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
