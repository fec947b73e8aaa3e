package bd;

import androidx.lifecycle.MutableLiveData;

/** Kind 0: posts a result of the AI call (the mind map's markdown) to its LiveData. */
public final class LiveDataTask {
    public final MutableLiveData liveData;
    public final int kind;

    public LiveDataTask(MutableLiveData liveData, int kind) {
        this.liveData = liveData;
        this.kind = kind;
    }

    public void onResult(Object value) {
        liveData.postValue(value);
    }
}
