package viewmodel;

/**
 * Told the path a picked media file was copied (or processed) to: key is the source path the
 * media is known under, path the new file (empty when the copy failed).
 */
public interface ModelCallback {
    void setMediaPath(String key, String path);
}
