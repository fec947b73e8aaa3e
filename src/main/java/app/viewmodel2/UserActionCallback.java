/*
 * Maps Retrofit results for three user actions, chosen by kind, onto a UserCallback: 0 is
 * feedback, 1 is account deletion, and any other kind is a password change. Kinds 0 and 1 call
 * onSuccess(true) only when errorCode is 0. The password change passes the whole CommonResponse to
 * onSuccess whenever a body exists, leaving the errorCode to the caller. Every transport failure
 * becomes onFail.
 */
package app.viewmodel2;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.CommonResponse;

import session.AppSession;

public final class UserActionCallback implements retrofit2.Callback {

    public final int kind;
    public final UserCallback owner;

    public UserActionCallback(UserCallback owner, int kind){
        this.kind=kind;
        this.owner=owner;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        switch (kind){

            case 0:
                // Only kind 0 checks the HTTP status itself; the other kinds rely on Retrofit's
                // null body for error statuses.
                if(response.isSuccessful()){
                    CommonResponse body = (CommonResponse) response.body();
                    if(body==null){
                        owner.onFail();
                    }else{
                        if(body.getErrorCode()==0){
                            owner.onSuccess(true);
                        }else{
                            LogUtil.error("UserViewModel","submitFeedback error "+body.getMessage() );
                            owner.onFail();
                        }
                    }
                } else{
                    owner.onFail();
                }
                break;

            case 1:
                LogUtil.info("UserViewModel","deleteUser "+response);
                CommonResponse data = (CommonResponse)response.body();
                if(data==null){
                    owner.onFail();
                }else{
                    LogUtil.info("UserViewModel","deleteUser response "+data );
                    if(data.getErrorCode()==0){
                        // y() runs on the session before onSuccess, so it has finished by the time
                        // the caller reacts to the deletion.
                        AppSession.userSession.y();
                        owner.onSuccess(true);
                    }else{
                        owner.onFail();
                    }
                }
                break;

            default:
                LogUtil.info("UserViewModel","editPassword "+response);

                CommonResponse data1 = (CommonResponse)  response.body();

                if(data1==null){
                    owner.onFail();
                }else{
                    // onSuccess is called even for a non-zero errorCode, e.g. errorCode 1 still
                    // reaches onSuccess and is only logged as an error here, so the caller must
                    // check getErrorCode() itself.
                    owner.onSuccess(data1);

                    if(data1.getErrorCode()==0){
                        LogUtil.info("UserViewModel","editPassword SUCCESS "+data1.getMessage() );
                    }else{
                        LogUtil.error("UserViewModel","editPassword error "+data1.getMessage() );

                    }
                }
                break;
        }

    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable throwable) {
        switch (kind){

            case 0:
                owner.onFail();
                break;

            case 1:
                LogUtil.info("UserViewModel","deleteUser "+throwable);
                owner.onFail();
                break;

            default:
                LogUtil.info("UserViewModel", "editPassword " + throwable);
                owner.onFail();
                break;
        }
    }
}
