package com.selviro.ai.ui;

import android.os.Looper;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;

import java.time.Duration;

/**
 * The phone's microphone for the AI screens' tests: every AudioRecord the app opens reads 16 kHz 16-bit mono PCM
 * from here at about real time, silence unless a test says something into it.
 */
final class Microphone {
    private static int speechBytes;
    private static short amplitude;

    private Microphone() {
    }

    static void install() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                synchronized (Microphone.class) {
                    for (int i = 0; i + 1 < size; i += 2) {
                        short sample = speechBytes > 0 ? (short) ((i / 2) % 16 < 8 ? amplitude : -amplitude) : 0;
                        speechBytes = Math.max(0, speechBytes - 2);
                        data[offset + i] = (byte) sample;
                        data[offset + i + 1] = (byte) (sample >> 8);
                    }
                }
                return size;
            }
        });
    }

    /** Speech of the given length and loudness, from the next buffer on; silence follows it. */
    static synchronized void say(int millis, int loudness) {
        speechBytes = millis * 32;
        amplitude = (short) loudness;
    }

    /** Says it, then two seconds pass on the wall clock and the screen's clock alike. */
    static void sayAndWait(int millis, int loudness) throws InterruptedException {
        say(millis, loudness);
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
