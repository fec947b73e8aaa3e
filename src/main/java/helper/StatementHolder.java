package helper;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

/**
 * Delete adapter of the AI database's DAOs: the row with the entity's id goes. kind 1 deletes from
 * record_info (the record DAO), kind 2 from simul_interp_info (the simultaneous-interpretation DAO).
 */
public final class StatementHolder extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;
    public final Object dao;

    public StatementHolder(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        if (kind == 2) {
            return "DELETE FROM `simul_interp_info` WHERE `id` = ?";
        }
        return "DELETE FROM `record_info` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
        if (kind == 2) {
            stmt.bindLong(1, ((SimulInterpInfoEntity) value).id);
        } else {
            stmt.bindLong(1, ((RecordInfoEntity) value).id);
        }
    }
}
