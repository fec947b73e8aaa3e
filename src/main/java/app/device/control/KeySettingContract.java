package app.device.control;

/**
 * The key-setting control model under the name its RCSP implementation uses.
 */
public interface KeySettingContract extends ControlModel {
}
