package language;

import android.content.Context;

import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;

/** The AI languages under another name; app.language.LanguageUtil holds them. */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static ArrayList<LanguageListItem> getLanguages() {
        return app.language.LanguageUtil.getLanguageList();
    }

    public static String getName(Context context, String lang) {
        return app.language.LanguageUtil.getLanguageName(context, lang);
    }
}
