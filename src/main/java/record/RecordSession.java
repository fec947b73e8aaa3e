package record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One take of the card recorder: 16 kHz mono 16-bit PCM from the microphone, written to a file.
 * It can be paused and resumed; getDuration() is the recorded length so far. While it records,
 * listener hears the time and the loudness of each block (0..1) for the waveform.
 */
public final class RecordSession {

    /** Hears the recording's progress; called on the recording thread. */
    public interface Listener {
        void onProgress(long durationMs, float level);
    }

    public static final int SAMPLE_RATE = 16000;
    private static final String TAG = "RecordSession";

    public final File file;
    private final ExecutorService recordThread = Executors.newSingleThreadExecutor();
    private final ExecutorService taskThread = Executors.newSingleThreadExecutor();
    private volatile boolean recording;
    private volatile long recordedBytes;
    private AudioRecord audioRecord;
    private Future<?> loopDone;
    public Listener listener;

    public RecordSession(File file) {
        this.file = file;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts, or resumes after a pause; the new audio is appended to the file. */
    @SuppressLint("MissingPermission")
    public synchronized void start() {
        if (recording) {
            return;
        }
        pause();
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            LogUtil.error(TAG, "AudioRecord not initialized");
            audioRecord.release();
            audioRecord = null;
            return;
        }
        recording = true;
        audioRecord.startRecording();
        final AudioRecord record = audioRecord;
        final int size = bufferSize;
        loopDone = recordThread.submit(() -> loop(record, size));
    }

    private void loop(AudioRecord record, int size) {
        byte[] buffer = new byte[size];
        try (FileOutputStream output = new FileOutputStream(file, true)) {
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    // A failed read ends the take as a failed write does.
                    throw new IOException("read error " + read);
                }
                if (read == 0) {
                    continue;
                }
                output.write(buffer, 0, read);
                recordedBytes += read;
                Listener l = listener;
                if (l != null) {
                    l.onProgress(getDuration(), level(buffer, read));
                }
            }
        } catch (IOException e) {
            LogUtil.error(TAG, "write pcm error = " + e.getMessage());
            recording = false;
            record.stop();
        }
    }

    /** Loudness of a block: its peak sample against full scale. */
    private static float level(byte[] data, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = Math.abs((short) ((data[i] & 0xFF) | (data[i + 1] << 8)));
            if (sample > peak) {
                peak = sample;
            }
        }
        return peak / 32768f;
    }

    /** Pauses; start() continues the same take. */
    public synchronized void pause() {
        if (!recording && audioRecord == null) {
            return;
        }
        recording = false;
        try {
            // The block being read is written and counted before the pause returns.
            loopDone.get();
        } catch (InterruptedException | ExecutionException e) {
            LogUtil.error(TAG, "record loop error = " + e.getMessage());
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    /** Recorded length so far in milliseconds (2 bytes per sample). */
    public long getDuration() {
        return recordedBytes * 1000L / (SAMPLE_RATE * 2L);
    }

    /** Runs a job (such as saving the take) after the audio written so far. */
    public void runTask(Runnable task) {
        pause();
        taskThread.execute(task);
    }

    public synchronized void release() {
        pause();
        recordThread.shutdown();
        taskThread.shutdown();
    }
}
