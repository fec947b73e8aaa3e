package app.viewmodel;

public final class SessionViewModel extends androidx.lifecycle.v0_2 {

    public boolean ready = false;
    public androidx.lifecycle.c0_2 stateLiveData;

    public androidx.lifecycle.c0_2 resultLiveData;

    public OrderPollTimer session;

    /**
     * Created on the first call; later calls return that same instance.
     */
    public final androidx.lifecycle.c0_2 getStateLiveData() {
        if (stateLiveData == null) {
            stateLiveData = new androidx.lifecycle.c0_2();
        }
        return stateLiveData;
    }
}
