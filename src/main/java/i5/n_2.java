package i5;

import com.selviro.ai.database.entity.RecordInfoEntity;

import java.io.File;

import app.audio.ExecutorHolder;
import app.audio.ResultCallback;
import app.common.Logger;

/**
 * Kind 20: deletes the recording just loaded (the record screen's delete confirm): its audio file,
 * then its record_info row. The end of the deletion is told to this same callback (true).
 */
public final class n_2 implements ResultCallback {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        if (result == null) {
            Logger.warn("RecordSummary", "no record to delete");
            return;
        }
        if (!(result instanceof RecordInfoEntity)) {
            // the answer of the deletion itself
            Logger.debug("RecordSummary", "record deleted " + result);
            return;
        }
        RecordInfoEntity entity = (RecordInfoEntity) result;
        if (entity.filePath != null && !entity.filePath.isEmpty()) {
            File file = new File(entity.filePath);
            if (file.exists() && !file.delete()) {
                Logger.warn("RecordSummary", "could not delete " + entity.filePath);
            }
        }
        ExecutorHolder.instance.delete(entity.id, this);
    }

    @Override
    public final void onFail() {
        Logger.warn("RecordSummary", "loading the record to delete failed");
    }
}
