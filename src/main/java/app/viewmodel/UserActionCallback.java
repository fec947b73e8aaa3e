/*
 * Handles the server's reply to one profile edit sent with Retrofit. The index picks the edit and
 * the UserInfo field written on success: 0 user name, 1 nickname, 2 sex, 3 location, 4 birth, and
 * any other value the icon URL. After updating the shared UserInfo it reports back through
 * ResultCallback2's onSuccess or onFail, and a network failure always ends in onFail.
 */
package app.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.data.response.CommonResponse;

import app.device.UserManagerHolder;

public final class UserActionCallback implements retrofit2.Callback {
    public final int index;
    public final ResultCallback2 viewModel;
    /**
     * The value sent to the server; it is written to UserInfo only when the reply's error code is
     * 0.
     */
    public final String userInput;

    public UserActionCallback(ResultCallback2 viewModel, String userInput, int index) {
        this.index = index;
        this.viewModel = viewModel;
        this.userInput = userInput;
    }

    @Override
    public final void onResponse(retrofit2.Call request, retrofit2.Response response) {
        switch (index) {
            case 0: {
                LogUtil.info("UserViewModel", "editPhone " + response);
                // Retrofit's body() is null for a non-2xx reply, so HTTP errors also take the
                // onFail branch.
                CommonResponse data = (CommonResponse) response.body();
                if (data == null) {
                    viewModel.onFail();
                } else {
                    // Unlike the other edits, this one passes the whole CommonResponse to
                    // onSuccess before the error code is checked. A nonzero code therefore still
                    // reaches onSuccess and never onFail, so the caller must inspect getErrorCode
                    // itself.
                    viewModel.onSuccess(data);
                    if (data.getErrorCode() == 0) {
                        String successMessage = "editPhone SUCCESS " + data.getMessage();
                        LogUtil.info("UserViewModel", successMessage);
                        // The local user name changes only on error code 0, after onSuccess has
                        // already run.
                        UserManagerHolder.INSTANCE.getUserInfo().setUserName(userInput);
                    } else {
                        String errorMessage = "editPhone error " + data.getMessage();
                        LogUtil.error("UserViewModel", errorMessage);
                    }
                }
                return;
            }
            case 1: {
                LogUtil.info("UserViewModel", "editNickname " + response);
                CommonResponse data = (CommonResponse) response.body();
                if (data == null) {
                    viewModel.onFail();
                } else if (data.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editNickname SUCCESS " + data.getMessage());
                    UserManagerHolder.INSTANCE.getUserInfo().setNickName(userInput);
                    viewModel.onSuccess(true);
                } else {
                    LogUtil.error("UserViewModel", "editNickname error " + data.getMessage());
                    viewModel.onFail();
                }
                return;
            }
            case 2: {
                LogUtil.info("UserViewModel", "editUserGender " + response);
                CommonResponse data = (CommonResponse) response.body();
                if (data == null) {
                    viewModel.onFail();
                } else if (data.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editUserGender SUCCESS " + data.getMessage());
                    // Same order as the nickname case: the sex is stored first, then success is
                    // reported.
                    UserManagerHolder.INSTANCE.getUserInfo().setSex(userInput);
                    viewModel.onSuccess(true);
                } else {
                    LogUtil.error("UserViewModel", "editUserGender error " + data.getMessage());
                    viewModel.onFail();
                }
                return;
            }
            case 3: {
                LogUtil.info("UserViewModel", "editUserLocation " + response);
                CommonResponse data = (CommonResponse) response.body();
                if (data == null) {
                    viewModel.onFail();
                } else if (data.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editUserLocation SUCCESS " + data.getMessage());
                    // The location string is stored exactly as given, without parsing.
                    UserManagerHolder.INSTANCE.getUserInfo().setLocation(userInput);
                    viewModel.onSuccess(true);
                } else {
                    LogUtil.error("UserViewModel", "editUserLocation error " + data.getMessage());
                    viewModel.onFail();
                }
                return;
            }
            case 4: {
                LogUtil.info("UserViewModel", "editUserBirth " + response);
                CommonResponse data = (CommonResponse) response.body();
                if (data == null) {
                    viewModel.onFail();
                } else if (data.getErrorCode() == 0) {
                    LogUtil.info("UserViewModel", "editUserBirth SUCCESS " + data.getMessage());
                    // The birth value is stored exactly as the caller supplied it.
                    UserManagerHolder.INSTANCE.getUserInfo().setBirth(userInput);
                    viewModel.onSuccess(true);
                } else {
                    LogUtil.error("UserViewModel", "editUserBirth error " + data.getMessage());
                    viewModel.onFail();
                }
                return;
            }
            // Every index above 4 or below 0 lands here and, on error code 0, stores userInput as
            // the icon URL.
            default: {
                LogUtil.info("UserViewModel", "editAvatar " + response);
                CommonResponse data = (CommonResponse) response.body();
                if (data == null) {
                    viewModel.onFail();
                } else {
                    LogUtil.info("UserViewModel", "editAvatar response " + response);
                    if (data.getErrorCode() == 0) {
                        UserManagerHolder.INSTANCE.getUserInfo().setIconUrl(userInput);
                        viewModel.onSuccess(true);
                    } else {
                        viewModel.onFail();
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call request, Throwable response) {
        switch (index) {
            case 0:
                LogUtil.info("UserViewModel", "editPhone " + response);
                viewModel.onFail();
                break;
            case 1:
                LogUtil.info("UserViewModel", "editNickname " + response);
                viewModel.onFail();
                break;
            case 2:
                LogUtil.info("UserViewModel", "editNickname " + response);
                viewModel.onFail();
                break;
            case 3:
                LogUtil.info("UserViewModel", "editNickname " + response);
                viewModel.onFail();
                break;
            case 4:
                LogUtil.info("UserViewModel", "editUserBirth " + response);
                viewModel.onFail();
                break;
            default:
                viewModel.onFail();
        }
    }
}
