/*
 * Turns the response to an avatar upload into a UserCallback result. onSuccess gets the uploaded
 * file's path only when the body exists, errorCode is 0 and data is present. Every other outcome,
 * including a transport failure, calls onFail.
 */
package app.viewmodel2;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.UploadFileResponse;


public final class UploadPicCallback implements retrofit2.Callback<UploadFileResponse> {

    public final UserCallback owner;

    public UploadPicCallback(UserCallback owner){
        this.owner=owner;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        LogUtil.info("UserViewModel","uploadPic "+response);
        UploadFileResponse data = (UploadFileResponse) response.body();
        // The HTTP status is not checked separately; Retrofit gives error statuses a null body, so
        // they end up here in onFail.
        if(data==null){
            owner.onFail();
            return;
        }else{
            LogUtil.info("UserViewModel","uploadPic response "+data );
            if(data.getErrorCode()==0){
                UploadFileResponse.UploadFileData data1 = data.getData();
                // If the code is 0 but data is null, the upload failed.
                if(data1!=null){
                    owner.onSuccess(data1.getPath());
                }else{
                    owner.onFail();
                }
            }else{
                owner.onFail();
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable throwable) {
        LogUtil.info("UserViewModel","editAvatar "+throwable);
        owner.onFail();
    }
}
