package app.task;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import app.ai.TranslateCallback;
import app.audio.EntityRepository;
import app.core.DeviceCompatHelper;
import app.stream.Sink;

/**
 * Saves one entity on the repository's executor and reports the new row id (a Long). Kind 24 saves
 * a simultaneous interpretation session and tells a Sink; kind 25 saves a recording and tells a
 * TranslateCallback.
 */
public final class SaveEntityTask implements Runnable {
    public final EntityRepository repository;
    public final Object callback;
    public final Object entity;
    public final int kind;

    public SaveEntityTask(EntityRepository repository, Object callback, Object entity, int kind) {
        this.repository = repository;
        this.callback = callback;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 24: {
                DeviceCompatHelper simulDao = this.repository.database.simulDao();
                RoomDatabase database = (RoomDatabase) simulDao.primary;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                long id;
                // Without setTransactionSuccessful the insert is rolled back and nothing is reported.
                try {
                    id = ((EntityInsertionAdapter) simulDao.secondary).insertAndReturnId((SimulInterpInfoEntity) this.entity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                ((Sink) this.callback).onSaved(Long.valueOf(id));
                return;
            }
            default: {
                long id = this.repository.database.recordDao().insertRecord((RecordInfoEntity) this.entity);
                ((TranslateCallback) this.callback).onTranslated(Long.valueOf(id));
            }
        }
    }
}
