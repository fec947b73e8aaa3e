/*
 * Turns login replies into navigation or an error tip on the login screen. Mode 0 serves the
 * ordinary login; any other mode serves the third-party login. Both treat an unsuccessful
 * response, a null body or a non-zero error code as failure and pass a message to
 * activity.showAgreementTip. On success the activity finishes, first opening AIHomeActivity when
 * isAutoJumpAi is set. The third-party branch may also open BindPhoneActivity.
 */
package app.listener;

import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.yinpage.R;
import app.network.ApiCall;
import app.network.ApiResponse;
import app.network.ResponseCallback;
import app.session.AppSession;
import app.kit.DeviceUtil;

public final class LoginCallback implements ResponseCallback {
    public final int mode;
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiCall call, ApiResponse response) {
        switch (mode) {
            case 0:
                if (response.isSuccess()) {
                    LoginResponse result = (LoginResponse) response.body;
                    // A null body gets the generic login-failed text. Otherwise
                    // ResponseCode.getCodeString turns the non-zero error code into the shown
                    // message.
                    if (result == null || result.getErrorCode() != 0) {
                        String errorMsg = result == null
                                ? activity.getString(R.string.login_fail)
                                : com.selviro.ai.data.response.ResponseCode.getCodeString(activity, result.getErrorCode());
                        activity.showAgreementTip(errorMsg, false);
                    } else {
                        // Navigation starts before finish, so the next screen is launched from a
                        // still-running activity. Without the flag, the login screen simply
                        // closes.
                        if (activity.isAutoJumpAi) {
                            app.navigation.ActivityNavigator.navigate(activity, AIHomeActivity.class);
                        }
                        activity.finish();
                    }
                }
                else {
                    // The response error's message is appended after the localized failure text,
                    // so the user sees the cause.
                    String message = activity.getString(R.string.login_fail) + " 登录请求失败 " + response.error.message;
                    activity.showAgreementTip(message, false);
                }
                break;
            default:
                if (response.isSuccess()) {
                    LoginResponse result = (LoginResponse) response.body;
                    if (result == null || result.getErrorCode() != 0) {
                        String errorMsg = result == null
                                ? activity.getString(R.string.login_fail)
                                : ResponseCode.getCodeString(activity, result.getErrorCode());
                        activity.showAgreementTip(errorMsg, false);

                    } else {
                        UserInfo userInfo = result.getData().getUserInfo();
                        if (activity.isAutoJumpAi) {
                            app.navigation.ActivityNavigator.navigate(activity, AIHomeActivity.class);
                        }
                        // 用户名为空时跳转到BindPhoneActivity
                        if (AppSession.isEmpty(userInfo.getUserName()) && DeviceUtil.needsBindPhone(activity)) {
                            // Reached only when the user name is empty and
                            // DeviceUtil.needsBindPhone agrees. It is launched after
                            // AIHomeActivity, so the bind screen is started last.
                            app.navigation.ActivityNavigator.navigate(activity, BindPhoneActivity.class);
                        }
                        activity.finish(); // 结束当前的LoginActivity

                    }

                }
                else {
                    String message = activity.getString(R.string.login_fail) + " 三方登录请求失败 " + response.error.message;
                    activity.showAgreementTip(message, false);

                }
                break;
        }
    }

    @Override
    public final void onError(ApiCall call, Throwable t) {
        // Exceptions raised during the call end up here. The two modes differ only in the label
        // placed before the throwable's message.
        switch (mode) {
            case 0: {
                String message = activity.getString(R.string.login_fail) + " 登录异常 " + t.getMessage();
                activity.showAgreementTip(message, false);

                break;
            }
            default:
                String message = activity.getString(R.string.login_fail) + " 三方登录异常 " + t.getMessage();
                activity.showAgreementTip(message, false);

                break;
        }
    }
}
