package manager;

import app.device.ActivityCollector;

/** The app's one ActivityCollector under this holder's name (app.device.ActivityCollectorHolder holds it). */
public abstract class ActivityCollectorHolder {
    public static final ActivityCollector instance = app.device.ActivityCollectorHolder.instance;
}
