/*
 * Holds a media session token, an index array and the current SessionBinder, and links each newly
 * set binder back to this holder.
 */
package app.media;

import android.support.v4.media.session.MediaSessionCompat;

import app.core.SessionBinder;

public final class MediaSessionHolder {
    public SessionBinder controller;
    public int[] indices = null;
    public MediaSessionCompat.Token sessionToken;

    public final void setController(SessionBinder binder) {
        // Setting the same binder again does nothing, so attachHolder runs once per change.
        // Passing null clears the field without calling the old binder.
        if (this.controller != binder) {
            this.controller = binder;
            if (binder != null) {
                binder.attachHolder(this);
            }
        }
    }
}
