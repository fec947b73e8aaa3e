package callback;

/** Hears whether the permissions asked for were all granted. */
public interface StateCallback {
    void onLoadingChanged(boolean granted);
}
