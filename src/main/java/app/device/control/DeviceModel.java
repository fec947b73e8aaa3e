/*
 * Declares the controls one connected audio device offers the UI: connection and name refresh,
 * queries for device state, setters for work, ANC and EQ modes, music transport and volume.
 */
package app.device.control;

import app.device.mode.AlarmState;
import app.device.mode.AncLevel;
import app.device.mode.NoiseMode;
import app.device.mode.SoundMode;

public interface DeviceModel {

    void refreshDeviceName();

    void syncConnectStatus();

    boolean isConnected();

    void requestWorkMode();

    void requestPlayState();

    void requestPower();

    void requestAncGain();

    void requestAncMode();

    void setWorkMode(SoundMode soundMode);

    void playNext();

    void playPrevious();

    void togglePlayPause();

    boolean supportsFeature();

    boolean isMusicPlaying();

    void setAncMode(NoiseMode noiseMode);

    void setAncGain(AncLevel ancLevel);

    void setEqMode(AlarmState eqMode);

    void resetState();

    void reportVolume();

    void setVolume(int percentage);
}
