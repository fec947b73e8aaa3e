/*
 * One handler class serves several unrelated callbacks: the int selector picks the action, and
 * requestCode holds the object it acts on, cast to the type that selector expects. As a
 * ConfirmCallback it resets key settings, goes to login, logs out, accepts the privacy policy or
 * opens Bluetooth settings. As the v2_2 listener it filters a CountryCodePickerDialog by the given
 * text. As an EqCallback it sends either a loaded EQ curve or the default one. Each selector must
 * be paired with a target of the matching type, or the cast throws a ClassCastException.
 */
package app.ui.listeners;

import android.content.Intent;

import androidx.appcompat.widget.v2_2;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.database.entity.EqInfoEntity;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.KeySettingActivity;
import com.selviro.yinpage.ui.LoginActivity;
import com.selviro.yinpage.ui.SettingsActivity;
import com.selviro.yinpage.ui.SplashActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;
import com.selviro.yinpage.ui.fragment.FirstPairFragment;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import app.device.ManagerHolder;
import app.device.model.EqCallback;
import app.eq.EqPresets;
import app.listener.ApiResponseCallback;
import okhttp3.internal.connection.RealConnectionPool;
import app.session.AppSession;
import app.viewmodel2.CallViewModel;
import app.viewmodel.EqViewModel;
import app.viewmodel2.StatusCallback;
import app.viewmodel2.UploadViewModel;
import dialog.ConfirmCallback;
import dialog.CountryCodePickerDialog;

public final class DialogActionHandler implements ConfirmCallback, v2_2, EqCallback {
    /**
     * Selector that decides the branch taken in onConfirm and onCancel. For example,
     * KeySettingClickListener builds this with 0 and the KeySettingActivity, so confirming resets
     * the key settings.
     */
    public int activity;
    /**
     * Target of the selected action; its runtime type must match the selector, e.g. SplashActivity
     * for 3 and EqViewModel for the EQ callbacks.
     */
    public final Object requestCode;

    /**
     * Builds an OkHttp RealConnectionPool on the shared TaskRunner from the idle-connection count,
     * keep-alive duration and unit. The pool becomes the target, with the selector set to 8.
     */
    public DialogActionHandler(int i, long j, TimeUnit timeUnit) {
        this(new RealConnectionPool(TaskRunner.INSTANCE, i, j, timeUnit));
        activity = 8;
    }

    public DialogActionHandler(int i, Object obj) {
        activity = i;
        requestCode = obj;
    }

    public DialogActionHandler(RealConnectionPool keepAlivePool) {
        activity = 8;
        requestCode = keepAlivePool;
    }

    /**
     * Chains to a pool of 5 idle connections kept alive for 5 minutes, with the selector left at
     * 8.
     */
    public DialogActionHandler() {
        this(5, 5L, TimeUnit.MINUTES);
        activity = 8;
    }

    @Override
    public void onCancel() {
        // Only selector 3, the splash-screen policy dialog, reacts to cancel, by closing the
        // splash activity; every other selector ignores it.
        switch (activity) {
            case 3:
                ((SplashActivity) requestCode).finish();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean d(String str) {
        if (StringUtil.isNullOrEmpty(str)) {
            CountryCodePickerDialog.filterCountries((CountryCodePickerDialog) requestCode, "");
            return true;
        }
        return false;
    }

    @Override
    public void e(String str) {
        CountryCodePickerDialog.filterCountries((CountryCodePickerDialog) requestCode, str);
    }

    @Override
    public void onConfirm() {
        // The selector picks which screen's confirm action runs; selector 4, and anything
        // unlisted, falls to the default branch.
        switch (activity) {
            case 0:
                KeySettingActivity keySettingActivity = (KeySettingActivity) requestCode;
                CallViewModel callViewModel = keySettingActivity.settingsViewModel;
                StatusCallback statusCallback = new StatusCallback(callViewModel, 0);
                callViewModel.callService.resetKeySettings(statusCallback);
                return;
            case 1:
                RegisterCallback registerCallback = (RegisterCallback) requestCode;
                ActivityUtil.jump(registerCallback.activity, LoginActivity.class);
                registerCallback.activity.finish();
                return;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) requestCode;
                UploadViewModel uploadViewModel = settingsActivity.viewModel;
                // The logout request is sent asynchronously. Without waiting for its reply,
                // userStore.y() runs, login opens, and both this screen and HomeActivity are
                // finished.
                uploadViewModel.repository.logout().enqueue(new ApiResponseCallback(10, uploadViewModel));
                AppSession.userStore.y();
                ActivityUtil.jump(settingsActivity, LoginActivity.class);
                settingsActivity.finish();
                ManagerHolder.instance.finishActivity(HomeActivity.class);
                return;
            case 3:
                // Records agreement under is_agree_policy first, then initialises the SDKs and
                // schedules the splash's delayed start task 1500 ms later.
                SpUtil.getInstance().putBoolean("is_agree_policy", true);
                SplashActivity splashActivity = (SplashActivity) requestCode;
                int i = SplashActivity.INITIAL_INDEX;
                splashActivity.initSdks();
                splashActivity.handler.postDelayed(splashActivity.delayedStartTask, 1500L);
                return;
            case 5:
                ((DeviceListFragment) requestCode).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return;
            // Both this branch and selector 5 open the system Bluetooth settings screen, differing
            // only in the fragment type they cast to.
            default:
                ((FirstPairFragment) requestCode).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return;
        }
    }

    @Override
    public void onEqLoaded(EqInfoEntity eqInfoEntity) {
        // Copies the first 10 gain values into a float array, so the entity's gain list must hold
        // at least 10 Float entries.
        float[] fArr = new float[10];
        for (int i = 0; i < 10; i++) {
            fArr[i] = (Float) eqInfoEntity.getGain().get(i);
        }
        ((EqViewModel) requestCode).eqManager.sendEq(EqPresets.customType, fArr);
    }

    /**
     * When the stored EQ cannot be loaded, the custom type is sent with the default gains instead.
     */
    @Override
    public void onFail() {
        ((EqViewModel) requestCode).eqManager.sendEq(EqPresets.customType, EqPresets.defaultGains);
    }
}
