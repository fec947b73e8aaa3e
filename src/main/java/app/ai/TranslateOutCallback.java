/*
 * Delivers the second, cn-to-target leg of a pivoted translation. It carries the original source
 * and target codes, so the TranslateData it builds names the user's language pair, while its
 * source text is the intermediate text this leg received. On a non-empty result it clears the
 * model's translating flag first, then calls the per-call callback and then the model's success
 * listener; on error it reports through the model's error listener.
 */
package app.ai;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import session.AppSession;
import app.common.Logger;
import errors.Errors;

// 两段翻译中第二段（中文→目标语言）的结果回调
public final class TranslateOutCallback implements ITSCallbacks {
    // 目标语言
    public final String outLanguage;
    public final TranslateModel model;
    // 源语言
    public final String srcLanguage;
    public final TranslateCallback translateCallback;

    public TranslateOutCallback(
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
     * Clears the model's busy flag and hands the error to the model's error listener.
     */
    @Override // com.iflytek.sparkchain.core.its.ITSCallbacks
    public void onError(ITS.ITSError error, Object obj) {
        Logger.error("MTModelImplIf", "error sid:" + error.getSid());
        Logger.error("MTModelImplIf", "error code:" + error.getCode());
        Logger.error("MTModelImplIf", "error tag:" + ((String) obj));
        // The ITS error code is used both as the ErrorMsg code and in its message; the flag is
        // still set while the listener runs.
        this.model.notifyError(new ErrorMsg("MTModelImplIf", error.getCode(), Errors.concat("error:", error.getCode())));
        this.model.translating = false;
    }

    @Override // com.iflytek.sparkchain.core.its.ITSCallbacks
    public void onResult(ITS.ITSResult result, Object obj) {
        String target = result.getTransResult().getDst();

        String source = result.getTransResult().getSrc();

        String resultMsg = "sid:" + result.getSid() + "\n"
                + "src:" + source + "\n"
                + "dst:" + target + "\n"
                + "status:" + result.getStatus() + "\n";
        Logger.info("MTModelImplIf", "Translation result " + resultMsg);

        TranslateModel translateModel = this.model;
        // Cleared before delivery, so listeners may start a new translation at once.
        translateModel.translating = false;
        if (!AppSession.isEmpty(target)) {
            // Every occurrence of a fixed Chinese string in the output is replaced with a shorter
            // one before delivery.
            target = target.replace("习近平", "习");
        }
        // An empty output is dropped without any error report.
        if (!AppSession.isEmpty(target)) {
            TranslateData data = new TranslateData();
            data.setTag((String) obj);
            data.setSrcLang(srcLanguage);
            data.setOutLang(outLanguage);
            data.setSrcText(source);
            data.setOutText(target);
            TranslateCallback callback = this.translateCallback;
            if (callback != null) {
                callback.onTranslated(data);
            }
            this.model.notifyResult(data);
        }
    }
}
