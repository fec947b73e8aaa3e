package app.scan;

import java.util.ArrayList;

/** Hears the list of known devices each time it changes. */
public interface DeviceListListener {
    void onDeviceList(ArrayList devices);
}
