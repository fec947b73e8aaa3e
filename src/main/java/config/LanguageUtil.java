package config;

import android.content.Context;

import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;
import java.util.List;

/** The AI languages under another name; app.language.LanguageUtil holds them. */
public final class LanguageUtil {

    public static final List<LanguageListItem> defaultLanguages = app.language.LanguageUtil.defaultLanguages;
    public static final List<LanguageListItem> secondLanguages = app.language.LanguageUtil.secondLanguages;
    public static final List<LanguageListItem> thirdLanguages = app.language.LanguageUtil.thirdLanguages;

    private LanguageUtil() {
    }

    public static ArrayList<LanguageListItem> getLanguageList() {
        return app.language.LanguageUtil.getLanguageList();
    }

    public static String getLanguageName(Context context, String lang) {
        return app.language.LanguageUtil.getLanguageName(context, lang);
    }
}
