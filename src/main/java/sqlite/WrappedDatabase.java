package sqlite;

import android.database.sqlite.SQLiteDatabase;

/** A platform SQLiteDatabase (the delegate) seen through the app's database interface. */
public final class WrappedDatabase {
    public final SQLiteDatabase delegate;

    public WrappedDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    public void execSql(String sql) {
        delegate.execSQL(sql);
    }
}
