package com.selviro.ai.ui;

import android.os.Looper;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;
import java.util.ArrayDeque;

/**
 * The phone's microphone for the AI screens' tests: every AudioRecord the app opens reads 16 kHz 16-bit mono PCM
 * from here at about real time: what a test says, in turn, each followed by a pause, and silence otherwise.
 */
final class Microphone {
    /** The pause after each utterance, longer than any engine's end-of-speech wait. */
    private static final int PAUSE_BYTES = 2000 * 32;
    /** Utterances not yet heard: bytes left (speech, then pause) and loudness. */
    private static final ArrayDeque<int[]> UTTERANCES = new ArrayDeque<>();

    private Microphone() {
    }

    static void install() {
        synchronized (UTTERANCES) {
            UTTERANCES.clear();
        }
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                synchronized (UTTERANCES) {
                    for (int i = 0; i + 1 < size; i += 2) {
                        int[] utterance = UTTERANCES.peek();
                        short sample = 0;
                        if (utterance != null) {
                            sample = utterance[0] > PAUSE_BYTES ? (short) ((i / 2) % 16 < 8 ? utterance[1] : -utterance[1]) : 0;
                            utterance[0] -= 2;
                            if (utterance[0] <= 0) {
                                UTTERANCES.poll();
                            }
                        }
                        data[offset + i] = (byte) sample;
                        data[offset + i + 1] = (byte) (sample >> 8);
                    }
                }
                return size;
            }
        });
    }

    /** Speech of the given length and loudness, after what was said before; a pause follows it. */
    static void say(int millis, int loudness) {
        synchronized (UTTERANCES) {
            UTTERANCES.add(new int[]{millis * 32 + PAUSE_BYTES, loudness});
        }
    }

    /** Says it, and time passes on the screen's clock until the microphone has taken it and its pause. */
    static void sayAndWait(int millis, int loudness) throws InterruptedException {
        say(millis, loudness);
        for (int i = 0; i < 150 && !heard(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static boolean heard() {
        synchronized (UTTERANCES) {
            return UTTERANCES.isEmpty();
        }
    }
}
