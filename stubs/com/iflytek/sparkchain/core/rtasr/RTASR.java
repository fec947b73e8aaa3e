// Stand-in for com.iflytek.sparkchain.core.rtasr.RTASR (iFlytek SparkChain SDK), real-time
// transcription with optional translation. The cloud cannot be reached: the audio written is split
// into utterances by loudness and each is reported as text describing it. Status 1 is a partial
// result of the open utterance, 2 an utterance's final text (with its translation, marked with the
// target language, when translation is on and the pair is one it translates), 3 the end of the
// stream after stop().
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.common.LocalSpeech;

import java.util.UUID;

/**
 * Each start() makes a Session that lasts until stop(). write() copies the buffer and queues it on
 * the shared worker, which feeds the segmenter and makes every callback, so results arrive on that
 * thread after write() has returned. Nothing here calls onError or builds an RtAsrError, unlike
 * the cloud service, which reports failures through onError; problems show up only as the codes
 * that start() and write() return.
 */
public class RTASR {
    public static final int ERR_STATE = 18101;
    public static final int ERR_NO_KEY = 18102;

    private final String apiKey;
    private RTASRCallbacks callbacks;
    private String lang = "cn";
    private String targetLang;
    private String transType = "normal";
    private int transStrategy;
    private int vadMdn = 1;
    private volatile Session session;

    public RTASR(String apiKey) {
        this.apiKey = apiKey;
    }

    public void registerCallbacks(RTASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void lang(String lang) {
        this.lang = lang;
    }

    public void targetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public void transType(String transType) {
        this.transType = transType;
    }

    public void transStrategy(int transStrategy) {
        this.transStrategy = transStrategy;
    }

    public void vadMdn(int vadMdn) {
        this.vadMdn = vadMdn;
    }

    public synchronized int start(Object usrTag) {
        int init = SparkChain.getInst().getInitCode();
        if (init != 0) {
            return init;
        }
        if (apiKey == null || apiKey.isEmpty()) {
            return ERR_NO_KEY;
        }
        if (session != null) {
            return ERR_STATE;
        }
        // far-field mode (vadMdn 2) allows longer pauses inside an utterance; Cantonese is
        // translated here only to and from Mandarin, other pairs with it get no translation
        boolean cantonese = "cn_cantonese".equals(lang) || "cn_cantonese".equals(targetLang);
        boolean translated = !cantonese || "cn".equals(lang) || "cn".equals(targetLang);
        session = new Session(usrTag, vadMdn == 2 ? 1000 : 600,
                transStrategy > 0 && targetLang != null && translated ? targetLang : null);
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

    public synchronized int stop() {
        Session s = session;
        session = null;
        if (s != null) {
            LocalSpeech.WORKER.execute(s::finish);
        }
        return 0;
    }

    private final class Session implements LocalSpeech.Segmenter.Listener {
        final Object tag;
        final String sid = "rta" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final String target;
        final String srcLang = lang;
        final LocalSpeech.Segmenter segmenter;
        long written;
        long lastPartial;
        int results;
        boolean done;

        Session(Object tag, int eosMs, String target) {
            this.tag = tag;
            this.target = target;
            this.segmenter = new LocalSpeech.Segmenter(eosMs, this);
        }

        void write(byte[] pcm) {
            if (done) {
                return;
            }
            segmenter.write(pcm, 0, pcm.length);
            written += pcm.length;
            // a partial result about every half second of open speech
            if (segmenter.inSpeech() && written - lastPartial >= LocalSpeech.SAMPLE_RATE) {
                lastPartial = written;
                emit(1, segmenter.partial(), null);
            }
        }

        @Override
        public void onBegin(long startMs) {
            lastPartial = written;
            RTASRCallbacks cb = callbacks;
            if (cb != null) {
                cb.onBeginOfSpeech();
            }
        }

        @Override
        public void onEnd(long startMs, long endMs, double meanDb) {
            RTASRCallbacks cb = callbacks;
            if (cb != null) {
                cb.onEndOfSpeech();
            }
            String text = LocalSpeech.describe(startMs, endMs, meanDb);
            // The "translation" is the same description with the target tag in front, not
            // translated text: with target "en", the result is "[en] speech at 1.2 s for 0.8 s,
            // -30 dB".
            emit(2, text, target == null ? null : "[" + target + "] " + text);
        }

        void emit(int status, String text, String translated) {
            RTASRCallbacks cb = callbacks;
            if (cb == null) {
                return;
            }
            results++;
            TransResult trans = translated == null ? new TransResult("", "", 0)
                    : new TransResult(text, translated, 2);
            String raw = "{\"sid\":\"" + sid + "\",\"status\":" + status + ",\"lang\":\"" + srcLang
                    + "\",\"type\":\"" + transType + "\",\"text\":\"" + text + "\"}";
            cb.onResult(new RtAsrResult(sid, status, text, raw, trans), tag);
        }

        void finish() {
            if (done) {
                return;
            }
            segmenter.flush();
            done = true;
            // the end marker only follows a stream that produced results
            if (results > 0) {
                emit(3, "", null);
            }
        }
    }

    public static class TransResult {
        private final String src;
        private final String dst;
        private final int status;

        TransResult(String src, String dst, int status) {
            this.src = src;
            this.dst = dst;
            this.status = status;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class RtAsrResult {
        private final String sid;
        private final int status;
        private final String data;
        private final String rawResult;
        private final TransResult transResult;

        RtAsrResult(String sid, int status, String data, String rawResult, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.data = data;
            this.rawResult = rawResult;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public String getData() {
            return data;
        }

        public String getRawResult() {
            return rawResult;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static class RtAsrError {
        private final int code;
        private final String errMsg;

        RtAsrError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }
    }
}
