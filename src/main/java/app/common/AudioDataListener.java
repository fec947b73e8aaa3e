package app.common;

/**
 * Hears a microphone recording: its start and stop, each chunk of PCM audio (with the chunk's
 * index), the loudness while it runs, and its end.
 */
public interface AudioDataListener {
    void onRecordStart();

    void onRecordStop();

    void writeAudio(int index, byte[] data);

    void onVolumeChanged(double db);

    void onRecordEnd();
}
