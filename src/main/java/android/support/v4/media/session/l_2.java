package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread Handler kept by a manager (owner) for the callbacks it registers, such as the
 * audio-focus listener of MediaPlayManager (kind 5).
 */
public final class l_2 extends Handler {
    public final Object owner;
    public final int kind;

    public l_2(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }
}
