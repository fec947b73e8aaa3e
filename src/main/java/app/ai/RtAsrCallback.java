/*
 * Receives real-time speech recognition results, wraps each one in an RTASRData and forwards it to
 * the owning RtasrSession. Sentences and their translations are linked through a shared pid, with
 * the last sentence kept on the session between calls. When either language is Cantonese, except
 * in a Mandarin and Cantonese pair, the recognised text is also sent to the session's translator.
 * An error clears the session's running flag.
 */
package app.ai;

import app.common.Logger;
import app.session.AppSession;
import app.handler.TranslateResultHandler;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.RTASRData;

import java.util.UUID;

public final class RtAsrCallback implements RTASRCallbacks {
    public final String appId;
    public final String dstLang;
    public final RtasrSession owner;
    public final String srcLang;

    public RtAsrCallback(RtasrSession rtasrSession, String srcLang, String dstLang, String appId) {
        this.owner = rtasrSession;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.appId = appId;
    }

    @Override // com.iflytek.sparkchain.core.rtasr.RTASRCallbacks
    public final void onBeginOfSpeech() {
    }

    @Override // com.iflytek.sparkchain.core.rtasr.RTASRCallbacks
    public final void onEndOfSpeech() {
    }

    @Override // com.iflytek.sparkchain.core.rtasr.RTASRCallbacks
    public final void onError(RTASR.RtAsrError rtAsrError, Object tag) {
        Logger.log("RTASRModelImplIf", "errorcode:" + rtAsrError.getCode());
        Logger.log("RTASRModelImplIf", "errortag:" + ((String) tag));
        // Any error stops the session by clearing running; the error code and tag are only logged.
        this.owner.running = false;
    }

    @Override // com.iflytek.sparkchain.core.rtasr.RTASRCallbacks
    public final void onResult(RTASR.RtAsrResult rtAsrResult, Object tag) {
        RTASRData lastSentence;
        String sid = rtAsrResult.getSid();
        Logger.log("RTASRModelImplIf", "-----------------------------------");
        Logger.log("RTASRModelImplIf", "data:" + rtAsrResult.getData());
        Logger.log("RTASRModelImplIf", "RawResult:" + rtAsrResult.getRawResult());
        Logger.log("RTASRModelImplIf", "data status:" + rtAsrResult.getStatus());
        Logger.log("RTASRModelImplIf", "src:" + rtAsrResult.getTransResult().getSrc());
        Logger.log("RTASRModelImplIf", "dst:" + rtAsrResult.getTransResult().getDst());
        Logger.log("RTASRModelImplIf", "transstatus:" + rtAsrResult.getTransResult().getStatus());
        Logger.log("RTASRModelImplIf", "sid:" + sid);
        Logger.log("RTASRModelImplIf", "tag:" + tag);
        Logger.log("RTASRModelImplIf", "-----------------------------------");
        int status = rtAsrResult.getStatus();
        int transStatus = rtAsrResult.getTransResult().getStatus();
        RTASRData rtasrData = new RTASRData((String) tag, sid, status, this.srcLang, rtAsrResult.getData(), transStatus, this.dstLang, rtAsrResult.getTransResult().getDst());
        RtasrSession rtasrSession = this.owner;
        // Status 2 gets a fresh random pid and becomes lastSentence, and translation status 2
        // copies the pid of lastSentence. For example, a result with status 2 gets pid P, and a
        // later one with translation status 2 also gets P; if one result has both, it keeps its
        // own new pid.
        if (status == 2) {
            rtasrData.setPid(UUID.randomUUID().toString());
            rtasrSession.lastSentence = rtasrData;
        }
        if (transStatus == 2 && (lastSentence = rtasrSession.lastSentence) != null) {
            rtasrData.setPid(lastSentence.getPid());
        }
        // Every result is dispatched before the language checks, so the early return below skips
        // only the extra translation.
        rtasrSession.dispatch(rtasrData);
        // Mandarin <-> Cantonese pairs are not translated separately
        if (("cn".equals(this.srcLang) && "cn_cantonese".equals(this.dstLang)) || ("cn".equals(this.dstLang) && "cn_cantonese".equals(this.srcLang))) {
            return;
        }
        if ("cn_cantonese".equals(this.srcLang) || "cn_cantonese".equals(this.dstLang)) {
            // Translation is requested only when the data state is 2 and the normalised text is
            // not blank; the handler receives this same rtasrData.
            if (rtasrData.getDataState() == 2) {
                String normalized = AppSession.normalizeText(rtasrData.getData());
                if (!AppSession.isBlank(normalized)) {
                    rtasrSession.translator.translate(this.appId, this.srcLang, this.dstLang, normalized, new TranslateResultHandler(this, 10, rtasrData));
                }
            }
        }
    }
}
