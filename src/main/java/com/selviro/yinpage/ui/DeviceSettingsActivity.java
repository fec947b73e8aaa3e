/*
 * Shows and edits the settings of the current audio device. createBinding inflates the layout and
 * checks that every required view exists. initData gets two view models and hooks
 * DeviceSettingsObserver instances to their LiveData, and setupWebView hides the rows the current
 * device cannot use. onResume then asks the device for its current state each time the screen
 * comes back, so the observers can update the switches. Taps and switch changes go to the shared
 * DeviceSettingsClickListener and DeviceSettingsCheckListener, told apart by an integer kind, and
 * in-ear detection changes also arrive as EventBus events while the screen is started.
 */
package com.selviro.yinpage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.s3_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.selviro.lib.util.PermissionsUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.base.BaseActivity;

import product.DeviceModel;
import lb.TwsDevice;

import nb.DeviceSettingsBinding;

import ob.InEarDetectionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.DeviceRegistry;

import androidx.viewbinding.ViewBinding;

import app.ui.listener2.DeviceSettingsCheckListener;
import app.ui.listener2.DeviceSettingsClickListener;
import app.ui.listener2.DeviceSettingsObserver;
import app.ui.listeners.MultiTypeCallback;

import u.ViewFinder;

import dialog.ConfirmDialog;

import app.viewmodel2.DeviceInfoViewModel;
import app.viewmodel2.DeviceSettingsViewModel;

import app.core.AppController;

public class DeviceSettingsActivity extends BaseActivity<DeviceSettingsBinding> {
    public static final int DEFAULT_STATE = 0;

    public DeviceSettingsViewModel deviceViewModel;
    public DeviceInfoViewModel settingsViewModel;
    public final ConfirmDialog dialog = new ConfirmDialog();
    /** The tip dialog of the settings listeners (location permission prompt). */
    public final app.dialog.CommonDialog resultDialog = new app.dialog.CommonDialog();
    /** Set when bass boost or vocal boost is switched on: the earbuds' answer then switches the other one off. */
    public boolean pendingFlag;
    public boolean isRegistered = false;

    @Override
    public final ViewBinding createBinding() {
        // Registers this activity with PermissionsUtil under className for permission results.
        // This runs at the start of every binding creation, before the layout is inflated.
        PermissionsUtil.registerResultCallback(className, this);
        // Inflated with no parent and attachToRoot false, so the returned root is the layout's own
        // top view, which is later cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_device_settings, null, false);
        // id always holds the ID of the view being looked up. When a lookup returns null, control
        // drops out of the nest with id still naming that view, and the exception at the end
        // reports it. For example, if ll_ota is missing, every check before it passes, id is
        // ll_ota, and the message names ll_ota.
        int id = R.id.cl_title_bar;
        // cl_title_bar, ll_clear_pair, ll_device_clean and ll_device_reset are only checked for
        // presence. They are not passed to the binding, yet a missing one still fails the whole
        // screen.
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.ll_bass_boost;
                LinearLayout llBassBoost = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bass_boost);
                if (llBassBoost != null) {
                    id = R.id.ll_clear_pair;
                    if (ViewFinder.findChildViewById(view, R.id.ll_clear_pair) != null) {
                        id = R.id.ll_device_clean;
                        if (ViewFinder.findChildViewById(view, R.id.ll_device_clean) != null) {
                            id = R.id.ll_device_find;
                            LinearLayout llDeviceFind = (LinearLayout) ViewFinder.findChildViewById(view,
                                    R.id.ll_device_find);
                            if (llDeviceFind != null) {
                                id = R.id.ll_device_rename;
                                LinearLayout llDeviceRename = (LinearLayout) ViewFinder.findChildViewById(view,
                                        R.id.ll_device_rename);
                                if (llDeviceRename != null) {
                                    id = R.id.ll_device_reset;
                                    if (ViewFinder.findChildViewById(view, R.id.ll_device_reset) != null) {
                                        id = R.id.ll_dynamic_audio;
                                        LinearLayout llDynamicAudio = (LinearLayout) ViewFinder.findChildViewById(view,
                                                R.id.ll_dynamic_audio);
                                        if (llDynamicAudio != null) {
                                            id = R.id.ll_in_ear_detection;
                                            LinearLayout llInEarDetection = (LinearLayout) ViewFinder
                                                    .findChildViewById(view, R.id.ll_in_ear_detection);
                                            if (llInEarDetection != null) {
                                                id = R.id.ll_key_setting;
                                                LinearLayout llKeySetting = (LinearLayout) ViewFinder
                                                        .findChildViewById(view, R.id.ll_key_setting);
                                                if (llKeySetting != null) {
                                                    id = R.id.ll_ota;
                                                    LinearLayout llOta = (LinearLayout) ViewFinder
                                                            .findChildViewById(view, R.id.ll_ota);
                                                    if (llOta != null) {
                                                        id = R.id.ll_spatial_audio;
                                                        LinearLayout llSpatialAudio = (LinearLayout) ViewFinder
                                                                .findChildViewById(view, R.id.ll_spatial_audio);
                                                        if (llSpatialAudio != null) {
                                                            id = R.id.ll_vocal_boost;
                                                            LinearLayout llVocalBoost = (LinearLayout) ViewFinder
                                                                    .findChildViewById(view, R.id.ll_vocal_boost);
                                                            if (llVocalBoost != null) {
                                                                id = R.id.sw_bass_boost;
                                                                Switch swBassBoost = (Switch) ViewFinder
                                                                        .findChildViewById(view, R.id.sw_bass_boost);
                                                                if (swBassBoost != null) {
                                                                    id = R.id.sw_dynamic_audio;
                                                                    Switch swDynamicAudio = (Switch) ViewFinder
                                                                            .findChildViewById(view, R.id.sw_dynamic_audio);
                                                                    if (swDynamicAudio != null) {
                                                                        id = R.id.sw_in_ear_detection;
                                                                        Switch swInEarDetection = (Switch) ViewFinder
                                                                                .findChildViewById(view,
                                                                                        R.id.sw_in_ear_detection);
                                                                        if (swInEarDetection != null) {
                                                                            id = R.id.sw_spatial_audio;
                                                                            Switch swSpatialAudio = (Switch) ViewFinder
                                                                                    .findChildViewById(view,
                                                                                            R.id.sw_spatial_audio);
                                                                            if (swSpatialAudio != null) {
                                                                                id = R.id.sw_vocal_boost;
                                                                                Switch swVocalBoost = (Switch) ViewFinder
                                                                                        .findChildViewById(view,
                                                                                                R.id.sw_vocal_boost);
                                                                                if (swVocalBoost != null) {
                                                                                    id = R.id.tv_firmware_version;
                                                                                    TextView tvFirmwareVersion = (TextView) ViewFinder
                                                                                            .findChildViewById(view,
                                                                                                    R.id.tv_firmware_version);
                                                                                    if (tvFirmwareVersion != null) {
                                                                                        // Reached only when all the lookups above are
                                                                                        // non-null. The argument order must match
                                                                                        // DeviceSettingsBinding's constructor, since several
                                                                                        // arguments share a type (ten LinearLayouts, five
                                                                                        // Switches) and a swap would still compile.
                                                                                        return new DeviceSettingsBinding(
                                                                                                (ConstraintLayout) view, ivBack,
                                                                                                llBassBoost, llDeviceFind,
                                                                                                llDeviceRename, llDynamicAudio,
                                                                                                llInEarDetection, llKeySetting,
                                                                                                llOta, llSpatialAudio, llVocalBoost,
                                                                                                swBassBoost, swDynamicAudio,
                                                                                                swInEarDetection, swSpatialAudio,
                                                                                                swVocalBoost, tvFirmwareVersion);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName gives the package:type/name
        // form, so the message reads like "Missing required view with ID: <package>:id/ll_ota".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Both view models come from one AppController made for this activity.
        AppController appController = new AppController(this);
        deviceViewModel = appController.getViewModel(DeviceSettingsViewModel.class);
        settingsViewModel = appController.getViewModel(DeviceInfoViewModel.class);

        // The key defaults to true, so the find-device row shows when the preference was never
        // written. It is read only here, so a change made while the screen is open shows only when
        // initData runs again.
        binding.llDeviceFind.setVisibility(
                SpUtil.getInstance().getBoolean("is_record_location", true) ? View.VISIBLE : View.GONE);

        // Each observer gets this activity and a kind number that DeviceSettingsObserver
        // dispatches on. The kinds used here are 0 to 6, each once: 0 power, 1 spatial audio, 4
        // vocal boost, 2 dynamic audio, 3 bass boost, 5 device, 6 version.
        settingsViewModel.getPowerLive().observe(this, new DeviceSettingsObserver(this, 0));

        // These LiveData fields can still be null here. Each is created before observe is called
        // on it, because calling observe on a null field would throw NullPointerException. The
        // view model then holds the very instance this activity observes.
        if (settingsViewModel.spatialAudioLive == null) {
            settingsViewModel.spatialAudioLive = new MutableLiveData();
        }
        settingsViewModel.spatialAudioLive.observe(this, new DeviceSettingsObserver(this, 1));
        if (settingsViewModel.vocalBoostLive == null) {
            settingsViewModel.vocalBoostLive = new MutableLiveData();
        }
        settingsViewModel.vocalBoostLive.observe(this, new DeviceSettingsObserver(this, 4));
        if (settingsViewModel.dynamicAudioLive == null) {
            settingsViewModel.dynamicAudioLive = new MutableLiveData();
        }
        settingsViewModel.dynamicAudioLive.observe(this, new DeviceSettingsObserver(this, 2));
        if (settingsViewModel.bassBoostLive == null) {
            settingsViewModel.bassBoostLive = new MutableLiveData();
        }
        settingsViewModel.bassBoostLive.observe(this, new DeviceSettingsObserver(this, 3));

        settingsViewModel.getDeviceLive().observe(this, new DeviceSettingsObserver(this, 5));
        // Same lazy creation as above, but on the other view model's version LiveData.
        if (deviceViewModel.versionLive == null) {
            deviceViewModel.versionLive = new MutableLiveData();
        }
        deviceViewModel.versionLive.observe(this, new DeviceSettingsObserver(this, 6));
    }

    @Override
    public final void setupWebView() {
        // Set before the device check, so the status bar colour applies even when no device is
        // current.
        getWindow().setStatusBarColor(getColor(R.color.bg_color2));
        // A null current device returns early, which leaves every row at the visibility the layout
        // gives it.
        DeviceModel batteryState = DeviceRegistry.INSTANCE.getCurrentDevice();
        if (batteryState == null) {
            return;
        }
        binding.llSpatialAudio.setVisibility(batteryState.supportsSpatialAudio() ? View.VISIBLE : View.GONE);
        binding.llDynamicAudio.setVisibility(batteryState.supportsDynamicAudio() ? View.VISIBLE : View.GONE);
        // In-ear detection is chosen by device class rather than a support flag. onResume uses the
        // same instanceof test to decide whether to query it.
        binding.llInEarDetection.setVisibility(batteryState instanceof TwsDevice ? View.VISIBLE : View.GONE);
        binding.llOta.setVisibility(batteryState.supportsOta() ? View.VISIBLE : View.GONE);
        binding.llKeySetting.setVisibility(batteryState.supportsKeySetting() ? View.VISIBLE : View.GONE);
        binding.llBassBoost.setVisibility(batteryState.supportsBassBoost() ? View.VISIBLE : View.GONE);
        binding.llVocalBoost.setVisibility(batteryState.supportsVocalBoost() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        DeviceModel batteryState = DeviceRegistry.INSTANCE.getCurrentDevice();
        if (batteryState == null) {
            return;
        }


        // Runs for any current device, before the type-specific requests below. With no current
        // device, onResume does nothing beyond super.
        settingsViewModel.refresh();

        // For device type 2, the firmware version is requested from the device itself, with a
        // MultiTypeCallback of kind 9 bound to deviceViewModel. Other types read it straight from
        // the view model. If the comm manager is null, nothing is sent and tvFirmwareVersion keeps
        // its previous text.
        if (batteryState.getDeviceType() == 2) {
            // 向设备请求设备信息
            DeviceSettingsViewModel viewModel = deviceViewModel;
            MultiTypeCallback callback = new MultiTypeCallback(9, viewModel);
            s3_2 commHolder = viewModel.commHolder;
            // The cast throws ClassCastException if the held object is a DeviceCommManager of any
            // other class.
            DeviceCommManager commManager = (DefaultDeviceCommManager) commHolder.c;
            if (commManager != null) {
                // The callback is stored before sendRequest so it is in place when the reply
                // comes. The assignment replaces any callback stored by an earlier request.
                commHolder.e = callback;
                commManager.sendRequest(new DeviceInfoRequest((byte) 2));
            }
        } else {
            // Synchronous path: the text is set from the view model right away.
            binding.tvFirmwareVersion.setText(deviceViewModel.getFirmwareVersion());
        }

        // Each query uses the same test setupWebView uses for that row's visibility, so only shown
        // features are asked about. Because this runs on every resume, the switches are refreshed
        // each time the screen returns.
        if (batteryState instanceof TwsDevice) {
            settingsViewModel.deviceController.queryInEarDetection();
        }
        if (batteryState.supportsSpatialAudio()) {
            settingsViewModel.deviceController.querySpatialAudio();
        }
        if (batteryState.supportsDynamicAudio()) {
            settingsViewModel.deviceController.queryDynamicAudio();
        }
        if (batteryState.supportsBassBoost()) {
            settingsViewModel.deviceController.queryBassBoost();
        }
        if (batteryState.supportsVocalBoost()) {
            settingsViewModel.deviceController.queryVocalBoost();
        }
    }


    @Override
    public final void setupListeners() {
        // 返回
        binding.ivBack.setOnClickListener(new DeviceSettingsClickListener(this, 0));

        // 按键设置
        binding.llKeySetting.setOnClickListener(new DeviceSettingsClickListener(this, 1));

        // 修改设备名称
        binding.llDeviceRename.setOnClickListener(new DeviceSettingsClickListener(this, 2));

        // Kind 3 handles the find-device row, which initData may have hidden according to the
        // is_record_location preference.
        binding.llDeviceFind.setOnClickListener(new DeviceSettingsClickListener(this, 3));

        // 检查更新
        binding.llOta.setOnClickListener(new DeviceSettingsClickListener(this, 4));

        // 开关监听
        binding.swInEarDetection.setOnCheckedChangeListener(new DeviceSettingsCheckListener(this, 0));
        // Check kinds 0 to 4 map to in-ear detection, spatial audio, dynamic audio, bass boost and
        // vocal boost. Android calls these listeners whenever the checked state actually changes,
        // whether from a tap or from setChecked in code.
        binding.swSpatialAudio.setOnCheckedChangeListener(new DeviceSettingsCheckListener(this, 1));
        binding.swDynamicAudio.setOnCheckedChangeListener(new DeviceSettingsCheckListener(this, 2));
        binding.swBassBoost.setOnCheckedChangeListener(new DeviceSettingsCheckListener(this, 3));
        binding.swVocalBoost.setOnCheckedChangeListener(new DeviceSettingsCheckListener(this, 4));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events reach this screen only while
        // it is started. EventBus throws if the same subscriber registers twice, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the switch can be changed directly. If the
     * state changes, setChecked also fires the kind 0 check listener set in setupListeners, so a
     * state the device reports runs that handler as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInEarDetectionMode(InEarDetectionEvent event) {
        if (event.isOpen()) {
            binding.swInEarDetection.setChecked(true);
        } else {
            binding.swInEarDetection.setChecked(false);
        }
    }

}
