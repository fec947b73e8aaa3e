package callbacks;

import androidx.room.RoomDatabase;

import com.selviro.ai.database.entity.RecordInfoEntity;

import app.audio.EntityRepository;
import app.audio.ResultCallback;
import app.common.Logger;

/**
 * Kind 28: stores a new summary in the recording just loaded (its summary_data column), on the
 * repository's executor. Nothing is written when the recording was not found.
 */
public final class Packet implements ResultCallback {
    public final EntityRepository repository;
    public final String content;
    public final int kind;

    public Packet(EntityRepository repository, String content, int kind) {
        this.repository = repository;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        final RecordInfoEntity entity = (RecordInfoEntity) result;
        if (entity == null) {
            Logger.warn("RecordSummary", "no record to store the summary in");
            return;
        }
        entity.summaryData = this.content;
        EntityRepository.executor.execute(new Runnable() {
            @Override
            public void run() {
                RoomDatabase database = repository.database;
                database.getOpenHelper().getWritableDatabase().execSQL(
                        "UPDATE record_info SET summary_data = ? WHERE id = ?", new Object[]{content, entity.id});
            }
        });
    }

    @Override
    public final void onFail() {
        Logger.warn("RecordSummary", "loading the record for its summary failed");
    }
}
