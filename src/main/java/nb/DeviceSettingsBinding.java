/*
 * Exposes the views of one inflated device-settings layout as final, typed fields: a back image,
 * nine LinearLayout rows, five Switch toggles and a firmware-version text. The constructor stores
 * each reference as given and checks none for null, so a missing view only shows up when the
 * screen uses it.
 */
package nb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_device_settings.xml: the root and the views the screen uses.
 */
public final class DeviceSettingsBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView ivBack;

    /**
     * These LinearLayout rows carry no behaviour of their own here; listeners and visibility are
     * set by whoever holds the binding.
     */
    public final android.widget.LinearLayout llBassBoost;

    public final android.widget.LinearLayout llDeviceFind;

    public final android.widget.LinearLayout llDeviceRename;

    public final android.widget.LinearLayout llDynamicAudio;

    public final android.widget.LinearLayout llInEarDetection;

    public final android.widget.LinearLayout llKeySetting;

    public final android.widget.LinearLayout llOta;

    public final android.widget.LinearLayout llSpatialAudio;

    public final android.widget.LinearLayout llVocalBoost;

    /**
     * Five rows pair with a Switch of the same suffix; calling setChecked on a Switch fires any
     * attached OnCheckedChangeListener just as a user tap does.
     */
    public final android.widget.Switch swBassBoost;

    public final android.widget.Switch swDynamicAudio;

    public final android.widget.Switch swInEarDetection;

    public final android.widget.Switch swSpatialAudio;

    public final android.widget.Switch swVocalBoost;

    /**
     * A plain TextView, so the version text is set from outside and cannot be edited.
     */
    public final android.widget.TextView tvFirmwareVersion;

    public DeviceSettingsBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView ivBack, android.widget.LinearLayout llBassBoost, android.widget.LinearLayout llDeviceFind, android.widget.LinearLayout llDeviceRename, android.widget.LinearLayout llDynamicAudio, android.widget.LinearLayout llInEarDetection, android.widget.LinearLayout llKeySetting, android.widget.LinearLayout llOta, android.widget.LinearLayout llSpatialAudio, android.widget.LinearLayout llVocalBoost, android.widget.Switch swBassBoost, android.widget.Switch swDynamicAudio, android.widget.Switch swInEarDetection, android.widget.Switch swSpatialAudio, android.widget.Switch swVocalBoost, android.widget.TextView tvFirmwareVersion) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llBassBoost = llBassBoost;
        this.llDeviceFind = llDeviceFind;
        this.llDeviceRename = llDeviceRename;
        this.llDynamicAudio = llDynamicAudio;
        this.llInEarDetection = llInEarDetection;
        this.llKeySetting = llKeySetting;
        this.llOta = llOta;
        this.llSpatialAudio = llSpatialAudio;
        this.llVocalBoost = llVocalBoost;
        this.swBassBoost = swBassBoost;
        this.swDynamicAudio = swDynamicAudio;
        this.swInEarDetection = swInEarDetection;
        this.swSpatialAudio = swSpatialAudio;
        this.swVocalBoost = swVocalBoost;
        this.tvFirmwareVersion = tvFirmwareVersion;
    }

    /**
     * Returns the ConstraintLayout itself, a narrower type than the View that ViewBinding
     * declares, so callers get layout methods without a cast.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
