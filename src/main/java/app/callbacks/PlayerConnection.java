/*
 * Receives the binding to the playback service, stores the bound PlaybackController in
 * PlayerManager's static fields, configures its cache from PlayerManager's cache settings and
 * builds its ProxyCache and PlaybackImpl, then marks the manager bound. On disconnection it clears
 * the bound flag and asks PlayerManager.bind to rebind, with PlayerManager.retryCount as a shared
 * budget of three attempts. PlayerManager.bind and these two callbacks read and write the same
 * isBound and retryCount fields, so a change on one side must keep the other consistent.
 */
package app.callbacks;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

import cache.ProxyCache;
import playback.PlaybackImpl;
import kotlin.jvm.internal.Intrinsics;
import service.PlaybackController;

public final class PlayerConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        try {
            // Any other binder type is ignored, which leaves isBound false so a later bind() call
            // can try again.
            if (binder instanceof PlaybackController) {
                // A successful connection restores the full reconnect budget that
                // onServiceDisconnected spends.
                PlayerManager.retryCount = 0;
                PlaybackController controller = (PlaybackController) binder;
                PlayerManager.binder = controller;
                if (controller != null) {
                    controller.ready = false;
                }

                if (controller != null) {
                    Application context = PlayerManager.application;
                    controller.active = false;
                }

                PlaybackController controller3 = PlayerManager.binder;
                if (controller3 != null) {
                    String cacheDestFileDir = PlayerManager.cacheDir;
                    long cacheDestFileSize = PlayerManager.cacheSize;
                    Intrinsics.checkNotNullParameter(cacheDestFileDir, "cacheDestFileDir");
                    // Dropping the old cache makes the block below build a new ProxyCache from the
                    // directory and size set just here.
                    controller3.cache = null;
                    controller3.cacheDir = cacheDestFileDir;
                    controller3.cacheSize = cacheDestFileSize;
                }

                PlaybackController controller4 = PlayerManager.binder;
                if (controller4 != null) {
                    controller4.cacheEnabled = PlayerManager.cacheEnabled;
                }

                int stream = AudioManager.STREAM_MUSIC;

                PlaybackController controller5 = PlayerManager.binder;
                if (controller5 != null) {
                    ProxyCache cache = controller5.cache;
                    Context ctx = controller5.context;
                    if (cache == null) {
                        controller5.cache = new ProxyCache(ctx, controller5.cacheDir, controller5.cacheSize);
                    }

                    // PlaybackImpl receives the cache built just above, so the cache has to exist
                    // before this line.
                    controller5.playback = new PlaybackImpl(ctx, controller5.cache, controller5.cacheEnabled);
                    new ArrayList();
                    new HashMap();
                    AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

                    if (audioManager != null) {
                        audioManager.getStreamMaxVolume(stream);
                    }

                    if (audioManager != null) {
                        audioManager.getStreamVolume(stream);
                    }
                }

                // Set last, so isBound becomes true only after setup has finished; an exception
                // above skips this and leaves bind() willing to try again.
                PlayerManager.isBound = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        Application application = PlayerManager.application;
        PlayerManager.isBound = false;
        int count = PlayerManager.retryCount;
        // Example: retryCount 0, 1 and 2 each trigger a rebind and become 1, 2 and 3; at 3 no
        // rebind happens until a new connection resets the count.
        if (count < 3) {
            PlayerManager.retryCount = count + 1;
            PlayerManager.bind();
        }
    }
}
