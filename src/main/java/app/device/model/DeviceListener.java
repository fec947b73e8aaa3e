package app.device.model;

import app.device.type.SoundEffect;
import app.viewmodel.ResultDispatcher;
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
}
