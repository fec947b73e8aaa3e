package app.common;

/**
 * Hears the transcription of an imported audio file: it started, it is done (the text is kept by
 * whoever ran it, waiting for a name), or it failed with the given message.
 */
public interface TextListener {
    void onStart();

    void onImported();

    void onImportFailed(String message);
}
