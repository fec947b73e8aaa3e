/*
 * Holds process-wide playback state in static fields and binds the single shared PlayerConnection
 * to MusicService. bind() needs application to be set first and does nothing while isBound is
 * true; PlayerConnection fills binder and flips isBound when the service connects or drops.
 */
package app.callbacks;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;

import com.lzx.starrysky.service.MusicService;

import java.util.ArrayList;
import java.util.WeakHashMap;

import control.PlayerController;
import media.MediaLoader;
import service.PlaybackController;

public abstract class PlayerManager {
    public static final ActivityTracker cacheLock;
    public static final MediaLoader loader;
    public static final WeakHashMap bindings;
    public static final ArrayList listeners;
    public static final String cacheDir;
    public static final long cacheSize;
    public static final boolean cacheEnabled;
    public static final PlayerConnection connection;
    public static PlayerController controller;
    public static Application application;
    public static PlaybackController binder;
    /**
     * Volatile so a write made by the connection callbacks is seen by the next bind() call on any
     * thread.
     */
    public static volatile boolean isBound;
    public static int retryCount;

    public static final void bind() {
        try {
            boolean bound = PlayerManager.isBound;
            if (bound) {
                return;
            }

            Application app = PlayerManager.application;
            if (app == null) {
                return;
            }

            ContextWrapper wrapper = new ContextWrapper(app);
            Intent svc = new Intent(wrapper, MusicService.class);
            PlayerConnection conn = PlayerManager.connection;
            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not already
            // running.
            boolean ok = wrapper.bindService(svc, conn, 1);
            if (ok) {
                // Weak keys let an entry go once its wrapper is no longer referenced anywhere
                // else.
                PlayerManager.bindings.put(wrapper, conn);
                new CallbackDispatcher(wrapper);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        bindings = new WeakHashMap();
        listeners = new ArrayList();
        cacheDir = "";
        // 536870912 bytes is 512 MiB (512 × 1024 × 1024).
        cacheSize = 536870912L;
        cacheEnabled = true;
        cacheLock = new ActivityTracker();
        loader = new MediaLoader();
        connection = new PlayerConnection();
    }
}
