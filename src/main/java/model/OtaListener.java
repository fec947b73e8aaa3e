package model;

import app.device.model.ModelCallback;

/** A listener of the values an OTA model reports: the firmware version, the device name, the OtaInfo. */
public interface OtaListener extends ModelCallback {
}
