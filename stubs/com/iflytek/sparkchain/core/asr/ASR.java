// Stand-in for com.iflytek.sparkchain.core.asr.ASR (iFlytek SparkChain SDK), speech recognition.
// The cloud cannot be reached: the audio written to a session is split into utterances by its
// loudness, and each utterance is reported as text describing it (start, length, level), through
// the registered AsrCallbacks on the SDK's worker thread. Status 0/1 are results within the
// session, status 2 is the final result after which the session is over.
package com.iflytek.sparkchain.core.asr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.common.LocalSpeech;

import java.util.ArrayList;
import java.util.List;

public class ASR {
    /** Returned by start() while a session runs, and by write() when none does. */
    public static final int ERR_STATE = 18101;
    /** Reported through onError when a session hears no speech for the whole timeout. */
    public static final int ERR_NO_SPEECH = 10118;

    private String language;
    private final String domain;
    private final String accent;
    private AsrCallbacks callbacks;
    private volatile Session session;

    public ASR(String language, String domain, String accent) {
        this.language = language;
        this.domain = domain;
        this.accent = accent;
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public synchronized int start(AudioAttributes attributes, Object usrTag) {
        int init = SparkChain.getInst().getInitCode();
        if (init != 0) {
            return init;
        }
        if (session != null) {
            return ERR_STATE;
        }
        // dictation ("iat") ends at the first pause; long-form domains wait longer
        session = new Session(usrTag, "iat".equals(domain) ? 800 : 1500);
        return 0;
    }

    public int write(byte[] data) {
        Session s = session;
        if (s == null) {
            return ERR_STATE;
        }
        final byte[] copy = data.clone();
        LocalSpeech.WORKER.execute(() -> s.write(copy));
        return 0;
    }

    /** Ends the session; with immediate false the open utterance is still recognised first. */
    public synchronized int stop(boolean immediate) {
        Session s = session;
        session = null;
        if (s != null) {
            LocalSpeech.WORKER.execute(() -> s.finish(immediate));
        }
        return 0;
    }

    /** The session state, driven only from the worker thread. */
    private final class Session implements LocalSpeech.Segmenter.Listener {
        final Object tag;
        final LocalSpeech.Segmenter segmenter;
        final List<Transcription> transcriptions = new ArrayList<>();
        final StringBuilder text = new StringBuilder();
        final String lg = language;
        int resultCount;
        boolean done;

        Session(Object tag, int eosMs) {
            this.tag = tag;
            this.segmenter = new LocalSpeech.Segmenter(eosMs, this);
        }

        void write(byte[] pcm) {
            if (done) {
                return;
            }
            AsrCallbacks cb = callbacks;
            if (cb != null) {
                cb.onRecordVolume(LocalSpeech.levelDb(pcm, 0, pcm.length), pcm.length);
            }
            segmenter.write(pcm, 0, pcm.length);
        }

        @Override
        public void onBegin(long startMs) {
            AsrCallbacks cb = callbacks;
            if (cb != null) {
                cb.onBeginOfSpeech();
            }
        }

        @Override
        public void onEnd(long startMs, long endMs, double meanDb) {
            AsrCallbacks cb = callbacks;
            if (done || cb == null) {
                return;
            }
            String utterance = LocalSpeech.describe(startMs, endMs, meanDb);
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(utterance);
            transcriptions.add(new Transcription(utterance, lg));
            cb.onEndOfSpeech();
            cb.onResult(new ASRResult(resultCount == 0 ? 0 : 1, utterance, startMs, endMs,
                    new ArrayList<>(transcriptions)), tag);
            resultCount++;
            // dictation reports one utterance and then closes the session
            if ("iat".equals(domain)) {
                finish(false);
            }
        }

        void finish(boolean immediate) {
            if (done) {
                return;
            }
            if (!immediate) {
                segmenter.flush();
            }
            done = true;
            AsrCallbacks cb = callbacks;
            if (cb == null || immediate) {
                return;
            }
            if (resultCount == 0) {
                cb.onError(new ASRError(ERR_NO_SPEECH, "no speech heard"), tag);
            } else {
                cb.onResult(new ASRResult(2, text.toString(), 0, 0, new ArrayList<>(transcriptions)), tag);
            }
        }
    }

    public static class ASRResult {
        private final int status;
        private final String bestMatchText;
        private final long begin;
        private final long end;
        private final List<Transcription> transcriptions;

        ASRResult(int status, String bestMatchText, long begin, long end, List<Transcription> transcriptions) {
            this.status = status;
            this.bestMatchText = bestMatchText;
            this.begin = begin;
            this.end = end;
            this.transcriptions = transcriptions;
        }

        public int getStatus() {
            return status;
        }

        public String getBestMatchText() {
            return bestMatchText;
        }

        public long getBegin() {
            return begin;
        }

        public long getEnd() {
            return end;
        }

        public List<Transcription> getTranscriptions() {
            return transcriptions;
        }
    }

    public static class ASRError {
        private final int code;
        private final String errMsg;

        ASRError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }
    }
}
