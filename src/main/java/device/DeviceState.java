package device;

import app.audio.SettingsProvider;

/**
 * The AI module's device switches as the device controller reads them: enabled = the connected
 * earbuds' info is followed and shown (FeatureAi.setAutoUpdateDeviceInfo), commandEnabled = the
 * device MAC goes to the licence (FeatureAi.setEnableMacToLicense). Both live in the module's
 * settings.
 */
public final class DeviceState {

    public boolean getEnabled() {
        return SettingsProvider.settings.privacyAccepted;
    }

    public boolean getCommandEnabled() {
        return SettingsProvider.settings.guideShown;
    }
}
