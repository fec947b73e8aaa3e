package model;

import app.device.model.ModelCallback;

/** A listener of the values a device model reports (see ModelCallback.onValue). */
public interface ValueListener extends ModelCallback {
}
