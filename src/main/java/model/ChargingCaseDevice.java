package model;

/**
 * Marks a product whose charging case has a screen of its own; the device screen shows the case
 * row for it.
 */
public interface ChargingCaseDevice {
}
