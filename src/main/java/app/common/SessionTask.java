package app.common;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

import app.ai.AsrListener;
import app.ai.FreeTalkModel;
import app.callbacks.CallbackDispatcher;
import errors.Errors;
import common.Log2;

/**
 * Starts the recognizer of a free talk session on the model's executor (kind 27 for the model's
 * mode 0, 28 for mode 1): a new engine for the source language whose results go to an AsrListener.
 * The recorder (stateHolder) and the timer are armed only when the engine started; otherwise
 * running is cleared and the error reported.
 */
public final class SessionTask implements Runnable {
    public final FreeTalkModel owner;
    public final String srcLang;
    public final String dstLang;
    public final int kind;

    public SessionTask(FreeTalkModel owner, String srcLang, String dstLang, int kind) {
        this.owner = owner;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String tag = this.kind == 27 ? "FreeTalkModelImplIf" : "FreeTalkModelImplIfOversea";
        FreeTalkModel model = this.owner;
        model.asr = new ASR(this.srcLang, "iat", "mandarin");
        model.asr.setLanguage(this.srcLang);
        model.asr.registerCallbacks(new AsrListener(model, this.srcLang, this.dstLang));
        int ret = model.asr.start(new AudioAttributes(), model.sessionId);
        Log2.log("asr.start ret:", ret, tag);
        if (ret != 0) {
            model.running = false;
            model.notifyError(new ErrorMsg(tag, 0, Errors.format("run error:", ret)));
            return;
        }
        model.stateHolder.listener = new CallbackDispatcher(5, model);
        model.stateHolder.start();
        model.restartTimer();
    }
}
