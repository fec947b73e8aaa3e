package c3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import helper.EntityWriter;

/**
 * The AI database's insert adapter under the shrunk name the record DAO (AppController) uses:
 * helper.EntityWriter of the same kind writes the rows.
 */
public final class a_2 extends EntityInsertionAdapter<Object> {
    public final EntityWriter writer;

    public a_2(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.writer = new EntityWriter(dao, database, kind);
    }

    @Override
    public String createQuery() {
        return writer.createQuery();
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
        writer.bind(stmt, value);
    }
}
