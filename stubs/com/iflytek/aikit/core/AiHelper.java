// Stand-in for com.iflytek.aikit.core.AiHelper (iFlytek AIKit SDK), the on-device ability engine
// used for the wake word. Authorisation cannot be checked against the cloud: initEntry accepts
// parameters that carry credentials and reports that through the CoreListener. A wake-word session
// listens to the audio written to it and, on reading, reports each short burst of speech (0.3 to
// 3 s followed by a pause) as a wake-up result, with the burst's position and length as the value.
package com.iflytek.aikit.core;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.sparkchain.core.common.LocalSpeech;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AiHelper {
    public static final int ERR_NOT_INIT = 18700;
    public static final int ERR_PARAM = 18701;
    public static final int ERR_HANDLE = 18702;

    private static final AiHelper INSTANCE = new AiHelper();

    private final Map<String, String> config = new HashMap<>();
    private final Map<String, AiListener> listeners = new HashMap<>();
    private final Map<Integer, Session> sessions = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private CoreListener coreListener;
    private volatile boolean authorised;
    private LogLvl logLevel = LogLvl.INFO;
    private String logPath;

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    public synchronized void registerListener(CoreListener listener) {
        coreListener = listener;
    }

    public synchronized void registerListener(String ability, AiListener listener) {
        listeners.put(ability, listener);
    }

    public synchronized void setLogInfo(LogLvl level, int mode, String path) {
        logLevel = level;
        logPath = path;
    }

    public int initEntry(Context context, BaseLibrary.Params params) {
        final int code = context == null || params == null || TextUtils.isEmpty(params.appId)
                || TextUtils.isEmpty(params.apiKey) || TextUtils.isEmpty(params.apiSecret) ? ERR_PARAM : 0;
        authorised = code == 0;
        final CoreListener listener;
        synchronized (this) {
            listener = coreListener;
        }
        if (listener != null) {
            LocalSpeech.WORKER.execute(() -> listener.onAuthStateChange(ErrType.AUTH, code));
        }
        return code;
    }

    /** Opens a session of the ability; audio then goes in with write() and results come with read(). */
    public synchronized AiHandle start(String ability, AiRequest param, Object usrContext) {
        // The param request is never read, whereas the SDK hands a session's start parameters to
        // its engine.
        int id = ids.incrementAndGet();
        if (!authorised) {
            return new AiHandle(id, ability, usrContext, ERR_NOT_INIT);
        }
        AiHandle handle = new AiHandle(id, ability, usrContext, 0);
        sessions.put(id, new Session(handle));
        return handle;
    }

    public synchronized int end(AiHandle handle) {
        return handle != null && sessions.remove(handle.id) != null ? 0 : ERR_HANDLE;
    }

    public int write(AiRequest request, AiHandle handle) {
        Session session;
        synchronized (this) {
            session = handle == null ? null : sessions.get(handle.id);
        }
        if (session == null) {
            return ERR_HANDLE;
        }
        if (request == null || request.payload == null || request.payload.data == null) {
            return ERR_PARAM;
        }
        session.write(request.payload.data);
        return 0;
    }

    public int read(String ability, AiHandle handle) {
        Session session;
        AiListener listener;
        synchronized (this) {
            session = handle == null ? null : sessions.get(handle.id);
            listener = listeners.get(ability);
        }
        if (session == null) {
            return ERR_HANDLE;
        }
        List<AiResponse> out = session.take();
        // Only onResult is ever called in this stub; onEvent and onError, through which the SDK
        // reports its events and errors, are never called.
        if (!out.isEmpty() && listener != null) {
            listener.onResult(handle.id, out, handle.usrContext);
        }
        return 0;
    }

    public synchronized int unInit() {
        sessions.clear();
        authorised = false;
        return 0;
    }

    private static final class Session implements LocalSpeech.Segmenter.Listener {
        final AiHandle handle;
        final LocalSpeech.Segmenter segmenter = new LocalSpeech.Segmenter(300, this);
        final List<AiResponse> pending = new ArrayList<>();

        Session(AiHandle handle) {
            this.handle = handle;
        }

        synchronized void write(byte[] pcm) {
            segmenter.write(pcm, 0, pcm.length);
        }

        synchronized List<AiResponse> take() {
            List<AiResponse> out = new ArrayList<>(pending);
            pending.clear();
            return out;
        }

        @Override
        public void onBegin(long startMs) {
        }

        @Override
        public void onEnd(long startMs, long endMs, double meanDb) {
            long length = endMs - startMs;
            // Any burst of this length counts as a wake-up, whatever was said, unlike the SDK's
            // wake-word engine, which spots its configured keywords.
            if (length >= 300 && length <= 3000) {
                String value = "{\"istart\":" + startMs + ",\"iduration\":" + length
                        + ",\"score\":" + Math.round(96 + meanDb) + "}";
                pending.add(new AiResponse("func_wake_up", value.getBytes(StandardCharsets.UTF_8)));
            }
        }
    }
}
