/*
 * Shows and controls one connected audio device: ANC mode tabs, battery, EQ, media player buttons,
 * volume and a set of feature switches. createViewBinding inflates the layout and builds a
 * FragmentDeviceBinding, or throws naming the first required view it cannot find.
 * observeViewModels fetches four view models through an AppController, creates each missing
 * MutableLiveData on first use, installs DeviceLiveDispatcher objects on the device and sound
 * controllers, and hands every live value with an integer key to a_2.o. setListeners attaches
 * click, checked and seek listeners, each carrying this fragment and an integer key. onResume and
 * onPause install and clear the two connection-state dispatchers, so they depend on
 * observeViewModels having already set deviceViewModel.
 */
package com.selviro.yinpage.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.selviro.lib.util.SpUtil;
import com.selviro.yinpage.R;
import com.selviro.yinpage.ui.HomeActivity;

import java.util.ArrayList;

import i5.LiveObserver;

import app.device.mode.AncMode;

import databinding.HomeBinding;
import databinding.FragmentDeviceBinding;

import p9.DeviceManager;

import androidx.viewbinding.ViewBinding;

import app.ui.listeners.HomeCallback;
import app.ui.listeners.MultiTypeCallback;

import base.BaseFragment;

import u.ViewFinder;

import dialog.BottomDialog2;
import dialog.ConfirmCallback;
import dialog.ConfirmDialog;
import dialog.DeviceInfoDialog;
import dialog.EqDialog;
import dialog.ModeDialog;

import app.device.listener.DeviceFragmentCheckedListener;
import app.device.listener.DeviceFragmentClickListener;
import app.device.listener.DeviceRefreshTask;

import app.viewmodel2.DeviceInfoViewModel;
import app.viewmodel2.DeviceLiveDispatcher;
import app.viewmodel2.DeviceSettingsViewModel;
import app.viewmodel2.EqViewModel;
import app.viewmodel2.PopupPrefs;

import app.core.AppController;

/**
 * The binding type parameter ties the base class's binding field to FragmentDeviceBinding, so
 * every binding.xxx access below is typed without casts.
 */
public class DeviceFragment extends BaseFragment<FragmentDeviceBinding> {
    /**
     * Final but assigned in the static block rather than inline, so by Java's rules it is not a
     * compile-time constant and other classes read it at run time instead of copying the value 0.
     */
    public static final int DEFAULT_TAB;
    /**
     * Assigned in observeViewModels; onPause and onResume dereference it, so it must be set before
     * either runs.
     */
    public DeviceInfoViewModel deviceViewModel;
    /**
     * Despite its name this holds the PopupPrefs model, whose popup live value is handed to a_2.o
     * with key 1.
     */
    public PopupPrefs settingsViewModel;
    /**
     * Holds the EqViewModel; only its customEqLive is used here, under key 6.
     */
    public EqViewModel audioViewModel;
    /**
     * Holds the DeviceSettingsViewModel, whose versionLive goes to a_2.o with key 21.
     */
    public DeviceSettingsViewModel playerViewModel;
    /**
     * Nothing in this class assigns it; while it is null, backToHomeTab does nothing.
     */
    public HomeCallback tabHost;
    /**
     * Each dialog is created once with the fragment and reused for its lifetime, so any field set
     * on one stays set until it is overwritten.
     */
    public final EqDialog eqDialog = new EqDialog();
    public final ModeDialog modeDialog = new ModeDialog();
    /**
     * A DeviceInfoDialog; onPause dismisses it if it is showing.
     */
    public final DeviceInfoDialog pairingDialog = new DeviceInfoDialog();
    public final BottomDialog2 pickerDialog = new BottomDialog2();
    /**
     * Shared by every showDialog call, which overwrites its fields each time.
     */
    public final ConfirmDialog tipsDialog = new ConfirmDialog();
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
     * posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two instances of the same task class, told apart only by the int passed with this fragment
     * (0 and 1). This class itself never posts either of them.
     */
    public final DeviceRefreshTask refreshTask = new DeviceRefreshTask(this, 0);
    public final DeviceRefreshTask dismissTask = new DeviceRefreshTask(this, 1);
    /**
     * Starts false; no method in this class reads or changes it.
     */
    public boolean initialized = false;

    static {
        DEFAULT_TAB = 0;
    }

    /**
     * Returns a fully populated binding or throws. Because the root is inflated with attachToRoot
     * false, the container only supplies layout params and the returned view is the layout's own
     * root.
     */
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot false makes inflate return the layout root itself, which is what the
        // ConstraintLayout cast further down relies on; with true it would return the container.
        View rootView = inflater.inflate(R.layout.fragment_device, container, false);
        // Updated before every lookup so that, after any break, it still holds the id that failed.
        int id;
        // Each required view is looked up in turn; the first missing one is reported by its id.
        missingView:
        {
            // The order of these checks decides what gets reported: if both bt_anc and bt_off were
            // missing, only bt_anc would be named, because the block exits at the first null.
            id = R.id.bt_anc;
            ImageButton btAnc = (ImageButton) ViewFinder.findChildViewById(rootView, id);
            if (btAnc == null) break missingView;
            id = R.id.bt_ha01_auto_anc;
            ImageButton btHa01AutoAnc = (ImageButton) ViewFinder.findChildViewById(rootView, id);
            if (btHa01AutoAnc == null) break missingView;
            id = R.id.bt_ha01_off;
            ImageButton btHa01Off = (ImageButton) ViewFinder.findChildViewById(rootView, id);
            if (btHa01Off == null) break missingView;
            id = R.id.bt_off;
            ImageButton btOff = (ImageButton) ViewFinder.findChildViewById(rootView, id);
            if (btOff == null) break missingView;
            id = R.id.bt_pass;
            ImageButton btPass = (ImageButton) ViewFinder.findChildViewById(rootView, id);
            if (btPass == null) break missingView;
            id = R.id.cl_ai;
            ConstraintLayout clAi = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clAi == null) break missingView;
            id = R.id.cl_anc;
            ConstraintLayout clAnc = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clAnc == null) break missingView;
            id = R.id.cl_battery;
            // Some views, like cl_battery here, are only checked for presence and not kept; the
            // layout must still contain them, or inflation fails with their id.
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.cl_ha01_anc;
            ConstraintLayout clHa01Anc = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clHa01Anc == null) break missingView;
            id = R.id.cl_player;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            // A direct cast on the root, not a lookup: if the layout root is not a
            // ConstraintLayout this throws ClassCastException rather than the missing-view
            // NullPointerException.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.ic_ai;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivBack == null) break missingView;
            id = R.id.iv_battery_case;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.iv_battery_left;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.iv_battery_right;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.iv_device_image;
            ImageView ivDeviceImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivDeviceImage == null) break missingView;
            id = R.id.iv_eq_setting;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.iv_eq_setting_arrow;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.iv_mode_switch;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.iv_mode_switch_arrow;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.iv_mute;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.iv_next;
            ImageView ivNext = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivNext == null) break missingView;
            id = R.id.iv_play_or_pause;
            ImageView ivPlayOrPause = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivPlayOrPause == null) break missingView;
            id = R.id.iv_previous;
            ImageView ivPrevious = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivPrevious == null) break missingView;
            id = R.id.iv_volume;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.ll_anc_adjust;
            LinearLayout llAncAdjust = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llAncAdjust == null) break missingView;
            id = R.id.ll_bass_boost;
            LinearLayout llBassBoost = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llBassBoost == null) break missingView;
            id = R.id.ll_battery_case;
            LinearLayout llBatteryCase = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llBatteryCase == null) break missingView;
            id = R.id.ll_battery_left;
            LinearLayout llBatteryLeft = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llBatteryLeft == null) break missingView;
            id = R.id.ll_battery_right;
            LinearLayout llBatteryRight = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llBatteryRight == null) break missingView;
            id = R.id.ll_clear_pair;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.ll_device_clean;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.ll_device_find;
            LinearLayout llDeviceFind = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llDeviceFind == null) break missingView;
            id = R.id.ll_device_rename;
            LinearLayout llDeviceRename = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llDeviceRename == null) break missingView;
            id = R.id.ll_device_reset;
            LinearLayout llDeviceReset = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llDeviceReset == null) break missingView;
            id = R.id.ll_dual;
            LinearLayout llDual = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llDual == null) break missingView;
            id = R.id.ll_dynamic_audio;
            LinearLayout llDynamicAudio = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llDynamicAudio == null) break missingView;
            id = R.id.ll_eq_setting;
            // Cast to ConstraintLayout despite the ll_ prefix; changing this view's type in the
            // layout would raise ClassCastException here, not a missing-view error. The same holds
            // for ll_mode_switch below.
            ConstraintLayout llEqSetting = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (llEqSetting == null) break missingView;
            id = R.id.ll_in_ear_detection;
            LinearLayout llInEarDetection = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llInEarDetection == null) break missingView;
            id = R.id.ll_key_setting;
            LinearLayout llKeySetting = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llKeySetting == null) break missingView;
            id = R.id.ll_ldac;
            LinearLayout llLdac = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llLdac == null) break missingView;
            id = R.id.ll_mode_switch;
            ConstraintLayout llModeSwitch = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (llModeSwitch == null) break missingView;
            id = R.id.ll_noise_reduction;
            LinearLayout llNoiseReduction = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llNoiseReduction == null) break missingView;
            id = R.id.ll_ota;
            LinearLayout llOta = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llOta == null) break missingView;
            id = R.id.ll_settings;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.ll_spatial_audio;
            LinearLayout llSpatialAudio = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llSpatialAudio == null) break missingView;
            id = R.id.ll_tone_volume;
            LinearLayout llToneVolume = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llToneVolume == null) break missingView;
            id = R.id.ll_vocal_boost;
            LinearLayout llVocalBoost = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llVocalBoost == null) break missingView;
            id = R.id.sb_volume;
            SeekBar sbVolume = (SeekBar) ViewFinder.findChildViewById(rootView, id);
            if (sbVolume == null) break missingView;
            id = R.id.sv_device;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.sw_bass_boost;
            Switch swBassBoost = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swBassBoost == null) break missingView;
            id = R.id.sw_dual;
            Switch swDual = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swDual == null) break missingView;
            id = R.id.sw_dynamic_audio;
            Switch swDynamicAudio = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swDynamicAudio == null) break missingView;
            id = R.id.sw_in_ear_detection;
            Switch swInEarDetection = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swInEarDetection == null) break missingView;
            id = R.id.sw_ldac;
            Switch swLdac = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swLdac == null) break missingView;
            id = R.id.sw_noise_reduction;
            Switch swNoiseReduction = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swNoiseReduction == null) break missingView;
            id = R.id.sw_spatial_audio;
            Switch swSpatialAudio = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swSpatialAudio == null) break missingView;
            id = R.id.sw_vocal_boost;
            Switch swVocalBoost = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swVocalBoost == null) break missingView;
            id = R.id.tv_ai_bottom;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.tv_ai_top;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.tv_anc;
            TextView tvAnc = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAnc == null) break missingView;
            id = R.id.tv_anc_auto;
            TextView tvAncAuto = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAncAuto == null) break missingView;
            id = R.id.tv_anc_heavy;
            TextView tvAncHeavy = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAncHeavy == null) break missingView;
            id = R.id.tv_anc_light;
            TextView tvAncLight = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAncLight == null) break missingView;
            id = R.id.tv_anc_moderate;
            TextView tvAncModerate = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvAncModerate == null) break missingView;
            id = R.id.tv_battery_case;
            TextView tvBatteryCase = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvBatteryCase == null) break missingView;
            id = R.id.tv_battery_left;
            TextView tvBatteryLeft = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvBatteryLeft == null) break missingView;
            id = R.id.tv_battery_right;
            TextView tvBatteryRight = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvBatteryRight == null) break missingView;
            id = R.id.tv_connection_state;
            TextView tvConnectionState = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvConnectionState == null) break missingView;
            id = R.id.tv_eq_effect;
            TextView tvEqEffect = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvEqEffect == null) break missingView;
            id = R.id.tv_eq_setting;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.tv_firmware_version;
            TextView tvFirmwareVersion = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvFirmwareVersion == null) break missingView;
            id = R.id.tv_ha01_auto_anc;
            TextView tvHa01AutoAnc = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvHa01AutoAnc == null) break missingView;
            id = R.id.tv_ha01_off;
            TextView tvHa01Off = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvHa01Off == null) break missingView;
            id = R.id.tv_mode;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missingView;
            id = R.id.tv_mode_switch;
            TextView tvModeSwitch = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvModeSwitch == null) break missingView;
            id = R.id.tv_off;
            TextView tvOff = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvOff == null) break missingView;
            id = R.id.tv_pass;
            TextView tvPass = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvPass == null) break missingView;
            id = R.id.tv_tone_volume;
            TextView tvToneVolume = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvToneVolume == null) break missingView;
            id = R.id.v_line;
            // Kept as a plain View with no cast, so any view type in the layout is accepted.
            View vLine = ViewFinder.findChildViewById(rootView, id);
            if (vLine == null) break missingView;
            id = R.id.view;
            View view = ViewFinder.findChildViewById(rootView, id);
            if (view == null) break missingView;
            id = R.id.vp_device_image;
            ViewPager2 vpDeviceImage = (ViewPager2) ViewFinder.findChildViewById(rootView, id);
            if (vpDeviceImage == null) break missingView;
            // Arguments are positional and many neighbours share a type (the eight Switch values,
            // the TextView run), so reordering them here would compile and silently bind views to
            // the wrong binding fields.
            return new FragmentDeviceBinding(root, btAnc, btHa01AutoAnc, btHa01Off, btOff, btPass,
                    clAi, clAnc, clHa01Anc, ivBack, ivDeviceImage, ivNext, ivPlayOrPause, ivPrevious,
                    llAncAdjust, llBassBoost, llBatteryCase, llBatteryLeft, llBatteryRight,
                    llDeviceFind, llDeviceRename, llDeviceReset, llDual, llDynamicAudio, llEqSetting,
                    llInEarDetection, llKeySetting, llLdac, llModeSwitch, llNoiseReduction, llOta,
                    llSpatialAudio, llToneVolume, llVocalBoost, sbVolume, swBassBoost, swDual,
                    swDynamicAudio, swInEarDetection, swLdac, swNoiseReduction, swSpatialAudio,
                    swVocalBoost, tvAnc, tvAncAuto, tvAncHeavy, tvAncLight, tvAncModerate,
                    tvBatteryCase, tvBatteryLeft, tvBatteryRight, tvConnectionState, tvEqEffect,
                    tvFirmwareVersion, tvHa01AutoAnc, tvHa01Off, tvModeSwitch, tvOff, tvPass,
                    tvToneVolume, vLine, view, vpDeviceImage);
        }
        // Reached only through a break, with id still naming the failed lookup; getResourceName
        // returns the full package:type/name form.
        String resourceName = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown on purpose, with the resource name appended to the fixed
        // prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Lazily creates live data and dispatchers, then registers every live value under a distinct
     * key. The a_2.o calls use keys 0 through 21 exactly once each, while autoAncLive goes to a
     * LiveObserver instead. Reads binding, so the view must already be created.
     */
    @Override
    public final void observeViewModels() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run while attached; every getViewModel call below goes through this one controller.
        AppController control = new AppController(requireActivity());
        // The assignment inside the argument list stores deviceViewModel before getDeviceLive is
        // read from it; every later block depends on that field being set.
        com.umeng.commonsdk.a_2.o(this, 0,
                (deviceViewModel = (DeviceInfoViewModel) control.getViewModel(DeviceInfoViewModel.class)).getDeviceLive(),
                this);
        // Live data is created on first use and wired to both controllers.
        if (deviceViewModel.ancLive == null) {
            // Because of the null check, a second run reuses the existing live data and
            // dispatchers instead of replacing them. Each block pairs a deviceController listener
            // with an even key and a soundController callback with the next odd key (here 12 and
            // 13).
            deviceViewModel.ancLive = new androidx.lifecycle.MutableLiveData();
            deviceViewModel.deviceController.ancListener = new DeviceLiveDispatcher(deviceViewModel, 12);
            deviceViewModel.soundController.deviceNameCallback = new DeviceLiveDispatcher(deviceViewModel, 13);
        }
        // The a_2.o keys do not match the dispatcher keys: ancLive goes out under key 10, while
        // its dispatchers use 12 and 13.
        com.umeng.commonsdk.a_2.o(this, 10, deviceViewModel.ancLive, this);
        if (deviceViewModel.currentModeLive == null) {
            deviceViewModel.currentModeLive = new androidx.lifecycle.MutableLiveData();
            // Dispatcher keys across all these blocks are 12/13, 10/11, 8/9, 4/5, 2/3 and 6/7, and
            // onResume adds 0/1, so each key from 0 to 13 is used exactly once.
            deviceViewModel.deviceController.currentModeListener = new DeviceLiveDispatcher(deviceViewModel, 10);
            deviceViewModel.soundController.batteryCallback = new DeviceLiveDispatcher(deviceViewModel, 11);
        }
        com.umeng.commonsdk.a_2.o(this, 14, deviceViewModel.currentModeLive, this);
        if (deviceViewModel.playStateLive == null) {
            deviceViewModel.playStateLive = new androidx.lifecycle.MutableLiveData();
            deviceViewModel.deviceController.playStateListener = new DeviceLiveDispatcher(deviceViewModel, 8);
            deviceViewModel.soundController.workModeCallback = new DeviceLiveDispatcher(deviceViewModel, 9);
        }
        com.umeng.commonsdk.a_2.o(this, 15, deviceViewModel.playStateLive, this);
        if (deviceViewModel.playerLive == null) {
            deviceViewModel.playerLive = new androidx.lifecycle.MutableLiveData();
            deviceViewModel.deviceController.playerListener = new DeviceLiveDispatcher(deviceViewModel, 4);
            deviceViewModel.soundController.ancCallback = new DeviceLiveDispatcher(deviceViewModel, 5);
        }
        com.umeng.commonsdk.a_2.o(this, 16, deviceViewModel.playerLive, this);
        // The eq, clean and volume values come from getters rather than fields, so they are not
        // null-checked here.
        com.umeng.commonsdk.a_2.o(this, 17, deviceViewModel.getEqLive(), this);
        if (deviceViewModel.dualLive == null) {
            deviceViewModel.dualLive = new androidx.lifecycle.MutableLiveData();
            deviceViewModel.deviceController.dualListener = new DeviceLiveDispatcher(deviceViewModel, 2);
            deviceViewModel.soundController.volumePercentCallback = new DeviceLiveDispatcher(deviceViewModel, 3);
        }
        com.umeng.commonsdk.a_2.o(this, 18, deviceViewModel.dualLive, this);
        if (deviceViewModel.aiLive == null) {
            deviceViewModel.aiLive = new androidx.lifecycle.MutableLiveData();
            deviceViewModel.deviceController.aiListener = new DeviceLiveDispatcher(deviceViewModel, 6);
            deviceViewModel.soundController.playStateCallback = new DeviceLiveDispatcher(deviceViewModel, 7);
        }
        com.umeng.commonsdk.a_2.o(this, 19, deviceViewModel.aiLive, this);
        com.umeng.commonsdk.a_2.o(this, 20, deviceViewModel.getCleanLive(), this);
        DeviceSettingsViewModel settings = (DeviceSettingsViewModel) control.getViewModel(DeviceSettingsViewModel.class);
        playerViewModel = settings;
        // The same create-once guard, applied to the settings model; on first creation a
        // MultiTypeCallback with key 9 and the model is stored into commHolder.e.
        if (settings.versionLive == null) {
            settings.versionLive = new androidx.lifecycle.MutableLiveData();
            settings.commHolder.e = new MultiTypeCallback(9, settings);
        }
        com.umeng.commonsdk.a_2.o(this, 21, settings.versionLive, this);
        // The assignment inside the argument stores settingsViewModel before its popup live value
        // is passed on, under key 1.
        com.umeng.commonsdk.a_2.o(this, 1,
                (settingsViewModel = (PopupPrefs) control.getViewModel(PopupPrefs.class)).getPopupLive(), this);
        // Fetched but not registered as a whole; only its customEqLive is registered, further
        // down.
        audioViewModel = (EqViewModel) control.getViewModel(EqViewModel.class);

        // getBoolean defaults to true, so a device with no stored "is_record_location" value shows
        // the find-device row; only an explicit false hides it (GONE, taking no space).
        binding.llDeviceFind.setVisibility(
                SpUtil.getInstance().getBoolean("is_record_location", true) ? View.VISIBLE : View.GONE);
        // These guards only create the live objects; unlike the blocks above they install no
        // dispatcher, so nothing in this class feeds them values.
        if (deviceViewModel.ldacLive == null) {
            deviceViewModel.ldacLive = new androidx.lifecycle.MutableLiveData();
        }
        com.umeng.commonsdk.a_2.o(this, 2, deviceViewModel.ldacLive, this);
        if (deviceViewModel.spatialAudioLive == null) {
            deviceViewModel.spatialAudioLive = new androidx.lifecycle.MutableLiveData();
        }
        com.umeng.commonsdk.a_2.o(this, 3, deviceViewModel.spatialAudioLive, this);
        if (deviceViewModel.inEarLive == null) {
            deviceViewModel.inEarLive = new androidx.lifecycle.MutableLiveData();
        }
        com.umeng.commonsdk.a_2.o(this, 4, deviceViewModel.inEarLive, this);
        if (deviceViewModel.musicEnhancementLive == null) {
            deviceViewModel.musicEnhancementLive = new androidx.lifecycle.MutableLiveData();
        }
        com.umeng.commonsdk.a_2.o(this, 5, deviceViewModel.musicEnhancementLive, this);
        if (audioViewModel.customEqLive == null) {
            audioViewModel.customEqLive = new androidx.lifecycle.MutableLiveData();
        }
        com.umeng.commonsdk.a_2.o(this, 6, audioViewModel.customEqLive, this);
        com.umeng.commonsdk.a_2.o(this, 7, deviceViewModel.getVolumeLive(), this);
        if (deviceViewModel.dualDeviceLive == null) {
            deviceViewModel.dualDeviceLive = new androidx.lifecycle.MutableLiveData();
        }
        com.umeng.commonsdk.a_2.o(this, 8, deviceViewModel.dualDeviceLive, this);
        if (deviceViewModel.noiseLive == null) {
            deviceViewModel.noiseLive = new androidx.lifecycle.MutableLiveData();
        }
        com.umeng.commonsdk.a_2.o(this, 9, deviceViewModel.noiseLive, this);
        if (deviceViewModel.autoAncLive == null) {
            deviceViewModel.autoAncLive = new androidx.lifecycle.MutableLiveData();
        }
        // Registered directly through LiveData.observe, with this fragment as the lifecycle owner,
        // instead of going through a_2.o; LiveData drops the observer once the fragment is
        // destroyed.
        deviceViewModel.autoAncLive.observe(this, new LiveObserver(25));
        if (deviceViewModel.findEarLive == null) {
            deviceViewModel.findEarLive = new androidx.lifecycle.MutableLiveData();
        }
        com.umeng.commonsdk.a_2.o(this, 11, deviceViewModel.findEarLive, this);
        if (deviceViewModel.findEarLive == null) {
            deviceViewModel.findEarLive = new androidx.lifecycle.MutableLiveData();
        }
        // Key 12 receives the same findEarLive instance as key 11.
        com.umeng.commonsdk.a_2.o(this, 12, deviceViewModel.findEarLive, this);
        if (deviceViewModel.batteryLive == null) {
            deviceViewModel.batteryLive = new androidx.lifecycle.MutableLiveData();
        }
        // The last registration, key 13, covers battery values.
        com.umeng.commonsdk.a_2.o(this, 13, deviceViewModel.batteryLive, this);
    }

    /**
     * Click listeners all use DeviceFragmentClickListener with keys 0 to 22, each exactly once;
     * checked listeners use DeviceFragmentCheckedListener with keys 0 to 7, each once. The key is
     * what tells otherwise identical listener objects apart.
     */
    @Override
    public final void setListeners() {
        binding.ivBack.setOnClickListener(new DeviceFragmentClickListener(this, 0));
        binding.llEqSetting.setOnClickListener(new DeviceFragmentClickListener(this, 10));
        binding.btAnc.setOnClickListener(new DeviceFragmentClickListener(this, 14));
        binding.btOff.setOnClickListener(new DeviceFragmentClickListener(this, 16));
        binding.btPass.setOnClickListener(new DeviceFragmentClickListener(this, 17));
        binding.llModeSwitch.setOnClickListener(new DeviceFragmentClickListener(this, 18));
        // The seek bar listener is a DeviceManager built with key 2 and the fragment, in the
        // reverse argument order from the listeners around it.
        binding.sbVolume.setOnSeekBarChangeListener(new DeviceManager(2, this));
        binding.ivPrevious.setOnClickListener(new DeviceFragmentClickListener(this, 19));
        binding.ivNext.setOnClickListener(new DeviceFragmentClickListener(this, 20));
        binding.ivPlayOrPause.setOnClickListener(new DeviceFragmentClickListener(this, 21));
        binding.btHa01Off.setOnClickListener(new DeviceFragmentClickListener(this, 22));
        binding.btHa01AutoAnc.setOnClickListener(new DeviceFragmentClickListener(this, 1));
        // Keys 2 to 5 belong to the four ANC level tabs, whose highlighting updateTabStyles sets.
        binding.tvAncModerate.setOnClickListener(new DeviceFragmentClickListener(this, 2));
        binding.tvAncHeavy.setOnClickListener(new DeviceFragmentClickListener(this, 3));
        binding.tvAncLight.setOnClickListener(new DeviceFragmentClickListener(this, 4));
        binding.tvAncAuto.setOnClickListener(new DeviceFragmentClickListener(this, 5));
        binding.llKeySetting.setOnClickListener(new DeviceFragmentClickListener(this, 6));
        binding.llDeviceRename.setOnClickListener(new DeviceFragmentClickListener(this, 7));
        binding.llDeviceFind.setOnClickListener(new DeviceFragmentClickListener(this, 8));
        binding.llOta.setOnClickListener(new DeviceFragmentClickListener(this, 9));
        // On Android, CompoundButton fires OnCheckedChangeListener on programmatic setChecked as
        // well, so code that updates these switches from live data also triggers these listeners.
        binding.swInEarDetection.setOnCheckedChangeListener(new DeviceFragmentCheckedListener(this, 0));
        binding.swSpatialAudio.setOnCheckedChangeListener(new DeviceFragmentCheckedListener(this, 1));
        binding.swDynamicAudio.setOnCheckedChangeListener(new DeviceFragmentCheckedListener(this, 2));
        binding.swBassBoost.setOnCheckedChangeListener(new DeviceFragmentCheckedListener(this, 3));
        binding.swVocalBoost.setOnCheckedChangeListener(new DeviceFragmentCheckedListener(this, 4));
        binding.swLdac.setOnCheckedChangeListener(new DeviceFragmentCheckedListener(this, 5));
        // The LDAC row has its own click listener (key 11), separate from its switch's checked
        // listener (key 5).
        binding.llLdac.setOnClickListener(new DeviceFragmentClickListener(this, 11));
        binding.swDual.setOnCheckedChangeListener(new DeviceFragmentCheckedListener(this, 6));
        binding.swNoiseReduction.setOnCheckedChangeListener(new DeviceFragmentCheckedListener(this, 7));
        binding.llToneVolume.setOnClickListener(new DeviceFragmentClickListener(this, 12));
        binding.llDeviceReset.setOnClickListener(new DeviceFragmentClickListener(this, 13));
        binding.clAi.setOnClickListener(new DeviceFragmentClickListener(this, 15));
    }

    /**
     * Empty, so this base-class hook does nothing extra for this fragment.
     */
    @Override
    public final void onFragmentReady() {
    }

    /**
     * Acts only when tabHost is set and the host pager's current page is a DeviceFragment,
     * whichever instance that is; it then moves to the device list page. When either condition
     * fails, nothing happens.
     */
    public final void backToHomeTab() {
        HomeCallback host = tabHost;
        if (host != null) {
            HomeActivity activity = host.activity;
            ArrayList fragments = activity.pages;
            // Example: with current item 1, this proceeds only if pages.get(1) is a
            // DeviceFragment. The current item must be a valid index into pages, or get throws
            // IndexOutOfBoundsException.
            if (fragments.get(((HomeBinding) activity.binding).viewPager.getCurrentItem()) instanceof DeviceFragment) {
                // If the device list is not in the list, indexOf gives -1, and that value is
                // passed on unchanged to both calls below.
                int index = fragments.indexOf(activity.deviceListFragment);
                // The page is switched first and the index published afterwards; LiveData.setValue
                // must run on the main thread or it throws IllegalStateException.
                activity.switchToPage(index);
                activity.viewModel.getStatusLive().setValue(index);
            }
        }
    }

    /**
     * A call made while tipsDialog is already added returns at once, so its title, text and
     * callback are dropped and the callback never fires.
     */
    public final void showDialog(String title, String text, ConfirmCallback confirmCallback) {
        if (tipsDialog.isAdded()) {
            return;
        }
        // type and showCancel are set on every call, so values from any earlier use of the shared
        // tipsDialog do not carry over.
        tipsDialog.type = 0;
        tipsDialog.showCancel = true;
        // A null title falls back to the R.string.tips text. The content is stored as given, null
        // included.
        tipsDialog.title = title == null ? getString(R.string.tips) : title;
        tipsDialog.content = text;
        tipsDialog.callback = confirmCallback;
        tipsDialog.showSafely(getChildFragmentManager(), tag);
    }

    /**
     * Chooses by ordinal, so AncMode's declaration order matters: 0 selects Auto, 1 Light, 2
     * Moderate, 3 Heavy, and any other ordinal leaves every tab as it was. A null argument throws
     * NullPointerException.
     */
    public final void updateTabStyles(AncMode checkedId) {
        switch (checkedId.ordinal()) {
            // Each case restyles all four tabs: the chosen one gets bg_tab_selected with
            // light_text_color, the other three bg_tab_unselected with text_color. This way no
            // earlier selection is left highlighted.
            case 0:
                binding.tvAncModerate.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncModerate);
                binding.tvAncHeavy.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncHeavy);
                binding.tvAncLight.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncLight);
                binding.tvAncAuto.setBackgroundResource(R.drawable.bg_tab_selected);
                com.umeng.commonsdk.a_2.n(this, R.color.light_text_color, binding.tvAncAuto);
                break;
            case 1:
                binding.tvAncModerate.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncModerate);
                binding.tvAncHeavy.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncHeavy);
                binding.tvAncLight.setBackgroundResource(R.drawable.bg_tab_selected);
                com.umeng.commonsdk.a_2.n(this, R.color.light_text_color, binding.tvAncLight);
                binding.tvAncAuto.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncAuto);
                break;
            // Example: ordinal 2 highlights tvAncModerate and resets tvAncLight, tvAncHeavy and
            // tvAncAuto.
            case 2:
                binding.tvAncLight.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncLight);
                binding.tvAncHeavy.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncHeavy);
                binding.tvAncModerate.setBackgroundResource(R.drawable.bg_tab_selected);
                com.umeng.commonsdk.a_2.n(this, R.color.light_text_color, binding.tvAncModerate);
                binding.tvAncAuto.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncAuto);
                break;
            case 3:
                binding.tvAncLight.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncLight);
                binding.tvAncModerate.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncModerate);
                binding.tvAncHeavy.setBackgroundResource(R.drawable.bg_tab_selected);
                com.umeng.commonsdk.a_2.n(this, R.color.light_text_color, binding.tvAncHeavy);
                binding.tvAncAuto.setBackgroundResource(R.drawable.bg_tab_unselected);
                com.umeng.commonsdk.a_2.n(this, R.color.text_color, binding.tvAncAuto);
                break;
            // Unknown ordinals fall through silently with no restyling.
            default:
                break;
        }
    }

    /**
     * Clears the two connection-state hooks that onResume installs, so no updates reach them while
     * paused. Requires deviceViewModel to be set.
     */
    @Override
    public final void onPause() {
        super.onPause();
        deviceViewModel.deviceController.stateListener = null;
        deviceViewModel.soundController.connectStateCallback = null;
        // isAdded guards the dismissal, so pausing without the dialog shown skips it.
        if (pairingDialog.isAdded()) {
            pairingDialog.dismissSafely();
        }
    }

    /**
     * New dispatchers with keys 0 and 1 are created on every resume, replacing the ones onPause
     * cleared.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Both hooks are installed before initController and refresh run, so anything those calls
        // report through these two fields finds them set.
        deviceViewModel.deviceController.stateListener = new DeviceLiveDispatcher(deviceViewModel, 0);
        deviceViewModel.soundController.connectStateCallback = new DeviceLiveDispatcher(deviceViewModel, 1);
        deviceViewModel.initController();
        // refresh runs last, after initController and after the listeners are in place.
        deviceViewModel.mainController.refresh();
    }
}
