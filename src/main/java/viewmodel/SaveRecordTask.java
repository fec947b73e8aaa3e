package viewmodel;

import callback.ActivityCallback;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.lib.util.LogUtil;

import cache.RecordCache;
import manager.EntityRepositoryHolder;

/**
 * Saves the card recorder's take as a record (record_info): title, length, the audio file and the
 * time. The listener gets the new record's id, or -1 when it could not be saved.
 */
public final class SaveRecordTask implements Runnable {
    /** recordType of takes made with the card recorder. */
    public static final int RECORD_TYPE_CARD = 1;

    public final CardRecordViewModel viewModel;
    public final ActivityCallback listener;
    public final String title;
    public final long duration;

    public SaveRecordTask(CardRecordViewModel viewModel, ActivityCallback listener, String title, long duration) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.title = title;
        this.duration = duration;
    }

    @Override
    public void run() {
        RecordInfoEntity entity = new RecordInfoEntity();
        long now = System.currentTimeMillis();
        entity.title = title;
        entity.recordType = RECORD_TYPE_CARD;
        entity.duration = duration;
        entity.startTime = now - duration;
        entity.endTime = now;
        entity.addTime = now;
        entity.filePath = viewModel.recordSession.file.getAbsolutePath();
        long id;
        try {
            id = EntityRepositoryHolder.instance.database.recordDao().insertRecord(entity);
            entity.id = id;
            RecordCache.add(entity);
        } catch (RuntimeException e) {
            LogUtil.error("CardRecordViewModel", "save record error = " + e.getMessage());
            id = -1L;
        }
        listener.onResult(id);
    }
}
