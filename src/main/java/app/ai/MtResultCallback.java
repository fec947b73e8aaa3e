/*
 * Receives one ITS translation result and hands it on as a TranslateData. The tag passed to ITS
 * becomes the data's tag, and the languages come from the constructor. The owner's result listener
 * is told first, then the caller's callback, and translating is cleared last. An ITS error goes to
 * the owner's error listener instead, and neither the owner's result listener nor the callback
 * runs.
 */
package app.ai;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;

import com.selviro.lib.util.StringUtil;
import app.common.Logger;
import errors.Errors;

/**
 * ITS 翻译结果回调——处理翻译结果并通知调用方。
 *
 * <p>翻译结果中的特殊处理：把"习近平"替换为"习"。
 */
public final class MtResultCallback implements ITSCallbacks {

    public final TranslateModel owner;
    public final String srcLang;
    public final String dstLang;

    /** 调用方传入的结果回调 */
    public final TranslateCallback callback;

    public MtResultCallback(final TranslateModel owner, final String srcLang,
                            final String dstLang, final TranslateCallback callback) {
        this.owner = owner;
        this.srcLang = srcLang;
        this.dstLang = dstLang;
        this.callback = callback;
    }

    @Override
    public final void onError(final ITS.ITSError errorMsg, final Object o) {
        Logger.error("MTModelImplIf", "error sid:" + errorMsg.getSid());
        Logger.error("MTModelImplIf", "error code:" + errorMsg.getCode());
        Logger.error("MTModelImplIf", "error tag:" + (String) o);

        // The error reaches the owner's error listener, as a failed arun does.
        owner.notifyError(new ErrorMsg("MTModelImplIf", errorMsg.getCode(), Errors.concat("error:", errorMsg.getCode())));
        owner.translating = false;
    }

    @Override
    public final void onResult(final ITS.ITSResult errorRsp, final Object o) {
        final String src = errorRsp.getTransResult().getSrc();
        String dst = errorRsp.getTransResult().getDst();
        final StringBuilder sb = new StringBuilder();
        sb.append("sid:").append(errorRsp.getSid()).append("\n");
        sb.append("src:").append(src).append("\n");
        sb.append("dst:").append(dst).append("\n");
        sb.append("status:").append(errorRsp.getStatus()).append("\n");

        Logger.info("MTModelImplIf", "Translation result " + sb);

        // 把"习近平"替换为"习"
        if (!StringUtil.isEmpty(dst)) {
            // The substitution runs only on a non-empty translation; a null dst passes through
            // unchanged.
            dst = dst.replace("习近平", "习");
        }

        final TranslateData data = new TranslateData();
        data.setTag((String) o);
        data.setSrcLang(srcLang);
        data.setOutLang(dstLang);
        data.setSrcText(src);
        data.setOutText(dst);

        owner.notifyResult(data);
        if (callback != null) {
            callback.onTranslated(data);
        }

        // Cleared after both notifications, so code reacting to the result still sees a
        // translation in progress.
        owner.translating = false;
    }
}
