package adapters;

/**
 * Listener of the product list on the device-select screen (the adapter's extra); a tap on a
 * product hands it the chosen product (com.youth.banner.adapter.a_2 kind 10, which runs the
 * Bluetooth, location and permission checks of app.ui.listener2.DeviceSelectCallback).
 */
public interface DeviceSelectItemListener {
}
