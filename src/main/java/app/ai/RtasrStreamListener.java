package app.ai;

/** Listener of a recording: its start and stop, the input volume and each buffer of audio. */
public interface RtasrStreamListener {
    void onRecordStart();

    void onRecordStop();

    void onVolume(double volume);

    void onAudioData(int type, byte[] data);
}
