/*
 * Routes recorder updates into a RecordViewModel: kind 0 takes a Long duration into durationLive,
 * and other kinds take a Double volume into textLive. Each LiveData is created on the first
 * update, and at that moment a fresh callback of the same kind is registered on the recorder.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ai.ResultCallback2;
import app.ai.RtasrSession;

public final class DurationCallback implements ResultCallback2 {
    public final int kind;
    public final RecordViewModel owner;

    public DurationCallback(RecordViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onTranslated(Object value) {
        int kind = this.kind;
        RecordViewModel owner = this.owner;
        switch (kind) {
            case 0: {
                Long duration = (Long) value;
                if (owner.durationLive == null) {
                    owner.durationLive = new MutableLiveData();
                    DurationCallback callback = new DurationCallback(owner, 0);
                    RtasrSession recorder = owner.recorder;
                    // Both recorder modes use the same listener field.
                    switch (recorder.mode) {
                        case 0:
                            recorder.durationListener = callback;
                            break;
                        default:
                            recorder.durationListener = callback;
                            break;
                    }
                }
                // setValue means the recorder must deliver this update on the main thread.
                owner.durationLive.setValue(duration);
                return;
            }
            default: {
                Double volume = (Double) value;
                // Here textLive carries the Double volume level, not text.
                if (owner.textLive == null) {
                    owner.textLive = new MutableLiveData();
                    DurationCallback callback = new DurationCallback(owner, 1);
                    owner.recorder.setVolumeListener(callback);
                }
                owner.textLive.setValue(volume);
            }
        }
    }
}
