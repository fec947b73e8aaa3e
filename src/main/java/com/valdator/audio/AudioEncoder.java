/*
 * Java side of a native audio encoder in the audio_codec_jni library. The constructor creates a
 * native handle from AudioFormats.pickFormat(3) at 16000 Hz and quality 8. encode passes PCM
 * chunks with the last-chunk flag always false. finish and finalize operate on the handle, and 0
 * means there is none. finalize destroys the native object and zeroes the handle.
 */
package com.valdator.audio;

import q.AudioFormats;

public class AudioEncoder {

    private native long nativeCreate(int format, int sampleRate, int quality);

    private native byte[] nativeEncode(long handle, byte[] pcmData, boolean isLastChunk);
    private native void nativeFinish(long handle);
    private native void nativeDestroy(long handle);

    public long handle;

    static {
        // Runs once when the class is first initialized; a missing library makes that
        // initialization fail with UnsatisfiedLinkError.
        System.loadLibrary("audio_codec_jni");
    }

    public AudioEncoder() {
        int format = AudioFormats.pickFormat(3);
        int sampleRate = 16000;
        int quality = 8;
        handle = nativeCreate(format, sampleRate, quality);
        // A zero handle from native code means creation failed, so construction aborts rather than
        // leaving an unusable object.
        if (handle == 0) throw new RuntimeException("Failed to create encoder");
    }

    public final byte[] encode(byte[] pcmData) {
        // In this class only finalize sets the handle to 0, so this check fires for calls made
        // after native destruction.
        if (handle == 0) throw new IllegalStateException("Encoder destroyed");
        return nativeEncode(handle, pcmData, false);
    }

    public final void finish() {
        if (handle != 0) {
            nativeFinish(handle);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            if (handle != 0) {
                nativeDestroy(handle);
                handle = 0;
            }
        } finally {
            super.finalize();
        }
    }
}
