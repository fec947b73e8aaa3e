/*
 * Takes the ITS result of a first translation and feeds its output text into a second its.arun
 * call on the same ITS instance, tagged "MTModelImplIf". Errors from ITS and a non-zero arun
 * return both go to the owning TranslateModel's error listener and clear its translating flag.
 */
package app.ai;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.ITSCallbacks;
import com.selviro.ai.data.ErrorMsg;

import common.Log2;
import errors.Errors;
import com.selviro.lib.util.StringUtil;
import app.common.Logger;

/**
 * ITS 回调——收到译文后再以译文调用 its.arun()，调用失败时通知错误。
 */
public final class ArunCallback implements ITSCallbacks {
    public final ITS its;
    public final TranslateModel owner;

    public ArunCallback(final TranslateModel owner, final ITS its) {
        this.owner = owner;
        this.its = its;
    }

    @Override
    public final void onError(final ITS.ITSError errorMsg, final Object o) {
        Logger.error("MTModelImplIf", "error sid:" + errorMsg.getSid());
        Logger.error("MTModelImplIf", "error code:" + errorMsg.getCode());
        Logger.error("MTModelImplIf", "error tag:" + (String) o);

        // The error reaches the owner's error listener, as a failed arun does.
        owner.notifyError(new ErrorMsg("MTModelImplIf", errorMsg.getCode(), Errors.concat("error:", errorMsg.getCode())));
        // Cleared after the notice, so the flag falls only once the error has been reported.
        owner.translating = false;
    }

    @Override
    public final void onResult(final ITS.ITSResult errorRsp, final Object o) {
        final String src1 = errorRsp.getTransResult().getSrc();
        final String dst1 = errorRsp.getTransResult().getDst();
        final StringBuilder sb = new StringBuilder();
        sb.append("sid:").append(errorRsp.getSid()).append("\n");
        sb.append("src:").append(src1).append("\n");
        sb.append("dst:").append(dst1).append("\n");
        sb.append("status:").append(errorRsp.getStatus()).append("\n");

        Logger.info("MTModelImplIf", "Translation result " + sb);

        // An empty translation ends the chain here without any error notice.
        if (StringUtil.isEmpty(dst1)) {
            owner.translating = false;
        } else {
            final int ret2 = its.arun(dst1, "MTModelImplIf");
            Log2.logValue("its.arun ret2:", ret2, "MTModelImplIf");
            // A zero return leaves translating set while the second run is pending. Any other code
            // clears it and reports that code in the message.
            if (ret2 != 0) {
                owner.translating = false;
                owner.notifyError(new ErrorMsg("MTModelImplIf", 0,
                        Errors.format("run error2:", ret2)));
            }
        }
    }
}
