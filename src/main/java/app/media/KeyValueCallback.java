package app.media;

/** Told the result of a job under a key (the tag of the job and its value, e.g. a saved file's path). */
public interface KeyValueCallback {
    void onResult(String key, String value);
}
