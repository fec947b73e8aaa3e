package app.listener;

/**
 * The AI module's key-value store as its models and screens name it; the store itself is
 * {@link PrefsHelper}'s ("shared_preferences_ai"). Built with an owner, a kind and a payload, the
 * same class is also the event handed to the pay listeners (kind 1: a WeChat pay response).
 */
public class DeviceModel {

    private static volatile DeviceModel instance;

    public final Object owner;
    public final int kind;
    public final Object payload;

    public DeviceModel(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    public static DeviceModel getInstance() {
        if (instance == null) {
            synchronized (DeviceModel.class) {
                if (instance == null) {
                    instance = new DeviceModel(null, 0, null);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return PrefsHelper.getInstance().getString(key, defValue);
    }

    public String getString2(String key, String defValue) {
        return PrefsHelper.getInstance().getString2(key, defValue);
    }

    public void putString(String key, String value) {
        PrefsHelper.getInstance().putString2(key, value);
    }

    public void putString2(String key, String value) {
        PrefsHelper.getInstance().putString2(key, value);
    }

    public int getInt(String key, int defValue) {
        return PrefsHelper.getInstance().getInt(key, defValue);
    }

    public int getInt2(String key, int defValue) {
        return PrefsHelper.getInstance().getInt2(key, defValue);
    }

    public void putInt(String key, int value) {
        PrefsHelper.getInstance().putInt(key, value);
    }

    public void putInt2(String key, int value) {
        PrefsHelper.getInstance().putInt2(key, value);
    }
}
