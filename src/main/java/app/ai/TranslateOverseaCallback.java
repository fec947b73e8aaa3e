/*
 * Delivers the single-step result of a non-zero-mode translation started by
 * TranslateModel.translateDirect. Unlike TranslateOutCallback, it builds and delivers
 * TranslateData even for an empty output. It also calls the model's success listener before the
 * per-call callback, and it clears the model's translating flag only after both have run.
 */
package app.ai;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import session.AppSession;
import app.common.Logger;
import errors.Errors;

public final class TranslateOverseaCallback implements ITSCallbacks {
    // 目标语言
    public final String outLanguage;
    public final TranslateModel model;
    // 源语言
    public final String srcLanguage;
    public final TranslateCallback translateCallback;

    public TranslateOverseaCallback(
            TranslateModel translateModel,
            String srcLanguage, String outLanguage,
            TranslateCallback callback
    ) {
        this.model = translateModel;
        this.srcLanguage = srcLanguage;
        this.outLanguage = outLanguage;
        this.translateCallback = callback;
    }

    /**
     * Clears the busy flag and hands the error to the model's error listener.
     */
    @Override // com.iflytek.sparkchain.core.its.ITSCallbacks
    public void onError(ITS.ITSError error, Object obj) {
        Logger.error("MTModelImplIfOversea", "error sid:" + error.getSid());
        Logger.error("MTModelImplIfOversea", "error code:" + error.getCode());
        Logger.error("MTModelImplIfOversea", "error tag:" + ((String) obj));
        // The error code goes into both the ErrorMsg code and its message; translating stays set
        // until the listener returns.
        this.model.notifyError(new ErrorMsg("MTModelImplIfOversea", error.getCode(), Errors.concat("error:", error.getCode())));
        this.model.translating = false;
    }

    @Override // com.iflytek.sparkchain.core.its.ITSCallbacks
    public void onResult(ITS.ITSResult result, Object obj) {
        String source = result.getTransResult().getSrc();
        String target = result.getTransResult().getDst();

        String resultMsg = "sid:" + result.getSid() + "\n"
                        + "src:" + source + "\n"
                        + "dst:" + target + "\n"
                        + "status:" + result.getStatus() + "\n";
        Logger.info("MTModelImplIfOversea", "Translation result " + resultMsg);

        TranslateData data = new TranslateData();
        data.setTag((String) obj);
        data.setSrcLang(srcLanguage);
        data.setOutLang(outLanguage);
        data.setSrcText(source);

        String translatedText = target;
        // The same fixed-string replacement as the pivot path, skipped for an empty output.
        if (!AppSession.isEmpty(translatedText)) {
            translatedText = translatedText.replace("习近平", "习");
        }
        data.setOutText(translatedText);
        // Model listener first, then the per-call callback; the reverse of TranslateOutCallback.
        this.model.notifyResult(data);
        TranslateCallback callback = this.translateCallback;
        if (callback != null) {
            callback.onTranslated(data);
        }
        // Cleared last, so a listener that starts a new translation within 10 s of this run's
        // start is refused as busy.
        this.model.translating = false;
    }
}
