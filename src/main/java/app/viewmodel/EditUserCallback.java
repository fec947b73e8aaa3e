/*
 * A Retrofit callback for profile edits, where kind picks the field: 0 phone (stored with
 * setUserName), 1 email, 2 nickname, and any other value the icon URL. The new value is written
 * through w_2.a.m() only when the server answers with error code 0. The kinds differ in what the
 * caller hears. Kinds 0 and 1 pass every non-null body to onSuccess, whatever its error code. Kind
 * 2 and the default call onSuccess(true) only on code 0 and onFail otherwise.
 */
package app.viewmodel;

import androidx.emoji2.text.w_2;

import com.bumptech.glide.manager.s_2;
import com.selviro.ai.data.response.CommonResponse;


import app.common.Logger;

public class EditUserCallback implements retrofit2.Callback
{
    /**
     * Takes 0, 1 or 2, and every other value falls to the default case.
     */
    public final int kind;
    public final ResultCallback2 callback;
    /**
     * The new field value, written through w_2.a.m() only after a code-0 answer.
     */
    public final String value;

    public EditUserCallback(ResultCallback2 callback, String value, int kind)
    {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response)
    {
        CommonResponse data;
        s_2 session = w_2.a;
        int kind = this.kind;
        String value = this.value;
        ResultCallback2 callback = this.callback;

        switch (kind) {
            case 0:
                Logger.info("UserViewModel", "editPhone " + response);

                data = (CommonResponse) response.body();
                // A null body, for example from a non-2xx status, fails before anything is
                // written.
                if (data == null) {
                    callback.onFail();
                } else {
                    // The body reaches the caller before its error code is checked, so the caller
                    // must check the code itself. An error code leaves the stored value untouched.
                    callback.onSuccess(data);

                    if (data.getErrorCode() == 0) {
                        Logger.info("UserViewModel", "editPhone SUCCESS " + data.getMessage());
                        // A phone edit is stored as the user name, so a value of "44123" becomes
                        // the name.
                        session.m().setUserName(value);
                    } else {
                        Logger.error("UserViewModel", "editPhone error " + data.getMessage());
                    }
                }
                break;

            case 1:
                Logger.info("UserViewModel", "editEmail " + response);

                data = (CommonResponse) response.body();
                if (data == null) {
                    callback.onFail();
                } else {
                    // As with phone, the caller gets the raw body whatever its error code.
                    callback.onSuccess(data);

                    if (data.getErrorCode() == 0) {
                        Logger.info("UserViewModel", "editEmail SUCCESS " + data.getMessage());
                        session.m().setEmail(value);
                    } else {
                        Logger.error("UserViewModel", "editEmail error " + data.getMessage());
                    }
                }
                break;

            case 2:
                CommonResponse resp = (CommonResponse) response.body();

                Logger.info("UserViewModel", "editNickname " + response);

                if (resp == null) {
                    callback.onFail();
                } else {
                    if (resp.getErrorCode() == 0) {
                        Logger.info("UserViewModel", "editNickname SUCCESS " + resp.getMessage());
                        // The nickname is written before onSuccess(true), so the write has already
                        // happened when the caller is told.
                        session.m().setNickName(value);
                        callback.onSuccess(true);
                    } else {
                        Logger.error("UserViewModel", "editNickname error " + resp.getMessage());
                        callback.onFail();
                    }
                }
                break;

            default:
                Logger.info("UserViewModel", "editAvatar " + response);

                data = (CommonResponse) response.body();
                if (data == null) {
                    callback.onFail();
                } else {
                    Logger.info("UserViewModel", "editAvatar response " + response);
                    // On code 0 the value is stored as the icon URL. Unlike the other kinds, an
                    // error code here logs no message before onFail.
                    if (data.getErrorCode() == 0) {
                        session.m().setIconUrl(value);
                        callback.onSuccess(true);
                    } else {
                        callback.onFail();
                    }
                }
                break;
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable t)
    {
        int kind = this.kind;
        ResultCallback2 callback = this.callback;

        // A transport or conversion failure never writes a value. Every kind reports onFail, and
        // only the default kind skips the log line.
        switch (kind) {
            case 0:
                Logger.info("UserViewModel", "editPhone " + t);
                callback.onFail();
                break;

            case 1:
                Logger.info("UserViewModel", "editEmail " + t);
                callback.onFail();
                break;

            case 2:
                Logger.info("UserViewModel", "editNickname " + t);
                callback.onFail();
                break;

            default:
                callback.onFail();
                break;
        }
    }
}
