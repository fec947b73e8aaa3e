package app.device.control;

import key.UiAction;
import key.UiFunction;
import key.DeviceSide;
import app.viewmodel.UiStateObserver;

/**
 * Key settings of the current earbuds as the call/key screens drive them: a view observer that
 * receives the loaded settings, a load, a change of one key, and a clear when the screen goes.
 */
public interface ControlModel {
    void attachView(UiStateObserver viewModel);

    void detachView(UiStateObserver viewModel);

    void bindKeyEvents(UiAction keySetting, DeviceSide uuid);

    void applyKeySettings(DeviceSide keyIndex, UiAction keyAction, UiFunction keyMode);

    void loadKeySettings();

    void clear();
}
