/*
 * Routes live-data updates and picker choices into the device page. One class serves many
 * observers, and each is built with a kind code that picks the branch in onChanged and in
 * onOptionSelected; every branch reads the fragment's binding and view models. Kind 0 handles
 * connect and disconnect: it lays out the panel from the current device's capabilities, then
 * queries the earbuds for what they support. Other kinds copy single values, such as battery,
 * switches, EQ and ANC, into views. FirmwareVersionCallback finishes the firmware-version query
 * that kind 0 starts for connect type 2.
 */
package app.device.listener;

import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.s3_2;
import androidx.emoji2.text.w_2;
import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.bumptech.glide.manager.s_2;
import com.umeng.commonsdk.a_2;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.data.DevicePopInfo;
import com.selviro.yinpage.ui.fragment.DeviceFragment;

import adapter.DeviceImageAdapter;
import databinding.FragmentDeviceBinding;
import dialog.DeviceInfoDialog;
import dialog.OptionCallback;
import mapping.ProductTypeMapper;
import model.ChargingCaseDevice;
import app.data.CommonEqInfo;
import product.EqPreset;
import model.ModeSwitchDevice;
import app.device.type.SoundEffect;
import app.device.model.DevicePopController;
import app.device.AppPrefs;
import app.device.mode.AncMode;
import app.device.mode.EarMode;
import app.device.mode.EqMode;
import app.device.mode.GestureType;
import app.device.mode.KeyFunction;
import app.device.mode.SwitchMode;
import app.device.mode.SwitchStateFive;
import app.device.mode.SwitchStateFour;
import app.device.mode.SwitchStateOne;
import app.device.mode.TouchAction;
import app.device.mode.VoiceModeType;
import app.viewmodel2.PopupPrefs;

public final class DeviceUiUpdater implements Observer, OptionCallback {

    /**
     * Set by whoever registers the instance. It must match the type the observed live data emits,
     * because each branch casts value without checking.
     */
    public final int kind;
    public final DeviceFragment fragment;

    public DeviceUiUpdater(DeviceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final void onChanged(Object value) {
        DeviceFragment fragment = this.fragment;
        FragmentDeviceBinding binding = (FragmentDeviceBinding) fragment.binding;
        switch (kind) {
            case 10: {
                String arg1 = (String) value;
                // Kind 10: value is the name shown in the connect label, and deviceLive decides
                // the wording; only Boolean.TRUE counts as connected, so a null state shows the
                // disconnected text.
                Boolean isConnect = (Boolean) fragment.deviceViewModel.getDeviceLive().getValue();
                binding.connectText.setText(Boolean.TRUE.equals(isConnect) ? fragment.getString(R.string.connected_device, arg1) : fragment.getString(R.string.disconnected_device, arg1));
            }
            break;
            case 16: {
                AncMode arg1 = (AncMode) value;
                fragment.updateTabStyles(arg1);
            }
            break;
            case 0: {
                // Kind 0: value is the connection state. The layout part below runs whenever a
                // current device exists, connected or not; only the query part depends on the
                // state.
                boolean arg1 = (boolean) value;
                LogUtil.info(fragment.tag, "updateConnectStateUI = " + arg1);
                product.DeviceModel currentDevice = AppPrefs.registry.currentDevice();
                if (currentDevice != null) {
                    binding.deviceImage.setImageResource(currentDevice.getImageRes());
                    // A device with more than one image hides the single image and relies on
                    // imageList; a null or one-entry array keeps the single image visible. The
                    // adapter is set in both cases.
                    if (currentDevice.getImages() != null && currentDevice.getImages().length > 1) {
                        binding.deviceImage.setVisibility(View.GONE);
                    } else {
                        binding.deviceImage.setVisibility(View.VISIBLE);
                    }
                    DeviceImageAdapter adapter = new DeviceImageAdapter(fragment, currentDevice.getImages());
                    binding.imageList.setAdapter(adapter);
                    // Panel mode ordinal 0 shows all three rows, 1 drops the bottom row and 2
                    // keeps only the bottom row; any other ordinal leaves the rows as they were.
                    switch (ProductTypeMapper.ordinalOf(currentDevice.getPanelMode())) {
                        case 0:
                            binding.panelRowTop.setVisibility(View.VISIBLE);
                            binding.panelRowMid.setVisibility(View.VISIBLE);
                            binding.panelRowBottom.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            binding.panelRowTop.setVisibility(View.VISIBLE);
                            binding.panelRowMid.setVisibility(View.VISIBLE);
                            binding.panelRowBottom.setVisibility(View.GONE);
                            break;
                        case 2:
                            binding.panelRowTop.setVisibility(View.GONE);
                            binding.panelRowMid.setVisibility(View.GONE);
                            binding.panelRowBottom.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Control mode ordinal 0 hides the whole control row; 1 shows both buttons, 2
                    // only the first and 3 only the second. Button 0 is not changed here.
                    switch (ProductTypeMapper.ordinalOf(currentDevice.getControlMode())) {
                        case 0:
                            binding.controlRow.setVisibility(View.GONE);
                            break;
                        case 1:
                            binding.controlRow.setVisibility(View.VISIBLE);
                            binding.ancBtn1.setVisibility(View.VISIBLE);
                            binding.ancIcon1.setVisibility(View.VISIBLE);
                            binding.ancBtn2.setVisibility(View.VISIBLE);
                            binding.ancIcon2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            binding.controlRow.setVisibility(View.VISIBLE);
                            binding.ancBtn1.setVisibility(View.VISIBLE);
                            binding.ancIcon1.setVisibility(View.VISIBLE);
                            binding.ancBtn2.setVisibility(View.GONE);
                            binding.ancIcon2.setVisibility(View.GONE);
                            break;
                        case 3:
                            binding.controlRow.setVisibility(View.VISIBLE);
                            binding.ancBtn1.setVisibility(View.GONE);
                            binding.ancIcon1.setVisibility(View.GONE);
                            binding.ancBtn2.setVisibility(View.VISIBLE);
                            binding.ancIcon2.setVisibility(View.VISIBLE);
                            break;
                    }
                    currentDevice.getClass();
                    binding.contentRow.setVisibility(View.VISIBLE);
                    // proView depends only on the device type, while the badge below needs both
                    // isPro and the device being exactly REAL_2_PRO.
                    if (currentDevice instanceof ChargingCaseDevice) {
                        binding.proView.setVisibility(View.VISIBLE);
                    } else {
                        binding.proView.setVisibility(View.GONE);
                    }
                    if (currentDevice.isPro() && currentDevice == product.DeviceModel.REAL_2_PRO) {
                        binding.proBadge.setVisibility(View.VISIBLE);
                    } else {
                        binding.proBadge.setVisibility(View.GONE);
                    }
                    // Each feature row follows one capability flag of the device; hiddenView is
                    // hidden whatever the device.
                    binding.featureSoundEffect.setVisibility(currentDevice.hasSoundEffect() ? View.VISIBLE : View.GONE);
                    binding.featureAnc.setVisibility(currentDevice.hasAnc() ? View.VISIBLE : View.GONE);
                    binding.modeSwitchView.setVisibility(currentDevice instanceof ModeSwitchDevice ? View.VISIBLE : View.GONE);
                    binding.featureEarMode.setVisibility(currentDevice.hasEarMode() ? View.VISIBLE : View.GONE);
                    binding.featureVoiceMode.setVisibility(currentDevice.hasVoiceMode() ? View.VISIBLE : View.GONE);
                    binding.featureEqPreset.setVisibility(currentDevice.hasEqPreset() ? View.VISIBLE : View.GONE);
                    binding.featureTouchAction.setVisibility(currentDevice.hasTouchAction() ? View.VISIBLE : View.GONE);
                    binding.featureKeyFunction.setVisibility(currentDevice.hasKeyFunction() ? View.VISIBLE : View.GONE);
                    binding.featureSwitchMode.setVisibility(currentDevice.hasSwitchMode() ? View.VISIBLE : View.GONE);
                    binding.featureGesture.setVisibility(currentDevice.hasGesture() ? View.VISIBLE : View.GONE);
                    binding.hiddenView.setVisibility(View.GONE);
                    binding.featureSwitchState.setVisibility(currentDevice.hasSwitchState() ? View.VISIBLE : View.GONE);
                    binding.featureDeviceCase.setVisibility(currentDevice.hasDeviceCase() ? View.VISIBLE : View.GONE);
                }
                // On connect, the status queries go out first, the audio store is cleared, and
                // then device info is queried. The capability-based queries follow only if a
                // current device is still registered when read again here.
                if (arg1) {
                    fragment.deviceViewModel.currentController.queryBattery();
                    fragment.deviceViewModel.currentController.queryVersion();
                    fragment.deviceViewModel.currentController.queryEarStatus();
                    fragment.deviceViewModel.currentController.queryFirmware();
                    fragment.deviceViewModel.currentController.queryRuntime();
                    fragment.deviceViewModel.currentController.queryLanguage();
                    fragment.audioViewModel.audioStore.reset();
                    fragment.deviceViewModel.currentController.queryDeviceInfo();
                    product.DeviceModel deviceState = AppPrefs.registry.currentDevice();
                    if (deviceState != null) {
                        // Connect type 2 asks the earbuds for the firmware version through the
                        // comm manager, and FirmwareVersionCallback writes the answer into
                        // deviceNameText later. Other types show the version the player view model
                        // already holds. With no comm manager, nothing is sent and the row keeps
                        // its text.
                        if (deviceState.getConnectType() == 2) {
                            // The settings helper (s3_2) holds the current SPP comm manager in c.
                            app.viewmodel2.DeviceSettingsViewModel playerViewModel = fragment.playerViewModel;
                            s3_2 commHelper = playerViewModel.rcspHelper;
                            DeviceCommManager commManager = (DefaultDeviceCommManager) commHelper.c;
                            if (commManager != null) {
                                commManager.sendRequest(new DeviceInfoRequest(DeviceInfoRequest.INFO_FIRMWARE_VERSION),
                                        new FirmwareVersionCallback(fragment));
                            }
                        } else {
                            binding.deviceNameText.setText(fragment.playerViewModel.getFirmwareVersion());
                        }
                        // Each query below is sent only when the device reports the matching
                        // capability, so unsupported features are never asked for.
                        if (deviceState instanceof ModeSwitchDevice) {
                            fragment.deviceViewModel.currentController.queryPresetList();
                        }
                        if (deviceState.hasSoundEffect()) {
                            fragment.deviceViewModel.currentController.querySoundEffect();
                        }
                        if (deviceState.hasAnc()) {
                            fragment.deviceViewModel.currentController.queryAnc();
                        }
                        if (deviceState.hasEqPreset()) {
                            fragment.deviceViewModel.currentController.queryEqPreset();
                        }
                        if (deviceState.hasTouchAction()) {
                            fragment.deviceViewModel.currentController.queryTouchAction();
                        }
                        if (deviceState.hasKeyFunction()) {
                            fragment.deviceViewModel.currentController.queryKeyFunction();
                        }
                        if (deviceState.hasSwitchMode()) {
                            fragment.deviceViewModel.currentController.querySwitchMode();
                        }
                        if (deviceState.hasGesture()) {
                            fragment.deviceViewModel.currentController.queryGesture();
                        }
                        if (deviceState.hasMusicMode()) {
                            fragment.deviceViewModel.currentController.queryMusicMode();
                        }
                    }
                } else {
                    // On disconnect the three battery texts fall back to "-" and the page returns
                    // to its home tab; the feature layout above is not cleared.
                    binding.leftBatteryText.setText("-");
                    binding.rightBatteryText.setText("-");
                    binding.caseBatteryText.setText("-");
                    fragment.backToHomeTab();
                }
            }
            break;
            case 14: {
                // Kind 14: a level of 0 is shown as "-" and any other level as a percentage. For
                // example, left 85, right 0 and case 40 show "85%", "-" and "40%".
                BatteryInfo arg1 = (BatteryInfo) value;
                int arg = arg1.getLeftBattery();
                binding.leftBatteryText.setText(arg == 0 ? "-" : arg + "%");
                int arg2 = arg1.getRightBattery();
                binding.rightBatteryText.setText(arg2 == 0 ? "-" : arg2 + "%");
                int arg3 = arg1.getCaseBattery();
                binding.caseBatteryText.setText(arg3 == 0 ? "-" : arg3 + "%");
            }
            break;
            case 13: {
                // Kind 13: value is a license string. A null or empty string does nothing, and so
                // does a missing current DeviceInfo.
                String arg1 = (String) value;
                if (!TextUtils.isEmpty(arg1)) {
                    DeviceInfo info = AppPrefs.registry.currentInfo();
                    if (info != null) {
                        UserInfo userInfo = new UserInfo();
                        s_2 session = w_2.a;
                        UserInfo old = session.m();
                        // The user name is the stored email when there is a non-empty one;
                        // otherwise it is the device's ANDROID_ID.
                        String email = (old != null && old.getEmail() != null) ? old.getEmail() : null;
                        String androidId = Settings.Secure.getString(fragment.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                        userInfo.setUserName(TextUtils.isEmpty(email) ? androidId : email);
                        session.G(true);
                        session.H(userInfo);
                        LogUtil.info(fragment.tag, "license received");
                        // The device is identified by the MAC from the current DeviceInfo, and the
                        // license string is the last auth value set before the AI home starts.
                        FeatureAi.getInstance().setDeviceId(info.getMac()).setDeviceAuthInfo("39", "22", arg1);
                        FeatureAi.getInstance().startAIHome();
                    }
                }
            }
            break;
            case 15: {
                VoiceModeType mode = (VoiceModeType) value;
                // Kind 15: every ANC button, label, icon and text is first deselected and set to
                // text_color. Then only the one matching the mode ordinal is selected and set to
                // primary_color; an ordinal above 2 leaves all of them cleared and ancSettings
                // unchanged.
                binding.ancBtn1.setSelected(false);
                binding.ancBtn0.setSelected(false);
                binding.ancBtn2.setSelected(false);
                binding.ancLabel0.setSelected(false);
                binding.ancLabel1.setSelected(false);
                a_2.n(fragment, R.color.text_color, binding.ancIcon1);
                a_2.n(fragment, R.color.text_color, binding.ancIcon2);
                a_2.n(fragment, R.color.text_color, binding.ancIcon0);
                a_2.n(fragment, R.color.text_color, binding.ancText0);
                binding.ancText1.setTextColor(fragment.requireContext().getColor(R.color.text_color));
                LogUtil.info(fragment.tag, "ancMode = " + mode);
                int ordinal = mode.ordinal();
                if (ordinal == 0) {
                    binding.ancBtn0.setSelected(true);
                    a_2.n(fragment, R.color.primary_color, binding.ancIcon0);
                    binding.ancLabel0.setSelected(true);
                    a_2.n(fragment, R.color.primary_color, binding.ancText0);
                    binding.ancSettings.setVisibility(View.GONE);
                } else if (ordinal == 1) {
                    binding.ancBtn1.setSelected(true);
                    a_2.n(fragment, R.color.primary_color, binding.ancIcon1);
                    binding.ancLabel1.setSelected(true);
                    a_2.n(fragment, R.color.primary_color, binding.ancText1);
                    product.DeviceModel currentDevice = AppPrefs.registry.currentDevice();
                    // ANC settings appear only for ordinal 1 on a pro device; ordinals 0 and 2
                    // hide them. Ordinal 2 has no label to select and no text to recolour.
                    if (currentDevice != null && currentDevice.isPro()) {
                        binding.ancSettings.setVisibility(View.VISIBLE);
                    } else {
                        binding.ancSettings.setVisibility(View.GONE);
                    }
                } else if (ordinal == 2) {
                    binding.ancBtn2.setSelected(true);
                    a_2.n(fragment, R.color.primary_color, binding.ancIcon2);
                    binding.ancSettings.setVisibility(View.GONE);
                }
            }
            break;
            case 4: {
                SwitchStateFour state = (SwitchStateFour) value;
                // Kind 4: switchFour is checked only for ON. The first of kinds 4 and 5 to arrive
                // while initialized is set unchecks the other switch and clears the flag, so later
                // updates leave the other switch alone.
                binding.switchFour.setChecked(state == SwitchStateFour.ON);
                if (fragment.initialized) {
                    binding.switchFive.setChecked(false);
                    fragment.initialized = false;
                }
            }
            break;
            case 5: {
                SwitchStateFive state = (SwitchStateFive) value;
                // Kind 5 mirrors kind 4 with the two switches swapped; both kinds share the one
                // initialized flag.
                binding.switchFive.setChecked(state == SwitchStateFive.ON);
                if (fragment.initialized) {
                    binding.switchFour.setChecked(false);
                    fragment.initialized = false;
                }
            }
            break;
            case 20: {
                SwitchStateOne state = (SwitchStateOne) value;
                // Kinds 20, 9, 2, 7, 8, 3 and 23 each check their switch only when the value
                // equals ON; any other value, null included, unchecks it.
                binding.switchOne.setChecked(state == SwitchStateOne.ON);
            }
            break;
            case 9: {
                KeyFunction state = (KeyFunction) value;
                binding.keySwitch.setChecked(state == KeyFunction.ON);
            }
            break;
            // Kind 2 (ldacLive) carries the LDAC state as kind 7 does.
            case 2:
            case 7: {
                TouchAction action = (TouchAction) value;
                binding.touchSwitch.setChecked(action == TouchAction.ON);
            }
            break;
            case 8: {
                GestureType state = (GestureType) value;
                binding.gestureSwitch.setChecked(state == GestureType.ON);
            }
            break;
            // Kind 3 is spatial audio (spatialAudioLive carries SwitchMode).
            case 3: {
                SwitchMode state = (SwitchMode) value;
                binding.switchMode.setChecked(state == SwitchMode.ON);
            }
            break;
            // Kind 6 is the custom EQ (EqViewModel.customEqLive); the popup (kind 1) is the default.
            case 6: {
                CommonEqInfo arg1 = (CommonEqInfo) value;
                // Kind 6: a null preset means a custom curve and shows the custom label; otherwise
                // the preset's display name is shown.
                if (arg1.preset == null) {
                    binding.eqPresetText.setText(R.string.custom);
                } else {
                    binding.eqPresetText.setText(((EqPreset) arg1.preset).getDisplayName());
                }
            }
            break;
            case 19: {
                boolean isPlay = (boolean) value;
                // Kind 19: value is the play state reported after a Bluetooth action.
                binding.playButton.setSelected(isPlay);
                LogUtil.info(fragment.tag, "蓝牙操作后反馈----isPlay = " + isPlay);
                // Removing refreshTask from mainHandler stops that pending run from touching the
                // button after this state has been shown; the button is then made clickable here
                // instead.
                fragment.mainHandler.removeCallbacks(fragment.refreshTask);
                binding.playButton.setClickable(true);
            }
            break;
            // The dynamic-audio value (EarMode, dynamicAudioLive): the page observes no live of this
            // type today, so kind 23 is kept free for it.
            case 23: {
                EarMode state = (EarMode) value;
                binding.earModeSwitch.setChecked(state == EarMode.ON);
            }
            break;
            case 11: {
                SoundEffect state = (SoundEffect) value;
                // Kinds 11 and 12 both show the effect's string resource. Kind 11 resolves it
                // through getString, and kind 12 passes the ID straight to setText.
                binding.toneText.setText(fragment.getString(state.resId));
            }
            break;
            case 12: {
                SoundEffect state = (SoundEffect) value;
                binding.toneText.setText(state.resId);
            }
            break;
            case 17: {
                EqMode state = (EqMode) value;
                // Kind 17: only GAME and NORMAL have their own labels; every other value, null
                // included, shows the cinema label.
                if (state == EqMode.GAME) {
                    binding.modeText.setText(R.string.game_mode);
                } else if (state == EqMode.NORMAL) {
                    binding.modeText.setText(R.string.music_mode);
                } else {
                    binding.modeText.setText(R.string.cinema_mode);
                }
            }
            break;
            // Kind 21 is the firmware version (DeviceSettingsViewModel.versionLive).
            case 21: {
                String arg1 = (String) value;
                // deviceNameText is also written by the kind 0 version display and by
                // FirmwareVersionCallback, so whichever writes last is shown.
                binding.deviceNameText.setText(arg1);
            }
            break;
            case 18: {
                int arg1 = (int) value;
                // Kind 18: the integer goes to the progress bar as it is.
                binding.progressBar.setProgress(arg1);
            }
            break;
            default: {
                // Every kind not listed above, kind 1 included, treats value as DevicePopInfo and
                // drives the pairing dialog.
                DevicePopInfo data = (DevicePopInfo) value;
                boolean isConnect = data.getDeviceInfo().isConnected();
                DeviceInfoDialog dialog = fragment.pairingDialog;
                if (isConnect) {
                    DevicePopController popupController = fragment.settingsViewModel.popupController;
                    // A connected update with pendingPopup set clears the flag and ends the
                    // branch. It shows the dialog only if auto popup is on, the page is visible,
                    // the dialog is not already up and battery info exists. For example, with a
                    // pending popup and auto popup off, the flag is cleared, nothing is shown and
                    // the hide below is skipped.
                    if (popupController.pendingPopup) {
                        popupController.pendingPopup = false;
                        if (PopupPrefs.isAutoPopupEnabled()) {
                            String tag = fragment.tag;
                            if (!fragment.isDetached() && !fragment.isHidden() && !dialog.isAdded() && data.getBatteryInfo() != null) {
                                dialog.devicePopInfo = data;
                                try {
                                    // A failed show is logged and dropped; pendingPopup stays
                                    // cleared, so the popup is not retried.
                                    dialog.showDialog(fragment.getChildFragmentManager(), tag);
                                } catch (IllegalStateException e) {
                                    LogUtil.info(tag, "showDeviceDialog ERROR");
                                }
                            }
                        }
                        break;
                    }
                }
                // Disconnected updates, and connected ones with no pending popup, hide the dialog
                // if it is showing on a visible page.
                if (dialog.isAdded() && !fragment.isDetached() && !fragment.isHidden()) {
                    dialog.hideDialog();
                }
            }
            break;
        }
    }

    @Override public final void onOptionSelected(int index, String option) {
        DeviceFragment fragment = this.fragment;
        switch (kind) {
            // Kind 22: index 0, 1 and 2 pick HIGH, MIDDLE and LOW; any other index, negative ones
            // included, picks NONE. The option text is not used.
            case 22: {
                if (index == 0) {
                    fragment.deviceViewModel.currentController.setSoundEffect(SoundEffect.HIGH);
                } else if (index == 1) {
                    fragment.deviceViewModel.currentController.setSoundEffect(SoundEffect.MIDDLE);
                } else if (index == 2) {
                    fragment.deviceViewModel.currentController.setSoundEffect(SoundEffect.LOW);
                } else {
                    fragment.deviceViewModel.currentController.setSoundEffect(SoundEffect.NONE);
                }
            }
            break;
            default: {
                // Every other kind sets the EQ mode: index 0 gives NORMAL, 1 gives GAME and
                // anything else gives CINEMA.
                if (index == 0) {
                    fragment.deviceViewModel.currentController.setEqMode(EqMode.NORMAL);
                } else if (index == 1) {
                    fragment.deviceViewModel.currentController.setEqMode(EqMode.GAME);
                } else {
                    fragment.deviceViewModel.currentController.setEqMode(EqMode.CINEMA);
                }
            }
            break;
        }
    }

    /**
     * The SPP earbuds' answer to the firmware-version query (info key 0x02, little endian as the
     * comm manager's IntValuePayloadHandler reads it: patch, minor, major) shown as
     * "major.minor.patch" in the device name row, on the main
     * thread and only while the page's view exists.
     */
    public static final class FirmwareVersionCallback implements DeviceCommManager.RequestCallback {
        public final DeviceFragment fragment;

        public FirmwareVersionCallback(DeviceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onComplete(com.galvozo.devicemanager.cmd.Request request, Object result) {
            if (!(result instanceof java.util.Map)) {
                return;
            }
            // The row is updated only for a Map result holding a non-empty byte array under the
            // firmware key; anything else leaves it unchanged.
            Object raw = ((java.util.Map) result).get(DeviceInfoRequest.INFO_FIRMWARE_VERSION);
            if (!(raw instanceof byte[]) || ((byte[]) raw).length == 0) {
                return;
            }
            byte[] bytes = (byte[]) raw;
            int version = 0;
            // Bytes are folded from last to first, so bytes[0] lands in the lowest byte. For
            // example, {3, 1, 2} gives 0x020103, shown as "2.1.3". Only the first three bytes
            // reach the text.
            for (int i = bytes.length - 1; i >= 0; i--) {
                version = (version << 8) | (bytes[i] & 0xFF);
            }
            final String text = ((version >> 16) & 0xFF) + "." + ((version >> 8) & 0xFF) + "." + (version & 0xFF);
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (fragment.binding != null && fragment.isAdded()) {
                    ((FragmentDeviceBinding) fragment.binding).deviceNameText.setText(text);
                }
            });
        }

        /**
         * A timed-out query leaves the device name row as it was.
         */
        @Override
        public void onTimeout(com.galvozo.devicemanager.cmd.Request request) {
        }
    }
}
