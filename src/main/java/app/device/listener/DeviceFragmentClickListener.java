/*
 * Handles clicks on the device screen's views, with actionId choosing the action. Some cases open
 * dialogs filled from AppPrefs and the view model's live data, some launch activities through
 * ActivityUtil, and the rest send ANC, voice-mode or playback commands to
 * deviceViewModel.currentController. Most voice and ANC cases first call isCurrentSupported and,
 * when it returns true, show the call_not_anc_tip toast instead of sending a command. Case 1 and
 * the default case disable both ANC buttons and post fragment.dismissTask after 5000 ms. Case 21
 * disables the play button and reposts refreshTask after 2000 ms.
 */
package app.device.listener;

import android.os.Handler;
import android.view.View;

import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceInfo;
import com.selviro.yinpage.ui.DeviceFindActivity;
import com.selviro.yinpage.ui.DeviceNameActivity;
import com.selviro.yinpage.ui.EqSettingsActivity;
import com.selviro.yinpage.ui.FirmwareUpgradeActivity;
import com.selviro.yinpage.ui.KeySettingActivity;
import com.selviro.yinpage.ui.LDACActivity;
import com.selviro.yinpage.ui.fragment.DeviceFragment;

import app.device.AppPrefs;
import app.device.DeviceRegistry;
import app.viewmodel.ResultDispatcher;
import app.viewmodel2.DeviceInfoViewModel;

import databinding.FragmentDeviceBinding;

import dialog.ListeningModeDialog;
import dialog.PickerDialog;
import dialog.ToneVolumeDialog;

import app.device.type.SoundEffect;

import app.device.mode.AncMode;
import app.device.mode.EqMode;
import app.device.mode.VoiceModeType;

import util.DeviceUtil;

import java.util.HashMap;
import java.util.List;

public final class DeviceFragmentClickListener implements View.OnClickListener {
    // Selects which view of the fragment this listener handles.
    public final int actionId;
    /**
     * Owning screen; it supplies the view model, dialogs, binding, handler, pending tasks and
     * string resources used by every case.
     */
    public final DeviceFragment fragment;

    /**
     * No range check: any actionId not matched below runs the default branch.
     */
    public DeviceFragmentClickListener(DeviceFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            // Listening-mode picker. Nothing happens if the dialog is already added or no battery
            // state is stored.
            case 18:
                ListeningModeDialog listeningModeDialog = fragment.modeDialog;
                if (!listeningModeDialog.isAdded()) {
                    HashMap devicesMap = DeviceRegistry.devices;
                    product.DeviceModel batteryState = AppPrefs.INSTANCE.getBatteryState();
                    if (batteryState != null) {
                        // Three items (music, game, cinema) when cinema mode is supported,
                        // otherwise two.
                        if (batteryState.supportsCinemaMode()) {
                            listeningModeDialog.setItems(List.of(fragment.getString(R.string.music_mode), fragment.getString(R.string.game_mode), fragment.getString(R.string.cinema_mode)));
                        } else {
                            listeningModeDialog.setItems(List.of(fragment.getString(R.string.music_mode), fragment.getString(R.string.game_mode)));
                        }
                        EqMode listeningMode = (EqMode) fragment.deviceViewModel.getEqLive().getValue();
                        // EqMode ordinals 0 to 2 select the matching row. A null value or any
                        // other ordinal keeps whatever selectedIndex the dialog already held.
                        if (listeningMode != null) {
                            int iOrdinal = listeningMode.ordinal();
                            if (iOrdinal == 0) {
                                listeningModeDialog.selectedIndex = 0;
                            } else if (iOrdinal == 1) {
                                listeningModeDialog.selectedIndex = 1;
                            } else if (iOrdinal == 2) {
                                listeningModeDialog.selectedIndex = 2;
                            }
                        }
                        listeningModeDialog.title = fragment.getString(R.string.mode_switch);
                        listeningModeDialog.showDialog(fragment.getChildFragmentManager(), fragment.tag);
                        // Selection results go to a DeviceUiUpdater built with code 23 for this
                        // fragment.
                        listeningModeDialog.listener = new DeviceUiUpdater(fragment, 23);
                    }
                }
                break;

            // Voice mode OFF with only the isCurrentSupported guard; unlike the default case, it
            // does not disable buttons or post a timer.
            case 16:
                if (fragment.deviceViewModel.isCurrentSupported()) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.call_not_anc_tip));
                } else {
                    fragment.deviceViewModel.currentController.setVoiceMode(VoiceModeType.OFF);
                }
                break;

            // Same guard as case 16, sending VoiceModeType.PASS.
            case 17:
                if (fragment.deviceViewModel.isCurrentSupported()) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.call_not_anc_tip));
                } else {
                    fragment.deviceViewModel.currentController.setVoiceMode(VoiceModeType.PASS);
                }
                break;

            // Publishes the stored device info's license into batteryLive. It needs a non-null
            // DeviceInfo and a license longer than 15 characters, so 16 characters pass and 15 do
            // not.
            case 15:
                DeviceInfoViewModel deviceInfoViewModel2 = fragment.deviceViewModel;
                HashMap devicesMap2 = DeviceRegistry.devices;
                DeviceInfo deviceInfoK = AppPrefs.INSTANCE.getDeviceInfo();
                if (deviceInfoK != null && deviceInfoK.getLicense() != null && deviceInfoK.getLicense().length() > 15) {
                    deviceInfoViewModel2.batteryLive.setValue(deviceInfoK.getLicense());
                }
                break;

            case 14:
                if (fragment.deviceViewModel.isCurrentSupported()) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.call_not_anc_tip));
                } else {
                    fragment.deviceViewModel.currentController.setVoiceMode(VoiceModeType.ANC);
                }
                break;

            // Confirmation dialog for a reset, with the outcome routed through ResultDispatcher
            // code 17 and this fragment.
            case 13:
                DeviceFragment deviceFragment = fragment;
                deviceFragment.showDialog(deviceFragment.getString(R.string.reset_device), fragment.getString(R.string.reset_device_tip), new ResultDispatcher(17, deviceFragment));
                break;

            // Tone-volume picker, shown only when the dialog is not already added and a battery
            // state exists.
            case 12:
                ToneVolumeDialog toneVolumeDialog = fragment.modeDialog;
                if (!toneVolumeDialog.isAdded()) {
                    HashMap devicesMap3 = DeviceRegistry.devices;
                    if (AppPrefs.INSTANCE.getBatteryState() != null) {
                        // Four fixed levels; index 0 is high and index 3 is none.
                        List<String> toneLevels = List.of(fragment.getString(R.string.high), fragment.getString(R.string.middle), fragment.getString(R.string.low), fragment.getString(R.string.none));
                        if (toneLevels != null) {
                            toneVolumeDialog.items = toneLevels;
                        }
                        DeviceInfoViewModel deviceInfoViewModel3 = fragment.deviceViewModel;
                        // Creates the live data on demand so the getValue call below always has an
                        // object to read. A newly created one holds no value and leads to index 3.
                        if (deviceInfoViewModel3.findEarLive == null) {
                            deviceInfoViewModel3.findEarLive = new androidx.lifecycle.MutableLiveData();
                        }
                        SoundEffect soundEffect2 = (SoundEffect) deviceInfoViewModel3.findEarLive.getValue();
                        if (soundEffect2 != null) {
                            // Ordinals 0 to 3 map to the same row index. A null value selects
                            // index 3 (none).
                            int iOrdinal2 = soundEffect2.ordinal();
                            if (iOrdinal2 == 0) {
                                toneVolumeDialog.selectedIndex = 0;
                            } else if (iOrdinal2 == 1) {
                                toneVolumeDialog.selectedIndex = 1;
                            } else if (iOrdinal2 == 2) {
                                toneVolumeDialog.selectedIndex = 2;
                            } else if (iOrdinal2 == 3) {
                                toneVolumeDialog.selectedIndex = 3;
                            }
                        } else {
                            toneVolumeDialog.selectedIndex = 3;
                        }
                        toneVolumeDialog.title = fragment.getString(R.string.tone_volume);
                        toneVolumeDialog.showDialog(fragment.getChildFragmentManager(), fragment.tag);
                        // Selection results go to a DeviceUiUpdater built with code 22.
                        toneVolumeDialog.listener = new DeviceUiUpdater(fragment, 22);
                    }
                }
                break;

            case 11:
                ActivityUtil.jump(fragment.requireActivity(), LDACActivity.class);
                break;

            // EQ settings open only while isTwsConnected is true; otherwise a toast explains why.
            case 10:
                if (fragment.deviceViewModel.currentController.isTwsConnected()) {
                    ActivityUtil.jump(fragment.requireContext(), EqSettingsActivity.class);
                } else {
                    ToastUtil.showToast(fragment.requireContext(), fragment.getString(R.string.tws_connected_eq_tip));
                }
                break;

            case 9:
                ActivityUtil.jump(fragment.requireActivity(), FirmwareUpgradeActivity.class);
                break;

            // Device finding needs the location permissions in DeviceUtil. If they are not
            // granted, a prompt dialog hands off to FindDevicePermissionAction instead of opening
            // DeviceFindActivity.
            case 8:
                DeviceFragment deviceFragment2 = fragment;
                if (!PermissionsUtil.checkPermission(deviceFragment2.requireActivity(), DeviceUtil.LOCATION_PERMISSIONS)) {
                    fragment.showDialog(null, fragment.getString(R.string.location_permission_prompt), new FindDevicePermissionAction(deviceFragment2));
                } else {
                    ActivityUtil.jump(fragment.requireActivity(), DeviceFindActivity.class);
                }
                break;

            case 7:
                ActivityUtil.jump(fragment.requireActivity(), DeviceNameActivity.class);
                break;

            case 6:
                ActivityUtil.jump(fragment.requireActivity(), KeySettingActivity.class);
                break;

            // ANC-mode tabs (cases 2 to 5) send their mode and pass the same value to
            // updateTabStyles, so the tab styling follows the chosen mode.
            case 5:
                if (fragment.deviceViewModel.isCurrentSupported()) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.call_not_anc_tip));
                } else {
                    DeviceInfoViewModel deviceInfoViewModel4 = fragment.deviceViewModel;
                    AncMode ancMode = AncMode.AUTO_ANC;
                    deviceInfoViewModel4.currentController.setAncMode(ancMode);
                    fragment.updateTabStyles(ancMode);
                }
                break;

            case 4:
                if (fragment.deviceViewModel.isCurrentSupported()) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.call_not_anc_tip));
                } else {
                    DeviceInfoViewModel deviceInfoViewModel5 = fragment.deviceViewModel;
                    AncMode ancMode2 = AncMode.LIGHT_ANC;
                    deviceInfoViewModel5.currentController.setAncMode(ancMode2);
                    fragment.updateTabStyles(ancMode2);
                }
                break;

            case 3:
                if (fragment.deviceViewModel.isCurrentSupported()) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.call_not_anc_tip));
                } else {
                    DeviceInfoViewModel deviceInfoViewModel6 = fragment.deviceViewModel;
                    AncMode ancMode3 = AncMode.HEAVY_ANC;
                    deviceInfoViewModel6.currentController.setAncMode(ancMode3);
                    fragment.updateTabStyles(ancMode3);
                }
                break;

            case 2:
                if (fragment.deviceViewModel.isCurrentSupported()) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.call_not_anc_tip));
                } else {
                    DeviceInfoViewModel deviceInfoViewModel7 = fragment.deviceViewModel;
                    AncMode ancMode4 = AncMode.MODERATE_ANC;
                    deviceInfoViewModel7.currentController.setAncMode(ancMode4);
                    fragment.updateTabStyles(ancMode4);
                }
                break;

            // ANC on: shows the picker dialog if it is not already added, but sends
            // VoiceModeType.ANC either way.
            case 1:
                if (fragment.deviceViewModel.isCurrentSupported()) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.call_not_anc_tip));
                } else {
                    PickerDialog pickerDialog = fragment.pickerDialog;
                    if (!pickerDialog.isAdded()) {
                        pickerDialog.showDialog(fragment.getChildFragmentManager(), fragment.tag);
                    }
                    fragment.deviceViewModel.currentController.setVoiceMode(VoiceModeType.ANC);
                    ((FragmentDeviceBinding) fragment.binding).ancOnButton.setClickable(false);
                    ((FragmentDeviceBinding) fragment.binding).ancOffButton.setClickable(false);
                    // Both ANC buttons stay unclickable here; dismissTask is queued to run 5000 ms
                    // later on the main handler.
                    fragment.mainHandler.postDelayed(fragment.dismissTask, 5000L);
                }
                break;

            case 0:
                fragment.backToHomeTab();
                break;

            // Track skip and play (cases 19 to 21) are sent without the isCurrentSupported check.
            case 20:
                fragment.deviceViewModel.currentController.nextTrack();
                break;

            case 19:
                fragment.deviceViewModel.currentController.previousTrack();
                break;

            case 21:
                DeviceFragment deviceFragment3 = fragment;
                LogUtil.info(deviceFragment3.tag, "用户点击播放按钮-----");
                deviceFragment3.deviceViewModel.currentController.play();
                Handler handler = deviceFragment3.mainHandler;
                DeviceRefreshTask deviceRefreshTask = deviceFragment3.refreshTask;
                // Removing any pending refresh first means repeated taps leave a single refresh,
                // due 2000 ms after the latest tap.
                handler.removeCallbacks(deviceRefreshTask);
                ((FragmentDeviceBinding) deviceFragment3.binding).playButton.setClickable(false);
                handler.postDelayed(deviceRefreshTask, 2000L);
                break;

            // Catches every actionId not listed above. It sends voice mode OFF and locks both ANC
            // buttons with the same 5000 ms dismissTask as case 1.
            default:
                if (fragment.deviceViewModel.isCurrentSupported()) {
                    ToastUtil.showToast(fragment.getContext(), fragment.getString(R.string.call_not_anc_tip));
                } else {
                    fragment.deviceViewModel.currentController.setVoiceMode(VoiceModeType.OFF);
                    ((FragmentDeviceBinding) fragment.binding).ancOnButton.setClickable(false);
                    ((FragmentDeviceBinding) fragment.binding).ancOffButton.setClickable(false);
                    fragment.mainHandler.postDelayed(fragment.dismissTask, 5000L);
                }
                break;
        }
    }
}
