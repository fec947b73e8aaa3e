/*
 * A Retrofit callback for an image upload that reports to a ResultCallback2. The caller gets
 * onSuccess with the path only when the body exists, has error code 0 and carries data. Every
 * other case calls onFail, including a transport failure.
 */
package app.viewmodel;

import com.selviro.ai.data.response.UploadFileResponse;



import app.common.Logger;

public final class UploadPicCallback implements retrofit2.Callback
{
    public final ResultCallback2 callback;

    public UploadPicCallback(ResultCallback2 callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response)
    {
        Logger.info("UserViewModel", "uploadPic " + response);

        UploadFileResponse resp = (UploadFileResponse) response.body();
        // A null body covers non-2xx statuses as well as empty replies.
        if (resp == null) {
            callback.onFail();
        } else {
            Logger.info("UserViewModel", "uploadPic response " + resp);
            if (resp.getErrorCode() == 0) {
                UploadFileResponse.UploadFileData data = resp.getData();
                // Even with code 0, a missing data object counts as failure, so onSuccess never
                // receives a path from null data.
                if (data != null) {
                    callback.onSuccess(data.getPath());
                } else {
                    callback.onFail();
                }
            } else {
                callback.onFail();
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t) {
        Logger.info("UserViewModel", "editAvatar " + t);
        callback.onFail();
    }
}
