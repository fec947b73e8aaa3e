package app.ai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import app.session.AppSession;
import app.util.TimeoutWatcher;
import app.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One real-time transcription (and translation) session: the recorder (watcher) feeds the audio,
 * which goes both to the RTASR engine and to the PCM cache file (temp_record_audio.pcm, encoded to
 * MP3 after stopRecord); the results reach the listeners; a one-second timer publishes the recorded
 * time. Mode 1 is the new version, mode 0 the old one; both run their engine work on one
 * single-thread executor, so start and stop requests run in the order they were made.
 */
public final class RtasrSession {
    public static final String PCM_CACHE_NAME = "temp_record_audio.pcm";

    public final int mode;
    /** The mode under the name RecordActivity reads. */
    public final int type;
    /** The mode under the name the recording callbacks read (app.listener.ActionCallback). */
    public final int kind;
    public RTASR rtasr;
    /** Set while an engine session is open; cleared on stop, on errors and at the end of the stream. */
    public volatile boolean running;
    /** Set by the owner before stop(): audio that arrives later is dropped. */
    public volatile boolean stopped;
    public boolean recording;
    public boolean paused;
    /** 0 idle, 1 recording, 2 paused. */
    public int status;
    /** Set while a recording is under way (recording or paused): leaving the screen asks first. */
    public boolean confirmExit;
    public long startTime;
    public String tag;
    public String language;
    public String targetLanguage;
    public boolean translate;

    /** The recorder; its callback (CallbackDispatcher kind 6) is set when the engine has started. */
    public final TimeoutWatcher watcher = new TimeoutWatcher();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture timerTask;
    public final TranslateModel translator;
    /** Writes the recorded audio to the PCM cache file. */
    public final PcmCache asr = new PcmCache();

    /** Recorded time in ms, and the moment the current span started. */
    public long elapsedMillis;
    public long resumedAtMillis;
    /** Recorded time of the last tick while recording; kept after stop, when the save reads it. */
    public long duration;
    /** The recorded time as the transcript segments are stamped with it (ActionCallback kind 19). */
    public long recordLength;

    /** The last final sentence; a translation of it reuses its pid. */
    public RTASRData lastSentence;

    /** Hears the recorded time: a ResultCallback2 (onTranslated) or an RtasrResult (onResult). */
    public Object durationListener;
    /** The recording screen's duration listener (RecordActivity sets it here): told like durationListener. */
    public Object callback;
    public ResultCallback2 listener;
    public ResultCallback2 streamListener;
    public RtasrResult textListener;
    public TranslateCallback resultCallback;
    /** Hears the session's errors (ErrorMsg), on the main thread. */
    public ResultCallback2 errorCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RtasrSession(int mode) {
        this.mode = mode;
        this.type = mode;
        this.kind = mode;
        this.translator = new TranslateModel(mode);
    }

    public final void setTextListener(RtasrResult textListener) {
        this.textListener = textListener;
    }

    public final void setResultCallback(TranslateCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /** The recording screen's volume listener (the Double input level), as setVolumeListener. */
    public final void setResultCallback(ResultCallback2 volumeListener) {
        this.listener = volumeListener;
    }

    /** The recording screen's error listener (ErrorMsg, on the main thread), as setCallback. */
    public final void setTimeListener(ResultCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** The voice translation screen's result stream (RTASRData), as setListener. */
    public final void setSourceTextListener(ResultCallback2 streamListener) {
        this.streamListener = streamListener;
    }

    /** The voice translation screen's volume listener (Double), as setVolumeListener. */
    public final void setTargetTextListener(ResultCallback2 volumeListener) {
        this.listener = volumeListener;
    }

    /** The voice translation screen's error listener (ErrorMsg), as setCallback. */
    public final void setErrorListener(ResultCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public final void setCallback(ResultCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public final void setListener(ResultCallback2 streamListener) {
        this.streamListener = streamListener;
    }

    /** Receives the input volume while recording. */
    public final void setVolumeListener(ResultCallback2 listener) {
        this.listener = listener;
    }

    /**
     * Starts recording and a new engine session for lang (translated to targetLang when translate
     * is set). Ignored while a session is running.
     */
    public final void start(String tag, String lang, boolean translate, String targetLang) {
        if (this.running) {
            return;
        }
        this.running = true;
        this.stopped = false;
        this.recording = true;
        this.paused = false;
        this.status = 1;
        this.confirmExit = true;
        this.tag = tag;
        this.language = lang;
        this.translate = translate;
        this.targetLanguage = targetLang;
        this.startTime = System.currentTimeMillis();
        this.asr.open();
        this.executor.execute(new RtasrStartTask(this, lang, targetLang, tag, translate));
    }

    /** True while a recording is under way (start() until stop()). */
    public final boolean isRecording() {
        return recording;
    }

    /** Stops recording and the engine; the recorded time goes back to zero. */
    public final void stop() {
        this.recording = false;
        this.paused = false;
        this.status = 0;
        this.confirmExit = false;
        this.asr.close();
        this.executor.execute(new RtAsrTask(this, 0));
    }

    /**
     * Back to the idle state after a talk: a recording still running is ended, and the last
     * sentence and the recorded time are cleared.
     */
    public final void reset() {
        this.stopped = true;
        if (this.recording) {
            stop();
        }
        this.lastSentence = null;
        this.elapsedMillis = 0L;
        this.duration = 0L;
    }

    /** The recorder paused: the time of the span is added and the timer stops. */
    public final void pause() {
        if (this.paused) {
            return;
        }
        this.paused = true;
        this.status = 2;
        stopTimer();
        new RtAsrTask(this, 1).run();
    }

    /** Recording goes on after a pause. */
    public final void resumeCapture() {
        this.paused = false;
        this.status = 1;
        this.resumedAtMillis = System.currentTimeMillis();
        startTimer();
        this.watcher.start();
    }

    /** Stops the recorder and closes the PCM cache so it can be encoded. */
    public final void stopRecord() {
        this.watcher.active = false;
        this.recording = false;
        this.asr.close();
    }

    /** Hands recorded audio to the engine while a session runs. */
    public final void sendAudio(int type, byte[] data) {
        RTASR engine = this.rtasr;
        if (engine != null && this.running && !this.paused) {
            engine.write(data);
        }
    }

    /** Passes a result to the listeners: text listener, result callback and stream listener. */
    public final void dispatch(RTASRData data) {
        if (this.textListener != null) {
            this.textListener.onResult(data);
        }
        if (this.resultCallback != null) {
            this.resultCallback.onTranslated(data);
        }
        if (this.streamListener != null) {
            this.streamListener.onTranslated(data);
        }
    }

    public final void onError(ErrorMsg errorMsg) {
        Logger.error("RTASRModelImplIf", "session error " + errorMsg);
        this.running = false;
        this.recording = false;
        this.watcher.active = false;
        stopTimer();
        final ResultCallback2 callback = this.errorCallback;
        if (callback != null) {
            this.mainHandler.post(() -> callback.onTranslated(errorMsg));
        }
    }

    /** Ticks every second while recording, adding the time of the span (RtAsrTask mode 1). */
    public final synchronized void startTimer() {
        stopTimer();
        this.timerTask = this.timer.scheduleAtFixedRate(new RtAsrTask(this, 1), 1000L, 1000L, TimeUnit.MILLISECONDS);
    }

    public final synchronized void stopTimer() {
        if (this.timerTask != null) {
            this.timerTask.cancel(false);
            this.timerTask = null;
        }
    }

    /** Publishes the recorded time to the duration listener. */
    public final void publishElapsed() {
        if (this.recording) {
            this.duration = this.elapsedMillis;
        }
        this.recordLength = this.elapsedMillis;
        for (Object listener : new Object[] {this.durationListener, this.callback}) {
            if (listener instanceof ResultCallback2) {
                ((ResultCallback2) listener).onTranslated(Long.valueOf(this.elapsedMillis));
            } else if (listener instanceof RtasrResult) {
                ((RtasrResult) listener).onResult(Long.valueOf(this.elapsedMillis));
            }
        }
    }

    /** Ends the session for good: engine, recorder and threads. */
    public final void release() {
        this.stopped = true;
        stop();
        this.executor.shutdown();
        this.timer.shutdownNow();
    }

    /** The PCM cache of the recording, rewritten at each start. */
    public static final class PcmCache {
        public FileOutputStream out;

        public static File file() {
            Context context = AppSession.context;
            return new File(context.getCacheDir(), PCM_CACHE_NAME);
        }

        public final synchronized void open() {
            close();
            try {
                this.out = new FileOutputStream(file(), false);
            } catch (IOException e) {
                Logger.error("RTASRModelImplIf", "open pcm cache failed " + e.getMessage());
            }
        }

        public final synchronized void write(byte[] data) {
            if (this.out == null) {
                return;
            }
            try {
                this.out.write(data);
            } catch (IOException e) {
                Logger.error("RTASRModelImplIf", "write pcm cache failed " + e.getMessage());
            }
        }

        public final synchronized void close() {
            if (this.out == null) {
                return;
            }
            try {
                this.out.close();
            } catch (IOException e) {
                Logger.error("RTASRModelImplIf", "close pcm cache failed " + e.getMessage());
            }
            this.out = null;
        }
    }
}
