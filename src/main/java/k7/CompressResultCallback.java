package k7;

/** Told the compressed file's path for a source image, or null when compression failed. */
public interface CompressResultCallback {
    void onResult(String source, String path);
}
