/*
 * Builds, configures and starts one real-time transcription engine for an RtasrSession, then arms
 * the session's timeout watcher and timer. Every setting is applied before start(source), and the
 * engine's callbacks are bound to the same languages and source the task was created with.
 */
package app.ai;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

import app.audio.SettingsProvider;
import app.callbacks.CallbackDispatcher;
import errors.Errors;
import common.Log2;
import app.common.Logger;

public final class RtasrStartTask implements Runnable {
    public final RtasrSession owner;
    public final String lang;
    public final String targetLang;
    public final String source;
    public final boolean translate;

    public RtasrStartTask(RtasrSession rtasrSession, String lang, String targetLang, String source, boolean translate) {
        this.owner = rtasrSession;
        this.lang = lang;
        this.targetLang = targetLang;
        this.source = source;
        this.translate = translate;
    }

    @Override
    public final void run() {
        RtasrSession rtasrSession = this.owner;
        String lang = this.lang;
        String targetLang = this.targetLang;
        String source = this.source;
        boolean translate = this.translate;
        // The engine key depends on the traditional-character setting, which is read when the task
        // runs.
        rtasrSession.rtasr = new RTASR(Key.getIflyRtasrKey(SettingsProvider.settings.useTraditional));
        rtasrSession.rtasr.registerCallbacks(new RtAsrCallback(rtasrSession, lang, targetLang, source));
        rtasrSession.rtasr.lang(lang);
        rtasrSession.rtasr.transType("normal");
        rtasrSession.rtasr.vadMdn(2);
        // The translation strategy and target language are set only when translation is requested;
        // otherwise targetLang is only passed to the callback and logged.
        if (translate) {
            rtasrSession.rtasr.transStrategy(2);
            rtasrSession.rtasr.targetLang(targetLang);
        }
        Logger.info("RTASRModelImplIf", "lang = " + lang + " tranLanguage = " + targetLang);
        int start = rtasrSession.rtasr.start(source);
        Log2.log("mRTASR.start ret:", start, "RTASRModelImplIf");
        // A non-zero return clears running and reports the failure through the session's onError,
        // leaving the watcher and timer unarmed.
        if (start != 0) {
            rtasrSession.running = false;
            rtasrSession.onError(new ErrorMsg("RTASRModelImplIf", 0, Errors.format("run error:", start)));
            return;
        }
        rtasrSession.watcher.listener = new CallbackDispatcher(6, rtasrSession);
        // The resume time is recorded just before the timer and watcher start.
        rtasrSession.resumedAtMillis = System.currentTimeMillis();
        rtasrSession.startTimer();
        rtasrSession.watcher.start();
    }
}
