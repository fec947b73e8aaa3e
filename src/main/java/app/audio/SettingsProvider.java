/*
 * The single shared AppSettings instance, created when this class first loads.
 */
package app.audio;

public abstract class SettingsProvider {
    public static final AppSettings settings;
    
    static {
        settings = new AppSettings();
    }
}
