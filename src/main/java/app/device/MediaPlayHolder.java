/*
 * Holds one process-wide MediaPlayManager, under the names instance and INSTANCE.
 */
package app.device;

public abstract class MediaPlayHolder {
    public static final MediaPlayManager instance = new MediaPlayManager();
    public static final MediaPlayManager INSTANCE = instance;
}
