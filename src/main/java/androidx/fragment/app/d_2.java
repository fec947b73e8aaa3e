package androidx.fragment.app;

import app.audio.TtsManager;

/**
 * Task run on the TTS manager's scheduler thread (kind 29, owner the TtsManager): stops what is
 * being read aloud and drops the queued texts, then runs the follow-up task when there is one.
 * Not a fragment class; the name is the one the decompiled code uses.
 */
public final class d_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Runnable next;

    public d_2(Object owner, int kind, Runnable next) {
        this.owner = owner;
        this.kind = kind;
        this.next = next;
    }

    @Override
    public void run() {
        TtsManager manager = (TtsManager) owner;
        synchronized (manager) {
            manager.pendingQueue.clear();
            if (manager.onlineTts != null) {
                manager.onlineTts.stop();
            }
            manager.audioPlayer.stop();
            manager.playing = false;
        }
        if (next != null) {
            next.run();
        }
    }
}
