/*
 * A Room insert adapter shared by two DAOs that picks both its SQL and its binding by kind: 10
 * targets simul_interp_info and any other kind targets record_info. Room compiles createQuery's
 * SQL and calls bind for each entity. The positional indexes in bind must match the column order
 * in the matching query, or values land in the wrong columns.
 */
package helper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

/**
 * Insert adapter of the AI database's DAOs. kind 9 writes record_info rows (the record DAO),
 * kind 10 writes simul_interp_info rows (the simultaneous-interpretation DAO). The id is bound only
 * when set, so a new row gets the next AUTOINCREMENT id.
 */
public final class EntityWriter extends EntityInsertionAdapter<Object> {
    public final int kind;
    public final Object dao;

    public EntityWriter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 10) {
            // INSERT OR REPLACE makes an entity whose id matches a row overwrite that row.
            // nullif(?, 0) turns id 0 into NULL, so SQLite assigns a new id. For example, id 0
            // inserts as a new row and id 7 replaces row 7.
            return "INSERT OR REPLACE INTO `simul_interp_info` (`id`,`title`,`src_language`,`tran_language`,`start_time`,`end_time`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
        // Thirteen columns, bound as indexes 1 to 13 in the record_info branch of bind.
        return "INSERT OR REPLACE INTO `record_info` (`id`,`title`,`record_type`,`start_time`,`end_time`,`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,`mind_map_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
        if (kind == 10) {
            SimulInterpInfoEntity entity = (SimulInterpInfoEntity) value;
            stmt.bindLong(1, entity.id);
            bindText(stmt, 2, entity.title);
            bindText(stmt, 3, entity.srcLanguage);
            bindText(stmt, 4, entity.tranLanguage);
            stmt.bindLong(5, entity.startTime);
            stmt.bindLong(6, entity.endTime);
            bindText(stmt, 7, entity.data);
            return;
        }
        RecordInfoEntity entity = (RecordInfoEntity) value;
        stmt.bindLong(1, entity.id);
        bindText(stmt, 2, entity.title);
        stmt.bindLong(3, entity.recordType);
        stmt.bindLong(4, entity.startTime);
        stmt.bindLong(5, entity.endTime);
        stmt.bindLong(6, entity.addTime);
        stmt.bindLong(7, entity.duration);
        bindText(stmt, 8, entity.tag);
        bindText(stmt, 9, entity.filePath);
        bindText(stmt, 10, entity.listData);
        bindText(stmt, 11, entity.textData);
        bindText(stmt, 12, entity.summaryData);
        bindText(stmt, 13, entity.mindMapData);
    }

    /**
     * Null text is bound with bindNull and is never passed to bindString.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
