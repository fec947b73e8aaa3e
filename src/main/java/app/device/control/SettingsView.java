package app.device.control;

/**
 * A settings screen part that shows one device setting (firmware version text, or the state of a
 * switch) whenever the settings model learns a new value.
 */
public interface SettingsView {
    void onSettingChanged(Object value);
}
