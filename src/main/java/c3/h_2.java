package c3;

import androidx.room.RoomDatabase;

import com.selviro.ai.database.entity.RecordInfoEntity;

import app.audio.EntityRepository;
import app.audio.ResultCallback;
import app.common.Logger;

/**
 * Callbacks chosen by kind, built as new h_2(owner, kind, text). Kind 28 renames the recording
 * just loaded (owner is the EntityRepository, text the new title): its title column is written on
 * the repository's executor; nothing is written when the recording was not found. Kind 29 is the
 * AI home's "authorise this device?" answer after an activation code was scanned (owner is the
 * AIHomeActivity, text the scanned code): confirming binds this device with that code at the
 * licence server, whose answer shows as the home's other activations do.
 */
public final class h_2 implements ResultCallback, dialog.ConfirmListener {
    public final Object owner;
    public final int kind;
    public final String text;

    public h_2(Object owner, int kind, String text) {
        this.owner = owner;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void onSuccess(Object result) {
        final RecordInfoEntity entity = (RecordInfoEntity) result;
        if (entity == null) {
            Logger.warn("RecordSummary", "no record to rename");
            return;
        }
        entity.title = text;
        final EntityRepository repository = (EntityRepository) owner;
        EntityRepository.executor.execute(new Runnable() {
            @Override
            public void run() {
                RoomDatabase database = repository.database;
                database.getOpenHelper().getWritableDatabase().execSQL(
                        "UPDATE record_info SET title = ? WHERE id = ?", new Object[]{text, entity.id});
            }
        });
    }

    @Override
    public final void onFail() {
        Logger.warn("RecordSummary", "loading the record to rename failed");
    }

    /** Kind 29 confirmed: the scanned code is the activation key sent with this device's id. */
    @Override
    public final void onConfirm() {
        com.selviro.ai.ui.AIHomeActivity activity = (com.selviro.ai.ui.AIHomeActivity) owner;
        app.audio.AuthManager manager = app.audio.AuthManagerHolder.instance;
        activity.showLoading();
        manager.startAuth(text, manager.authParam2, manager.authParam3,
                new app.callbacks.CallbackDispatcher(0, new app.listener.HomeActionListener(activity)));
    }

    /** Kind 29 declined: the dialog closes and the device stays as it was. */
    @Override
    public final void onCancel() {
        Logger.debug("AIHomeActivity", "device authorisation declined");
    }
}
