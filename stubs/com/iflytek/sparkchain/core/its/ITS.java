// Stand-in for com.iflytek.sparkchain.core.its.ITS (iFlytek SparkChain SDK), text translation. The
// cloud cannot be reached: the result is the source text marked with the target language, e.g.
// "[en] text", delivered through the registered ITSCallbacks on the SDK's worker thread.
package com.iflytek.sparkchain.core.its;

import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.common.LocalSpeech;

import java.util.UUID;

public class ITS {
    public static final int ERR_EMPTY_TEXT = 18201;
    public static final int ERR_NO_CALLBACKS = 18202;

    /**
     * The from and type fields are stored but never read, so every engine and source language give
     * the same output in this stub, while the SDK uses them to choose the translation.
     */
    private final String from;
    private final String to;
    private final TransType type;
    private volatile ITSCallbacks callbacks;

    public ITS(String from, String to, TransType type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public void registerCallbacks(ITSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Starts one translation of text; the result or error arrives later with usrTag. */
    public int arun(String text, Object usrTag) {
        int init = SparkChain.getInst().getInitCode();
        if (init != 0) {
            return init;
        }
        final ITSCallbacks cb = callbacks;
        if (cb == null) {
            return ERR_NO_CALLBACKS;
        }
        final String sid = "its" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        LocalSpeech.WORKER.execute(() -> {
            if (text == null || text.trim().isEmpty()) {
                cb.onError(new ITSError(sid, ERR_EMPTY_TEXT, "empty text"), usrTag);
            } else {
                cb.onResult(new ITSResult(sid, 2, new TransResult(text, "[" + to + "] " + text)), usrTag);
            }
        });
        return 0;
    }

    public static class TransResult {
        private final String src;
        private final String dst;

        TransResult(String src, String dst) {
            this.src = src;
            this.dst = dst;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }
    }

    public static class ITSResult {
        private final String sid;
        private final int status;
        private final TransResult transResult;

        ITSResult(String sid, int status, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static class ITSError {
        private final String sid;
        private final int code;
        private final String errMsg;

        ITSError(String sid, int code, String errMsg) {
            this.sid = sid;
            this.code = code;
            this.errMsg = errMsg;
        }

        public String getSid() {
            return sid;
        }

        public int getCode() {
            return code;
        }
    }
}
