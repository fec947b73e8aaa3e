package prefs;

import app.listener.PrefsHelper;

/** The AI module's store ("shared_preferences_ai", opened by FeatureAi.init) as prefs (a SharedPreferences). */
public final class PrefsHolder {
    public final Object prefs;

    private PrefsHolder(Object prefs) {
        this.prefs = prefs;
    }

    public static PrefsHolder getInstance() {
        return new PrefsHolder(PrefsHelper.getInstance().preferences);
    }
}
