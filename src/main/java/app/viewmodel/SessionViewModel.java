/*
 * View model holding a ready flag, an OrderPollTimer session and two LiveData fields; only
 * stateLiveData is created, lazily on the first getStateLiveData call, and resultLiveData is not
 * created here.
 */
package app.viewmodel;

public final class SessionViewModel extends androidx.lifecycle.ViewModel {

    public boolean ready = false;
    public androidx.lifecycle.MutableLiveData stateLiveData;

    public androidx.lifecycle.MutableLiveData resultLiveData;

    public OrderPollTimer session;

    public final androidx.lifecycle.MutableLiveData getStateLiveData() {
        if (stateLiveData == null) {
            stateLiveData = new androidx.lifecycle.MutableLiveData();
        }
        return stateLiveData;
    }
}
