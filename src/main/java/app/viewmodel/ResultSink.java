package app.viewmodel;

import com.selviro.ai.data.RAASRData;

import app.audio.ResultCallback;

/**
 * Results for the record list: kinds 0 and 1 take the transcription of an imported audio file
 * (accept), kind 2 takes the end of a record's deletion (onSuccess), after which the list is
 * loaded again.
 */
public final class ResultSink implements ResultCallback {
    public final RecordListViewModel owner;
    public final int kind;

    public ResultSink(RecordListViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The transcription of the imported file; it is kept until the record is saved. */
    public final void accept(RAASRData data) {
        this.owner.onTranscribed(data);
    }

    @Override
    public final void onSuccess(Object result) {
        this.owner.loadRecords();
    }

    @Override
    public final void onFail() {
        this.owner.loadRecords();
    }
}
