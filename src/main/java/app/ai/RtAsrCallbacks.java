/*
 * Turns real-time ASR results into RTASRData for an RtasrSession. Every non-final result becomes
 * the session's lastSentence and is dispatched. The final status 3 dispatches that last sentence
 * again, marked with dataState 3, and clears running. Data in state 2 gets a fresh PID and, when
 * its normalized text is non-empty, is translated with this callback's languages and session ID,
 * with the result handled by TranslateResultHandler.
 */
package app.ai;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.RTASRData;

import app.handler.TranslateResultHandler;
import com.selviro.lib.util.StringUtil;
import app.common.Logger;

import java.util.UUID;

/**
 * iFlytek 接口级 RTASR 回调——接收识别中间结果和最终结果。
 *
 * <p>流程：onResult(中间结果) → 保存并通知会话；
 * onResult(最终结果) → status=3 表示结束 → 以 dataState=3 重新通知最后一条数据。
 * 如果识别到有效文本（dataState=2），则交给翻译模型翻译。
 */
public final class RtAsrCallbacks implements RTASRCallbacks {

    public final RtasrSession owner;
    public final String srcLang;
    public final String dstLang;
    public final String sessionId;

    public RtAsrCallbacks(final RtasrSession owner, final String srcLang,
                          final String dstLang, final String sessionId) {
        this.owner = owner;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.sessionId = sessionId;
    }

    @Override
    public final void onError(final RTASR.RtAsrError errorMsg, final Object o) {
        Logger.info("RTASRModelImplIfOversea", "errorcode:" + errorMsg.getCode());
        Logger.info("RTASRModelImplIfOversea", "errortag:" + (String) o);
        // An error only clears running: nothing is dispatched and lastSentence is kept.
        owner.running = false;
    }

    @Override
    public final void onBeginOfSpeech() {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onResult(final RTASR.RtAsrResult errorRsp, final Object o) {
        final String sid = errorRsp.getSid();
        Logger.info("RTASRModelImplIfOversea", "-----------------------------------");
        Logger.info("RTASRModelImplIfOversea", "data:" + errorRsp.getData());
        Logger.info("RTASRModelImplIfOversea", "RawResult:" + errorRsp.getRawResult());
        Logger.info("RTASRModelImplIfOversea", "data status:" + errorRsp.getStatus());
        Logger.info("RTASRModelImplIfOversea", "src:" + errorRsp.getTransResult().getSrc());
        Logger.info("RTASRModelImplIfOversea", "dst:" + errorRsp.getTransResult().getDst());
        Logger.info("RTASRModelImplIfOversea", "transstatus:" + errorRsp.getTransResult().getStatus());
        Logger.info("RTASRModelImplIfOversea", "sid:" + sid);
        Logger.info("RTASRModelImplIfOversea", "tag:" + o);
        Logger.info("RTASRModelImplIfOversea", "-----------------------------------");

        final int status = errorRsp.getStatus();

        final int tranStatus = errorRsp.getTransResult().getStatus();
        // The tag object fills the first field, the slot that AsrListener fills with a role name.
        final RTASRData data = new RTASRData((String) o, sid, status, srcLang,
                errorRsp.getData(), tranStatus, dstLang, errorRsp.getTransResult().getDst());
        if (status == 2) {
            // 每段结束时分配唯一的 PID
            data.setPid(UUID.randomUUID().toString());
        }

        // 如果不是结束标记，就把接收到的数据保存为最后一条数据
        if (status != 3) {
            // Each update replaces lastSentence, so at status 3 the most recent sentence is the
            // one sent again.
            owner.lastSentence = data;
            owner.dispatch(data);
        } else {
            // 如果是结束标记，就把之前保存的最后一条数据再通知一次，dataState是3
            if (owner.lastSentence != null) {
                // The stored object is changed in place, not copied, before the second dispatch.
                owner.lastSentence.setDataState(3);
                owner.dispatch(owner.lastSentence);
            }

            Logger.debug("RTASRModelImplIfOversea", "isEnd");

            owner.running = false;
        }

        // Translation starts only for data in state 2, after it has been dispatched, so listeners
        // see the recognized text before any translation.
        if (data.getDataState() == 2) {
            final String srcText = StringUtil.normalizeText(data.getData());

            // Text that normalizes to empty is not sent for translation.
            if (StringUtil.isEmpty(srcText)) {
                return;
            }

            // Translation uses this callback's stored languages and sessionId rather than the
            // RTASR sid. The same data object goes into TranslateResultHandler.
            owner.translator.translateByName(sessionId, srcLang, dstLang, srcText,
                    new TranslateResultHandler(this, 11, data));
        }
    }
}
