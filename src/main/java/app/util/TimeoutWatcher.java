package app.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.ai.RtasrStreamListener;
import app.common.Logger;

/**
 * The AI module's microphone recorder (log tag AudioRecordUtil). start() records PCM on its own
 * thread in the set format (channelCount, sampleRate, bitDepth, encoding) and hands the listener one
 * buffer of intervalMs of audio at a time with its loudness in dB; clearing active ends the
 * recording, after which the listener hears onRecordStop (unless a newer recording has started meanwhile);
 * cancel() ends it with no such notice.
 */
public final class TimeoutWatcher {
    public int channelCount = 1;
    public int sampleRate = 16000;
    public int bitDepth = 16;
    /** An AudioFormat encoding; 2 is ENCODING_PCM_16BIT. */
    public int encoding = AudioFormat.ENCODING_PCM_16BIT;
    /** Length of audio in each buffer handed to the listener, in milliseconds. */
    public int intervalMs = 40;
    public volatile boolean active;
    public RtasrStreamListener listener;
    public AudioRecord recorder;
    /** The thread of the current recording; one that was stopped and not yet out of its read ends there. */
    private volatile Thread thread;

    /** Starts recording unless a recording already runs. */
    public synchronized void start() {
        if (active) {
            return;
        }
        active = true;
        thread = new Thread(this::record, "AudioRecordUtil");
        thread.start();
    }

    /** Ends the recording for an owner that is stopping anyway: its thread ends without onRecordStop. */
    public synchronized void cancel() {
        active = false;
        thread = null;
    }

    private void record() {
        int channelConfig = channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int chunkBytes = sampleRate * channelCount * (bitDepth / 8) * intervalMs / 1000;
        int minBytes = AudioRecord.getMinBufferSize(sampleRate, channelConfig, encoding);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, encoding,
                    Math.max(chunkBytes, minBytes));
            audioRecord.startRecording();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            Logger.error("AudioRecordUtil", "start error " + e.getMessage());
            if (audioRecord != null) {
                audioRecord.release();
            }
            active = false;
            return;
        }
        recorder = audioRecord;
        RtasrStreamListener startListener = listener;
        if (startListener != null) {
            startListener.onRecordStart();
        }
        byte[] buffer = new byte[chunkBytes];
        while (active && thread == Thread.currentThread()) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read < 0) {
                Logger.error("AudioRecordUtil", "read error " + read);
                synchronized (this) {
                    if (thread == Thread.currentThread()) {
                        active = false;
                    }
                }
                break;
            }
            if (read == 0) {
                continue;
            }
            byte[] data = new byte[read];
            System.arraycopy(buffer, 0, data, 0, read);
            RtasrStreamListener dataListener = listener;
            if (dataListener != null) {
                dataListener.onAudioData(0, data);
                dataListener.onVolume(volumeOf(data));
            }
        }
        try {
            audioRecord.stop();
            audioRecord.release();
        } catch (IllegalStateException e) {
            Logger.error("AudioRecordUtil", "release error");
        }
        if (thread != Thread.currentThread()) {
            return;
        }
        recorder = null;
        RtasrStreamListener stopListener = listener;
        if (stopListener != null) {
            stopListener.onRecordStop();
        }
    }

    /** Loudness of 16-bit little-endian PCM in dB, from the mean of the squared samples. */
    static double volumeOf(byte[] pcm) {
        int samples = pcm.length / 2;
        if (samples == 0) {
            return 0;
        }
        long sumOfSquares = 0L;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sumOfSquares += (long) sample * sample;
        }
        return sumOfSquares == 0 ? 0 : Math.log10((double) sumOfSquares / samples) * 10.0;
    }
}
