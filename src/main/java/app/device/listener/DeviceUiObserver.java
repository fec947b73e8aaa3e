/*
 * Single LiveData observer for the device home page; the action code fixed at construction picks
 * its behaviour. onChanged casts each emitted value to the type that action expects and writes it
 * into the fragment's FragmentDeviceBinding. Action 0, the connection flag, lays out the page for
 * the current DeviceModel and, on connect, sends a batch of state queries through the view models.
 * Several branches share fragment state: isDragging couples the bass-boost and anti-lost switches,
 * and popupState.pending together with playerSheet drives a one-shot auto popup. As a
 * ResultListener it also maps a sound-effect list choice to a SoundMode.
 */
package app.device.listener;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import adapter.DeviceImageAdapter;
import comm.DeviceCommModel;
import app.device.DeviceManager;
import app.device.DeviceManagerHolder;
import app.dialog.DeviceBatteryDialog;
import app.dialog.ResultListener;
import holder.DeviceInfoHolder;
import app.viewmodel.AutoPopupViewModel;
import app.viewmodel.DeviceHomeViewModel;
import app.viewmodel.DeviceSettingsViewModel;
import app.viewmodel.SettingsObserver;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.selviro.lib.util.LogUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.data.BatteryInfo;
import com.selviro.yinpage.data.DevicePopInfo;
import com.selviro.yinpage.ui.fragment.DeviceFragment;

import app.data.CommonEqInfo;
import product.DeviceModel;
import product.DynamicEqProduct;
import product.EqPreset;
import product.SoundEffect3dProduct;
import product.SpatialAudioProduct;

import app.device.mode.AlarmState;
import app.device.mode.AncLevel;
import app.device.mode.AntiLostState;
import app.device.mode.BassBoostMode;
import app.device.mode.DynamicAudioMode;
import app.device.mode.LightState;
import app.device.mode.NoiseMode;
import app.device.mode.SoundMode;

import databinding.FragmentDeviceBinding;

import text.TextUtil;

import mapping.ProductTypeMapper;

/**
 * 设备页 UI 观察者
 * 按 action 处理对应的状态更新，同时作为音效列表选择回调
 */
public final class DeviceUiObserver implements Observer, ResultListener {
    /**
     * Selects the onChanged branch: 0 to 14 each have their own case, and every other value treats
     * the emitted object as a DevicePopInfo. An instance must observe only data of the matching
     * type, or the cast throws ClassCastException.
     */
    public final int action;
    /**
     * Every branch reads and writes this fragment's binding, view models, handler and dialogs
     * directly, including the isDragging flag and the playerSheet dialog.
     */
    public final DeviceFragment fragment;

    public DeviceUiObserver(DeviceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * LiveData delivers values on the main thread, so all these view writes happen there.
     */
    @Override
    public final void onChanged(Object o) {
        int i = action;

        boolean b;
        // Each case casts o directly; for actions 0, 12 and 13 a null value throws
        // NullPointerException on unboxing.
        switch (i) {
            // When a current product exists, the page layout is rebuilt from it on every emission,
            // true or false. Then either the connected queries or the disconnected reset follow.
            case 0: {
                // 连接状态变化
                b = (boolean) o;

                {
                    String tag = fragment.TAG;
                    StringBuilder sb = new StringBuilder();
                    sb.append("updateConnectStateUI = ");
                    sb.append(b);
                    LogUtil.info(tag, sb.toString());

                    // 获取当前选中的产品
                    DeviceManager deviceManager = DeviceManagerHolder.instance;
                    // The product is read from the DeviceManagerHolder singleton, not from the
                    // emitted value; with no current product the whole layout block is skipped and
                    // only the query or reset below runs.
                    DeviceModel product = deviceManager.getCurrentProduct();
                    if (product != null) {
                        ((FragmentDeviceBinding) fragment.binding).deviceImage.setImageResource(product.getImageRes());

                        // More than one image resource hides the single deviceImage and leaves the
                        // imageList adapter to show them; a null or one-item list shows the single
                        // image. Example: three images give GONE (8), one gives VISIBLE (0).
                        if (product.getImageResList() != null && product.getImageResList().length > 1) {
                            ((FragmentDeviceBinding) fragment.binding).deviceImage.setVisibility(8);
                        }
                        else {
                            ((FragmentDeviceBinding) fragment.binding).deviceImage.setVisibility(0);
                        }

                        // The adapter is rebuilt on every connection change, even when the list is
                        // null or has one entry.
                        DeviceImageAdapter appAdapter = new DeviceImageAdapter(fragment.requireActivity(), product.getImageResList());
                        ((FragmentDeviceBinding) fragment.binding).imageList.setAdapter(appAdapter);

                        // Battery and ANC types are turned into ordinals by ProductTypeMapper; an
                        // ordinal outside the listed cases leaves the groups with whatever
                        // visibility they already had.
                        int batteryType = ProductTypeMapper.ordinalOf(product.getBatteryType());
                        // 0 = 左右耳 + 充电盒，1 = 左右耳，2 = 仅充电盒

                        switch (batteryType) {
                            case 0:
                                ((FragmentDeviceBinding) fragment.binding).leftEarGroup.setVisibility(View.VISIBLE);
                                ((FragmentDeviceBinding) fragment.binding).rightEarGroup.setVisibility(View.VISIBLE);
                                ((FragmentDeviceBinding) fragment.binding).caseGroup.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                ((FragmentDeviceBinding) fragment.binding).leftEarGroup.setVisibility(View.VISIBLE);
                                ((FragmentDeviceBinding) fragment.binding).rightEarGroup.setVisibility(View.VISIBLE);

                                ((FragmentDeviceBinding) fragment.binding).caseGroup.setVisibility(View.GONE);
                                break;
                            case 2:
                                ((FragmentDeviceBinding) fragment.binding).leftEarGroup.setVisibility(View.GONE);
                                ((FragmentDeviceBinding) fragment.binding).rightEarGroup.setVisibility(View.GONE);
                                ((FragmentDeviceBinding) fragment.binding).caseGroup.setVisibility(View.VISIBLE);
                                break;
                        }

                        // As with battery type, an ANC ordinal outside 0 to 3 changes nothing. The
                        // capability rows after this switch are always set visible or gone from
                        // the product's flags.
                        int ancType = ProductTypeMapper.ordinalOf(product.getAncType());
                        // 0 = 隐藏降噪区域，1 = 全部显示，2 = 隐藏透传，3 = 隐藏关闭

                        switch (ancType) {
                            case 0:
                                ((FragmentDeviceBinding) fragment.binding).ancGroup.setVisibility(View.GONE);
                                break;
                            case 1:
                                ((FragmentDeviceBinding) fragment.binding).ancGroup.setVisibility(View.VISIBLE);

                                ((FragmentDeviceBinding) fragment.binding).ancOffButton.setVisibility(View.VISIBLE);
                                ((FragmentDeviceBinding) fragment.binding).ancOffLabel.setVisibility(View.VISIBLE);

                                ((FragmentDeviceBinding) fragment.binding).transparencyButton.setVisibility(View.VISIBLE);
                                ((FragmentDeviceBinding) fragment.binding).transparencyLabel.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                ((FragmentDeviceBinding) fragment.binding).ancGroup.setVisibility(View.VISIBLE);

                                ((FragmentDeviceBinding) fragment.binding).ancOffButton.setVisibility(View.VISIBLE);
                                ((FragmentDeviceBinding) fragment.binding).ancOffLabel.setVisibility(View.VISIBLE);

                                ((FragmentDeviceBinding) fragment.binding).transparencyButton.setVisibility(View.GONE);
                                ((FragmentDeviceBinding) fragment.binding).transparencyLabel.setVisibility(View.GONE);
                                break;
                            case 3:
                                ((FragmentDeviceBinding) fragment.binding).ancGroup.setVisibility(View.VISIBLE);

                                ((FragmentDeviceBinding) fragment.binding).ancOffButton.setVisibility(View.GONE);
                                ((FragmentDeviceBinding) fragment.binding).ancOffLabel.setVisibility(View.GONE);

                                ((FragmentDeviceBinding) fragment.binding).transparencyButton.setVisibility(View.VISIBLE);
                                ((FragmentDeviceBinding) fragment.binding).transparencyLabel.setVisibility(View.VISIBLE);
                                break;
                        }

                        ((FragmentDeviceBinding) fragment.binding).controlsGroup.setVisibility(View.VISIBLE);

                        // 空间音频开关行
                        if (product instanceof SpatialAudioProduct) {
                            ((FragmentDeviceBinding) fragment.binding).spatialSwitchRow.setVisibility(View.VISIBLE);
                        } else {
                            ((FragmentDeviceBinding) fragment.binding).spatialSwitchRow.setVisibility(View.GONE);
                        }

                        // PRO 标记
                        if (product.supportsAncLevel() && product == DeviceModel.REAL_2_PRO) {
                            ((FragmentDeviceBinding) fragment.binding).proBadge.setVisibility(View.VISIBLE);
                        } else {
                            ((FragmentDeviceBinding) fragment.binding).proBadge.setVisibility(View.GONE);
                        }

                        // EQ 列表各行按产品能力显示
                        ((FragmentDeviceBinding) fragment.binding).spatialDivider.setVisibility(product instanceof SoundEffect3dProduct ? View.VISIBLE : View.GONE);
                        ((FragmentDeviceBinding) fragment.binding).spatialRow.setVisibility(product instanceof SoundEffect3dProduct ? View.VISIBLE : View.GONE);

                        ((FragmentDeviceBinding) fragment.binding).dynamicRow.setVisibility(product instanceof DynamicEqProduct ? View.VISIBLE : View.GONE);

                        ((FragmentDeviceBinding) fragment.binding).bassRow.setVisibility(product.supportsEqBass() ? View.VISIBLE : View.GONE);

                        ((FragmentDeviceBinding) fragment.binding).vocalRow.setVisibility(product.supportsEqVocal() ? View.VISIBLE : View.GONE);

                        ((FragmentDeviceBinding) fragment.binding).bassBoostRow.setVisibility(product.supportsBassBoost() ? View.VISIBLE : View.GONE);

                        ((FragmentDeviceBinding) fragment.binding).vocalBoostRow.setVisibility(product.supportsVocalBoost() ? View.VISIBLE : View.GONE);
                    }

                    // On a true value every controller query below is sent, whatever the product;
                    // only the later feature requests depend on the current DeviceModel.
                    if (b) {
                        // 连接成功，刷新设备状态
                        fragment.deviceViewModel.controller.queryAmbientState();
                        fragment.deviceViewModel.controller.queryLightState();
                        fragment.deviceViewModel.controller.queryAlarmState();
                        fragment.deviceViewModel.controller.querySoundMode();
                        fragment.deviceViewModel.controller.queryAntiLostState();
                        fragment.deviceViewModel.controller.queryEqInfo();

                        // The connection repository refresh sits between the EQ and battery
                        // queries in the send order.
                        fragment.connectionViewModel.repository.refresh();

                        fragment.deviceViewModel.controller.queryBattery();

                        // 获取当前选中设备的产品
                        DeviceModel currentProduct = deviceManager.getCurrentProduct();
                        // The product is looked up again here rather than reusing the earlier one;
                        // a null result skips the firmware and feature requests.
                        if (currentProduct != null) {
                            // Products with info version 2 ask the device for firmware info; other
                            // versions write settingsViewModel.getFirmwareVersion() straight into
                            // deviceNameText.
                            boolean usesFirmwareInfo = currentProduct.getInfoVersion() == 2;
                            if (usesFirmwareInfo) {
                                // 通过 DeviceInfoRequest(2) 查询固件信息，并设置结果回调
                                DeviceSettingsViewModel deviceSettingsViewModel = fragment.settingsViewModel;
                                // The SettingsObserver with action 0 is created even when
                                // commManager turns out null, and is then simply dropped.
                                SettingsObserver settingsObserver = new SettingsObserver(deviceSettingsViewModel, 0);
                                DeviceCommModel model = deviceSettingsViewModel.model;
                                DeviceCommManager commManager = model.commManager;
                                // The listener install and the request share this null check. With
                                // no manager neither happens; otherwise firmwareListener is set
                                // before the DeviceInfoRequest with argument 2 is sent.
                                if (commManager != null) {
                                    model.firmwareListener = settingsObserver;
                                    commManager.sendRequest(new DeviceInfoRequest((byte) 2));
                                }
                            } else {
                                ((FragmentDeviceBinding) fragment.binding).deviceNameText.setText(fragment.settingsViewModel.getFirmwareVersion());
                            }

                            // Dynamic EQ is queried through the controller, while the remaining
                            // feature states below go out as DeviceInfoRequest builders over the
                            // settings model's commManager.
                            if (currentProduct instanceof DynamicEqProduct) {
                                fragment.deviceViewModel.controller.queryDynamicEq();
                            }

                            // 获取 3D 音效开关状态
                            if (currentProduct instanceof SoundEffect3dProduct) {
                                // Each feature request re-reads commManager and silently skips
                                // when it is null, so a missing manager drops these queries
                                // without error.
                                DeviceCommManager cm = fragment.settingsViewModel.model.commManager;
                                if (cm != null) {
                                    cm.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireSoundEffect3d());
                                }
                            }
                            // 获取动态音频开关状态
                            if (currentProduct instanceof SoundEffect3dProduct) {
                                DeviceCommManager cm = fragment.settingsViewModel.model.commManager;
                                if (cm != null) {
                                    cm.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireDynamicAudio());
                                }
                            }
                            // 获取重低音模式
                            if (currentProduct.supportsBassBoost()) {
                                DeviceCommManager cm = fragment.settingsViewModel.model.commManager;
                                if (cm != null) {
                                    cm.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireBassBoostMode());
                                }
                            }
                            // 获取人声增强模式
                            if (currentProduct.supportsVocalBoost()) {
                                DeviceCommManager cm = fragment.settingsViewModel.model.commManager;
                                if (cm != null) {
                                    cm.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireVocalBoostMode());
                                }
                            }
                        }
                    } else {
                        // 断开连接，重置 UI
                        ((FragmentDeviceBinding) fragment.binding).leftBatteryText.setText("-");
                        ((FragmentDeviceBinding) fragment.binding).rightBatteryText.setText("-");
                        ((FragmentDeviceBinding) fragment.binding).caseBatteryText.setText("-");

                        // Called after the battery texts are blanked; "-" is the same placeholder
                        // that action 8 uses for a zero level.
                        fragment.onDeviceDisconnected();
                    }
                }
                break;
            }
            case 1: {
                // EQ 信息变化
                CommonEqInfo eqInfo = (CommonEqInfo) o;

                // eqInfo.preset is cast to EqPreset, so it must be either null or an EqPreset.
                EqPreset preset = (EqPreset) eqInfo.preset;
                if (preset == null) {
                    // 自定义
                    ((FragmentDeviceBinding) fragment.binding).eqPresetText.setText(R.string.custom);
                } else {
                    // 预设模式
                    ((FragmentDeviceBinding) fragment.binding).eqPresetText.setText(preset.getName());
                }
                break;
            }
            // Switches in actions 2, 3, 4, 5 and 14 are checked only for the ON enum constant; any
            // other value, null included, unchecks them.
            case 2: {
                // Light 状态变化
                LightState lightState = (LightState) o;

                ((FragmentDeviceBinding) fragment.binding).lightSwitch.setChecked(lightState == LightState.ON);
                break;
            }
            case 3: {
                // 动态音频状态变化
                DynamicAudioMode dynamicAudioMode = (DynamicAudioMode) o;

                ((FragmentDeviceBinding) fragment.binding).dynamicSwitch.setChecked(dynamicAudioMode == DynamicAudioMode.ON);
                break;
            }
            // isDragging links this switch with antiLostSwitch in action 5. While the flag is set,
            // whichever of the two updates first unchecks the other switch and clears the flag, so
            // only one cross-reset happens per set.
            case 4: {
                // BassBoost 状态变化
                BassBoostMode bassBoostMode = (BassBoostMode) o;

                ((FragmentDeviceBinding) fragment.binding).bassBoostSwitch.setChecked(bassBoostMode == BassBoostMode.ON);

                // 互斥处理：标记置位时取消防丢器开关并清除标记
                if (fragment.isDragging) {
                    ((FragmentDeviceBinding) fragment.binding).antiLostSwitch.setChecked(false);
                    fragment.isDragging = false;
                }
                break;
            }
            case 5: {
                // 防丢器状态变化
                AntiLostState antiLostState = (AntiLostState) o;

                ((FragmentDeviceBinding) fragment.binding).antiLostSwitch.setChecked(antiLostState == AntiLostState.ON);

                // 互斥处理：标记置位时取消重低音开关并清除标记
                if (fragment.isDragging) {
                    ((FragmentDeviceBinding) fragment.binding).bassBoostSwitch.setChecked(false);
                    fragment.isDragging = false;
                }
                break;
            }
            // The name goes straight into deviceNameText, the same view the connect branch may
            // fill with firmware version text.
            case 6: {
                String deviceName = (String) o;

                ((FragmentDeviceBinding) fragment.binding).deviceNameText.setText(deviceName);
                break;
            }
            // Emits the device name; whether it reads as connected or disconnected depends on the
            // current value of deviceViewModel.connected, not on this update.
            case 7: {
                // 连接状态文本更新
                String deviceName = (String) o;
                DeviceHomeViewModel deviceViewModel = fragment.deviceViewModel;
                // connected is created lazily when still null so getValue can be called; a fresh
                // MutableLiveData holds null, which Boolean.TRUE.equals treats as disconnected.
                if (deviceViewModel.connected == null) {
                    deviceViewModel.connected = new MutableLiveData<>();
                }
                Boolean isConnected = (Boolean) deviceViewModel.connected.getValue();
                String connectText;
                if (Boolean.TRUE.equals(isConnected)) {
                    connectText = fragment.getString(R.string.connected_device, deviceName);
                } else {
                    connectText = fragment.getString(R.string.disconnected_device, deviceName);
                }
                ((FragmentDeviceBinding) fragment.binding).connectionText.setText(connectText);
                break;
            }
            case 8: {
                // 电量变化
                BatteryInfo batteryInfo = (BatteryInfo) o;

                // A level of 0 is shown as "-" rather than "0%"; any other value prints with a
                // percent sign, e.g. 85 becomes "85%". Left, right and case are handled the same
                // way.
                int leftBat = batteryInfo.getLeftBattery();
                ((FragmentDeviceBinding) fragment.binding).leftBatteryText.setText(leftBat == 0 ? "-" : (leftBat + "%"));
                
                int rightBat = batteryInfo.getRightBattery();
                ((FragmentDeviceBinding) fragment.binding).rightBatteryText.setText(rightBat == 0 ? "-" : (rightBat + "%"));
                
                int caseBat = batteryInfo.getCaseBattery();
                ((FragmentDeviceBinding) fragment.binding).caseBatteryText.setText(caseBat == 0 ? "-" : (caseBat + "%"));
                break;
            }
            case 9: {
                // 降噪模式变化
                NoiseMode noiseMode = (NoiseMode) o;

                // 重置样式
                ((FragmentDeviceBinding) fragment.binding).ancOffButton.setSelected(false);
                ((FragmentDeviceBinding) fragment.binding).ancOnButton.setSelected(false);
                ((FragmentDeviceBinding) fragment.binding).transparencyButton.setSelected(false);
                ((FragmentDeviceBinding) fragment.binding).ancOnIcon.setSelected(false);
                ((FragmentDeviceBinding) fragment.binding).ancModeButton.setSelected(false);
                // All five buttons are deselected and every label is reset to text_color first, so
                // afterwards only the branch for the new mode is highlighted.
                TextUtil.setTextColor(fragment, R.color.text_color, ((FragmentDeviceBinding) fragment.binding).ancOffLabel);
                TextUtil.setTextColor(fragment, R.color.text_color, ((FragmentDeviceBinding) fragment.binding).transparencyLabel);
                TextUtil.setTextColor(fragment, R.color.text_color, ((FragmentDeviceBinding) fragment.binding).ancOnLabel);
                TextUtil.setTextColor(fragment, R.color.text_color, ((FragmentDeviceBinding) fragment.binding).ancModeLabel);
                ((FragmentDeviceBinding) fragment.binding).ancModeValue.setTextColor(fragment.requireContext().getColor(R.color.text_color));

                LogUtil.info(fragment.TAG, "ancMode = " + noiseMode);
                // Branches go by ordinal. 0 highlights ancOnButton and ancOnIcon, 1 highlights
                // ancOffButton and ancModeButton and may show the ANC settings panel, and 2
                // highlights transparency. Any other ordinal leaves everything reset. A null mode
                // throws NullPointerException here, after the log line has run.
                switch (noiseMode.ordinal()) {
                    case 0:
                        ((FragmentDeviceBinding) fragment.binding).ancOnButton.setSelected(true);
                        TextUtil.setTextColor(fragment, R.color.primary_color, ((FragmentDeviceBinding) fragment.binding).ancOnLabel);

                        ((FragmentDeviceBinding) fragment.binding).ancOnIcon.setSelected(true);
                        TextUtil.setTextColor(fragment, R.color.primary_color, ((FragmentDeviceBinding) fragment.binding).ancModeLabel);

                        ((FragmentDeviceBinding) fragment.binding).ancSettingsGroup.setVisibility(View.GONE);
                        break;

                    case 1:
                        ((FragmentDeviceBinding) fragment.binding).ancOffButton.setSelected(true);
                        TextUtil.setTextColor(fragment, R.color.primary_color, ((FragmentDeviceBinding) fragment.binding).ancOffLabel);

                        ((FragmentDeviceBinding) fragment.binding).ancModeButton.setSelected(true);
                        TextUtil.setTextColor(fragment, R.color.primary_color, ((FragmentDeviceBinding) fragment.binding).ancModeValue);

                        // 产品支持时显示降噪设置面板
                        DeviceModel ancProduct = DeviceManagerHolder.instance.getCurrentProduct();
                        // The settings panel shows only in ordinal 1 and only when the current
                        // product supportsAncLevel; with no current product it stays hidden.
                        if (ancProduct != null && ancProduct.supportsAncLevel()) {
                            ((FragmentDeviceBinding) fragment.binding).ancSettingsGroup.setVisibility(View.VISIBLE);
                        } else {
                            ((FragmentDeviceBinding) fragment.binding).ancSettingsGroup.setVisibility(View.GONE);
                        }
                        break;

                    case 2:
                        ((FragmentDeviceBinding) fragment.binding).transparencyButton.setSelected(true);
                        TextUtil.setTextColor(fragment, R.color.primary_color, ((FragmentDeviceBinding) fragment.binding).transparencyLabel);

                        ((FragmentDeviceBinding) fragment.binding).ancSettingsGroup.setVisibility(View.GONE);
                        break;
                }
                break;
            }
            case 10: {
                // AncLevel 变化
                AncLevel ancLevel = (AncLevel) o;
                // Tab styling for the ANC level is left entirely to the fragment.
                fragment.updateTabStyle(ancLevel);
                break;
            }
            case 11: {
                // SoundMode 变化
                SoundMode soundMode = (SoundMode) o;

                // Only GAME and NORMAL are matched by name; every other value, null included,
                // falls to the cinema label.
                if (soundMode == SoundMode.GAME) {
                    ((FragmentDeviceBinding) fragment.binding).soundModeText.setText(R.string.game_mode);
                } else if (soundMode == SoundMode.NORMAL) {
                    ((FragmentDeviceBinding) fragment.binding).soundModeText.setText(R.string.music_mode);
                } else {
                    ((FragmentDeviceBinding) fragment.binding).soundModeText.setText(R.string.cinema_mode);
                }
                break;
            }
            // The volume goes to volumeBar unscaled; ProgressBar clamps values outside its range.
            case 12: {
                // 音量变化
                int vol = (int) o;

                ((FragmentDeviceBinding) fragment.binding).volumeBar.setProgress(vol);
                break;
            }
            // This is the reply path for a play command. DeviceFeedbackTask action 0 restores the
            // same button when no reply arrives, so this branch both removes the pending
            // onPlayClick callback and re-enables the button itself.
            case 13: {
                // 播放状态变化
                boolean isPlay = (boolean) o;

                ((FragmentDeviceBinding) fragment.binding).playButton.setSelected(isPlay);
                LogUtil.info(fragment.TAG, "蓝牙操作后反馈----" + "isPlay = " + isPlay);

                // 收到回调后，取消超时任务
                fragment.mainHandler.removeCallbacks(fragment.onPlayClick);

                // 恢复点击能力
                ((FragmentDeviceBinding) fragment.binding).playButton.setClickable(true);
                break;
            }
            case 14: {
                // 闹钟状态变化
                AlarmState alarmState = (AlarmState) o;

                ((FragmentDeviceBinding) fragment.binding).alarmSwitch.setChecked(alarmState == AlarmState.ON);

                break;
            }
            // Any action outside 0 to 14 lands here and expects a DevicePopInfo.
            default: {
                // 设备弹窗状态 (DevicePopInfo)：控制设备自动弹窗的显示与关闭

                DevicePopInfo devicePopInfo = (DevicePopInfo) o;

                {
                    // The connection state comes from the popup data's nested device info, not
                    // from the connection LiveData that action 7 reads.
                    boolean isConnected = devicePopInfo.getDeviceInfo().isConnected();
                    DeviceBatteryDialog playerSheet = fragment.playerSheet;
                    if (isConnected) {
                        // 仅在 pending 标记置位时自动弹窗一次
                        DeviceInfoHolder deviceInfoHolder = fragment.modeViewModel.popupState;
                        // pending is cleared before any checks, so the popup is tried at most once
                        // per set. The break below then skips the dismiss path, even if nothing
                        // was shown.
                        if (deviceInfoHolder.pending) {
                            deviceInfoHolder.pending = false;

                            // The sheet is shown only if the auto-popup check passes, the fragment
                            // is attached and visible, the sheet is not already added and battery
                            // info exists. devicePopInfo is set on the sheet before show.
                            if (AutoPopupViewModel.shouldShowAutoPopup()) {
                                String str = fragment.TAG;

                                boolean isValid = !fragment.isDetached() && !fragment.isHidden();
                                if (isValid && !playerSheet.isAdded() && devicePopInfo.getBatteryInfo() != null) {
                                    // show commits a fragment transaction and can throw
                                    // IllegalStateException, for instance after the host state is
                                    // saved. The error is logged and the popup is skipped, with
                                    // pending already cleared.
                                    try {
                                        playerSheet.devicePopInfo = devicePopInfo;
                                        playerSheet.show(fragment.getChildFragmentManager(), str);
                                    } catch (IllegalStateException unused) {
                                        LogUtil.info(str, "showDeviceDialog ERROR");
                                    }
                                }
                            }
                            break;
                        }
                    }

                    // Reached when disconnected, or when connected without pending: a showing
                    // sheet is dismissed only while the fragment is attached and visible.
                    boolean isValid = !fragment.isDetached() && !fragment.isHidden();

                    if (playerSheet.isAdded() && isValid) {
                        if (playerSheet.isAdded()) playerSheet.dismiss();
                        DeviceBatteryDialog deviceBatteryDialog = playerSheet;
                        // The sheet's queued dismissTask is removed from its own handler after
                        // dismissing, so the timed dismiss does not run against the closed sheet.
                        deviceBatteryDialog.handler.removeCallbacks(deviceBatteryDialog.dismissTask);
                    }
                }
                break;
            }
        }
    }

    /**
     * 音效列表选择的回调，切换到选中的音效模式.
     * @param position 选中的索引.
     * @param name 选中的名称.
     */
    @Override
    public final void onResult(int position, String name) {
        // Position 0 maps to NORMAL, 1 to GAME, and any other index, negative ones included, to
        // CINEMA; name is not used.
        if (position == 0) {
            fragment.deviceViewModel.controller.setSoundMode(SoundMode.NORMAL);
        } else if (position == 1) {
            fragment.deviceViewModel.controller.setSoundMode(SoundMode.GAME);
        } else {
            fragment.deviceViewModel.controller.setSoundMode(SoundMode.CINEMA);
        }
    }
}
