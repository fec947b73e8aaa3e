package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import record.RecordSession;

/**
 * State of the card recorder screen. The LiveData are created by the screen before it observes
 * them; recordSession is the take being recorded (null until the first start).
 */
public final class CardRecordViewModel extends ViewModel {
    public MutableLiveData<Boolean> endAnimLiveData;
    public MutableLiveData<Boolean> progressVisibleLiveData;
    public MutableLiveData<Long> durationLiveData;
    public MutableLiveData<Object> saveResultLiveData;
    public MutableLiveData<RecordState> recordStateLiveData;
    public RecordSession recordSession;

    @Override
    protected void onCleared() {
        if (recordSession != null) {
            recordSession.release();
            recordSession = null;
        }
    }
}
