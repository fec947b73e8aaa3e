package c3;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import helper.StatementHolder;

/**
 * The AI database's delete adapter under the shrunk name the record DAO (AppController) uses for both of its delete adapters:
 * helper.StatementHolder of the same kind deletes the row.
 */
public final class f_2 extends EntityDeletionOrUpdateAdapter<Object> {
    public final StatementHolder statement;

    public f_2(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.statement = new StatementHolder(dao, database, kind);
    }

    @Override
    public String createQuery() {
        return statement.createQuery();
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
        statement.bind(stmt, value);
    }
}
