package app.util;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * Plays the TTS audio: 16 kHz mono 16-bit PCM written in slices to a streaming AudioTrack. In
 * communication mode (the earbuds' call link is used for output) the track plays as voice
 * communication, otherwise as media.
 */
public final class AudioPlayer {
    public static final int SAMPLE_RATE = 16000;

    public final int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT);
    public volatile boolean communicationMode;
    public AudioTrack track;

    /** Builds a new track for the current mode and starts it; a track still open is released first. */
    public synchronized void start() {
        release();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(communicationMode ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(SAMPLE_RATE)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .build();
        track = new AudioTrack(attributes, format, minBufferSize, AudioTrack.MODE_STREAM, 0);
        track.play();
    }

    /** Writes size bytes of data starting at offset. */
    public synchronized void write(int offset, int size, byte[] data) {
        if (track != null) {
            track.write(data, offset, size);
        }
    }

    public synchronized void stop() {
        if (track != null && track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            track.stop();
        }
    }

    public synchronized void release() {
        if (track != null) {
            stop();
            track.release();
            track = null;
        }
    }
}
