package app.viewmodel;

import androidx.lifecycle.ViewModel;

import ai.client.OriginalSoundClient;
import ai.client.UserApiService;

import network.ResponseCallback;

import security.DeviceUtil;

public final class AccountViewModel extends ViewModel {
    public final UserApiService api = OriginalSoundClient.getOriginalSoundService();

    public final void verifyAndRegister(
        String phoneNo,
        String smsCode,
        String region,
        String pass,
        ResponseCallback callback
    ) {
        // The same encrypted password is sent in both password fields.
        String encryptedPass = DeviceUtil.encrypt(pass, "YOUR_ENCRYPTION_KEY");

        // Every "+" is removed, not only a leading one: "+15551234" becomes "15551234".
        api.resetPassword(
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
        ResponseCallback callback
    ) {
        // As above, every "+" in the number is removed before sending.
        api.sendVerifyCode(phoneNo.replace("+", ""), region, smsCode, pass).enqueue(callback);
    }
}
