package app.data2;

import androidx.room.f0_2;
import androidx.room.x_2;

public final class WorkProgressDeleteQuery extends f0_2 {
    public final int variant;

    public WorkProgressDeleteQuery(x_2 database, int i) {
        super(database);
        this.variant = i;
    }

    @Override // androidx.room.f0_2
    public final String createQuery() {
        // Variant 0 deletes progress for one work spec id. Any other variant deletes every row.
        switch (this.variant) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
