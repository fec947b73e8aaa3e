package app.viewmodel;

import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import app.audio.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the saved recordings (newest first) and publishes them to the record list as rows.
 * A failed load publishes an empty list.
 */
public final class RecordListCallback implements ResultCallback {
    public final RecordListViewModel owner;
    public final int kind;

    public RecordListCallback(RecordListViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList<AudioRecordListItem> rows = new ArrayList<>();
        if (result != null) {
            for (Object o : (List) result) {
                RecordInfoEntity entity = (RecordInfoEntity) o;
                rows.add(new AudioRecordListItem(entity.id, entity.title, entity.duration, entity.addTime));
            }
        }
        this.owner.publishRecords(rows);
    }

    @Override
    public final void onFail() {
        this.owner.publishRecords(new ArrayList<>());
    }
}
