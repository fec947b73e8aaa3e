/*
 * Sends account requests for registration, login, verification codes and password resets through
 * one shared UserApiService. Each method builds one Retrofit call from its arguments and enqueues
 * it, so the answer arrives later on the callback that was passed in. The two logins wrapped in
 * LoginCallback let that wrapper act on a successful body before the caller's callback runs. The
 * other methods hand the caller's callback straight to Retrofit.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import ai.client.OriginalSoundClient;
import ai.client.UserApiService;


import com.selviro.lib.util.SecretUtil;

public final class AccountViewModel extends ViewModel {
    /**
     * The service comes from OriginalSoundClient. Every method here enqueues its call rather than
     * executing it, so none of them blocks the calling thread.
     */
    public final UserApiService api = OriginalSoundClient.getOriginalSoundService();

    public final void verifyAndRegister(
        String phoneNo,
        String smsCode,
        String region,
        String pass,
        retrofit2.Callback callback
    ) {
        // Only the result of SecretUtil.genHmacSha1 is sent, never pass itself. The same value
        // fills both password arguments of register below.
        String encryptedPass = SecretUtil.genHmacSha1(pass, "YOUR_ENCRYPTION_KEY");

        // Every "+" is removed from the number, not just a leading one, so "+44123" becomes
        // "44123".
        api.register(
            phoneNo.replace("+", ""),
            smsCode,
            region,
            encryptedPass,
            encryptedPass
        ).enqueue(callback);
    }

    public final void login(
        String phoneNo,
        String region,
        String smsCode,
        String pass,
        retrofit2.Callback callback
    ) {
        // The number is stripped of "+" here in the same way as for registration.
        api.sendVerifyCode(phoneNo.replace("+", ""), region, smsCode, pass).enqueue(callback);
    }

    /** Backend login with a WeChat authorisation; LoginCallback kind 0 stores the session first. */
    public final void thirdLogin(String accessToken, String openId, retrofit2.Callback callback) {
        api.thirdLogin(accessToken, openId).enqueue(new LoginCallback(callback, 0));
    }

    /** AI module account login; LoginCallback stores the session before the caller hears the answer. */
    public final void accountLogin(String areaCode, String account, String passwordDigest, retrofit2.Callback callback) {
        api.login(areaCode, account, passwordDigest).enqueue(new LoginCallback(callback, 2));
    }

    /**
     * The arguments are sent unchanged, so unlike registration and login the account keeps any "+"
     * it contains.
     */
    public final void sendVerifyCode(String countryCode, String account, String type, String language, retrofit2.Callback callback) {
        api.sendVerifyCode(countryCode, account, type, language).enqueue(callback);
    }

    public final void resetPassword(String countryCode, String account, String vcode, String password, retrofit2.Callback callback) {
        // The new password is digested the same way as in verifyAndRegister, and that one value
        // fills both password arguments.
        String digest = SecretUtil.genHmacSha1(password, "YOUR_ENCRYPTION_KEY");
        api.resetPassword(countryCode, account, vcode, digest, digest).enqueue(callback);
    }
}
