package cache;

import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.LinkedList;

/** The takes saved with the card recorder while the app runs, newest first (at most 20). */
public final class RecordCache {
    private static final int MAX = 20;
    private static final LinkedList<RecordInfoEntity> records = new LinkedList<>();

    private RecordCache() {
    }

    public static synchronized void add(RecordInfoEntity record) {
        records.addFirst(record);
        while (records.size() > MAX) {
            records.removeLast();
        }
    }

    /** A copy, so the caller may keep it while new takes are saved. */
    public static synchronized ArrayList getRecords() {
        return new ArrayList<>(records);
    }
}
