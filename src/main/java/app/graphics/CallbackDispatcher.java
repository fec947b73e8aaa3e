/*
 * Routes many unrelated callback interfaces through one class whose integer kind picks, inside
 * each method's switch, what to do with the stored target object. Dialog confirm and cancel
 * handlers move between screens, finish activities, start firmware downloads or open system
 * settings. Request success and failure handlers show result dialogs on the phone and profile
 * screens. Bluetooth action callbacks either log or rebuild a UiInfo of left and right button
 * functions from key settings. Each branch casts target to the type it needs, so an instance only
 * works for the methods and kinds its target suits, and a mismatched pair throws
 * ClassCastException. Two more constructors fix kind 1 with a Field, which toString reports, and
 * kind 20 with an empty LinkedHashSet.
 */
package app.graphics;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.OtaInfo;
import com.selviro.yinpage.data.UiInfo;
import com.selviro.yinpage.data.response.CommonResponse;
import com.selviro.yinpage.data.response.ResponseCode;
import com.selviro.yinpage.ui.AccountManageActivity;
import com.selviro.yinpage.ui.DeviceFindActivity;
import com.selviro.yinpage.ui.EditPasswordActivity;
import com.selviro.yinpage.ui.EditPhoneActivity;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.LoginActivity;
import com.selviro.yinpage.ui.SettingsActivity;
import com.selviro.yinpage.ui.SplashActivity;
import com.selviro.yinpage.ui.UserInfoActivity;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;
import com.selviro.yinpage.ui.fragment.FirstPairFragment;

import actions.ActionListener;

import app.network.ApiClient;

import app.ui.dialog.DialogViewBinding;

import app.picker.MediaPicker;

import product.DeviceModel;

import app.dialog.DialogCallback;

import app.bus.ActionDispatcher;

import app.device.mode.DeviceFindState;
import key.UiFunction;
import key.DeviceSide;
import key.UiAction;

import error.ErrorCallback;

import gesture.LongPressListener;

import app.data2.MultiPurposeHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.util.LoadTask;

import app.device.ActivityCollector;
import manager.ActivityCollectorHolder;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;

import app.device.control.DeviceSyncTask;
import model.FirmwareDownloadCallback;
import app.device.control.UploadCallback;
import app.device.control.KeySettingModel;
import app.device.control.OtaDownloadListener;

import notifier.AppNotifier;

import app.device.listener.WhiteNoiseFragment;

import app.ui.listener.ActionCallbacks;
import app.ui.listener.PreviewItemHolder;

import result.ResultCallback;

import subscription.Subscriber;
import subscription.Subscription;
import subscription.SubscriptionSource;
import subscription.SubscriptionTask;

import tasks.NotifyTask;

import app.ui.listener2.RegisterUserCallback;
import app.ui.listener2.UserInfoDialogCallback;

import viewmodel.ModelCallback;
import com.selviro.yinpage.data.DeviceInfo;
import app.viewmodel.OtaViewModel;

/* kind selects which callback behaviour an instance carries; target is the object it acts on. */
public final class CallbackDispatcher implements ResultCallback, ErrorCallback, OnRcspActionCallback, DialogCallback, ModelCallback, SubscriptionSource,
        com.luck.picture.lib.photoview.OnViewTapListener {
    /**
     * Chooses the branch each switch below takes; a kind not listed in a method's switch falls
     * into that method's default branch, so the target must also match the type that default
     * branch casts to.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on, cast at each use to the type that branch expects; a wrong
     * pairing of kind and target surfaces as ClassCastException only when a method runs, not at
     * construction.
     */
    public final Object target;

    /**
     * Stores both values unchecked; kind and target must be chosen together to suit the callbacks
     * this instance will receive.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 3: a single tap on a preview page's photo is told to the page's preview listener. */
    @Override
    public final void onViewTap(android.view.View view, float x, float y) {
        // Casts target without looking at kind and ignores the view and tap coordinates; with no
        // preview listener set the tap is dropped.
        PreviewItemHolder page = (PreviewItemHolder) this.target;
        if (page.previewListener != null) {
            page.previewListener.onTap();
        }
    }

    @Override
    public final Object subscribe(Subscriber subscriber) {
        // Wraps the subscriber in a new Subscription, hands the subscriber a SubscriptionTask made
        // from this dispatcher, code 1 and that subscription, and returns the same subscription to
        // the caller.
        Subscription subscription = new Subscription(subscriber);
        subscriber.setTask(new SubscriptionTask(this, 1, subscription));
        return subscription;
    }

    @Override
    public final void onCancel() {
        // Cancel handling per kind; kinds 8 and 10 do the same as on confirm, while 9 and 14 undo
        // or decline what confirm would do.
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 8:
                ActionCallbacks callbacks = (ActionCallbacks) target;
                // Opens the login screen from the account screen reached through the callbacks'
                // listener, finishes that screen, then closes the settings and home screens
                // through the shared activity collector.
                ActivityUtil.jump((AccountManageActivity) ((app.callback.ActionListener) callbacks.target).activity, LoginActivity.class);
                AccountManageActivity accountManageActivity = (AccountManageActivity) ((app.callback.ActionListener) callbacks.target).activity;
                accountManageActivity.finish();
                ActivityCollector activityCollector = ActivityCollectorHolder.instance;
                activityCollector.finishActivity(SettingsActivity.class);
                activityCollector.finishActivity(HomeActivity.class);
                return;
            case 9:
                DeviceFindActivity deviceFindActivity = (DeviceFindActivity) target;
                // Returns the find screen to NORMAL, passing its status listener; confirm instead
                // sets RINGING and toggles the sound.
                deviceFindActivity.viewModel.setState(DeviceFindState.NORMAL, deviceFindActivity.statusListener);
                return;
            // Finishes the password screen held by the callbacks' target.
            case 10:
                ((EditPasswordActivity) ((ActionCallbacks) target).target).finish();
                return;
            // Kinds 12, 13, 16, 17 and 18 ignore cancel.
            case 12:
            case 13:
                return;
            case 14:
                // Declining leaves the policy flag unstored and closes the splash screen, so the
                // SDK setup and the delayed jump from the confirm branch never run.
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.finish();
                return;
            case 16:
            case 17:
            case 18:
                return;
            default:
                // Every other kind lands here and needs a WhiteNoiseFragment target; getClass on
                // its view model throws NullPointerException if the view model is null, before any
                // notifier work.
                WhiteNoiseFragment whiteNoiseFragment = (WhiteNoiseFragment) target;
                whiteNoiseFragment.viewModel.getClass();
                // Fetches the notifier through the application context and registers a new
                // NotifyTask on its event bus, one for each cancel call.
                AppNotifier appNotifier = AppNotifier.getInstance(ContextUtil.getAppContext());
                NotifyTask notifyTask = new NotifyTask(appNotifier);
                appNotifier.eventBus.register(notifyTask);
                return;
        }
    }

    @Override
    public final Type getType() {
        // Returns target as a Type, so only instances built with a Type target can answer; any
        // other target throws ClassCastException here.
        return (Type) this.target;
    }

    @Override
    public final void setMediaPath(String str, String str2) {
        // An empty or null key returns at once, leaving the pending map untouched.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Object obj = this.target;
        // Looks the key up in the concurrent map kept in the LoadTask's context; a key with no
        // pending media changes nothing.
        LocalMedia localMedia = (LocalMedia) ((ConcurrentHashMap) ((LoadTask) obj).context).get(str);
        if (localMedia != null) {
            // An existing sandbox path wins and str2 fills it only when it is empty, e.g. an empty
            // sandbox path and str2 "/a.jpg" give "/a.jpg".
            if (TextUtils.isEmpty(localMedia.getSandboxPath())) {
                localMedia.setSandboxPath(str2);
            }
            // When the picker config is enabled, str2 also becomes the original path and the
            // original flag is true just when str2 is non-empty; the entry is then removed, so a
            // repeat call with the same key does nothing.
            if (((MediaPicker) ((LoadTask) obj).callback).config.enabled) {
                localMedia.setOriginalPath(str2);
                localMedia.setOriginal(!TextUtils.isEmpty(str2));
            }
            ((ConcurrentHashMap) ((LoadTask) obj).context).remove(str);
        }
    }

    @Override
    public final void dismiss() {
        // Passes the dismiss on to the preview holder's long-press listener if it has one,
        // regardless of kind.
        LongPressListener longPressListener = ((PreviewItemHolder) this.target).longPressListener;
        if (longPressListener != null) {
            longPressListener.onLongPress();
        }
    }

    @Override
    public final void onConfirm() {
        int i;
        // Confirm handling per kind; i records whether music is playing and i3 whether both
        // batteries pass the threshold, and only kind 12 uses them.
        int i2 = this.kind;
        int i3 = 1;
        Object target = this.target;
        switch (i2) {
            case 8:
                ActionCallbacks callbacks = (ActionCallbacks) target;
                ActivityUtil.jump((AccountManageActivity) ((app.callback.ActionListener) callbacks.target).activity, LoginActivity.class);
                AccountManageActivity accountManageActivity = (AccountManageActivity) ((app.callback.ActionListener) callbacks.target).activity;
                accountManageActivity.finish();
                ActivityCollector activityCollector = ActivityCollectorHolder.instance;
                activityCollector.finishActivity(SettingsActivity.class);
                activityCollector.finishActivity(HomeActivity.class);
                return;
            case 9:
                DeviceFindActivity deviceFindActivity = (DeviceFindActivity) target;
                deviceFindActivity.viewModel.setState(DeviceFindState.RINGING, deviceFindActivity.statusListener);
                deviceFindActivity.togglePlaySound();
                return;
            case 10:
                ((EditPasswordActivity) ((ActionCallbacks) target).target).finish();
                return;
            case 12:
                // Starts a firmware download from the upgrade screen; the view model's mode picks
                // the legacy path for mode 1 or the sync-task path otherwise, and the screen is
                // wrapped in ActionListener kind 8 for either result handler.
                FirmwareUpgradeActivity firmwareUpgradeActivity = (FirmwareUpgradeActivity) target;
                OtaViewModel otaViewModel = firmwareUpgradeActivity.viewModel;
                ActionListener listener = new ActionListener(8, firmwareUpgradeActivity);
                // Legacy path: failures go to an ActionDispatcher with code 23 as a BaseError, and
                // the getClass call throws NullPointerException if the legacy model is null.
                if (otaViewModel.mode == 1) {
                    DialogViewBinding dialogViewBinding = otaViewModel.legacyOtaModel;
                    ActionDispatcher actionDispatcher = new ActionDispatcher(otaViewModel, listener, 23);
                    dialogViewBinding.getClass();
                    HashMap hashMap = DeviceManager.deviceInfoMap;
                    DeviceInfo currentProduct = DeviceManagerHolder.instance.getCurrentDeviceInfo();
                    // Without a current device there is no MAC or product id for the file name, so
                    // the error is reported and no download starts.
                    if (currentProduct == null) {
                        actionDispatcher.onError(new BaseError());
                        return;
                    }
                    // Version and file URL come from the OtaInfo held as the legacy model's data;
                    // if either is null or empty an error is reported instead.
                    String upgradableVersion = ((OtaInfo) dialogViewBinding.data).getUpgradableVersion();
                    String firmwareFileUrl = ((OtaInfo) dialogViewBinding.data).getFirmwareFileUrl();
                    if (StringUtil.isNullOrEmpty(upgradableVersion) || StringUtil.isNullOrEmpty(firmwareFileUrl)) {
                        actionDispatcher.onError(new BaseError());
                        return;
                    } else {
                        // Enqueues the download with a file name built from MAC, product id and
                        // version, e.g. MAC "AA:BB", id 7 and version "1.2" give
                        // "firmware_upgrade_AA:BB_7_1.2".
                        ApiClient.getApiService().download(firmwareFileUrl).enqueue(new OtaDownloadListener(dialogViewBinding, String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s", currentProduct.getMac(), Integer.valueOf(currentProduct.getProductId()), upgradableVersion), actionDispatcher));
                        return;
                    }
                }
                // Sync-task path: the holder with code 24 becomes the task's callback before any
                // check, so each refusal below reaches it through cancelOta.
                MultiPurposeHolder multiPurposeHolder = new MultiPurposeHolder(otaViewModel, listener, 24);
                DeviceSyncTask deviceSyncTask = otaViewModel.otaModel;
                deviceSyncTask.callback = multiPurposeHolder;
                HashMap hashMap2 = DeviceManager.deviceInfoMap;
                DeviceInfo currentProduct2 = DeviceManagerHolder.instance.getCurrentDeviceInfo();
                if (currentProduct2 == null) {
                    deviceSyncTask.callback.cancelOta();
                    return;
                }
                // The upgrade is refused while music is active; a null AudioManager counts as not
                // playing.
                AudioManager audioManager = (AudioManager) ContextUtil.getAppContext().getSystemService("audio");
                if (audioManager != null && audioManager.isMusicActive()) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    deviceSyncTask.callback.cancelOta();
                    return;
                }
                BatteryInfo batteryInfo = deviceSyncTask.batteryInfo;
                // Both sides must report at least 60: left 75 with right 59 clears i3 and cancels,
                // while 60 and 60 pass.
                if (batteryInfo.getLeftBattery() < 60 || batteryInfo.getRightBattery() < 60) {
                    i3 = 0;
                }
                if (i3 == 0) {
                    deviceSyncTask.callback.cancelOta();
                    return;
                }
                // Version and URL now come from the sync task's own OtaInfo; a null or empty value
                // cancels.
                OtaInfo otaInfo = deviceSyncTask.otaInfo;
                String upgradableVersion2 = otaInfo.getUpgradableVersion();
                String firmwareFileUrl2 = otaInfo.getFirmwareFileUrl();
                if (StringUtil.isNullOrEmpty(upgradableVersion2) || StringUtil.isNullOrEmpty(firmwareFileUrl2)) {
                    deviceSyncTask.callback.cancelOta();
                    return;
                } else {
                    // Uses the same file-name pattern as the legacy path; FirmwareDownloadCallback
                    // receives the sync task and handles the response.
                    ApiClient.getApiService().download(firmwareFileUrl2).enqueue(new FirmwareDownloadCallback(deviceSyncTask, String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s", currentProduct2.getMac(), Integer.valueOf(currentProduct2.getProductId()), upgradableVersion2)));
                    return;
                }
            case 13:
                // Sends the register flow's activity to the login screen and finishes it.
                RegisterUserCallback registerUserCallback = (RegisterUserCallback) target;
                ActivityUtil.jump(registerUserCallback.activity, LoginActivity.class);
                registerUserCallback.activity.finish();
                return;
            case 14:
                // Stores the policy agreement before initializing the SDKs, then posts the splash
                // jump runnable to run 1500 ms later on the splash handler.
                SpUtil.getInstance().putBoolean("is_agree_policy", true);
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.initSdks();
                splashActivity.handler.postDelayed(splashActivity.jumpRunnable, 1500L);
                return;
            // Opens the system Bluetooth settings screen by its intent action from the device list
            // fragment.
            case 17:
                ((DeviceListFragment) target).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return;
            default:
                // Every other kind, including 16 and 18, opens location settings with the
                // first-pair fragment's context; requireContext throws IllegalStateException if
                // the fragment is not attached.
                LocationUtil.jumpLocationSetting(((FirstPairFragment) target).requireContext());
                return;
        }
    }

    @Override
    public final void onError(BluetoothDevice bluetoothDevice, com.jieli.bluetooth.bean.base.BaseError baseError) {
        // Kinds 5 and 6 log which Bluetooth action failed; any other kind ignores the error.
        switch (this.kind) {
            case 5:
                LogUtil.info("DeviceManager", "stopAdvNotify onError");
                return;
            case 6:
                LogUtil.info("EqModelImpl", "configEqInfo onError");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFail() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            // Kind 11 shows a failure dialog on the phone screen with no follow-up listener.
            case 11:
                EditPhoneActivity editPhoneActivity = (EditPhoneActivity) target;
                editPhoneActivity.showResultDialog(false, editPhoneActivity.getString(R.string.modification_failed), null);
                return;
            // Any other kind needs a UserInfoDialogCallback target and shows the failure text on
            // its profile screen.
            default:
                UserInfoDialogCallback userInfoDialogCallback = (UserInfoDialogCallback) target;
                UserInfoActivity userInfoActivity = userInfoDialogCallback.activity;
                UserInfoActivity.showResultDialog(userInfoActivity, true, userInfoActivity.getString(R.string.modification_failed));
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 11:
                // Kind 11 expects a CommonResponse: error code 0 shows a success dialog whose
                // ActionListener kind 5 holds this dispatcher, and any other code shows the
                // message ResponseCode maps that code to.
                CommonResponse commonResponse = (CommonResponse) obj;
                if (commonResponse.getErrorCode() == 0) {
                    EditPhoneActivity editPhoneActivity = (EditPhoneActivity) target;
                    editPhoneActivity.showResultDialog(true, editPhoneActivity.getString(R.string.modification_successful), new ActionListener(5, this));
                    return;
                } else {
                    EditPhoneActivity editPhoneActivity2 = (EditPhoneActivity) target;
                    editPhoneActivity2.showResultDialog(false, ResponseCode.getCodeString(editPhoneActivity2, commonResponse.getErrorCode()), null);
                    return;
                }
            // Any other kind shows the success text on the profile screen and reloads the user
            // info; obj must be a Boolean or null for the cast.
            default:
                Boolean bool = (Boolean) obj;
                UserInfoDialogCallback userInfoDialogCallback = (UserInfoDialogCallback) target;
                UserInfoActivity userInfoActivity = userInfoDialogCallback.activity;
                UserInfoActivity.showResultDialog(userInfoActivity, true, userInfoActivity.getString(R.string.modification_successful));
                userInfoDialogCallback.activity.refreshUserInfo();
                return;
        }
    }

    @Override
    public final String toString() {
        // Kind 1 reports the wrapped Field's own text; other kinds use Object's default.
        switch (this.kind) {
            case 1:
                return ((Field) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        int i2 = this.kind;
        // Kinds 5 and 6 expect a Boolean result and only log by source; any other kind turns an
        // ADVInfoResponse into button assignments for the KeySettingModel target.
        switch (i2) {
            case 5:
            case 6:
                Boolean bool = (Boolean) obj;
                switch (i2) {
                    case 5:
                        LogUtil.info("DeviceManager", "stopAdvNotify onSuccess");
                        return;
                    default:
                        LogUtil.info("EqModelImpl", "configEqInfo onSuccess");
                        return;
                }
            default:
                ADVInfoResponse aDVInfoResponse = (ADVInfoResponse) obj;
                KeySettingModel keySettingModel = (KeySettingModel) this.target;
                // getClass throws NullPointerException if target is null.
                keySettingModel.getClass();
                // A null response, a null or empty key list, or no current product ends the call
                // without invoking the callback.
                if (aDVInfoResponse != null) {
                    List<ADVInfoResponse.KeySettings> keySettingsList = aDVInfoResponse.getKeySettingsList();
                    if (!(keySettingsList == null || keySettingsList.isEmpty())) {
                        LogUtil.info("KeySettingModelImpl", keySettingsList.toString());
                        UiInfo uiInfo = new UiInfo();
                        HashMap hashMap = DeviceManager.deviceInfoMap;
                        DeviceModel currentProduct = DeviceManagerHolder.instance.getCurrentProduct();
                        if (currentProduct != null) {
                            // Copies the action list and the current product's function list into
                            // UiInfo before the slots are filled.
                            uiInfo.setUiActionList(DeviceModel.getUiActionList());
                            uiInfo.setUiFunctionList(currentProduct.getUiFunctionList());
                            for (ADVInfoResponse.KeySettings keySettings : keySettingsList) {
                                int keyNum = keySettings.getKeyNum();
                                // Maps the raw key number to the first DeviceSide with that value,
                                // falling back to ALL; the action and function codes below are
                                // matched the same way, falling back to NONE.
                                DeviceSide[] keyIndexArr = DeviceSide.values();
                                int i3 = 0;
                                int length = keyIndexArr.length;
                                int i4 = 0;
                                DeviceSide keyIndex;
                                while (true) {
                                    if (i4 >= length) {
                                        keyIndex = DeviceSide.ALL;
                                        break;
                                    }
                                    keyIndex = keyIndexArr[i4];
                                    if (keyIndex.value == keyNum) {
                                        break;
                                    }
                                    i4++;
                                }
                                int action = keySettings.getAction();
                                UiAction[] keyPressTypeArr = UiAction.values();
                                int length2 = keyPressTypeArr.length;
                                int i5 = 0;
                                UiAction keyPressType;
                                while (true) {
                                    if (i5 >= length2) {
                                        keyPressType = UiAction.NONE;
                                        break;
                                    }
                                    keyPressType = keyPressTypeArr[i5];
                                    if (keyPressType.value == action) {
                                        break;
                                    }
                                    i5++;
                                }
                                int function = keySettings.getFunction();
                                UiFunction[] keyFunctionArr = UiFunction.values();
                                int length3 = keyFunctionArr.length;
                                UiFunction keyFunction;
                                while (true) {
                                    if (i3 >= length3) {
                                        keyFunction = UiFunction.NONE;
                                        break;
                                    }
                                    keyFunction = keyFunctionArr[i3];
                                    if (keyFunction.value == function) {
                                        break;
                                    }
                                    i3++;
                                }
                                // Slots are chosen by enum ordinal, so reordering DeviceSide or
                                // UiAction constants changes which setter runs; ordinal 0 fills
                                // left slots, 1 fills right slots, and any other side is skipped.
                                int ordinal = keyIndex.ordinal();
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        continue;
                                    } else {
                                        // Press ordinals 1 to 4 pick single, double, triple and
                                        // long press, and any other press type is skipped; e.g.
                                        // side ordinal 1 with press ordinal 2 sets the right
                                        // double-click function.
                                        int ordinal2 = keyPressType.ordinal();
                                        if (ordinal2 != 1) {
                                            if (ordinal2 != 2) {
                                                if (ordinal2 != 3) {
                                                    if (ordinal2 != 4) {
                                                        continue;
                                                    }
                                                    uiInfo.setRightLongClickFunction(keyFunction);
                                                } else {
                                                    uiInfo.setRightThreeClickFunction(keyFunction);
                                                }
                                            } else {
                                                uiInfo.setRightTwoClickFunction(keyFunction);
                                            }
                                        } else {
                                            uiInfo.setRightOneClickFunction(keyFunction);
                                        }
                                    }
                                } else {
                                    // Applies the same press mapping to the left side.
                                    int ordinal3 = keyPressType.ordinal();
                                    if (ordinal3 != 1) {
                                        if (ordinal3 != 2) {
                                            if (ordinal3 != 3) {
                                                if (ordinal3 != 4) {
                                                    continue;
                                                }
                                                uiInfo.setLeftLongClickFunction(keyFunction);
                                            } else {
                                                uiInfo.setLeftThreeClickFunction(keyFunction);
                                            }
                                        } else {
                                            uiInfo.setLeftTwoClickFunction(keyFunction);
                                        }
                                    } else {
                                        uiInfo.setLeftOneClickFunction(keyFunction);
                                    }
                                }
                            }
                            // The built UiInfo is delivered only when a callback is set; otherwise
                            // it is discarded.
                            UploadCallback callback = keySettingModel.keySettingsCallback;
                            if (callback != null) {
                                callback.accept(uiInfo);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }

    public CallbackDispatcher() {
        // Kind 20 matches no case in this class, so each switch takes its default branch; the
        // target is a new empty LinkedHashSet.
        this.kind = 20;
        this.target = new LinkedHashSet();
    }

    public CallbackDispatcher(Field field) {
        this.kind = 1;
        // A null field throws NullPointerException before target is set, so this constructor never
        // yields a kind-1 instance without a Field.
        Objects.requireNonNull(field);
        this.target = field;
    }
}
