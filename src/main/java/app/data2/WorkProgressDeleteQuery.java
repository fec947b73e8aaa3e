/*
 * Supplies the SQL for a shared Room delete statement on WorkProgress. Variant 0 deletes the rows
 * for one work spec id, and any other variant clears the whole table.
 */
package app.data2;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class WorkProgressDeleteQuery extends SharedSQLiteStatement {
    public final int variant;

    public WorkProgressDeleteQuery(RoomDatabase database, int i) {
        super(database);
        this.variant = i;
    }

    @Override
    public final String createQuery() {
        // Room asks for this text when it prepares the shared statement; users of variant 0 must
        // bind the id at index 1 before running it.
        switch (this.variant) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
