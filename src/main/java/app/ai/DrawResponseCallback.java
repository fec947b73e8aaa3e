/*
 * Handles the Retrofit response of one picture request for an AiDrawModelImpl. A failure, an empty
 * body, no data items or a blank URL clears the owner's busy flag and stops. Otherwise the first
 * item's URL is downloaded on a new thread under /images/ai/, with a CallbackDispatcher wrapping
 * this callback.
 */
package app.ai;

import android.text.TextUtils;

import com.selviro.ai.data.response.GptDrawResponse;

import app.callbacks.CallbackDispatcher;
import common.DownloadTask;
import app.common.Logger;

import java.util.List;

public final class DrawResponseCallback implements retrofit2.Callback {
    // 缓存Key
    public final String cacheKey;
    public final AiDrawModelImpl owner;
    // 提示词
    public final String prompt;

    public DrawResponseCallback(
            AiDrawModelImpl owner,
            String cacheKey,
            String prompt
    ) {
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.prompt = prompt;
    }

    @Override // net.ResponseCallback
    public void onFailure(retrofit2.Call call, Throwable throwable) {
        // 恢复状态
        Logger.error("AIDrawModelImplGpt", "Chat onFailure result " + throwable.getMessage());
        owner.busy = false;
    }

    @Override // net.ResponseCallback
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        if (response.isSuccessful()) {
            GptDrawResponse responseData = (GptDrawResponse) response.body();
            if (responseData == null) {
                owner.busy = false;
                return;
            }
            List<GptDrawResponse.DataBean> dataList = responseData.getData();
            if (dataList == null || dataList.isEmpty()) {
                owner.busy = false;
                return;
            }
            // Only the first returned image is used; any further items are ignored.
            String url = dataList.get(0).getUrl();
            if (TextUtils.isEmpty(url)) {
                owner.busy = false;
                return;
            }
            String str2 = this.cacheKey;
            // busy is not cleared on this path, and the download runs off the callback thread.
            new Thread(new DownloadTask(str2, "/images/ai/", new CallbackDispatcher(3, this), url, 9)).start();
            return;
        }
        // Reached for a non-2xx HTTP status.
        owner.busy = false;
    }
}
