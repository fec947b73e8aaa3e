package app.listener;

/**
 * The AI module's key-value store under the name the clear-history confirmations use
 * (ActionCallback kinds 0, 5 and 15): PrefsHelper's store.
 */
public final class CachePrefs {
    private CachePrefs() {
    }

    public static PrefsHelper get() {
        return PrefsHelper.getInstance();
    }
}
