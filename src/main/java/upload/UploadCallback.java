package upload;

/** Hears the file made for one picked picture (null when it could not be made), by its key. */
public interface UploadCallback {
    void onResult(String key, String path);
}
