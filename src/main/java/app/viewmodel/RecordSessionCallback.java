package app.viewmodel;

import app.ai.ResultCallback2;

/**
 * The recording session's listener for RecordActivity: kind 0 hears the recorded time (Long) into
 * durationLive, kind 1 the input level (Double) into resultLive. The session tells it from its own
 * threads, so the values are posted.
 */
public final class RecordSessionCallback implements ResultCallback2 {
    public final RecordViewModel model;
    public final int kind;

    public RecordSessionCallback(RecordViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void onTranslated(Object value) {
        switch (kind) {
            case 0:
                model.durationLive.postValue(value);
                break;
            default:
                model.resultLive.postValue(value);
                break;
        }
    }
}
