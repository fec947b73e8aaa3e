package device;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.audio.AuthManager;
import app.audio.AuthManagerHolder;

/**
 * The AI device registration as the record-card home sees it: the device id and licence of
 * AuthManager, a worker for the licence and SDK start-up (execute), and the screens told when the
 * AI user logs in or out (listeners, handler.LoginListener).
 */
public final class DeviceManager {
    /** The device id last read from AuthManager (isRegistered refreshes it). */
    public Object deviceId = "";
    public final HashSet listeners = new HashSet();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Whether this device holds a licence (a cached one counts). */
    public boolean isRegistered() {
        AuthManager authManager = AuthManagerHolder.instance;
        deviceId = authManager.deviceId;
        return authManager.loadCachedLicense();
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /** Tells the screens that the AI user logged in or out. */
    public void notifyLoginChanged() {
        for (Object listener : new HashSet(listeners)) {
            ((Runnable) listener).run();
        }
    }
}
