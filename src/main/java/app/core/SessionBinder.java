package app.core;

import app.media.MediaSessionHolder;

/** A notification builder that takes a media session style (the holder) and keeps it. */
public interface SessionBinder {
    void attachHolder(MediaSessionHolder holder);
}
