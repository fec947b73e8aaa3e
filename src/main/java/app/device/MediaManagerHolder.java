/*
 * Holds a shared MediaPlayManager, created eagerly when this class first loads.
 */
package app.device;

public abstract class MediaManagerHolder {
    public static final MediaPlayManager instance = new MediaPlayManager();
}
