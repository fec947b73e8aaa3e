package app.device;

/**
 * Holder of the app's one open-screen list (the same object as ManagerHolder.instance).
 */
public abstract class ActivityCollectorHolder {
    public static final ActivityCollector instance = ManagerHolder.instance;
}
