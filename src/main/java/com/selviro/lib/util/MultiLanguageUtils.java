package com.selviro.lib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's language choice. The chosen language and country are kept in SpUtil; both empty means
 * the app follows the system language.
 */
public class MultiLanguageUtils {

    private static final String SP_LANGUAGE = "language";
    private static final String SP_COUNTRY = "country";

    /**
     * The saved choice. Never null: following the system gives a Locale with an empty language.
     */
    public static Locale getLanguageSetting() {
        SpUtil spUtil = SpUtil.getInstance();
        return new Locale(spUtil.getString(SP_LANGUAGE, ""), spUtil.getString(SP_COUNTRY, ""));
    }

    /** The first language of the system settings, whatever the app has chosen. */
    public static Locale getSysPreferredLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The language the context's resources use. */
    public static Locale getAppLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The locale to apply: the saved choice, or the system language when none is saved. */
    private static Locale getTargetLocale() {
        Locale setting = getLanguageSetting();
        if (setting.getLanguage().isEmpty()) {
            return getSysPreferredLocale();
        }
        return setting;
    }

    /**
     * Saves the choice (both empty to follow the system) and applies it to the context's
     * resources. Screens opened afterwards pick it up through attachBaseContext.
     */
    public static void changeLanguage(Context context, String language, String country) {
        SpUtil spUtil = SpUtil.getInstance();
        spUtil.putString(SP_LANGUAGE, language);
        spUtil.putString(SP_COUNTRY, country);
        Locale locale = getTargetLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Wraps an activity's base context so its resources use the chosen language. */
    public static Context attachBaseContext(Context context) {
        Locale locale = getTargetLocale();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /** Whether the context's language is Chinese (any region). */
    public static boolean isChinese(Context context) {
        return Locale.CHINESE.getLanguage().equals(getAppLocale(context).getLanguage());
    }
}
