/*
 * Multi-purpose callback: the int kind chosen at construction decides how target is cast and which
 * branch each switching method takes. An instance handed a callback its kind does not expect fails
 * with ClassCastException. Depending on kind, it sends dialog confirm and cancel results to
 * activities and fragments, logs RCSP command results, and builds a UiInfo from a key-settings
 * response for the key-setting presenter. Other kinds start firmware downloads, reset
 * SimulInterpViewModel2 after a save, or show account and profile result dialogs. The post...Data
 * methods forward device mode values into DeviceInfoViewModel LiveData fields.
 */
package app.viewmodel;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioManager;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.OtaInfo;
import com.selviro.yinpage.data.UiInfo;
import com.selviro.yinpage.data.response.MusicListData;
import com.selviro.yinpage.ui.AccountManageActivity;
import com.selviro.yinpage.ui.DeviceFindActivity;
import com.selviro.yinpage.ui.DeviceSelectActivity;
import com.selviro.yinpage.ui.EditPasswordActivity;
import com.selviro.yinpage.ui.EditPhoneActivity;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;
import com.selviro.yinpage.ui.HomeActivity;
import com.selviro.yinpage.ui.OldDeviceFindActivity;
import com.selviro.yinpage.ui.SplashActivity;
import com.selviro.yinpage.ui.UserInfoActivity;
import com.selviro.yinpage.ui.fragment.DeviceFragment;
import com.selviro.yinpage.ui.fragment.DeviceListFragment;
import com.selviro.yinpage.ui.fragment.FirstPairFragment;

import app.listener.ActionCallback;
import app.listener.DeviceModel;
import app.listener.MultiCallbackHandler;
import app.listener.MultiTaskCallback;

import app.ui.listeners.FirmwareUpgradeListener;
import app.ui.listeners.UserInfoMediaCallback;

import app.audio.ResultCallback;

import app.viewmodel2.DeviceFindViewModel;
import app.viewmodel2.DeviceInfoViewModel;
import app.viewmodel2.EqViewModel;
import app.viewmodel2.OtaViewModel;
import app.viewmodel2.StatusCallback;
import app.viewmodel2.UserCallback;

import app.device.DeviceManagerHolder;
import app.device.DeviceRegistry;
import app.device.VolumeChangeManager;
import app.device.listener.WhiteNoiseFragment;
import app.device.model.BtUpgradeModel;
import app.device.model.FindRingCallback;
import app.device.model.FirmwareDownloadCallback;
import app.device.model.ModelCallback;
import app.device.model.KeySettingRcspModel;
import app.device.model.OtaDownloadCallback;

import app.element.SinkItem;
import dialog.ConfirmCallback;
import app.common.Logger;
import app.api.ServiceLocator;
import app.device.type.SoundEffect;
import player.PlayerManager;
import key.UiFunction;
import key.UiAction;
import app.device.mode.ConnectMode;
import app.device.mode.DoubleTapMode;
import app.device.mode.EarMode;
import app.device.mode.GestureType;
import app.device.mode.KeyFunction;
import key.DeviceSide;
import app.device.mode.SwitchMode;
import app.device.mode.TouchAction;
import playback.PlaybackImpl;
import app.stream.Sink;
import app.eq.ViewFinder;
import bridge.DeviceBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

// Shared callback: kind selects what target holds and what each callback does.
public final class ResultDispatcher implements ResultCallback, ResultCallback2, OnRcspActionCallback, UserCallback, ConfirmCallback, androidx.lifecycle.Observer, FindRingCallback, Sink {
    /**
     * Selects the branch in the switching callbacks; onSaved, onChanged, findOptional, onFinish
     * and the post methods ignore it and cast target directly.
     */
    public final int kind;
    /**
     * What the current kind acts on, cast per branch; for kinds 5, 8 and 9 it is an ActionCallback
     * whose own target is the activity.
     */
    public final Object target;

    /**
     * Stores the caller's target as given; unlike the one-argument form, nothing is created or
     * registered.
     */
    public ResultDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 10 shows the picked code. All other kinds, 5 included, call notifyResult, which chooses
     * the success dialog by kind, so a kind without a branch there must carry a
     * UserInfoMediaCallback.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 10: {
                // The phone code picked in the country code dialog, shown as "+code".
                com.selviro.yinpage.ui.EditPhoneActivity activity = (com.selviro.yinpage.ui.EditPhoneActivity) this.target;
                ((nb.EditPhoneBinding) activity.binding).tvAreaCode.setText("+" + (String) obj);
                return;
            }
            case 5:
                Boolean bool = (Boolean) obj;
                notifyResult();
                return;
            default:
                Boolean result = (Boolean) obj;
                notifyResult();
                return;
        }
    }

    /**
     * Kind 23 gets an empty LinkedHashSet as target. Any other kind creates a VolumeChangeManager
     * on the application context and registers it at once, so building one of these has a side
     * effect.
     */
    public ResultDispatcher(int i) {
        this.kind = i;
        if (i != 23) {
            VolumeChangeManager volumeChangeManager = new VolumeChangeManager(ContextUtil.getAppContext());
            this.target = volumeChangeManager;
            volumeChangeManager.register();
            return;
        }
        this.target = new LinkedHashSet();
    }

    /**
     * Kinds 1 and 2 only log the outcome. Every other kind treats the payload as an
     * ADVInfoResponse and target as a KeySettingRcspModel, then turns the key settings into one
     * UiInfo.
     */
    @Override
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        int i = this.kind;
        switch (i) {
            case 1:
            case 2:
                Boolean bool = (Boolean) obj;
                switch (i) {
                    case 1:
                        LogUtil.info("DeviceRenameModelImpl", "\u91cd\u542f\u6210\u529f");
                        break;
                    default:
                        LogUtil.info("EqModelImpl", "configEqInfo onSuccess");
                        break;
                }
                return;
            default:
                ADVInfoResponse response = (ADVInfoResponse) obj;
                KeySettingRcspModel keySettingRcspModel = (KeySettingRcspModel) this.target;
                keySettingRcspModel.getClass();
                // A null response, an empty or null key list, or no current device state each end
                // the call without notifying the presenter.
                if (response != null) {
                    List<ADVInfoResponse.KeySettings> advInfoKeySetList = response.getKeySettingsList();
                    if (advInfoKeySetList != null && !advInfoKeySetList.isEmpty()) {
                        LogUtil.info("KeySettingModelImpl", advInfoKeySetList.toString());
                        // UiInfo starts with the product's action list and the device's function
                        // list; slots not named in the response keep UiInfo's defaults.
                        UiInfo uiInfo = new UiInfo();
                        HashMap devices = DeviceRegistry.devices;
                        product.DeviceModel deviceState = DeviceManagerHolder.manager.getDeviceState();
                        if (deviceState != null) {
                            uiInfo.setUiActionList(product.DeviceModel.getUiActionList());
                            uiInfo.setUiFunctionList(deviceState.getUiFunctionList());
                            for (ADVInfoResponse.KeySettings keySettings : advInfoKeySetList) {
                                // Each of the three scans maps a raw code to the first enum
                                // constant whose value field equals it, or keeps the fallback
                                // (ALL, NONE, NONE). For example, a keyNum with no matching
                                // DeviceSide leaves ALL, whose ordinal then decides below whether
                                // the setting is used.
                                int keyNum = keySettings.getKeyNum();
                                DeviceSide keyPosition = DeviceSide.ALL;
                                DeviceSide[] positions = DeviceSide.values();
                                int positionCount = positions.length;
                                int i1 = 0;
                                while (true) {
                                    if (i1 >= positionCount) {
                                        break;
                                    }
                                    DeviceSide candidate = positions[i1];
                                    if (candidate.value == keyNum) {
                                        keyPosition = candidate;
                                        break;
                                    }
                                    i1++;
                                }
                                int action = keySettings.getAction();
                                UiAction clickType = UiAction.NONE;
                                UiAction[] values = UiAction.values();
                                int length = values.length;
                                int i2 = 0;
                                while (true) {
                                    if (i2 >= length) {
                                        break;
                                    }
                                    UiAction clickType2 = values[i2];
                                    if (clickType2.value == action) {
                                        clickType = clickType2;
                                        break;
                                    }
                                    i2++;
                                }
                                int function = keySettings.getFunction();
                                UiFunction clickFunction = UiFunction.NONE;
                                UiFunction[] values2 = UiFunction.values();
                                int length2 = values2.length;
                                int i3 = 0;
                                while (true) {
                                    if (i3 >= length2) {
                                        break;
                                    }
                                    UiFunction clickFunction2 = values2[i3];
                                    if (clickFunction2.value == function) {
                                        clickFunction = clickFunction2;
                                        break;
                                    }
                                    i3++;
                                }
                                // Branches on declaration order, not on code. Ordinal 0 fills the
                                // left-side slots, ordinal 1 the right-side slots, and any other
                                // ordinal is skipped. Reordering the DeviceSide constants changes
                                // this mapping.
                                int position = keyPosition.ordinal();
                                switch (position) {
                                    case 0:
                                        // Click types also branch on ordinal: ordinals 1 to 4 fill
                                        // the one-, two-, three-click and long-press slots, and
                                        // ordinal 0 or above 4 sets nothing. Two settings for the
                                        // same side and click leave the later one in place.
                                        int leftClick = clickType.ordinal();
                                        switch (leftClick) {
                                            case 1:
                                                uiInfo.setLeftOneClickFunction(clickFunction);
                                                break;
                                            case 2:
                                                uiInfo.setLeftTwoClickFunction(clickFunction);
                                                break;
                                            case 3:
                                                uiInfo.setLeftThreeClickFunction(clickFunction);
                                                break;
                                            case 4:
                                                uiInfo.setLeftLongClickFunction(clickFunction);
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    case 1:
                                        int rightClick = clickType.ordinal();
                                        switch (rightClick) {
                                            case 1:
                                                uiInfo.setRightOneClickFunction(clickFunction);
                                                break;
                                            case 2:
                                                uiInfo.setRightTwoClickFunction(clickFunction);
                                                break;
                                            case 3:
                                                uiInfo.setRightThreeClickFunction(clickFunction);
                                                break;
                                            case 4:
                                                uiInfo.setRightLongClickFunction(clickFunction);
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // The presenter is cast to StatusCallback; when it is null, the built
                            // UiInfo is discarded.
                            ModelCallback keySettingPresenter = keySettingRcspModel.presenter;
                            if (keySettingPresenter != null) {
                                ((StatusCallback) keySettingPresenter).onValue(uiInfo);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Delegates to the target Sink and wraps the result, so a null lookup becomes an empty
     * Optional instead of null.
     */
    @Override
    public final Object findOptional(Object obj) {
        return Optional.ofNullable(((Sink) this.target).findOptional((SinkItem) obj));
    }

    /**
     * Ignores kind and treats target as SimulInterpViewModel2, which saveToDatabase passes with
     * kind 0. postValue is used, so this may run on the save executor's thread.
     */
    @Override
    public final void onSaved(Object obj) {
        Logger.log("SimulInterpViewModel", "\u6570\u636e\u5df2\u4fdd\u5b58 id = " + ((Long) obj));
        SimulInterpViewModel2 viewModel = (SimulInterpViewModel2) this.target;
        viewModel.getClass();
        // Clearing both the JSON cache and si_record_time means a later restoreCache returns early
        // and the timer restarts at 0.
        DeviceModel.getInstance().putString2("simul_interp_cache", "");
        viewModel.items.clear();
        // nextIndex 1 matches restoreCache's size-plus-one rule for an empty list. The two getters
        // create their LiveData and attach recorder callbacks if this is their first call.
        viewModel.nextIndex = 1;
        viewModel.getListLiveData().postValue(new ArrayList<>());
        viewModel.recordTime = 0L;
        DeviceModel.getInstance().putString2("si_record_time", String.valueOf(0L));
        viewModel.getTimeLiveData().postValue(0L);
    }

    /**
     * Kinds 8 and 9 hold an ActionCallback whose own target is the activity. Kinds 6 and 13 return
     * the finder to NORMAL, undoing the RINGING set in onConfirm. Unlisted kinds do nothing.
     */
    @Override
    public final void onCancel() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 6:
                DeviceFindActivity deviceFindActivity = (DeviceFindActivity) obj;
                deviceFindActivity.viewModel.connect(ConnectMode.NORMAL, deviceFindActivity.connectionListener);
                return;
            case 8:
                ((EditPasswordActivity) ((ActionCallback) obj).target).finish();
                return;
            case 9:
                ((EditPhoneActivity) ((ActionCallback) obj).target).finish();
                return;
            case 12:
                ((HomeActivity) obj).finish();
                return;
            case 13:
                ((OldDeviceFindActivity) obj).viewModel.setMode(ConnectMode.NORMAL);
                return;
            case 14:
                ((android.app.Activity) obj).finish();
                return;
            case 15:
                ((SplashActivity) obj).finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinish() {
        ((DeviceFindViewModel) this.target).deviceFindManager.getClass();
    }

    /**
     * Each post method logs the mode, then writes it only if the view model's LiveData already
     * exists, so a value sent before creation is dropped. setValue requires the main thread.
     */
    public final void postCloseKeyData(DoubleTapMode mode) {
        LogUtil.info("DeviceViewModel", "onCloseKeyData mode=" + mode);
        androidx.lifecycle.MutableLiveData liveData = ((DeviceInfoViewModel) this.target).closeKeyLiveData;
        if (liveData != null) {
            liveData.setValue(mode);
        }
    }

    /**
     * Same null-guarded write, targeting dualDeviceLive on the DeviceInfoViewModel target.
     */
    public final void postDualDeviceData(GestureType mode) {
        LogUtil.info("DeviceViewModel", "onDualDeviceData mode=" + mode);
        androidx.lifecycle.MutableLiveData liveData = ((DeviceInfoViewModel) this.target).dualDeviceLive;
        if (liveData != null) {
            liveData.setValue(mode);
        }
    }

    /**
     * Same null-guarded write, targeting dynamicAudioLive.
     */
    public final void postDynamicAudioData(EarMode mode) {
        LogUtil.info("DeviceViewModel", "onDynamicAudioData mode=" + mode);
        androidx.lifecycle.MutableLiveData liveData = ((DeviceInfoViewModel) this.target).dynamicAudioLive;
        if (liveData != null) {
            liveData.setValue(mode);
        }
    }

    /**
     * Kinds 6 and 13 switch the finder to RINGING, which onCancel undoes. Kind 7 opens the system
     * Bluetooth settings, and kinds 8, 9, 12, 14 and 15 finish an activity. Kind 11 starts a
     * firmware download, kind 17 resets EQ, and kind 18 and the default open location settings.
     */
    @Override
    public final void onConfirm() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 6:
                DeviceFindActivity deviceFindActivity = (DeviceFindActivity) obj;
                deviceFindActivity.viewModel.connect(ConnectMode.RINGING, deviceFindActivity.connectionListener);
                // The play button is refreshed only after connect has been asked for RINGING.
                deviceFindActivity.updatePlayButton();
                return;
            case 7:
                ((DeviceSelectActivity) obj).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return;
            case 8:
                ((EditPasswordActivity) ((ActionCallback) obj).target).finish();
                return;
            case 9:
                ((EditPhoneActivity) ((ActionCallback) obj).target).finish();
                return;
            // Mode 1 downloads through the DeviceBridge path and reports failures as BaseError. Any
            // other mode uses the RCSP model, which reports numeric states: 1 for missing device
            // or firmware data, 5 for low battery.
            case 11:
                FirmwareUpgradeActivity firmwareUpgradeActivity = (FirmwareUpgradeActivity) obj;
                OtaViewModel otaViewModel = firmwareUpgradeActivity.viewModel;
                FirmwareUpgradeListener openApiListener = new FirmwareUpgradeListener(firmwareUpgradeActivity);
                boolean isOpenApiUpgrade2 = otaViewModel.mode == 1;
                if (isOpenApiUpgrade2) {
                    MultiCallbackHandler startOtaUseOpenServerCallback = new MultiCallbackHandler(otaViewModel, 7, openApiListener);
                    DeviceBridge deviceInfoOpenApiResponseWrapperModel = otaViewModel.deviceBridge;
                    deviceInfoOpenApiResponseWrapperModel.getClass();
                    HashMap devices = DeviceRegistry.devices;
                    product.DeviceModel deviceState = DeviceManagerHolder.manager.getDeviceState();
                    // With no current device state, or a missing version or URL, the call fails at
                    // once with a bare BaseError, before any network request is made.
                    if (deviceState == null) {
                        startOtaUseOpenServerCallback.onError(new BaseError());
                    } else {
                        String firmwareVersion = ((OtaInfo) deviceInfoOpenApiResponseWrapperModel.info).getUpgradableVersion();
                        String url = ((OtaInfo) deviceInfoOpenApiResponseWrapperModel.info).getFirmwareFileUrl();
                        if (StringUtil.isNullOrEmpty(firmwareVersion) || StringUtil.isNullOrEmpty(url)) {
                            startOtaUseOpenServerCallback.onError(new BaseError());
                        } else {
                            // The file name joins device name, product id and version: name X1,
                            // product 12 and version 1.0.3 give firmware_upgrade_X1_12_1.0.3.
                            String fileName = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s", deviceState.getName(), deviceState.getProductId(), firmwareVersion);
                            // The request is queued rather than run inline, and
                            // OtaDownloadCallback receives the model, the file name and the
                            // error-reporting handler.
                            ServiceLocator.get().newRequest(url).enqueue(new OtaDownloadCallback(deviceInfoOpenApiResponseWrapperModel, fileName, startOtaUseOpenServerCallback));
                        }
                    }
                } else {
                    MultiTaskCallback callback = new MultiTaskCallback(otaViewModel, 7, openApiListener);
                    BtUpgradeModel firmwareUpgradeRcspModelImpl = otaViewModel.rcspHelper;
                    // otaCallbacks is assigned before any check because every failure path below
                    // reports through it with applyState.
                    firmwareUpgradeRcspModelImpl.otaCallbacks = callback;
                    HashMap devices = DeviceRegistry.devices;
                    product.DeviceModel deviceState = DeviceManagerHolder.manager.getDeviceState();
                    if (deviceState == null) {
                        firmwareUpgradeRcspModelImpl.otaCallbacks.applyState(1);
                    } else {
                        AudioManager audioManager = (AudioManager) ContextUtil.getAppContext().getSystemService("audio");
                        boolean playing = false;
                        // Music reported active by AudioManager is stopped before downloading.
                        // forceStop is set first, any current playback is stopped, and the
                        // playback reference is cleared afterwards.
                        if (audioManager != null && audioManager.isMusicActive()) {
                            playing = true;
                        }
                        if (playing) {
                            PlayerManager playerManager = firmwareUpgradeRcspModelImpl.taskState.playerManager;
                            playerManager.forceStop = true;
                            PlaybackImpl playback = playerManager.currentPlayback();
                            if (playback != null) {
                                PlaybackImpl playbackImpl = (PlaybackImpl) playback;
                                playbackImpl.stop();
                            }
                            playerManager.playback = null;
                        }
                        BatteryInfo batteryInfo = firmwareUpgradeRcspModelImpl.batteryInfo;
                        // Either earbud below 30 blocks the upgrade: left 80 and right 29 fails,
                        // while both at exactly 30 passes.
                        if (batteryInfo.getLeftBattery() < 30 || batteryInfo.getRightBattery() < 30) {
                            firmwareUpgradeRcspModelImpl.otaCallbacks.applyState(5);
                        } else {
                            OtaInfo info = firmwareUpgradeRcspModelImpl.otaInfo;
                            String firmwareVersion = info.getUpgradableVersion();
                            String url = info.getFirmwareFileUrl();
                            if (StringUtil.isNullOrEmpty(firmwareVersion) || StringUtil.isNullOrEmpty(url)) {
                                firmwareUpgradeRcspModelImpl.otaCallbacks.applyState(1);
                            } else {
                                // Same file-name pattern as the open-API path, so both paths store
                                // a given firmware under the same name.
                                String fileName = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s", deviceState.getName(), deviceState.getProductId(), firmwareVersion);
                                // FirmwareDownloadCallback receives the RCSP model itself, not a
                                // separate callback, and reports through its otaCallbacks.
                                ServiceLocator.get().newRequest(url).enqueue(new FirmwareDownloadCallback(firmwareUpgradeRcspModelImpl, fileName));
                            }
                        }
                    }
                }
                break;
            case 12:
                ((HomeActivity) obj).finish();
                return;
            case 13:
                ((OldDeviceFindActivity) obj).viewModel.setMode(ConnectMode.RINGING);
                return;
            case 14:
                ((android.app.Activity) obj).finish();
                return;
            case 15:
                ((SplashActivity) obj).finish();
                return;
            // Resets the current controller, then stores the default gains in custom EQ slots 6
            // and 7; the same array instance is passed to both saves.
            case 17:
                DeviceFragment deviceFragment = (DeviceFragment) obj;
                deviceFragment.deviceViewModel.currentController.reset();
                EqViewModel eqViewModel = deviceFragment.audioViewModel;
                float[] gains = ViewFinder.defaultGains;
                eqViewModel.saveCustomEq(6, gains);
                deviceFragment.audioViewModel.saveCustomEq(7, gains);
                return;
            // Kind 18 and the default both open location settings and differ only in which
            // fragment supplies the context.
            case 18:
                LocationUtil.jumpLocationSetting(((DeviceListFragment) obj).requireContext());
                return;
            // Every kind not listed above lands here, so its target must be a FirstPairFragment.
            default:
                LocationUtil.jumpLocationSetting(((FirstPairFragment) obj).requireContext());
                return;
        }
    }

    /**
     * Same null-guarded write, targeting ldacLive.
     */
    public final void postLdacData(TouchAction mode) {
        LogUtil.info("DeviceViewModel", "onLDACData mode=" + mode);
        androidx.lifecycle.MutableLiveData liveData = ((DeviceInfoViewModel) this.target).ldacLive;
        if (liveData != null) {
            liveData.setValue(mode);
        }
    }

    /**
     * LiveData observer that ignores kind and replaces the music dialog's categories with the
     * bottom list of each MusicListData it receives.
     */
    @Override
    public final void onChanged(Object obj) {
        MusicListData music = (MusicListData) obj;
        ((WhiteNoiseFragment) this.target).musicDialog.cates = music.getBottomList();
    }

    /**
     * Same null-guarded write, targeting noiseLive.
     */
    public final void postNoiseData(KeyFunction mode) {
        LogUtil.info("DeviceViewModel", "onNoiseData mode=" + mode);
        androidx.lifecycle.MutableLiveData liveData = ((DeviceInfoViewModel) this.target).noiseLive;
        if (liveData != null) {
            liveData.setValue(mode);
        }
    }

    /**
     * Same null-guarded write, targeting spatialAudioLive.
     */
    public final void postSpatialAudioData(SwitchMode mode) {
        LogUtil.info("DeviceViewModel", "onSpatialAudioData mode=" + mode);
        androidx.lifecycle.MutableLiveData liveData = ((DeviceInfoViewModel) this.target).spatialAudioLive;
        if (liveData != null) {
            liveData.setValue(mode);
        }
    }

    /**
     * Success path shared by both onSuccess branches. Kind 5 shows the deletion dialog with a
     * kind-23 ActionCallback that wraps this dispatcher. Any other kind expects a
     * UserInfoMediaCallback, shows the modification dialog, then reloads the user info.
     */
    public final void notifyResult() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 5:
                AccountManageActivity activity = (AccountManageActivity) ((ActionCallback) obj).target;
                String string = activity.getString(R.string.delete_successfully);
                ActionCallback callback = new ActionCallback(23, this);
                int i2 = AccountManageActivity.DEFAULT_MODE;
                activity.showResultDialog(true, string, callback);
                return;
            default:
                UserInfoActivity.showResultDialog(((UserInfoMediaCallback) obj).activity, true, ((UserInfoMediaCallback) obj).activity.getString(R.string.modification_successful));
                ((UserInfoMediaCallback) obj).activity.refreshUserInfo();
                return;
        }
    }

    /**
     * Logs, then sets the sound-effect mode on volumeGearLive; nothing is written while that field
     * is null.
     */
    public final void postVolumeGearData(SoundEffect mode) {
        LogUtil.info("DeviceViewModel", "onVolumeGearData mode=" + mode);
        Object obj = this.target;
        androidx.lifecycle.MutableLiveData liveData = ((DeviceInfoViewModel) obj).volumeGearLive;
        if (liveData != null) {
            ((DeviceInfoViewModel) obj).volumeGearLive.setValue(mode);
        }
    }

    /**
     * Error counterpart of the kind 1 and 2 success logging; every other kind ignores the error.
     */
    @Override
    public final void onError(BluetoothDevice bluetoothDevice, com.jieli.bluetooth.bean.base.BaseError baseError) {
        switch (this.kind) {
            case 1:
                LogUtil.info("DeviceRenameModelImpl", "\u91cd\u542f\u5931\u8d25");
                return;
            case 2:
                LogUtil.info("EqModelImpl", "configEqInfo onError");
                return;
            default:
                return;
        }
    }

    /**
     * Kind 5 shows the deletion-failed dialog with no follow-up callback, and kind 16 shows the
     * modification-failed dialog without refreshing. Any other kind expects a DeviceFindViewModel
     * target.
     */
    @Override
    public final void onFail() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 5:
                AccountManageActivity activity = (AccountManageActivity) ((ActionCallback) obj).target;
                String string = activity.getString(R.string.delete_failed);
                int i2 = AccountManageActivity.DEFAULT_MODE;
                activity.showResultDialog(false, string, null);
                return;
            case 16:
                UserInfoActivity.showResultDialog(((UserInfoMediaCallback) obj).activity, true, ((UserInfoMediaCallback) obj).activity.getString(R.string.modification_failed));
                return;
            default:
                ((DeviceFindViewModel) obj).deviceFindManager.getClass();
                return;
        }
    }
}
