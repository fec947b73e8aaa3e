package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ai.ResultCallback2;

/**
 * Hands each value a session reports to one LiveData (kind 3: RecordActivity's session errors). The
 * value is posted, so it may come from any thread.
 */
public final class LiveDataConsumer implements ResultCallback2 {
    public final MutableLiveData target;
    public final int kind;

    public LiveDataConsumer(MutableLiveData target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onTranslated(Object value) {
        target.postValue(value);
    }
}
