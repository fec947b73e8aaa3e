/*
 * Drives a free talk session over a single-thread executor. startSession records the languages,
 * session ID and flag, sets running, resets resultIndex and queues a SessionTask. runStopTask
 * queues a stop runnable on the same executor, so a stop runs after any start queued before it.
 * mode picks the task type and runnable classes: mode 0 uses SessionTask type 27 and
 * AsrStopRunnable, and any other mode uses type 28 and AsrStopTask. Callbacks such as AsrListener
 * reach back through the public fields and the notify methods, which pass objects to the listeners
 * set on this instance.
 */
package app.ai;

import app.common.SessionTask;
import app.common.Logger;
import app.util.TimeoutWatcher;

import com.iflytek.sparkchain.core.asr.ASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自由对话 AI 模型实现（接口版本）。
 *
 * <p>通过 {@code mode} 区分两套任务实现：
 * <ul>
 *   <li>{@code 0}：使用 {@link AsrStopRunnable}</li>
 *   <li>其他值：使用 {@link AsrStopTask}</li>
 * </ul>
 *
 * 两种模式共享开始/停止流程、回调分发与定时器管理，
 * 因此合并在同一个类中，通过 {@code mode} 在关键节点分支。
 */
public final class FreeTalkModel {

    /** 模式标记，决定使用的任务实现 */
    public final int mode;

    /** 翻译模型实例 */
    public final app.ai.TranslateModel translator;

    /** ASR 执行线程池 */
    public final ExecutorService executor;

    /** 语音识别实例（停止时用于 stop） */
    public ASR asr;

    /** 会话是否正在运行 */
    public volatile boolean running;

    /** 每秒执行一次的定时任务 */
    public ScheduledExecutorService timer;

    /** 会话状态持有者 */
    public final TimeoutWatcher stateHolder;

    /** 已处理的识别结果索引 */
    public int resultIndex;

    /** 启动时的源语言代码 */
    public String srcLang;

    /** 启动时的目标语言代码 */
    public String dstLang;

    /**
     * Start flag stored by each start so that AsrListener can pass it back when it restarts the
     * session after a round ends.
     */
    public boolean translateFlag;

    /** 会话ID（一轮识别结束后重新启动会话时使用） */
    public String sessionId;

    // ---- 回调 ----

    /** RTASR 数据回调 */
    public StatusCallback rtAsrListener;
    public StatusCallback resultListener;
    /** 布尔状态回调 */
    public StatusCallback endListener;
    /** 错误回调 */
    public StatusCallback errorListener;

    /**
     * Only 1 selects TranslateModel(1); 0 and any other value build TranslateModel(0). Mode 2, for
     * example, pairs type 28 tasks with TranslateModel(0).
     */
    public FreeTalkModel(final int isEnd) {
        this.mode = isEnd;

        if (isEnd == 1) {
            this.translator = new TranslateModel(1);
            this.executor = Executors.newSingleThreadExecutor();
            this.stateHolder = new TimeoutWatcher();
        } else {
            this.translator = new TranslateModel(0);
            this.executor = Executors.newSingleThreadExecutor();
            this.stateHolder = new TimeoutWatcher();
        }
    }

    /**
     * 记录启动参数，并在线程池中执行会话任务（任务类型 27）。
     *
     * @param sessionId         会话ID
     * @param srcLang           源语言代码
     * @param translateFlag     启动标记
     * @param dstLang           目标语言代码
     */
    private synchronized void startAsrSession(final String sessionId, final String srcLang,
                                               final boolean translateFlag, final String dstLang) {
        // A start while a session is running is ignored. running falls again through the stop
        // task, an ASR error or the end of a recognition round.
        if (running) {
            return;
        }

        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.translateFlag = translateFlag;
        this.sessionId = sessionId;

        // running is set under the lock before the task is queued, so a second start racing this
        // one is refused.
        running = true;
        // Reset so that AsrListener reads the new session's transcriptions from the first one.
        resultIndex = 0;
        executor.execute(new SessionTask(this, srcLang, dstLang, 27));
    }

    /**
     * 记录启动参数，并在线程池中执行会话任务（任务类型 28）。
     * @param sessionId         会话ID
     * @param srcLang           源语言代码
     * @param translateFlag     启动标记
     * @param dstLang           目标语言代码
     */
    private synchronized void startRtAsrSession(final String sessionId, final String srcLang,
                                                final boolean translateFlag, final String dstLang) {
        // Same guard and state as startAsrSession; the two differ only in the task type.
        if (running) {
            return;
        }

        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.translateFlag = translateFlag;
        this.sessionId = sessionId;

        running = true;
        resultIndex = 0;
        executor.execute(new SessionTask(this, srcLang, dstLang, 28));
    }

    /**
     * 统一错误回调。
     */
    public final void notifyError(final ErrorMsg errorMsg) {
        // Both branches act alike: the error listener, if set, receives the ErrorMsg through
        // onTranslated.
        switch (mode) {
            case 0:
                if (errorListener != null) {
                    errorListener.onTranslated(errorMsg);
                }
                break;
            default:
                if (errorListener != null) {
                    errorListener.onTranslated(errorMsg);
                }
                break;
        }
    }

    /**
     * 统一 RTASR 数据回调。
     */
    public final void notifyRtAsrData(final RTASRData data) {
        switch (mode) {
            case 0:
                Logger.info("FreeTalkModelImplIf", "notifyRTASRData " + data);
                if (rtAsrListener != null) {
                    rtAsrListener.onTranslated(data);
                }
                break;
            default:
                Logger.info("FreeTalkModelImplIf", "notifyRTASRData " + data);
                if (rtAsrListener != null) {
                    rtAsrListener.onTranslated(data);
                }
                break;
        }
    }

    public final void notifyEndOfSpeech(final boolean endOfSpeech) {
        switch (mode) {
            case 0:
                if (endListener != null) {
                    endListener.onTranslated(endOfSpeech);
                }
                break;
            default:
                if (endListener != null) {
                    endListener.onTranslated(endOfSpeech);
                }
                break;
        }
    }

    /**
     * 启动一次语音识别会话。
     */
    public final synchronized void startSession(final String sessionId, final String srcLang,
                                                 final boolean translateFlag, final String dstLang) {
        // Mode 0 starts with task type 27, and every other mode starts with type 28.
        switch (mode) {
            case 0:
                startAsrSession(sessionId, srcLang, translateFlag, dstLang);
                break;
            default:
                startRtAsrSession(sessionId, srcLang, translateFlag, dstLang);
                break;
        }
    }

    /** Starts a session: startSession under the name the free talk screen uses. */
    public final void start(final String sessionId, final String srcLang, final boolean translateFlag,
                            final String dstLang) {
        startSession(sessionId, srcLang, translateFlag, dstLang);
    }

    /** Ends the session: the timer stops and the engine stop is queued behind any pending start. */
    public final void stop() {
        stopTimer();
        runStopTask();
    }

    public final void restartTimer() {
        switch (mode) {
            case 0:
                // The old timer is shut down before a new one replaces it, so one tick task is
                // scheduled at a time. Ticks start at once and repeat one second after each run
                // ends.
                stopTimer();
                timer = Executors.newScheduledThreadPool(1);
                timer.scheduleWithFixedDelay(new AsrStopRunnable(this, 1), 0, 1, TimeUnit.SECONDS);
                break;
            default:
                stopTimer();
                timer = Executors.newScheduledThreadPool(1);
                // On each tick, the mode 1 AsrStopTask only reads the clock.
                timer.scheduleWithFixedDelay(new AsrStopTask(this, 1), 0, 1, TimeUnit.SECONDS);
                break;
        }
    }

    public final void runStopTask() {
        switch (mode) {
            case 0:
                // Queued behind any pending SessionTask on the single-thread executor, so the stop
                // cannot overtake a start.
                executor.execute(new AsrStopRunnable(this, 0));
                break;
            default:
                executor.execute(new AsrStopTask(this, 0));
                break;
        }
    }

    public final void stopTimer() {
        switch (mode) {
            case 0:
                // A timer that is already shut down is left alone. shutdown lets a running tick
                // finish but schedules no more.
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                }
                break;
            default:
                if (timer != null && !timer.isShutdown()) {
                    timer.shutdown();
                }
                break;
        }
    }
}
