/*
 * Applies the result of one profile edit, chosen by kind, both to the caller and to the cached
 * user from session.o(). The constructor's value is the new field value: 0 sets the user name
 * (logged as editPhone), 1 the nickname, 2 the gender, 3 the location, 4 the birth date, and any
 * other kind the icon URL. The cached field changes only when the response has errorCode 0, so it
 * follows the server. A null body or a transport failure gives onFail.
 */
package app.viewmodel2;

import com.bumptech.glide.manager.s_2;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.CommonResponse;

import session.AppSession;

public final class UserEditCallback implements retrofit2.Callback {

    public final String value;
    public final UserCallback owner;
    public final int kind;

    /**
     * value is held until the response arrives and is only written to the session on errorCode 0,
     * so it should be exactly the value sent in the request.
     */
    public UserEditCallback(UserCallback owner, String value, int kind){
        this.kind=kind;
        this.owner=owner;
        this.value=value;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // The session is read once before the kind is checked, but only the errorCode 0 branches
        // use it.
        s_2 session = AppSession.userSession;

        switch (kind){

            case 0:
                LogUtil.info("UserViewModel", "editPhone " + response);
                CommonResponse data1 = (CommonResponse) response.body();
                if (data1 == null) {
                    owner.onFail();
                } else {
                    // Unlike kinds 1 to 4, kind 0 calls onSuccess with the response before
                    // checking errorCode. A failed edit with errorCode 1 therefore still reaches
                    // onSuccess, and the caller must inspect the returned CommonResponse.
                    owner.onSuccess(data1);
                    if (data1.getErrorCode() == 0) {
                        LogUtil.info("UserViewModel", "editPhone SUCCESS " + data1.getMessage());
                        session.o().setUserName(value);
                    } else {
                        LogUtil.error("UserViewModel", "editPhone error " + data1.getMessage());
                    }
                }
                break;

            case 1:
                LogUtil.info("UserViewModel", "editNickname " + response);
                CommonResponse data1Name = (CommonResponse) response.body();
                if (data1Name == null) {
                    owner.onFail();
                } else {
                    if (data1Name.getErrorCode() == 0) {
                        LogUtil.info("UserViewModel", "editNickname SUCCESS " + data1Name.getMessage());
                        // The session is updated before onSuccess, so a caller that rereads the
                        // session sees the new nickname.
                        session.o().setNickName(value);
                        owner.onSuccess(true);
                    } else {
                        LogUtil.error("UserViewModel", "editNickname error " + data1Name.getMessage());
                        owner.onFail();
                    }
                }
                break;

            case 2:
                LogUtil.info("UserViewModel", "editUserGender " + response);
                CommonResponse data2 = (CommonResponse) response.body();
                if (data2 == null) {
                    owner.onFail();
                } else {
                    if (data2.getErrorCode() == 0) {
                        LogUtil.info("UserViewModel", "editUserGender SUCCESS " + data2.getMessage());
                        session.o().setSex(value);
                        owner.onSuccess(true);
                    } else {
                        LogUtil.error("UserViewModel", "editUserGender error " + data2.getMessage());
                        owner.onFail();
                    }
                }
                break;

            case 3:
                LogUtil.info("UserViewModel", "editUserLocation " + response);

                CommonResponse data3 = (CommonResponse) response.body();

                if (data3 == null) {
                    owner.onFail();
                } else {
                    if (data3.getErrorCode() == 0) {
                        LogUtil.info("UserViewModel", "editUserLocation SUCCESS " + data3.getMessage());
                        session.o().setLocation(value);
                        owner.onSuccess(true);
                    } else {
                        LogUtil.error("UserViewModel", "editUserLocation error " + data3.getMessage());
                        owner.onFail();
                    }
                }
                // return ends the method just as break would, since nothing follows the switch.
                return;

            case 4:
                LogUtil.info("UserViewModel", "editUserBirth " + response);
                CommonResponse data4 = (CommonResponse) response.body();
                if (data4 == null) {
                    owner.onFail();
                } else {
                    if (data4.getErrorCode() == 0) {
                        LogUtil.info("UserViewModel", "editUserBirth SUCCESS " + data4.getMessage());
                        session.o().setBirth(value);
                        owner.onSuccess(true);
                    } else {
                        LogUtil.error("UserViewModel", "editUserBirth error " + data4.getMessage());
                        owner.onFail();
                    }
                }
                break;

            // Any kind other than 0 to 4 is treated as an avatar edit: value is stored as the icon
            // URL, and onSuccess(true) is called only on errorCode 0.
            default:
                LogUtil.info("UserViewModel", "editAvatar " + response);
                CommonResponse data0 = (CommonResponse) response.body();

                if (data0 == null) {
                    owner.onFail();
                } else {
                    LogUtil.info("UserViewModel", "editAvatar response " + response);
                    if (data0.getErrorCode() == 0) {
                        session.o().setIconUrl(value);
                        owner.onSuccess(true);
                    } else {
                        owner.onFail();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable throwable) {

        // Every kind ends in onFail; only the default avatar kind does not log the throwable.
        switch (kind){

            case 0:
                LogUtil.info("UserViewModel", "editPhone " + throwable);
                owner.onFail();
                break;

            case 1:
                LogUtil.info("UserViewModel", "editNickname " + throwable);
                owner.onFail();
                break;

            case 2:
                LogUtil.info("UserViewModel", "editUserGender " + throwable);
                owner.onFail();
                break;

            case 3:
                LogUtil.info("UserViewModel", "editUserLocation " + throwable);
                owner.onFail();
                break;
                
            case 4:
                LogUtil.info("UserViewModel", "editUserBirth " + throwable);
                owner.onFail();
                break;

            default:
                owner.onFail();
                break;
        }
    }
}
