package app.device;

/**
 * The RCSP firmware updater (OtaUpgrader) under the name the OTA view model uses.
 */
public final class LegacyOtaManager extends OtaUpgrader {
}
