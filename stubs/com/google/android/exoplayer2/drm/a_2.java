// Stand-in for ExoPlayer's DrmSession (exoplayer-core, not on the class path): b(eventDispatcher) = release;
// only the member TaskDispatcher kind 3 calls.
package com.google.android.exoplayer2.drm;

public interface a_2 {

    /** Releases the session; the dispatcher (may be null) is told the session was released. */
    void b(Object eventDispatcher);
}
