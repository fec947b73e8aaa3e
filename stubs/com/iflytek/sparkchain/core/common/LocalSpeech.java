// Stand-in helper for the iFlytek SparkChain / AIKit SDK (not a class of the SDK itself): the
// shared worker thread that delivers engine callbacks and a small voice-activity segmenter that
// turns 16 kHz 16-bit mono PCM into utterances. Recognition text is derived from the measured audio.
package com.iflytek.sparkchain.core.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalSpeech {
    /** Callbacks are delivered here, off the caller's thread, in the order they were queued. */
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sparkchain-standin");
        t.setDaemon(true);
        return t;
    });

    public static final int SAMPLE_RATE = 16000;
    /** 20 ms frames of 16-bit samples. */
    private static final int FRAME_BYTES = SAMPLE_RATE / 50 * 2;
    /** Frames louder than this RMS level (about -40 dBFS) count as speech. */
    private static final double VOICE_RMS = 327.0;

    private LocalSpeech() {
    }

    /** Text that stands for a stretch of speech: its place in the stream, length and loudness. */
    public static String describe(long startMs, long endMs, double meanDb) {
        return String.format(java.util.Locale.US, "speech at %.1f s for %.1f s, %d dB",
                startMs / 1000.0, (endMs - startMs) / 1000.0, Math.round(meanDb));
    }

    /** Level of a PCM buffer in dBFS (-96 for silence), used for volume callbacks. */
    public static double levelDb(byte[] pcm, int off, int len) {
        long sum = 0;
        int n = 0;
        for (int i = off; i + 1 < off + len; i += 2) {
            int s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (long) s * s;
            n++;
        }
        if (n == 0 || sum == 0) {
            return -96.0;
        }
        return 20 * Math.log10(Math.sqrt((double) sum / n) / 32768.0);
    }

    /**
     * Splits a PCM stream into utterances: speech starts with the first loud frame and ends after
     * {@code eosMs} of quiet frames.
     */
    public static final class Segmenter {
        public interface Listener {
            void onBegin(long startMs);

            void onEnd(long startMs, long endMs, double meanDb);
        }

        private final Listener listener;
        private final int eosFrames;
        private final byte[] frame = new byte[FRAME_BYTES];
        private int frameFill;
        private long frames;
        private boolean inSpeech;
        private long speechStart;
        private long lastVoiced;
        private double dbSum;
        private int dbCount;

        public Segmenter(int eosMs, Listener listener) {
            this.eosFrames = Math.max(1, eosMs / 20);
            this.listener = listener;
        }

        public void write(byte[] pcm, int off, int len) {
            int i = off;
            int end = off + len;
            while (i < end) {
                int n = Math.min(FRAME_BYTES - frameFill, end - i);
                System.arraycopy(pcm, i, frame, frameFill, n);
                frameFill += n;
                i += n;
                if (frameFill == FRAME_BYTES) {
                    frameFill = 0;
                    onFrame();
                }
            }
        }

        private void onFrame() {
            double db = levelDb(frame, 0, FRAME_BYTES);
            boolean voiced = db > 20 * Math.log10(VOICE_RMS / 32768.0);
            if (voiced) {
                if (!inSpeech) {
                    inSpeech = true;
                    speechStart = frames;
                    dbSum = 0;
                    dbCount = 0;
                    listener.onBegin(frames * 20);
                }
                lastVoiced = frames;
                dbSum += db;
                dbCount++;
            }
            frames++;
            if (inSpeech && frames - lastVoiced > eosFrames) {
                flush();
            }
        }

        /** Ends the current utterance now, if one is open. */
        public void flush() {
            if (inSpeech) {
                inSpeech = false;
                listener.onEnd(speechStart * 20, (lastVoiced + 1) * 20, dbSum / Math.max(1, dbCount));
            }
        }

        public boolean inSpeech() {
            return inSpeech;
        }

        /** Current open utterance as text, for partial results. */
        public String partial() {
            return describe(speechStart * 20, (lastVoiced + 1) * 20, dbSum / Math.max(1, dbCount));
        }
    }
}
