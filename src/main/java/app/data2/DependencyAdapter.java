package app.data2;

import androidx.room.RoomDatabase;

/** The dependency DAO's insert statement: DaoInsertAdapter kind 0. */
public final class DependencyAdapter extends DaoInsertAdapter {
    public DependencyAdapter(Object owner, RoomDatabase database, int kind) {
        super(owner, database, kind);
    }
}
