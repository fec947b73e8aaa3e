// Stand-in for com.iflytek.sparkchain.core.tts.OnlineTTS (iFlytek SparkChain SDK), cloud speech
// synthesis. The cloud cannot be reached: each character of the text becomes a short tone (its
// pitch from the character, its length from the speed setting), so the PCM (16 kHz, 16-bit, mono)
// grows with the text. It is delivered in parts through the registered TTSCallbacks.
package com.iflytek.sparkchain.core.tts;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.common.LocalSpeech;

import java.util.UUID;

public class OnlineTTS extends TTS {
    public static final int ERR_EMPTY_TEXT = 18401;
    public static final int ERR_NO_CALLBACKS = 18402;
    /** Bytes per delivered part: half a second of audio. */
    private static final int PART_BYTES = LocalSpeech.SAMPLE_RATE;

    private final String vcn;
    private volatile TTSCallbacks callbacks;
    private String auf = "audio/L16;rate=16000";
    private String aue = "raw";
    private int pitch = 50;
    private int speed = 50;
    private int bgs;
    /** Bumped by stop() so parts still queued for an earlier run are dropped. */
    private volatile int run;

    public OnlineTTS(String vcn) {
        this.vcn = vcn;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void auf(String auf) {
        this.auf = auf;
    }

    public void aue(String aue) {
        this.aue = aue;
    }

    public void pitch(int pitch) {
        this.pitch = pitch;
    }

    public void speed(int speed) {
        this.speed = speed;
    }

    public void bgs(int bgs) {
        this.bgs = bgs;
    }

    public int aRun(String text, Object usrTag) {
        int init = SparkChain.getInst().getInitCode();
        if (init != 0) {
            return init;
        }
        if (text == null || text.isEmpty()) {
            return ERR_EMPTY_TEXT;
        }
        final TTSCallbacks cb = callbacks;
        if (cb == null) {
            return ERR_NO_CALLBACKS;
        }
        final int myRun = ++run;
        final String sid = "tts" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final byte[] pcm = synthesize(text);
        for (int off = 0; off < pcm.length; off += PART_BYTES) {
            final int from = off;
            final int to = Math.min(pcm.length, off + PART_BYTES);
            LocalSpeech.WORKER.execute(() -> {
                if (run != myRun) {
                    return;
                }
                byte[] part = new byte[to - from];
                System.arraycopy(pcm, from, part, 0, part.length);
                cb.onResult(new TTSResult(part, to == pcm.length ? 2 : 1, sid), usrTag);
            });
        }
        return 0;
    }

    public void stop() {
        run++;
    }

    private byte[] synthesize(String text) {
        // 200 ms per character at speed 50, shorter when faster (speed 0..100)
        int charMs = 200 * 50 / Math.max(10, speed);
        int charSamples = LocalSpeech.SAMPLE_RATE * charMs / 1000;
        int count = text.codePointCount(0, text.length());
        byte[] out = new byte[count * charSamples * 2];
        int pos = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            boolean quiet = Character.isWhitespace(cp) || !Character.isLetterOrDigit(cp);
            double freq = (150 + (cp % 32) * 12) * (0.5 + pitch / 100.0);
            for (int s = 0; s < charSamples; s++) {
                // a short fade in and out keeps the tones from clicking
                double env = Math.min(1.0, Math.min(s, charSamples - s) / 160.0);
                int v = quiet ? 0 : (int) (8000 * env * Math.sin(2 * Math.PI * freq * s / LocalSpeech.SAMPLE_RATE));
                out[pos++] = (byte) v;
                out[pos++] = (byte) (v >> 8);
            }
        }
        return out;
    }
}
