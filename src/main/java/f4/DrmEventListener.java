package f4;

/** Hears about the keys of a DRM session. */
public interface DrmEventListener {
    void onKeysLoaded();

    void onKeysRemoved();

    void onKeysRestored();
}
