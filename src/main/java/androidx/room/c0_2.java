package androidx.room;

/**
 * A pooled SQL query with its arguments (RoomSQLiteQuery): d acquires one, A binds null, t binds a
 * string, z releases it back to the pool.
 */
public final class c0_2 {
    public final RoomSQLiteQuery query;

    private c0_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static c0_2 d(int argumentCount, String sql) {
        return new c0_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void A(int index) {
        query.bindNull(index);
    }

    public void t(int index, String value) {
        query.bindString(index, value);
    }

    public void z() {
        query.release();
    }
}
