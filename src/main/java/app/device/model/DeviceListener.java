/*
 * Declares the callbacks a device controller implements, each taking at most one argument, and
 * adds default methods that give the page's command names to those callbacks. Every default method
 * forwards to exactly one abstract method, except refresh, which calls two, and setInEarDetection
 * and queryLdacState, which go through another default method. An implementation only supplies the
 * abstract methods, and overriding one changes every default mapped to it: onRefresh alone backs
 * seven query methods as well as refresh.
 */
package app.device.model;

import app.device.type.SoundEffect;
import app.viewmodel.ResultDispatcher;
import app.device.mode.AlarmState;
import app.device.mode.AncMode;
import app.device.mode.DoubleTapMode;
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

public interface DeviceListener {
    void onConnected();

    void onReady();

    void onUpdate();

    void onTimeout();

    void onError();

    void onBusyEnd();

    boolean isBusy();

    boolean isSupported();

    boolean isEnabled();

    void onRefresh();

    void onWorkModeChanged(EqMode mode);

    void onDataReceived(SoundEffect effect);

    void onSettingChanged(TouchAction touch);

    void onProgressChanged(SwitchMode mode);

    void onDisconnected();

    void onAdvInfoChanged(EarMode earMode);

    void onEqChanged(AncMode mode);

    void onVolumeChanged(int volume);

    void onReset();

    void onSync();

    void onNotify();

    void onPause();

    void onStop();

    void onFinish();

    void onFunctionChanged(DoubleTapMode mode);

    void onKeyChanged(GestureType type);

    void onStatusChanged(KeyFunction mode);

    void onSceneChanged(SwitchStateFive five);

    void onDeviceInfoChanged(SwitchStateFour four);

    void onAlarmChanged(VoiceModeType type);

    void onMusicChanged(SwitchStateOne one);

    void onFileReceived(ResultDispatcher dispatcher);

    void onOpen();

    void onClose();

    void onSwitch();

    void onCancel();

    void onResume();

    void onStart();

    void onSend();

    // The device page and its view models call the controller by these names; each one is the
    // interface method above that does the same job. Queries the SPP earbuds have no counterpart
    // for (version, ear status, firmware, language, preset list, music mode) all go to onRefresh.
    // refresh reads again and reports the connection state (onPause), which the page's connect
    // handler answers with these queries, so none of them may report the connection state.

    default boolean isPlaying() { return isBusy(); }

    /**
     * isPlaying and isTwsConnected return the isBusy and isEnabled answers unchanged, so their
     * meaning depends wholly on how an implementation writes those two.
     */
    default boolean isTwsConnected() { return isEnabled(); }

    /**
     * The playback commands forward with no argument, so whatever onConnected, onCancel, onError
     * and onFinish do is exactly what nextTrack, previousTrack, play and reset do.
     */
    default void nextTrack() { onConnected(); }

    default void previousTrack() { onCancel(); }

    default void play() { onError(); }

    default void reset() { onFinish(); }

    /**
     * Queries return nothing, so any answer cannot come back from these calls and has to reach the
     * page some other way.
     */
    default void queryBattery() { onUpdate(); }

    default void queryAnc() { onBusyEnd(); }

    default void querySoundEffect() { onClose(); }

    default void queryTouchAction() { onResume(); }

    default void queryGesture() { onTimeout(); }

    default void querySwitchMode() { onSync(); }

    default void queryEqPreset() { onSwitch(); }

    default void queryKeyFunction() { onReset(); }

    default void queryEarStatus() { onRefresh(); }

    default void queryRuntime() { onReady(); }

    default void queryDeviceInfo() { onOpen(); }

    default void queryVersion() { onRefresh(); }

    default void queryFirmware() { onRefresh(); }

    default void queryLanguage() { onRefresh(); }

    default void queryPresetList() { onRefresh(); }

    default void queryMusicMode() { onRefresh(); }

    /**
     * The order matters: onRefresh is issued before onPause, so the re-read is requested ahead of
     * the queries the connect handler sends in answer to the reported state.
     */
    default void refresh() { onRefresh(); onPause(); }

    /**
     * Goes through queryTouchAction rather than straight to onResume, so overriding
     * queryTouchAction changes this query too.
     */
    default void queryLdacState() { queryTouchAction(); }

    /**
     * Uses onRefresh alone, like the version and firmware queries, so it never reports the
     * connection state the way refresh does.
     */
    default void queryCloseKeyState() { onRefresh(); }

    /**
     * Each setter passes its argument on unchanged, null included, to the one callback taking that
     * mode type; the type decides the pairing, so setAncMode reaches onEqChanged.
     */
    default void setAncMode(AncMode mode) { onEqChanged(mode); }

    default void setEarMode(EarMode mode) { onAdvInfoChanged(mode); }

    default void setEqMode(EqMode mode) { onWorkModeChanged(mode); }

    default void setGestureType(GestureType type) { onKeyChanged(type); }

    default void setKeyFunction(KeyFunction mode) { onStatusChanged(mode); }

    default void setSoundEffect(SoundEffect effect) { onDataReceived(effect); }

    default void setSwitchMode(SwitchMode mode) { onProgressChanged(mode); }

    default void setSwitchStateOne(SwitchStateOne one) { onMusicChanged(one); }

    /** The settings screen's in-ear detection switch (an AlarmState there) is the switch-state-one setting. */
    default void setInEarDetection(AlarmState state) {
        // Only AlarmState.ON yields SwitchStateOne.ON; OFF, any other state and null all yield
        // OFF, because enum values compare by reference and null never equals ON.
        setSwitchStateOne(state == AlarmState.ON ? SwitchStateOne.ON : SwitchStateOne.OFF);
    }

    default void setSwitchStateFour(SwitchStateFour four) { onDeviceInfoChanged(four); }

    default void setSwitchStateFive(SwitchStateFive five) { onSceneChanged(five); }

    default void setTouchAction(TouchAction touch) { onSettingChanged(touch); }

    default void setVoiceMode(VoiceModeType type) { onAlarmChanged(type); }
}
