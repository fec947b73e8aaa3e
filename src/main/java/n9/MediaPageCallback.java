package n9;

import android.database.Cursor;
import android.os.SystemClock;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.audio.AudioEffectController;
import app.listener.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a loaded page of media items. Its static helpers serve the generated DAOs (queries and
 * migrations through Room), null checks, the double-click guard and the one audio player of the app.
 */
public interface MediaPageCallback {
    /** Clicks closer together than this count as one. */
    long DOUBLE_CLICK_MS = 500;

    void onPageLoaded(List items, boolean hasMore);

    static Cursor query(RoomDatabase db, SupportSQLiteQuery query) {
        return DBUtil.query(db, query, false, null);
    }

    static void prepareMigration(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }

    /** True when the previous click came less than {@link #DOUBLE_CLICK_MS} ago. */
    static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        synchronized (ClickClock.class) {
            boolean tooSoon = ClickClock.last != 0 && now - ClickClock.last < DOUBLE_CLICK_MS;
            ClickClock.last = now;
            return tooSoon;
        }
    }

    static AudioEffectController getController() {
        return getInstance();
    }

    /** The app's one player, made on first use. */
    static AudioEffectController getInstance() {
        synchronized (ClickClock.class) {
            if (ClickClock.player == null) {
                ClickClock.player = new AudioEffectController(new ArrayList(), new PlaybackListener());
            }
            return ClickClock.player;
        }
    }

    /** State behind the static helpers. */
    final class ClickClock {
        static long last;
        static AudioEffectController player;

        private ClickClock() {
        }
    }
}
