package nb;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_device.xml: the root and the views the screen uses.
 */
public final class FragmentDeviceBinding implements ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageButton btAnc;

    public final android.widget.ImageButton btHa01AutoAnc;

    public final android.widget.ImageButton btHa01Off;

    public final android.widget.ImageButton btOff;

    public final android.widget.ImageButton btPass;

    public final androidx.constraintlayout.widget.ConstraintLayout clAi;

    public final androidx.constraintlayout.widget.ConstraintLayout clAnc;

    public final androidx.constraintlayout.widget.ConstraintLayout clHa01Anc;

    public final android.widget.ImageView ivBack;

    public final android.widget.ImageView ivDeviceImage;

    public final android.widget.ImageView ivNext;

    public final android.widget.ImageView ivPlayOrPause;

    public final android.widget.ImageView ivPrevious;

    public final android.widget.LinearLayout llAncAdjust;

    public final android.widget.LinearLayout llBassBoost;

    public final android.widget.LinearLayout llBatteryCase;

    public final android.widget.LinearLayout llBatteryLeft;

    public final android.widget.LinearLayout llBatteryRight;

    public final android.widget.LinearLayout llDeviceFind;

    public final android.widget.LinearLayout llDeviceRename;

    public final android.widget.LinearLayout llDeviceReset;

    public final android.widget.LinearLayout llDual;

    public final android.widget.LinearLayout llDynamicAudio;

    public final androidx.constraintlayout.widget.ConstraintLayout llEqSetting;

    public final android.widget.LinearLayout llInEarDetection;

    public final android.widget.LinearLayout llKeySetting;

    public final android.widget.LinearLayout llLdac;

    public final androidx.constraintlayout.widget.ConstraintLayout llModeSwitch;

    public final android.widget.LinearLayout llNoiseReduction;

    public final android.widget.LinearLayout llOta;

    public final android.widget.LinearLayout llSpatialAudio;

    public final android.widget.LinearLayout llToneVolume;

    public final android.widget.LinearLayout llVocalBoost;

    public final android.widget.SeekBar sbVolume;

    public final android.widget.Switch swBassBoost;

    public final android.widget.Switch swDual;

    public final android.widget.Switch swDynamicAudio;

    public final android.widget.Switch swInEarDetection;

    public final android.widget.Switch swLdac;

    public final android.widget.Switch swNoiseReduction;

    public final android.widget.Switch swSpatialAudio;

    public final android.widget.Switch swVocalBoost;

    public final android.widget.TextView tvAnc;

    public final android.widget.TextView tvAncAuto;

    public final android.widget.TextView tvAncHeavy;

    public final android.widget.TextView tvAncLight;

    public final android.widget.TextView tvAncModerate;

    public final android.widget.TextView tvBatteryCase;

    public final android.widget.TextView tvBatteryLeft;

    public final android.widget.TextView tvBatteryRight;

    public final android.widget.TextView tvConnectionState;

    public final android.widget.TextView tvEqEffect;

    public final android.widget.TextView tvFirmwareVersion;

    public final android.widget.TextView tvHa01AutoAnc;

    public final android.widget.TextView tvHa01Off;

    public final android.widget.TextView tvModeSwitch;

    public final android.widget.TextView tvOff;

    public final android.widget.TextView tvPass;

    public final android.widget.TextView tvToneVolume;

    public final android.view.View vLine;

    public final android.view.View view;

    public final androidx.viewpager2.widget.ViewPager2 vpDeviceImage;

    public FragmentDeviceBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageButton btAnc, android.widget.ImageButton btHa01AutoAnc, android.widget.ImageButton btHa01Off, android.widget.ImageButton btOff, android.widget.ImageButton btPass, androidx.constraintlayout.widget.ConstraintLayout clAi, androidx.constraintlayout.widget.ConstraintLayout clAnc, androidx.constraintlayout.widget.ConstraintLayout clHa01Anc, android.widget.ImageView ivBack, android.widget.ImageView ivDeviceImage, android.widget.ImageView ivNext, android.widget.ImageView ivPlayOrPause, android.widget.ImageView ivPrevious, android.widget.LinearLayout llAncAdjust, android.widget.LinearLayout llBassBoost, android.widget.LinearLayout llBatteryCase, android.widget.LinearLayout llBatteryLeft, android.widget.LinearLayout llBatteryRight, android.widget.LinearLayout llDeviceFind, android.widget.LinearLayout llDeviceRename, android.widget.LinearLayout llDeviceReset, android.widget.LinearLayout llDual, android.widget.LinearLayout llDynamicAudio, androidx.constraintlayout.widget.ConstraintLayout llEqSetting, android.widget.LinearLayout llInEarDetection, android.widget.LinearLayout llKeySetting, android.widget.LinearLayout llLdac, androidx.constraintlayout.widget.ConstraintLayout llModeSwitch, android.widget.LinearLayout llNoiseReduction, android.widget.LinearLayout llOta, android.widget.LinearLayout llSpatialAudio, android.widget.LinearLayout llToneVolume, android.widget.LinearLayout llVocalBoost, android.widget.SeekBar sbVolume, android.widget.Switch swBassBoost, android.widget.Switch swDual, android.widget.Switch swDynamicAudio, android.widget.Switch swInEarDetection, android.widget.Switch swLdac, android.widget.Switch swNoiseReduction, android.widget.Switch swSpatialAudio, android.widget.Switch swVocalBoost, android.widget.TextView tvAnc, android.widget.TextView tvAncAuto, android.widget.TextView tvAncHeavy, android.widget.TextView tvAncLight, android.widget.TextView tvAncModerate, android.widget.TextView tvBatteryCase, android.widget.TextView tvBatteryLeft, android.widget.TextView tvBatteryRight, android.widget.TextView tvConnectionState, android.widget.TextView tvEqEffect, android.widget.TextView tvFirmwareVersion, android.widget.TextView tvHa01AutoAnc, android.widget.TextView tvHa01Off, android.widget.TextView tvModeSwitch, android.widget.TextView tvOff, android.widget.TextView tvPass, android.widget.TextView tvToneVolume, android.view.View vLine, android.view.View view, androidx.viewpager2.widget.ViewPager2 vpDeviceImage) {
        this.rootView = rootView;
        this.btAnc = btAnc;
        this.btHa01AutoAnc = btHa01AutoAnc;
        this.btHa01Off = btHa01Off;
        this.btOff = btOff;
        this.btPass = btPass;
        this.clAi = clAi;
        this.clAnc = clAnc;
        this.clHa01Anc = clHa01Anc;
        this.ivBack = ivBack;
        this.ivDeviceImage = ivDeviceImage;
        this.ivNext = ivNext;
        this.ivPlayOrPause = ivPlayOrPause;
        this.ivPrevious = ivPrevious;
        this.llAncAdjust = llAncAdjust;
        this.llBassBoost = llBassBoost;
        this.llBatteryCase = llBatteryCase;
        this.llBatteryLeft = llBatteryLeft;
        this.llBatteryRight = llBatteryRight;
        this.llDeviceFind = llDeviceFind;
        this.llDeviceRename = llDeviceRename;
        this.llDeviceReset = llDeviceReset;
        this.llDual = llDual;
        this.llDynamicAudio = llDynamicAudio;
        this.llEqSetting = llEqSetting;
        this.llInEarDetection = llInEarDetection;
        this.llKeySetting = llKeySetting;
        this.llLdac = llLdac;
        this.llModeSwitch = llModeSwitch;
        this.llNoiseReduction = llNoiseReduction;
        this.llOta = llOta;
        this.llSpatialAudio = llSpatialAudio;
        this.llToneVolume = llToneVolume;
        this.llVocalBoost = llVocalBoost;
        this.sbVolume = sbVolume;
        this.swBassBoost = swBassBoost;
        this.swDual = swDual;
        this.swDynamicAudio = swDynamicAudio;
        this.swInEarDetection = swInEarDetection;
        this.swLdac = swLdac;
        this.swNoiseReduction = swNoiseReduction;
        this.swSpatialAudio = swSpatialAudio;
        this.swVocalBoost = swVocalBoost;
        this.tvAnc = tvAnc;
        this.tvAncAuto = tvAncAuto;
        this.tvAncHeavy = tvAncHeavy;
        this.tvAncLight = tvAncLight;
        this.tvAncModerate = tvAncModerate;
        this.tvBatteryCase = tvBatteryCase;
        this.tvBatteryLeft = tvBatteryLeft;
        this.tvBatteryRight = tvBatteryRight;
        this.tvConnectionState = tvConnectionState;
        this.tvEqEffect = tvEqEffect;
        this.tvFirmwareVersion = tvFirmwareVersion;
        this.tvHa01AutoAnc = tvHa01AutoAnc;
        this.tvHa01Off = tvHa01Off;
        this.tvModeSwitch = tvModeSwitch;
        this.tvOff = tvOff;
        this.tvPass = tvPass;
        this.tvToneVolume = tvToneVolume;
        this.vLine = vLine;
        this.view = view;
        this.vpDeviceImage = vpDeviceImage;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
