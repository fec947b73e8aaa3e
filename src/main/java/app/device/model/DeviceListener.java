package app.device.model;

import app.viewmodel.SoundEffect;
import app.viewmodel.ResultDispatcher;
import mb.AncMode;
import mb.DoubleTapMode;
import mb.EarMode;
import mb.EqMode;
import mb.GestureType;
import mb.KeyFunction;
import mb.SwitchMode;
import mb.SwitchStateFive;
import mb.SwitchStateFour;
import mb.SwitchStateOne;
import mb.TouchAction;
import mb.VoiceModeType;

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
}
