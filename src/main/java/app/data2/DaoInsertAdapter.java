/*
 * Supplies Room with the insert statement for one of four WorkManager tables, with the kind fixed
 * at construction choosing the table. createQuery gives the SQL and bind fills its two
 * placeholders from the entity Room hands over. Both switch on the same kind, so the entity must
 * be the class that kind expects, or the cast in bind fails.
 */
package app.data2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkProgress;

/**
 * Insert statement of the work database's DAOs (owner: the DAO), by kind: 0 Dependency,
 * 2 SystemIdInfo, 3 WorkName, 4 WorkProgress.
 */
public class DaoInsertAdapter extends EntityInsertionAdapter<Object> {
    public final Object owner;
    /**
     * Kinds 0, 2 and 3 name their own tables; any other value, 1 included, falls to the
     * WorkProgress branch in both switches.
     */
    public final int kind;

    public DaoInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Dependency and WorkName use OR IGNORE, so a row that clashes with an existing one leaves the
     * old row in place; SystemIdInfo and WorkProgress use OR REPLACE, so the new row overwrites
     * it.
     */
    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
            case 3:
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
        }
    }

    /**
     * Nullable text columns go through here, so a null field is bound as SQL NULL instead of being
     * passed to bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Placeholder indexes start at 1 and follow the column order written in createQuery for
        // the same kind.
        switch (kind) {
            case 0: {
                Dependency dependency = (Dependency) entity;
                bindText(statement, 1, dependency.workSpecId);
                bindText(statement, 2, dependency.prerequisiteId);
                return;
            }
            case 2: {
                SystemIdInfo info = (SystemIdInfo) entity;
                bindText(statement, 1, info.workSpecId);
                statement.bindLong(2, info.systemId);
                return;
            }
            case 3: {
                WorkName workName = (WorkName) entity;
                bindText(statement, 1, workName.name);
                bindText(statement, 2, workName.workSpecId);
                return;
            }
            default: {
                WorkProgress progress = (WorkProgress) entity;
                bindText(statement, 1, progress.mWorkSpecId);
                // The progress Data is stored serialized as a blob; when serialization yields
                // null, the column is bound NULL.
                byte[] bytes = Data.toByteArrayInternal(progress.mProgress);
                if (bytes == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, bytes);
                }
            }
        }
    }
}
