package app.drm;

/** Hears a failure of a protected-content session. */
public interface DrmEventDispatcher {
    void onError(Exception error);
}
