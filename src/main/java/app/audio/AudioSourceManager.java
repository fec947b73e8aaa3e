/*
 * Chooses the audio output, either the Bluetooth headset or the built-in speaker, from a setting
 * and the headset (HFP) connection state. It also keeps the shared TtsManager's AudioPlayer
 * communicationMode in step with the AudioManager mode. updateAudioRoute is the entry point: the
 * receiver calls it on route events and stopSco calls it once SCO is off. It, the two switch
 * methods and the SCO methods return early unless SettingsProvider.settings.crashReportEnabled is
 * set. isHfpConnected caches its last answer in hfpConnected, which the route choice and the SCO
 * methods read.
 */
package app.audio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.session.AppSession;
import app.util.AudioPlayer;
import app.common.Logger;
import views.ViewFinder;

/**
 * 类描述：音频源管理器（控制输出设备的切换）
 */
public final class AudioSourceManager {
    public AudioManager audioManager;
    /**
     * Holds the last answer of isHfpConnected. It stays unchanged when there is no adapter or the
     * connect permission is not granted, so it is false until one check succeeds.
     */
    public boolean hfpConnected; //是否有连接 蓝牙设备
    public final androidx.appcompat.app.a0_2 stateRunnable = new androidx.appcompat.app.a0_2(4, this);
    /**
     * Registered by FeatureAi for the SCO audio state and the headset / A2DP connection changes:
     * each one works the output route out again.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("AudioSourceManager", "route event " + intent.getAction());
            updateAudioRoute();
        }
    };

    public AudioSourceManager() {
        // AppSession.context must be set before construction; if it is null, getSystemService
        // throws NullPointerException.
        this.audioManager = (AudioManager) AppSession.context.getSystemService(Context.AUDIO_SERVICE);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        AudioFocusListener changeListener = new AudioFocusListener(0);
        AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(
                AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(changeListener,
                        new Handler(Looper.getMainLooper()))
                .build();
    }

    /**
     * 更新输出音源
     */
    public final void updateAudioRoute() {
        if (!SettingsProvider.settings.crashReportEnabled) {
            return;
        }

        // regionCode selects the route: 0 follows the headset connection, 1 forces the speaker and
        // 2 forces the headset. Any other value leaves the route as it is.
        int src = SettingsProvider.settings.regionCode;

        // 根据当前音源配置调用对应方法
        if (src == 0) { //智能判断（当前是否有连接蓝牙设备）
            if (isHfpConnected()) {
                switchToHeadset();
            } else {
                switchToSpeaker();
            }
        } else if (src == 2) {
            switchToHeadset();
        } else if (src == 1) {
            switchToSpeaker();
        }
    }

    public final void switchToHeadset() {// 切换到蓝牙设备输出
        if (!SettingsProvider.settings.crashReportEnabled) {
            return;
        }
        Logger.debug("AudioSourceManager", "changeToHeadset");
        // Mode 0 is AudioManager.MODE_NORMAL. With the speakerphone off, the player is also taken
        // out of communication mode.
        audioManager.setMode(0);
        audioManager.setSpeakerphoneOn(false); //扬声器不播放
        TtsManager ttsManager = TtsManagerHolder.ttsManager;
        AudioPlayer audioPlayer2 = ttsManager.audioPlayer;
        audioPlayer2.communicationMode = false;
    }

    /**
     * Applies the same settings as switchToHeadset but skips the setting check, so it runs even
     * when the gate is off.
     */
    public final void resetAudioMode() {
        audioManager.setMode(0);//不开启通信模式
        audioManager.setSpeakerphoneOn(false); //需要关闭扬声器的播放
        TtsManager ttsManager = TtsManagerHolder.ttsManager;
        ttsManager.audioPlayer.communicationMode = false;
    }

    public final void switchToSpeaker() {// 切换到手机内置扬声器输出
        if (!SettingsProvider.settings.crashReportEnabled) {
            return;
        }
        boolean isHfp = isHfpConnected();
        // Example: with a headset connected, this sets MODE_IN_COMMUNICATION with the speakerphone
        // on, and the player plays in communication mode. With no headset, it sets MODE_NORMAL
        // with the speakerphone on and the player leaves communication mode.
        audioManager.setMode(isHfp ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true); //使用扬声器播放
        TtsManager ttsManager = TtsManagerHolder.ttsManager;
        ttsManager.audioPlayer.communicationMode = isHfp;
    }

    /**
     * Unlike switchToSpeaker, this forces communication mode whatever the headset state, and it
     * skips the setting check.
     */
    public final void setCommunicationMode() {// 切换到通信模式
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true); //使用扬声器播放
        TtsManager ttsManager = TtsManagerHolder.ttsManager;
        ttsManager.audioPlayer.communicationMode = true;      //设置成通信模式播放
    }

    public final boolean isHfpConnected() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // An SDK level above R means API 31 or later, where reading the headset profile state
        // needs the BLUETOOTH_CONNECT runtime permission.
        boolean atLeastS = Build.VERSION.SDK_INT > Build.VERSION_CODES.R;
        Context appContext = AppSession.context;
        //判断当前是否有连接 蓝牙设备
        if (defaultAdapter != null && (!atLeastS || ViewFinder.checkPermission(appContext, Manifest.permission.BLUETOOTH_CONNECT) == 0)) {
            hfpConnected = BluetoothProfile.STATE_CONNECTED == defaultAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
        }
        Logger.debug("AudioSourceManager", "isHfpConnected  = " + hfpConnected);
        return hfpConnected;
    }

    public final void startSco() {
        if (!SettingsProvider.settings.crashReportEnabled) {
            return;
        }
        // SCO is started only while a headset profile is connected.
        if (!isHfpConnected()) {
            return;
        }
        Logger.info("AudioSourceManager", "startSco");
        audioManager.startBluetoothSco();
    }

    public final void stopSco() {
        if (!SettingsProvider.settings.crashReportEnabled) {
            return;
        }
        if (!isHfpConnected()) {
            return;
        }
        Logger.info("AudioSourceManager", "stopSco");
        audioManager.stopBluetoothSco();
        // Once SCO is off, the route is worked out again so that the speaker or headset choice
        // from the setting is applied afresh.
        audioManager.setBluetoothScoOn(false);
        updateAudioRoute();
    }
}
